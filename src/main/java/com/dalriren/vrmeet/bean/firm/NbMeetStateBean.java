/*
 * Holds meeting counts by state (in progress, not yet held, finished) as plain ints. UserModel
 * saves and reloads these counts as JSON under a key the caller chooses, and any count missing
 * from that JSON stays 0.
 */
package com.dalriren.vrmeet.bean.firm;

import java.io.Serializable;

/**
 * description : 会议状态
 */
public class NbMeetStateBean implements Serializable {
    private int goingCount;  //进行中的会议
    private int normalCount;   //准备进行的会议（未举行）
    private int overCount;//已经结束的会议


    public void setGoingCount(int goingCount) {
        this.goingCount = goingCount;
    }

    public void setNormalCount(int normalCount) {
        this.normalCount = normalCount;
    }

    public void setOverCount(int overCount) {
        this.overCount = overCount;
    }

    public int getGoingCount() {
        return goingCount;
    }

    public int getNormalCount() {
        return normalCount;
    }

    public int getOverCount() {
        return overCount;
    }
}
