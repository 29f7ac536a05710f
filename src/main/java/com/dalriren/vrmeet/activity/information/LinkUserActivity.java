package com.dalriren.vrmeet.activity.information;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AlphabetIndexer;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.activity.addressbook.AddFriendDetailsActivity;
import com.dalriren.vrmeet.activity.information.util.AddressHelper;
import com.dalriren.vrmeet.base.BaseDataActivity;
import com.dalriren.vrmeet.bean.base.BaseBean;
import com.dalriren.vrmeet.bean.base.BaseBodyBean;
import com.dalriren.vrmeet.bean.information.LinkNetUserBean;
import com.dalriren.vrmeet.bean.information.LinkUserBean;
import com.dalriren.vrmeet.bean.login.UserModel;
import com.dalriren.vrmeet.utils.GlideUtils;
import com.dalriren.vrmeet.utils.PutEditTextUtils;
import com.dalriren.vrmeet.utils.ToastUtils;
import com.dalriren.vrmeet.utils.UiUtil;
import com.dalriren.vrmeet.widget.SideBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public class LinkUserActivity extends BaseDataActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * 1001 is the request code used for every SMS permission request on this screen.
     */
    String[] smsPermissions = new String[]{Manifest.permission.SEND_SMS, Manifest.permission.READ_SMS};
    @BindView(R.id.backtitle_rel_back)
    RelativeLayout backtitleRelBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.prf_listView)
    PullToRefreshListView prfListView;
    @BindView(R.id.side_bar)
    SideBar sideBar;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    ContactAdapter adapter;
    AlphabetIndexer alphabetIndexer;
    /**
     * These are 27 section letters, and index 26 is "#". The side bar and the floating header both
     * map sections to letters through this string.
     */
    String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
    int lastFirstVisible = -1;
    private List<LinkUserBean> linkUsers;
    private List<LinkNetUserBean.BodyBean> netUsers;
    List<LinkNetUserBean.BodyBean> displayedUsers;
    private Set<String> existUsers;
    PutEditTextUtils putEditTextUtils;
    String phoneNumber = "";//手机号
    private String pendingPhone = "";
    private String pendingSource = "";
    String smsBody = "";
    String organizationId = "";
    String departmentId;
    List<String> receivedPhoneNumbers = new ArrayList<>();
    String userType = "0";
    String meetingId = "";
    String meetingShareUrl = "";
    String chargeFlag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_link_man);
        ButterKnife.bind(this);

        initData();

    }

    private void initData() {
        tvTitle.setText("手机联系人");

        // tag "0", the default, is the add-friend mode. "1" invites to a company and "2" invites
        // to a meeting. Only modes other than "0" show the submit button and check marks.
        if (getIntent().getStringExtra("tag") != null)
            userType = getIntent().getStringExtra("tag");

        organizationId = getIntent().getStringExtra("organization");

        if (getIntent().getStringExtra("id") != null)
            departmentId = getIntent().getStringExtra("id");

        meetingId = getIntent().getStringExtra("meet_id");
        meetingShareUrl = getIntent().getStringExtra("my_meet_shareurl");
        chargeFlag = getIntent().getStringExtra("isCharge");
        requestFriendList();

        if (!userType.equals("0")) {
            tvAdd.setVisibility(View.VISIBLE);
            tvAdd.setText("提交");
            // existUsers and putEditTextUtils are set only outside mode "0". putEditTextUtils is
            // also used by the mode "1" dialog and the submit dialog.
            existUsers = (Set<String>) getIntent().getSerializableExtra("existUserSet");
            putEditTextUtils = new PutEditTextUtils();


        }

        //注册短信监听
        Uri uri = Uri.parse("content://sms/");
        // Descendant changes are observed too, so changes under any sms sub-path reach
        // SmsObserver.
        getContentResolver().registerContentObserver(uri, true, new SmsObserver(new Handler()));

    }

    /**
     * This reads the "id" extra again and overwrites departmentId, setting it to null when the
     * extra is absent.
     */
    private boolean isMissingId() {
        departmentId = getIntent().getStringExtra("id");
        Boolean missingId = true;
        if (departmentId != null) {
            missingId = false;
            putEditTextUtils = new PutEditTextUtils();

        }
        return missingId;
    }

    /**
     * 手机号匹配
     */
    private void requestFriendList() {
        // loadLocalContacts re-queries the phone book and rebuilds linkUsers on every call. With
        // no local contacts, no request is sent and no refresh or click listeners are set.
        if (loadLocalContacts().size() != 0) {
            final Map<String, Object> map = new TreeMap<>();
            map.put("memberVos", loadLocalContacts());
            netUsers = new ArrayList<>();
            showProgress();
            // The same body is reused for pull-down refresh, so a refresh resends the contact list
            // read when the screen opened.
            loadData(ctx, 2, "https://api.conference.example/api/friend/ofMobileAddr", JSON.toJSONString(map), "OFMOBILEADDR", LinkNetUserBean.class);

            prfListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void a(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                    showProgress();
                    loadData(ctx, 2, "https://api.conference.example/api/friend/ofMobileAddr", JSON.toJSONString(map), "OFMOBILEADDR", LinkNetUserBean.class);
                }

                @Override
                public void b(PullToRefreshBase<ListView> listViewPullToRefreshBase) {

                }
            });
            prfListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (userType.equals("1")) {
                        //添加下级公司
                        if (!displayedUsers.get(position - 1).getIsOrg().equals("0")) {
                            if (displayedUsers.get(position - 1).getIsOrg().equals("3") && displayedUsers.get(position - 1).getOrgStatus().equals("0")) {
                                putEditTextUtils.showDiaLog(ctx, "他/她已创建公司，不能被邀请哦");
                            } else {
                            /*android6.0权限*/
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                                    // When permission is missing, the tap only asks for it. The
                                    // SMS screen opens on a later tap once permission has been
                                    // granted.
                                    if (ActivityCompat.checkSelfPermission(ctx, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
                                        if (ActivityCompat.shouldShowRequestPermissionRationale(ctx, Manifest.permission.READ_SMS)) {
                                            new AlertDialog.Builder(ctx).setMessage("暂未获取短信权限，请开启权限").setPositiveButton("开启", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    ActivityCompat.requestPermissions(ctx, smsPermissions, 1001);
                                                    dialog.dismiss();
                                                }
                                            }).create().show();
                                        } else {
                                            ActivityCompat.requestPermissions(ctx, smsPermissions, 1001);
                                        }
                                    } else {
                                        phoneNumber = displayedUsers.get(position - 1).getLoginName();
                                        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber));
                                        // The link carries the target organization, department and
                                        // the sender's message key, so the receiving side can
                                        // attach the new member. departmentId may still be null
                                        // here if no "id" extra was passed.
                                        String invitationUrl = UserModel.getUser().getEmpShareUrl() + "?orgId=" + organizationId + "&deptId=" + departmentId + "&userId=" + UserModel.getUser().getMessageKey();
                                        smsBody = "[" + UserModel.getUser().getName() + "]邀请您加入公司,点击链接查看详情:" + invitationUrl;
                                        intent.putExtra("sms_body", smsBody);
                                        startActivity(intent);
                                    }
                                }else{
                                    phoneNumber= displayedUsers.get(position - 1).getLoginName();
                                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"+phoneNumber));
                                    String invitationUrl=UserModel.getUser().getEmpShareUrl()+"?orgId="+organizationId+"&deptId="+departmentId+"&userId="+UserModel.getUser().getMessageKey();
                                    smsBody="["+UserModel.getUser().getName()+"]邀请您加入公司,点击链接查看详情:"+invitationUrl;
                                    intent.putExtra("sms_body",smsBody);
                                    startActivity(intent);
                                }
                            }
                        }
                    } else if (userType.equals("2")) {//邀请会议
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                            if (ActivityCompat.checkSelfPermission(ctx, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
                                if (ActivityCompat.shouldShowRequestPermissionRationale(ctx, Manifest.permission.READ_SMS)) {
                                    new AlertDialog.Builder(ctx).setMessage("暂未获取短信权限，请开启权限").setPositiveButton("开启", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            ActivityCompat.requestPermissions(ctx, smsPermissions, 1001);
                                            dialog.dismiss();
                                        }
                                    }).create().show();
                                } else {
                                    ActivityCompat.requestPermissions(ctx, smsPermissions, 1001);
                                }
                            } else {
                                phoneNumber = displayedUsers.get(position - 1).getLoginName();
                                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber));
                                // meetingShareUrl comes straight from the "my_meet_shareurl"
                                // extra. If that extra is absent, the text ends with "null".
                                smsBody = "[" + UserModel.getUser().getName() + "]在3D会吧邀请您参加会议,点击链接查看详情:" + meetingShareUrl;
                                intent.putExtra("sms_body", smsBody);
                                startActivity(intent);
                            }
                        }else {
                            phoneNumber= displayedUsers.get(position - 1).getLoginName();
                            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"+phoneNumber));
                            smsBody="["+UserModel.getUser().getName()+"]在3D会吧邀请您参加会议,点击链接查看详情:"+meetingShareUrl;
                            intent.putExtra("sms_body",smsBody);
                            startActivity(intent);
                        }
                    }

                }
            });
        }
    }

    /**
     * 上报下级公司的短信邀请
     */
    private void sendOrgInvitation() {
        Type type = new TypeToken<BaseBodyBean>() {
        }.getType();
        Map map = new HashMap();
        map.put("businessType", "2");
        // receivedPhoneNumbers is never cleared. Each report carries every number recorded so far
        // in this screen, with the current one appended, duplicates included.
        receivedPhoneNumbers.add(phoneNumber);
        map.put("receivedByPhoneNumbers", receivedPhoneNumbers);
        map.put("senderOrganizationId", organizationId);
        map.put("senderDepartmentId", departmentId);
        map.put("senderMemberId", UserModel.getUser().getMessageKey());
        loadSimplyData(this, "https://api.conference.example/api/phoneInvitation", JSON.toJSON(map).toString(), "phone_invit_org", type);
    }

    private void sendMeetInvitation(){
        Type type = new TypeToken<BaseBodyBean>() {
        }.getType();
        Map map = new HashMap();
        map.put("businessType", "1");
        receivedPhoneNumbers.add(phoneNumber);
        map.put("receivedByPhoneNumbers", receivedPhoneNumbers);
        map.put("senderMeetingId", meetingId);
        map.put("isCharge",chargeFlag);
        map.put("senderMemberId", UserModel.getUser().getMessageKey());
        loadSimplyData(this, "https://api.conference.example/api/phoneInvitation", JSON.toJSON(map).toString(), "phone_invit_meet", type);
    }

    private List<LinkUserBean> loadLocalContacts() {
        TreeMap<String, String> treeMap = (TreeMap<String, String>) UiUtil.queryContactPhoneNumber(ctx, Map.class);
        linkUsers = new ArrayList<>();
        for (String key : treeMap.keySet()) {
            LinkUserBean userBean = new LinkUserBean();
            userBean.setRealName(key);
            userBean.setLoginName(treeMap.get(key));
            linkUsers.add(userBean);
        }
        return linkUsers;
    }

    @Override
    public void onEventMainThread(BaseBean bean) {
        // The progress indicator is hidden for every event tag, before the tag is checked.
        hideProgress();
        super.onEventMainThread(bean);
        switch (bean.getEventTag()) {
            case "OFMOBILEADDR":
                if ("200".equals(bean.getHeadBaseBean().getCode())) {
                    prfListView.f();
                    LinkNetUserBean linkBean = (LinkNetUserBean) bean;
                    Uri phoneUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
                    String[] projection = new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                            "phonebook_label"};

                    final Cursor phoneCursor;
                    phoneCursor = getContentResolver().query(phoneUri, projection, null, null,
                            "sort_key");
                    // A null body shows the empty view. A body that matches no contact names also
                    // ends up on the empty view after the loop.
                    if (linkBean.getBody() != null) {
                        llNodata.setVisibility(View.GONE);
                        prfListView.setVisibility(View.VISIBLE);
                        sideBar.setVisibility(View.VISIBLE);
                        displayedUsers = new ArrayList<>();
                        // The outer loop walks contact rows in sort_key order, and the inner loop
                        // matches server entries by exact display name. So displayedUsers follows
                        // the phone book's order. A server entry whose name appears on several
                        // contact rows is added once per row. A name with no server entry is
                        // dropped.
                        if (phoneCursor.moveToFirst()) {
                            do {
                                String contactName = phoneCursor.getString(0); //联系人姓名
                                String pingyin = phoneCursor.getString(1);// 联系人的索引标签

                                String sortKey = getSortLetter(pingyin);
                                for (int i = 0; i < linkBean.getBody().size(); i++) {
                                    if (contactName.equals(linkBean.getBody().get(i).getRealName())) {
                                        linkBean.getBody().get(i).setSortKey(sortKey);
                                        // Entries whose label falls outside A–Z are flagged. The
                                        // side bar's "#" jump and the pinned-header push both find
                                        // the start of the "#" group by this flag rather than by
                                        // the sort key.
                                        if (sortKey.equals("#")) {
                                            if (!linkBean.getBody().get(i).isFlag()) {
                                                linkBean.getBody().get(i).setFlag(true);
                                            }
                                        }

                                        displayedUsers.add(linkBean.getBody().get(i));
                                    }
                                }

                            } while (phoneCursor.moveToNext());


                        }
                        if (displayedUsers.size() == 0) {
                            llNodata.setVisibility(View.VISIBLE);
                            prfListView.setVisibility(View.GONE);
                            sideBar.setVisibility(View.GONE);
                        }
                        // The adapter is installed even when nothing matched, so the scroll
                        // listener sees an empty list and hides the floating header.
                        setupAdapter(phoneCursor);
                    } else {
                        llNodata.setVisibility(View.VISIBLE);
                        prfListView.setVisibility(View.GONE);
                        sideBar.setVisibility(View.GONE);
                    }

                } else {
                    llNodata.setVisibility(View.VISIBLE);
                    prfListView.setVisibility(View.GONE);
                    sideBar.setVisibility(View.GONE);
                    ToastUtils.toast(bean.getHeadBaseBean().getMsg());
                }
                break;
            case "ADDRESSINVITEUSE":
                if ("200".equals(bean.getHeadBaseBean().getCode())) {
                    ToastUtils.showLong(ctx, "已提交");
                }
                // The screen closes whatever the result code. Only a "200" shows the submitted
                // notice.
                finish();
                break;
            case "phone_invit_org":
                if (!"200".equals(bean.getHeadBaseBean().getCode())) {
                    ToastUtils.toast(bean.getHeadBaseBean().getMsg());
                }
                break;
            case "phone_invit_meet":
                if (!"200".equals(bean.getHeadBaseBean().getCode())) {
                    ToastUtils.toast(bean.getHeadBaseBean().getMsg());
                }
                break;
        }
    }

    /**
     * 为listview右侧绑定索引
     */
    private void setupSideBar(final List<LinkNetUserBean.BodyBean> displayedUsers) {

        TreeSet<String> treeSet = new TreeSet<>(new Comparator<String>() {
            @Override
            public int compare(String s, String t1) {//"#"排在最后，其余按字母顺序
                return compareSortKeys(s, t1);
            }

            // "#" sorts after every letter. Two "#" keys compare equal through compareTo, so the
            // TreeSet keeps a single "#" and the side bar ends with it.
            public int compareSortKeys(String sortKey1, String sortKey2) {
                if (sortKey1.equals("#") && !sortKey2.equals("#"))
                    return 1;
                else
                    return sortKey1.compareTo(sortKey2);
            }
        });
        for (int i = 0; i < displayedUsers.size(); i++) {
            treeSet.add(displayedUsers.get(i).getSortKey());
        }

        String[] sortArray = treeSet.toArray(new String[0]);


        sideBar.setDataResource(sortArray);
        //设置右侧触摸监听
        sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                ListView listView = prfListView.getRefreshableView();
                // "#" is not looked up through the indexer. The list scrolls to the first flagged
                // entry instead, shifted by one for the header row.
                if (selectStr.equals("#")) {//滚动到第一个"#"分组的项目
                    for (int i = 0; i < displayedUsers.size(); i++) {
                        if (displayedUsers.get(i).isFlag()) {
                            listView.smoothScrollToPositionFromTop(i + 1, 0);
                            break;
                        }
                    }
                } else {
                    // A letter's index in the alphabet string is its section number, for example
                    // "C" gives 2. The first position of that section, plus one for the header
                    // row, is scrolled to the top.
                    listView.smoothScrollToPositionFromTop(alphabetIndexer.getPositionForSection(alphabet.indexOf(selectStr)) + 1, 0);

                }
            }
        });
    }

    /**
     * Only the first character decides the group. A Latin letter is upper-cased and returned, for
     * example "z" gives "Z". Anything else, such as a digit like "3", gives "#". An empty label
     * would make substring throw.
     */
    private String getSortLetter(String sortKey) {
        String letter = "#";
        String firstChar = sortKey.substring(0, 1);
        String newWord = firstChar.toUpperCase();
        if (newWord.matches("[A-Z]")) return newWord;
        else
            return letter;
    }

    private void setupAdapter(Cursor phoneCursor) {
        adapter = new ContactAdapter(LinkUserActivity.this, R.layout.link_user_item, displayedUsers);
//        创建字母分组索引（按显示的联系人）
        MatrixCursor sortKeys = new MatrixCursor(new String[]{"_id", "sort_key"});
        for (int i = 0; i < displayedUsers.size(); i++) {
            sortKeys.addRow(new Object[]{i, displayedUsers.get(i).getSortKey()});
        }
        alphabetIndexer = new AlphabetIndexer(sortKeys, 1, alphabet);
        setupSideBar(displayedUsers);
        adapter.setSectionIndexer(alphabetIndexer);
        prfListView.setAdapter(adapter);
        titleLayout.setVisibility(View.VISIBLE);//浮动显示
        //设置滚动监听
        new AddressHelper((ListView) prfListView.getRefreshableView(), new AddressHelper.Scroll() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {


                int section;
                //有数据才显示悬浮
                if (displayedUsers.size() == 0) {
                    titleLayout.setVisibility(View.GONE);
                } else {
                    // At the very top the first row shows its own section label, so the floating
                    // header is hidden to avoid showing it twice.
                    if (firstVisibleItem == 0) {
                        section = alphabetIndexer.getSectionForPosition(firstVisibleItem);
                        titleLayout.setVisibility(View.GONE);
                    } else {
                        // The section is looked up one row back to account for the pull-to-refresh
                        // header row.
                        section = alphabetIndexer.getSectionForPosition(firstVisibleItem - 1);
                        titleLayout.setVisibility(View.VISIBLE);
                    }
                    //title显示正确的值
                    int nextSectionPosition = alphabetIndexer.getPositionForSection(section + 1);
                    // The margin and letter are reset only when the first visible row changes, so
                    // small scrolls within a row do not reset an in-progress push.
                    if (firstVisibleItem != lastFirstVisible) {
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleLayout
                                .getLayoutParams();
                        params.topMargin = 0;
                        titleLayout.setLayoutParams(params);
                        title.setText(String.valueOf(alphabet.charAt(section)));
                    }
                    // The pinned header is pushed up when the next section starts at the top row,
                    // or when the first flagged "#" row arrives. At position 0 the check compares
                    // the row with itself.
                    if (nextSectionPosition == firstVisibleItem || (displayedUsers.get(firstVisibleItem).isFlag() && !displayedUsers.get(firstVisibleItem == 0 ? 0 : firstVisibleItem - 1).isFlag())) {
                        View childView = view.getChildAt(0);
                        if (childView != null) {
                            int titleHeight = titleLayout.getHeight();
                            int bottom = childView.getBottom();
                            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleLayout
                                    .getLayoutParams();
                            if (bottom < titleHeight) {
                                // The margin is negative while the next section's first row is
                                // still under the header. For example, a child bottom of 20 and a
                                // header height of 48 give a top margin of -28. The header then
                                // slides out as the new one arrives.
                                float pushedDistance = bottom - titleHeight;
                                layoutParams.topMargin = (int) pushedDistance;
                                titleLayout.setLayoutParams(layoutParams);
                            } else {
                                if (layoutParams.topMargin != 0) {
                                    layoutParams.topMargin = 0;
                                    titleLayout.setLayoutParams(layoutParams);
                                }
                            }
                        }
                    }
                    lastFirstVisible = firstVisibleItem;
                }
            }
        });
    }

    public class ContactAdapter extends BaseAdapter {

        private SectionIndexer sectionIndexer;
        private int layoutRes;
        private List<LinkNetUserBean.BodyBean> items;


        public ContactAdapter(Context ctx, int layoutRes, List<LinkNetUserBean.BodyBean> items) {
            super();

            this.layoutRes = layoutRes;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            viewHolder holder = null;
            if (convertView == null) {
                holder = new viewHolder();
                convertView = LayoutInflater.from(ctx).inflate(layoutRes,
                        null);
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
                holder.sortKeyLayout = (LinearLayout) convertView.findViewById(R.id.sort_key_layout);
                holder.huibaNumberView = (TextView) convertView.findViewById(R.id.tv_huiba_number);
                holder.sortKeyView = (TextView) convertView.findViewById(R.id.sort_key);
                holder.photoView = (ImageView) convertView.findViewById(R.id.iv_photo);
                holder.addFriendView = (TextView) convertView.findViewById(R.id.tv_add_friend);
                holder.linearLayout = (LinearLayout) convertView.findViewById(R.id.ll_linear);
                convertView.setTag(holder);
            } else {
                holder = (viewHolder) convertView.getTag();

            }
            // The click handler is rebound on every getView call because rows are recycled and
            // must point at the current item.
            final LinkNetUserBean.BodyBean deptUser = items.get(position);
            if (userType.equals("0")) {
                setFriendButton(holder, deptUser);
            } else {
                setCheckState(holder, deptUser);
            }
            bindInfo(holder, deptUser);
            setSortKeyVisibility(holder, deptUser, position);
            holder.addFriendView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(LinkUserActivity.this, AddFriendDetailsActivity.class);
                    intent.putExtra("id", deptUser.getId());
                    intent.putExtra("loginName", deptUser.getRealName());
                    intent.putExtra("mobile", deptUser.getLoginName());
                    startActivity(intent);
                }
            });

            return convertView;
        }

        private void setFriendButton(viewHolder holder, final LinkNetUserBean.BodyBean deptUser) {
            // isFriend "1" means not yet a friend. The button is styled as "添加" and tagged with
            // the user id.
            if (deptUser.getIsFriend().equals("1")) {//不是好友
                holder.addFriendView.setBackgroundResource(R.mipmap.addfriendbjbtn);
                holder.addFriendView.setTextColor(getResources().getColor(R.color.white));
                holder.addFriendView.setText("添加");
                holder.addFriendView.setTag(R.id.tv_add_friend, deptUser.getId());
            } else {//是好友
                holder.addFriendView.setBackgroundResource(0);
                holder.addFriendView.setTextColor(getResources().getColor(R.color.meet_grey9));
                holder.addFriendView.setText("已添加");
            }
        }

        private void setCheckState(viewHolder holder, final LinkNetUserBean.BodyBean deptUser) {
            holder.addFriendView.setText("");
            if (deptUser.isClick()) {
                holder.addFriendView.setBackgroundResource(R.mipmap.group_checked);
            } else {
                holder.addFriendView.setBackgroundResource(0);
            }

        }

        //根据位置判断是否显示分组标记
        private void setSortKeyVisibility(viewHolder holder, final LinkNetUserBean.BodyBean deptUser, int position) {
            int section = sectionIndexer.getSectionForPosition(position);
            // The "#" label is shown on the first "#" row, found by comparing with the previous
            // row's key. At position 0 the row is compared with itself, so a leading "#" row does
            // not get it through this branch.
            if (deptUser.getSortKey().equals("#") && !items.get(position == 0 ? 0 : position - 1).getSortKey().equals("#")) {
                holder.sortKeyView.setText(deptUser.getSortKey());
                holder.sortKeyView.setVisibility(View.VISIBLE);
            } else if (position == sectionIndexer.getPositionForSection(section)) {
                holder.sortKeyView.setText(deptUser.getSortKey());
                holder.sortKeyLayout.setVisibility(View.VISIBLE);
            } else {
                holder.sortKeyLayout.setVisibility(View.GONE);
            }
        }

        private void bindInfo(viewHolder holder, final LinkNetUserBean.BodyBean deptUser) {
            holder.nameView.setText(deptUser.getRealName());
            // A null or empty user number means the contact has no account, so a placeholder text
            // is shown instead.
            holder.huibaNumberView.setText((deptUser.getUserNo() == null || deptUser.getUserNo().equals("")) ? "没有注册会吧" : "会吧号:" + deptUser.getUserNo());
            GlideUtils.getInstance().LoadCxtRoundBitmap(ctx, deptUser.getHeadImageUrl(), holder.photoView, 3);
        }

        class viewHolder {
            TextView nameView;
            TextView huibaNumberView;
            LinearLayout sortKeyLayout;
            TextView sortKeyView;
            ImageView photoView;
            TextView addFriendView;
            LinearLayout linearLayout;
        }

        public void setSectionIndexer(SectionIndexer sectionIndexer) {
            this.sectionIndexer = sectionIndexer;
        }
    }

    @OnClick({R.id.backtitle_rel_back, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backtitle_rel_back:
                finish();
                break;
            case R.id.tv_add:
                // The TreeSet drops duplicate ids and sends them in sorted order.
                Set<String> idSet = new TreeSet<>();
                for (LinkNetUserBean.BodyBean bean : displayedUsers) {
                    if (bean.isClick()) {
                        idSet.add(bean.getId());
                    }
                }

                // A submission goes out only when at least two distinct ids are checked. Otherwise
                // the dialog is shown.
                if (idSet.size() <= 1) {
                    putEditTextUtils.showDiaLog(ctx, "至少邀请一名成员");
                } else {
                    Map<String, Object> map = new TreeMap<>();
                    map.put("organizationId", getIntent().getStringExtra("organization"));
                    map.put("departmentId", departmentId);
                    map.put("loginNames", idSet);
                    showProgress();
                    loadData(ctx, 2, "https://api.conference.example/api/dept/addUser", JSON.toJSONString(map), "ADDRESSINVITEUSE", BaseBean.class);
                }
                break;
        }
    }

    /**
     * 监听短信发送
     */
    public class SmsObserver extends ContentObserver {

        public SmsObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            Uri outSmsUri = Uri.parse("content://sms/outbox");
            Cursor cursor = getContentResolver().query(outSmsUri, null, null, null, null);
            while (cursor.moveToNext()) {
                StringBuilder sb = new StringBuilder();
                sb.append("_id=").append(cursor.getInt(cursor.getColumnIndex("_id")));
                sb.append(",address=").append(cursor.getString(cursor.getColumnIndex("address")));
                sb.append(";body=").append(cursor.getString(cursor.getColumnIndex("body")));
                sb.append(";time=").append(cursor.getLong(cursor.getColumnIndex("date")));
                String phone = cursor.getString(cursor.getColumnIndex("address"));
                String body = cursor.getString(cursor.getColumnIndex("body"));
                // An invitation is reported only when an outbox row matches both the number and
                // the exact text last put in the compose screen. onChange can fire several times
                // for one message, and each matching row triggers its own report.
                if (phone.equals(phoneNumber) && body.equals(smsBody)) {
                    if (userType.equals("1")) {
                        sendOrgInvitation();
                    } else if (userType.equals("2")) {
                        sendMeetInvitation();
                    }
                }
            }
            super.onChange(selfChange);
        }
    }

}
