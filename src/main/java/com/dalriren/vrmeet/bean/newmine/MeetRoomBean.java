package com.dalriren.vrmeet.bean.newmine;

import java.io.Serializable;

/**
 * A meeting room; scale is the number of seats, type "0" = normal room.
 */
public class MeetRoomBean implements Serializable {

    private String id;
    private String name;
    private String type;
    private String lossDate;
    private int scale;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLossDate() {
        return lossDate;
    }

    public void setLossDate(String lossDate) {
        this.lossDate = lossDate;
    }

    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }
}
