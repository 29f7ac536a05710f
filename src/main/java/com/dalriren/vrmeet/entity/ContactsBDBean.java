package com.dalriren.vrmeet.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A contact of the phone book kept locally.
 */
@Entity
public class ContactsBDBean {

    @Id(autoincrement = true)
    private Long cid;
    private String name;
    private String mobile;

    public ContactsBDBean() {
    }

    public ContactsBDBean(Long cid, String name, String mobile) {
        this.cid = cid;
        this.name = name;
        this.mobile = mobile;
    }

    public Long getCid() {
        return cid;
    }

    public void setCid(Long cid) {
        this.cid = cid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
