/*
 * Shows the signed-in user's meetings in a pull-to-refresh list and lets the user open, enter,
 * cancel, end or delete one. Loading takes two requests. The ID-list reply (tag "meeting_id_list")
 * supplies IDs that are posted to the batch endpoint. That reply ("meeting_detail_list") is
 * adjusted, sorted by status and start time, saved to the local database and bound to the list.
 * Every request goes through loadSimplyData with an event tag, and onEventMainThread handles each
 * reply by that tag. A long click stores the chosen meeting in the selected fields, which the
 * popup, the confirm dialogs and later reply handlers read in turn. Without a network the list is
 * filled from the local database instead.
 */
package com.dalriren.vrmeet.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Process;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.content.PermissionChecker;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.dalriren.vrmeet.activity.login.LoginActivity;
import com.dalriren.vrmeet.activity.meet.MeetSeekActivity;
import com.dalriren.vrmeet.activity.meeting.MeetingDetailsActivity;
import com.dalriren.vrmeet.activity.meeting.StartMeetingActivity;
import com.dalriren.vrmeet.base.BaseDataFragment;
import com.dalriren.vrmeet.bean.base.BaseBean;
import com.dalriren.vrmeet.bean.base.BaseBodyBean;
import com.dalriren.vrmeet.bean.login.UserModel;
import com.dalriren.vrmeet.bean.newmine.MeetingEnterBean;
import com.dalriren.vrmeet.bean.newmine.MeetingIdListBean;
import com.dalriren.vrmeet.entity.FriendDetailsBean;
import com.dalriren.vrmeet.entity.MeetingInfoBean;
import com.dalriren.vrmeet.entity.MeetingMemberBean;
import com.dalriren.vrmeet.utils.CalendarUtils;
import com.dalriren.vrmeet.utils.DateUtils;
import com.dalriren.vrmeet.utils.GlideUtils;
import com.dalriren.vrmeet.utils.NetWorkStateUtils;
import com.dalriren.vrmeet.utils.SPUtils;
import com.dalriren.vrmeet.utils.TimeTools;
import com.dalriren.vrmeet.utils.ToastUtils;
import com.dalriren.vrmeet.utils.Tools;
import com.dalriren.vrmeet.utils.greendaoUtils.GreenDaoDataUtils;
import com.dalriren.vrmeet.widget.MeetListPopupWindow;
import com.dalriren.vrmeet.zxing.android.CaptureActivity;
import com.zhy.adapter.abslistview.CommonAdapter;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mmw.twone.meeting3dsdk.Activity.NativeActivityInstance;

/**
 * 会吧
 **/

public class MeetBarFragment extends BaseDataFragment {

    /**
     * ButterKnife binding created in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.img_topbar_left)
    ImageView imgTopbarLeft;
    @BindView(R.id.tv_topbar_title)
    TextView tvTopbarTitle;
    @BindView(R.id.iv_topbar_right)
    ImageView ivTopbarRight;
    @BindView(R.id.tv_topbar_right)
    TextView tvTopbarRight;
    @BindView(R.id.prf_listView)
    PullToRefreshListView nlMeetListview;
    @BindView(R.id.iv_no_meet_list)
    ImageView ivNoMeetList;
    @BindView(R.id.tv_no_meet_list)
    TextView tvNoMeetList;
    @BindView(R.id.ll_no_meet_list)
    LinearLayout llNoMeetList;
    /**
     * Holds the keys from the last successful enter reply; its meeting key is passed to the native
     * meeting screen.
     */
    private MeetingEnterBean meetingEnterBean;//会议实体
    MeetListPopupWindow popupWindow;
    private CommonAdapter meetAdapter;//会议适配器
    private CommonAdapter memberAdapter;//参会人员适配器
    /**
     * Requested with code 1001 before entering a meeting on Android M and later, when not yet
     * granted.
     */
    String[] permissions = new String[]{
            Manifest.permission.RECORD_AUDIO};
    /**
     * Set by the long-click handler. It is read by the popup listener, the dialogs and the stop
     * and cancel replies, which then delete this ID.
     */
    String selectedMeetId = "";
    /**
     * Chooses which confirm text and follow-up action the popup offers for the selected meeting.
     */
    boolean isCreator = false;//是否是会议创建者
    String selectedStatus = "";//会议状态
    /**
     * Index into meetings, not the list row. It is removed from meetings on a successful delete
     * when more than one meeting is held.
     */
    int selectedPosition = -1;//会议位置
    private int pageIndex = 1;//页码
    private boolean hasLoaded = false;//是否加载
    /**
     * Replaced by the body of each ID-list reply.
     */
    private List<MeetingIdListBean> meetingIds = new ArrayList<>();
    /**
     * Reusable buffer of plain IDs sent to the batch details request. It is cleared before each
     * refill so IDs from an earlier load are not sent again.
     */
    private List<String> meetingIdStrings = new ArrayList<>();

