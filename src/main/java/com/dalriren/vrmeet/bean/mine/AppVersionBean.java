/*
 * Holds version numbers for groups, friends and attachments, tied to a member id string. Each
 * version is a plain int.
 */
package com.dalriren.vrmeet.bean.mine;

import java.io.Serializable;

public class AppVersionBean implements Serializable {
    private String memberId;
    /**
     * The three counters default to 0 and are only stored here; nothing in this class compares or
     * increments them.
     */
    private int groupVersionNo;
    private int friendVersionNo;
    private int attachmentVersionNo;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public int getGroupVersionNo() {
        return groupVersionNo;
    }

    public void setGroupVersionNo(int groupVersionNo) {
        this.groupVersionNo = groupVersionNo;
    }

    public int getFriendVersionNo() {
        return friendVersionNo;
    }

    public void setFriendVersionNo(int friendVersionNo) {
        this.friendVersionNo = friendVersionNo;
    }

    public int getAttachmentVersionNo() {
        return attachmentVersionNo;
    }

    public void setAttachmentVersionNo(int attachmentVersionNo) {
        this.attachmentVersionNo = attachmentVersionNo;
    }
}
