package com.dalriren.vrmeet.bean.base;

import java.io.Serializable;

/**
 * JSON "head" of every response; code "200" means success.
 */
public class HeadBaseBean implements Serializable {

    private String code;
    private String msg;
    private String type;

    public HeadBaseBean() {
    }

    public HeadBaseBean(String code, String msg, String type) {
        this.code = code;
        this.msg = msg;
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
