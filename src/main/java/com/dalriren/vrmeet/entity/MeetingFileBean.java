package com.dalriren.vrmeet.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

import java.io.Serializable;

/**
 * A document of a meeting.
 */
@Entity
public class MeetingFileBean implements Serializable {

    @Id(autoincrement = true)
    private Long mfid;
    private String meetingId;
    private String fileId;
    private String fileName;
    private String fileSize;

    public MeetingFileBean() {
    }

    public MeetingFileBean(Long mfid, String meetingId, String fileId, String fileName, String fileSize) {
        this.mfid = mfid;
        this.meetingId = meetingId;
        this.fileId = fileId;
        this.fileName = fileName;
        this.fileSize = fileSize;
    }

    public Long getMfid() {
        return mfid;
    }

    public void setMfid(Long mfid) {
        this.mfid = mfid;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }
}
