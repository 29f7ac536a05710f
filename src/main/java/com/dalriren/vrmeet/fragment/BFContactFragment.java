/*
 * Shows a contact list grouped under initial-letter headers, with a floating header pinned over
 * the list and a right-hand letter index for jumping. Contacts are built in loadContacts and keyed
 * and sorted by sortContacts, which also fills the side bar through buildSideBar. The sorted list
 * is then handed to an adapter whose convert draws each row and its group header and records group
 * starts in alphabetUtils. The scroll listener from setupAddressHelper reads alphabetUtils and the
 * sorted friends list to update the floating header and push it out of the way. Views must be
 * bound in onCreateView before loadContacts runs, since it touches the list, the side bar and the
 * header views.
 */
package com.dalriren.vrmeet.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.activity.addressbook.NewFriendActivity;
import com.dalriren.vrmeet.activity.information.util.AddressHelper;
import com.dalriren.vrmeet.activity.meeting.CreateUserActivity;
import com.dalriren.vrmeet.activity.meeting.MyConActivity;
import com.dalriren.vrmeet.activity.meeting.UserInfoActivity;
import com.dalriren.vrmeet.base.BaseDataFragment;
import com.dalriren.vrmeet.bean.base.BaseBean;
import com.dalriren.vrmeet.bean.information.ContactHelperBean;
import com.dalriren.vrmeet.entity.UserFriendBean;
import com.dalriren.vrmeet.utils.AlphabetUtils;
import com.dalriren.vrmeet.utils.Cn2Spell;
import com.dalriren.vrmeet.utils.DensityUtils;
import com.dalriren.vrmeet.utils.GlideUtils;
import com.dalriren.vrmeet.widget.NoScrollListView;
import com.dalriren.vrmeet.widget.SearchView;
import com.dalriren.vrmeet.widget.SideBar;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * The friends list must stay sorted by key, because the row headers, the floating header and the
 * side-bar jump all compare or search neighbouring entries by position.
 */
public class BFContactFragment extends BaseDataFragment {
    /**
     * 已选的好友id集合
     **/
    private Set<String> checkedFriendIds;
    private Set<String> selectableIds;
    /**
     * 用户界面标志
     **/
    private String flag;

