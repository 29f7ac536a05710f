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
 * 会议列表长按菜单：删除会议（创建者为取消/结束后删除，由调用方区分）
 */
public class MeetListPopupWindow extends PopupWindow {
    private View mMenuView;

    public MeetListPopupWindow(Activity activity, View.OnClickListener itemsOnClick, boolean showDelete) {
        super(activity);
        mMenuView = inflate(activity, R.layout.alert_meet_list_popup);
        TextView item2 = (TextView) mMenuView.findViewById(R.id.item_details_2);
        item2.setVisibility(showDelete ? View.VISIBLE : View.GONE);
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
