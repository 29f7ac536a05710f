package com.dalriren.vrmeet.adapter.wheelview;

import android.content.Context;

/**
 * 数字滚轮：minValue 到 maxValue，可按 format（如 "%02d"）格式化，a(String) 设置单位
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {
    private int minValue;
    private int maxValue;
    private String format;
    private String label;

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null);
    }

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        super(context);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    /**
     * 设置单位，显示在数字后面
     */
    public void a(String label) {
        this.label = label;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    @Override
    public String getItemValue(int index) {
        int value = minValue + index;
        return format != null ? String.format(format, value) : Integer.toString(value);
    }

    @Override
    public CharSequence getItemText(int index) {
        return label != null ? getItemValue(index) + label : getItemValue(index);
    }
}
