/*
 * Holds a member's profile record as 24 String fields with plain accessors and a toString that
 * renders all of them. Every value is kept as text, including the dates, flags and both version
 * fields, so any parsing or comparison is left to the caller. No setter validates, trims or
 * rejects its argument, and every field starts as null until set.
 */
package com.dalriren.vrmeet.bean.newmine;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so the runtime derives one from the class shape;
 * adding or removing a field changes it, and data serialized before such a change then fails to
 * read back with InvalidClassException.
 */
public class MineDetailsBean implements Serializable{

    /**
     * Every field is a String, so a number must be turned into text before it is stored; e.g. the
     * number 1 stored as "1" compares unequal to "1.0" under equals.
     */
    private String id;
    /**
     * versionNo and version are separate fields with separate accessors; setting one leaves the
     * other untouched.
     */
    private String versionNo;
    private String result;
    private String remarks;
    /**
     * createDate and updateDate are raw text with no format enforced here, so ordering them with
     * String.compareTo follows time order only when both use the same fixed-width layout.
     */
    private String createDate;
    private String updateDate;
    private String version;
    private String delFlag;
    private String password;
    private String unionId;
    private String device;
    private String newMobile;
    private String mobile;
    private String realName;
    private String position;
    private String headImg;
    private String userType;
    private String platformCode;
    private String bindWx;
    private String companyGroupId;
    private String sortLetters;
    /**
     * memberKey and meetingKey have the same names and types as the fields of MeetingEnterBean,
     * but the two classes share no code, so copying between them takes one getter and one setter
     * call per field.
     */
    private String memberKey;
    private String meetingKey;
    private String companyGroupName;

    /**
     * Each getter returns the stored reference as is; a field that was never set returns null.
     */
    public String getId() {
        return id;
    }

    public String getResult() {
        return result;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getVersion() {
        return version;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public String getPassword() {
        return password;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getDevice() {
        return device;
    }

    public String getNewMobile() {
        return newMobile;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRealName() {
        return realName;
    }

    public String getPosition() {
        return position;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getUserType() {
        return userType;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public String getBindWx() {
        return bindWx;
    }

    public String getCompanyGroupId() {
        return companyGroupId;
    }

    /**
     * Each setter overwrites the field without any check, so passing null clears a value that was
     * set before.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setNewMobile(String newMobile) {
        this.newMobile = newMobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setPlatformCode(String platformCode) {
        this.platformCode = platformCode;
    }

    public void setBindWx(String bindWx) {
        this.bindWx = bindWx;
    }

    public void setCompanyGroupId(String companyGroupId) {
        this.companyGroupId = companyGroupId;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }

    public String getMemberKey() {
        return memberKey;
    }

    public String getMeetingKey() {
        return meetingKey;
    }

    public void setMemberKey(String memberKey) {
        this.memberKey = memberKey;
    }

    public void setMeetingKey(String meetingKey) {
        this.meetingKey = meetingKey;
    }

    public String getCompanyGroupName() {
        return companyGroupName;
    }

    public void setCompanyGroupName(String companyGroupName) {
        this.companyGroupName = companyGroupName;
    }

    @Override
    public String toString() {
        // Builds the text by concatenation in field declaration order, wrapping each value in
        // single quotes; a null field prints as id='null', which reads the same as a field holding
        // the literal string "null". Each field is listed by hand, so a new field shows up only if
        // it is also added here.
        return "MineDetailsBean{" +
                "id='" + id + '\'' +
                ", versionNo='" + versionNo + '\'' +
                ", result='" + result + '\'' +
                ", remarks='" + remarks + '\'' +
                ", createDate='" + createDate + '\'' +
                ", updateDate='" + updateDate + '\'' +
                ", version='" + version + '\'' +
                ", delFlag='" + delFlag + '\'' +
                ", password='" + password + '\'' +
                ", unionId='" + unionId + '\'' +
                ", device='" + device + '\'' +
                ", newMobile='" + newMobile + '\'' +
                ", mobile='" + mobile + '\'' +
                ", realName='" + realName + '\'' +
                ", position='" + position + '\'' +
                ", headImg='" + headImg + '\'' +
                ", userType='" + userType + '\'' +
                ", platformCode='" + platformCode + '\'' +
                ", bindWx='" + bindWx + '\'' +
                ", companyGroupId='" + companyGroupId + '\'' +
                ", sortLetters='" + sortLetters + '\'' +
                ", memberKey='" + memberKey + '\'' +
                ", meetingKey='" + meetingKey + '\'' +
                ", companyGroupName='" + companyGroupName + '\'' +
                '}';
    }
}
