package com.dalriren.vrmeet.bean.information;

import java.io.Serializable;

/**
 * A phone contact: name and number.
 */
public class LinkUserBean implements Serializable {

    private String realName;
    private String loginName;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }
}
