package com.dalriren.vrmeet.widget;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dalriren.vrmeet.R;

/**
 * 文件底部菜单：默认 拍照/图库/文件，也可传入三项文字
 */
public class SelectFilePopupWindow extends BottomMenuPopupWindow {
    public SelectFilePopupWindow(Activity activity, View.OnClickListener itemsOnClick) {
        this(activity, itemsOnClick, activity.getString(R.string.widget_take_photo),
                activity.getString(R.string.widget_pick_album), activity.getString(R.string.widget_pick_file));
    }

    public SelectFilePopupWindow(Activity activity, View.OnClickListener itemsOnClick, String item1Text, String item2Text, String item3Text) {
        super(activity, R.layout.alert_select_file_popup);
        TextView item1 = (TextView) mMenuView.findViewById(R.id.item_details_1);
        TextView item2 = (TextView) mMenuView.findViewById(R.id.item_details_2);
        TextView item3 = (TextView) mMenuView.findViewById(R.id.item_details_3);
        item1.setText(item1Text);
        item2.setText(item2Text);
        item3.setText(item3Text);
        item1.setOnClickListener(itemsOnClick);
        item2.setOnClickListener(itemsOnClick);
        item3.setOnClickListener(itemsOnClick);
    }
}
