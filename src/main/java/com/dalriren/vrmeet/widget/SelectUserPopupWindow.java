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
 * 好友详情菜单：修改备注、删除好友（phoneBook 为 1 即好友时才有删除）
 */
public class SelectUserPopupWindow extends PopupWindow {
    private View mMenuView;

    public SelectUserPopupWindow(Activity activity, View.OnClickListener itemsOnClick, int phoneBook) {
        super(activity);
        mMenuView = inflate(activity, R.layout.alert_select_user_popup);
        TextView item1 = (TextView) mMenuView.findViewById(R.id.item_details_1);
        TextView item2 = (TextView) mMenuView.findViewById(R.id.item_details_2);
        item2.setVisibility(phoneBook == 1 ? View.VISIBLE : View.GONE);
        item1.setOnClickListener(itemsOnClick);
        item2.setOnClickListener(itemsOnClick);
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
