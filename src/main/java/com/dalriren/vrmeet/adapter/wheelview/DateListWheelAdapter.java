package com.dalriren.vrmeet.adapter.wheelview;

import android.content.Context;

import java.util.List;

/**
 * 日期滚轮：逐项显示传入的日期文字
 */
public class DateListWheelAdapter extends AbstractWheelTextAdapter {
    private List<String> dates;

    public DateListWheelAdapter(Context context, List<String> dates) {
        super(context);
        this.dates = dates;
    }

    @Override
    public int getItemsCount() {
        return dates == null ? 0 : dates.size();
    }

    @Override
    public String getItemValue(int index) {
        return dates.get(index);
    }
}
