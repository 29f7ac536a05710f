/*
 * Lets a user redeem an activation code, either to create a new meeting room or to renew one of
 * their existing rooms, with a pair of tabs to switch between the two. On creation it binds the
 * views, shows the create tab and requests the room list. That reply, like every later request
 * reply, comes back through onEventMainThread, which dispatches on the event tag passed to
 * loadSimplyData. Only rooms of type "0" are kept in meetRooms, which backs the bottom wheel
 * picker and supplies selectedRoomId for renewals. The submit button reads createRoomMode to
 * choose an add or a renew request, and a success reply closes the screen.
 */
package com.dalriren.vrmeet.activity.mine;

import android.Manifest.permission;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.adapter.wheelview.RoomListWheelAdapter;
import com.dalriren.vrmeet.base.BaseDataActivity;
import com.dalriren.vrmeet.bean.base.BaseBean;
import com.dalriren.vrmeet.bean.base.BaseBodyBean;
import com.dalriren.vrmeet.bean.login.UserModel;
import com.dalriren.vrmeet.bean.newmine.FirmGroupBean;
import com.dalriren.vrmeet.bean.newmine.MeetRoomBean;
import com.dalriren.vrmeet.utils.ToastUtils;
import com.dalriren.vrmeet.widget.MyRedeemDialog;
import com.dalriren.vrmeet.widget.wheelview.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirmRedeemCodeActivity extends BaseDataActivity {

    @BindView(R.id.et_firm_room)
    EditText mEtFirmRoom;
    @BindView(R.id.et_firm_redeem_code)
    EditText mEtFirmRedeemCode;
    @BindView(R.id.tv_topbar_title)
    TextView mTvTitle;
    @BindView(R.id.tv_title_create_room)
    TextView mTvTitleCreateRoom;
    @BindView(R.id.v_create_room_view)
    View mVCreateRoomView;
    @BindView(R.id.tv_title_renew_room)
    TextView mTvTitleRenewRoom;
    @BindView(R.id.v_renew_room_view)
    View mVRenewRoomView;
    @BindView(R.id.tv_select_room_txt)
    TextView tvSelectRoomTxt;
    @BindView(R.id.et_firm_name)
    EditText mEtFirmName;
    @BindView(R.id.ll_firm_room)
    LinearLayout mLlFirmRoom;
    @BindView(R.id.rl_select_room)
    RelativeLayout mRlSelectRoom;


    /**
     * Title views in tab order, create at index 0 and renew at index 1, recolored together by
     * highlightTitle.
     */
    private List<TextView> titleViews;
    /**
     * Tab content views in the same order as titleViews, shown or hidden together by
     * showTabContent.
     */
    private List<View> tabContentViews;
    /**
     * Id of the room to renew; while it is empty, validateAndRenewRoom rejects the submit.
     */
    String selectedRoomId = "";
    String selectedRoomLossDate = "";
    /**
     * Rooms of type "0" from the list reply, in server order; wheel positions index directly into
     * this list.
     */
    List<MeetRoomBean> meetRooms = new ArrayList<>();
    private FirmGroupBean firmGroup = null;
    WheelView roomWheel;
    /**
     * True while the create tab is active, and bt_enter uses it to choose add or renew; it starts
     * true to match the tab initViews shows.
     */
    private boolean createRoomMode = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firm_redeem_code);
        ButterKnife.bind(this);
        mTvTitle.setText(getText(R.string.redeem_code_txt));
        initViews();
        // The room list is fetched once per creation, so the renew tab has no room until this
        // reply arrives.
        loadMeetRooms();
    }

    private void initViews() {
        initTitleViews();
        initTabContentViews();
        highlightTitle(mTvTitleCreateRoom);
        showTabContent(mVCreateRoomView);
        // Prefills the firm name only when UserModel has a firm; otherwise the field is left
        // untouched.
        if (UserModel.getFirm() != null)
            mEtFirmName.setText(UserModel.getFirm().getName());
    }

    MyRedeemDialog redeemDialog;


    private void loadMeetRooms() {

        // Request id 1 with no parameters. The "meet_room" tag routes the reply to its case in
        // onEventMainThread, and the TypeToken asks for it to be parsed as
        // BaseBodyBean<MeetRoomBean>.
        loadSimplyData(this, 1, "http://api.meeting.example/api/meetingRoom/list", null, "meet_room",
                new TypeToken<BaseBodyBean<MeetRoomBean>>() {
                }.getType());

    }
    //添加会议室


    public void addRoom(String name, String code) {
        // Sends roomName and licenseKey; callers pass the name as typed and the code trimmed.
        Map<String, String> params = new HashMap<>();
        params.put("roomName", name);
        params.put("licenseKey", code);


        // The reply for tag "redeem_code_add_room" is read only for its header code and message.
        loadSimplyData(this, 2, "http://api.meeting.example/api/meetingRoom/add", params, "redeem_code_add_room",
                null);

    }
    //续费修改会议室

    public void renewRoom(String roomId, String code) {
        Map<String, String> params = new HashMap<>();

        params.put("roomId", roomId);
        params.put("licenseKey", code);
        // Same request shape as addRoom, but keyed by roomId, with replies tagged
        // "redeem_code_room".
        loadSimplyData(this, 2, "http://api.meeting.example/api/meetingRoom/renew", params, "redeem_code_room",
                null);

    }


    @Override
    public void onEventMainThread(BaseBean eventResult) {
        // The base class sees the event first; tags not listed below fall through the switch
        // untouched.
        super.onEventMainThread(eventResult);
        switch (eventResult.getEventTag()) {
            case "meet_room":

                if (eventResult.getHeadBaseBean().getCode().toString().equals("200")) {

                    BaseBodyBean<MeetRoomBean> meetRoomListBean = (BaseBodyBean<MeetRoomBean>) eventResult;
                    for (MeetRoomBean item : meetRoomListBean.getBody()
                            ) {
                        // Keeps only rooms whose type is "0": of three rooms typed "0", "1", "0",
                        // the first and third are added. Entries are appended, so each reply adds
                        // to what is already held.
                        if (item.getType().toString().equals("0"))
                            meetRooms.add(item);

                    }
                    // Preselects the first kept room so a renewal can be sent without opening the
                    // picker; with no type "0" rooms, the selection stays empty.
                    if (!meetRooms.isEmpty()) {
                        tvSelectRoomTxt.setText(meetRooms.get(0).getName());
                        selectedRoomId = meetRooms.get(0).getId();
                        selectedRoomLossDate = meetRooms.get(0).getLossDate();
                    }

                } else {
                    ToastUtils.toast(eventResult.getHeadBaseBean().getMsg().toString());
                }
                break;
            case "redeem_code_add_room":
                // Code "200" closes the screen after a toast, "150007" opens the dialog offering a
                // phone call, and any other code shows the server message; renew replies below use
                // the same three outcomes.
                if (eventResult.getHeadBaseBean().getCode().equals("200")) {
                    ToastUtils.toast("激活成功");
                    FirmRedeemCodeActivity.this.finish();

                } else if (eventResult.getHeadBaseBean().getCode().equals("150007")) {

                    showActivateDialog();
                } else {

                    ToastUtils.toast(eventResult.getHeadBaseBean().getMsg());
                }
                break;
            case "redeem_code_room":
                if (eventResult.getHeadBaseBean().getCode().equals("200")) {
                    ToastUtils.toast("激活成功");
                    FirmRedeemCodeActivity.this.finish();
                } else if (eventResult.getHeadBaseBean().getCode().equals("150007")) {
                    showActivateDialog();
                } else {

                    ToastUtils.toast(eventResult.getHeadBaseBean().getMsg());
                }
                break;
        }
    }

    /**
     * Builds a fresh dialog on each call and stores it in redeemDialog, which both button
     * listeners dismiss.
     */
    public void showActivateDialog() {

        redeemDialog = new MyRedeemDialog(this, R.style.Add_dialog);
        redeemDialog.setCanceledOnTouchOutside(true);
        redeemDialog.setListenerYes(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:400-000-0000"));
                // Without the CALL_PHONE permission, it shows a toast and returns, leaving the
                // dialog open and placing no call.
                if (ActivityCompat.checkSelfPermission(FirmRedeemCodeActivity.this, permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.toast("请先打开电话权限，才能呼叫哟");

                    return;
                }
                startActivity(intent);

                redeemDialog.dismiss();
            }
        });

        redeemDialog.setListenerNo(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                redeemDialog.dismiss();
            }
        });

        redeemDialog.show();

    }


    /**
     * One handler for the back arrow, the two tabs, the room selector and the submit button, all
     * wired by the ButterKnife binding.
     */
    @OnClick({R.id.img_topbar_back, R.id.ll_tap_create_room, R.id.rl_select_room, R.id.bt_enter, R.id.ll_tap_renew_room})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_topbar_back:
                finish();
                break;
            case R.id.ll_tap_create_room:
                highlightTitle(mTvTitleCreateRoom);
                showTabContent(mVCreateRoomView);
                // The create tab shows the room name input and hides the room selector; the renew
                // tab does the reverse.
                mLlFirmRoom.setVisibility(View.VISIBLE);
                mRlSelectRoom.setVisibility(View.GONE);
                createRoomMode = true;
                break;
            case R.id.ll_tap_renew_room:
                highlightTitle(mTvTitleRenewRoom);
                showTabContent(mVRenewRoomView);
                mLlFirmRoom.setVisibility(View.GONE);
                mRlSelectRoom.setVisibility(View.VISIBLE);
                createRoomMode = false;
                break;
            case R.id.rl_select_room:

                showRoomPicker();
                break;

            case R.id.bt_enter:
                if (createRoomMode)
                    validateAndAddRoom();
                else
                    validateAndRenewRoom();
                break;
        }
    }

    /**
     * Checks run in order: empty name, then empty code, then a name shorter than two characters,
     * and each failure stops with its own toast. A name of "A" passes the first check and fails
     * the third.
     */
    private void validateAndAddRoom() {

        if (mEtFirmRoom.getText().toString().isEmpty()) {
            ToastUtils.toast("会议室不能为空");
            return;
        }


        if (mEtFirmRedeemCode.getText().toString().isEmpty()) {
            ToastUtils.toast("激活码不能为空");
            return;
        }

        if (mEtFirmRoom.getText().toString().length() < 2) {

            ToastUtils.toast("会议室名称至少两个字符");
            return;
        }


        // The code is trimmed before sending, but the room name is sent as typed.
        addRoom(mEtFirmRoom.getText().toString(), mEtFirmRedeemCode.getText().toString().trim());
    }

    /**
     * Renewal needs only a selected room and a non-empty code; the room comes from the
     * preselection or the picker, not from a text field.
     */
    private void validateAndRenewRoom() {

        if (selectedRoomId.isEmpty()) {
            ToastUtils.toast("会议室不能为空");
            return;
        }


        if (mEtFirmRedeemCode.getText().toString().isEmpty()) {
            ToastUtils.toast("激活码不能为空");
            return;
        }


        renewRoom(selectedRoomId, mEtFirmRedeemCode.getText().toString().trim());


    }

    private void initTitleViews() {
        titleViews = new ArrayList<>();
        titleViews.add(mTvTitleCreateRoom);
        titleViews.add(mTvTitleRenewRoom);
    }

    private void initTabContentViews() {
        tabContentViews = new ArrayList<>();
        tabContentViews.add(mVCreateRoomView);
        tabContentViews.add(mVRenewRoomView);
    }


    /**
     * Colors the title whose text matches the given view's text in ztblue and all others in
     * meet_grey6.
     */
    private void highlightTitle(TextView view) {
        for (int i = 0; i < titleViews.size(); i++) {
            if (titleViews.get(i).getText() == view.getText()) {
                titleViews.get(i).setTextColor(getResources().getColor(R.color.ztblue));
            } else {
                titleViews.get(i).setTextColor(getResources().getColor(R.color.meet_grey6));
            }
        }
    }

    /**
     * Shows the content view whose id equals the given view's id and hides the rest, so only one
     * tab body is visible when the ids differ.
     */
    private void showTabContent(View view) {
        for (int i = 0; i < tabContentViews.size(); i++) {
            if (tabContentViews.get(i).getId() == view.getId()) {
                tabContentViews.get(i).setVisibility(View.VISIBLE);
            } else {
                tabContentViews.get(i).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens a full-width dialog anchored to the bottom of the screen, holding the room wheel and
     * the confirm and cancel buttons.
     */
    private void showRoomPicker() {

        final Dialog dialog = new Dialog(this, R.style.noticeDialog);

        dialog.setContentView(R.layout.alert_meet_room_dialog);

        final Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.AnimBottom);
        dialog.show();

        // roomWheel must be assigned before setupRoomWheel, which reads this field.
        roomWheel = (WheelView) dialog.findViewById(R.id.wl_meet_room);

        setupRoomWheel();

        TextView set = (TextView) dialog.findViewById(R.id.set);
        TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
        set.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Confirm copies the wheel's current room into the selection fields; with an empty
                // list nothing changes and the dialog just closes.
                if (!meetRooms.isEmpty()) {
                    tvSelectRoomTxt.setText(meetRooms.get(roomWheel.getCurrentItem()).getName());
                    selectedRoomId = meetRooms.get(roomWheel.getCurrentItem()).getId();
                    selectedRoomLossDate = meetRooms.get(roomWheel.getCurrentItem()).getLossDate();
                }
                dialog.cancel();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.cancel();

            }
        });

    }


    /**
     * The adapter shows the meetRooms list itself, so a wheel position maps to the same index in
     * meetRooms; non-cyclic scrolling stops at the first and last rooms.
     */
    private void setupRoomWheel() {
        RoomListWheelAdapter adapter = new RoomListWheelAdapter(this, meetRooms);
        adapter.setTextSize(17);
        adapter.setTextColor(getResources().getColor(R.color.meet_grey3));
        roomWheel.setViewAdapter(adapter);
        roomWheel.setCyclic(false);
    }

}
