package com.dalriren.vrmeet.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalriren.vrmeet.R;

/**
 * 激活码激活失败时的提示框：固定提示文字，呼叫客服/取消
 */
public class MyRedeemDialog extends Dialog {
    private TextView tvYes, tvNo;

    public MyRedeemDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_my_redeem);
        tvYes = (TextView) findViewById(R.id.tv_dialog_yes);
        tvNo = (TextView) findViewById(R.id.tv_dialog_no);
    }

    public void setListenerYes(View.OnClickListener listener) {
        tvYes.setOnClickListener(listener);
    }

    public void setListenerNo(View.OnClickListener listener) {
        tvNo.setOnClickListener(listener);
    }
}
