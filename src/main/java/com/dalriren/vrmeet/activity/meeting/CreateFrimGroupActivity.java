/*
 * Lets the user type a company group name and submits it to the server. onCreate inflates the
 * layout, binds the views and then fills in the top bar. The done button trims and checks the name
 * before createFirmGroup hands it to loadSimplyData under the tag "create_firm_group". The reply
 * arrives later through onEventMainThread, which picks it out by that same tag, so the two strings
 * must stay equal. A code of "200" sends a local broadcast and closes the screen; any other code
 * shows the server's message and leaves the screen open.
 */
package com.dalriren.vrmeet.activity.meeting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.base.BaseDataActivity;
import com.dalriren.vrmeet.bean.base.BaseBean;
import com.dalriren.vrmeet.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class CreateFrimGroupActivity extends BaseDataActivity {

    @BindView(R.id.tv_topbar_title)
    TextView mTvTitle;
    @BindView(R.id.tv_topbar_right)
    TextView mTvRight;
    @BindView(R.id.et_update_group_name)
    EditText mEtroupName;
    private String groupId="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_firm_group);
        // Binding has to come after setContentView, because the views are looked up in the
        // inflated layout, and setupViews needs the bound fields to be set.
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {

        mTvTitle.setText("创建公司群组");
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("完成");
        groupId=getIntent().getStringExtra("group_id");
    }

    @OnClick({R.id.img_topbar_back,R.id.tv_topbar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_topbar_back:
                finish();
                break;
            case R.id.tv_topbar_right:
                // Trimming first means a name made only of spaces counts as empty and is never
                // sent.
                if(mEtroupName.getText().toString().trim().isEmpty()){
                    ToastUtils.toast("名称不能为空");
                }else{
                    createFirmGroup(mEtroupName.getText().toString().trim());

                }
                break;
        }
    }

    private void createFirmGroup(String name) {
        Map<String, String> maps = new HashMap<>();
        maps.put("name", name);

        loadSimplyData(this, 2, "https://api.meeting.example/api/companyGroup/create", maps, "create_firm_group", null);
    }

    @Override
    public void onEventMainThread(BaseBean event) {
        super.onEventMainThread(event);
        switch (event.getEventTag()) {
            case "create_firm_group":

                // The code is compared as text, so only the exact string "200" counts as success.
                if (event.getHeadBaseBean().getCode().toString().equals("200")) {
                    ToastUtils.toast("公司群组成功");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(" com.dalriren.vrmeet.activity.meeting.GroupDetailsActivity"));
                    finish();
                } else {
                    ToastUtils.toast(event.getHeadBaseBean().getMsg());
                }
                break;

        }
    }
}
