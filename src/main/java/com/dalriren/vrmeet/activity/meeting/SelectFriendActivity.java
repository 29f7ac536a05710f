/*
 * Lets the user pick contacts from the locally stored friend list. Depending on the integer "tag"
 * extra, it either returns the picks to the caller or posts them to a server endpoint. onCreate
 * reads the extras; loadFriends then builds sort letters, pre-selects friends whose ids appear in
 * memberList, drops the signed-in user's own entry, sorts the list and binds the adapter.
 * onItemClick toggles picks under per-mode caps, and the top-right button returns or submits them,
 * with server replies handled by event tag in onEventMainThread. Picks are also shared through the
 * application fields mBaseSelectList and mBaseMemberGrayIds, which the group picker and the member
 * broadcast merge back in.
 */
package com.dalriren.vrmeet.activity.meeting;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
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
import com.dalriren.vrmeet.bean.login.UserModel;
import com.dalriren.vrmeet.entity.FriendDetailsBean;
import com.dalriren.vrmeet.utils.CollectionUtils;
import com.dalriren.vrmeet.utils.ToastUtils;
import com.dalriren.vrmeet.utils.greendaoUtils.GreenDaoDataUtils;
import com.dalriren.vrmeet.widget.MyMeetDialog;
import com.dalriren.vrmeet.widget.SearchView;
import com.dalriren.vrmeet.widget.contactlistview.CharacterParser;
import com.dalriren.vrmeet.widget.contactlistview.ChineseToEnglish;
import com.dalriren.vrmeet.widget.contactlistview.PinyinMineComparator;
import com.dalriren.vrmeet.widget.contactlistview.SideBar;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择联系人
 */
public class SelectFriendActivity extends BaseDataActivity implements AdapterView.OnItemClickListener {
    /**
     * Created only in loadFriends, and only when at least one friend is stored; it is rebuilt on
     * every reload.
     */
    FriendDetailAdapter adapter;
    @BindView(R.id.img_topbar_back)
    ImageView imgTopbarBack;
    @BindView(R.id.tv_topbar_title)
    TextView mTvTitle;
    @BindView(R.id.tv_topbar_right)
    TextView mTvRight;
    @BindView(R.id.et_friend_search)
    SearchView mEtSearch;

    @BindView(R.id.lv_friend_list)
    ListView mFriendListView;
    /**
     * Decides which caps apply in onItemClick and what the confirm button does; when the extra is
     * absent it is 0, so clicks select without a cap and confirm does nothing.
     */
    int tag = 0;//1是选择联系人 2是选择联系人（增加群成员）4 会议添加成员,5公司群组添加成员 6 创建群组
    private String meetId = "";
    private String meetScale = "";
    private String groupId = "";
    private List<FriendDetailsBean> allFriends = new ArrayList<>();
    /**
     * Current picks; the removeDuplicate calls replace this reference rather than editing the
     * list, and the group picker receives it by reference through app.mBaseSelectList.
     */
    List<FriendDetailsBean> selectedFriends = new ArrayList<>();
    /**
     * Friends already chosen before this screen opened, or synced by memberReceiver; loadFriends
     * matches them by id to pre-select rows.
     */
    List<FriendDetailsBean> memberList = new ArrayList<>();
    private List<String> selectedIds = new ArrayList<>();
    /**
     * Ids from the "member_gray" extra, passed to the adapter; in mode 2 they count toward the
     * 50-member group cap.
     */
    private List<String> grayIds = new ArrayList<>();
    private FriendDetailsBean friendDetail = null;
    /**
     * Friend clicked in mode 5 whose server detail is still pending; it is selected only when the
     * "friend_detail" reply shows no company group.
     */
    private FriendDetailsBean pendingFriend = null;


    @BindView(R.id.sidrbar)
    SideBar sideBar;
    @BindView(R.id.dialog)
    TextView dialog;


    private CharacterParser characterParser;
    private PinyinMineComparator pinyinComparator;
    private View headerView;
    @BindView(R.id.tv_no_contact_list)
    TextView tvNoContactList;
    MyApplication app;

