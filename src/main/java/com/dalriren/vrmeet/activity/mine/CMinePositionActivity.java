/*
 * Edits the user's job position in the same way as the name screen. The "position" extra fills the
 * field, and Save sends the trimmed text as "position" to the member update endpoint. The reply
 * arrives as an event tagged "update_mine_position". On code 200 it broadcasts a Mine page refresh
 * and closes; any other code toasts the server message. Unlike the name screen, no local user
 * cache is written here.
 */
package com.dalriren.vrmeet.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.base.BaseDataActivity;
import com.dalriren.vrmeet.bean.base.BaseBean;
import com.dalriren.vrmeet.bean.base.BaseBodyBean;
import com.dalriren.vrmeet.bean.mine.MineInfoBean;
import com.dalriren.vrmeet.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class CMinePositionActivity extends BaseDataActivity {


    @BindView(R.id.tv_topbar_title)
    TextView tvTitle;
    @BindView(R.id.tv_topbar_right)
    TextView tvRight;
    @BindView(R.id.et_mine_position)
    EditText mEtPosition;

    /**
     * Starting value from the intent; both buttons compare the field text with it to detect an
     * edit.
     */
    private String originalPosition = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cmine_position);
        ButterKnife.bind(this);
        tvTitle.setText("职位");
        tvRight.setText("保存");
        tvRight.setVisibility(View.VISIBLE);
        originalPosition = getIntent().getStringExtra("position");
        mEtPosition.setText(originalPosition);
    }

    /**
     * 更新用户信息
     */
    public void updatePosition(String position) {
        // 接口调用
        Type type = new TypeToken<BaseBodyBean<MineInfoBean>>() {
        }.getType();
        // The reply type names MineInfoBean as its body, yet only the head code and message are
        // read.
        Map<String, String> map = new HashMap<>();
        map.put("position", position);
        // The tag must match the "update_mine_position" case in onEventMainThread, or the reply is
        // ignored.
        loadSimplyData(this, 2, "https://api.service.example/api/member/update", map, "update_mine_position", type);
    }
    @OnClick({R.id.img_topbar_back, R.id.tv_topbar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_topbar_back:
                // The comparison is untrimmed, so "Manager" edited to " Manager" counts as a
                // change and shows the dialog.
                if (!originalPosition.equals(mEtPosition.getText().toString())) {
                    ToastUtils.showDiaLog(CMinePositionActivity.this, getString(R.string.mine_name_dialog_ts).toString());
                } else {
                    finish();
                }
                break;
            case R.id.tv_topbar_right:
                if (!originalPosition.equals(mEtPosition.getText().toString())) {
                    // Sent trimmed; the saved value stays until the server accepts it.
                    updatePosition(mEtPosition.getText().toString().trim());
                } else {
                    // No request is sent when the text is unchanged.
                    ToastUtils.toast("内容与之前相同");
                }
                break;
        }
    }



    @Override
    public void onEventMainThread(BaseBean event) {
        super.onEventMainThread(event);
        // This switch has no default branch, so events with other tags pass through without
        // action.
        switch (event.getEventTag()) {
            case "update_mine_position":
                // 请求后返回的数据
                String code = event.getHeadBaseBean().getCode();
                // Success means the head code string equals "200".
                if (code.toString().equals("200")) {
                    // 给 我 页面刷新广播
                    LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.dalriren.vrmeet.fragment.MineFragment"));
                    finish();
                } else {
                    ToastUtils.toast(event.getHeadBaseBean().getMsg().toString());
                }

                break;
        }
    }
}
