package com.dalriren.vrmeet.widget;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dalriren.vrmeet.R;

/**
 * 图片底部菜单：拍照/相册（可带查看大图）；两参数构造为分享到微信好友/朋友圈
 */
public class SelectPicPopupWindow extends BottomMenuPopupWindow {
    /**
     * 分享菜单
     */
    public SelectPicPopupWindow(Activity activity, View.OnClickListener itemsOnClick) {
        super(activity, R.layout.alert_share_popup);
        mMenuView.findViewById(R.id.iv_share_wechat).setOnClickListener(itemsOnClick);
        mMenuView.findViewById(R.id.iv_share_moments).setOnClickListener(itemsOnClick);
    }

    /**
     * 选图菜单，showPreview 为 true 时多一项查看大图
     */
    public SelectPicPopupWindow(Activity activity, View.OnClickListener itemsOnClick, boolean showPreview) {
        super(activity, R.layout.alert_select_pic_popup);
        TextView item1 = (TextView) mMenuView.findViewById(R.id.item_details_1);
        TextView item2 = (TextView) mMenuView.findViewById(R.id.item_details_2);
        TextView item4 = (TextView) mMenuView.findViewById(R.id.item_details_4);
        item4.setVisibility(showPreview ? View.VISIBLE : View.GONE);
        item1.setOnClickListener(itemsOnClick);
        item2.setOnClickListener(itemsOnClick);
        item4.setOnClickListener(itemsOnClick);
    }
}
