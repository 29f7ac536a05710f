/*
 * Shows a contact picker built from a fixed set of forty sample friends. Each friend gets an
 * uppercase initial as a sort key, and the list is sorted so "#" keys come last, then shown in a
 * non-scrolling list inside a ScrollView. Tapping a row flips its selection flag and redraws the
 * list. A side bar of distinct initials scrolls the ScrollView to the first friend with the chosen
 * initial. A scroll callback keeps a floating initial header in step with the list. The friends
 * list, adapter, alphabetUtils and currentSection are shared by the adapter and both listeners,
 * and sorting must finish before the adapter is built because convert reads the sort keys.
 */
package com.dalriren.vrmeet.activity.meeting;

import android.os.Bundle;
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

import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.activity.information.util.AddressHelper;
import com.dalriren.vrmeet.base.BaseDataActivity;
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

public class SelectUserActivity extends BaseDataActivity implements AdapterView.OnItemClickListener{
    @BindView(R.id.img_topbar_back)
    ImageView imgTopbarBack;
    @BindView(R.id.tv_topbar_title)
    TextView mTvTitle;
    @BindView(R.id.tv_topbar_right)
    TextView mTvRight;
    @BindView(R.id.ed_sear)
    SearchView edSear;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.lv_listView)
    NoScrollListView lvListView;
    @BindView(R.id.side_bar)
    SideBar sideBar;
    @BindView(R.id.sv_scroll)
    ScrollView svScroll;
    @BindView(R.id.ll_sear_linear)
    LinearLayout llSearLinear;
    private String searchText;
    CommonAdapter adapter;
    AlphabetUtils alphabetUtils = new AlphabetUtils();
    List<UserFriendBean> friends = new ArrayList<>();

    private Set<String> selectedMemberIds;
    /**
     * The first visible row seen by the last scroll callback. Starting at -1 makes the first
     * callback always set the header text.
     */
    int currentSection = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_user);
        ButterKnife.bind(this);
        initViews();
        loadFriends();
    }
    private void initViews() {
        imgTopbarBack.setVisibility(View.GONE);
        mTvRight.setVisibility(View.VISIBLE);
        mTvTitle.setText("选择联系人");
        mTvRight.setText("确定");

        edSear.setData("搜索");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes friends directly, which works because the adapter was built on this
        // same sorted list.
        UserFriendBean friend = friends.get(position);
        if (friend.isSelect()) {
            friend.setSelect(false);
        } else {
            friend.setSelect(true);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 读取联系人
     */
    private void loadFriends() {
        // Four batches of ten rows. Only the first two batches set memberName, and every batch
        // sets friendMemberName, which is the only name the sort key is taken from.
        for (int i = 0; i < 10; i++) {
            UserFriendBean friend = new UserFriendBean();
            friend.setMemberName("name" + i);
            friend.setFriendMemberName("name" + i);
            friend.setLoginName("1234567774434");
            friend.setSelect(false);
            friends.add(friend);
        }
        for (int i = 0; i < 10; i++) {
            UserFriendBean friend = new UserFriendBean();
            friend.setMemberName("dfffs" + i);
            friend.setLoginName("1255555555");
            friend.setFriendMemberName("dfffs" + i);
            friend.setSelect(false);
            friends.add(friend);
        }
        for (int i = 0; i < 10; i++) {
            UserFriendBean friend = new UserFriendBean();
            friend.setLoginName("1255555555");
            friend.setFriendMemberName("oooooo" + i);
            friend.setSelect(false);
            friends.add(friend);
        }
        for (int i = 0; i < 10; i++) {
            UserFriendBean friend = new UserFriendBean();
            friend.setLoginName("1255555555");
            friend.setFriendMemberName("zzzz" + i);
            friend.setSelect(false);
            friends.add(friend);
        }
        // 对friend按首字母进行排序
        friends = sortFriends(friends);
        adapter = new CommonAdapter<UserFriendBean>(this, R.layout.item_linkman_list, friends) {
            @Override
            protected void convert(ViewHolder viewHolder, UserFriendBean item, int position) {
                // friends is the list the adapter holds, so this is the same object as item.
                UserFriendBean friend = friends.get(position);
                bindSelectState(viewHolder,item);
                viewHolder.getView(R.id.tv_add_friend).setVisibility(View.GONE);
                viewHolder.getView(R.id.ll_back).setBackgroundColor(getResources().getColor(R.color.white));
                viewHolder.setText(R.id.tv_huiba_number, item.getLoginName());
                viewHolder.getView(R.id.ll_linear).setBackgroundColor(getResources().getColor(R.color.white));
                TextView sortKey = viewHolder.getView(R.id.sort_key);
                LinearLayout sortKeyLayout = viewHolder.getView(R.id.sort_key_layout);
                // A "#" key gets its header when it is the first row or the only row.
                if (friend.getSortKey().equals("#") && (position == 0 || friends.size() == 1)) {
                    sortKey.setText(friend.getSortKey());
                    sortKeyLayout.setVisibility(View.VISIBLE);
                } else if(position != 0 && item.getSortKey().equals(friends.get(position - 1).getSortKey())) {
                    sortKeyLayout.setVisibility(View.GONE);
                } else {
                    sortKey.setText(friend.getSortKey());
                    sortKeyLayout.setVisibility(View.VISIBLE);
                    // Records the row where a new initial starts, for example (2, "N") in the D,
                    // D, N case. This runs each time such a row is drawn.
                    ContactHelperBean contactHelperBean = new ContactHelperBean(position, friend.getSortKey());
                    alphabetUtils.add(contactHelperBean);
                }
                GlideUtils.getInstance().LoadCxtRoundBitmap(SelectUserActivity.this, friend.getFriendHeadImgUrl(), (ImageView) viewHolder.getView(R.id.iv_photo),5);
                viewHolder.<TextView>getView(R.id.tv_name).setText(friend.getFriendMemberName());
            }
        };
        lvListView.setAdapter(adapter);
        lvListView.setOnItemClickListener(this);

        this.setupAddressHelper();
    }

    /**
     * 联系人首字母ui监听
     */
    private void setupAddressHelper() {
        new AddressHelper(lvListView, new AddressHelper.Scroll() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // With no friends, friends.get(firstVisibleItem) below would throw, so the
                // callback stops here.
                if (friends.size() == 0) {
                    return;
                }
                titleLayout.setVisibility(View.VISIBLE);
                // The result is used as a section index, and the start row of the following
                // section is looked up from it.
                int sectionPosition = alphabetUtils.getPositionForSection(firstVisibleItem);
                titleLayout.setVisibility(View.VISIBLE);
                int nextSecPosition = alphabetUtils.getPositionForSection(sectionPosition + 1);
                // When the first visible row changes, the header returns to its resting margin and
                // shows that row's initial.
                if (firstVisibleItem != currentSection) {       // 滑动过程中头部悬浮首字母跟随变化
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
                    layoutParams.topMargin = 0;
                    titleLayout.setLayoutParams(layoutParams);
                    title.setText(String.valueOf(friends.get(firstVisibleItem).getSortKey()));
                }
                // The header is pushed up when the first visible row starts the next section, or
                // when it is the first "#" row after a lettered row. The 0 ? 1 guard keeps the
                // index of the previous row at 0 rather than -1.
                if ((nextSecPosition == firstVisibleItem) || (friends.get(firstVisibleItem).getSortKey().equals("#")
                        && !friends.get((firstVisibleItem == 0 ? 1 : firstVisibleItem) - 1).getSortKey().equals("#"))) {
                    // 开始滑动首字母向上翻的过程
                    View firstView = view.getChildAt(0);
                    if (firstView != null) {
                        int titleHeight = titleLayout.getHeight();
                        int bottom = firstView.getBottom();
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
                        // If the outgoing row's bottom edge is above the header's height, the
                        // header moves up by the difference. For example, a bottom of 25 px and a
                        // height of 40 px give a margin of -15 px.
                        if (bottom < titleHeight) {
                            float pushedDistance = bottom - titleHeight;
                            layoutParams.topMargin = (int) pushedDistance;
                            titleLayout.setLayoutParams(layoutParams);
                        } else {
                            // The margin is reset only when it is not already 0, which avoids a
                            // needless layout pass on each scroll tick.
                            if (layoutParams.topMargin != 0) {
                                layoutParams.topMargin = 0;
                                titleLayout.setLayoutParams(layoutParams);
                            }
                        }
                    }
                }
                currentSection = firstVisibleItem;
            }
        });
    }

    @OnClick({R.id.tv_topbar_right})
    public void onViewClicked() {

    }

    /**
     * 好友列表读取后的排序，主要与ListView中字首存在关联
     */
    private List<UserFriendBean> sortFriends(List<UserFriendBean> friends) {
        // Sets each friend's sort key from the pinyin first letter of friendMemberName. The list
        // is then sorted in place and the same list object is returned.
        for (int i = 0; i < friends.size(); i++) {
            String pinyin = Cn2Spell.getPinYinFirstLetter(friends.get(i).getFriendMemberName());
            friends.get(i).setSortKey(getSortLetter(pinyin));
        }
        // 对friend按首字母进行排序
        Collections.sort(friends, new Comparator<UserFriendBean>() {
            @Override
            public int compare(UserFriendBean o1, UserFriendBean o2) {
                // Any "#" key sorts after any letter, and otherwise keys compare as strings. For
                // example, keys Z, #, A become A, Z, #. The sort is stable, so friends with the
                // same key keep their insertion order.
                if (o1.getSortKey().equals("#") && !o2.getSortKey().equals("#")) {
                    return 1;
                } else if (!o1.getSortKey().equals("#") && o2.getSortKey().equals("#")) {
                    return -1;
                }
                return o1.getSortKey().compareTo(o2.getSortKey());
            }
        });
        // The side bar is filled from the sorted keys on every call.
        setupSideBar(friends);
        return friends;
    }

    private String getSortLetter(String pinyin) {
        // Only the first character is kept, in upper case. "n..." gives "N", and a digit or any
        // other non A–Z character gives "#". An empty pinyin string makes substring(0, 1) throw.
        String sortString = pinyin.substring(0, 1).toUpperCase();
        if (sortString.matches("[A-Z]")) {
            return sortString;
        } else {
            return "#";
        }
    }

    /**
     * 构建字首导航栏数据
     */
    private void setupSideBar(List<UserFriendBean> friends) {
        // The TreeSet holds each distinct sort key once, in its comparator's order, for the
        // side-bar labels.
        Set<String> sortKeyStrs = new TreeSet<String>(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                if (o1.equals("#") && !o2.equals("#")) {
                    return 1;
                }
                return o1.compareTo(o2);
            }
        });
        for (int i=0; i < friends.size(); i++) {
            sortKeyStrs.add(friends.get(i).getSortKey());
        }
        String[] sortKeys = sortKeyStrs.toArray(new String[]{});
        sideBar.setDataResource(sortKeys);
        sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                // Only the first friend whose key matches the selected label is used, and the
                // break stops the search there.
                for (int i = 0; i < friends.size(); i++) {
                    if (friends.get(i).getSortKey().equals(selectStr)) {
                        int distance = 0;
                        // Adds up the heights of every row above the match by inflating each row
                        // through the adapter and measuring it unconstrained. This also runs
                        // convert for those rows, which adds section entries to alphabetUtils
                        // again.
                        for (int j = 0; j < i; j++) {
                            View view = adapter.getView(j, null, lvListView);
                            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                            distance += view.getMeasuredHeight();
                        }
                        int searchBarHeight = llSearLinear.getMeasuredHeight();
                        // The scroll target is the height of the rows above, plus the search bar
                        // height, plus 18 dp for each side-bar index. For example, with 300 px of
                        // rows, a 50 px bar, index 2 and 3x density, the target is 300 + 50 + 108
                        // = 458 px.
                        svScroll.smoothScrollTo(0, distance + searchBarHeight + DensityUtils.dp2px(SelectUserActivity.this, 18) * index);
                        break;
                    }
                }
            }
        });
    }
    /**
     * 绑定联系人的选择状态
     */
    final void bindSelectState(ViewHolder viewHolder, UserFriendBean item) {
        // Rows are recycled, so clickability and the icon are reset on every bind before the
        // current item's state is applied.
        viewHolder.getView(R.id.ll_linear).setClickable(false);
        ImageView selectImage = viewHolder.getView(R.id.iv_select);
        selectImage.setBackgroundResource(R.mipmap.group_unchecked);
        selectImage.setVisibility(View.VISIBLE);
        if (item.isSelect()) {
            selectImage.setBackgroundResource(R.mipmap.icon_tag_selected);
        } else {
            selectImage.setBackgroundResource(R.mipmap.icon_tag_unselected);
        }

        // An id listed in selectedMemberIds overrides the icon with a grey check and makes the
        // inner row clickable. A clickable child takes the touch, so the list's item click does
        // not fire for that row.
        if (selectedMemberIds != null) {
            for (String memberId : selectedMemberIds) {
                if (memberId.equals(item.getFriendMemberId())) {
                    viewHolder.getView(R.id.ll_linear).setClickable(true);
                    selectImage.setBackgroundResource(R.mipmap.group_checked_gray);
                }
            }
        }
    }
}
