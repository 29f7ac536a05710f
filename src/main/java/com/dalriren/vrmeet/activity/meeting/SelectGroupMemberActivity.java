/*
 * Lets the user pick people from a group's member list and passes the picks back through the
 * shared MyApplication object. onCreate reads the earlier selection and grayed ids from the
 * application. loadGroupMembers then gathers member ids from the local database, for one group
 * when flag is 1 and otherwise from all company-group entries, and asks the server for their
 * details in one batch. The reply reaches onEventMainThread, where refreshMemberList prepares the
 * rows and builds the adapter. Clicks toggle selection under limits chosen by the "tag" extra, and
 * either top-bar button writes selectedList back to the application, broadcasts and finishes.
 */
package com.dalriren.vrmeet.activity.meeting;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.reflect.TypeToken;
import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.adapter.FriendDetailAdapter;
import com.dalriren.vrmeet.base.BaseDataActivity;
import com.dalriren.vrmeet.base.MyApplication;
import com.dalriren.vrmeet.bean.base.BaseBean;
import com.dalriren.vrmeet.bean.base.BaseBodyBean;
import com.dalriren.vrmeet.entity.FirmFriendDetailsBean;
import com.dalriren.vrmeet.entity.FirmGroupListBean;
import com.dalriren.vrmeet.entity.FriendDetailsBean;
import com.dalriren.vrmeet.entity.GroupListBean;
import com.dalriren.vrmeet.entity.GroupMemberBean;
import com.dalriren.vrmeet.utils.CollectionUtils;
import com.dalriren.vrmeet.utils.ToastUtils;
import com.dalriren.vrmeet.utils.greendaoUtils.GreenDaoDataUtils;
import com.dalriren.vrmeet.widget.MyMeetDialog;
import com.dalriren.vrmeet.widget.SearchView;
import com.dalriren.vrmeet.widget.contactlistview.CharacterParser;
import com.dalriren.vrmeet.widget.contactlistview.ChineseToEnglish;
import com.dalriren.vrmeet.widget.contactlistview.PinyinMineComparator;
import com.dalriren.vrmeet.widget.contactlistview.SideBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @功能： 选择群组联系人
 */
public class SelectGroupMemberActivity extends BaseDataActivity implements AdapterView.OnItemClickListener {

    /**
     * Shared state with other screens: mBaseSelectList carries the selection in and out, and
     * mBaseMemberGrayIds lists members to show grayed.
     */
    MyApplication application;

    @BindView(R.id.img_topbar_back)
    ImageView imgTopbarBack;
    @BindView(R.id.tv_topbar_right)
    TextView mTvRight;
    @BindView(R.id.tv_topbar_title)
    TextView mTvTitle;
    @BindView(R.id.et_friend_search)
    SearchView mEtSearch;
    @BindView(R.id.lv_friend_list)
    ListView mFriendListView;

    @BindView(R.id.sidrbar)
    SideBar sideBar;

    @BindView(R.id.dialog)
    TextView dialog;
    /**
     * Assigned only in refreshMemberList, and only when the batch reply held at least one member;
     * it stays null until then.
     */
    FriendDetailAdapter adapter;
    private GroupListBean group;

    /**
     * Read from the "flag" extra: 1 loads the members of the group groupId names, and any other
     * value loads every company-group entry.
     */
    private int flag = 0;
    private String groupId = "";
    private List<FirmGroupListBean> firmGroupList = new ArrayList<>();
    /**
     * Cleared and refilled on each load, so the batch request never carries ids from an earlier
     * load.
     */
    private List<String> memberIds = new ArrayList<>();
    /**
     * Replaced by the server reply and then sorted in place, both by refreshMemberList and by an
     * empty search filter.
     */
    private List<FriendDetailsBean> memberList = new ArrayList<FriendDetailsBean>();

    private List<FriendDetailsBean> selectedList = new ArrayList<FriendDetailsBean>();//已选择的人员
    /**
     * The same list object as application.mBaseSelectList, not a copy. Members are matched against
     * it by id only.
     */
    private List<FriendDetailsBean> preSelectList = new ArrayList<FriendDetailsBean>();//首次打开时已选中的数据
    /**
     * The same list object as application.mBaseMemberGrayIds. In mode 2 its size counts toward the
     * 50-member limit.
     */
    private List<String> grayMemberIds = new ArrayList<String>();//置灰的成员id


