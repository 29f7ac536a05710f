package com.dalriren.vrmeet.bean.newmine;

import java.io.Serializable;

/**
 * Id of one meeting of the member.
 */
public class MeetingIdListBean implements Serializable {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
