/*
 * File record tied to a meeting and a user, with name, type, URL, size, checksum and status text,
 * plus a selection flag. Every field except select is a String, so sizes, times and the crc32
 * value are kept exactly as given and never parsed or checked here.
 */
package com.dalriren.vrmeet.bean.mine;

import java.io.Serializable;

public class MineFileBean implements Serializable {

    private String id;
    private String fdName;
    private String meetingId;
    private String fdFileType;
    private String documentUrl;
    private String fdSize;
    private String userName;
    private String userId;
    /**
     * canChange is a String, not a boolean, so callers test its text rather than a truth value.
     */
    private String canChange;
    /**
     * state and status are separate fields with their own accessors; setting one leaves the other
     * unchanged.
     */
    private String state;
    private String bdpath;
    private String time;
    private String crc32;
    private String status;
    /**
     * The only non-String field; it starts false and toString leaves it out, so two beans that
     * differ only in selection print the same.
     */
    private boolean select;


    public void setStatus(String status) {
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFdName() {
        return fdName;
    }

    public void setFdName(String fdName) {
        this.fdName = fdName;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public String getFdFileType() {
        return fdFileType;
    }

    public void setFdFileType(String fdFileType) {
        this.fdFileType = fdFileType;
    }

    public String getDocumentUrl() {
        return documentUrl;
    }

    public void setDocumentUrl(String documentUrl) {
        this.documentUrl = documentUrl;
    }

    public String getFdSize() {
        return fdSize;
    }

    public void setFdSize(String fdSize) {
        this.fdSize = fdSize;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCanChange() {
        return canChange;
    }

    public void setCanChange(String canChange) {
        this.canChange = canChange;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setBdpath(String bdpath) {
        this.bdpath = bdpath;
    }

    public String getBdpath() {
        return bdpath;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    /**
     * Returned exactly as set; this class computes no checksum and does not compare it against any
     * file contents.
     */
    public String getCrc32() {
        return crc32;
    }

    public void setCrc32(String crc32) {
        this.crc32 = crc32;
    }

    public String getStatus() {
        return status;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Prints every String field in declaration order, with null values appearing as "null"; no
     * value is shortened or masked, so documentUrl, userName and userId appear in full.
     */
    @Override
    public String toString() {
        return "MineFileBean{" +
                "id='" + id + '\'' +
                ", fdName='" + fdName + '\'' +
                ", meetingId='" + meetingId + '\'' +
                ", fdFileType='" + fdFileType + '\'' +
                ", documentUrl='" + documentUrl + '\'' +
                ", fdSize='" + fdSize + '\'' +
                ", userName='" + userName + '\'' +
                ", userId='" + userId + '\'' +
                ", canChange='" + canChange + '\'' +
                ", state='" + state + '\'' +
                ", bdpath='" + bdpath + '\'' +
                ", time='" + time + '\'' +
                ", crc32='" + crc32 + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
