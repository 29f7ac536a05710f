package com.dalriren.vrmeet.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.activity.addressbook.NewFriendActivity;
import com.dalriren.vrmeet.activity.information.AddFriendActivity;
import com.dalriren.vrmeet.activity.meeting.UserInfoActivity;
import com.dalriren.vrmeet.base.BaseDataFragment;
import com.dalriren.vrmeet.bean.base.BaseBean;
import com.dalriren.vrmeet.bean.base.BaseBodyBean;
import com.dalriren.vrmeet.bean.login.UserModel;
import com.dalriren.vrmeet.entity.FriendDetailsBean;
import com.dalriren.vrmeet.utils.GlideUtils;
import com.dalriren.vrmeet.utils.ToastUtils;
import com.dalriren.vrmeet.utils.greendaoUtils.GreenDaoDataUtils;
import com.dalriren.vrmeet.widget.SearchView;
import com.dalriren.vrmeet.widget.contactlistview.CharacterParser;
import com.dalriren.vrmeet.widget.contactlistview.ChineseToEnglish;
import com.dalriren.vrmeet.widget.contactlistview.PinyinMineComparator;
import com.dalriren.vrmeet.widget.contactlistview.SideBar;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通讯录：联系人列表（服务器通讯录 + 本地数据库缓存），A-Z 索引、搜索、新的朋友、添加好友
 */
