package com.dalriren.vrmeet.bean.newmine;

import java.io.Serializable;

/**
 * The company group of the member.
 */
public class FirmGroupBean implements Serializable {

    private String id;
    private String name;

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
}