    /**
     * Collects (position, sort key) pairs as rows are drawn. An entry is added from convert's last
     * branch, when a row starts a new key group, except for a '#' row at position 0.
     */
    AlphabetUtils alphabetUtils = new AlphabetUtils();
    Unbinder unbinder;
    @BindView(R.id.img_topbar_back)
    ImageView imgBack;
    @BindView(R.id.tv_topbar_title)
    TextView mTvTitle;
    @BindView(R.id.iv_topbar_right)
    ImageView mIvRight;
    @BindView(R.id.ed_sear)
    SearchView edSear;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.ll_sear_linear)
    LinearLayout llSearLinear;
    @BindView(R.id.side_bar)
    SideBar sideBar;
    @BindView(R.id.sv_scroll)
    ScrollView svScroll;
    @BindView(R.id.lv_listView)
    NoScrollListView lvListView;
    Set<String> sortedKeys = new TreeSet<String>();
    /**
     * Replaced by the sorted list in loadContacts. The adapter, the scroll listener and the
     * side-bar callback all index into this one list object by list position.
     */
    List<UserFriendBean> friends = new ArrayList<>();
    CommonAdapter adapter;
    /**
     * First visible position from the previous scroll callback. Because it starts at -1, the first
     * callback always resets the header margin and text.
     */
    int lastScrollIndex = -1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact_bf, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Read from the host activity's intent. It is null when no extra was passed, and then
        // updateSelectState does nothing.
        flag = getActivity().getIntent().getStringExtra("flag");
        initViews();
        // Must follow ButterKnife.bind, because loadContacts sets the adapter and the side-bar
        // data on bound views.
        loadContacts();
        return view;
    }

    /**
     * Sets up the top bar with the back icon hidden and the add icon shown. A row click opens
     * UserInfoActivity with no extras.
     */
    private void initViews() {
        mTvTitle.setText(getString(R.string.title_txl));
        imgBack.setVisibility(View.GONE);
        mIvRight.setVisibility(View.VISIBLE);
        mIvRight.setImageResource(R.mipmap.icon_contact_page_add_user);
        edSear.setData("搜索");
        lvListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mActivity, UserInfoActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls every bound view field, so no code may touch those views after this point.
        unbinder.unbind();
    }

    /**
     * Bound to two views through ButterKnife. The add icon starts CreateUserActivity and then
     * MyConActivity; the new-friend row is started for a result with request code 1.
     */
    @OnClick({R.id.iv_topbar_right, R.id.ll_newfriend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_topbar_right:
                Intent intent = new Intent(getActivity(), CreateUserActivity.class);
                startActivity(intent);

                Intent myCon = new Intent(getActivity(), MyConActivity.class);
                startActivity(myCon);
                break;
            case R.id.ll_newfriend:
                Intent newFriend = new Intent(getActivity(), NewFriendActivity.class);
                startActivityForResult(newFriend, 1);
                break;
        }
    }

    @Override
    public void onEventMainThread(BaseBean baseBean) {
        super.onEventMainThread(baseBean);
        switch (baseBean.getEventTag()) {

        }
    }

    /**
     * Builds a fixed list of 40 contacts in four groups of ten, sorts it and attaches the adapter.
     * The last two groups set only a friend member name, which is the name both sorting and
     * display read.
     */
    private void loadContacts() {
        for (int i = 0; i < 10; i++) {
            UserFriendBean user = new UserFriendBean();
            user.setMemberName("name" + i);
            user.setFriendMemberName("name" + i);
            user.setLoginName("1234567774434");
            friends.add(user);
        }
        for (int i = 0; i < 10; i++) {
            UserFriendBean user = new UserFriendBean();
            user.setMemberName("dfffs" + i);
            user.setLoginName("1255555555");
            user.setFriendMemberName("dfffs" + i);
            friends.add(user);
        }
        for (int i = 0; i < 10; i++) {
            UserFriendBean user = new UserFriendBean();
            user.setLoginName("1255555555");
            user.setFriendMemberName("oooooo" + i);
            friends.add(user);
        }
        for (int i = 0; i < 10; i++) {
            UserFriendBean user = new UserFriendBean();
            user.setLoginName("1255555555");
            user.setFriendMemberName("zzzz" + i);
            friends.add(user);
        }
        //排序
        friends = sortContacts(friends);
        // Sorting has to happen before the adapter is built, because convert decides whether to
        // show a header by comparing a row's key with the row before it.
        adapter = new CommonAdapter<UserFriendBean>(getActivity(), R.layout.link_user_item, friends) {
            @Override
            protected void convert(ViewHolder viewHolder, UserFriendBean item, int position) {
                final UserFriendBean user = friends.get(position);
                updateSelectState(viewHolder, item); // 更新选择状态
                TextView tvJia = viewHolder.getView(R.id.tv_add_friend);
                tvJia.setVisibility(View.GONE);
                LinearLayout backgroud = viewHolder.getView(R.id.ll_back);
                backgroud.setBackgroundColor(getResources().getColor(R.color.white));
                viewHolder.setText(R.id.tv_huiba_number, item.getLoginName());
                LinearLayout linearLayout = viewHolder.getView(R.id.ll_linear);
                linearLayout.setBackgroundColor(getResources().getColor(R.color.white));
                TextView sortKey = viewHolder.getView(R.id.sort_key);
                LinearLayout linearLayout1 = viewHolder.getView(R.id.sort_key_layout);
                //如果是第一个元素或者是只有一个元素
                if (user.getSortKey().equals("#") && (position == 0 || friends.size() == 1)) {
                    // A '#' row at position 0 can only occur when every key is '#', since sorting
                    // puts '#' last. It shows the header but records nothing in alphabetUtils.
                    sortKey.setText(user.getSortKey());
                    linearLayout1.setVisibility(View.VISIBLE);
                } else if (position > 0 && item.getSortKey().equals(friends.get(position - 1).getSortKey())) {
                    // The row has the same key as the previous one, so it continues the group and
                    // hides its header. Example: keys D, D, N give a header at position 0 and none
                    // at position 1.
                    linearLayout1.setVisibility(View.GONE);
                } else {
                    sortKey.setText(user.getSortKey());
                    linearLayout1.setVisibility(View.VISIBLE);
                    //将最新的sortkey和索引放进去
                    ContactHelperBean contactHelperBean = new ContactHelperBean(position, user.getSortKey());
                    alphabetUtils.add(contactHelperBean);
                }
                GlideUtils.getInstance().LoadCxtRoundBitmap(getActivity(), user.getFriendHeadImgUrl(), (ImageView) viewHolder.getView(R.id.iv_photo), 5);
                TextView textView = viewHolder.getView(R.id.tv_name);
                textView.setText(user.getFriendMemberName());
            }
        };
        lvListView.setAdapter(adapter);
        //设置我们的帮助工具类
        setupAddressHelper();
    }

    /**
     * 创建并且设置首字母帮助工具
     */
    private void setupAddressHelper() {
        // Keeps a floating header over the list that shows the current key. At a group boundary it
        // shifts the header up with a negative top margin, so the next group's first row appears
        // to push it out.
        new AddressHelper(lvListView, new AddressHelper.Scroll() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //滑动时可控制悬浮头的显示与隐藏
                if (friends.size() == 0) {
                    // With an empty list there is nothing to index, and the friends.get calls
                    // below would throw.
                    return;
                }
                titleLayout.setVisibility(View.VISIBLE);
                // Both lookups go through alphabetUtils, which holds only the pairs recorded by
                // convert. The result for section + 1 is compared with firstVisibleItem below to
                // detect the start of the next group.
                int section = alphabetUtils.getPositionForSection(firstVisibleItem);
                titleLayout.setVisibility(View.VISIBLE);
                int nextSection = alphabetUtils.getPositionForSection(section + 1);
                // Runs only when the first visible row changes. It puts the header back at its
                // resting spot and shows that row's key.
                if (firstVisibleItem != lastScrollIndex) {
                    ViewGroup.MarginLayoutParams l = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
                    l.topMargin = 0;
                    titleLayout.setLayoutParams(l);
                    UserFriendBean user = friends.get(firstVisibleItem);
                    title.setText(String.valueOf(user.getSortKey()));
                }
                // Push mode applies when alphabetUtils marks the first visible row as the next
                // group start, or when that row is the first '#' row after a lettered row.
                if (nextSection == firstVisibleItem || (friends.get(firstVisibleItem).getSortKey().equals("#")
                        && firstVisibleItem != 0 && !friends.get(firstVisibleItem - 1).getSortKey().equals("#"))) {
                    View childView = view.getChildAt(0);
                    if (childView != null) {
                        int titleHeight = titleLayout.getHeight();
                        int bottom = childView.getBottom();
                        ViewGroup.MarginLayoutParams mLayoutParams = (ViewGroup.MarginLayoutParams) titleLayout
                                .getLayoutParams();
                        if (bottom < titleHeight) {
                            // Example: a header height of 60 and a child bottom of 20 give a top
                            // margin of -40. The header is lifted so that only its lower 20 px
                            // stay visible above the next group.
                            float pushedDistance = bottom - titleHeight;
                            mLayoutParams.topMargin = (int) pushedDistance;
                            titleLayout.setLayoutParams(mLayoutParams);
                        } else {
                            // Once the child's bottom clears the header height, the margin is
                            // restored. setLayoutParams is called only if the margin actually
                            // changed.
                            if (mLayoutParams.topMargin != 0) {
                                mLayoutParams.topMargin = 0;
                                titleLayout.setLayoutParams(mLayoutParams);
                            }
                        }
                    }
                }
                // Stored so that the text and margin reset above runs once per change of the first
                // visible row.
                lastScrollIndex = firstVisibleItem;
            }
        });
    }

    /**
     * 排序
     */
    private List<UserFriendBean> sortContacts(List<UserFriendBean> data) {
        for (int i = 0; i < data.size(); i++) {
            String fl = Cn2Spell.getPinYinFirstLetter(data.get(i).getFriendMemberName());
            String sortKey = getSortLetter(fl);
            data.get(i).setSortKey(sortKey);
        }
        /** 排序  **/
        Collections.sort(data, new Comparator<UserFriendBean>() {
            @Override
            public int compare(UserFriendBean o1, UserFriendBean o2) {
                // A '#' key ranks after any letter, and other keys use String order. Example: keys
                // Z, #, A sort to A, Z, #. Collections.sort is stable, so contacts that share a
                // key keep their loaded order.
                if (o1.getSortKey().equals("#") && !o2.getSortKey().equals("#")) {
                    return 1;
                } else if (!o1.getSortKey().equals("#") && o2.getSortKey().equals("#")) {
                    return -1;
                } else {
                    return o1.getSortKey().compareTo(o2.getSortKey());
                }
            }
        });
        // Built from the sorted list, so the side bar gets each distinct key once.
        buildSideBar(data);
        return data;
    }

    /**
     * 获取 A-Z 或 #
     */
    private String getSortLetter(String letter) {
        // Only the first character is used, upper-cased. Anything outside A–Z, such as a digit,
        // becomes '#'. The input must be non-empty, or substring(0, 1) throws.
        String sortKey = letter.substring(0, 1).toUpperCase();
        if (sortKey.matches("[A-Z]")) {
            return sortKey;
        } else {
            return "#";
        }
    }


    /**
     * 创建右边的索引
     */
    private void buildSideBar(final List<UserFriendBean> friends) {
        Set<String> sortKeys = new TreeSet<String>(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                // A '#' first argument compares greater than any other key, and other pairs use
                // String order. Equal keys compare as 0, so the TreeSet keeps one of each.
                if (o1.equals("#") && !o2.equals("#")) {
                    return 1;
                } else {
                    return o1.compareTo(o2);
                }
            }
        });
        for (int i = 0; i < friends.size(); i++) {
            sortKeys.add(friends.get(i).getSortKey());
        }
        String[] dataSource = sortKeys.toArray(new String[]{});
        sideBar.setDataResource(dataSource);
        sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                // The list is sorted, so the first match is the start of the selected group.
                for (int i = 0; i < friends.size(); i++) {
                    if (friends.get(i).getSortKey().equals(selectStr)) {
                        int distance = 0;
                        // The list sits inside a ScrollView, so its offset is found by measuring
                        // every earlier row. getView builds the row for position j, and measure(0,
                        // 0) asks for its unconstrained size.
                        for (int j = 0; j < i; j++) {
                            View view = adapter.getView(j, null, lvListView);
                            view.measure(0, 0);
                            distance += view.getMeasuredHeight();
                        }
                        int px = DensityUtils.dp2px(mActivity, 18);
                        // The target y is the search bar height plus the summed row heights plus
                        // 18 dp per side-bar index. Example: a 100 px bar, 600 px of rows and
                        // index 2 with 18 dp = 54 px give 100 + 600 + 108 = 808.
                        svScroll.smoothScrollTo(0, llSearLinear.getMeasuredHeight() + distance + px * index);
                        break;
                    }
                }
            }
        });
    }

    /**
     * 更新选择状态
     */
    final void updateSelectState(ViewHolder viewHolder, UserFriendBean user) {
        if (flag == null) {
            return;
        }
        if (flag.equals("1") || flag.equals("4") || flag.equals("5") || flag.equals("6")) {
            viewHolder.getView(R.id.ll_linear).setClickable(false);
            ImageView ivSelect = viewHolder.getView(R.id.iv_select);
            ivSelect.setBackgroundResource(R.mipmap.group_unchecked);
            ivSelect.setVisibility(View.VISIBLE);
            // The icon follows user.isSelect(). If the contact's friend member id is in
            // checkedFriendIds, the gray checked icon replaces it and the row becomes clickable
            // again.
            if (user.isSelect()) {
                ivSelect.setBackgroundResource(R.mipmap.icon_tag_selected);
            } else {
                ivSelect.setBackgroundResource(R.mipmap.icon_tag_unselected);
            }
            if (checkedFriendIds != null) {

                for (String selectId : checkedFriendIds) {
                    if (selectId.equals(user.getFriendMemberId())) {
                        viewHolder.getView(R.id.ll_linear).setClickable(true);
                        ivSelect.setBackgroundResource(R.mipmap.group_checked_gray);
                    }
                }
            }

        }
    }
}
