/*
 * Lets the user rename a member group. The group id comes from the launching intent, and the name
 * typed into the edit field is checked when the top-bar "done" text is tapped. A valid name is
 * sent to a rename endpoint together with the id through the base class's loadSimplyData. The
 * reply comes back to onEventMainThread under the "updata_group_name" tag: code "200" shows a
 * success toast, sends a local broadcast and closes the screen, and any other code shows the
 * server's message.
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

public class UpdateGroupNameActivity extends BaseDataActivity {

    @BindView(R.id.et_update_group_name)
    EditText mEtroupName;
    @BindView(R.id.tv_topbar_title)
    TextView mTvTitle;
    @BindView(R.id.tv_topbar_right)
    TextView mTvRight;
    /**
     * The "" default is replaced in onCreate by getStringExtra, which returns null when the
     * launching intent carries no "group_id" extra.
     */
    private String groupId = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_group_name);
        ButterKnife.bind(this);
        mTvTitle.setText("重命名");
        // The shared top bar hides its right-hand text by default here, so it is made visible to
        // serve as the confirm button.
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("完成");
        groupId = getIntent().getStringExtra("group_id");
    }

    @OnClick({R.id.img_topbar_back, R.id.tv_topbar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_topbar_back:
                finish();
                break;
            case R.id.tv_topbar_right:
                if (mEtroupName.getText().toString().isEmpty())
                    ToastUtils.toast("名称不能为空");
                else {
                    // The typed name is trimmed before it is sent, and the id is whatever onCreate
                    // read from the intent.
                    renameGroup(groupId, mEtroupName.getText().toString().trim());
                }
                break;
            default:
                break;
        }
    }

    private void renameGroup(String gid, String name) {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("id", gid);
        stringMap.put("name", name);
        // The "updata_group_name" tag passed here is the same string onEventMainThread switches
        // on, so the two must stay spelled identically or the reply will be ignored.
        loadSimplyData(this, 2, "https://api.meetingapp.example/api/memberGroup/rename", stringMap, "updata_group_name", null);
    }

    /**
     * 接收跨模块消息，在此方法取出相应的 TAG，然后去做不同的操作
     */
    @Override
    public void onEventMainThread(BaseBean baseBean) {
        // The base class handles the event first, then only the tag this screen sends is acted on,
        // and other tags fall through to default.
        super.onEventMainThread(baseBean);
        switch (baseBean.getEventTag()) {
            case "updata_group_name":
                // The code is compared in its string form, so only an exact "200" counts as
                // success and every other value shows the server message.
                switch (baseBean.getHeadBaseBean().getCode().toString()) {
                    case "200":
                        ToastUtils.toast("修改成功");
                        // Receivers registered with LocalBroadcastManager for this exact action
                        // string are notified inside the app process before this screen finishes.
                        LocalBroadcastManager.getInstance(UpdateGroupNameActivity.this).sendBroadcast(new Intent(" com.dalriren.vrmeet.activity.meeting.GroupDetailsActivity"));
                        finish();
                        break;
                    default:
                        ToastUtils.toast(baseBean.getHeadBaseBean().getMsg());
                        break;
                }
                break;
            default:
                break;
        }
    }
}
