package com.dalriren.vrmeet.widget;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dalriren.vrmeet.R;

/**
 * 群组长按菜单：修改群名、退出/删除群；公司群（isFirm）只有退出
 */
public class GroupPopupWindow extends BottomMenuPopupWindow {
    public GroupPopupWindow(Activity activity, View.OnClickListener itemsOnClick, boolean isFirm) {
        super(activity, R.layout.alert_group_popup);
        TextView item1 = (TextView) mMenuView.findViewById(R.id.item_details_1);
        TextView item2 = (TextView) mMenuView.findViewById(R.id.item_details_2);
        if (isFirm) {
            item1.setVisibility(View.GONE);
            item2.setText(R.string.widget_quit_firm_group);
        }
        item1.setOnClickListener(itemsOnClick);
        item2.setOnClickListener(itemsOnClick);
    }
}
