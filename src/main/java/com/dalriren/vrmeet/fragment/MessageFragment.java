/*
 * Shows the user's groups as a searchable, pull-to-refresh list plus one company-group row, and
 * lets the user open, rename, leave or delete them. Each request goes through loadSimplyData with
 * an event tag, and its reply comes back to onEventMainThread, which switches on that tag. A group
 * list reply stores the groups in the local database and then asks for all their members in one
 * batch request. The list is drawn only when that member reply arrives, so the member counts read
 * from the database are current. Without a network the stored groups are drawn at once and nothing
 * is requested.
 */
package com.dalriren.vrmeet.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.activity.meeting.CreateGroupActivity;
import com.dalriren.vrmeet.activity.meeting.FirmGroupDetailsActivity;
import com.dalriren.vrmeet.activity.meeting.GroupDetailsActivity;
import com.dalriren.vrmeet.activity.meeting.UpdateGroupNameActivity;
import com.dalriren.vrmeet.base.BaseDataFragment;
import com.dalriren.vrmeet.bean.base.BaseBean;
import com.dalriren.vrmeet.bean.base.BaseBodyBean;
import com.dalriren.vrmeet.bean.login.UserModel;
import com.dalriren.vrmeet.bean.newmine.FirmGroupBean;
import com.dalriren.vrmeet.entity.FirmGroupListBean;
import com.dalriren.vrmeet.entity.GroupListBean;
import com.dalriren.vrmeet.entity.GroupMemberBean;
import com.dalriren.vrmeet.utils.NetWorkStateUtils;
import com.dalriren.vrmeet.utils.ToastUtils;
import com.dalriren.vrmeet.utils.greendaoUtils.GreenDaoDataUtils;
import com.dalriren.vrmeet.widget.GroupPopupWindow;
import com.dalriren.vrmeet.widget.NoScrollListView;
import com.dalriren.vrmeet.widget.SearchView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageFragment extends BaseDataFragment  {
    @BindView(R.id.meetbar_scrollview)
    PullToRefreshScrollView mGrouprScrollview;
    @BindView(R.id.ed_sear)
    SearchView mClearEditText;
    @BindView(R.id.nl_group_listview)
    NoScrollListView mNlGroupListview;

    Unbinder unbinder;
    @BindView(R.id.img_topbar_back)
    ImageView imgTopbarBack;
    @BindView(R.id.tv_topbar_title)
    TextView tvTopbarTitle;
    @BindView(R.id.iv_topbar_right)
    ImageView ivTopbarRight;
    @BindView(R.id.ll_firm_group)
    LinearLayout llFirmGroup;
    @BindView(R.id.tv_firm_group_name)
    TextView tvFirmGroupName;
    @BindView(R.id.tv_firm_group_count)
    TextView tvFirmGroupCount;
    @BindView(R.id.tv_no_group_list)
    TextView tvNoGroupList;

    /**
     * Rebuilt on every showGroups call; delete_group notifies whichever adapter was built last.
     */
    private CommonAdapter adapter;
    /**
     * Body of the last group list reply; it is replaced on each reply, not merged.
     */
    private List<GroupListBean> fetchedGroups = new ArrayList<>();
    /**
     * Groups as read back from the local database after the last list reply, or at start when
     * offline; filterGroups searches this list.
     */
    List<GroupListBean> groups = new ArrayList<>();
    private List<GroupMemberBean> groupMembers = new ArrayList<>();
    /**
     * Ids from the last group list reply, sent as memberGroupIds in the batch member request.
     */
    private List<String> groupIds = new ArrayList<>();
    private List<FirmGroupListBean> firmGroupMembers = new ArrayList<>();
    private BroadcastReceiver refreshReceiver;
    /**
     * Company group from the last successful reply, or null when that reply's body was empty.
     */
    private FirmGroupBean firmGroup = null;

    /**
     * Member id of the company member flagged isSuper "1"; it is compared with the current user
     * before leaving the company group.
     */
    String adminMemberId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Any matching local broadcast reloads the group list; this receiver is unregistered in
        // onDestroy.
        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                loadGroupList();
            }
        };
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(
                refreshReceiver, new IntentFilter(" com.dalriren.vrmeet.activity.meeting.GroupDetailsActivity") );

        View view = inflater.inflate(R.layout.fragment_message, container, false);
        // Views must be bound before initView and the loads, because both touch the bound fields.
        ButterKnife.bind(this, view);
        initView();
        if (!NetWorkStateUtils.isNetWorkStateUtils(mActivity)) {//无网络
            groups = GreenDaoDataUtils.getInstance().queryGroupAll();
            showGroups(groups);
        } else {
            loadGroupList();
            loadFirmGroup();
        }
        return view;
    }
    /**
     * The search box redraws the list on each keystroke, and a long press on the company row opens
     * the popup in company mode.
     */
    private void initView() {
        imgTopbarBack.setVisibility(View.GONE);
        tvTopbarTitle.setText("群组");
        ivTopbarRight.setVisibility(View.VISIBLE);
        ivTopbarRight.setImageResource(R.mipmap.icon_group_page_add);
        initListeners();
        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterGroups(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        llFirmGroup.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // popupClickListener reads firmMode to send a quit request instead of a delete.
                firmMode = true;
                popupWindow = new GroupPopupWindow(mActivity, popupClickListener, firmMode);
                // The popup is anchored to a view looked up in the host activity, so that
                // activity's layout must contain ly_user_daloglayouts.
                popupWindow.showAtLocation((View) mActivity.findViewById(R.id.ly_user_daloglayouts), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                return true;
            }
        });
    }

    private void initListeners() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mGrouprScrollview.g();
            }
        }, 200);

        // Only a pull from the top is enabled, so onPullUpToRefresh is left empty.
        mGrouprScrollview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mGrouprScrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Both lists are requested again; their replies arrive later through
                // onEventMainThread.
                loadGroupList();
                loadFirmGroup();
                mGrouprScrollview.f();
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            }
        });

        mNlGroupListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mActivity, GroupDetailsActivity.class);
                // the adapter may hold a filtered list, so read the clicked item from it
                intent.putExtra("group_id", ((GroupListBean) parent.getItemAtPosition(position)).getId());
                startActivity(intent);
            }
        });

        mNlGroupListview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                firmMode = false;
                // Stored for popupClickListener, which uses it to rename or delete this group.
                selectedGroupId = ((GroupListBean) parent.getItemAtPosition(position)).getId();
                popupWindow = new GroupPopupWindow(mActivity, popupClickListener, firmMode);
                popupWindow.showAtLocation((View) mActivity.findViewById(R.id.ly_user_daloglayouts), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                return true;
            }
        });

    }

    @OnClick({R.id.iv_topbar_right, R.id.ll_firm_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_topbar_right://创建群组
                startActivity(new Intent(getActivity(), CreateGroupActivity.class));
                break;
            case R.id.ll_firm_group:
                Intent intent = new Intent(mActivity, FirmGroupDetailsActivity.class);
                // firmGroup is set only by a successful company reply with a non-empty body, and
                // the row is shown only in that case.
                intent.putExtra("group_id", firmGroup.getId());
                startActivity(intent);
                break;
        }
    }

    /**
     * The reply is handled under tab_group_list, which then sends the member request.
     */
    final void loadGroupList() {
        Type beanType = new TypeToken<BaseBodyBean<GroupListBean>>(){}.getType();
        loadSimplyData(mActivity, 1, "https://api.meeting.example/api/memberGroup/list", null,
                "tab_group_list", beanType);
    }

    /**
     * Sends every id in groupIds in one JSON body, e.g. ids a and b give
     * {"memberGroupIds":["a","b"]}; groupIds must already hold the ids from a list reply.
     */
    private void loadGroupMembers() {
        Type beanType = new TypeToken<BaseBodyBean<GroupMemberBean>>(){}.getType();
        Map<String, Object> map = new HashMap<>();
        map.put("memberGroupIds", groupIds);
        loadSimplyData(mActivity, "https://api.meeting.example/api/memberGroupMember/batch/list", JSON.toJSON(map).toString(),
                "group_detail_list", beanType);
    }

    /**
     * The reply is handled under delete_group, which reloads the list on success.
     */
    private void deleteGroup(String groupId) {
        Map<String, String> map = new HashMap<>();
        map.put("id", groupId);
        loadSimplyData(mActivity, 2, "https://api.meeting.example/api/memberGroup/delete", map,
                "delete_group", null);
    }

    /**
     * Sends the current user's id as memberId; the reply is handled under firm_group_list_id.
     */
    final void loadFirmGroup() {
        Type beanType = new TypeToken<BaseBodyBean<FirmGroupBean>>(){}.getType();
        Map<String, String> map = new HashMap<>();
        map.put("memberId", UserModel.getMine().getId());
        loadSimplyData(mActivity, 1, "https://api.meeting.example/api/companyGroup/list",
                map, "firm_group_list_id", beanType);
    }

    private void loadFirmGroupMembers(String groupId) {
        Type beanType = new TypeToken<BaseBodyBean<FirmGroupListBean>>(){}.getType();
        Map<String, String> map = new HashMap<>();
        map.put("companyGroupId", groupId);
        loadSimplyData(mActivity, 1, "https://api.meeting.example/api/companyGroupMember/list",
                map, "firm_group_detail", beanType);
    }

    /**
     * Sends no parameters; on success the company group is requested again, and an empty reply
     * then hides the row.
     */
    final void quitFirmGroup() {
        loadSimplyData(mActivity, 1, "https://api.meeting.example/api/companyGroup/quit",
                null, "exit_firm_group", null);
    }


    @Override
    public void onEventMainThread(BaseBean baseBean) {
        // Most cases treat a head code of "200" as success and otherwise show the server's message
        // as a toast; group_detail_list has no failure branch.
        super.onEventMainThread(baseBean);
        switch (baseBean.getEventTag()) {
            case "firm_group_list_id":
                if (baseBean.getHeadBaseBean().getCode().toString().equals("200")) {
                    BaseBodyBean responseBean = (BaseBodyBean) baseBean;
                    // Only the first company group in the body is used; an empty body (no company,
                    // e.g. after quitting) hides the row.
                    firmGroup = responseBean.getBody().isEmpty() ? null : ((FirmGroupBean)responseBean.getBody().get(0));
                    if (firmGroup != null) {
                        UserModel.setFirm(firmGroup);
                        // Members are fetched only when a company group exists, and their reply
                        // sets adminMemberId.
                        loadFirmGroupMembers(firmGroup.getId());
                        llFirmGroup.setVisibility(View.VISIBLE);
                        String groupName = firmGroup.getName().toString();
                        // Names longer than 20 characters are cut to 17 plus "..", so a
                        // 25-character name shows as 19 characters, while a 20-character name is
                        // kept whole.
                        if (groupName.length() > 20) {
                            groupName = groupName.substring(0, 17) + "..";
                        }
                        tvFirmGroupName.setText(groupName);
                    } else {
                        llFirmGroup.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtils.toast(baseBean.getHeadBaseBean().getMsg().toString());
                }
                break;
            case "firm_group_detail":
                if (baseBean.getHeadBaseBean().getCode().toString().equals("200")) {
                    BaseBodyBean responseBean = (BaseBodyBean) baseBean;
                    firmGroupMembers = responseBean.getBody();
                    for (FirmGroupListBean firmGroupListBean: firmGroupMembers) {
                        // If several members are flagged, the last one in the reply wins.
                        if (firmGroupListBean.getIsSuper().equals("1"))
                            adminMemberId = firmGroupListBean.getMemberId();
                    }
                    // Stored company members are replaced wholesale, not merged.
                    GreenDaoDataUtils.getInstance().deleteFirmGroupAll();
                    GreenDaoDataUtils.getInstance().insertFirmGroupMemberList(firmGroupMembers);
                } else {
                    ToastUtils.toast(baseBean.getHeadBaseBean().getMsg().toString());
                }
                break;
            case "exit_firm_group":
                if (baseBean.getHeadBaseBean().getCode().toString().equals("200")) {
                    // Requesting the company group again updates the row after leaving.
                    loadFirmGroup();
                    ToastUtils.toast("删除成功");
                } else {
                    ToastUtils.toast(baseBean.getHeadBaseBean().getMsg().toString());
                }
                break;
            case "tab_group_list":
                if (baseBean.getHeadBaseBean().getCode().toString().equals("200")) {
                    BaseBodyBean responseBean = (BaseBodyBean) baseBean;
                    if (fetchedGroups != null)
                        fetchedGroups.clear();

                    fetchedGroups = responseBean.getBody();
                    // An empty reply empties the local copy and the list.
                    if (fetchedGroups != null && !fetchedGroups.isEmpty() && fetchedGroups.get(0) != null) {
                        if (groupIds != null)
                            groupIds.clear();

                        for (GroupListBean group : fetchedGroups) {
                            groupIds.add(group.getId());
                        }

                        // Stored groups are replaced and then read back, so groups holds the
                        // database copy; drawing waits for the member reply.
                        GreenDaoDataUtils.getInstance().deleteGroupAll();
                        GreenDaoDataUtils.getInstance().insertGroupList(fetchedGroups);

                        groups = GreenDaoDataUtils.getInstance().queryGroupAll();
                        loadGroupMembers();
                    } else {
                        GreenDaoDataUtils.getInstance().deleteGroupAll();
                        groups = new ArrayList<>();
                        showGroups(groups);
                    }

                } else {
                    ToastUtils.toast(baseBean.getHeadBaseBean().getMsg().toString());
                }
                break;
            case "group_detail_list":
                if (baseBean.getHeadBaseBean().getCode().toString().equals("200")) {
                    BaseBodyBean responseBean = (BaseBodyBean) baseBean;
                    groupMembers = responseBean.getBody();

                    //保存群组成员数据
                    GreenDaoDataUtils.getInstance().deleteGroupMemberAll();
                    GreenDaoDataUtils.getInstance().insertGroupMemberList(groupMembers);

                    // groups was set by the list reply just before, and drawing it now lets each
                    // row count its members from the rows just stored.
                    showGroups(groups);
                }
                break;
            case "delete_group":
                if (baseBean.getHeadBaseBean().getCode().toString().equals("200")) {
                    ToastUtils.toast("删除成功");
                    // The last group leaves the screen at once; the refresh below confirms it.
                    if (groups.size() == 1)
                        groups.clear();
                    // adapter exists here because a delete can only start from a long press on a
                    // drawn row; with one group left the list empties now, otherwise the old rows
                    // stay until the refreshed list arrives.
                    adapter.notifyDataSetChanged();
                    loadGroupList();
                }else {
                    ToastUtils.toast(baseBean.getHeadBaseBean().getMsg().toString());
                }
                break;

            default:
                break;
        }
    }

    private void showGroups(List<GroupListBean> groups) {
        // Each row asks the database for its group's members, so its count reflects the last
        // stored member list rather than any field of the group.
        adapter = new CommonAdapter<GroupListBean>(getContext(), R.layout.item_group_list, groups) {
            @Override
            protected void convert(ViewHolder holder, GroupListBean groupListBean, int position) {
                holder.a(R.id.tv_group_name, groupListBean.getName());

                List<GroupMemberBean> groupMembers = GreenDaoDataUtils.getInstance().queryMemberList(groupListBean.getId());
                holder.a(R.id.tv_group_count, "(" + groupMembers.size() + ")");
            }
        };
        mNlGroupListview.setAdapter(adapter);
        // tvNoGroupList is shown in place of the list when the adapter has no rows.
        mNlGroupListview.setEmptyView(tvNoGroupList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Empty text shows all of groups; otherwise a case-sensitive substring match on the name is
     * used. If nothing matches, showGroups is not called and the rows already drawn stay on
     * screen. Example: with groups "Sales" and "Dev", "al" shows only "Sales", and "x" leaves the
     * display as it was.
     */
    final void filterGroups(String filterStr) {
        List<GroupListBean> filterGroups = new ArrayList<>();
        if (TextUtils.isEmpty(filterStr)){
            filterGroups = groups;
        }else{
            filterGroups.clear();
            for (GroupListBean group : groups) {
                if (group.getName().indexOf(filterStr.toString()) != -1) {
                    filterGroups.add(group);
                }
            }
        }
        if (filterGroups != null && filterGroups.size()>0) {
            showGroups(filterGroups);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreateView.
        LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(refreshReceiver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null)
            unbinder.unbind();
    }

    /**
     * Created by either long press and kept so popupClickListener can dismiss it.
     */
    GroupPopupWindow popupWindow;
    private String selectedGroupId = "";
    boolean firmMode = false;

    /**
     * The popup is dismissed before any action. In company mode, leaving is refused when the
     * current user is the recorded company admin, who is told to hand the role over first;
     * otherwise the quit request is sent. Outside company mode the selected group is deleted.
     */
    View.OnClickListener popupClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            popupWindow.dismiss();
            switch (v.getId()) {
                case R.id.item_details_1://修改群名
                    Intent intent = new Intent(mActivity, UpdateGroupNameActivity.class);
                    intent.putExtra("group_id", selectedGroupId);
                    startActivity(intent);
                    break;
                case R.id.item_details_2://退出群
                    if (firmMode) {
                        // adminMemberId stays empty until the company member list has arrived, so
                        // this check can block only after that reply.
                        if (adminMemberId.equals(UserModel.getMine().getId())) {
                            ToastUtils.showDiaLog2(mActivity, "您当前是公司群管理员，请先转让公司群管理员权限");
                            return;
                        }
                        quitFirmGroup();
                    } else {
                        deleteGroup(selectedGroupId);
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
