/*
 * Profile of a user: account and login data, department, organization and trade, head image, and
 * flags such as friend or admin status. Every value, dates and flags included, is a String, so
 * nothing is parsed or format-checked here and a value that was never set stays null.
 */
package com.dalriren.vrmeet.bean.mine;

import java.io.Serializable;

public class MineInfoBean implements Serializable  {

    private String code;
    /**
     * createDate and lastLoginDate are plain strings, so any ordering or comparison of them needs
     * parsing first.
     */
    private String createDate;
    private String departmentId;
    private String departmentName;
    /**
     * The field is spelled with a capital I, but code reaches it only through getId and setId.
     */
    private String Id;
    /**
     * isAdminForOrg is text, not a boolean, so checks on it compare strings.
     */
    private String isAdminForOrg;
    private String orgStatus;//企业内状态
    /**
     * isFriend is likewise text, set and read on its own, with no link to other fields enforced
     * here.
     */
    private String isFriend;
    private String lastLoginDate;
    private String lastLoginDevice;
    private String visitCard;
    /**
     * headImgId and headImageUrl are stored separately, so updating one does not update the other.
     */
    private String headImgId;
    private String headImageUrl;
    private String realName;
    private String sex;
    private String userNo;
    private String loginName;
    private String mobile;
    private String position;
    private String signature;
    /**
     * tradeId and tradeIds are two independent fields; setting one does not change the other, and
     * no splitting or joining between them happens in this class.
     */
    private String tradeId;
    private String tradeIds;
    private String tradeName;
    /**
     * sexFlag and userNoFlag sit apart from sex and userNo; the bean keeps each pair independent
     * and does not derive one value from the other.
     */
    private String sexFlag;
    private String userNoFlag;
    private String organizationId;//企业id
    private String organizationName;//企业名称

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    /**
     * Assigns without "this." because the parameter id and the field Id differ in case, so there
     * is no shadowing.
     */
    public void setId(String id) {
        Id = id;
    }

    public void setIsAdminForOrg(String isAdminForOrg) {
        this.isAdminForOrg = isAdminForOrg;
    }

    public void setOrgStatus(String orgStatus) {
        this.orgStatus = orgStatus;
    }

    public void setLastLoginDate(String lastLoginDate) {
        this.lastLoginDate = lastLoginDate;
    }

    public void setLastLoginDevice(String lastLoginDevice) {
        this.lastLoginDevice = lastLoginDevice;
    }

    public void setVisitCard(String visitCard) {
        this.visitCard = visitCard;
    }

    public void setHeadImgId(String headImgId) {
        this.headImgId = headImgId;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }

    public void setTradeIds(String tradeIds) {
        this.tradeIds = tradeIds;
    }

    public void setTradeName(String tradeName) {
        this.tradeName = tradeName;
    }

    public void setSexFlag(String sexFlag) {
        this.sexFlag = sexFlag;
    }

    public void setUserNoFlag(String userNoFlag) {
        this.userNoFlag = userNoFlag;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public void setIsFriend(String isFriend) {
        this.isFriend = isFriend;
    }

    public String getCode() {
        return code;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getId() {
        return Id;
    }

    public String getIsAdminForOrg() {
        return isAdminForOrg;
    }

    public String getOrgStatus() {
        return orgStatus;
    }

    public String getLastLoginDate() {
        return lastLoginDate;
    }

    public String getLastLoginDevice() {
        return lastLoginDevice;
    }

    public String getVisitCard() {
        return visitCard;
    }

    public String getHeadImgId() {
        return headImgId;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public String getRealName() {
        return realName;
    }

    public String getSex() {
        return sex;
    }

    public String getUserNo() {
        return userNo;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPosition() {
        return position;
    }

    public String getSignature() {
        return signature;
    }

    public String getTradeId() {
        return tradeId;
    }

    public String getTradeIds() {
        return tradeIds;
    }

    public String getTradeName() {
        return tradeName;
    }

    public String getSexFlag() {
        return sexFlag;
    }

    public String getUserNoFlag() {
        return userNoFlag;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public String getIsFriend() {
        return isFriend;
    }
}
