package com.dalriren.vrmeet.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A group of the member (table cache of /api/memberGroup/list).
 */
@Entity
public class GroupListBean {

    @Id(autoincrement = true)
    private Long gid;
    private String id;
    private String name;
    private String createDate;//创建时间

    public GroupListBean() {
    }

    public GroupListBean(Long gid, String id, String name, String createDate) {
        this.gid = gid;
        this.id = id;
        this.name = name;
        this.createDate = createDate;
    }

    public Long getGid() {
        return gid;
    }

    public void setGid(Long gid) {
        this.gid = gid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
