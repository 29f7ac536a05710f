/*
 * Shows the members of one company group in a pull-to-refresh grid, and lets the group's super
 * member remove members or add new ones. Loading takes two requests: loadGroupMembers fetches the
 * group's membership rows, and onEventMainThread collects their member ids and the super id from
 * them. It then calls loadMemberDetails for full profiles, which refreshMemberGrid orders and
 * binds. Every request goes through loadSimplyData, and its answer returns to onEventMainThread
 * under an event tag string, so each request's tag must match a case there. A local broadcast, a
 * pull gesture and a result code of 5 from a started screen all restart the load.
 */
package com.dalriren.vrmeet.activity.meeting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.base.BaseDataActivity;
import com.dalriren.vrmeet.bean.base.BaseBean;
import com.dalriren.vrmeet.bean.base.BaseBodyBean;
import com.dalriren.vrmeet.bean.login.UserModel;
import com.dalriren.vrmeet.entity.FirmFriendDetailsBean;
import com.dalriren.vrmeet.entity.FirmGroupListBean;
import com.dalriren.vrmeet.entity.FriendDetailsBean;
import com.dalriren.vrmeet.utils.GlideUtils;
import com.dalriren.vrmeet.utils.ToastUtils;
import com.dalriren.vrmeet.utils.greendaoUtils.GreenDaoDataUtils;
import com.dalriren.vrmeet.widget.NoScrollGridView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirmGroupDetailsActivity extends BaseDataActivity{
    @BindView(R.id.tv_topbar_title)
    TextView mTvTitle;

    @BindView(R.id.ps_group_scrollview)
    PullToRefreshScrollView mGrouprScrollview;

    @BindView(R.id.ngv_group_user)
    NoScrollGridView ngvGroupUser;

    @BindView(R.id.ll_group_delete)
    LinearLayout llGroupDelete;

    @BindView(R.id.iv_group_delete)
    ImageView ivGroupDelete;

    /**
     * Stays null until the first member-detail response has been bound, which is why onViewClicked
     * checks it before notifying.
     */
    CommonAdapter adapter;
    /**
     * Empty until a group response flags a super member; if a later response flags none, the
     * previous value is kept.
     */
    String superId = "";
    String groupId = "";
    /**
     * Toggled by the delete icon; it switches grid taps between deleting and opening a profile,
     * and controls the delete badges.
     */
    boolean editMode = false;
    private List<FirmGroupListBean> groupList = new ArrayList<>();
    List<FriendDetailsBean> memberList = new ArrayList<>();
    /**
     * Rebuilt on each group response and sent to the detail request; the add button also passes it
     * to SelectFriendActivity as the ids to gray out.
     */
    private List<String> memberIds = new ArrayList<>();
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadGroupMembers();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firm_group_details);
        ButterKnife.bind(this);

        // The action must match the senders' string character for character, leading space
        // included, or no reload is ever delivered.
        IntentFilter intentFilter = new IntentFilter(" com.dalriren.vrmeet.activity.meeting.FirmGroupDetailsActivity");
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, intentFilter);

        // initViews must run first because it reads groupId from the intent; loading before it
        // would send an empty companyGroupId.
        initViews();
        loadGroupMembers();
    }



    private void initViews() {
        initListeners();
        groupId = getIntent().getStringExtra("group_id");
        String name = UserModel.getFirm().getName();
        String text;
        // Names longer than 16 characters are cut to their first 13 plus "..", so a 20-character
        // name shows as 15 characters, while a 16-character name is shown whole. The same rule is
        // repeated in two response cases.
        if(name.length()>16){
            text = name.substring(0, 13) + "..";
        }else {
            text = name;
        }
        mTvTitle.setText(text);
    }

    private void initListeners() {
        // Only the pull-down gesture is enabled, so only the first listener method is expected to
        // fire.
        mGrouprScrollview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mGrouprScrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void a(PullToRefreshBase<ScrollView> refreshView) {
                // The load is asynchronous, so the next call runs as soon as the request is sent,
                // not when its answer arrives.
                loadGroupMembers();
                mGrouprScrollview.f();
            }
            @Override
            public void b(PullToRefreshBase<ScrollView> refreshView) {}
        });

        ngvGroupUser.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // In edit mode a tap on any member other than the current user sends the delete
                // and drops the row locally at once; the later delete response only refreshes the
                // title count.
                if(editMode){
                    if (!((FriendDetailsBean) adapter.getItem(position)).getId().equals(UserModel.getMine().getId())) {
                        deleteMember(groupId, ((FriendDetailsBean) adapter.getItem(position)).getId());
                        // The position indexes both adapter.getItem and memberList, so both must
                        // list the rows in the same order.
                        memberList.remove(position);
                        adapter.notifyDataSetChanged();
                    }
                }else {
                    // Outside edit mode, the tapped member's id and the group's superId are handed
                    // to UserInfoActivity.
                    Intent intent = new Intent(FirmGroupDetailsActivity.this, UserInfoActivity.class);
                    intent.putExtra("tag", "1");
                    intent.putExtra("friend_id", memberList.get(position).getId());
                    intent.putExtra("super_id", superId);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Answered under the tag "firm_group_detail", whose handler goes on to request member details.
     */
    final void loadGroupMembers(){
        Type type = new TypeToken<BaseBodyBean<FirmGroupListBean>>() {}.getType();
        Map<String,String> params = new HashMap<>();
        params.put("companyGroupId",groupId);
        loadSimplyData(this, 1, "https://api.conference.example/api/companyGroupMember/list", params, "firm_group_detail", type);
    }

    /**
     * No body type is given, and the "delete_firm_group" handler only checks the response head.
     */
    final void deleteMember(String companyGroupId, String memberId){
        Map<String,String> params = new HashMap<>();
        params.put("companyGroupId",companyGroupId);
        params.put("memberId",memberId);
        loadSimplyData(this, 2, "https://api.conference.example/api/companyGroupMember/delete",params,"delete_firm_group",null);
    }

    /**
     * Sends a JSON body such as {"memberIds":["a","b"]} instead of form fields, through the
     * loadSimplyData overload that takes no request number.
     */
    private void loadMemberDetails(final List<String> memberIds){
        Type type = new TypeToken<BaseBodyBean<FriendDetailsBean>>() {}.getType();
        Map<String,List<String>> paramsMap = new HashMap<>();
        paramsMap.put("memberIds",memberIds);
        loadSimplyData(this, "https://api.conference.example/api/member/batch/detail", JSON.toJSON(paramsMap).toString(), "firm_group_member_list", type);
    }


    @Override
    public void onEventMainThread(BaseBean baseBean) {
        super.onEventMainThread(baseBean);
        switch (baseBean.getEventTag()) {
            case "firm_group_detail":
                // Only a head code of "200" counts as success; any other code shows the server's
                // message as a toast.
                if (baseBean.getHeadBaseBean().getCode().toString().equals("200")) {
                    groupList = ((BaseBodyBean) baseBean).getBody();
                    // Clearing first keeps ids from an earlier load from piling up across
                    // refreshes.
                    if(memberIds.size()>0){
                        memberIds.clear();
                    }
                    for (FirmGroupListBean info : groupList) {
                        memberIds.add(info.getMemberId());
                        // An isSuper value of "1" marks the super member; if several rows carry
                        // it, the last one wins.
                        if(info.getIsSuper().equals("1")){
                            superId = info.getMemberId();
                        }
                    }
                    // The delete toggle is shown only when the current user is the group's super
                    // member.
                    if(superId.equals(UserModel.getMine().getId().toString())){
                        llGroupDelete.setVisibility(View.VISIBLE);
                    }else {
                        llGroupDelete.setVisibility(View.GONE);
                    }
                    loadMemberDetails(memberIds);
                } else {
                    ToastUtils.toast(baseBean.getHeadBaseBean().getMsg().toString());
                }
                break;

            case "firm_group_member_list":
                if (baseBean.getHeadBaseBean().getCode().toString().equals("200")) {
                    // Replaces memberList with the response body; the title then shows the count,
                    // for example "Name (5)" for five members.
                    memberList = ((BaseBodyBean) baseBean).getBody();
                    String name = UserModel.getFirm().getName();
                    String text;
                    if(name.length()>16){
                        text = name.substring(0,13) + "..";
                    }else {
                        text = name;
                    }
                    mTvTitle.setText(text + " (" + memberList.size() + ")");
                    refreshMemberGrid();
                } else {
                    ToastUtils.toast(baseBean.getHeadBaseBean().getMsg().toString());
                }
                break;

            case "delete_firm_group":
                if (baseBean.getHeadBaseBean().getCode().toString().equals("200")) {
                    ToastUtils.toast("删除成功");
                    // Tells the screen listening on this action to refresh, since the group's
                    // membership has changed.
                    LocalBroadcastManager.getInstance(FirmGroupDetailsActivity.this)
                            .sendBroadcast(new Intent(" com.dalriren.vrmeet.activity.meeting.GroupDetailsActivity"));

                    adapter.notifyDataSetChanged();
                    String name = UserModel.getFirm().getName();
                    String text = "";
                    if(name.length()>16){
                        text = name.substring(0,13) + "..";
                    }else {
                        text = name;
                    }
                    // The row was already removed when it was tapped, so the adapter's count
                    // already reflects the deletion.
                    mTvTitle.setText(text + " (" + adapter.getCount() + ")");
                } else {
                    ToastUtils.toast(baseBean.getHeadBaseBean().getMsg());
                }
                break;
        }
    }

    @OnClick({R.id.img_topbar_back, R.id.ll_create_meet_member, R.id.iv_group_add, R.id.iv_group_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_topbar_back:
                finish();
                break;
            case R.id.ll_create_meet_member:
                // The intent carries the whole memberList, so the list object must be Serializable
                // at runtime.
                startActivity(new Intent(this, CreateMeetingActivity.class)
                        .putExtra("member_list", (Serializable) memberList)
                        .putExtra("isOpen",0));
                break;
            case R.id.iv_group_add:
                // Appends the shown members' ids to memberIds, which still holds the ids from the
                // last group response.
                for (FriendDetailsBean friendDetailsBean : memberList) {
                    memberIds.add(friendDetailsBean.getId());
                }
                Intent intent = new Intent(this, SelectFriendActivity.class);
                intent.putExtra("tag", 5);
                intent.putExtra("group_id", groupId);
                intent.putExtra("member_gray", (Serializable) memberIds);
                // onActivityResult dispatches on the result code alone and ignores this request
                // code.
                startActivityForResult(intent, 1);
                break;
            case R.id.iv_group_delete:
                if(editMode){
                    editMode = false;
                }else {
                    editMode = true;
                }
                // Rebinding the rows makes every item re-evaluate editMode and show or hide its
                // delete badge.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Example: with rows [A,B,C,S] and superId S, temp becomes 3 and the list becomes [S,A,B,C].
     * With no match, temp stays 0 and the first row is removed and reinserted in place, leaving
     * the order unchanged.
     */
    private void refreshMemberGrid() {
        // move the group owner to the front of the list
        int temp = 0;
        for (int i = 0; i < memberList.size(); i++) {
            if (superId.equals(memberList.get(i).getId())) {
                temp = i;
            }
        }
        if (!memberList.isEmpty()) {
            memberList.add(0, memberList.remove(temp));
        }
        // A new adapter is built on every detail response, so any state held by the previous
        // adapter is discarded.
        adapter = new CommonAdapter<FriendDetailsBean>(this, R.layout.item_group_user, memberList) {
            @Override
            protected void a(ViewHolder holder, FriendDetailsBean bean, int position) {
                // If the member is in the local friend database, the current user is shown by
                // their own real name and others by their stored nickname; otherwise the server's
                // real name is used.
                FriendDetailsBean friend = GreenDaoDataUtils.getInstance().queryFriendById(bean.getId());
                if(friend!=null){
                    if (bean.getId().toString().equals(UserModel.getMine().getId())) {
                        holder.a(R.id.tv_user_name, UserModel.getMine().getRealName());
                    } else {
                        holder.a(R.id.tv_user_name, friend.getNickName());
                    }
                }else {
                    holder.a(R.id.tv_user_name, bean.getRealName());
                }
                ImageView iv = (ImageView) holder.a(R.id.iv_user_head);
                GlideUtils.getInstance().LoadContextCircleBitmap(FirmGroupDetailsActivity.this,
                        bean.getHeadImg(), iv, R.mipmap.img_user_default);
                ImageView ivDelete = (ImageView) holder.a(R.id.iv_user_delete);
                ImageView ivCreate = (ImageView) holder.a(R.id.iv_user_create);

                // The creator marker appears only on the super member's row, which
                // refreshMemberGrid has moved to the front.
                if (superId.equals(bean.getId())) {
                    ivCreate.setVisibility(View.VISIBLE);
                } else {
                    ivCreate.setVisibility(View.GONE);
                }

                // Delete badges appear only in edit mode and never on the super member's row, so
                // the owner cannot be marked for removal.
                if(editMode){
                    if(superId.equals(bean.getId())){
                        ivDelete.setVisibility(View.GONE);
                    }else {
                        ivDelete.setVisibility(View.VISIBLE);
                    }
                }else {
                    ivDelete.setVisibility(View.GONE);
                }

            }
        };
        ngvGroupUser.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 5:
                // Created on the main thread, so the delayed reload also runs there, about 2000 ms
                // after the selection screen returns.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadGroupMembers();
                    }
                }, 2000);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops broadcasts from reaching a destroyed
        // activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }
    /**
     * Copies each shown member's fields into a FirmFriendDetailsBean, then empties the firm-friend
     * table before inserting. The table ends up holding only this group's current members.
     */
    private void cacheFriendsToDb() {
        List<FirmFriendDetailsBean> friends = new ArrayList<>();
        for (FriendDetailsBean bean : memberList){
            FirmFriendDetailsBean friend = new FirmFriendDetailsBean();
            friend.setId(bean.getId());
            friend.setRealName(bean.getRealName());
            friend.setMobile(bean.getMobile());
            friend.setHeadImg(bean.getHeadImg());
            friend.setPosition(bean.getPosition());
            friend.setUserType(bean.getUserType());
            friend.setVersionNo(bean.getVersionNo());
            friend.setBindWx(bean.getBindWx());
            friend.setCompanyGroupId(bean.getCompanyGroupId());
            friend.setCompanyGroupName(bean.getCompanyGroupName());
            friend.setSortLetters(bean.getSortLetters());
            friends.add(friend);
        }
        GreenDaoDataUtils.getInstance().deleteFirmFriendAll();
        GreenDaoDataUtils.getInstance().insertFirmFriendList(friends);
    }
}
