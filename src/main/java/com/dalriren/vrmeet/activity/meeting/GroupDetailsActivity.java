/*
 * Shows one meeting group's members in a grid with pull-to-refresh, and lets the user open a
 * member's profile, add members through a picker, remove members, or start a meeting with everyone
 * listed. The group row is read locally by the "group_id" extra, and loadMembers posts its stored
 * member ids for details under the tag "group_list_detail". The reply reaches onEventMainThread,
 * which replaces friends and calls showMembers to put the current user first and build a new
 * adapter. Removals post under "group_delete_member", and a picker result code of 2 schedules a
 * reload.
 */
package com.dalriren.vrmeet.activity.meeting;

import android.content.Intent;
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
import com.dalriren.vrmeet.entity.FriendDetailsBean;
import com.dalriren.vrmeet.entity.GroupListBean;
import com.dalriren.vrmeet.entity.GroupMemberBean;
import com.dalriren.vrmeet.utils.CollectionUtils;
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

/**
 * Requests sent with loadSimplyData come back in onEventMainThread, matched by the tag string
 * passed as the fourth argument.
 */
public class GroupDetailsActivity extends BaseDataActivity {

    @BindView(R.id.tv_topbar_title)
    TextView mTvTitle;
    @BindView(R.id.ngv_group_user)
    NoScrollGridView ngvGroupUser;
    @BindView(R.id.ps_group_scrollview)
    PullToRefreshScrollView mGrouprScrollview;
    /**
     * Stays null until the first successful member-detail reply reaches showMembers, and each
     * later reply swaps in a new adapter.
     */
    CommonAdapter adapter;
    /**
     * Set from the "group_id" extra in loadGroup; loadMembers and deleteMembers both depend on it.
     */
    String groupId = "";
    /**
     * Toggled by the delete icon; while true, grid taps remove members instead of opening a
     * profile, and each non-self cell shows its delete mark.
     */
    boolean deleteMode = false;
    /**
     * The list the adapter is built over: each detail reply replaces it, showMembers reorders it
     * in place, and a delete tap shrinks it in place.
     */
    List<FriendDetailsBean> friends = new ArrayList<>();
    @BindView(R.id.ll_create_meet_member)
    LinearLayout llCreateMeetMember;

