/*
 * Carries a member key and a meeting key as two String fields with no checks; Serializable, and
 * both keys stay null until their setters are called.
 */
package com.dalriren.vrmeet.bean.newmine;

import java.io.Serializable;

public class MeetingEnterBean implements Serializable{

    private String memberKey;
    private String meetingKey;

    public String getMemberKey() {
        return memberKey;
    }

    public void setMemberKey(String memberKey) {
        this.memberKey = memberKey;
    }

    public String getMeetingKey() {
        return meetingKey;
    }

    public void setMeetingKey(String meetingKey) {
        this.meetingKey = meetingKey;
    }
}
