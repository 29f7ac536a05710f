package com.dalriren.vrmeet.entity;

import com.dalriren.vrmeet.greendao.DaoSession;
import com.dalriren.vrmeet.greendao.UserFriendBeanDao;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class UserFriendBean  {
    private transient DaoSession daoSession;
    private transient UserFriendBeanDao myDao;

 @Id(autoincrement = true)

    private Long mid;

    private String friendMemberName;

    private String memberName;

    private String memberId;
    private String loginName;


    private String friendMemberId;
    private String fdSource;//来源

    private String yesNo ;

    private String friendVisitCard;//好友简介

    private String friendHeadImgUrl;
    private String friendLoginName;
    private String friendUserNo;//好友的usercode

    private String sortKey;//通讯录key：拼音

     private boolean select=false;//是否选中

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getFriendMemberId() {
        return friendMemberId;
    }

    public void setFriendMemberId(String friendMemberId) {
        this.friendMemberId = friendMemberId;
    }

    public String getFriendMemberName() {
        return friendMemberName;
    }

    public void setFriendMemberName(String friendMemberName) {
        this.friendMemberName = friendMemberName;
    }

    public String getFdSource() {
        return fdSource;
    }

    public void setFdSource(String fdSource) {
        this.fdSource = fdSource;
    }

    public String getYesNo() {
        return yesNo;
    }

    public void setYesNo(String yesNo) {
        this.yesNo = yesNo;
    }

    public String getFriendVisitCard() {
        return friendVisitCard;
    }

    public void setFriendVisitCard(String friendVisitCard) {
        this.friendVisitCard = friendVisitCard;
    }

    public String getFriendHeadImgUrl() {
        return friendHeadImgUrl;
    }

    public void setFriendHeadImgUrl(String friendHeadImgUrl) {
        this.friendHeadImgUrl = friendHeadImgUrl;
    }

    public String getFriendLoginName() {
        return friendLoginName;
    }

    public void setFriendLoginName(String friendLoginName) {
        this.friendLoginName = friendLoginName;
    }

    public String getFriendUserNo() {
        return friendUserNo;
    }

    public void setFriendUserNo(String friendUserNo) {
        this.friendUserNo = friendUserNo;
    }

    @Generated(hash = 699727283)
 public UserFriendBean(Long mid, String friendMemberName, String memberName,
         String memberId, String friendMemberId, String loginName, String fdSource,
         String yesNo, String friendVisitCard, String friendHeadImgUrl,
         String friendLoginName, String friendUserNo, String sortKey) {
     this.mid = mid;
     this.friendMemberName = friendMemberName;
     this.memberName = memberName;
     this.memberId = memberId;
     this.friendMemberId = friendMemberId;
     this.loginName = loginName;
     this.fdSource = fdSource;
     this.yesNo = yesNo;
     this.friendVisitCard = friendVisitCard;
     this.friendHeadImgUrl = friendHeadImgUrl;
     this.friendLoginName = friendLoginName;
     this.friendUserNo = friendUserNo;
     this.sortKey = sortKey;
 }

 @Generated(hash = 1627653628)
 public UserFriendBean() {
 }

    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getUserFriendBeanDao() : null;
    }

    public Long getMid() {
        return mid;
    }

    public void setMid(Long mid) {
        this.mid = mid;
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean getSelect() {
        return select;
    }
}
