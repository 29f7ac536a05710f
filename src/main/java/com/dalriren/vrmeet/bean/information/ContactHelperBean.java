package com.dalriren.vrmeet.bean.information;

import java.io.Serializable;

/**
 * Start row of one letter group in a contact list.
 */
public class ContactHelperBean implements Serializable {

    private int position;
    private String sortKey;

    public ContactHelperBean(int position, String sortKey) {
        this.position = position;
        this.sortKey = sortKey;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }
}