    private GroupListBean group;
    /**
     * Refilled from friends each time the add icon is tapped and handed to the picker.
     */
    private List<String> selectedIds = new ArrayList<>();
    /**
     * Rebuilt from the local member rows on every loadMembers call and sent as the batch-detail
     * request body.
     */
    private List<String> memberIds = new ArrayList<>();   //需要展示的用户信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_details);
        ButterKnife.bind(this);
        // Order matters: loadGroup sets groupId, which loadMembers needs to find the group row.
        loadGroup();
        loadMembers();
    }

    //初始化群组信息
    private void loadGroup() {
        setupListeners();
        groupId = getIntent().getStringExtra("group_id");
        // The local row supplies the plain title shown until member details arrive and a count is
        // appended.
        group = GreenDaoDataUtils.getInstance().queryGroupById(groupId);
        mTvTitle.setText(group.getName());
    }

    //下拉刷新及成员点击
    private void setupListeners() {
        // Only the pull-down gesture is enabled, so onPullUpToRefresh is left empty.
        mGrouprScrollview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mGrouprScrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Starts a new detail request; the grid changes only later, when the reply
                // arrives.
                loadMembers();
                mGrouprScrollview.f();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }
        });

        ngvGroupUser.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Sends a one-element id list to the server and drops the row locally at once,
                // before any reply comes back.
                if (deleteMode) {                   //删除用户群组
                    // Tapping your own cell in delete mode does nothing.
                    if (!((FriendDetailsBean) adapter.getItem(position)).getId().equals(UserModel.getMine().getId())) {
                        List<String> list = new ArrayList<>();
                        list.add(((FriendDetailsBean) adapter.getItem(position)).getId());
                        deleteMembers(groupId, list);                  //进行删除
                        // The later "group_delete_member" reply only redraws and retitles, because
                        // the row is already gone from friends here.
                        friends.remove(position);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // Outside delete mode a tap opens the member's profile, passing the tag as the
                    // string "2".
                    Intent intent = new Intent(GroupDetailsActivity.this, UserInfoActivity.class);
                    intent.putExtra("tag", "2");
                    intent.putExtra("friend_id", ((FriendDetailsBean) adapter.getItem(position)).getId());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 移除群组成员
     *
     * @param memberGroupId 群组ID
     * @param memberIds     成员ID
     */
    private void deleteMembers(String memberGroupId, List<String> memberIds) {
        // The body is a JSON object with the keys memberGroupId and memberIds, for example group
        // "g1" with ids ["u7"]; no reply type is given, so only the head code is read back.
        Map<String, Object> postDates = new HashMap<>();
        postDates.put("memberGroupId", memberGroupId);
        postDates.put("memberIds", memberIds);
        loadSimplyData(this, "https://api.meeting.example/api/memberGroupMember/delete",
                JSON.toJSON(postDates).toString(), "group_delete_member", null);
    }


    /**
     * 通过群成员信息，查找出每个群成员的具体好友信息
     */
    final void loadMembers() {
        // The group row is read again each time, so a pull-to-refresh or a return from the picker
        // sees the current local membership.
        group = GreenDaoDataUtils.getInstance().queryGroupById(groupId);
        List<GroupMemberBean> groupMemberBeanList = GreenDaoDataUtils.getInstance().queryMemberList(group.getId());
        // memberIds is reused rather than reallocated, so it is emptied first; otherwise each
        // refresh would send the previous ids again.
        if (memberIds != null && memberIds.size() > 0) {
            memberIds.clear();
        }
        // If the local store holds no member rows, an empty id array is still posted.
        for (GroupMemberBean member : groupMemberBeanList) {
            memberIds.add(member.getMemberId());
        }
        //批量获取群成员详情
        Type type = new TypeToken<BaseBodyBean<FriendDetailsBean>>() {
        }.getType();
        Map<String, Object> postDates = new HashMap<>();
        postDates.put("memberIds", memberIds);
        loadSimplyData(this, "https://api.meeting.example/api/member/batch/detail", JSON.toJSON(postDates).toString(),
                "group_list_detail", type);
    }

    @Override
    public void onEventMainThread(BaseBean bean) {
        super.onEventMainThread(bean);
        // Tags other than these two fall through both cases after the base class has handled the
        // event.
        switch (bean.getEventTag()) {
            case "group_list_detail":
                // Success means the head code's string form equals "200"; any other code shows the
                // server message as a toast.
                if (bean.getHeadBaseBean().getCode().toString().equals("200")) {
                    friends = ((BaseBodyBean) bean).getBody();
                    // Example: a group named "Team" with three returned members is titled "Team
                    // (3)".
                    mTvTitle.setText(group.getName() + " (" + friends.size() + ")");
                    showMembers();
                } else {//获取失败
                    ToastUtils.toast(bean.getHeadBaseBean().getMsg().toString());
                }
                break;
            case "group_delete_member":
                if (bean.getHeadBaseBean().getCode().toString().equals("200")) {
                    ToastUtils.toast("删除成功");
                    // Broadcast locally so any receiver registered for this action can react to
                    // the membership change.
                    Intent intent = new Intent(" com.dalriren.vrmeet.activity.meeting.GroupDetailsActivity");
                    LocalBroadcastManager.getInstance(GroupDetailsActivity.this).sendBroadcast(intent);
                    // The count in the title comes from the adapter, not from friends.
                    adapter.notifyDataSetChanged();
                    mTvTitle.setText(group.getName() + " (" + adapter.getCount() + ")");
                } else {
                    ToastUtils.toast(bean.getHeadBaseBean().getMsg());
                }
                break;
        }
    }

    @OnClick({R.id.img_topbar_back, R.id.iv_group_add, R.id.iv_group_delete, R.id.ll_create_meet_member})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_topbar_back:
                finish();
                break;
            case R.id.iv_group_add:     //添加好友
                // Current member ids go to the picker as "member_gray".
                selectedIds.clear();
                for (FriendDetailsBean bean : friends) {
                    selectedIds.add((bean.getId()));
                }
                // Request code 1 is not checked on return; onActivityResult looks only at the
                // result code.
                Intent intent = new Intent(this, SelectFriendActivity.class);
                intent.putExtra("tag", 2);
                intent.putExtra("group_id", groupId);
                intent.putExtra("member_gray", (Serializable) selectedIds);
                startActivityForResult(intent, 1);
                break;
            case R.id.iv_group_delete:
                // Each tap flips deleteMode, and redrawing lets convert show or hide the delete
                // marks; the null check covers taps made before any member list has loaded.
                if (deleteMode) {
                    deleteMode = false;
                } else {
                    deleteMode = true;
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.ll_create_meet_member:
                // Hands the whole displayed list to the meeting screen, with the current user
                // first and isOpen set to 0.
                startActivity(new Intent(this, CreateMeetingActivity.class).putExtra("member_list",(Serializable)friends).putExtra("isOpen",0));
                break;
        }
    }

    private void showMembers() {
        // index_me stays 0 when the current user is not in the list, so the remove and insert
        // below put element 0 back where it was. Example: ids [a, me, b] give index_me 1 and the
        // order [me, a, b].
        int index_me = 0;
        for (int i = 0; i < friends.size(); i++) {
            if (UserModel.getMine().getId().equals(friends.get(i).getId())) {
                index_me = i;
            }
        }
        // The emptiness check keeps remove(0) from running on an empty list, where it would throw.
        if (!friends.isEmpty()) {
            FriendDetailsBean me = friends.remove(index_me);   //把自己移到第一位
            friends.add(0, me);
        }
        // A new adapter is built on every successful reply, which discards the previous one.
        adapter = new CommonAdapter<FriendDetailsBean>(this, R.layout.item_group_user, friends) {
            @Override
            protected void convert(ViewHolder viewHolder, FriendDetailsBean item, int position) {
                // A member found in the local friend table shows its nickname, except the current
                // user, who shows their own real name; a member not found there shows the real
                // name from the server reply.
                FriendDetailsBean friend = GreenDaoDataUtils.getInstance().queryFriendById(item.getId());
                if (friend != null) {
                    if (item.getId().toString().equals(UserModel.getMine().getId())) {
                        viewHolder.setText(R.id.tv_user_name, UserModel.getMine().getRealName());
                    } else {
                        viewHolder.setText(R.id.tv_user_name, friend.getNickName());
                    }
                } else {
                    viewHolder.setText(R.id.tv_user_name, item.getRealName());
                }

                ImageView iv_user_head = viewHolder.getView(R.id.iv_user_head);
                // The avatar is loaded as a circle, with the default user image resource passed
                // along.
                GlideUtils.getInstance().LoadContextCircleBitmap(GroupDetailsActivity.this,
                        item.getHeadImg(), iv_user_head, R.mipmap.img_user_default);
                ImageView ivDelete = viewHolder.getView(R.id.iv_user_delete);
                ImageView img_me = viewHolder.getView(R.id.iv_user_create);
                // The iv_user_create marker appears only on the current user's cell.
                if (UserModel.getMine().getId().equals(item.getId())) {
                    img_me.setVisibility(View.VISIBLE);
                } else {
                    img_me.setVisibility(View.GONE);
                }
                // The delete mark shows only in delete mode and never on the current user's cell,
                // matching the tap rule in the item-click listener.
                if (deleteMode) {
                    if (UserModel.getMine().getId().equals(item.getId())) {   //自己不需要显示删除
                        ivDelete.setVisibility(View.GONE);
                    } else {
                        ivDelete.setVisibility(View.VISIBLE);
                    }
                } else {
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
        // The switch is on resultCode, not requestCode; only 2 triggers a reload, and any other
        // result leaves the grid as it is.
        switch (resultCode) {
            case 2:           //改变群成员后，自动刷新列表
                // The reload runs 2000 ms later through a Handler on the thread calling
                // onActivityResult, which is the main thread.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMembers();
                    }
                }, 2000);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 查找出用户的好友信息
     *
     * @param friendIds 已有的好友列表
     * @param members   群成员
     */
    private List<FriendDetailsBean> buildFriendList(List<FriendDetailsBean> friendIds, List<GroupMemberBean> members) {
        // Looks up local company-contact rows for the given members and copies each one field by
        // field into a FriendDetailsBean appended to friendIds, so the caller's list is changed in
        // place.
        List<FirmFriendDetailsBean> firmFriendDetailsBeens = GreenDaoDataUtils.getInstance().firmFriendListByIds(members);
        for (FirmFriendDetailsBean firmFriendDetailsBean : firmFriendDetailsBeens) {
            FriendDetailsBean fm = new FriendDetailsBean();
            fm.setId(firmFriendDetailsBean.getId());
            fm.setRealName(firmFriendDetailsBean.getRealName());
            fm.setMobile(firmFriendDetailsBean.getMobile());
            fm.setHeadImg(firmFriendDetailsBean.getHeadImg());
            fm.setPosition(firmFriendDetailsBean.getPosition());
            fm.setUserType(firmFriendDetailsBean.getUserType());
            fm.setVersionNo(firmFriendDetailsBean.getVersionNo());
            fm.setBindWx(firmFriendDetailsBean.getBindWx());
            fm.setCompanyGroupId(firmFriendDetailsBean.getCompanyGroupId());
            fm.setCompanyGroupName(firmFriendDetailsBean.getCompanyGroupName());
            fm.setSortLetters(firmFriendDetailsBean.getSortLetters());
            friendIds.add(fm);
        }
        // The local reference is replaced by whatever CollectionUtils returns, so callers must use
        // the returned list.
        friendIds = CollectionUtils.removeDuplicate(friendIds);
        friendIds = CollectionUtils.removeMine(friendIds);
        return friendIds;
    }
}
