package com.dalriren.vrmeet.entity;

import com.dalriren.vrmeet.greendao.DaoSession;
import com.dalriren.vrmeet.greendao.FirmFriendDetailsBeanDao;

import java.io.Serializable;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * Description: 企业内同事
 **/
@Entity
public class FirmFriendDetailsBean implements Serializable{

    private transient DaoSession daoSession;
    private transient FirmFriendDetailsBeanDao myDao;

    private String id;
    private String friendId;//输入电话号码，添加邀请同事
    private int  phoneBook;//1,通讯录导出


    private String nickName;
    private String companyGroupId;//所属组织id

    private String companyGroupName;

    private String headImg;
    private String mobile;
    private String bindWx;
    private String userType;
    private String versionNo;

    private String realName;
    private String position;


    private boolean select=false;//是否选中

    private String sortLetters;//对应的拼音首字母

    @Id(autoincrement = true)
    private Long  fid;

    public FirmFriendDetailsBean(){}

    @Generated(hash = 1956846042)
    public FirmFriendDetailsBean(Long fid, String friendId, int phoneBook,
            String nickName, String id, String mobile, String realName,
            String headImg, String position, String userType, String versionNo,
            String bindWx, String companyGroupId, String companyGroupName, String sortLetters,
            boolean select, String bdcontact) {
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
    }

    public Long getFid() {
        return fid;
    }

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

    public boolean isSelect() {
        return select;
    }

    public String getBdcontact() {
        return bdcontact;
    }

    public void setFid(Long fid) {
        this.fid = fid;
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

    public String getCompanyGroupName() {
        return companyGroupName;
    }

    public void setCompanyGroupName(String companyGroupName) {
        this.companyGroupName = companyGroupName;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setBdcontact(String bdcontact) {
        this.bdcontact = bdcontact;
    }

    private String bdcontact; //本地联系人列表  0 是手机上的 1是通讯录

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
        myDao = daoSession != null ? daoSession.getFirmFriendDetailsBeanDao() : null;
    }

    public boolean getSelect() {
        return select;
    }
}