    /**
     * "1" together with mode 1 limits picks and shows showLimitDialog once the limit is reached.
     */
    String isPay="0";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_friend);
        ButterKnife.bind(this);

        // Both receivers reload the list on request and are unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, new IntentFilter(" com.dalriren.vrmeet.activity.meeting.UserInfoActivity"));
        LocalBroadcastManager.getInstance(this).registerReceiver(memberReceiver, new IntentFilter(" com.dalriren.vrmeet.activity.meeting.UserInfoActivity2"));
        app = ((MyApplication) getApplication());
        // Clears shared selection state left by an earlier screen so stale picks or gray ids are
        // not merged into this one.
        app.mBaseMemberGrayIds = null;
        app.mBaseSelectList = null;

        // initView only wires views; the header listeners read tag when clicked, so reading tag
        // after this still reaches them.
        initView();
        tag = getIntent().getIntExtra("tag", 0);
        if (tag == 1 || tag == 6) {
            if (memberList.size() > 0) {
                memberList.clear();
            }
            if (selectedFriends.size() > 0) {
                selectedFriends.clear();
            }

        } else if (tag == 2 || tag == 5) {
            groupId = getIntent().getStringExtra("group_id");
        } else if (tag == 4) {
            meetScale = getIntent().getStringExtra("meet_scale");
            meetId = getIntent().getStringExtra("meet_id");
        }
        // Applies to every mode; the count shown is memberList's size even if some of its ids are
        // not in the local store.
        if (getIntent().getSerializableExtra("memberlist") != null) {
            this.memberList = ((List<FriendDetailsBean>) getIntent().getSerializableExtra("memberlist"));
            //刷新“确定”上的数字
            mTvRight.setText("确定（" + memberList.size() + "）");
        }


        if (getIntent().getStringExtra("ispay") != null) {
            isPay = getIntent().getStringExtra("ispay");
        }

        // Must come after the extras are read, because loadFriends pre-selects from memberList and
        // reads "member_gray".
        loadFriends();
    }

    private void initView() {

        mTvRight.setVisibility(View.VISIBLE);
        mTvTitle.setText("选择联系人");


        mTvRight.setText("确定");
        mEtSearch.setData("搜索");

        //初始化汉字转拼音类
        characterParser = CharacterParser.getInstance();

        // The header takes list position 0, which is why onItemClick uses position - 1 and the
        // side bar adds getHeaderViewsCount().
        headerView = View.inflate(SelectFriendActivity.this, R.layout.listview_head_layout, null);
        TextView tv_select_add_user = (TextView) headerView.findViewById(R.id.tv_select_add_user);
        TextView tv_select_add_group = (TextView) headerView.findViewById(R.id.tv_select_add_group);
        tv_select_add_user.setOnClickListener(new View.OnClickListener() {// 创建联系人

            @Override
            public void onClick(View v) {
                startActivity(new Intent(SelectFriendActivity.this, CreateUserActivity.class));

            }
        });
        tv_select_add_group.setOnClickListener(new View.OnClickListener() {// 选择群组

            @Override
            public void onClick(View v) {
                // Shares the current picks with the group picker by reference; onItemClick and
                // onViewClicked merge that list back later.
                app.mBaseSelectList = selectedFriends;
                startActivity(new Intent(SelectFriendActivity.this, SelectGroupActivity.class).putExtra("tag", tag).putExtra("ispay",isPay));

            }
        });
        mFriendListView.addHeaderView(headerView);

        sideBar.setTextView(dialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Jumps to the first row under the touched letter; -1 means no friend is filed
                // under it.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    mFriendListView.setSelection(position + mFriendListView.getHeaderViewsCount());
                }
            }
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every keystroke; clearing the text restores the full list.
                filterFriends(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Rereads all friends from GreenDao each time, replacing allFriends, so selection flags reset
     * to false and are rebuilt from memberList. selectedFriends is appended to, not cleared. It is
     * called from onCreate and from both receivers.
     */
    final void loadFriends() {
        allFriends = GreenDaoDataUtils.getInstance().queryAllNote();
        pinyinComparator = new PinyinMineComparator();
        if (allFriends != null && allFriends.size() > 0) {
            sideBar.setVisibility(View.VISIBLE);
            for (int i = 0; i < allFriends.size(); i++) {
                FriendDetailsBean friendDetailsBean = allFriends.get(i);
                String nickname = "";
                // An empty nickname falls back to the real name, which is written back into the
                // bean so the adapter and the filter see it; an empty real name uses "1" only for
                // the sort letter.
                if (friendDetailsBean.getNickName() != null && !friendDetailsBean.getNickName().equals("")) {
                    nickname = friendDetailsBean.getNickName();
                } else {
                    friendDetailsBean.setNickName(friendDetailsBean.getRealName());
                    nickname = friendDetailsBean.getRealName();
                    if (nickname.equals("")) {
                        nickname = "1";
                    }
                }
                //汉字转换成拼音
                String pinyin = ChineseToEnglish.getPinYinHeadChar(nickname);
                // Takes the first character of the pinyin initials and uppercases it; for example,
                // initials starting with "z" give "Z".
                String sortString = pinyin.substring(0, 1).toUpperCase();
                if (sortString.isEmpty()) {
                    friendDetailsBean.setSortLetters("1");
                } else {
                    friendDetailsBean.setSortLetters(sortString);
                }
                friendDetailsBean.setSelect(false);

                // Each friend whose id is in memberList is flagged and appended to
                // selectedFriends, and a repeat reload appends it again.
                if (memberList != null && memberList.size() > 0) {
                    for (FriendDetailsBean friendDetailsBean1 : memberList) {
                        if (friendDetailsBean1.getId().equals(friendDetailsBean.getId())) {
                            friendDetailsBean.setSelect(true);
                            selectedFriends.add(friendDetailsBean);
                        }
                    }
                }
                // 正则表达式，判断首字母是否是英文字母
                if (sortString.matches("[A-Z]")) {
                    friendDetailsBean.setSortLetters(sortString.toUpperCase());
                } else {
                    friendDetailsBean.setSortLetters("#");
                }

                // Removes the signed-in user's own entry, matched by mobile; i-- keeps the index
                // on the element that shifted into the removed slot so that none is skipped.
                if (UserModel.getMine() != null && friendDetailsBean.getMobile() != null) {
                    String mobile = UserModel.getMine().getMobile().toString();
                    if (friendDetailsBean.getMobile().equals(mobile)) {
                        allFriends.remove(friendDetailsBean);
                        i--;
                    }
                }
            }
        } else {
            sideBar.setVisibility(View.GONE);
        }

        if (!allFriends.equals("") && allFriends.size() > 0 && pinyinComparator != null) {

            try{
                // 根据a-z进行排序源数据
                Collections.sort(allFriends, pinyinComparator);
            }catch(Exception ex){
                System.out.println("选择联系人报错-----------");
            }

            // A fresh adapter on every load discards any filter applied earlier.
            adapter = new FriendDetailAdapter(SelectFriendActivity.this, allFriends);
            mFriendListView.setAdapter(adapter);
            mFriendListView.setOnItemClickListener(this);
            mFriendListView.setEmptyView(tvNoContactList);
            adapter.notifyDataSetChanged();

        } else {
            mFriendListView.setEmptyView(tvNoContactList);
        }
        // Gray ids are reread from the intent on each load and pushed to both the adapter and the
        // application.
        if (getIntent().getSerializableExtra("member_gray") != null) {
            grayIds = ((List<String>) getIntent().getSerializableExtra("member_gray"));
            app.mBaseMemberGrayIds = grayIds;

            if (grayIds != null) {
                if (adapter != null) {
                    adapter.setGrayIds(grayIds);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Merges picks made in the group picker, removes duplicates, and clears the shared field
        // so those picks are merged only once.
        if (app.mBaseSelectList != null && app.mBaseSelectList.size() > 0) {
            selectedFriends.addAll(app.mBaseSelectList);
            selectedFriends = CollectionUtils.removeDuplicate(selectedFriends);
            app.mBaseSelectList = null;
        }
        // position - 1 skips the header row.
        FriendDetailsBean friend = (FriendDetailsBean) adapter.getItem(position - 1);
        if (friend.isSelect()) {
            friend.setSelect(false);
            if (selectedFriends.size() > 0) {
                // Deduplicating first means the single remove below leaves no copy of this friend
                // behind.
                selectedFriends = CollectionUtils.removeDuplicate(selectedFriends);
            }
            selectedFriends.remove(friend);
            mTvRight.setText("确定（" + selectedFriends.size() + "）");
        } else {
                 // Selection is deferred until the server detail confirms the friend has no
                 // company group; see the "friend_detail" case.
                 if (tag == 5) {
                    //公司群
                    pendingFriend = friend;
                    loadFriendDetail(friend.getId());
                } else if (tag == 2) {
                    // Counts existing gray members plus picks: with 40 gray and 9 picked, 49 > 49
                    // is false, so a 10th pick is allowed, making 50; with 10 picked, the sum is
                    // 50 and the click is refused.
                    if ((grayIds.size()+selectedFriends.size()) > 49) {
                        ToastUtils.toast("群组成员最多支持50人");
                        return;
                    }
                    friend.setSelect(true);
                    if (selectedFriends.size() > 0) {
                        selectedFriends = CollectionUtils.removeDuplicate(selectedFriends);
                    }
                    selectedFriends.add(friend);
                } else if (tag != 6 && tag != 1) {
                    friend.setSelect(true);
                    if (selectedFriends.size() > 0) {
                        selectedFriends = CollectionUtils.removeDuplicate(selectedFriends);
                    }
                    selectedFriends.add(friend);
                } else {
                    if(isPay.equals("1")&&tag==1){
                        // Once four friends are picked, a fifth click shows the dialog instead of
                        // selecting.
                        if(selectedFriends.size()>3){
                            showLimitDialog();
                            return;
                        }
                    }
                    if (tag == 6) {

                        // Mode 6 refuses a click once 50 are picked; mode 1 refuses one once 49
                        // are picked, since 49 > 48 blocks the 50th.
                        if (selectedFriends.size() > 49) {
                            ToastUtils.toast("群组成员最多支持50人");
                            return;
                        }
                    } else {
                        if (selectedFriends.size() > 48) {
                            ToastUtils.toast("参会人员最多支持50人");
                            return;
                        }
                    }


                    friend.setSelect(true);
                    if (selectedFriends.size() > 0) {
                        selectedFriends = CollectionUtils.removeDuplicate(selectedFriends);
                    }
                    selectedFriends.add(friend);

                }


            //刷新“确定”上的数字
            mTvRight.setText("确定（" + selectedFriends.size() + "）");
        }
        // Redraws the check marks; in mode 5 nothing has changed until the detail reply arrives.
        adapter.notifyDataSetChanged();
    }


MyMeetDialog meetDialog;
    /**
     * The Yes button calls only when CALL_PHONE is granted; otherwise it shows a toast and the
     * dialog stays open. Each call replaces meetDialog.
     */
    public void showLimitDialog() {
        meetDialog = new MyMeetDialog(this, R.style.Add_dialog);
        meetDialog.setCanceledOnTouchOutside(false);
        meetDialog.setInfo("提示","您好，当前会议室仅支持5人免费使用，如需更多人使用，请联系销售人员。");
        meetDialog.setListenerYes(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "400-000-0000"));
                if (ActivityCompat.checkSelfPermission(SelectFriendActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.toast("请先打开电话权限，才能呼叫哟");
                    return;
                }
                startActivity(intent);
                meetDialog.dismiss();
            }
        });
        meetDialog.setListenerNo(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                meetDialog.dismiss();
            }
        });
        meetDialog.show();
    }

    private void loadFriendDetail(String userid) {
        // The TypeToken tells loadSimplyData to parse the reply body as a list of
        // FriendDetailsBean.
        Type mResType = new TypeToken<BaseBodyBean<FriendDetailsBean>>() {
        }.getType();
        Map<String, String> params = new HashMap<>();
        params.put("id", userid);
        // The reply comes back through onEventMainThread with the event tag "friend_detail".
        loadSimplyData(SelectFriendActivity.this, 1, "https://api.host.example/api/member/detail", params, "friend_detail", mResType);
    }

    /**
     * 添加成员到群组
     *
     * @param memberGroupId
     * @param memberIds
     */
    private void addGroupMembers(String memberGroupId, List<String> memberIds) {
        Map<String, Object> params = new HashMap<>();
        params.put("memberGroupId", memberGroupId);
        params.put("memberIds", memberIds);
        // Sends memberGroupId and the memberIds array as a JSON string; the reply is tagged
        // "group_add_member".
        loadSimplyData(SelectFriendActivity.this, "https://api.host.example/api/memberGroupMember/batch/add", JSON.toJSON(params).toString(), "group_add_member", null);
    }

    /**
     * 添加成员到参会人员
     */
    private void addMeetingMembers(String meetingId, List<String> memberIds) {
        Map<String, Object> params = new HashMap<>();
        params.put("meetingId", meetingId);
        params.put("memberIds", memberIds);
        loadSimplyData(SelectFriendActivity.this, "https://api.host.example/api/meetingParticipant/add", JSON.toJSON(params).toString(), "add_meet_member", null);
    }

    /**
     * 公司群组添加人员
     */
    private void addFirmGroupMembers(List<String> memberIds) {
        Map<String, Object> params = new HashMap<>();
        // The company group is taken from the signed-in user's firm, not from the intent.
        params.put("companyGroupId", UserModel.getFirm().getId());
        params.put("memberIds", memberIds);
        loadSimplyData(SelectFriendActivity.this, "https://api.host.example/api/companyGroupMember/add", JSON.toJSON(params).toString(), "add_firm_group", null);
    }

    @Override
    public void onEventMainThread(BaseBean bean) {
        super.onEventMainThread(bean);
        // On success, each branch finishes with the result code of its mode (2, 4 or 5) so the
        // caller can tell which action completed.
        switch (bean.getEventTag()) {
            case "group_add_member":
                if (bean.getHeadBaseBean().getCode().toString().equals("200")) {
                    ToastUtils.toast("添加成功");
                    // Tells the group details screen to refresh before this screen closes.
                    Intent reFlashIntent = new Intent(" com.dalriren.vrmeet.activity.meeting.GroupDetailsActivity");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(reFlashIntent);

                    setResult(2, new Intent());
                    finish();
                }else {
                    ToastUtils.toast(bean.getHeadBaseBean().getMsg());
                }
                break;
            case "add_meet_member":
                if (bean.getHeadBaseBean().getCode().toString().equals("200")) {
                    ToastUtils.toast("添加成功");
                    setResult(4, new Intent());
                    finish();
                }else {
                    ToastUtils.toast(bean.getHeadBaseBean().getMsg().toString());
                }
                break;
            case "add_firm_group":
                if (bean.getHeadBaseBean().getCode().toString().equals("200")) {
                    ToastUtils.toast("添加成功");
                    setResult(5, new Intent());
                    finish();
                }else {
                    ToastUtils.toast(bean.getHeadBaseBean().getMsg().toString());
                }
                break;
            case "friend_detail":
                // A non-200 reply is ignored without a message, leaving pendingFriend unselected.
                if (bean.getHeadBaseBean().getCode().equals("200")) {
                    // Only the first body item is read.
                    friendDetail = ((BaseBodyBean<FriendDetailsBean>) bean).getBody().get(0);
                    // An empty company group id means the friend belongs to no company group and
                    // may be added.
                    if (friendDetail.getCompanyGroupId().toString().isEmpty()) {
                        pendingFriend.setSelect(true);
                        if (selectedFriends.size() > 0) {
                            selectedFriends = CollectionUtils.removeDuplicate(selectedFriends);
                        }
                        selectedFriends.add(pendingFriend);


                        //刷新“确定”上的数字
                        mTvRight.setText("确定（" + selectedFriends.size() + "）");
                        adapter.notifyDataSetChanged();
                    }else {
                        ToastUtils.toast("该好友已加入其它公司群组，不能添加");
                    }
                }
                break;
        }
    }

    @OnClick({R.id.img_topbar_back, R.id.tv_topbar_right})
    public void onViewClicked(View view) {
        // Merges picks made in the group picker even if no row was clicked since; unlike
        // onItemClick, this does not clear the shared field.
        if (app.mBaseSelectList != null && app.mBaseSelectList.size() > 0) {
            selectedFriends.addAll(app.mBaseSelectList);
            selectedFriends = CollectionUtils.removeDuplicate(selectedFriends);
        }
        // selectedIds is rebuilt from scratch on every confirm.
        if (selectedIds.size() > 0) {
            selectedIds.clear();
        }
        switch (view.getId()) {
            case R.id.img_topbar_back:
                finish();
                break;
            case R.id.tv_topbar_right://确定
                // Modes 1 and 6 make no server call; they return the whole bean list as a
                // Serializable extra, with the result code equal to the mode.
                if (tag == 1 || tag == 6) {

                    if (selectedFriends.size() > 0) {
                        Intent intent = new Intent();
                        intent.putExtra("group_friend_list", (Serializable) selectedFriends);
                        setResult(tag, intent);
                        finish();
                    } else {
                        ToastUtils.toast("请选择联系人");
                    }
                } else if (tag == 2) {
                    // Rechecks the cap because picks merged from the group picker never went
                    // through onItemClick's check.
                    if ((grayIds.size()+selectedFriends.size()) > 49) {
                        ToastUtils.toast("群组成员最多支持50人");
                    } else {
                        for (FriendDetailsBean friend : selectedFriends) {
                            selectedIds.add(friend.getId());
                        }
                        addGroupMembers(groupId, selectedIds);
                    }
                } else if (tag == 4) {
                    for (FriendDetailsBean friend : selectedFriends) {
                        selectedIds.add(friend.getId());
                    }
                    int scale = Integer.parseInt(meetScale);
                    addMeetingMembers(meetId, selectedIds);
                } else if (tag == 5) {
                    for (FriendDetailsBean friend : selectedFriends) {
                        selectedIds.add(friend.getId());
                    }
                    addFirmGroupMembers(selectedIds);
                }
                break;
        }
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterStr
     */
    final void filterFriends(String filterStr) {
        // Matches typed text against mobile, nickname or nickname pinyin, sorts the matches and
        // hands them to the adapter.
        List<FriendDetailsBean> filterDateList = new ArrayList<FriendDetailsBean>();

        if (TextUtils.isEmpty(filterStr)) {
            // With empty text this is allAriends itself, so the sort below reorders that list in
            // place.
            filterDateList = allFriends;
        } else {
            filterDateList.clear();
            for (FriendDetailsBean friend : allFriends) {
                String name = friend.getNickName();
                // Matches a substring of mobile or nickname, or a pinyin prefix of the nickname; a
                // null nickname throws.
                if ((friend.getMobile() != null && friend.getMobile().indexOf(filterStr.toString()) != -1) || friend.getNickName().indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterDateList.add(friend);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        // An empty result empties the list on screen.
        if (filterDateList != null) {
            // Replaces the adapter's rows with the filtered list.
            adapter.updateListView(filterDateList);
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Reloads the list 500 ms after the broadcast arrives; the Handler posts to the thread that
     * created it.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {// 延迟刷新联系人列表的广播

        @Override
        public void onReceive(Context context,final Intent intent) {

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                   loadFriends();
                }
            }, 500);
        }
    };

    /**
     * Adopts the shared selection as memberList so the reload pre-selects those ids; the reload
     * runs at once, before the extra refresh.
     */
    private BroadcastReceiver memberReceiver = new BroadcastReceiver() {// 同步已选成员的广播

        @Override
        public void onReceive(Context context, Intent intent) {
            if (app.mBaseSelectList != null && app.mBaseSelectList.size() > 0) {
                memberList = app.mBaseSelectList;
                mTvRight.setText("确定（" + memberList.size() + "）");
            }
            loadFriends();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onDestroy() {
        // Unregisters both receivers so the broadcast manager stops holding this destroyed
        // activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(memberReceiver);
        super.onDestroy();
    }
}
