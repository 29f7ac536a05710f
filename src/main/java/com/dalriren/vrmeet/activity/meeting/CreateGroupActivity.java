/*
 * Builds a new member group from a name and a chosen set of friends. friendList is the shared
 * state: showMembers puts the current user at index 0 and shows the list in the grid, the add
 * button sends the list to SelectFriendActivity, and a result with code 6 replaces it with the
 * returned list before showMembers runs again. On done, syncMemberIds turns the list into
 * memberIds, the count is checked, and createGroup posts a JSON body tagged "create_group".
 * onEventMainThread closes the screen on code "200" and otherwise shows the server's message.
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

import com.alibaba.fastjson.JSON;
import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.base.BaseDataActivity;
import com.dalriren.vrmeet.bean.base.BaseBean;
import com.dalriren.vrmeet.bean.login.UserModel;
import com.dalriren.vrmeet.entity.FriendDetailsBean;
import com.dalriren.vrmeet.utils.CollectionUtils;
import com.dalriren.vrmeet.utils.ToastUtils;
import com.dalriren.vrmeet.widget.NoScrollGridView;
import com.zhy.adapter.abslistview.CommonAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreateGroupActivity extends BaseDataActivity {
    @BindView(R.id.tv_topbar_title)
    TextView mTvTitle;
    @BindView(R.id.tv_topbar_right)
    TextView mTvTRight;
    @BindView(R.id.et_group_name)
    EditText mEtGroupName;
    @BindView(R.id.ngv_group_user)
    NoScrollGridView mNgvGroupUser;
    /**
     * Members shown in the grid; after showMembers runs, the current user sits at index 0.
     */
    private List<FriendDetailsBean> friendList = new ArrayList<>();
    /**
     * Ids sent with the create request, rebuilt from friendList on every tap of the done button.
     */
    private List<String> memberIds = new ArrayList<>();
    private CommonAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_group);
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {
        mTvTitle.setText("创建群组");
        mTvTRight.setVisibility(View.VISIBLE);
        mTvTRight.setText("完成");
        showMembers();
    }

    @OnClick({R.id.img_topbar_back, R.id.tv_topbar_right, R.id.iv_group_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_topbar_back:
                finish();
                break;
            case R.id.tv_topbar_right:
                if (mEtGroupName.getText().toString().trim().isEmpty()) {
                    ToastUtils.toast("群组名称不能为空");
                } else {
                    syncMemberIds();
                    // Only counts from 1 to 49 pass. For example, 49 ids are sent, while 50 stop
                    // here with the limit message.
                    if (memberIds.size() < 1) {
                        ToastUtils.toast("去添加好友");
                    } else if (memberIds.size() > 49) {
                        ToastUtils.toast("群组成员最多支持50人");
                    } else {
                        createGroup(mEtGroupName.getText().toString().trim(), memberIds);
                    }
                }
                break;
            case R.id.iv_group_add:
                // The list passes through CollectionUtils.removeMine and is then sent as a
                // Serializable extra, so its elements must be serializable.
                friendList = CollectionUtils.removeMine(friendList);
                Intent intent = new Intent(this, SelectFriendActivity.class);
                intent.putExtra("tag", 6);
                intent.putExtra("memberlist", (Serializable) friendList);
                // Request code 1 is passed, but onActivityResult reacts only to the result code.
                startActivityForResult(intent, 1);
                break;
        }
    }

    private void createGroup(String name, List<String> memberIds) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("name", name);
        maps.put("memberIds", memberIds);
        // fastjson turns the map into a JSON object with a name string and a memberIds array. It
        // is sent as the request body under the tag that onEventMainThread matches.
        loadSimplyData(this, "https://api.meeting.example/api/memberGroup/add", JSON.toJSON(maps).toString(), "create_group", null);
    }

    @Override
    public void onEventMainThread(BaseBean event) {
        super.onEventMainThread(event);
        switch (event.getEventTag()) {
            case "create_group":
                if (event.getHeadBaseBean().getCode().toString().equals("200")) {
                    LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(" com.dalriren.vrmeet.activity.meeting.GroupDetailsActivity"));
                    ToastUtils.toast("创建成功");
                    finish();
                } else {
                    ToastUtils.toast(event.getHeadBaseBean().getMsg());
                }
                break;
        }
    }

    /**
     * Clearing first keeps repeated taps on done from piling up duplicate ids. The ids are read
     * after friendList has gone through CollectionUtils.removeMine.
     */
    private void syncMemberIds() {
        if (memberIds != null) {
            memberIds.clear();
        }
        friendList = CollectionUtils.removeMine(friendList);
        for (FriendDetailsBean user :
                friendList) {
            memberIds.add(user.getId());
        }
    }

    private void showMembers() {
        FriendDetailsBean me = new FriendDetailsBean();
        me.setRealName(UserModel.getMine().getRealName());
        me.setNickName(UserModel.getMine().getRealName());
        me.setMobile(UserModel.getMine().getMobile());
        me.setHeadImg(UserModel.getMine().getHeadImg());
        me.setId(UserModel.getMine().getId());
        // The current user always goes first in the grid. A new adapter is built over friendList
        // on each call, so the grid shows whichever list object the field holds at that moment.
        friendList.add(0, me);
        if (friendList.size() > 0) {
            adapter = new CreateGroupActivity$1(this, this, R.layout.item_group_user, friendList);
            mNgvGroupUser.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 6:
                if (friendList.size() > 0) {
                    friendList.clear();
                }
                // This needs data carrying the "group_friend_list" extra. The field then points at
                // the returned list, and showMembers adds the current user to its front.
                friendList = (List<FriendDetailsBean>) data.getSerializableExtra("group_friend_list");
                showMembers();
                break;
        }
    }
}
