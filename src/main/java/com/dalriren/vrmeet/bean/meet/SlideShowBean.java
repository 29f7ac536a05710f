package com.dalriren.vrmeet.bean.meet;

import java.io.Serializable;

/**
 * Slide show entry.
 */
public class SlideShowBean implements Serializable {

    private String meetingName;

    public String getMeetingName() {
        return meetingName;
    }

    public void setMeetingName(String meetingName) {
        this.meetingName = meetingName;
    }
}
