/*
 * Builds a full-screen, focusable popup from alert_create_meet_dialog, which slides in with the
 * AnimBottom style. The close icon dismisses it. The four option layouts and the home icon all
 * report to the single listener the caller passes in, which can tell them apart by view id.
 */
package com.dalriren.vrmeet.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.dalriren.vrmeet.R;

/**
 * 创建会议底部弹框
 */
public class CreateMeetPopupWindow extends PopupWindow {
    private View mMenuView;
    private LinearLayout llMeetOpen, llMeetPrivacy, llUserOpen, llUserPrivacy;
    private RelativeLayout llMeetFirm;
    private ImageView iv_colse, iv_home;
    private boolean isfirm;

    /**
     * itemsOnClick receives clicks from ll_create_meet_open, ll_create_meet_privacy,
     * ll_create_user_open, ll_create_user_privacy and iv_user_home; compare v.getId() with these
     * ids to branch.
     */
    public CreateMeetPopupWindow(Activity activity, View.OnClickListener itemsOnClick, boolean isfirm) {
        super(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.isfirm = isfirm;
        //设置弹出窗体的布局
        mMenuView = inflater.inflate(R.layout.alert_create_meet_dialog, null);
        iv_colse = (ImageView) mMenuView.findViewById(R.id.iv_close_create);
        iv_home = (ImageView) mMenuView.findViewById(R.id.iv_user_home);
        llMeetOpen = (LinearLayout) mMenuView.findViewById(R.id.ll_create_meet_open);
        llMeetPrivacy = (LinearLayout) mMenuView.findViewById(R.id.ll_create_meet_privacy);
        llUserOpen = (LinearLayout) mMenuView.findViewById(R.id.ll_create_user_open);
        llUserPrivacy = (LinearLayout) mMenuView.findViewById(R.id.ll_create_user_privacy);
        llMeetFirm = (RelativeLayout) mMenuView.findViewById(R.id.ll_meet_gs);


        //取消按钮
        iv_colse.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //销毁弹出框
                dismiss();
            }
        });
        //设置按钮监听

        llMeetOpen.setOnClickListener(itemsOnClick);
        llMeetPrivacy.setOnClickListener(itemsOnClick);

        llUserOpen.setOnClickListener(itemsOnClick);
        llUserPrivacy.setOnClickListener(itemsOnClick);

        iv_home.setOnClickListener(itemsOnClick);
        //设置弹出窗体的View
        this.setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // setAlpha scales the color's own 0xb0 alpha, leaving roughly 176*2/256 ≈ 1 of 255, so the
        // backdrop is almost fully transparent. A background is still set because PopupWindow uses
        // it for outside-touch and back-key handling.
        dw.setAlpha(2);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
    }

}
