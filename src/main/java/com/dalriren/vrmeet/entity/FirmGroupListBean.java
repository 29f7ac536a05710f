package com.dalriren.vrmeet.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A member of the company group; isSuper "1" = admin.
 */
@Entity
public class FirmGroupListBean {

    @Id(autoincrement = true)
    private Long fgid;
    private String memberId;
    private String isSuper;

    public FirmGroupListBean() {
    }

    public FirmGroupListBean(Long fgid, String memberId, String isSuper) {
        this.fgid = fgid;
        this.memberId = memberId;
        this.isSuper = isSuper;
    }

    public Long getFgid() {
        return fgid;
    }

    public void setFgid(Long fgid) {
        this.fgid = fgid;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getIsSuper() {
        return isSuper;
    }

    public void setIsSuper(String isSuper) {
        this.isSuper = isSuper;
    }
}
