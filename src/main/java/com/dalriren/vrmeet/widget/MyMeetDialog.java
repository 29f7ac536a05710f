package com.dalriren.vrmeet.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalriren.vrmeet.R;

/**
 * 会议人数超限提示框：标题、内容，联系销售/取消
 */
public class MyMeetDialog extends Dialog {
    private TextView tvTitle, tvMsg;
    private TextView tvYes, tvNo;

    public MyMeetDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_my_meet);
        tvTitle = (TextView) findViewById(R.id.tv_dialog_title);
        tvMsg = (TextView) findViewById(R.id.tv_dialog_msg);
        tvYes = (TextView) findViewById(R.id.tv_dialog_yes);
        tvNo = (TextView) findViewById(R.id.tv_dialog_no);
    }

    public void setInfo(String title, String msg) {
        tvTitle.setText(title);
        tvMsg.setText(msg);
    }

    public void setListenerYes(View.OnClickListener listener) {
        tvYes.setOnClickListener(listener);
    }

    public void setListenerNo(View.OnClickListener listener) {
        tvNo.setOnClickListener(listener);
    }
}
