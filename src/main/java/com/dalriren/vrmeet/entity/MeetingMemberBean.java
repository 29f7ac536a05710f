package com.dalriren.vrmeet.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

import java.io.Serializable;

/**
 * A participant of a meeting; deleteTag is list state.
 */
@Entity
public class MeetingMemberBean implements Serializable {

    @Id(autoincrement = true)
    private Long mmid;
    private String id;
    private String meetingId;
    private String memberId;
    private String memberRealName;
    private String memberHeadImg;
    @Transient
    private boolean deleteTag;

    public MeetingMemberBean() {
    }

    public MeetingMemberBean(Long mmid, String id, String meetingId, String memberId, String memberRealName, String memberHeadImg) {
        this.mmid = mmid;
        this.id = id;
        this.meetingId = meetingId;
        this.memberId = memberId;
        this.memberRealName = memberRealName;
        this.memberHeadImg = memberHeadImg;
    }

    public Long getMmid() {
        return mmid;
    }

    public void setMmid(Long mmid) {
        this.mmid = mmid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberRealName() {
        return memberRealName;
    }

    public void setMemberRealName(String memberRealName) {
        this.memberRealName = memberRealName;
    }

    public String getMemberHeadImg() {
        return memberHeadImg;
    }

    public void setMemberHeadImg(String memberHeadImg) {
        this.memberHeadImg = memberHeadImg;
    }

    public boolean isDeleteTag() {
        return deleteTag;
    }

    public void setDeleteTag(boolean deleteTag) {
        this.deleteTag = deleteTag;
    }
}
