package com.dalriren.vrmeet.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalriren.vrmeet.R;

/**
 * 拨打电话确认框：显示号码，确定/取消按钮由调用方设置监听
 */
public class MyDialog extends Dialog {
    private TextView tvMsg;
    private TextView tvYes, tvNo;

    public MyDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_my);
        tvMsg = (TextView) findViewById(R.id.tv_dialog_msg);
        tvYes = (TextView) findViewById(R.id.tv_dialog_yes);
        tvNo = (TextView) findViewById(R.id.tv_dialog_no);
    }

    /**
     * 标题只作窗口标题（对话框主题无标题栏），内容显示在正文
     */
    public void setInfo(String title, String msg) {
        setTitle(title);
        tvMsg.setText(msg);
    }

    public void setListenerYes(View.OnClickListener listener) {
        tvYes.setOnClickListener(listener);
    }

    public void setListenerNo(View.OnClickListener listener) {
        tvNo.setOnClickListener(listener);
    }
}
