package com.dalriren.vrmeet.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dalriren.vrmeet.R;

/**
 * 底部弹出菜单的公共部分：全宽、点外部关闭、底部动画，tv_popup_cancel 取消
 */
class BottomMenuPopupWindow extends PopupWindow {
    protected final View mMenuView;

    BottomMenuPopupWindow(Activity activity, int layoutId) {
        super(activity);
        mMenuView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(layoutId, null);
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
}
