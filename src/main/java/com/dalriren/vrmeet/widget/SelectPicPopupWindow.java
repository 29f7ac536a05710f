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
 * 图片底部菜单：拍照/相册（可带查看大图）；两参数构造为分享到微信好友/朋友圈
 */
public class SelectPicPopupWindow extends PopupWindow {
    private View mMenuView;

    /**
     * 分享菜单
     */
    public SelectPicPopupWindow(Activity activity, View.OnClickListener itemsOnClick) {
        super(activity);
        mMenuView = inflate(activity, R.layout.alert_share_popup);
        mMenuView.findViewById(R.id.iv_share_wechat).setOnClickListener(itemsOnClick);
        mMenuView.findViewById(R.id.iv_share_moments).setOnClickListener(itemsOnClick);
        init();
    }

    /**
     * 选图菜单，showPreview 为 true 时多一项查看大图
     */
    public SelectPicPopupWindow(Activity activity, View.OnClickListener itemsOnClick, boolean showPreview) {
        super(activity);
        mMenuView = inflate(activity, R.layout.alert_select_pic_popup);
        TextView item1 = (TextView) mMenuView.findViewById(R.id.item_details_1);
        TextView item2 = (TextView) mMenuView.findViewById(R.id.item_details_2);
        TextView item4 = (TextView) mMenuView.findViewById(R.id.item_details_4);
        item4.setVisibility(showPreview ? View.VISIBLE : View.GONE);
        item1.setOnClickListener(itemsOnClick);
        item2.setOnClickListener(itemsOnClick);
        item4.setOnClickListener(itemsOnClick);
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
