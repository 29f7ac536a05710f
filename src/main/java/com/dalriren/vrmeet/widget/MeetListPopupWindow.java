package com.dalriren.vrmeet.widget;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dalriren.vrmeet.R;

/**
 * 会议列表长按菜单：删除会议（创建者为取消/结束后删除，由调用方区分）
 */
public class MeetListPopupWindow extends BottomMenuPopupWindow {
    public MeetListPopupWindow(Activity activity, View.OnClickListener itemsOnClick, boolean showDelete) {
        super(activity, R.layout.alert_meet_list_popup);
        TextView item2 = (TextView) mMenuView.findViewById(R.id.item_details_2);
        item2.setVisibility(showDelete ? View.VISIBLE : View.GONE);
        item2.setOnClickListener(itemsOnClick);
    }
}
