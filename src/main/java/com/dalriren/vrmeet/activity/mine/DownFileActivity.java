/*
 * Shows a screen titled "任务列表" that closes when the back icon is tapped. The right-hand text is
 * also routed to onViewClicked, but no case handles it.
 */
package com.dalriren.vrmeet.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.base.BaseDataActivity;

/**
 * 下载文件
 */
public class DownFileActivity extends BaseDataActivity {

    @BindView(R.id.tv_topbar_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_down_file);
        ButterKnife.bind(this);
        tvTitle.setText("任务列表");
    }


    @OnClick({R.id.img_topbar_back, R.id.tv_topbar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The only handled id, and it closes the screen with no check.
            case R.id.img_topbar_back:
                finish();
                break;
        }
    }
}
