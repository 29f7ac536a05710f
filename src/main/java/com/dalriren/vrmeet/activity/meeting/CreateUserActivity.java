/*
 * Screen that adds a contact: the top bar's right button validates the name and phone, checks the
 * local store for that phone, then sends an add request tagged "create_user". The reply comes back
 * through onEventMainThread. On success it stores the returned contact locally, signals other
 * screens by local broadcast and closes the screen.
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

import com.google.gson.reflect.TypeToken;
import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.base.BaseDataActivity;
import com.dalriren.vrmeet.bean.base.BaseBean;
import com.dalriren.vrmeet.bean.base.BaseBodyBean;
import com.dalriren.vrmeet.entity.FriendDetailsBean;
import com.dalriren.vrmeet.utils.PutEditTextUtils;
import com.dalriren.vrmeet.utils.ToastUtils;
import com.dalriren.vrmeet.utils.greendaoUtils.GreenDaoDataUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 新建联系人
 */
public class CreateUserActivity extends BaseDataActivity {

    /**
     * Bound fields stay package-visible because ButterKnife assigns them from outside the class;
     * they are null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.tv_topbar_title)
    TextView mTvTitle;
    @BindView(R.id.tv_topbar_right)
    TextView mTvRight;
    @BindView(R.id.et_user_name)
    EditText mEtUserName;
    @BindView(R.id.et_user_phone)
    EditText mEtUserPhone;
    private FriendDetailsBean friend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_user);
        ButterKnife.bind(this);
        mTvTitle.setText("新建联系人");
        // The right top-bar text becomes the submit button; its clicks reach onViewClicked through
        // the @OnClick binding.
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("完成");
    }

    public void createUser(String name, String mobile) {
        Type type = new TypeToken<BaseBodyBean<FriendDetailsBean>>() {
        }.getType();
        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("mobile", mobile);
        // The tag passed here must match the case label in onEventMainThread, which is how the
        // reply finds its handler.
        loadSimplyData(CreateUserActivity.this, 2, "https://api.meetapp.example/api/addressBook/add", map, "create_user", type);

    }

    @Override
    public void onEventMainThread(BaseBean json) {
        // The base class sees every event first; replies with other tags match no case and are
        // left alone here.
        super.onEventMainThread(json);
        switch (json.getEventTag()) {
            case "create_user":
                String msg = json.getHeadBaseBean().getMsg().toString();
                // Success is the string code "200"; any other code shows the server's msg instead.
                if (json.getHeadBaseBean().getCode().equals("200")) {
                    // The contact is the first body element. Its nickname is read from the name
                    // field when the reply arrives, not from the value sent, and friendId copies
                    // the server id before the local insert.
                    friend = (FriendDetailsBean) ((BaseBodyBean) json).getBody().get(0);
                    friend.setNickName(mEtUserName.getText().toString());
                    friend.setFriendId(friend.getId());
                    GreenDaoDataUtils.getInstance().insertFriend(friend);
                    ToastUtils.toast("新建成功");
                    Intent intent = new Intent(" com.dalriren.vrmeet.activity.meeting.UserInfoActivity");
                    LocalBroadcastManager.getInstance(CreateUserActivity.this).sendBroadcast(intent);
                    finish();
                } else {
                    ToastUtils.toast(msg);
                }
                break;
        }
    }

    @OnClick({R.id.img_topbar_back, R.id.tv_topbar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_topbar_back:
                finish();
                break;
            case R.id.tv_topbar_right:
                // A name or phone made only of spaces still passes this length test.
                if (mEtUserName.getText().toString().length() < 1 || mEtUserPhone.getText().toString().length() < 1) {
                    ToastUtils.toast("姓名或手机号不能为空");
                    return;
                }
                // Checks run in order: empty fields, then the phone check in PutEditTextUtils,
                // then the local lookup by mobile. Only a phone that passes all of them reaches
                // the server.
                if (PutEditTextUtils.inPutEditText(CreateUserActivity.this, mEtUserPhone.getText().toString(), true)) {
                    FriendDetailsBean introducerBeans = GreenDaoDataUtils.getInstance().queryFriendByMobile(mEtUserPhone.getText().toString());
                    if (introducerBeans != null) {
                        ToastUtils.toast("手机号已经存在");
                        return;
                    }
                    createUser(mEtUserName.getText().toString(), mEtUserPhone.getText().toString());
                }
                break;
        }
    }

}
