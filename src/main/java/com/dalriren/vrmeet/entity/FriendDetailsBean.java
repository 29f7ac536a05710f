package com.dalriren.vrmeet.entity;

import com.dalriren.vrmeet.greendao.DaoSession;
import com.dalriren.vrmeet.greendao.FriendDetailsBeanDao;

import java.io.Serializable;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * Description: 可加好友的详细信息
 **/
@Entity
public class FriendDetailsBean implements Serializable {

    private transient DaoSession daoSession;
    private transient FriendDetailsBeanDao myDao;

    private String  friendId;//输入电话号码，添加邀请同事
    private int  phoneBook;//1

    private String headImg;
    private String nickName;
    private String id;
    private String mobile;
    private String realName;
    private String position;
    private String userType;
    private String companyGroupId; //部门id
    private String bindWx;  //是否绑定微信
    private String versionNo;
    @Id(autoincrement = true)
    private Long  fid;
    private boolean select=false;//是否选中
    private String sortLetters;//对应的拼音首字母

    private String bdcontact; //本地联系人列表  0 是手机上的 1是通讯录

    private String companyGroupName;//部门名称


    private  String friendMobile;

    public String getFriendId() {
        return friendId;
    }

    public int getPhoneBook() {
        return phoneBook;
    }

    public String getNickName() {
        return nickName;
    }

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRealName() {
        return realName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getPosition() {
        return position;
    }

    public String getUserType() {
        return userType;
    }

    public String getVersionNo() {
        return versionNo;
    }

    public String getBindWx() {
        return bindWx;
    }

    public String getCompanyGroupId() {
        return companyGroupId;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public void setPhoneBook(int phoneBook) {
        this.phoneBook = phoneBook;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }

    public void setBindWx(String bindWx) {
        this.bindWx = bindWx;
    }

    public void setCompanyGroupId(String companyGroupId) {
        this.companyGroupId = companyGroupId;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public Long getFid() {
        return fid;
    }

    public void setFid(Long fid) {
        this.fid = fid;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getBdcontact() {
        return bdcontact;
    }

    public void setBdcontact(String bdcontact) {
        this.bdcontact = bdcontact;
    }
    @Generated(hash = 494470724)
    public FriendDetailsBean(Long fid, String friendId, int phoneBook,
            String nickName, String id, String mobile, String realName,
            String headImg, String position, String userType, String versionNo,
            String bindWx, String companyGroupId, String companyGroupName,
            String sortLetters, boolean select, String bdcontact, String friendMobile) {
        this.fid = fid;
        this.friendId = friendId;
        this.phoneBook = phoneBook;
        this.nickName = nickName;
        this.id = id;
        this.mobile = mobile;
        this.realName = realName;
        this.headImg = headImg;
        this.position = position;
        this.userType = userType;
        this.versionNo = versionNo;
        this.bindWx = bindWx;
        this.companyGroupId = companyGroupId;
        this.companyGroupName = companyGroupName;
        this.sortLetters = sortLetters;
        this.select = select;
        this.bdcontact = bdcontact;
        this.friendMobile = friendMobile;
    }
    @Generated(hash = 1382495791)
    public FriendDetailsBean() {
    }
    public String getCompanyGroupName() {
        return companyGroupName;
    }
    public void setCompanyGroupName(String companyGroupName) {
        this.companyGroupName = companyGroupName;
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
        myDao = daoSession != null ? daoSession.getFriendDetailsBeanDao() : null;
    }

    @Override
    public String toString() {
        return "FriendDetailsBean{" +
                "fid=" + fid +
                ", friendId='" + friendId + '\'' +
                ", phoneBook=" + phoneBook +
                ", nickName='" + nickName + '\'' +
                ", id='" + id + '\'' +
                ", mobile='" + mobile + '\'' +
                ", realName='" + realName + '\'' +
                ", headImg='" + headImg + '\'' +
                ", position='" + position + '\'' +
                ", userType='" + userType + '\'' +
                ", versionNo='" + versionNo + '\'' +
                ", bindWx='" + bindWx + '\'' +
                ", companyGroupId='" + companyGroupId + '\'' +
                ", sortLetters='" + sortLetters + '\'' +
                ", myDao=" + myDao +
                ", daoSession=" + daoSession +
                '}';
    }

    public boolean getSelect() {
        return select;
    }

    public void setFriendMobile(String friendMobile) {
        this.friendMobile = friendMobile;
    }
    public String getFriendMobile() {
        return friendMobile;
    }
}
