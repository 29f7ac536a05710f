/*
 * Generic response base whose body is a list of T, on top of BaseBean's head and event fields.
 */
package com.dalriren.vrmeet.bean.base;

import java.util.List;

public class BaseBodyBean<T> extends BaseBean {

    private List<T> body;

    public void setBody(List<T> body) {
        this.body = body;
    }

    public List<T> getBody() {
        return body;
    }
}
