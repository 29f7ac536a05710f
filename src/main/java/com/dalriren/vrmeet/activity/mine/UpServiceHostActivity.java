/*
 * Shows a server-switch screen with two server entries and a save action. Tapping an entry toasts
 * which one was chosen and keeps its displayed text in selectedText. Save and back both close the
 * screen.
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
import com.dalriren.vrmeet.utils.ToastUtils;

public class UpServiceHostActivity extends BaseDataActivity {

    @BindView(R.id.tv_topbar_title)
    TextView tvTitle;
    @BindView(R.id.tv_topbar_right)
    TextView tvRight;
    @BindView(R.id.tv_service1)
    TextView tvService1;
    @BindView(R.id.tv_service2)
    TextView tvService2;

    /**
     * Empty until an entry is tapped; each tap overwrites it, so the last entry tapped wins.
     */
    private String selectedText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_host);
        // Binding must follow setContentView, because the generated binding finds its views in the
        // layout just set, and the top bar texts below need those bound fields.
        ButterKnife.bind(this);
        tvTitle.setText("服务器切换");
        tvRight.setText("保存");
        tvRight.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.tv_topbar_right, R.id.tv_service1, R.id.tv_service2,R.id.img_topbar_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_topbar_back:
                finish();
                break;
            case R.id.tv_topbar_right://点击保存
                this.finish();
                break;
            case R.id.tv_service1://服务器切换1
                ToastUtils.toast("已切换到1");
                selectedText = tvService1.getText().toString();
                break;
            case R.id.tv_service2://服务器切换2
                ToastUtils.toast("已切换到2");
                selectedText = tvService2.getText().toString();
                break;
        }
    }
}
