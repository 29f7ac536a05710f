package com.dalriren.vrmeet.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A member of a group (cache of /api/memberGroupMember/batch/list).
 */
@Entity
public class GroupMemberBean {

    @Id(autoincrement = true)
    private Long gmid;
    private String memberId;
    private String memberGroupId;

    public GroupMemberBean() {
    }

    public GroupMemberBean(Long gmid, String memberId, String memberGroupId) {
        this.gmid = gmid;
        this.memberId = memberId;
        this.memberGroupId = memberGroupId;
    }

    public Long getGmid() {
        return gmid;
    }

    public void setGmid(Long gmid) {
        this.gmid = gmid;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberGroupId() {
        return memberGroupId;
    }

    public void setMemberGroupId(String memberGroupId) {
        this.memberGroupId = memberGroupId;
    }
}
