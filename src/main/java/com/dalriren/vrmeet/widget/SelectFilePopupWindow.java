package com.dalriren.vrmeet.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalriren.vrmeet.R;

/**
 * 文件底部菜单：默认 拍照/图库/文件，也可传入三项文字
 */
public class SelectFilePopupWindow extends PopupWindow {
    private View mMenuView;

    public SelectFilePopupWindow(Activity activity, View.OnClickListener itemsOnClick) {
        this(activity, itemsOnClick, activity.getString(R.string.widget_take_photo),
                activity.getString(R.string.widget_pick_album), activity.getString(R.string.widget_pick_file));
    }

    public SelectFilePopupWindow(Activity activity, View.OnClickListener itemsOnClick, String item1Text, String item2Text, String item3Text) {
        super(activity);
        mMenuView = inflate(activity, R.layout.alert_select_file_popup);
        TextView item1 = (TextView) mMenuView.findViewById(R.id.item_details_1);
        TextView item2 = (TextView) mMenuView.findViewById(R.id.item_details_2);
        TextView item3 = (TextView) mMenuView.findViewById(R.id.item_details_3);
        item1.setText(item1Text);
        item2.setText(item2Text);
        item3.setText(item3Text);
        item1.setOnClickListener(itemsOnClick);
        item2.setOnClickListener(itemsOnClick);
        item3.setOnClickListener(itemsOnClick);
        init();
    }

    private void init() {
        //设置弹出窗体的View
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //点击窗体外可关闭
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        //取消按钮
        mMenuView.findViewById(R.id.tv_popup_cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private static View inflate(Activity activity, int layoutId) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflater.inflate(layoutId, null);
    }
}