public class ContactFragment extends BaseDataFragment {
    @BindView(R.id.img_topbar_back)
    ImageView imgBack;
    @BindView(R.id.tv_topbar_title)
    TextView mTvTitle;
    @BindView(R.id.iv_topbar_right)
    ImageView mIvRight;
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.sidrbar)
    SideBar sideBar;
    @BindView(R.id.filter_edit)
    SearchView mClearEditText;
    @BindView(R.id.prf_listView)
    PullToRefreshListView sortListView;
    @BindView(R.id.tv_no_contact_list)
    TextView tvNoContactList;
    Unbinder unbinder;

    private CharacterParser characterParser = CharacterParser.getInstance();
    private PinyinMineComparator pinyinComparator = new PinyinMineComparator();
    private List<FriendDetailsBean> friends = new ArrayList<>();
    private List<FriendDetailsBean> shownFriends = new ArrayList<>();
    /** 通讯录条目：成员id -> 备注 */
    private Map<String, String> remarks = new HashMap<>();
    private CommonAdapter<FriendDetailsBean> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact, container, false);
        unbinder = ButterKnife.bind(this, view);
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(refreshReceiver, new IntentFilter(" com.dalriren.vrmeet.activity.meeting.UserInfoActivity"));
        initViews();
        showLocalFriends();
        loadContacts();
        return view;
    }

    private void initViews() {
        mTvTitle.setText(getString(R.string.title_txl));
        imgBack.setVisibility(View.GONE);
        mIvRight.setVisibility(View.VISIBLE);
        mIvRight.setImageResource(R.mipmap.icon_contact_page_add_user);
        mClearEditText.setData("搜索");
        adapter = new CommonAdapter<FriendDetailsBean>(mActivity, R.layout.item_friend_detail, shownFriends) {
            @Override
            protected void convert(ViewHolder viewHolder, FriendDetailsBean friend, int position) {
                TextView letter = viewHolder.getView(R.id.tv_sort_catalog);
                // 分组首行显示首字母
                if (position == getPositionForSection(friend.getSortLetters().charAt(0))) {
                    letter.setVisibility(View.VISIBLE);
                    letter.setText(friend.getSortLetters());
                } else {
                    letter.setVisibility(View.GONE);
                }
                viewHolder.getView(R.id.iv_select).setVisibility(View.GONE);
                viewHolder.setText(R.id.tv_name, friend.getNickName());
                GlideUtils.getInstance().LoadContextCircleBitmap(mActivity, friend.getHeadImg(), (ImageView) viewHolder.getView(R.id.iv_photo), R.mipmap.img_user_default);
            }
        };
        sortListView.setAdapter(adapter);
        sortListView.setEmptyView(tvNoContactList);
        sortListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        sortListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadContacts();
            }
        });
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 列表有一个下拉刷新头
                FriendDetailsBean friend = shownFriends.get(position - 1);
                Intent intent = new Intent(mActivity, UserInfoActivity.class);
                intent.putExtra("friend_id", friend.getId());
                intent.putExtra("tag", "0");
                startActivity(intent);
            }
        });
        sideBar.setTextView(dialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                int position = getPositionForSection(s.charAt(0));
                if (position != -1) {
                    ListView listView = sortListView.getRefreshableView();
                    listView.setSelection(position + listView.getHeaderViewsCount());
                }
            }
        });
        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterFriends(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 首字母为 section 的第一项位置，没有则 -1
     */
    private int getPositionForSection(int section) {
        for (int i = 0; i < shownFriends.size(); i++) {
            if (shownFriends.get(i).getSortLetters().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 本地数据库中的联系人
     */
    final void showLocalFriends() {
        friends = GreenDaoDataUtils.getInstance().queryAllNote();
        for (FriendDetailsBean friend : friends) {
            if (friend.getNickName() == null || friend.getNickName().isEmpty()) {
                friend.setNickName(friend.getRealName());
            }
            String name = friend.getNickName() == null || friend.getNickName().isEmpty() ? "#" : friend.getNickName();
            String letter = ChineseToEnglish.getPinYinHeadChar(name).substring(0, 1).toUpperCase();
            friend.setSortLetters(letter.matches("[A-Z]") ? letter : "#");
        }
        Collections.sort(friends, pinyinComparator);
        filterFriends(mClearEditText.getText().toString());
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     */
    final void filterFriends(String filterStr) {
        shownFriends.clear();
        for (FriendDetailsBean friend : friends) {
            String name = friend.getNickName() == null ? "" : friend.getNickName();
            String mobile = friend.getMobile() == null ? "" : friend.getMobile();
            if (TextUtils.isEmpty(filterStr) || mobile.contains(filterStr) || name.contains(filterStr)
                    || characterParser.getSelling(name).startsWith(filterStr)) {
                shownFriends.add(friend);
            }
        }
        sideBar.setVisibility(shownFriends.isEmpty() ? View.GONE : View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    /**
     * 获取服务器通讯录
     */
    final void loadContacts() {
        Type type = new TypeToken<BaseBodyBean<FriendDetailsBean>>() {
        }.getType();
        loadSimplyData(mActivity, 1, "https://api.conference.example/api/addressBook/list", null, "get_tab_contacts", type);
    }

    /**
     * 批量获取联系人详情
     */
    private void loadContactDetails(List<String> memberIds) {
        Type type = new TypeToken<BaseBodyBean<FriendDetailsBean>>() {
        }.getType();
        Map<String, Object> map = new HashMap<>();
        map.put("memberIds", memberIds);
        loadSimplyData(mActivity, "https://api.conference.example/api/member/batch/detail", JSON.toJSON(map).toString(), "get_tab_contacts_list", type);
    }

    @Override
    public void onEventMainThread(BaseBean baseBean) {
        super.onEventMainThread(baseBean);
        switch (baseBean.getEventTag()) {
            case "get_tab_contacts":
                if ("200".equals(baseBean.getHeadBaseBean().getCode())) {
                    List<FriendDetailsBean> entries = ((BaseBodyBean<FriendDetailsBean>) baseBean).getBody();
                    remarks.clear();
                    List<String> ids = new ArrayList<>();
                    if (entries != null) {
                        for (FriendDetailsBean entry : entries) {
                            remarks.put(entry.getId(), entry.getNickName());
                            ids.add(entry.getId());
                        }
                    }
                    if (ids.isEmpty()) {
                        saveFriends(new ArrayList<FriendDetailsBean>());
                    } else {
                        loadContactDetails(ids);
                    }
                } else {
                    sortListView.onRefreshComplete();
                    ToastUtils.toast(baseBean.getHeadBaseBean().getMsg());
                }
                break;
            case "get_tab_contacts_list":
                if ("200".equals(baseBean.getHeadBaseBean().getCode())) {
                    List<FriendDetailsBean> details = ((BaseBodyBean<FriendDetailsBean>) baseBean).getBody();
                    saveFriends(details == null ? new ArrayList<FriendDetailsBean>() : details);
                } else {
                    sortListView.onRefreshComplete();
                    ToastUtils.toast(baseBean.getHeadBaseBean().getMsg());
                }
                break;
        }
    }

    /**
     * 服务器联系人写入本地数据库后显示
     */
    private void saveFriends(List<FriendDetailsBean> details) {
        String mineId = UserModel.getMine() == null ? null : UserModel.getMine().getId();
        List<FriendDetailsBean> list = new ArrayList<>();
        for (FriendDetailsBean friend : details) {
            if (friend.getId() == null || friend.getId().equals(mineId)) {
                continue;
            }
            friend.setNickName(remarks.get(friend.getId()));
            friend.setPhoneBook(1);
            list.add(friend);
        }
        GreenDaoDataUtils.getInstance().deleteFriendAll();
        GreenDaoDataUtils.getInstance().saveFriendLists(list);
        sortListView.onRefreshComplete();
        showLocalFriends();
    }

    @OnClick({R.id.iv_topbar_right, R.id.ll_newfriend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_topbar_right:
                startActivity(new Intent(mActivity, AddFriendActivity.class));
                break;
            case R.id.ll_newfriend:
                startActivityForResult(new Intent(mActivity, NewFriendActivity.class), 1);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            loadContacts();
        }
    }

    // 联系人新建、备注、删除后刷新
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showLocalFriends();
        }
    };

    @Override
    public void onDestroyView() {
        LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(refreshReceiver);
        super.onDestroyView();
        unbinder.unbind();
    }
}
