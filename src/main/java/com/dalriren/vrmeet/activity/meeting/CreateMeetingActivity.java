/*
 * Screen where the user composes a new meeting and submits it to the server: title, room, start
 * time, duration, participants, documents and remarks. onCreate binds the views, reads preset
 * participants from the launching intent, requests the room list and fills in defaults. Both the
 * room list and the create call come back through onEventMainThread, where they are told apart by
 * the event tags "meet_room" and "create_meet". Participants, documents and remarks are edited in
 * child screens started with request code 1, and onActivityResult tells their results apart by
 * result code. Room, start time and duration are picked in bottom wheel dialogs; these write into
 * shared fields and into the text and tags of the form's TextViews, which createMeeting and
 * previewMeeting read back later.
 */
package com.dalriren.vrmeet.activity.meeting;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.reflect.TypeToken;
import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.activity.meet.RichTextActivity;
import com.dalriren.vrmeet.activity.mine.WebGmH5Activity;
import com.dalriren.vrmeet.adapter.wheelview.DateListWheelAdapter;
import com.dalriren.vrmeet.adapter.wheelview.NumericWheelAdapter;
import com.dalriren.vrmeet.adapter.wheelview.RoomListWheelAdapter;
import com.dalriren.vrmeet.base.BaseDataActivity;
import com.dalriren.vrmeet.bean.base.BaseBean;
import com.dalriren.vrmeet.bean.base.BaseBodyBean;
import com.dalriren.vrmeet.bean.login.UserModel;
import com.dalriren.vrmeet.bean.newmine.MeetRoomBean;
import com.dalriren.vrmeet.bean.newmine.MineFileListBean;
import com.dalriren.vrmeet.entity.FriendDetailsBean;
import com.dalriren.vrmeet.entity.MeetingFileBean;
import com.dalriren.vrmeet.entity.MeetingInfoBean;
import com.dalriren.vrmeet.entity.MeetingMemberBean;
import com.dalriren.vrmeet.utils.CollectionUtils;
import com.dalriren.vrmeet.utils.DateUtils;
import com.dalriren.vrmeet.utils.FileUtils;
import com.dalriren.vrmeet.utils.GlideUtils;
import com.dalriren.vrmeet.utils.SPUtils;
import com.dalriren.vrmeet.utils.ToastUtils;
import com.dalriren.vrmeet.widget.MyMeetDialog;
import com.dalriren.vrmeet.widget.NoScrollGridView;
import com.dalriren.vrmeet.widget.NoScrollListView;
import com.dalriren.vrmeet.widget.wheelview.WheelView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends BaseDataActivity, which supplies loadSimplyData, the progress dialog pd and the
 * onEventMainThread callback that this class overrides.
 */
public class CreateMeetingActivity extends BaseDataActivity {

    @BindView(R.id.iv_user_head)
    ImageView ivUserHead;
    @BindView(R.id.et_create_title_txt)
    EditText mEtTitleTxt;
    @BindView(R.id.tv_create_hys_txt)
    TextView mTvHysTxt;
    @BindView(R.id.tv_create_stime_txt)
    TextView mTvStimeTxt;
    @BindView(R.id.tv_create_time_txt)
    TextView mTvTimeTxt;
    @BindView(R.id.tv_create_info_txt)
    TextView mTvInfoTxt;
    @BindView(R.id.tv_topbar_yl)
    TextView mTvYl;
    @BindView(R.id.tv_topbar_title)
    TextView mTvTitle;
    @BindView(R.id.iv_create_meet_enter)
    ImageView mIvEnter;
    @BindView(R.id.iv_create_meet_record)
    ImageView mIvRecord;
    @BindView(R.id.tv_create_meet_info_open)
    TextView mTvInfoOpen;
    @BindView(R.id.tv_create_meet_info_close)
    TextView mTvInfoClose;
    @BindView(R.id.nl_create_meetfile_listview)
    NoScrollListView mFileListview;
    @BindView(R.id.ll_create_meet_close)
    LinearLayout mLlClose;
    @BindView(R.id.tv_topbar_right)
    TextView mTvRight;
    @BindView(R.id.tv_deal)
    TextView tvDeal;
    @BindView(R.id.ngv_meet_user)
    NoScrollGridView ngvMeetUser;
    /**
     * Shared by several click branches; each branch builds a fresh Intent into it before starting
     * the child screen.
     */
    Intent intent;
    /**
     * Last start time built by the date dialog, in the form "yyyy-MM-dd HH:mm", before it is
     * validated and copied into the start-time label.
     */
    String selectedTime = "";
    private CommonAdapter userAdapter;
    private String pendingRoomName = "";
    /**
     * roomId, roomLossDate, roomType and roomScale together describe the currently chosen room.
     * They are filled from the room-list response or the room dialog and read when the form is
     * submitted. Until the list loads, roomType "0" and roomScale 25 apply.
     */
    String roomId = "";
    String roomLossDate = "";
    /**
     * Set to "0" when the loaded room list contains at least one room of type "0", otherwise "1";
     * it is forwarded to the friend picker as "ispay".
     */
    private String payFlag = "0";
    private boolean hasFreeRoom = false;
    String roomType = "0";
    int roomScale = 25;
    private boolean enterOn = true;
    /**
     * Comes from the "isOpen" extra and defaults to 0. When it is 0, createMeeting refuses to
     * submit without participants; it is also sent to the server as "isOpen".
     */
    private int openFlag = 0;
    private boolean recordOn = true;

