/*
 * Lets the user set a remark name for a contact. The friend id and mobile are read from the
 * launching intent in onCreate. Tapping the right top-bar button posts the trimmed remark with
 * that mobile under the tag "upfriend_name". On a "200" reply, the same name is written to the
 * local GreenDao store by friend id, a local broadcast goes out, and the screen closes. Any other
 * reply code shows the server message instead.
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
import com.dalriren.vrmeet.utils.greendaoUtils.GreenDaoDataUtils;

import java.util.HashMap;
import java.util.Map;

public class UpdateUserActivity extends BaseDataActivity {
    @BindView(R.id.tv_topbar_title)
    TextView mTvTitle;
    @BindView(R.id.tv_topbar_right)
    TextView mTvRight;
    @BindView(R.id.et_user_name)
    EditText mEtUserName;
    /**
     * Stays empty when the intent has no "friend_id" extra, and the local update then runs with
     * that empty id.
     */
    private String friendId = "";
    private String mobile="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_user);
        ButterKnife.bind(this);
        mTvTitle.setText("编辑联系人");
        mTvRight.setText("完成");
        mTvRight.setVisibility(View.VISIBLE);

        if (getIntent().getStringExtra("friend_id") != null) {
            friendId = getIntent().getStringExtra("friend_id");
        }
        if (getIntent().getStringExtra("mobile")!=null){
            mobile = getIntent().getStringExtra("mobile");
        }
    }

    @OnClick({R.id.img_topbar_back, R.id.tv_topbar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_topbar_back:
                finish();
                break;
            case R.id.tv_topbar_right:
                // Whitespace-only input counts as empty; for example "  " trims to length 0, so
                // the toast shows and no request is sent.
                if (mEtUserName.getText().toString().trim().length()>0){
                    updateRemark(mobile,mEtUserName.getText().toString().trim());
                }else{
                    ToastUtils.toast("备注名不能为空！");
                }
                break;
            default:
                break;
        }
    }

    private void updateRemark(String mobile,String remark){
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("remark",remark);
        // The tag routes the reply to the "upfriend_name" branch of onEventMainThread; the 2 and
        // null are passed through to the base class as given.
        loadSimplyData(this, 2, "https://api.meetingapp.example/api/addressBook/remark", map, "upfriend_name", null);
    }

    @Override
    public void onEventMainThread(BaseBean mEvent) {
        super.onEventMainThread(mEvent);
        String eventTag = mEvent.getEventTag();
        switch (eventTag) {
            case "upfriend_name":
                if (mEvent.getHeadBaseBean().getCode().equals("200")) {
                    // Rereads the text field rather than using the remark that was sent, so
                    // whatever the field holds when the reply arrives is what gets stored locally.
                    GreenDaoDataUtils.getInstance().updateFriendNameById(friendId, mEtUserName.getText().toString().trim());
                    // Sends a local broadcast with this exact action string, so only receivers
                    // registered for the same string are notified.
                    LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(" com.dalriren.vrmeet.activity.meeting.UserInfoActivity"));
                    ToastUtils.toast("修改成功");
                    finish();
                } else {
                    ToastUtils.toast(mEvent.getHeadBaseBean().getMsg());
                }
                break;
            default:
                break;
        }
    }
}
