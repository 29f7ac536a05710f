/*
 * Shows one meeting's details (title, time range, room, creator, members, attached files and HTML
 * remarks) and the actions open to the current user. Data comes from the server when online, or
 * from the GreenDao cache when offline. Each request goes through loadSimplyData with an event
 * tag, and onEventMainThread dispatches the response by that tag; most successful actions reload
 * the details, and showMeetInfo re-renders the whole page. showMeetInfo picks the visible controls
 * from whether the user created the meeting and from its status, then startCountdown counts down
 * to the start time and switches the buttons to their enter-room state. Entering saves the meeting
 * and member keys on the user model, checks the record-audio permission, and launches the native
 * meeting activity.
 */
package com.dalriren.vrmeet.activity.meeting;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.content.PermissionChecker;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.FrameLayout;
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
import com.dalriren.vrmeet.activity.MainActivity;
import com.dalriren.vrmeet.activity.image.MeetImageActivity;
import com.dalriren.vrmeet.base.BaseDataActivity;
import com.dalriren.vrmeet.base.MyApplication;
import com.dalriren.vrmeet.bean.base.BaseBean;
import com.dalriren.vrmeet.bean.base.BaseBodyBean;
import com.dalriren.vrmeet.bean.login.UserModel;
import com.dalriren.vrmeet.bean.newmine.MeetingEnterBean;
import com.dalriren.vrmeet.entity.FriendDetailsBean;
import com.dalriren.vrmeet.entity.MeetingFileBean;
import com.dalriren.vrmeet.entity.MeetingInfoBean;
import com.dalriren.vrmeet.entity.MeetingMemberBean;
import com.dalriren.vrmeet.utils.DateUtils;
import com.dalriren.vrmeet.utils.FileUtils;
import com.dalriren.vrmeet.utils.GlideUtils;
import com.dalriren.vrmeet.utils.NetWorkStateUtils;
import com.dalriren.vrmeet.utils.SPUtils;
import com.dalriren.vrmeet.utils.ToastUtils;
import com.dalriren.vrmeet.utils.Tools;
import com.dalriren.vrmeet.utils.greendaoUtils.GreenDaoDataUtils;
import com.dalriren.vrmeet.widget.NoScrollGridView;
import com.dalriren.vrmeet.widget.NoScrollListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mmw.twone.meeting3dsdk.Activity.NativeActivityInstance;

/**
 * Implements the permission-result callback so that the RECORD_AUDIO request made while entering
 * the meeting (request code 1001) is answered in onRequestPermissionsResult.
 */
