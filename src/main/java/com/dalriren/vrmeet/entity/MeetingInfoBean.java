package com.dalriren.vrmeet.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

import java.io.Serializable;
import java.util.List;

/**
 * A meeting; status "0" not started, "1" running, isOpen "1" = joinable. participants and
 * documents come with the JSON and are stored in their own tables.
 */
@Entity
public class MeetingInfoBean implements Serializable {

    @Id(autoincrement = true)
    private Long mid;
    private String id;
    private String name;
    private String memberId;//创建人
    private String status;
    private String startTime;
    private String timeLength;//时长(分钟)
    private String roomName;
    private String roomScale;//会议室人数
    private String remarks;
    private String isOpen;
    @Transient
    private List<MeetingMemberBean> participants;
    @Transient
    private List<MeetingFileBean> documents;

    public MeetingInfoBean() {
    }

    public MeetingInfoBean(Long mid, String id, String name, String memberId, String status, String startTime, String timeLength, String roomName, String roomScale, String remarks, String isOpen) {
        this.mid = mid;
        this.id = id;
        this.name = name;
        this.memberId = memberId;
        this.status = status;
        this.startTime = startTime;
        this.timeLength = timeLength;
        this.roomName = roomName;
        this.roomScale = roomScale;
        this.remarks = remarks;
        this.isOpen = isOpen;
    }

    public Long getMid() {
        return mid;
    }

    public void setMid(Long mid) {
        this.mid = mid;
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

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getTimeLength() {
        return timeLength;
    }

    public void setTimeLength(String timeLength) {
        this.timeLength = timeLength;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRoomScale() {
        return roomScale;
    }

    public void setRoomScale(String roomScale) {
        this.roomScale = roomScale;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }

    public List<MeetingMemberBean> getParticipants() {
        return participants;
    }

    public void setParticipants(List<MeetingMemberBean> participants) {
        this.participants = participants;
    }

    public List<MeetingFileBean> getDocuments() {
        return documents;
    }

    public void setDocuments(List<MeetingFileBean> documents) {
        this.documents = documents;
    }
}
