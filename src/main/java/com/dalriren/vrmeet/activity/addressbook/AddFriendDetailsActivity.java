package com.dalriren.vrmeet.activity.addressbook;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.base.BaseDataActivity;
import com.dalriren.vrmeet.bean.base.BaseBean;
import com.dalriren.vrmeet.bean.base.BaseBodyBean;
import com.dalriren.vrmeet.bean.login.UserModel;
import com.dalriren.vrmeet.entity.FriendDetailsBean;
import com.dalriren.vrmeet.utils.ToastUtils;
import com.dalriren.vrmeet.utils.greendaoUtils.GreenDaoDataUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 发送好友申请：extras id（会员id）、loginName（名字）、mobile；对方加入通讯录并收到申请
 */
public class AddFriendDetailsActivity extends BaseDataActivity {
    private EditText etMessage;
    private String name = "";
    private String mobile = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend_details);
        if (getIntent().getStringExtra("loginName") != null) {
            name = getIntent().getStringExtra("loginName");
        }
        if (getIntent().getStringExtra("mobile") != null) {
            mobile = getIntent().getStringExtra("mobile");
        }
        ((TextView) findViewById(R.id.tv_topbar_title)).setText("好友申请");
        ((TextView) findViewById(R.id.tv_name)).setText(name);
        ((TextView) findViewById(R.id.tv_huiba_number)).setText("电话  " + mobile);
        etMessage = (EditText) findViewById(R.id.et_friend_message);
        etMessage.setText("我是" + UserModel.getMine().getRealName());
        findViewById(R.id.img_topbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.bt_send_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendRequest();
            }
        });
    }

    private void sendRequest() {
        Type type = new TypeToken<BaseBodyBean<FriendDetailsBean>>() {
        }.getType();
        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("mobile", mobile);
        map.put("message", etMessage.getText().toString().trim());
        showProgress();
        loadSimplyData(this, 2, "https://api.conference.example/api/addressBook/add", map, "add_contacts", type);
    }

    @Override
    public void onEventMainThread(BaseBean bean) {
        super.onEventMainThread(bean);
        switch (bean.getEventTag()) {
            case "add_contacts":
                hideProgress();
                if ("200".equals(bean.getHeadBaseBean().getCode())) {
                    FriendDetailsBean friend = ((BaseBodyBean<FriendDetailsBean>) bean).getBody().get(0);
                    friend.setFriendId(friend.getId());
                    if (GreenDaoDataUtils.getInstance().queryFriendById(friend.getId()) == null) {
                        GreenDaoDataUtils.getInstance().insertFriend(friend);
                    }
                    LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(" com.dalriren.vrmeet.activity.meeting.UserInfoActivity"));
                    ToastUtils.toast("好友申请已发送");
                    finish();
                } else {
                    ToastUtils.toast(bean.getHeadBaseBean().getMsg());
                }
                break;
        }
    }
}