    /**
     * Labels of the day wheel. initDayWheel fills them and the date dialog's confirm handler
     * indexes them, so they only hold values once the date dialog has built its wheels.
     */
    List<String> weekDates = null;
    /**
     * selectedFriends and participantIds are kept in step: whenever the friend list is replaced,
     * the id list is cleared and rebuilt from it.
     */
    private List<FriendDetailsBean> selectedFriends = new ArrayList();//添加人员
    private List<String> participantIds = new ArrayList();//添加人员id
    List<MeetRoomBean> meetRooms = new ArrayList<>();
    /**
     * selectedFiles and documentIds are kept in step the same way; documentIds is what
     * createMeeting sends.
     */
    private List<MineFileListBean> selectedFiles = new ArrayList<>();//添加文件
    private List<String> documentIds = new ArrayList<>();//添加文件id
    /**
     * Reused across previews and rebuilt from the current selection each time previewMeeting runs.
     */
    private List<MeetingMemberBean> participants = new ArrayList<>();
    private List<MeetingFileBean> documents = new ArrayList<>();
    MyMeetDialog meetDialog;
    private CommonAdapter fileAdapter;

    /**
     * Replaced by a new bean on every preview.
     */
    private MeetingInfoBean meetingInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_meeting);

        // Binding has to happen first, because each init call below reads or writes the bound
        // views.
        ButterKnife.bind(this);
        initFromIntent();
        // Asynchronous. The response arrives under "meet_room" and may overwrite the room label
        // and room fields after the defaults are shown.
        loadMeetRooms();
        initUserInfo();
        setupAgreementLink();
    }

    private void initFromIntent() {
        mTvTitle.setText("发起会议");
        mTvYl.setVisibility(View.VISIBLE);
        mTvYl.setText("预览");
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("完成");
        openFlag = getIntent().getIntExtra("isOpen", 0);
        // Preset participants passed in by the launching screen; the grid and the id list are both
        // filled from the filtered list.
        if (getIntent().getSerializableExtra("member_list") != null) {
            selectedFriends = (List) getIntent().getSerializableExtra("member_list");
            selectedFriends = CollectionUtils.removeMine(selectedFriends);
            refreshMemberGrid();
            for (FriendDetailsBean friend : selectedFriends) {
                participantIds.add(friend.getId());
            }
        }
    }

    private void initUserInfo() {
        // Default title is the user's real name plus a suffix; createMeeting and previewMeeting
        // fall back to the same text when the title is left empty.
        mEtTitleTxt.setText(UserModel.getMine().getRealName() + "的会议");
        String nowtime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
        // Drops the trailing ":ss" so the label reads "yyyy-MM-dd HH:mm"; for example "… 14:05:37"
        // becomes "… 14:05". createMeeting appends ":00" again before sending.
        nowtime = nowtime.substring(0, nowtime.length() - 3);
        mTvStimeTxt.setText(nowtime);
        // The tag holds the duration in minutes. It starts as the String "60"; the duration dialog
        // later stores an Integer. createMeeting calls toString on it, so either form works.
        mTvTimeTxt.setTag("60");
        mTvTimeTxt.setText("1小时0分钟");
        GlideUtils.getInstance().LoadContextCircleBitmap(CreateMeetingActivity.this, UserModel.getMine().getHeadImg(), ivUserHead, R.mipmap.img_user_default);
    }

    @OnClick({R.id.rl_create_meet_user, R.id.iv_create_meet_enter, R.id.iv_create_meet_record, R.id.rl_create_hys,
            R.id.rl_create_stime, R.id.rl_create_time, R.id.rl_create_info, R.id.iv_create_add_file,
            R.id.tv_create_meet_info_close, R.id.tv_create_meet_info_open, R.id.img_topbar_back, R.id.tv_topbar_right, R.id.tv_topbar_yl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_create_meet_user:
                // The friend picker receives the current selection and payFlag; its result is
                // handled in the result-code-1 branch of onActivityResult.
                intent = new Intent(CreateMeetingActivity.this, SelectFriendActivity.class);
                intent.putExtra("tag", 1);
                intent.putExtra("ispay", payFlag);
                intent.putExtra("memberlist", (Serializable) selectedFriends);
                startActivityForResult(intent, 1);
                break;
            case R.id.iv_create_meet_enter:
                // The icon is picked from the value before the flip, so it shows the new state: a
                // flag that was on gets the off icon.
                mIvEnter.setImageResource(!enterOn ? R.mipmap.icon_new_meet_on : R.mipmap.icon_new_meet_off);
                if (enterOn) {
                    enterOn = false;
                } else {
                    enterOn = true;
                }
                break;
            case R.id.iv_create_meet_record:
                mIvRecord.setImageResource(!recordOn ? R.mipmap.icon_new_meet_on : R.mipmap.icon_new_meet_off);
                if (recordOn) {
                    recordOn = false;
                } else {
                    recordOn = true;
                }
                break;
            case R.id.rl_create_hys:
                showRoomDialog();
                break;
            case R.id.rl_create_stime:
                showDateTimeDialog(mTvStimeTxt);
                break;
            case R.id.rl_create_time:
                showDurationDialog(mTvTimeTxt);
                break;
            case R.id.rl_create_info:
                // The edited remarks are read back in the result-code-3 branch as "info".
                intent = new Intent(CreateMeetingActivity.this, RichTextActivity.class);
                intent.putExtra("tag", 3).putExtra("str", mTvInfoTxt.getText().toString());
                startActivityForResult(intent, 1);
                break;
            case R.id.iv_create_add_file:
                // The current file selection is passed in; the new one is read back in the
                // result-code-2 branch as "file_list".
                intent = new Intent(CreateMeetingActivity.this, AddMeetFileActivity.class);
                intent.putExtra("tag", 2);
                intent.putExtra("selectFileList", (Serializable) selectedFiles);//会议所需文件
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_create_meet_info_close:
                // Collapsing hides the optional section and swaps the two toggle labels, so
                // exactly one of them is visible.
                mLlClose.setVisibility(View.GONE);
                mTvInfoClose.setVisibility(View.GONE);
                mTvInfoOpen.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_create_meet_info_open:
                mLlClose.setVisibility(View.VISIBLE);
                mTvInfoClose.setVisibility(View.VISIBLE);
                mTvInfoOpen.setVisibility(View.GONE);
                break;
            case R.id.img_topbar_back:
                finish();
                break;
            case R.id.tv_topbar_right:
                // Rooms whose type is not "0" are submitted directly. For a type-"0" room with a
                // non-empty loss date that DateUtils.compareNowTime2 rejects, the contact dialog
                // is shown instead of submitting. An empty loss date skips that check.
                if (roomType != null && !roomType.equals("0")) {
                    //付费房间
                    createMeeting();
                } else if (roomLossDate.length() > 0 && !DateUtils.compareNowTime2(roomLossDate)) {
                    showContactDialog();
                } else {
                    createMeeting();
                }
                break;
            case R.id.tv_topbar_yl:
                previewMeeting();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every child screen is started with request code 1, so the branch is chosen by result
        // code: 1 for friends, 2 for files, 3 for remarks. A cancelled child returns
        // RESULT_CANCELED (0), which matches no case, so the form stays unchanged.
        switch (resultCode) {
            case 1:
                if (selectedFriends.size() > 0) {
                    selectedFriends.clear();
                }
                // The friend list is replaced wholesale, then the id list is rebuilt so both
                // describe the same people before the grid is redrawn.
                selectedFriends = (List) data.getSerializableExtra("group_friend_list");
                if (!selectedFriends.isEmpty()) {
                    System.out.println("添加人员-------" + selectedFriends.get(0).toString());
                }
                if (participantIds.size() > 0) {
                    participantIds.clear();
                }
                for (FriendDetailsBean friend : selectedFriends) {
                    participantIds.add(friend.getId());
                }
                refreshMemberGrid();
                break;
            case 2:
                if (selectedFiles.size() > 0) {
                    selectedFiles.clear();
                }
                if (documentIds.size() > 0) {
                    documentIds.clear();
                }
                // A missing "file_list" extra becomes an empty list, so later size() calls and the
                // file adapter never see null.
                selectedFiles = (List) data.getSerializableExtra("file_list");
                if (selectedFiles != null) {
                    if (selectedFiles.size() > 0) {
                        for (MineFileListBean file : selectedFiles) {
                            documentIds.add(file.getFileId());
                        }
                    }
                } else {
                    selectedFiles = new ArrayList<>();
                }
                refreshFileList();
                break;
            case 3:
                mTvInfoTxt.setText(data.getStringExtra("info"));
                break;
        }
    }

    public void showContactDialog() {
        // Dialog offering a phone call; tapping outside or the no button dismisses it.
        meetDialog = new MyMeetDialog(CreateMeetingActivity.this, R.style.Add_dialog);
        meetDialog.setCanceledOnTouchOutside(true);
        //设置监听
        meetDialog.setListenerYes(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent3 = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "400-000-0000"));
                // ACTION_CALL needs the CALL_PHONE permission. Without it a toast is shown and the
                // dialog stays open instead of starting the call.
                if (ActivityCompat.checkSelfPermission(CreateMeetingActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(intent3);
                    meetDialog.dismiss();

                } else {
                    ToastUtils.toast("请先打开电话权限，才能呼叫哟");
                }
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

    private void previewMeeting() {
        // Builds a MeetingInfoBean from the form with the same fallbacks createMeeting uses, and
        // opens the preview screen without contacting the server.
        meetingInfo = new MeetingInfoBean();
        if (mEtTitleTxt.getText().toString().length() > 0) {
            meetingInfo.setName(mEtTitleTxt.getText().toString());
        } else {
            meetingInfo.setName(UserModel.getMine().getRealName() + "的会议");
        }
        // A non-empty room label pairs with the roomScale field. With no label, the first loaded
        // room's name and scale are used; with no rooms loaded, both are left unset.
        if (mTvHysTxt.getText().toString().length() > 0) {
            meetingInfo.setRoomScale(roomScale + "");
            meetingInfo.setRoomName(mTvHysTxt.getText().toString());
        } else if (meetRooms != null && !meetRooms.isEmpty()) {
            meetingInfo.setRoomScale(meetRooms.get(0).getScale() + "");
            meetingInfo.setRoomName(meetRooms.get(0).getName());
        }
        // The label text is passed as is, without the ":00" that createMeeting adds; the fallback
        // of the current time does include seconds.
        if (mTvStimeTxt.getText().toString().length() > 0) {
            meetingInfo.setStartTime(mTvStimeTxt.getText().toString());
        } else {
            String nowtime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
            meetingInfo.setStartTime(nowtime);
        }
        if (mTvInfoTxt.getText().toString().length() > 0) {
            meetingInfo.setRemarks(mTvInfoTxt.getText().toString());
        } else {
            meetingInfo.setRemarks("");
        }
        // participants is a reused field, cleared on every preview.
        if (participants.size() > 0) {
            participants.clear();
        }
        if (selectedFriends.size() > 0) {
            if (meetingInfo.getParticipants() != null) {
                meetingInfo.getParticipants().clear();
            }
            for (FriendDetailsBean friend : selectedFriends) {
                MeetingMemberBean participant = new MeetingMemberBean();
                participant.setMemberId(friend.getId());
                participant.setMemberHeadImg(friend.getHeadImg());
                participant.setMemberRealName(friend.getRealName());
                participants.add(participant);
            }
        }
        // The current user is appended after the selected friends, so 3 selected friends give a
        // preview list of 4 members.
        MeetingMemberBean participant = new MeetingMemberBean();
        participant.setMemberId(UserModel.getMine().getId());
        participant.setMemberHeadImg(UserModel.getMine().getHeadImg());
        participant.setMemberRealName(UserModel.getMine().getRealName());
        participants.add(participant);
        meetingInfo.setParticipants(participants);
        // documents is only rebuilt and attached when files are selected; with none, the bean's
        // documents are never set.
        if (selectedFiles.size() > 0) {
            if (meetingInfo.getDocuments() != null) {
                meetingInfo.getDocuments().clear();
            }
            if (documents.size() > 0) {
                documents.clear();
            }
            for (MineFileListBean file : selectedFiles) {
                MeetingFileBean document = new MeetingFileBean();
                document.setFileId(file.getFileId());
                document.setFileName(file.getFileName());
                document.setFileSize(file.getFileSize());
                documents.add(document);
            }
            meetingInfo.setDocuments(documents);
        }

        startActivity(new Intent(this, MeetingPreviewActivity.class).putExtra("mInfo", meetingInfo));
    }


    private void createMeeting() {
        // Gson type used to parse the response body; onEventMainThread casts the result back to
        // BaseBodyBean<MeetingInfoBean>.
        Type type = new TypeToken<BaseBodyBean<MeetingInfoBean>>() {
        }.getType();
        Map<String, Object> values = new HashMap<>();
        // In the openFlag 0 case, submission stops with a toast when no participant is selected.
        // Otherwise participants are optional and are only sent when present.
        if (openFlag == 0) {
            if (participantIds.size() > 0) {
                values.put("participantIds", participantIds);
            } else {
                ToastUtils.toast("参会人至少为2人，请选择参会人员");
                return;
            }
        } else {
            if (participantIds.size() > 0) {
                values.put("participantIds", participantIds);
            }
        }
        if (roomType != null && !roomType.equals("0")) {
            if (participantIds.size() >= 5) {
                ToastUtils.toast("添加人数超过当前免费5人会议室规模，请重新选择会议室");
                return;
            }
        } else {
            // Uses >=, so with roomScale 25 at most 24 ids pass. That leaves one seat for the
            // creator, whom previewMeeting likewise adds apart from this list.
            if (participantIds.size() >= roomScale) {
                ToastUtils.toast("添加人数超过当前" + roomScale + "人会议室规模，请重新选择会议室");
                return;
            }
        }
        // Sent as a string, like every other scalar field in this request.
        values.put("isOpen", openFlag + "");
        values.put("isRecord", "0");
        if (mEtTitleTxt.getText().toString().length() > 0) {
            values.put("name", mEtTitleTxt.getText().toString());
        } else {
            values.put("name", UserModel.getMine().getRealName() + "的会议");
        }
        // An empty room label means no room has been applied yet. In that case the first room from
        // the list is used; with no room loaded, no roomId is sent.
        if (mTvHysTxt.getText().toString().length() > 0) {
            // roomId is the room applied by the room list or the room dialog.
            values.put("roomId", roomId);
        } else if (meetRooms != null && !meetRooms.isEmpty()) {
            values.put("roomId", meetRooms.get(0).getId());
        }
        if (mTvStimeTxt.getText().toString().length() > 0) {
            // The label holds "yyyy-MM-dd HH:mm", so ":00" completes the seconds; for example "…
            // 14:05" is sent as "… 14:05:00".
            values.put("startTime", mTvStimeTxt.getText().toString() + ":00");
        } else {
            values.put("startTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())));
        }
        if (mTvTimeTxt.getText().toString().length() > 0) {
            // The tag carries minutes, for example "60" by default or 150 after choosing 2 hours
            // 30 minutes.
            values.put("timeLength", mTvTimeTxt.getTag().toString());
        } else {
            values.put("timeLength", "60");
        }
        // Always sent, as an empty list when no files are selected.
        values.put("documentIds", documentIds);
        if (mTvInfoTxt.getText().toString().length() > 0) {
            values.put("remarks", mTvInfoTxt.getText().toString());
        } else {
            values.put("remarks", "");
        }
        // pd comes from the base class and is dismissed in the "create_meet" branch of
        // onEventMainThread.
        if (pd != null) {
            pd.show();
        }
        // The "create_meet" tag routes the response to the matching case in onEventMainThread.
        loadSimplyData(this, "https://api.meeting-service.example/api/meeting/create", JSON.toJSON(values).toString(), "create_meet", type);
    }

    private void loadMeetRooms() {
        // Room list request; the "meet_room" tag routes its response, and the type token parses
        // the body as MeetRoomBean items.
        loadSimplyData(CreateMeetingActivity.this, 1, "http://api.meeting-service.example/api/meetingRoom/list", null, "meet_room", new TypeToken<BaseBodyBean<MeetRoomBean>>() {
        }.getType());
    }

    @Override
    public void onEventMainThread(BaseBean baseBean) {
        super.onEventMainThread(baseBean);
        // Dispatches on the tag that was passed to loadSimplyData with each request.
        switch (baseBean.getEventTag()) {
            case "create_meet":
                if (pd != null) {
                    pd.dismiss();
                }
                // A header code of "200" means success; any other code shows the server's message
                // as a toast.
                if (baseBean.getHeadBaseBean().getCode().toString().equals("200")) {
                    LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(" com.dalriren.vrmeet.activity.meeting.MeetingActivity"));
                    // Remembers the room used, so the next time the room list loads that room is
                    // preselected.
                    SPUtils.put(this, "create_roomid", roomId);
                    // The first body item is the created meeting; its id and name are handed to
                    // the success screen, and finish() keeps back navigation from returning to
                    // this form.
                    MeetingInfoBean meetingInfo = ((BaseBodyBean<MeetingInfoBean>) baseBean).getBody().get(0);
                    intent = new Intent(CreateMeetingActivity.this, MeetSucceedActivity.class);
                    intent.putExtra("meet_id", meetingInfo.getId());
                    intent.putExtra("meet_name", meetingInfo.getName());
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtils.toast(baseBean.getHeadBaseBean().getMsg().toString());
                }
                break;
            case "meet_room":
                if (baseBean.getHeadBaseBean().getCode().toString().equals("200")) {
                    meetRooms = ((BaseBodyBean<MeetRoomBean>) baseBean).getBody();
                    // get(0) is read only when the body is non-empty.
                    if (meetRooms != null && !meetRooms.isEmpty() && meetRooms.get(0) != null) {
                        for (MeetRoomBean room : meetRooms) {
                            // A single room of type "0" is enough to set hasFreeRoom, which
                            // decides payFlag below.
                            if (room.getType().toString().equals("0")) {
                                hasFreeRoom = true;
                            }
                        }
                        if (hasFreeRoom) {
                            payFlag = "0";
                        } else {
                            payFlag = "1";
                        }
                        // With no saved id, the first room is applied; otherwise the list is
                        // searched for the saved id.
                        String roomid = SPUtils.get(CreateMeetingActivity.this, "create_roomid", "").toString();//获取sp中上次使用的会议室id
                        if (roomid.isEmpty()) {
                            mTvHysTxt.setText(meetRooms.get(0).getName());
                            roomId = meetRooms.get(0).getId();
                            roomLossDate = meetRooms.get(0).getLossDate();
                            roomType = meetRooms.get(0).getType();
                            roomScale = meetRooms.get(0).getScale();
                        } else {
                            boolean hasRoomid = false;
                            // The loop does not stop at a match, so if ids repeat, the last
                            // matching room wins.
                            for (int i = 0; i < meetRooms.size(); i++) {
                                if (roomid.equals(meetRooms.get(i).getId())) {
                                    mTvHysTxt.setText(meetRooms.get(i).getName());
                                    roomId = meetRooms.get(i).getId();
                                    roomLossDate = meetRooms.get(i).getLossDate();
                                    roomType = meetRooms.get(i).getType();
                                    roomScale = meetRooms.get(i).getScale();
                                    hasRoomid = true;
                                }
                            }
                            // A saved id that is no longer in the list falls back to the first
                            // room.
                            if (!hasRoomid) {
                                mTvHysTxt.setText(meetRooms.get(0).getName());
                                roomId = meetRooms.get(0).getId();
                                roomLossDate = meetRooms.get(0).getLossDate();
                                roomType = meetRooms.get(0).getType();
                                roomScale = meetRooms.get(0).getScale();
                            }
                        }
                    }
                } else {
                    ToastUtils.toast(baseBean.getHeadBaseBean().getMsg().toString());
                }
                break;
        }
    }

    /**
     * 刷新成员列表
     */
    private void refreshMemberGrid() {
        List<FriendDetailsBean> list = new ArrayList<>();
        List<FriendDetailsBean> list1 = new ArrayList<>();
        // The grid shows at most four avatars: 6 selected friends show the first 4, while exactly
        // 4 show all of them.
        if (selectedFriends.size() > 4) {
            list1.add(selectedFriends.get(0));
            list1.add(selectedFriends.get(1));
            list1.add(selectedFriends.get(2));
            list1.add(selectedFriends.get(3));
            list.addAll(list1);
        } else {
            list.addAll(selectedFriends);
        }
        // A new adapter is built over the trimmed copy on every refresh, so the grid always
        // reflects the current selectedFriends.
        userAdapter = new CommonAdapter<FriendDetailsBean>(this, R.layout.item_create_meet_list_user, list) {
            @Override
            protected void a(ViewHolder viewHolder, FriendDetailsBean item, int pos) {
                ImageView ivUserHead = (ImageView) viewHolder.a(R.id.iv_user_head);
                GlideUtils.getInstance().LoadContextCircleBitmap(CreateMeetingActivity.this, item.getHeadImg(), ivUserHead, R.mipmap.img_user_default);

            }
        };
        ngvMeetUser.setAdapter(userAdapter);
        userAdapter.notifyDataSetChanged();
    }

    private void refreshFileList() {
        // The adapter wraps selectedFiles itself, so it shows whatever list onActivityResult last
        // assigned.
        fileAdapter = new CommonAdapter<MineFileListBean>(this, R.layout.item_create_meeting_file, selectedFiles) {

            @Override
            protected void a(ViewHolder viewHolder, MineFileListBean item, int pos) {
                String str = item.getFileName().toString();
                // The extension is the text after the last dot; a name with no dot yields the
                // whole name. The match is case-sensitive, so "PDF" falls through to the generic
                // icon.
                String houzui = str.substring((str.lastIndexOf(".") + 1));
                if (houzui.equals("xlsx") || houzui.equals("xls")) {
                    viewHolder.a(R.id.iv_file_pic, R.mipmap.icon_excel);
                } else if (houzui.equals("pdf")) {
                    viewHolder.a(R.id.iv_file_pic, R.mipmap.icon_pdf);
                } else if (houzui.equals("pptx") || houzui.equals("ppt")) {
                    viewHolder.a(R.id.iv_file_pic, R.mipmap.icon_ppt);
                } else if (houzui.equals("docx") || houzui.equals("doc")) {
                    viewHolder.a(R.id.iv_file_pic, R.mipmap.icon_word);
                } else if (houzui.equals("png") || houzui.equals("jpg")) {
                    viewHolder.a(R.id.iv_file_pic, R.mipmap.icon_pic);
                } else if (houzui.equals("mp4") || houzui.equals("avi") || houzui.equals("rmvb")) {
                    viewHolder.a(R.id.iv_file_pic, R.mipmap.icon_video);
                } else {
                    viewHolder.a(R.id.iv_file_pic, R.mipmap.icon_other);

                }
                viewHolder.a(R.id.tv_file_title, item.getFileName());
                viewHolder.a(R.id.tv_file_size, FileUtils.formatSize(item.getFileSize(), CreateMeetingActivity.this));

            }
        };
        mFileListview.setAdapter(fileAdapter);
        fileAdapter.notifyDataSetChanged();
    }

    private WheelView roomWheel;

    private void initRoomWheel() {
        // The wheel adapter is built over meetRooms, so a wheel position is also an index into
        // meetRooms, which the confirm handler relies on.
        RoomListWheelAdapter adapter = new RoomListWheelAdapter(this, meetRooms);
        adapter.b(Gravity.CENTER);
        adapter.a(getResources().getColor(R.color.meet_grey3));
        roomWheel.setViewAdapter(adapter);
        roomWheel.setCyclic(false);
    }

    /**
     * 选择房间弹窗
     */
    private void showRoomDialog() {
        final Dialog roomDialog = new Dialog(this, R.style.noticeDialog);
        roomDialog.setContentView(R.layout.alert_meet_room_dialog);
        Window window = roomDialog.getWindow();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.AnimBottom);
        roomDialog.show();
        roomWheel = (WheelView) roomDialog.findViewById(R.id.wl_meet_room);
        initRoomWheel();
        roomWheel.setVisibleItems(7);
        TextView sure = (TextView) roomDialog.findViewById(R.id.set);
        TextView cancel = (TextView) roomDialog.findViewById(R.id.cancel);

        sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Applies the chosen room to the label, its tag and all four room fields that
                // createMeeting and the finish button read.
                mTvHysTxt.setText(meetRooms.get(roomWheel.getCurrentItem()).getName());
                mTvHysTxt.setTag(meetRooms.get(roomWheel.getCurrentItem()).getId());
                roomId = meetRooms.get(roomWheel.getCurrentItem()).getId();
                roomScale = meetRooms.get(roomWheel.getCurrentItem()).getScale();
                roomLossDate = meetRooms.get(roomWheel.getCurrentItem()).getLossDate();
                roomType = meetRooms.get(roomWheel.getCurrentItem()).getType();
                roomDialog.cancel();

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                roomDialog.cancel();
            }
        });
    }

    //选择时长
    WheelView durationHourWheel, durationMinuteWheel;

    private void showDurationDialog(final TextView tvTimelong) {
        final AlertDialog minteDialog = new AlertDialog.Builder(this, R.style.noticeDialog).create();
        // The dialog can only be closed with its own two buttons.
        minteDialog.setCancelable(false);
        // show() comes before setContentView because AlertDialog installs its own layout when
        // first shown; setting the window content afterwards replaces it.
        minteDialog.show();
        Window window = minteDialog.getWindow();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        window.setContentView(R.layout.pop_time_length_layout);
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.AnimBottom);

        durationHourWheel = (WheelView) window.findViewById(R.id.new_hour);
        initDurationHourWheel();

        durationMinuteWheel = (WheelView) window.findViewById(R.id.new_mins);
        initDurationMinuteWheel();

        // Preselects 1 hour 0 minutes, matching the initial label and the default tag of 60.
        durationHourWheel.setCurrentItem(1);
        durationMinuteWheel.setCurrentItem(0);

        durationHourWheel.setVisibleItems(7);
        durationMinuteWheel.setVisibleItems(7);

        TextView sure = (TextView) window.findViewById(R.id.set);
        TextView cancel = (TextView) window.findViewById(R.id.cancel);

        sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // If the wheels report "02" and "3", the label becomes "02小时30分钟" and the tag
                // 2*60+3*10 = 150 minutes.
                String minute = durationHourWheel.getCurrentItemMin() + "小时" + durationMinuteWheel.getCurrentItemMin2() + "0分钟";
                int hour = Integer.parseInt(durationHourWheel.getCurrentItemMin());
                int dian = Integer.parseInt(durationMinuteWheel.getCurrentItemMin2());
                tvTimelong.setText(minute);
                tvTimelong.setTag(hour * 60 + dian * 10);
                minteDialog.cancel();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                minteDialog.cancel();
            }
        });
    }


    WheelView yearWheel, monthWheel, dayWheel, hourWheel, minuteWheel;

    private void showDateTimeDialog(final TextView tvTime) {
        final AlertDialog dateTimePicKDialog = new AlertDialog.Builder(this, R.style.noticeDialog).create();
        dateTimePicKDialog.setCancelable(false);
        dateTimePicKDialog.show();
        Window window = dateTimePicKDialog.getWindow();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        window.setContentView(R.layout.my_new_pop_layout);
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.AnimBottom);

        // Defaults are taken from the current time; the month is shifted to 1–12 for display.
        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // Together with minute - 1 below, this preselects the minute one past now, since the
        // minute wheel runs 0–59 with position equal to value; at 14:30 it preselects 31.
        int minute = calendar.get(Calendar.MINUTE) + 2;
        yearWheel = (WheelView) window.findViewById(R.id.new_year);
        initYearWheel(year);
        monthWheel = (WheelView) window.findViewById(R.id.new_month);
        initMonthWheel();
        dayWheel = (WheelView) window.findViewById(R.id.new_day);
        // Also fills weekDates, which the confirm handler indexes, so this has to run before any
        // confirm.
        initDayWheel();
        hourWheel = (WheelView) window.findViewById(R.id.new_hour);
        initHourWheel();
        minuteWheel = (WheelView) window.findViewById(R.id.new_mins);
        initMinuteWheel();
        yearWheel.setCurrentItem(year - 1950);
        monthWheel.setCurrentItem(month - 1);
        hourWheel.setCurrentItem(hour);
        minuteWheel.setCurrentItem(minute - 1);

        yearWheel.setVisibleItems(7);
        monthWheel.setVisibleItems(7);
        dayWheel.setVisibleItems(7);
        hourWheel.setVisibleItems(7);
        minuteWheel.setVisibleItems(7);

        TextView sure = (TextView) window.findViewById(R.id.set);
        TextView cancel = (TextView) window.findViewById(R.id.cancel);

        sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Calendar selectCalendar = Calendar.getInstance();
                int year = selectCalendar.get(Calendar.YEAR);
                String day0 = weekDates.get(dayWheel.getCurrentItem());
                // The day label's characters 0–1 are read as the month and characters 3–4 as the
                // day.
                String day1 = day0.substring(0, 2);
                String day2 = day0.substring(3, 5);
                // The year is the current one, or the next for a date past the year end (the day
                // wheel covers the next 30 days), not yearWheel's. The text has the form
                // "yyyy-MM-dd HH:mm", which matches the start-time field.
                if (Integer.parseInt(day1) < selectCalendar.get(Calendar.MONTH) + 1) {
                    year++;
                }
                String time1 = year + "-" + day1 + "-" + day2 + " ";
                String time2 = hourWheel.getCurrentItemMin() + ":" + minuteWheel.getCurrentItemMin();
                selectedTime = time1 + time2;
                // The time must not be earlier than now and must not be later than the bound from
                // DateUtils.showData30Day2; each failure keeps the dialog open with a toast.
                if (DateUtils.compareNowTime2(selectedTime)) {
                    if (DateUtils.compareTwoTime2(selectedTime, DateUtils.showData30Day2())) {
                        tvTime.setText(selectedTime);
                        dateTimePicKDialog.cancel();
                    } else {
                        ToastUtils.toast("只能选择未来30天之内的时间");
                    }

                } else {
                    ToastUtils.toast("时间不能早于当前时间");
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dateTimePicKDialog.cancel();
            }
        });
    }

    /**
     * Any year divisible by 4 is treated as a leap year; for example, month 2 of such a year
     * returns 29, and months 4, 6, 9 and 11 return 30.
     */
    private int getDaysInMonth(int year, int month) {
        int dayNum;
        int year1 = year % 4;
        boolean isLeapyear = false;
        switch (year1) {
            case 0:

                isLeapyear = true;
                break;
            default:
                isLeapyear = false;
                break;
        }

        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                dayNum = 31;
                break;
            case 2:
                dayNum = isLeapyear ? 29 : 28;
                break;
            default:
                dayNum = 30;
                break;
        }

        return dayNum;

    }

    private void initYearWheel(int years) {
        // Covers only the current year and the next one.
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(this, years, years + 1);
        numericWheelAdapter1.a(" 年");
        yearWheel.setViewAdapter(numericWheelAdapter1);
        yearWheel.setCyclic(false);
    }

    private void initMonthWheel() {
        // Months 1 to 12 are zero-padded by "%02d"; the wheel is cyclic, so scrolling past 12
        // wraps to 01.
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(this, 1, 12, "%02d");
        numericWheelAdapter1.a(" 月");
        monthWheel.setViewAdapter(numericWheelAdapter1);
        monthWheel.setCyclic(true);
    }

    private void onDateChanged(int startDay, int daysPerCycle) {
    }

    private void initDayWheel() {
        // The labels come from DateUtils.get30DataWeek and are kept in weekDates for the confirm
        // handler.
        weekDates = DateUtils.get30DataWeek();
        DateListWheelAdapter adapter = new DateListWheelAdapter(this, weekDates);
        dayWheel.setViewAdapter(adapter);
        dayWheel.setCyclic(false);
    }

    private void initHourWheel() {
        // Hours 0 to 23, zero-padded; the wheel position equals the hour, which lets
        // showDateTimeDialog preselect it directly.
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(this, 0, 23, "%02d");
        numericWheelAdapter1.a(" 时");
        hourWheel.setViewAdapter(numericWheelAdapter1);
        hourWheel.setCyclic(true);
    }

    private void initMinuteWheel() {
        // Minutes 0 to 59, zero-padded and cyclic; the position equals the minute.
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(this, 0, 59, "%02d");
        numericWheelAdapter1.a(" 分");
        minuteWheel.setViewAdapter(numericWheelAdapter1);
        minuteWheel.setCyclic(true);
    }

    private void initDurationHourWheel() {
        // Duration hours 0 to 23; the confirm handler multiplies the chosen value by 60.
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(this, 0, 23, "%02d");
        numericWheelAdapter1.a(" 小时");
        durationHourWheel.setViewAdapter(numericWheelAdapter1);
        durationHourWheel.setCyclic(true);
    }

    private void initDurationMinuteWheel() {
        // Values 0 to 5 count tens of minutes, matching the dian * 10 step in the duration
        // dialog's confirm handler.
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(this, 0, 5, null);
        numericWheelAdapter1.a("0 分钟");
        durationMinuteWheel.setViewAdapter(numericWheelAdapter1);
        durationMinuteWheel.setCyclic(true);
    }

    private void setupAgreementLink() {
        // The whole link text becomes one clickable span, which is appended after whatever text
        // tvDeal already holds.
        SpannableString ss = new SpannableString("《3D会吧用户服务协议》");

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(0xff3686e6);// 设置文字颜色
                ds.setUnderlineText(false);// 去掉下划线
            }

            @Override
            public void onClick(View widget) {
                // Opens the bundled HTML agreement from the app's assets in the in-app web screen.
                startActivity(new Intent(CreateMeetingActivity.this,
                        WebGmH5Activity.class).putExtra("url", "file:///android_asset/meetingProtocol.html").putExtra("title", "服务协议"));

            }
        };
        ss.setSpan(clickableSpan, 0, "《3D会吧用户服务协议》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight keeps the text from being tinted while the span is pressed.
        tvDeal.setHighlightColor(Color.TRANSPARENT);
        tvDeal.append(ss);
        // Without LinkMovementMethod, the TextView would not deliver taps to the ClickableSpan.
        tvDeal.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
