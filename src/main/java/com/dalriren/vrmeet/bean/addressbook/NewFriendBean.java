/*
 * Holds a response whose body is a list of AddFriendBean entries, plus the head and event fields
 * from BaseBean.
 */
package com.dalriren.vrmeet.bean.addressbook;

import com.dalriren.vrmeet.bean.base.BaseBean;

import java.util.List;

public class NewFriendBean extends BaseBean {

    private List<AddFriendBean> body;

    public List<AddFriendBean> getBody() {
        return body;
    }

    public void setBody(List<AddFriendBean> body) {
        this.body = body;
    }
}
