/*
 * Stores a user record of twelve fields with plain getters and setters and no other logic. Unlike
 * the other four beans in this package it does not implement Serializable, so it cannot be passed
 * as a Serializable extra as it stands. All fields start as null.
 */
package com.dalriren.vrmeet.bean.newmine;

public class UserBean {

    private String token;
    private String unionId;
    private String name;
    private String mobile;
    /**
     * headImg is typed Object while headImgWx is a String, so the setter accepts any object and a
     * caller reading it must check its runtime type or call toString on it.
     */
    private Object headImg;

    private String messageKey;
    /**
     * expiration is kept as a String; nothing here parses it or compares it with the current time.
     */
    private String expiration;
    private String shareUrl;
    private String empShareUrl;
    private String bindWx;
    private String loginWx;
    private String headImgWx;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getHeadImg() {
        return headImg;
    }

    public void setHeadImg(Object headImg) {
        this.headImg = headImg;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    /**
     * headImgWx has its own accessors and is independent of headImg; setting one never changes the
     * other.
     */
    public void setHeadImgWx(String headImgWx) {
        this.headImgWx = headImgWx;
    }

    public String getHeadImgWx() {
        return headImgWx;
    }

    public void setMessageKey(String messageKey) {
        this.messageKey = messageKey;
    }

    public String getMessageKey() {
        return messageKey;
    }

    public String getEmpShareUrl() {
        return empShareUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setEmpShareUrl(String empShareUrl) {
        this.empShareUrl = empShareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getExpiration() {
        return expiration;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public String getBindWx() {
        return bindWx;
    }

    public String getLoginWx() {
        return loginWx;
    }

    public void setBindWx(String bindWx) {
        this.bindWx = bindWx;
    }

    public void setLoginWx(String loginWx) {
        this.loginWx = loginWx;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