public class MeetingDetailsActivity extends BaseDataActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    @BindView(R.id.tv_topbar_title)
    TextView mTvTitle;
    @BindView(R.id.tv_meetinfo_title)
    TextView mTvMeetTitle;
    @BindView(R.id.tv_meetinfo_admin)
    TextView mTvMeetAdmin;
    @BindView(R.id.tv_meetinfo_time)
    TextView mTvMeetTime;
    @BindView(R.id.tv_meetinfo_hygm)
    TextView mTvMeeHygm;
    @BindView(R.id.meetinfo_scrollview)
    PullToRefreshScrollView mMeetinfoSlview;
    @BindView(R.id.fl_meet_bottom)
    FrameLayout flMeetBottom;
    @BindView(R.id.iv_meet_tag)
    ImageView mMeetStatus;
    @BindView(R.id.wv_meet_info)
    WebView webview;
    @BindView(R.id.tv_meet_no_info)
    TextView tvMeetNoInfo;
    @BindView(R.id.ll_add_member)
    LinearLayout llAddMember;
    @BindView(R.id.ll_create_meet_user)
    LinearLayout llCreateMeetUser;
    @BindView(R.id.ll_create_meet_user2)
    LinearLayout llCreateMeetUser2;
    @BindView(R.id.ll_uncreate_meet_user)
    LinearLayout llUncreateMeetUser;
    @BindView(R.id.tv_member_add)
    TextView tvMemberAdd;
    @BindView(R.id.iv_member_add)
    ImageView ivMemberAdd;
    @BindView(R.id.iv_member_delete)
    ImageView ivMemberDelete;
    @BindView(R.id.ll_member_delete)
    LinearLayout llMemberDelete;
    @BindView(R.id.tv_create_meet_time)
    TextView tvCreateMeetTime;
    @BindView(R.id.tv_create_meet_enter)
    TextView tvCreateMeetEnter;
    @BindView(R.id.tv_member_meet_time)
    TextView tvMemberMeetTime;
    @BindView(R.id.tv_member_meet_enter)
    TextView tvMemberMeetEnter;
    @BindView(R.id.tv_join_meet)
    TextView tvJoinMeet;

    /**
     * At most one timer runs at a time: startCountdown cancels the previous one before creating a
     * new one, and onDestroy cancels the last one.
     */
    private CountDownTimer countDownTimer;
    /**
     * Passed to ActivityCompat.requestPermissions when entering the meeting and the permission has
     * not yet been granted.
     */
    String[] audioPermissions = new String[]{Manifest.permission.RECORD_AUDIO};
    /**
     * Copied from the loaded meeting in showMeetInfo. The member-grid delete path only proceeds
     * when it equals "0", so before the first render (empty string) no deletion can start.
     */
    private String status = "";
    /**
     * Taken from the "meet_id" extra in onCreate. It keys the cache lookup and every request,
     * including the detail reload that follows each successful action.
     */
    String meetId = "";


    /**
     * Toggled by the delete icon. The member adapter reads it to show delete badges, and the grid
     * click listener reads it to choose between deleting a member and opening their profile.
     */
    boolean isDeleteMode = false;
    /**
     * Replaced on every successful detail load and on the offline cache read. startCountdown and
     * the member adapter read this field rather than a parameter, so showMeetInfo is always given
     * this same object.
     */
    MeetingInfoBean meetInfo = new MeetingInfoBean();
    @BindView(R.id.tv_topbar_right)
    TextView mTvRight;
    @BindView(R.id.ngv_meet_Invited)
    NoScrollGridView ngvMeetInvited;
    @BindView(R.id.tv_meet_nouser)
    TextView tvMeetNouser;
    @BindView(R.id.nl_meetfile_listview)
    NoScrollListView nlMeetfileListview;
    @BindView(R.id.tv_meet_nofile)
    TextView tvMeetNofile;
    /**
     * Reassigned wholesale in showMeetInfo, from the cache when offline or from the response
     * otherwise.
     */
    private List<MeetingFileBean> fileList = new ArrayList<>();
    /**
     * Same list object the member adapter is built on, so grid positions index it directly. The
     * creator is moved to index 0 before display.
     */
    List<MeetingMemberBean> memberList = new ArrayList<>();
    CommonAdapter memberAdapter;
    private CommonAdapter fileAdapter;
    /**
     * Filled with the current members' IDs when the add icon is tapped, then passed to the friend
     * picker as "member_gray".
     */
    private List<String> selectedMemberIds = new ArrayList<>();
    long lastTimestamp = 0;
    /**
     * Set to true in showMeetInfo when the current user's ID appears in the member list; it
     * decides between the countdown and the join button or refusal.
     */
    boolean isParticipant = false;



    /**
     * Registers the receiver before any loading, so a broadcast that arrives while data is still
     * loading already finishes this page.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_details);
        ButterKnife.bind(this);

        //初始化广播
        LocalBroadcastManager.getInstance(this).registerReceiver(meetingReceiver,
                new IntentFilter(" com.dalriren.vrmeet.activity.meeting.NativeActivityInstance"));
        // Must be read before initViews and any loading, because the refresh listener and all
        // requests use it.
        meetId = getIntent().getStringExtra("meet_id");

        initViews();

        // Offline, the cached meeting renders synchronously. Online, rendering waits for the
        // "meet_detail" response in onEventMainThread.
        if (!NetWorkStateUtils.isNetWorkStateUtils(this)) {
            meetInfo = GreenDaoDataUtils.getInstance().queryMeetById(meetId);
            showMeetInfo(meetInfo);
        } else {
            loadMeetDetail();
        }
    }


    /**
     * Sets up the title, the remarks WebView, pull-to-refresh and the member-grid clicks. Data
     * binding happens later, in showMeetInfo.
     */
    private void initViews() {
        mTvTitle.setText("会议详情");
        initWebView();
        // Only a pull from the top triggers a refresh; the response handler stops the spinner.
        mMeetinfoSlview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mMeetinfoSlview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                if (!NetWorkStateUtils.isNetWorkStateUtils(MeetingDetailsActivity.this)){//断网缓存数据
                    ToastUtils.toast("网络连接失败，请检查您的网络");
                    // Offline no request is sent, so no response would ever stop the spinner; it
                    // has to be completed here.
                    mMeetinfoSlview.onRefreshComplete();
                }else {//有网拉取新数据
                    loadMeetDetail();
                }
            }
        });

        // A tap either deletes the member (in delete mode) or marks them and opens their profile.
        ngvMeetInvited.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MeetingMemberBean info = (MeetingMemberBean) parent.getItemAtPosition(position);
                // A deletion needs all of the following: the add-member bar is visible (creator
                // view of a meeting that is neither cancelled nor ended), status is "0", the
                // tapped member is not the current user, and a network is available. When the bar
                // is hidden, tapping someone else only shows a toast, and tapping yourself does
                // nothing.
                if (isDeleteMode) {
                    if (llAddMember.getVisibility() == View.VISIBLE) {
                        if (status.equals("0")) {
                            if (!info.getMemberId().equals(UserModel.getMine().getId())) {
                                if (NetWorkStateUtils.isNetWorkStateUtils(MeetingDetailsActivity.this)) {
                                    deleteMeetMember(meetId, info.getMemberId());
                                } else ToastUtils.toast("网络连接失败，请检查您的网络");
                            } else ToastUtils.toast("会议创建人不能删除");
                        } else ToastUtils.toast("非开始状态不能修改人员");
                    } else {
                        if (!info.getMemberId().equals(UserModel.getMine().getId())) {
                            ToastUtils.toast("无权限删除别人");
                        }
                    }
                } else {
                    //加选取删除标记
                    for (MeetingMemberBean bean1 : memberList) {
                        // Clears every member's tag first so that only the tapped member stays
                        // marked after the refresh.
                        bean1.setDeleteTag(false);
                    }
                    // position indexes memberList directly, which is valid because the adapter was
                    // built on this same list.
                    memberList.get(position).setDeleteTag(true);
                    memberAdapter.notifyDataSetChanged();

                    Intent intent = new Intent(MeetingDetailsActivity.this, UserInfoActivity.class);
                    intent.putExtra("tag", "2");//查看详情别人信息
                    // Tag "2" asks UserInfoActivity for another user's details, identified by
                    // "friend_id".
                    intent.putExtra("friend_id", memberList.get(position).getMemberId());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * One ButterKnife handler for every clickable control, dispatched by view ID.
     */
    @OnClick({R.id.tv_send_msg, R.id.tv_meet_end, R.id.img_topbar_back, R.id.tv_send_msg2, R.id.tv_meet_cancle, R.id.iv_member_add, R.id.iv_member_delete, R.id.tv_topbar_right, R.id.tv_create_meet_enter, R.id.tv_member_meet_enter,R.id.tv_join_meet})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tv_create_meet_enter://创建人点进入会议室
                // The label comparison is the gate: startCountdown writes this exact text only
                // once the start time has passed, so before that the tap only shows a toast.
                if (tvCreateMeetEnter.getText().equals("进入会议室")) {
                    // Tools.isFastClick filters repeated taps. The progress dialog shown here is
                    // dismissed in the "enter_meet_detail" handler whatever the outcome.
                    if (Tools.isFastClick()) {
                        pd.show();
                        enterMeeting(meetId);
                    }
                } else ToastUtils.toast("会议未开始请稍等");
                break;
            case R.id.tv_member_meet_enter://成员点进入会议室
                if (tvMemberMeetEnter.getText().equals("进入会议室")) {
                    if (Tools.isFastClick()) {
                        pd.show();
                        enterMeeting(meetId);
                    }
                } else ToastUtils.toast("会议未开始请稍等");
                break;
            case R.id.tv_join_meet://成员加入
                // Sent without a confirmation dialog; the result arrives under
                // "add_meet_member_join".
                joinMeeting(meetId);
                break;
            case R.id.tv_send_msg://编辑会议
            case R.id.tv_send_msg2://会议成功 发通知 ， 再编辑下会议
                // Both edit buttons open the same screen with tag "1", passing the meeting's ID
                // and name.
                Intent intent = new Intent(this, MeetSucceedActivity.class);
                intent.putExtra("meet_id", meetInfo.getId());
                intent.putExtra("meet_name", meetInfo.getName());
                intent.putExtra("tag", "1");
                startActivity(intent);
                break;
            case R.id.tv_meet_end://提前结束会议
                showEndConfirm();
                break;
            case R.id.tv_meet_cancle://取消会议
                showCancelConfirm();
                break;
            case R.id.img_topbar_back://返回
                // Leaving the page clears the "meeting_id" preference, which otherwise switches on
                // the join flow in showMeetInfo; onKeyDown does the same.
                finish();
                SPUtils.remove(this, "meeting_id");
                break;
            case R.id.tv_topbar_right:
                // Uses the creator's enter label as the started flag: once it reads the enter text
                // the meeting is ended, otherwise it is cancelled.
                if (tvCreateMeetEnter.getText().equals("进入会议室"))
                    showEndConfirm();//结束会议
                else
                    showCancelConfirm();
                break;
            case R.id.iv_member_add:
                // Gathers current member IDs so the picker can show them as already chosen.
                for (MeetingMemberBean member : memberList) {//已选人员
                    selectedMemberIds.add(member.getMemberId());
                }
                Intent intent1 = new Intent(this, SelectFriendActivity.class);
                intent1.putExtra("tag", 4);//编辑会议 新增成员
                intent1.putExtra("meet_id", meetInfo.getId());
                intent1.putExtra("meet_scale", meetInfo.getRoomScale());
                intent1.putExtra("member_gray", (Serializable) selectedMemberIds);
                // Request code 1; the result is handled in onActivityResult by its resultCode, 4.
                startActivityForResult(intent1, 1);
                break;
            case R.id.iv_member_delete:
                // Flips the mode, then notifies the adapter so convert re-evaluates each delete
                // badge.
                if (isDeleteMode)//当前在删除模式点击后变成 不是删除模式
                    isDeleteMode = false;
                else
                    isDeleteMode = true;//当前不是删除模式 点击后变成 删除模式
                memberAdapter.notifyDataSetChanged();
                break;

        }
    }

    /**
     * 确认取消会议
     */
    private void showCancelConfirm() {
        // The positive button only dismisses the dialog; the confirming action is on the negative
        // button.
        new AlertDialog.Builder(MeetingDetailsActivity.this).setMessage("您确定要取消当前会议吗？")
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                }).setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The network is checked at confirmation time; the response is handled under
                // "meet_cancel".
                if (NetWorkStateUtils.isNetWorkStateUtils(MeetingDetailsActivity.this)) {
                    cancelMeeting(meetId);
                } else ToastUtils.toast("网络连接失败，请检查您的网络");
            }
        }).show();
    }

    /**
     * 确认结束会议
     */
    private void showEndConfirm() {
        // Same button layout as the cancel dialog: the confirmation is the negative button.
        new AlertDialog.Builder(MeetingDetailsActivity.this).setMessage("您确定要结束当前会议吗？")
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                }).setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Without a network only a toast is shown and nothing is sent.
                if (NetWorkStateUtils.isNetWorkStateUtils(MeetingDetailsActivity.this)) {
                    stopMeeting(meetId);
                } else ToastUtils.toast("网络连接失败，请检查您的网络");

            }
        }).show();

    }

    /**
     * 会议详情
     */
    final void loadMeetDetail() {
        // The TypeToken tells loadSimplyData to parse the body as a list of MeetingInfoBean; the
        // handler uses its first element.
        Type type = new TypeToken<BaseBodyBean<MeetingInfoBean>>() {
        }.getType();
        Map<String, String> params = new HashMap<>();
        params.put("id", meetId);
        // The response comes back asynchronously under "meet_detail", which re-renders the page
        // and ends any pull-to-refresh.
        loadSimplyData(this, 1, "https://api.meeting.example/api/meeting/detail", params, "meet_detail", type);
    }


    /**
     * 结束会议
     */
    private void stopMeeting(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        // A null type means no body is parsed; the handler only reads the header code.
        loadSimplyData(this, 2, "https://api.meeting.example/api/meeting/stop", params, "meet_stop", null);
    }

    /**
     * 取消会议
     */
    final void cancelMeeting(String id) {

            Map<String, String> params = new HashMap<>();
            params.put("id", id);
            // The handler for "meet_cancel" broadcasts a list refresh and reloads the details when
            // it succeeds.
            loadSimplyData(this, 2, "https://api.meeting.example/api/meeting/cancel", params, "meet_cancel", null);

    }

    /**
     * 进入会议室
     */
    private void enterMeeting(String id) {
        // The parsed MeetingEnterBean carries the meeting and member keys needed to launch the
        // native meeting activity.
        Type type = new TypeToken<BaseBodyBean<MeetingEnterBean>>() {
        }.getType();
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        loadSimplyData(this, 2, "https://api.meeting.example/api/meeting/enter", params, "enter_meet_detail", type);
    }

    /**
     * 会议详情删除人员
     */
    final void deleteMeetMember(String id, String memberId) {
        Map<String, String> params = new HashMap<>();
        params.put("meetingId", id);//会议主键
        params.put("memberId", memberId);//成员id
        // The server needs both the meeting's primary key and the member ID.
        loadSimplyData(this, 2, "https://api.meeting.example/api/meetingParticipant/delete", params, "delete_meet_member", null);
    }

    /**
     * 加入会议
     */
    private void joinMeeting(String id) {
        // Unlike the other requests, this uses the loadSimplyData overload that takes a string
        // body: the map is turned into a JSON string with fastjson.
        Map map = new HashMap<>();
        map.put("meetingId", id);
        loadSimplyData(this, "https://api.meeting.example/api/meetingParticipant/join", JSON.toJSON(map).toString(), "add_meet_member_join", null);

    }


    /**
     * super runs first. Each case matches a tag passed to loadSimplyData, and success is the
     * header code equal to the string "200".
     */
    @Override
    public void onEventMainThread(BaseBean baseBean) {
        super.onEventMainThread(baseBean);
        switch (baseBean.getEventTag()) {

            case "meet_detail":
                if (baseBean.getHeadBaseBean().getCode().toString().equals("200")) {
                    // The body is a list, and only its first element is used.
                    meetInfo = (MeetingInfoBean) ((BaseBodyBean) baseBean).getBody().get(0);
                    // A null first element means the meeting does not exist: leave the page and
                    // clear the "meeting_id" preference.
                    if (meetInfo==null){
                        ToastUtils.toast2("会议不存在");
                        finish();
                        SPUtils.remove(this, "meeting_id");
                    } else showMeetInfo(meetInfo);

                }
                // Runs whatever the code, so a failed refresh also stops the pull-to-refresh
                // spinner.
                mMeetinfoSlview.onRefreshComplete();
                break;
            case "meet_stop":
                // On success the meeting list is told to refresh, and the details are reloaded so
                // the page shows the new status.
                if (baseBean.getHeadBaseBean().getCode().toString().equals("200")) {
                    ToastUtils.toast("会议已结束");
                    //刷新会议列表
                    Intent intent = new Intent(" com.dalriren.vrmeet.activity.meeting.MeetingActivity");
                    LocalBroadcastManager.getInstance(MeetingDetailsActivity.this).sendBroadcast(intent);
                    loadMeetDetail();
                }
                break;
            case "meet_cancel":
                if (baseBean.getHeadBaseBean().getCode().toString().equals("200")) {
                    ToastUtils.toast("会议已取消");
                    //刷新会议列表
                    Intent intent = new Intent(" com.dalriren.vrmeet.activity.meeting.MeetingActivity");
                    LocalBroadcastManager.getInstance(MeetingDetailsActivity.this).sendBroadcast(intent);
                    loadMeetDetail();
                } else ToastUtils.toast(baseBean.getHeadBaseBean().getMsg().toString());
                break;
            case "enter_meet_detail":
                // On success the meeting ID is stored on the application object. The receiver
                // below clears it again when the native meeting ends.
                if (baseBean.getHeadBaseBean().getCode().toString().equals("200")) {
                    ((MyApplication) getApplication()).meet_Id = meetId;//记录一下
                    meetEnter = (MeetingEnterBean) ((BaseBodyBean) baseBean).getBody().get(0);

                    // The keys are written on the current user model and then saved back with
                    // setMine, so later code reading UserModel gets this meeting's keys.
                    UserModel.getMine().setMeetingKey(meetEnter.getMeetingKey());
                    UserModel.getMine().setMemberKey(meetEnter.getMemberKey());
                    UserModel.setMine(UserModel.getMine());

                    // On API 23 and later the permission is checked at runtime. If it was denied
                    // before and a rationale should be shown, a dialog leads to settings;
                    // otherwise the system request is made with code 1001. Only when the
                    // permission is already granted, or below API 23, is the native activity
                    // started, with FLAG 2, the meeting key and landscape mode.
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (PermissionChecker.checkPermission(ctx, Manifest.permission.RECORD_AUDIO,
                                android.os.Process.myUid(), android.os.Process.myUid(), getPackageName())
                                != PermissionChecker.PERMISSION_GRANTED) {
                            // 判断是否要申请权限
                            if (ActivityCompat.shouldShowRequestPermissionRationale(ctx, Manifest.permission.RECORD_AUDIO)) {
                                new AlertDialog.Builder(ctx).setMessage("暂未获取录音权限，请开启权限").setPositiveButton("开启", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        ToastUtils.goSetting(MeetingDetailsActivity.this);
                                    }
                                }).create().show();
                            } else {
                                ActivityCompat.requestPermissions(ctx, audioPermissions, 1001);

                            }
                        } else
                            startActivity(new Intent(ctx, NativeActivityInstance.class).putExtra("FLAG", 2).putExtra("meetingId", meetEnter.getMeetingKey()).putExtra("isLandScape", true));
                    } else
                        startActivity(new Intent(ctx, NativeActivityInstance.class).putExtra("FLAG", 2).putExtra("meetingId", meetEnter.getMeetingKey()).putExtra("isLandScape", true));
                } else ToastUtils.toast2(baseBean.getHeadBaseBean().getMsg().toString());
                // Dismissed on success and failure alike, closing the dialog opened by the enter
                // buttons.
                if (pd != null)
                    pd.dismiss();
                break;
            case "delete_meet_member":
                if (baseBean.getHeadBaseBean().getCode().toString().equals("200")) {
                    ToastUtils.toast("删除成功");
                    // Leaving delete mode before the reload means the rebuilt grid shows no
                    // badges.
                    isDeleteMode = false;
                    memberAdapter.notifyDataSetChanged();//刷新页面
                    loadMeetDetail();//刷新这一页

                } else ToastUtils.toast(baseBean.getHeadBaseBean().getMsg().toString());
                break;
            case "add_meet_member_join":
                if (baseBean.getHeadBaseBean().getCode().toString().equals("200")) {
                    ToastUtils.toast("加入成功");
                    // Clearing the preference changes the next render. For a non-creator,
                    // showMeetInfo then hides the join, enter and time controls, and the final
                    // startCountdown brings back the time or enter control as appropriate.
                    SPUtils.remove(this, "meeting_id");
                    loadMeetDetail();
                }else ToastUtils.toast(baseBean.getHeadBaseBean().getMsg().toString());

                break;
        }

    }


    /**
     * 赋值
     *
     * @param info
     */
    private void showMeetInfo(MeetingInfoBean info) {

        // Positions assume the "yyyy-MM-dd HH:mm:ss" format parsed in startCountdown: 8–9 are the
        // day, 11–15 "HH:mm", 5–15 "MM-dd HH:mm" and 0–15 "yyyy-MM-dd HH:mm".
        int dateNum_end = Integer.parseInt(info.getTimeLength());
        String endTime = DateUtils.showData30Min2(info.getStartTime(), dateNum_end).substring(8, 10);
        String endAll = DateUtils.showData30Min2(info.getStartTime(), dateNum_end);
        String startTime = info.getStartTime().substring(8, 10);
        String newData_end = "";
        String newData_start = info.getStartTime().substring(0, 16);

        // When start and end fall on the same day of the month only the end time is shown, as
        // "yyyy-MM-dd HH:mm - HH:mm". Otherwise the end's month and day are included, as
        // "yyyy-MM-dd HH:mm - MM-dd HH:mm".
        if (startTime.equals(endTime)) {
            newData_end = endAll.substring(11, 16);
        } else {
            newData_end = endAll.substring(5, 16);
        }

        mTvMeetTitle.setText(info.getName());
        mTvMeetTime.setText(newData_start + " - " + newData_end);
        mTvMeeHygm.setText(info.getRoomName());

        // The network state is checked again here, so members and files come from the cache even
        // when the meeting object came from the server but the connection has since dropped.
        if (!NetWorkStateUtils.isNetWorkStateUtils(this)) {
            memberList = GreenDaoDataUtils.getInstance().queryMeetMemberListById(info.getId());
            fileList = GreenDaoDataUtils.getInstance().queryMeetFileListById(info.getId());

        } else {
            memberList = info.getParticipants();
            fileList = info.getDocuments();
        }
        //把创建人放首位
        int creatorIndex = 0;
        // The scan keeps the last matching index. remove followed by add(0) keeps the others in
        // order: with the creator at index 2, [A,B,C,D] becomes [C,A,B,D]. If the creator is
        // missing, the index stays 0, nothing moves, and the first member is shown as the admin.
        for (int i = 0; i < memberList.size(); i++) {
            if (info.getMemberId().equals(memberList.get(i).getMemberId()))
                creatorIndex = i;
        }
        if (creatorIndex != 0) memberList.add(0, memberList.remove(creatorIndex));
        mTvMeetAdmin.setText(memberList.isEmpty() ? "" : memberList.get(0).getMemberRealName());


        // The free places are the room scale minus the current members: a scale of 10 with 4
        // members shows 6.
        int allowNum = Integer.parseInt(info.getRoomScale()) - memberList.size();
        tvMemberAdd.setText("可加" + allowNum + "人");
        // Adapters are rebuilt on every render, and each builder does nothing when its list is
        // empty.
        initMemberGrid();
        initFileList();
        webview.getSettings().setDefaultTextEncodingName("UTF-8");
        // A Content-Security-Policy meta tag is put before the remarks HTML, blocking the page's
        // own scripts, plugins, frames and form submissions. The content is loaded with a null
        // base URL.
        if (info.getRemarks().length() > 0) {
            String content = "<meta http-equiv=\"Content-Security-Policy\" content=\"script-src 'none'; object-src 'none'; frame-src 'none'; form-action 'none'\">" + info.getRemarks();

            webview.loadDataWithBaseURL(null, content, "text/html; charset=UTF-8", "UTF-8", null);

            tvMeetNoInfo.setVisibility(View.GONE);
            webview.setVisibility(View.VISIBLE);
        } else {
            tvMeetNoInfo.setVisibility(View.VISIBLE);
            webview.setVisibility(View.GONE);
        }

        //llUncreateMeetUser加入按钮很多个状态需要依不同情况而定

        if (info.getMemberId().equals(UserModel.getMine().getId())) {//是创建人
            // Creator view: the meeting status alone decides which controls show.
            llCreateMeetUser.setVisibility(View.VISIBLE);
            llUncreateMeetUser.setVisibility(View.GONE);

            // Kept in the field for the member-grid delete check.
            status = info.getStatus();

            if (status.equals("2")) {//已取消-无操作
                llAddMember.setVisibility(View.GONE);
                mMeetStatus.setVisibility(View.VISIBLE);
                mMeetStatus.setImageResource(R.mipmap.icon_meet_detail_cancle);//判断当前状态
                // With the bottom bar gone, a negative bottom margin pulls the scroll view down
                // into the freed space; the participant branch uses -55.
                flMeetBottom.setVisibility(View.GONE);
                //设置l：左上右下边距
                ToastUtils.setMargins(mMeetinfoSlview, 0, 0, 0, -50);
            } else if (status.equals("3")) {//已结束-无操作
                llAddMember.setVisibility(View.GONE);
                mMeetStatus.setVisibility(View.VISIBLE);
                mMeetStatus.setImageResource(R.mipmap.icon_meet_detail_over);//判断当前状态
                flMeetBottom.setVisibility(View.GONE);
                //设置l：左上右下边距
                ToastUtils.setMargins(mMeetinfoSlview, 0, 0, 0, -50);
            } else {
                //可显示
                flMeetBottom.setVisibility(View.VISIBLE);
                llAddMember.setVisibility(View.VISIBLE);
                mMeetStatus.setVisibility(View.GONE);//判断当前状态
                // Member deletion is hidden before the meeting starts and shown while it runs.
                if (status.equals("1")) {//未开始-显示取消和编辑
                    llMemberDelete.setVisibility(View.GONE);
                    llCreateMeetUser.setVisibility(View.VISIBLE);
                } else {//进行中-显示编辑和提前结束
                    llMemberDelete.setVisibility(View.VISIBLE);
                    llCreateMeetUser2.setVisibility(View.VISIBLE);
                }
            }
        } else {
            //参与人
            llCreateMeetUser.setVisibility(View.GONE);
            // Participants never see the creator bars or the add-member bar, whatever the status.
            llCreateMeetUser2.setVisibility(View.GONE);
            llUncreateMeetUser.setVisibility(View.VISIBLE);
            llAddMember.setVisibility(View.GONE);

            status = info.getStatus();

            if (status.equals("2")) {//已取消-无操作
                mMeetStatus.setVisibility(View.VISIBLE);
                mMeetStatus.setImageResource(R.mipmap.icon_meet_detail_cancle);//判断当前状态
                flMeetBottom.setVisibility(View.GONE);
                //设置l：左上右下边距
                ToastUtils.setMargins(mMeetinfoSlview, 0, 0, 0, -55);
            } else if (status.equals("3")) {//已结束-无操作

                mMeetStatus.setVisibility(View.VISIBLE);
                mMeetStatus.setImageResource(R.mipmap.icon_meet_detail_over);//判断当前状态
                flMeetBottom.setVisibility(View.GONE);
                //设置l：左上右下边距
                ToastUtils.setMargins(mMeetinfoSlview, 0, 0, 0, -55);
            } else {
                //可显示
                flMeetBottom.setVisibility(View.VISIBLE);
                mMeetStatus.setVisibility(View.GONE);//判断当前状态
                // A non-empty "meeting_id" preference switches on the join flow. For an open
                // meeting, non-members see only the join button and members get the countdown. For
                // a closed meeting, non-members lose the bottom bar and get a toast.
                if (!SPUtils.get(MeetingDetailsActivity.this, "meeting_id","").toString().isEmpty()) {
                    if (info.getIsOpen().equals("1")) {//可加入的会议
                        //看自己在不在成员列表中
                        for (MeetingMemberBean member : memberList) {
                            if (member.getMemberId().equals(UserModel.getMine().getId()))
                                isParticipant = true;
                        }
                        if (!isParticipant){//自己不是参会人员
                            tvMemberMeetEnter.setVisibility(View.GONE);
                            tvMemberMeetTime.setVisibility(View.GONE);
                            tvJoinMeet.setVisibility(View.VISIBLE);
                        }else startCountdown();
                    } else{//不可加入的会议
                        //看自己在不在成员列表中
                        for (MeetingMemberBean member : memberList) {
                            if (member.getMemberId().equals(UserModel.getMine().getId()))
                                isParticipant = true;
                        }
                        if (!isParticipant){//自己不是参会人员
                            llUncreateMeetUser.setVisibility(View.GONE);
                            ToastUtils.setMargins(mMeetinfoSlview, 0, 0, 0, -55);
                            ToastUtils.toast("您不是参会人员,不能加入会议");
                        } else startCountdown();

                    }
                    // Returns early, so the final startCountdown is skipped here. Members already
                    // got their countdown above, and non-members get none.
                    return;
                }
                else {
                    // With no preference all three member controls are hidden; the startCountdown
                    // call below may show the time or enter control again.
                    tvMemberMeetTime.setVisibility(View.GONE);
                    tvMemberMeetEnter.setVisibility(View.GONE);
                    tvJoinMeet.setVisibility(View.GONE);
                }
            }

        }
        // Reached by every path except the early return above, including cancelled and ended
        // meetings.
        startCountdown();
    }

    /**
     * 计算距会议开始的时间差并倒计时
     */
    public void startCountdown() {
        // 设置目标时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Parsed in the default time zone with the "yyyy-MM-dd HH:mm:ss" pattern.
        Date date = null;
        try {
            date = sdf.parse(meetInfo.getStartTime().toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long targetTimeMillis = date.getTime();

        // 获取当前时间
        long currentTimeMillis = new Date().getTime();

        // 计算剩余时间
        long remainingTimeMillis = targetTimeMillis - currentTimeMillis;
        // Cancelling first keeps re-renders after each reload from stacking several timers that
        // all write to the same labels.
        if (countDownTimer != null) countDownTimer.cancel();
        // A future start ticks once a second until the start; a past or current start switches to
        // the enter state at once.
        if (remainingTimeMillis > 0) {
            countDownTimer = new CountDownTimer(remainingTimeMillis, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // 计算小时和分钟
                    long hours = millisUntilFinished / (1000 * 60 * 60);
                    // Minutes are taken from what remains after whole hours: 5,400,000 ms gives 1
                    // hour and 30 minutes, shown as "1Hours30Minutes".
                    long minutes = (millisUntilFinished % (1000 * 60 * 60)) / (1000 * 60);
                    // While 24 hours or more remain, both time labels stay hidden.
                    if (hours>=24){
                        tvCreateMeetTime.setVisibility(View.GONE);
                        tvMemberMeetTime.setVisibility(View.GONE);
                    }else {
                        if (meetInfo.getMemberId().equals(UserModel.getMine().getId())){//创建人
                            tvCreateMeetTime.setVisibility(View.VISIBLE);
                            tvCreateMeetTime.setText(hours + "Hours" + minutes + "Minutes");
                        }else {//参会人
                            tvMemberMeetTime.setVisibility(View.VISIBLE);
                            tvMemberMeetTime.setText(hours + "Hours" + minutes + "Minutes");
                        }
                    }

                }
                @Override
                public void onFinish() {
                    // At the start time the enter labels get the exact text that onViewClicked
                    // compares against, which unlocks entering.
                    if (meetInfo.getMemberId().equals(UserModel.getMine().getId())){//是创建人
                        tvCreateMeetEnter.setText("进入会议室");
                        llCreateMeetUser.setVisibility(View.VISIBLE);
                        llCreateMeetUser2.setVisibility(View.GONE);
                    } else {
                        tvMemberMeetTime.setVisibility(View.GONE);
                        tvMemberMeetEnter.setVisibility(View.VISIBLE);
                        tvMemberMeetEnter.setText("进入会议室");
                    }
                }
            };
            countDownTimer.start();
        } else if (meetInfo.getMemberId().equals(UserModel.getMine().getId())){
                tvCreateMeetEnter.setText("进入会议室");
                llCreateMeetUser.setVisibility(View.VISIBLE);
                llCreateMeetUser2.setVisibility(View.GONE);
            }
        else {
                tvMemberMeetTime.setVisibility(View.GONE);
                tvMemberMeetEnter.setVisibility(View.VISIBLE);
                tvMemberMeetEnter.setText("进入会议室");
            }
        }



    //会议成员展示
    private void initMemberGrid() {
        // Each cell shows a circular avatar and a name. For other users the cached friend nickname
        // is used when one exists, otherwise the real name. The creator gets a distinct frame, and
        // in delete mode every member except the creator shows a delete badge.
        if (memberList.size()>0) {

            memberAdapter = new CommonAdapter<MeetingMemberBean>(this, R.layout.item_meet_apply_user, memberList) {
                @Override
                protected void convert(ViewHolder viewHolder, MeetingMemberBean item, int position) {
                    GlideUtils.getInstance().LoadContextCircleBitmap(MeetingDetailsActivity.this, item.getMemberHeadImg(), (ImageView) viewHolder.getView(R.id.iv_user_head), R.mipmap.img_user_default);
                    FriendDetailsBean friend = GreenDaoDataUtils.getInstance().queryFriendById(item.getMemberId());
                    boolean self = item.getMemberId().equals(UserModel.getMine().getId());
                    viewHolder.setText(R.id.tv_user_name, friend != null && !self ? friend.getNickName() : item.getMemberRealName());
                    boolean creator = item.getMemberId().equals(meetInfo.getMemberId());
                    viewHolder.getView(R.id.rl_pic_lk).setBackgroundResource(creator ? R.drawable.mp_image_bk2 : R.drawable.mp_image_bk1);
                    viewHolder.getView(R.id.iv_user_delete).setVisibility(isDeleteMode && !creator ? View.VISIBLE : View.GONE);
                }
            };
            ngvMeetInvited.setAdapter(memberAdapter);
            // The empty view takes over whenever the adapter reports no items.
            ngvMeetInvited.setEmptyView(tvMeetNouser);
            memberAdapter.notifyDataSetChanged();
        }
    }

    //会议附件展示
    private void initFileList() {
        // The icon is chosen from the text after the last dot, compared case-sensitively.
        // "plan.v2.docx" gets the Word icon, while "REPORT.PDF" or a name with no dot (which makes
        // the whole name the extension) gets the generic icon.
        if (fileList.size() > 0) {

            fileAdapter = new CommonAdapter<MeetingFileBean>(this, R.layout.item_create_meeting_file, fileList) {
                @Override
                protected void convert(ViewHolder viewHolder, MeetingFileBean item, int position) {
                    String name = item.getFileName();
                    String hz = name.substring(name.lastIndexOf(".") + 1);
                    int icon = R.mipmap.icon_other;
                    if (hz.equals("xlsx") || hz.equals("xls")) icon = R.mipmap.icon_excel;
                    else if (hz.equals("pdf")) icon = R.mipmap.icon_pdf;
                    else if (hz.equals("pptx") || hz.equals("ppt")) icon = R.mipmap.icon_ppt;
                    else if (hz.equals("docx") || hz.equals("doc")) icon = R.mipmap.icon_word;
                    else if (hz.equals("png") || hz.equals("jpg")) icon = R.mipmap.icon_pic;
                    else if (hz.equals("mp4") || hz.equals("avi") || hz.equals("rmvb")) icon = R.mipmap.icon_video;
                    viewHolder.setImageResource(R.id.iv_file_pic, icon);
                    viewHolder.setText(R.id.tv_file_title, name);
                    // The size text is formatted by FileUtils.formatSize with this activity as
                    // context.
                    viewHolder.setText(R.id.tv_file_size, FileUtils.formatSize(item.getFileSize(), MeetingDetailsActivity.this));
                }
            };
            nlMeetfileListview.setAdapter(fileAdapter);
            nlMeetfileListview.setEmptyView(tvMeetNofile);
            fileAdapter.notifyDataSetChanged();
        }
    }

    private void initWebView() {

        // JavaScript is enabled so the scripts injected after load can run, and "imagelistner"
        // exposes openImage to them.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new MyWebViewClient());
        webview.addJavascriptInterface(new JavaScriptInterface(this), "imagelistner");

    }

    /**
     * Holds the last enter response; its meeting key is passed to the native activity.
     */
    private MeetingEnterBean meetEnter;

    /**
     * Once the remarks page has loaded, images are resized and tap handlers are attached. Any
     * navigation is sent out to another app.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            scaleWebImages();
            bindWebImageList();

        }

        /**
         * Returning true stops the WebView from loading the URL itself; instead ACTION_VIEW is
         * fired, and a missing handler is caught and only logged.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            return true;
        }
    }

    /**
     * 设置图片大小
     */
    private void scaleWebImages() {
        // Sets each image to full width with automatic height so that wide images fit the view.
        webview.evaluateJavascript("(function(){"
                + "var objs = document.getElementsByTagName('img'); "
                + "for(var i=0;i<objs.length;i++)  "
                + "{"
                + "var img = objs[i]; "
                + "      img.style.width = '100%'; img.style.height = 'auto';  "
                + "}"
                + "})()", null);
    }

    /**
     * 添加监听图片的点击js函数
     */
    private void bindWebImageClicks() {
        webview.loadUrl("javascript:(function(){"
                + "var objs = document.getElementsByTagName(\"img\"); "
                + "for(var i=0;i<objs.length;i++)  " + "{"
                + "    objs[i].onclick=function()  " + "    {  "
                + "        window.imagelistner.openImage(this.src);  " + "    }" + "  }" + "})()");
    }

    /**
     * 添加监听图片的点击js函数
     */
    private void bindWebImageList() {
        // Collects the src of each image that is wider than 80 px and matches none of the filter
        // substrings into a comma-separated string. Each collected image gets a click handler that
        // calls openImage. The handlers read imgUrl when clicked, by which time it holds every
        // collected URL, each followed by a comma.
        webview.evaluateJavascript("(function(){"
                + "var objs = document.getElementsByTagName(\"img\"); "
                + "var imgUrl = \"\";"
                + "var filter = [\"img//EventHead.png\",\"img//kong.png\",\"hdtz//button.png\"];"
                + "var isShow = true;"
                + "for(var i=0;i<objs.length;i++)"
                + "{"
                + "for(var j=0;j<filter.length;j++){"
                + "if(objs[i].src.indexOf(filter[j])>=0) {isShow = false; break;}"
                + "}"
                + "if(isShow && objs[i].width>80){"
                + "imgUrl += objs[i].src + ',';"
                + "isShow = true;"
                + "    objs[i].onclick=function()  " + "    {  "
                + "        window.imagelistner.openImage(imgUrl,this.src);" + "    }" + "}" + "}" + "})()", null);
    }


    // 注入js函数监听
    public class JavaScriptInterface {
        private Context context;

        public JavaScriptInterface(Context context) {
            this.context = context;
        }

        /**
         * The annotation is what makes this method callable from page JavaScript on API 17 and
         * later.
         */
        @JavascriptInterface
        public void openImage(String imgUrls, String imgUrl) {

            // String.split drops trailing empty strings, so "a,b," gives [a, b]. The index is the
            // last position equal to the clicked URL, and 0 when none matches.
            String[] strs = imgUrls.split(",");
            List<String> imgs = new ArrayList<>();
            for (String str : strs) {
                imgs.add(str);
            }
            int index = 0;
            for (int i = 0; i < imgs.size(); i++) {
                if (imgUrl.equals(imgs.get(i)))
                    index = i;
            }


            // Opens the image viewer at the clicked image, passing the whole list.
            Intent intent = new Intent(MeetingDetailsActivity.this, MeetImageActivity.class);
            intent.putExtra("number", index);
            intent.putExtra("list", (Serializable) imgs);
            startActivity(intent);
        }
    }


    /**
     * Ignores the request code and the results array, and checks RECORD_AUDIO directly. When it is
     * still not granted, a dialog offers to open settings.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        //验证是否录音授权
        if (PermissionChecker.PERMISSION_GRANTED != PermissionChecker.checkPermission(this, Manifest.permission.RECORD_AUDIO, android.os.Process.myUid(), android.os.Process.myUid(), getPackageName())) {
            new AlertDialog.Builder(ctx).setMessage("未获取录音权限，请前往设置页开启权限").setPositiveButton("开启", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ToastUtils.goSetting(MeetingDetailsActivity.this);
                }
            }).setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            }).create().show();
        }
    }

    /**
     * Dispatches on resultCode rather than requestCode. Result 4 reloads the details immediately,
     * and the meeting-list refresh broadcast is posted 1000 ms later.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {

            case 4:
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LocalBroadcastManager.getInstance(MeetingDetailsActivity.this).sendBroadcast(new Intent(" com.dalriren.vrmeet.activity.meeting.MeetingActivity"));//刷新会议列表
                    }
                }, 1000);
                loadMeetDetail();
                break;

        }
    }

    /**
     * Registered in onCreate for its action string and removed in onDestroy. On receipt it clears
     * the application's meeting ID, opens MainActivity and finishes this page.
     */
    private BroadcastReceiver meetingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ((MyApplication) getApplication()).meet_Id = "";
            startActivity(new Intent(MeetingDetailsActivity.this, MainActivity.class));
            finish();
        }
    };

    /**
     * Unregisters the receiver and cancels the timer so that no broadcast or tick reaches this
     * destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(meetingReceiver);
        if (countDownTimer != null) countDownTimer.cancel();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first back press is handled (repeat count 0): the page finishes, the
        // "meeting_id" preference is cleared, and the event is consumed. Repeats from a held key
        // go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

            finish();//处理返回逻辑
            SPUtils.remove(this, "meeting_id");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
