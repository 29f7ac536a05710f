package com.dalriren.vrmeet.widget;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dalriren.vrmeet.R;

/**
 * 好友详情菜单：修改备注、删除好友（phoneBook 为 1 即好友时才有删除）
 */
public class SelectUserPopupWindow extends BottomMenuPopupWindow {
    public SelectUserPopupWindow(Activity activity, View.OnClickListener itemsOnClick, int phoneBook) {
        super(activity, R.layout.alert_select_user_popup);
        TextView item1 = (TextView) mMenuView.findViewById(R.id.item_details_1);
        TextView item2 = (TextView) mMenuView.findViewById(R.id.item_details_2);
        item2.setVisibility(phoneBook == 1 ? View.VISIBLE : View.GONE);
        item1.setOnClickListener(itemsOnClick);
        item2.setOnClickListener(itemsOnClick);
    }
}
