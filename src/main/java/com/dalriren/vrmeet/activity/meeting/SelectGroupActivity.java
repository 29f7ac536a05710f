/*
 * An Android screen that lets the user pick a company group or one of their own groups and then
 * opens SelectGroupMemberActivity for it. onCreate reads the "tag" and "ispay" extras and starts
 * two requests. Each loadSimplyData call is given an event tag string, and onEventMainThread uses
 * that string to handle the reply. The "group_list" reply saves the groups to GreenDao, reads them
 * back into localGroups and requests all their members. Once those members are saved, the list is
 * drawn. The "firm_group_list_id" reply shows the company group row and fetches that group's
 * members into GreenDao. The search box refilters localGroups on every text change.
 */
package com.dalriren.vrmeet.activity.meeting;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.reflect.TypeToken;
import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.base.BaseDataActivity;
import com.dalriren.vrmeet.bean.base.BaseBean;
import com.dalriren.vrmeet.bean.base.BaseBodyBean;
import com.dalriren.vrmeet.bean.login.UserModel;
import com.dalriren.vrmeet.bean.newmine.FirmGroupBean;
import com.dalriren.vrmeet.entity.FirmGroupListBean;
import com.dalriren.vrmeet.entity.GroupListBean;
import com.dalriren.vrmeet.entity.GroupMemberBean;
import com.dalriren.vrmeet.utils.ToastUtils;
import com.dalriren.vrmeet.utils.greendaoUtils.GreenDaoDataUtils;
import com.dalriren.vrmeet.widget.NoScrollListView;
import com.dalriren.vrmeet.widget.SearchView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectGroupActivity extends BaseDataActivity {
    @BindView(R.id.img_topbar_back)
    ImageView imgTopbarBack;
    @BindView(R.id.ll_firm_group)
    LinearLayout llFirmGroup;
    @BindView(R.id.ed_sear)
    SearchView mClearEditText;
    @BindView(R.id.tv_topbar_title)
    TextView tvTopbarTitle;
    @BindView(R.id.nl_group_listview)
    NoScrollListView mNlGroupListview;
    @BindView(R.id.tv_firm_group_name)
    TextView tvFirmGroupName;
    @BindView(R.id.tv_firm_group_count)
    TextView tvFirmGroupCount;
    @BindView(R.id.tv_no_group_list)
    TextView tvNoGroupList;
    /**
     * Replaced with a new adapter on every showGroups call, so it always wraps the list that is on
     * screen.
     */
    private CommonAdapter groupAdapter;
    /**
     * First entry of the company group reply, or null when that reply has no entries.
     */
    private FirmGroupBean firmGroup = null;
    /**
     * Body of the latest successful "group_list" reply.
     */
    private List<GroupListBean> remoteGroups = new ArrayList<>();
    /**
     * Groups read back from GreenDao after saving. Both the list and the search filter read from
     * this.
     */
    List<GroupListBean> localGroups = new ArrayList<>();
    private List<GroupMemberBean> groupMembers = new ArrayList<>();
    /**
     * Ids of remoteGroups, sent together as memberGroupIds so that all members come back in one
     * request.
     */
    private List<String> groupIds = new ArrayList<>();
    private String keyword = "";
    private List<FirmGroupListBean> firmGroupMembers = new ArrayList<>();
    /**
     * tag and payFlag are not used here; they are forwarded unchanged to
     * SelectGroupMemberActivity.
     */
    int tag = 0;
    String payFlag = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_group);
        // The views must be bound before any reply arrives, because the event handlers write to
        // llFirmGroup, the text views and the list.
        ButterKnife.bind(this);
        tag = getIntent().getIntExtra("tag", 0);
        payFlag = getIntent().getStringExtra("ispay");
        loadFirmGroup();
        initView();
        loadGroupList();
    }

    private void initView() {
        tvTopbarTitle.setText("选择群组");
        mNlGroupListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent selectGroupMember = new Intent(SelectGroupActivity.this,
                        SelectGroupMemberActivity.class);
                // getItemAtPosition reads from the current adapter, which may hold a filtered
                // list, so the id belongs to the row that was tapped.
                selectGroupMember.putExtra("group_id", ((GroupListBean) adapterView.getItemAtPosition(i)).getId());
                selectGroupMember.putExtra("tag", tag);
                selectGroupMember.putExtra("ispay", payFlag);
                // flag 1 tells the next screen that group_id is a self-built group; the company
                // group row sends 0.
                selectGroupMember.putExtra("flag", 1);//1是群组
                startActivity(selectGroupMember);
            }
        });
        mClearEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // 当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                filterGroups(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick({R.id.img_topbar_back, R.id.ll_firm_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_topbar_back:
                finish();
                break;
            case R.id.ll_firm_group:
                Intent selectGroupMember = new Intent(this,
                        SelectGroupMemberActivity.class);
                // The company group row sends the current user's id as group_id, not the company
                // group's id.
                selectGroupMember.putExtra("group_id", UserModel.getMine().getId().toString());
                selectGroupMember.putExtra("tag", tag);
                selectGroupMember.putExtra("ispay", payFlag);
                selectGroupMember.putExtra("flag", 0);//企业群组
                startActivity(selectGroupMember);
                break;
        }
    }

    //获取企业群组
    private void loadFirmGroup() {
        Type type = new TypeToken<BaseBodyBean<FirmGroupBean>>() {
        }.getType();
        // Sent as a form map; loadGroupMembers uses the overload that takes a JSON body string
        // instead.
        Map<String, String> map = new HashMap<>();
        map.put("memberId", UserModel.getMine().getId());
        loadSimplyData(this, 1, "https://api.conference.example/api/companyGroup/list", map,
                "firm_group_list_id", type);
    }

    //获取自建群组
    private void loadGroupList() {
        Type type = new TypeToken<BaseBodyBean<GroupListBean>>() {
        }.getType();
        loadSimplyData(this, 1, "https://api.conference.example/api/memberGroup/list", null,
                "group_list", type);
    }

    //获取所有的群组成员
    private void loadGroupMembers() {
        Type type = new TypeToken<BaseBodyBean<GroupMemberBean>>() {
        }.getType();
        // The value is a list, so the JSON body carries memberGroupIds as an array of all ids in
        // groupIds.
        Map map = new HashMap();
        map.put("memberGroupIds", groupIds);
        String requestBody = JSON.toJSON(map).toString();
        loadSimplyData(this, "https://api.conference.example/api/memberGroupMember/batch/list", requestBody,
                "group_detail_list", type);
    }

    //获取企业群组成员详情
    private void loadFirmGroupDetail(String companyGroupId) {
        if (UserModel.getFirm() != null) {
            Type type = new TypeToken<BaseBodyBean<FirmGroupListBean>>() {
            }.getType();
            Map<String, String> map = new HashMap<>();
            map.put("companyGroupId", companyGroupId);
            loadSimplyData(this, 1, "https://api.conference.example/api/companyGroupMember/list", map,
                    "firm_group_detail", type);
        }
    }

    @Override
    public void onEventMainThread(BaseBean bean) {
        super.onEventMainThread(bean);
        switch (bean.getEventTag()) {
            case "group_list":
                // The response code is compared as the string "200"; any other code shows the
                // server message as a toast.
                if (bean.getHeadBaseBean().getCode().toString().equals("200")) {
                    remoteGroups = ((BaseBodyBean<GroupListBean>) bean).getBody();
                    // An empty reply leaves groupIds, localGroups and the screen as they were, and
                    // no member request is sent.
                    if (remoteGroups.size() > 0) {
                        if (groupIds != null) {
                            groupIds.clear();
                        }
                        for (GroupListBean tongXunLuGroup : remoteGroups) {
                            groupIds.add(tongXunLuGroup.getId());
                        }
                        // Every local group is deleted before the insert, so the table holds only
                        // the groups in this reply.
                        GreenDaoDataUtils.getInstance().deleteGroupAll();
                        GreenDaoDataUtils.getInstance().insertGroupList(remoteGroups);//保存到本地
                        //从GreenDao获取群组列表展示
                        localGroups = GreenDaoDataUtils.getInstance().queryGroupAll();
                        //获取所有群的所有群组成员信息
                        loadGroupMembers();
                    }
                } else {
                    ToastUtils.toast(bean.getHeadBaseBean().getMsg().toString());
                }
                break;
            case "group_detail_list":
                if (bean.getHeadBaseBean().getCode().toString().equals("200")) {
                    groupMembers = ((BaseBodyBean<GroupMemberBean>) bean).getBody();
                    // Deleting everything first means the member table holds only the members of
                    // the groups just fetched.
                    GreenDaoDataUtils.getInstance().deleteGroupMemberAll();
                    GreenDaoDataUtils.getInstance().insertGroupMemberList(groupMembers);
                    // Shows every group in localGroups; text already typed in the search box does
                    // not filter it.
                    showGroups(localGroups);
                }
                break;
            case "firm_group_list_id":
                if (bean.getHeadBaseBean().getCode().toString().equals("200")) {
                    List<FirmGroupBean> firmGroups = ((BaseBodyBean<FirmGroupBean>) bean).getBody();
                    // Only the first company group is used. For example, a reply with two entries
                    // shows and stores only the first.
                    firmGroup = firmGroups != null && firmGroups.size() > 0 ? firmGroups.get(0) : null;
                    if (firmGroup != null) {
                        // Stored on UserModel so that loadFirmGroupDetail's getFirm check passes
                        // and other screens can read it.
                        UserModel.setFirm(firmGroup);
                        loadFirmGroupDetail(firmGroup.getId());
                        llFirmGroup.setVisibility(View.VISIBLE);
                        tvFirmGroupName.setText(firmGroup.getName().toString());
                    } else {
                        // With no company group the row stays hidden, and no member request is
                        // made.
                        llFirmGroup.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtils.toast(bean.getHeadBaseBean().getMsg().toString());
                }
                break;
            case "firm_group_detail":
                if (bean.getHeadBaseBean().getCode().toString().equals("200")) {
                    firmGroupMembers = ((BaseBodyBean<FirmGroupListBean>) bean).getBody();
                    // Clears the local company member table and refills it from this reply.
                    // Nothing on this screen is redrawn.
                    GreenDaoDataUtils.getInstance().deleteFirmGroupAll();
                    GreenDaoDataUtils.getInstance().insertFirmGroupMemberList(firmGroupMembers);
                } else {
                    ToastUtils.toast(bean.getHeadBaseBean().getMsg().toString());
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds a new adapter that wraps the given list. setEmptyView makes tvNoGroupList appear in
     * place of the list when that list is empty.
     */
    private void showGroups(List<GroupListBean> localGroups) {
        groupAdapter = new CommonAdapter<GroupListBean>(this,
                R.layout.item_group_list, localGroups) {
            @Override
            protected void convert(ViewHolder viewHolder, GroupListBean groupBean, int position) {
                viewHolder.setText(R.id.tv_group_name, groupBean.getName());
                GreenDaoDataUtils.getInstance().queryMemberList(groupBean.getId()).size();
            }
        };
        mNlGroupListview.setAdapter(groupAdapter);
        mNlGroupListview.setEmptyView(tvNoGroupList);
        groupAdapter.notifyDataSetChanged();
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     */
    final void filterGroups(String keyword) {
        List<GroupListBean> filterGroups = new ArrayList<>();
        // An empty keyword shows localGroups itself, not a copy.
        if (TextUtils.isEmpty(keyword)) {
            filterGroups = localGroups;
        } else {
            filterGroups.clear();
            for (GroupListBean groupListBean : localGroups) {
                // The match is a case-sensitive substring test on the name. For example, "Dev"
                // matches "Dev Team" and "iOS Dev" but not "dev ops".
                if (groupListBean.getName().indexOf(keyword.toString()) != -1) {
                    filterGroups.add(groupListBean);
                }
            }
        }
        if (filterGroups != null) {
            showGroups(filterGroups);
        }
    }

}
