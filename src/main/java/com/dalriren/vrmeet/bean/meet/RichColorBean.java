package com.dalriren.vrmeet.bean.meet;

import java.io.Serializable;

/**
 * One colour of the rich text colour picker.
 */
public class RichColorBean implements Serializable {

    private int color;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
