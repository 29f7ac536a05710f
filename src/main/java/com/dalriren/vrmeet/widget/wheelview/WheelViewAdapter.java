package com.dalriren.vrmeet.widget.wheelview;

/**
 * WheelView 的数据：项数、显示文字（带单位）、取值文字（不带单位）和文字样式
 */
public interface WheelViewAdapter {

    int getItemsCount();

    /** 显示的文字，如 "08 时" */
    CharSequence getItemText(int index);

    /** 不带单位的值，如 "08" */
    String getItemValue(int index);

    int getTextColor();

    /** 文字大小，单位 sp */
    int getTextSize();

    /** Gravity.LEFT / CENTER / RIGHT */
    int getTextGravity();
}