    private CharacterParser characterParser;
    private PinyinMineComparator pinyinComparator;

    /**
     * Read from the "tag" extra. Modes 5, 2, 6 and 1 each have their own selection rule in
     * onItemClick, and any other value adds without a limit.
     */
    private int mode = 0;
    /**
     * Set from the "ispay" extra when present. Only "1" combined with mode 1 turns on the limit
     * dialog.
     */
    private String payFlag = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_group_member);
        ButterKnife.bind(this);
        application = (MyApplication) getApplication();
        // Both assignments share the application's lists by reference, so changes made here are
        // seen through the application as well.
        grayMemberIds = application.mBaseMemberGrayIds;
        preSelectList = application.mBaseSelectList;
        mode = getIntent().getIntExtra("tag", 0);
        if (getIntent().getStringExtra("ispay") != null) {
            payFlag = getIntent().getStringExtra("ispay");
        }
        // initView runs first so the parser, the comparator and the listeners exist before the
        // member reply is handled.
        initView();
        loadGroupMembers();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        groupId = getIntent().getStringExtra("group_id");
        group = GreenDaoDataUtils.getInstance().queryGroupById(groupId);
        mTvRight.setVisibility(View.VISIBLE);
        mTvTitle.setText("选择群组联系人");
        mEtSearch.setData("搜索");
        // The counter starts from the size of the selection carried in from the application.
        if (application.mBaseSelectList != null && application.mBaseSelectList.size() > 0) {
            mTvRight.setText("已选（" + application.mBaseSelectList.size() + "）");
        } else {
            mTvRight.setText("已选（0）");
        }
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinMineComparator();

        sideBar.setTextView(dialog);
        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    mFriendListView.setSelection(position);
                }

            }
        });

        //根据输入框输入值的改变来过滤搜索
        mEtSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                filterMembers(s.toString());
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

    /**
     * 获取群组成员
     */
    private void loadGroupMembers() {
        flag = getIntent().getIntExtra("flag", 0);
        groupId = getIntent().getStringExtra("group_id");
        // Group path: the member ids come from the local member table of the group with groupId.
        if (flag == 1) {//群组成员
            group = GreenDaoDataUtils.getInstance().queryGroupById(groupId);
            List<GroupMemberBean> firmGroupMemberList = GreenDaoDataUtils.getInstance().queryMemberList(group.getId());
            if (memberIds != null && memberIds.size() > 0) {
                memberIds.clear();
            }
            for (GroupMemberBean memberBean : firmGroupMemberList) {
                memberIds.add(memberBean.getMemberId());
            }
            loadMemberDetails(memberIds);
        } else {//企业群组成员
            // Company path: every stored company-group entry contributes its member id.
            firmGroupList = GreenDaoDataUtils.getInstance().queryFirmGroupMemberAll();

            if (memberIds.size() > 0) {
                memberIds.clear();
            }

            for (FirmGroupListBean memberBean : firmGroupList) {
                memberIds.add(memberBean.getMemberId());
            }
            loadMemberDetails(memberIds);
        }
    }

    /**
     * Fetches one member's detail. The "friend_detail2" tag sends the reply to the mode-5 check in
     * onEventMainThread.
     */
    private void loadFriendDetail(String id) {
        Type type = new TypeToken<BaseBodyBean<FriendDetailsBean>>() {
        }.getType();
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        loadSimplyData(this, 1, "https://api.meeting.example/api/member/detail", params, "friend_detail2", type);
    }

    /**
     * 批量获取成员详情
     */
    private void loadMemberDetails(List<String> memberIds) {
        // Sends the ids as a JSON body {"memberIds": [...]} and tags the reply
        // "firm_group_member_list2". The reply body is read as a list of FriendDetailsBean.
        Type type = new TypeToken<BaseBodyBean<FriendDetailsBean>>() {
        }.getType();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("memberIds", memberIds);
        loadSimplyData(this, "https://api.meeting.example/api/member/batch/detail", JSON.toJSON(map).toString(), "firm_group_member_list2", type);
    }

    private FriendDetailsBean detailBean = null;
    /**
     * Holds the clicked item while its detail request is pending. A later mode-5 click overwrites
     * it, so a reply always acts on whichever item is stored when that reply arrives.
     */
    private FriendDetailsBean pendingItem = null;//待校验的点击项

    /**
     * Routes replies by event tag after the base class has handled them. Codes other than "200"
     * either show the server message or, for the single-detail reply, are ignored.
     */
    @Override
    public void onEventMainThread(BaseBean baseBean) {
        super.onEventMainThread(baseBean);
        switch (baseBean.getEventTag()) {
            case "firm_group_member_list2"://获取成员详情返回
                if (baseBean.getHeadBaseBean().getCode().toString().equals("200")) {
                    memberList = ((BaseBodyBean) baseBean).getBody();
                    // Drops the signed-in user so they cannot pick themselves.
                    memberList = CollectionUtils.removeMine(memberList);//删除自己
                    refreshMemberList();
                } else {
                    ToastUtils.toast(baseBean.getHeadBaseBean().getMsg().toString());
                }
                break;
            case "friend_detail2":
                if (baseBean.getHeadBaseBean().getCode().equals("200")) {
                    detailBean = (FriendDetailsBean) ((BaseBodyBean) baseBean).getBody().get(0);
                    // The member becomes selectable only if the first body element has an empty
                    // company group id. Otherwise a toast refuses the add and nothing changes.
                    if (detailBean.getCompanyGroupId().toString().isEmpty()) {
                        pendingItem.setSelect(true);
                        if (selectedList.size() > 0) {
                            selectedList = CollectionUtils.removeDuplicate(selectedList);
                        }
                        selectedList.add(pendingItem);
                        mTvRight.setText("确定（" + selectedList.size() + "）");
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.toast("该好友已加入其它公司群组，不能添加");
                    }
                }
                break;
        }
    }

    /**
     * 整理成员列表并刷新ListView
     */
    private void refreshMemberList() {
        if (memberList.size() > 0) {
            sideBar.setVisibility(View.VISIBLE);
        } else {
            sideBar.setVisibility(View.GONE);
        }

        if (memberList != null && memberList.size() > 0) {
            for (int i = 0; i < memberList.size(); i++) {
                FriendDetailsBean friendDetailsBean = memberList.get(i);
                friendDetailsBean.setPhoneBook(1);
                //数据库有好友的备注则取数据库的备注
                FriendDetailsBean dbNimeBean = GreenDaoDataUtils.getInstance().queryFriendById(friendDetailsBean.getId());
                if (dbNimeBean != null) {//数据库有值
                    friendDetailsBean.setNickName(dbNimeBean.getNickName());
                } else {
                    //设置备注名和姓名
                    friendDetailsBean.setNickName(friendDetailsBean.getRealName());
                }
                // Takes the first head character of the nickname, falling back to the real name
                // when the nickname is null or empty, and upper-cases it.
                String pinyin = ChineseToEnglish.getPinYinHeadChar(friendDetailsBean.getNickName() != null && !friendDetailsBean.getNickName().isEmpty() ? friendDetailsBean.getNickName() : friendDetailsBean.getRealName()).substring(0, 1).toUpperCase();
                friendDetailsBean.setSortLetters(pinyin);
                // Everything starts unselected, and only members whose id appears in preSelectList
                // are re-marked and added to selectedList.
                friendDetailsBean.setSelect(false);


                if (preSelectList != null && preSelectList.size() > 0) {
                    for (FriendDetailsBean preSelectBean : preSelectList) {
                        if (preSelectBean.getId().equals(friendDetailsBean.getId())) {
                            friendDetailsBean.setSelect(true);
                            selectedList.add(friendDetailsBean);
                        }
                    }
                }

                // Anything outside A–Z goes under "#". For example, "Z" stays "Z", while a leading
                // "8" becomes "#".
                String sortString = pinyin.substring(0, 1).toUpperCase();
                // 正则表达式，判断首字母是否是英文字母
                if (sortString.matches("[A-Z]")) {
                    friendDetailsBean.setSortLetters(sortString.toUpperCase());
                } else {
                    friendDetailsBean.setSortLetters("#");
                }
            }
        }
        if (memberList.size() > 0) {
            // Sorting comes before the adapter is built, so section lookups from the sidebar see
            // the sorted order.
            Collections.sort(memberList, pinyinComparator);
            adapter = new FriendDetailAdapter(SelectGroupMemberActivity.this, memberList);
            mFriendListView.setAdapter(adapter);
            mFriendListView.setOnItemClickListener(this);
            adapter.notifyDataSetChanged();

        }
        // adapter is only created when memberList is not empty, so gray ids are applied only when
        // it exists.
        if (adapter != null && application.mBaseMemberGrayIds != null && application.mBaseMemberGrayIds.size() > 0) {//置灰已存在的成员
            adapter.setGrayIds(application.mBaseMemberGrayIds);
            adapter.notifyDataSetChanged();
        }

    }

    @OnClick({R.id.img_topbar_back, R.id.tv_topbar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_topbar_back:
                application.mBaseSelectList = selectedList;
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(" com.dalriren.vrmeet.activity.meeting.UserInfoActivity2"));
                finish();
                break;
            case R.id.tv_topbar_right:
                application.mBaseSelectList = selectedList;
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(" com.dalriren.vrmeet.activity.meeting.UserInfoActivity2"));
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        FriendDetailsBean friendDetailsBean = (FriendDetailsBean) adapter.getItem(position);

        // Selected members are deselected. The list is de-duplicated first so that one remove
        // takes out the member's entry.
        if (friendDetailsBean.isSelect()) {
            friendDetailsBean.setSelect(false);
            if (selectedList.size() > 0) {
                selectedList = CollectionUtils.removeDuplicate(selectedList);
            }
            selectedList.remove(friendDetailsBean);
            mTvRight.setText("已选（" + selectedList.size() + "）");

        } else {

            // Mode 5 defers the selection to the "friend_detail2" reply. The counter update and
            // refresh below still run immediately, with the count unchanged.
            if (mode == 5) {//先查询详情，未加入公司群组才可选
                pendingItem = friendDetailsBean;
                loadFriendDetail(friendDetailsBean.getId());
            } else if (mode == 2) {
                // Grayed and newly selected members are counted together. For example, 10 grayed
                // plus 40 selected is 50, which is over 49, so the click is refused; 10 plus 39
                // lets a 50th member be added.
                if (grayMemberIds.size() + selectedList.size() > 49) {
                    ToastUtils.toast("群组成员最多支持50人");
                    return;
                }
                friendDetailsBean.setSelect(true);
                if (selectedList.size() > 0) {
                    selectedList = CollectionUtils.removeDuplicate(selectedList);
                }
                selectedList.add(friendDetailsBean);

            } else if (mode == 6 || mode == 1) {
                if (payFlag.equals("1") && mode == 1) {
                    // The paid check runs before the size limits. With 4 already selected the
                    // dialog opens and nothing is added, while with 3 the click goes on to add a
                    // 4th.
                    if (selectedList.size() > 3) {//超出免费人数时提示
                        showLimitDialog();
                        return;
                    }
                }
                // In mode 6 the click is refused once 50 are already selected. In mode 1 it is
                // refused at 49, so 48 selected can still become 49.
                if (mode == 6) {//群组支持50人
                    if (selectedList.size() > 49) {
                        ToastUtils.toast("群组成员最多支持50人");
                        return;
                    }
                } else if (selectedList.size() > 48) {//参会人员支持50人
                    ToastUtils.toast("参会人员最多支持50人");
                    return;
                }

                friendDetailsBean.setSelect(true);
                if (selectedList.size() > 0) {
                    selectedList = CollectionUtils.removeDuplicate(selectedList);
                }
                selectedList.add(friendDetailsBean);
            } else {
                // Modes with no rule of their own add without any limit.
                friendDetailsBean.setSelect(true);
                if (selectedList.size() > 0) {
                    selectedList = CollectionUtils.removeDuplicate(selectedList);
                }
                selectedList.add(friendDetailsBean);
            }
            mTvRight.setText("已选（" + selectedList.size() + "）");
        }
        adapter.notifyDataSetChanged();
    }


    MyMeetDialog meetDialog;

    /**
     * Opens a modal prompt that cannot be dismissed by tapping outside it. The yes button dials
     * only when CALL_PHONE is already granted; otherwise it shows a toast and leaves the dialog
     * open.
     */
    public void showLimitDialog() {
        meetDialog = new MyMeetDialog(SelectGroupMemberActivity.this, R.style.Add_dialog);
        meetDialog.setCanceledOnTouchOutside(false);

        meetDialog.setInfo("提示", "您好，当前会议室仅支持5人免费使用，如需更多人使用，请联系销售人员。");
        meetDialog.setListenerYes(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:400-000-0000"));
                //检查权限(NEED_PERMISSION)是否被授权 PackageManager.PERMISSION_GRANTED表示同意授权
                if (ActivityCompat.checkSelfPermission(SelectGroupMemberActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.toast("请先打开电话权限，才能呼叫哟");
                } else {
                    //用intent启动拨打电话
                    startActivity(intent);
                    meetDialog.dismiss();
                }
            }
        });
        meetDialog.setListenerNo(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                meetDialog.dismiss();
            }
        });
        meetDialog.show();
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterStr
     */
    private void filterMembers(String filterStr) {
        List<FriendDetailsBean> infoList = new ArrayList<>();

        if (TextUtils.isEmpty(filterStr)) {
            infoList = memberList;
        } else {
            infoList.clear();
            for (FriendDetailsBean info : memberList) {
                String name = info.getNickName();
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    infoList.add(info);
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(infoList, pinyinComparator);
        adapter.updateListView(infoList);
    }

    /**
     * 通过id判断是否有重复的值
     * 然后将其删除并返回没有重复值的集合
     *
     * @param list
     * @return
     */
    public static List<FriendDetailsBean> removeDuplicateById(List<FriendDetailsBean> list) {
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(j).getId().equals(list.get(i).getId())) {
                    list.remove(j);
                }
            }
        }
        return list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Copies each member into a FirmFriendDetailsBean, leaving out the selection and phone-book
     * flags, then replaces the whole stored firm-friend table. Delete runs before insert so the
     * new rows survive.
     */
    private void  saveFirmFriends(List<FriendDetailsBean> memberList){
        List<FirmFriendDetailsBean> friendDetailsBeanList = new ArrayList<>();
        for (FriendDetailsBean bean : memberList){
            FirmFriendDetailsBean friendDetailsBean =new FirmFriendDetailsBean();
            friendDetailsBean.setId(bean.getId());
            friendDetailsBean.setRealName(bean.getRealName());
            friendDetailsBean.setMobile(bean.getMobile());
            friendDetailsBean.setHeadImg(bean.getHeadImg());
            friendDetailsBean.setPosition(bean.getPosition());
            friendDetailsBean.setUserType(bean.getUserType());
            friendDetailsBean.setVersionNo(bean.getVersionNo());
            friendDetailsBean.setBindWx(bean.getBindWx());
            friendDetailsBean.setCompanyGroupId(bean.getCompanyGroupId());
            friendDetailsBean.setCompanyGroupName(bean.getCompanyGroupName());
            friendDetailsBean.setSortLetters(bean.getSortLetters());
            friendDetailsBean.setNickName(bean.getNickName());
            friendDetailsBeanList.add(friendDetailsBean);
        }
        //保存数据库
        GreenDaoDataUtils.getInstance().deleteFirmFriendAll();
        GreenDaoDataUtils.getInstance().insertFirmFriendList(friendDetailsBeanList);
    }

    /**
     * Appends the stored firm friends matching the given group members to memberList, changing the
     * caller's list. Nicknames are not copied. The result has duplicates and the signed-in user
     * removed.
     */
    private List<FriendDetailsBean> convertFirmFriends(List<FriendDetailsBean> memberList,List<GroupMemberBean> firmGroupMemberList){
        List<FirmFriendDetailsBean> dbFirmFriendList =  GreenDaoDataUtils.getInstance().firmFriendListByIds(firmGroupMemberList);

        for (FirmFriendDetailsBean friend: dbFirmFriendList){
            FriendDetailsBean friendDetailsBean =new FriendDetailsBean();
            friendDetailsBean.setId(friend.getId());
            friendDetailsBean.setRealName(friend.getRealName());
            friendDetailsBean.setMobile(friend.getMobile());
            friendDetailsBean.setHeadImg(friend.getHeadImg());
            friendDetailsBean.setPosition(friend.getPosition());
            friendDetailsBean.setUserType(friend.getUserType());
            friendDetailsBean.setVersionNo(friend.getVersionNo());
            friendDetailsBean.setBindWx(friend.getBindWx());
            friendDetailsBean.setCompanyGroupId(friend.getCompanyGroupId());
            friendDetailsBean.setCompanyGroupName(friend.getCompanyGroupName());
            friendDetailsBean.setSortLetters(friend.getSortLetters());
            memberList.add(friendDetailsBean);
        }
        return CollectionUtils.removeMine(CollectionUtils.removeDuplicate(memberList));
    }
}