    /***************************
     * 会议
     *******************************/
    List<MeetingInfoBean> meetings = new ArrayList<>(); //会议主体信息
    /**
     * Shared by every row bind. It holds the member list of the row bound most recently, and that
     * list is reordered in place.
     */
    List<MeetingMemberBean> members = new ArrayList<>();//会议参会人员

    /**
     * Running countdowns keyed by the hash code of a row's time TextView. A reused row view can
     * then cancel its earlier timer before a new one starts.
     */
    SparseArray<CountDownTimer> countDownTimers = new SparseArray<>();//倒计时

    /**
     * meeting BroadcastReceiver
     **/
    private BroadcastReceiver meetingReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast with this action reloads the list from the server through the two-step
            // ID-then-details path.
            loadMeetingIds();
        }
    };

    /**
     * nativeInstance BroadcastReceiver
     **/
    private BroadcastReceiver nativeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Same reload as meetingReceiver, for broadcasts with the native-instance action.
            loadMeetingIds();

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_meetbar, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Both receivers use the local broadcast manager and are unregistered in onDestroy. A
        // sender's action must match these strings exactly, including the leading space.
        final LocalBroadcastManager manager = LocalBroadcastManager.getInstance(mActivity);
        manager.registerReceiver(meetingReceiver, new IntentFilter(" com.dalriren.vrmeet.activity.meeting.MeetingActivity"));
        manager.registerReceiver(nativeReceiver, new IntentFilter(" com.dalriren.vrmeet.activity.meeting.NativeActivityInstance"));
        initListView();//初始化会议列表
        // Offline, the meetings saved by the last successful details reply are shown at once.
        // Online, the adapter is bound only when the details reply arrives.
        if (!NetWorkStateUtils.isNetWorkStateUtils(mActivity)) {//判断网络是否连接
            meetings = GreenDaoDataUtils.getInstance().queryMeetAll();
            bindMeetAdapter();
        } else {
            loadMeetingIds();//加载会议
        }
        return view;
    }

    private void initListView() {
        // Only pulling from the start is enabled.
        nlMeetListview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        nlMeetListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void a(PullToRefreshBase<ListView> refreshView) {
                // The reload starts at once. The call to f on the list is posted 1000 ms later,
                // whether or not the reply has arrived by then.
                loadMeetingIds();
                nlMeetListview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        nlMeetListview.f();
                    }
                }, 1000);
            }

            @Override
            public void b(PullToRefreshBase<ListView> refreshView) {
                nlMeetListview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        nlMeetListview.f();
                    }
                }, 1000);
            }
        });

        //会议点击事件
        nlMeetListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mActivity, MeetingDetailsActivity.class);
                // Row positions are one ahead of meetings indexes, so row 1 opens meetings.get(0).
                intent.putExtra("meet_id", meetings.get(position - 1).getId());
                startActivity(intent);
            }
        });

        ((ListView) nlMeetListview.getRefreshableView()).setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses the same one-row offset. The meeting's ID, status and index are kept for
                // the popup, the dialogs and the reply handlers.
                MeetingInfoBean bean = meetings.get(position - 1);
                selectedMeetId = bean.getId();
                selectedStatus = bean.getStatus();
                selectedPosition = position - 1;
                isCreator = false;
                // The user is the creator when their ID equals the meeting's memberId. Creators
                // get cancel-then-delete or stop-then-delete; others can only delete.
                if (bean.getMemberId().equals(UserModel.getMine().getId())) {
                    isCreator = true;
                } else {
                    isCreator = false;
                }
                popupWindow = new MeetListPopupWindow(mActivity,
                        popupClickListener, true);
                // The popup is anchored bottom-center over the activity view ly_meet_daloglayouts.
                // Returning true keeps the long press from also firing the item click.
                popupWindow.showAtLocation((View) mActivity.findViewById(R.id.ly_meet_daloglayouts),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                return true;
            }
        });
    }

    //顶部栏及空列表按钮点击
    @OnClick({R.id.tv_topbar_right, R.id.iv_topbar_right, R.id.img_topbar_left, R.id.iv_no_meet_list})
    public void onViewClicked(View view) {
        // Every button here needs a login. When logged out, any of these taps opens the login
        // screen instead.
        if (UserModel.isLogin()) {
            switch (view.getId()) {
                //发起会议
                case R.id.tv_topbar_right:
                    Intent intent2 = new Intent(mActivity, StartMeetingActivity.class);
                    startActivity(intent2);
                    break;
                // 搜索
                case R.id.iv_topbar_right:
                    Intent intent3 = new Intent(mActivity, MeetSeekActivity.class);
                    startActivity(intent3);
                    break;
                //扫描二维码
                case R.id.img_topbar_left:
                    // The scanner is started with request code 1.
                    startActivityForResult(new Intent(mActivity, CaptureActivity.class), 1);
                    break;
                // The empty-list image acts like the top-bar text and opens meeting creation.
                case R.id.iv_no_meet_list:
                    Intent intent = new Intent(mActivity, StartMeetingActivity.class);
                    startActivity(intent);
                    break;
            }
        } else {
            startActivity(new Intent(mActivity, LoginActivity.class));
        }

    }


    /***************************
     * 操作会议
     *******************************/
    View.OnClickListener popupClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The popup is dismissed first. Only item_details_2 has an action; any other view ID
            // just closes the popup.
            popupWindow.dismiss();
            switch (v.getId()) {
                case R.id.item_details_2://删除、取消、结束
                    // Example: a creator long-presses a meeting with status "1". The dialog asks
                    // to end and delete it; confirming calls stopMeeting, and its 200 reply calls
                    // deleteMeeting with the same selectedMeetId.
                    if (isCreator) {
                        if (selectedStatus.equals("0")) {// 未开始：确认后取消并删除会议
                            showConfirmDialog("您确定要取消并删除当前会议吗？");
                        } else if (selectedStatus.equals("1")) {//进行中：确认后结束并删除会议
                            showConfirmDialog("您确定要结束删除当前会议吗？");
                        } else //已结束或已取消：直接删除会议
                        {
                            deleteMeeting(selectedMeetId);
                        }
                    } else {
                        // Non-creators never cancel or stop. They confirm before deleting a
                        // pending or running meeting and delete ended or cancelled ones directly.
                        if (selectedStatus.equals("0") || selectedStatus.equals("1")) {//未开始或进行中：确认后删除会议
                            showDeleteDialog();
                        } else //已取消或已结束：直接删除会议
                        {
                            deleteMeeting(selectedMeetId);
                        }
                    }
                    break;
            }
        }
    };

    private void showConfirmDialog(String msg) {
        // The positive button carries the cancel label and only dismisses. The negative button
        // carries the confirm label and performs the action.
        new AlertDialog.Builder(mActivity).setMessage(msg)
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setNegativeButton("确定", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int whichButton) {
                // The action follows selectedStatus, not the message text: "0" cancels, "1" stops,
                // anything else deletes. Cancel and stop replies trigger the delete afterwards.
                if (selectedStatus.equals("0")) {
                    cancelMeeting(selectedMeetId);
                } else if (selectedStatus.equals("1")) {
                    stopMeeting(selectedMeetId);
                } else {
                    deleteMeeting(selectedMeetId);
                }
            }
        }).show();
    }

    final void showDeleteDialog() {
        // Same button layout as showConfirmDialog. Confirming deletes selectedMeetId with no
        // cancel or stop first.
        new AlertDialog.Builder(mActivity).setMessage("您确定要删除当前会议吗？")
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setNegativeButton("确定", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int whichButton) {
                deleteMeeting(selectedMeetId);
            }
        }).show();
    }

    /**
     * 加载会议
     */
    final void loadMeetingIds() {
        // Sends no parameters. The reply body is parsed as MeetingIdListBean items and handled
        // under the tag "meeting_id_list".
        String uri = "https://api.meeting.example/api/meeting/list";
        Type type = new TypeToken<BaseBodyBean<MeetingIdListBean>>() {
        }.getType();
        loadSimplyData(mActivity, 1, uri, null, "meeting_id_list", type);
    }

    private void loadMeetingDetails(List<String> meetingIds) {
        String uri = "https://api.meeting.example/api/meeting/batch/list";
        Type type = new TypeToken<BaseBodyBean<MeetingInfoBean>>() {
        }.getType();
        Map<String, Object> param = new HashMap<>();
        // The IDs go out as a JSON body of the form {"meetingIds":[id1, id2, ...]}, using the
        // loadSimplyData overload that takes a body string instead of a parameter map.
        param.put("meetingIds", meetingIds);
        loadSimplyData(mActivity, uri, JSON.toJSON(param).toString(), "meeting_detail_list", type);
    }

    /**
     * 删除会议
     *
     * @param id
     */
    private void deleteMeeting(String id) {
        String uri = "https://api.meeting.example/api/meeting/delete";
        Map<String, String> param = new HashMap<>();
        param.put("id", id);
        // No reply type is passed, so the "delete_meet_list" case checks only the reply header.
        loadSimplyData(mActivity, 2, uri, param, "delete_meet_list", null);
    }


    /**
     * 结束会议
     *
     * @param id
     */
    private void stopMeeting(String id) {
        String uri = "https://api.meeting.example/api/meeting/stop";
        Map<String, String> param = new HashMap<>();
        param.put("id", id);
        // A 200 reply under "meet_list_stop" then deletes the same meeting.
        loadSimplyData(mActivity, 2, uri, param, "meet_list_stop", null);
    }

    /**
     * 取消会议
     *
     * @param id
     */
    private void cancelMeeting(String id) {
        String uri = "https://api.meeting.example/api/meeting/cancel";
        Map<String, String> param = new HashMap<>();
        param.put("id", id);
        // A 200 reply under "meet_list_cancel" then deletes the same meeting.
        loadSimplyData(mActivity, 2, uri, param, "meet_list_cancel", null);
    }

    /***************************
     * 进入会议
     *******************************/

    final void enterMeeting(String id) {
        // The reply body is parsed as MeetingEnterBean, and the "enter_meet" case uses only its
        // first item.
        Type type = new TypeToken<BaseBodyBean<MeetingEnterBean>>() {
        }.getType();
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        loadSimplyData(mActivity,
                2,
                "https://api.meeting.example/api/meeting/enter",
                params,
                "enter_meet",
                type);
    }

    @Override
    public void onEventMainThread(BaseBean customBean) {
        super.onEventMainThread(customBean);
        // Replies are told apart only by event tag. Each case checks for header code "200"; beyond
        // that, non-200 replies get only the adapter refresh and toast noted below.
        switch (customBean.getEventTag()) {
            case "meeting_id_list"://会议ID列表
                if (customBean.getHeadBaseBean().getCode().toString().equals("200")) {
                    BaseBodyBean dateBean = (BaseBodyBean) customBean;
                    if (meetingIds != null && meetingIds.size() > 0) {
                        meetingIds.clear();
                    }
                    meetingIds = dateBean.getBody();
                    // No meetings left: the list and the stored copy are emptied.
                    if (meetingIds != null && !meetingIds.isEmpty()) {
                        if (meetingIdStrings.size() > 0) {
                            meetingIdStrings.clear();
                        }
                        // Example: reply IDs a, b and c become meetingIdStrings [a, b, c] and one
                        // batch request for all three.
                        for (MeetingIdListBean bean : meetingIds) {
                            meetingIdStrings.add(bean.getId());
                        }
                        loadMeetingDetails(meetingIdStrings);
                    } else {
                        meetings = new ArrayList<>();
                        GreenDaoDataUtils.getInstance().deleteMeetAll();
                        bindMeetAdapter();
                    }
                }
                break;
            case "meeting_detail_list"://会议详情
                if (customBean.getHeadBaseBean().getCode().toString().equals("200")) {
                    BaseBodyBean dateBean = (BaseBodyBean) customBean;
                    if (dateBean.getBody() == null) break;
                    if (meetings.size() > 0) {
                        meetings.clear();
                    }
                    meetings = dateBean.getBody();
                    // An empty meeting list only rebinds the adapter; a null body leaves the old adapter
                    // and the stored copy untouched.
                    if (meetings != null && !meetings.isEmpty() && meetings.get(0) != null) {
                        for (MeetingInfoBean meeting : meetings) {
                            // Each meeting's reminder event, whose description includes its ID, is
                            // removed first so a reload does not add duplicates. Only not-started
                            // meetings get a new event at their start time.
                            CalendarUtils.deleteCalendarEvent2(mActivity, "3D会吧会议开始提醒（会议ID：" + meeting.getId() + "）");
                            if (meeting.getStatus().equals("0")) {
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                Date date = null;
                                try {
                                    date = sdf.parse(meeting.getStartTime().toString());
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                CalendarUtils.addCalendarEvent(mActivity, meeting.getName(), "3D会吧会议开始提醒（会议ID：" + meeting.getId() + "）", "3D会吧APP", date.getTime());
                                Date nowDate = new Date();
                                // time is now minus start. A positive value means the start has
                                // passed, so a status "0" meeting is shown and stored as "1".
                                // Example: start 10:00, now 10:05 gives 300000 ms and status "1".
                                long time = nowDate.getTime() - date.getTime();
                                if (time > 0) {
                                    meeting.setStatus("1");
                                }
                            }
                            // Each meeting's stored documents and participants are replaced by
                            // delete-by-ID then insert, so the offline view matches this reply.
                            GreenDaoDataUtils.getInstance().deleteMeetFileById(meeting.getId());
                            GreenDaoDataUtils.getInstance().insertMeetFileList(meeting.getDocuments());
                            GreenDaoDataUtils.getInstance().deleteMeetMemberById(meeting.getId());
                            GreenDaoDataUtils.getInstance().insertMeetMemberList(meeting.getParticipants());
                        }
                        // Sorting runs only for two or more meetings. The whole stored meeting
                        // table is then replaced, so meetings absent from this reply leave local
                        // storage too.
                        if (meetings.size() > 1) {
                            meetings = sortByStatus(meetings);
                        }
                        GreenDaoDataUtils.getInstance().deleteMeetAll();
                        GreenDaoDataUtils.getInstance().insertMeetList(meetings);
                        bindMeetAdapter();
                    } else {
                        bindMeetAdapter();
                    }
                }
                break;
            case "delete_meet_list"://会议删除
                if (customBean.getHeadBaseBean().getCode().toString().equals("200")) {
                    ToastUtils.toast("删除成功");
                    // Removes from the in-memory list only; the stored copy keeps the meeting
                    // until the next details reload. Example: with one meeting, index 0 is removed
                    // and size 0 skips the next check. With three meetings and selectedPosition 1,
                    // the second one is removed.
                    if (meetings.size() == 1) {
                        meetings.remove(0);
                    }
                    if (meetings.size() > 1) {
                        meetings.remove(selectedPosition);
                    }
                    meetAdapter.notifyDataSetChanged();
                }
                // The list is refreshed again whatever the result code.
                meetAdapter.notifyDataSetChanged();
                break;
            case "meet_list_stop"://会议停止
                if (customBean.getHeadBaseBean().getCode().toString().equals("200")) {
                    deleteMeeting(selectedMeetId);
                }
                break;
            case "meet_list_cancel"://会议取消
                if (customBean.getHeadBaseBean().getCode().toString().equals("200")) {
                    deleteMeeting(selectedMeetId);
                }
                break;
            case "enter_meet"://进入会议
                if (customBean.getHeadBaseBean().getCode().toString().equals("200")) {
                    BaseBodyBean dateBean = (BaseBodyBean) customBean;
                    meetingEnterBean = (MeetingEnterBean) dateBean.getBody().get(0);
                    // Both keys are set on the current user and saved back through setMine before
                    // any launch.
                    UserModel.getMine().setMeetingKey(meetingEnterBean.getMeetingKey());
                    UserModel.getMine().setMemberKey(meetingEnterBean.getMemberKey());
                    UserModel.setMine(UserModel.getMine());
                    // Below Android M there is no runtime check. On M and later the meeting
                    // launches only if RECORD_AUDIO is granted. Otherwise permission is requested,
                    // after a rationale dialog when the system asks for one, and nothing launches
                    // here.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        int hasRecordPermission = PermissionChecker.checkPermission(mActivity, Manifest.permission.RECORD_AUDIO,
                                Process.myUid(), Process.myUid(), mActivity.getPackageName());
                        if (hasRecordPermission != PackageManager.PERMISSION_GRANTED) {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity,
                                    Manifest.permission.RECORD_AUDIO)) {
                                AlertDialog dialog = new AlertDialog.Builder(
                                        mActivity)
                                        .setMessage("暂未获取录音权限，请开启权限")
                                        .setPositiveButton("开启",
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(
                                                            DialogInterface dialog,
                                                            int which) {
                                                        ActivityCompat
                                                                .requestPermissions(
                                                                        mActivity,
                                                                        permissions,
                                                                        1001);
                                                        dialog.dismiss();
                                                    }
                                                }).create();
                                dialog.show();
                            } else {
                                ActivityCompat
                                        .requestPermissions(mActivity,
                                                permissions, 1001);
                            }
                        } else {
                            // The native meeting screen gets FLAG 2, the meeting key as
                            // "meetingId", and isLandScape true.
                            startActivity(
                                    new Intent(mActivity, NativeActivityInstance.class)
                                            .putExtra("FLAG", 2)
                                            .putExtra("meetingId", meetingEnterBean.getMeetingKey())
                                            .putExtra("isLandScape", true));
                        }
                    } else {
                        startActivity(
                                new Intent(mActivity, NativeActivityInstance.class)
                                        .putExtra("FLAG", 2)
                                        .putExtra(
                                                "meetingId",
                                                meetingEnterBean
                                                        .getMeetingKey())
                                        .putExtra("isLandScape", true));
                    }
                } else {
                    // A non-200 enter reply shows the server's message.
                    ToastUtils.toast2(customBean.getHeadBaseBean().getMsg().toString());
                }
                // Every enter reply, success or not, dismisses the progress dialog shown by the
                // enter button.
                if (pd != null) {
                    pd.dismiss();
                }
                break;
        }
    }

    /**
     * 绑定会议适配器
     */
    private void bindMeetAdapter() {
        // Each call builds a new adapter over the current meetings list instead of updating the
        // old one. setEmptyView shows llNoMeetList when the list is empty.
        meetAdapter = new CommonAdapter<MeetingInfoBean>(getContext(), R.layout.item_meetbar_list_new, meetings) {
            @Override
            protected void a(com.zhy.adapter.abslistview.ViewHolder viewHolder, final MeetingInfoBean bean, int i) {
                final LinearLayout llMeetList = (LinearLayout) viewHolder.a(R.id.ll_meet_list);
                final ImageView ivMeetState = (ImageView) viewHolder.a(R.id.iv_meet_state);
                ImageView ivMeetInfo = (ImageView) viewHolder.a(R.id.iv_meet_info);
                final ImageView ivEnterMeet = (ImageView) viewHolder.a(R.id.iv_enter_meet);
                TextView tvMeetState = (TextView) viewHolder.a(R.id.tv_meet_state);
                //判断是否有网络
                if (!NetWorkStateUtils.isNetWorkStateUtils(mActivity)) {
                    members = GreenDaoDataUtils.getInstance().queryMeetMemberListById(bean.getId());
                } else {
                    members = bean.getParticipants();
                }
                int j = 0;
                //会议创建者排在前面
                for (int k = 0; k < members.size(); k++) {
                    if (bean.getMemberId().equals(members.get(k).getMemberId())) {
                        j = k;
                    }
                }
                members.add(0, members.remove(j));
                //会议头像
                GridView gvMeetUser = (GridView) viewHolder.a(R.id.ngv_meet_user);
                gvMeetUser.setClickable(false);
                gvMeetUser.setPressed(false);
                gvMeetUser.setEnabled(false);
                // The grid is disabled so taps reach the row. At most five heads are shown, but
                // the count below uses the full list size.
                bindMemberGrid(gvMeetUser, members, bean.getId(), bean.getMemberId());
                //参会人数
                viewHolder.a(R.id.tv_meet_user_count, members.size() + "人参会");
                //会议名称
                String mettingName = bean.getName();
                // Names over 25 characters keep their first 25 characters plus "...".
                if (mettingName.length() > 25) {
                    mettingName = mettingName.substring(0, 25) + "...";
                }
                viewHolder.a(R.id.tv_meet_title, mettingName);
                final int timeLength = (int) Integer.parseInt(bean.getTimeLength());
                //会议结束时间
                String longDateTime = DateUtils.showData30Min2(bean.getStartTime(), timeLength);
                String shortDateTime = DateUtils.showData30Min2(bean.getStartTime(), timeLength);
                //同一天只显示结束的时分
                String startMeetTime = bean.getStartTime().substring(8, 10);
                String endMeetTime = longDateTime.substring(8, 10);
                if (startMeetTime.equals(endMeetTime)) {
                    shortDateTime = shortDateTime.substring(11, 16);
                } else {
                    shortDateTime = shortDateTime.substring(5, 16);
                }
                //会议起止时间
                final String meetTime = bean.getStartTime().substring(0, 16) + " - " + shortDateTime;

                viewHolder.a(R.id.tv_meet_stime, meetTime);

                //会议倒计时
                final TextView tvTime = (TextView) viewHolder.a(R.id.tv_time);
                final String status = bean.getStatus().toString();
                // Any timer for this view is cancelled on every rebind, whatever the new status. A
                // timer from a meeting bound earlier then cannot keep writing into a reused row.
                CountDownTimer times = countDownTimers.get(tvTime.hashCode());
                if (times != null) {
                    times.cancel();
                }
                // Status codes: "3" ended and "2" cancelled both hide enter and countdown. "1" in
                // progress shows enter. "0" not started counts down, or shows enter once the start
                // has passed.
                if (status.equals("3"))//会议结束
                {
                    ivEnterMeet.setVisibility(View.GONE);
                    tvTime.setVisibility(View.GONE);
                    tvMeetState.setVisibility(View.VISIBLE);
                    tvMeetState.setText("会议结束");
                    ivMeetState.setImageResource(R.mipmap.icon_meet_item_end);
                } else if (status.equals("2"))//会议取消
                {
                    ivEnterMeet.setVisibility(View.GONE);
                    tvTime.setVisibility(View.GONE);
                    tvMeetState.setVisibility(View.VISIBLE);
                    tvMeetState.setText("会议取消");
                    ivMeetState.setImageResource(R.mipmap.icon_meet_item_cancel);
                } else if (status.equals("1"))//会议进行中
                {
                    ivEnterMeet.setVisibility(View.VISIBLE);
                    tvTime.setVisibility(View.GONE);
                    tvMeetState.setVisibility(View.GONE);
                    ivMeetState.setImageResource(R.mipmap.icon_meet_item_underway);
                } else if (status.equals("0"))//会议未开始
                {
                    tvMeetState.setVisibility(View.GONE);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = null;
                    try {
                        date = sdf.parse(bean.getStartTime().toString());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    Date nowDate = new Date();
                    // time is start minus now, in ms. Example: a start 30 minutes ahead gives
                    // 1800000 and a timer ticking every 1000 ms. A start already passed shows the
                    // enter button at once.
                    long time = date.getTime() - nowDate.getTime();
                    if (time > 0) {
                        // onTick rewrites the remaining time and keeps the not-started icon.
                        // onFinish switches to the in-progress icon and shows the enter button.
                        CountDownTimer timer = new CountDownTimer(time, 1000) {
                            @Override
                            public void onTick(long l) {
                                tvTime.setText("倒计时\n" + TimeTools.getCountTimeByLong(l));
                                tvTime.setVisibility(View.VISIBLE);
                                ivEnterMeet.setVisibility(View.GONE);
                                ivMeetState.setImageResource(R.mipmap.icon_meet_item_unstart);
                            }

                            @Override
                            public void onFinish() {
                                tvTime.setVisibility(View.GONE);
                                ivEnterMeet.setVisibility(View.VISIBLE);//进入会议
                                ivMeetState.setImageResource(R.mipmap.icon_meet_item_underway);
                            }
                        };
                        timer.start();
                        // Stored under this view's key so the next bind of the same view cancels
                        // it.
                        countDownTimers.put(tvTime.hashCode(), timer);

                    } else {
                        tvTime.setVisibility(View.GONE);
                        ivEnterMeet.setVisibility(View.VISIBLE);//进入会议
                        ivMeetState.setImageResource(R.mipmap.icon_meet_item_underway);
                    }

                }

                ivEnterMeet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The enter request is sent only when Tools.isFastClick() returns true.
                        // The progress dialog stays up until the "enter_meet" reply dismisses it.
                        if (Tools.isFastClick()) {
                            pd.show();
                            enterMeeting(bean.getId());//进入会议
                        }
                    }
                });

            }
        };
        nlMeetListview.setAdapter(meetAdapter);
        nlMeetListview.setEmptyView(llNoMeetList);
        meetAdapter.notifyDataSetChanged();
    }

    /**
     * 将会议按开始时间由晚到早排序
     */
    private List<MeetingInfoBean> sortByStartTimeDescending(List<MeetingInfoBean> data) {
        // Sorts in place with a pairwise exchange sort, O(n²). Each position i ends with the
        // latest start among i to the end. ParsePosition parsing throws no checked exception.
        // Example: 09:00, 10:00, 08:00 becomes 10:00, 09:00, 08:00.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        MeetingInfoBean bean = new MeetingInfoBean();
        for (int i = 0; i < data.size(); i++) {
            for (int j = i + 1; j < data.size(); j++) {
                ParsePosition pos1 = new ParsePosition(0);
                ParsePosition pos2 = new ParsePosition(0);
                if (sdf.parse(data.get(i).getStartTime(), pos1).before(sdf.parse(data.get(j).getStartTime(), pos2))) {
                    bean = data.get(i);
                    data.set(i, data.get(j));
                    data.set(j, bean);
                }
            }
        }
        return data;
    }


    /**
     * 将会议按开始时间由早到晚排序
     */
    private List<MeetingInfoBean> sortByStartTimeAscending(List<MeetingInfoBean> data) {
        // Same exchange sort with the comparison reversed, so each position takes the earliest
        // remaining start. Example: 09:00, 10:00, 08:00 becomes 08:00, 09:00, 10:00.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        MeetingInfoBean bean = new MeetingInfoBean();
        for (int i = 0; i < data.size(); i++) {
            for (int j = i + 1; j < data.size(); j++) {
                ParsePosition pos1 = new ParsePosition(0);
                ParsePosition pos2 = new ParsePosition(0);
                if (sdf.parse(data.get(i).getStartTime(), pos1).after(sdf.parse(data.get(j).getStartTime(), pos2))) {
                    bean = data.get(i);
                    data.set(i, data.get(j));
                    data.set(j, bean);
                }
            }
        }
        return data;
    }

    /**
     * 将会议按照状态排序
     *
     * @param data
     * @return
     */
    private List<MeetingInfoBean> sortByStatus(List<MeetingInfoBean> data) {
        List<MeetingInfoBean> befor = new ArrayList<>();//进行中插入到集合里
        List<MeetingInfoBean> middle = new ArrayList<>();//未开始插入集合里
        List<MeetingInfoBean> after = new ArrayList<>();//已结束、已取消插入到集合里
        // Buckets by status: "1", then "0", then "2" and "3". A meeting with any other status fits
        // no bucket and is left out of the result. Example: statuses 3, 0, 1 come back ordered 1,
        // 0, 3.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getStatus().equals("1")) {//会议进行中插入到集合里
                befor.add(data.get(i));
            }
            if (data.get(i).getStatus().equals("0")) {//未开始的会议插入到集合
                middle.add(data.get(i));
            }
            if (data.get(i).getStatus().equals("2") || data.get(i).getStatus().equals("3")) {//已结束、已取消插入到集合里
                after.add(data.get(i));
            }
        }
        // Running and pending meetings put the latest start first; ended and cancelled ones put
        // the earliest first. The three lists are joined in that order.
        befor = sortByStartTimeDescending(befor);
        middle = sortByStartTimeDescending(middle);//集合由晚到早排序
        after = sortByStartTimeAscending(after);//集合由早到晚排序
        befor.addAll(middle);//将三个集合放到集合befor中
        befor.addAll(after);
        return befor;
    }

    /**
     * 绑定会议参会成员
     */
    final void bindMemberGrid(GridView girdView, List<MeetingMemberBean> data, String idL, final String id) {
        final List<MeetingMemberBean> memberBeans = new ArrayList<>();
        final List<MeetingMemberBean> memberBeans1 = new ArrayList<>();
        // Lists of more than five members are cut to the first five, which start with the creator
        // after the reorder in bindMeetAdapter. Five or fewer are shown whole.
        if (data.size() > 5) {
            memberBeans1.add(data.get(0));
            memberBeans1.add(data.get(1));
            memberBeans1.add(data.get(2));
            memberBeans1.add(data.get(3));
            memberBeans1.add(data.get(4));
            memberBeans.addAll(memberBeans1);
        } else {
            memberBeans.addAll(data);
        }
        memberAdapter = new CommonAdapter<MeetingMemberBean>(mActivity, R.layout.item_meet_list_user, memberBeans) {
            @Override
            protected void a(com.zhy.adapter.abslistview.ViewHolder viewHolder, MeetingMemberBean bean, int i) {

                // Display name: the user's own real name for the current user, the friend nickname
                // for a stored friend, otherwise the name sent with the member.
                FriendDetailsBean detailsBean = GreenDaoDataUtils.getInstance().queryFriendById(bean.getMemberId());
                if (detailsBean != null) {
                    if (bean.getMemberId().equals(UserModel.getMine().getId())) {
                        viewHolder.a(R.id.tv_user_name, UserModel.getMine().getRealName());
                    } else {
                        viewHolder.a(R.id.tv_user_name, detailsBean.getNickName());
                    }
                } else {
                    viewHolder.a(R.id.tv_user_name, bean.getMemberRealName());
                }

                RelativeLayout rlBottom = (RelativeLayout) viewHolder.a(R.id.rl_pic_lk);

                ImageView img = (ImageView) viewHolder.a(R.id.iv_user_head);
                String imgStr = "";
                // For the current user, the stored head image and real name replace the member
                // data, whether or not a friend record exists.
                if (UserModel.getMine() != null && bean.getMemberId().toString().equals(UserModel.getMine().getId())) {
                    imgStr = UserModel.getMine().getHeadImg();
                    viewHolder.a(R.id.tv_user_name, UserModel.getMine().getRealName());
                } else {
                    imgStr = bean.getMemberHeadImg();
                }
                GlideUtils.getInstance().LoadContextCircleBitmap(mActivity, imgStr, img, R.mipmap.img_user_default);

                ImageView ivStatus = (ImageView) viewHolder.a(R.id.iv_user_create);
                // id is the meeting creator's member ID. The creator's avatar gets background
                // mp_image_bk2; others get mp_image_bk1.
                if (id.equals(bean.getMemberId())) {
                    rlBottom.setBackgroundResource(R.drawable.mp_image_bk2);
                } else {
                    rlBottom.setBackgroundResource(R.drawable.mp_image_bk1);
                }
            }
        };
        girdView.setAdapter(memberAdapter);
        memberAdapter.notifyDataSetChanged();
    }

    //会议
    @Override
    public void onResume() {
        super.onResume();
        // A non-empty "meeting_id" in shared preferences (saved by the splash from a link) opens
        // that meeting's details; it repeats on every resume until the details screen clears it.
        Object index = SPUtils.get(mActivity, "meeting_id", "");
        if (!index.toString().isEmpty()) {
            Intent intent = new Intent(mActivity, MeetingDetailsActivity.class);
            intent.putExtra("meet_id", index.toString());
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //注销Local广播接收器
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(mActivity);
        // Matches the two registrations in onCreateView.
        manager.unregisterReceiver(meetingReceiver);
        manager.unregisterReceiver(nativeReceiver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // unbinder is set in onCreateView; the null check covers a view that was never
            // created.
            unbinder.unbind();
        }
    }
}
