/*
 * Shows one contact's detail card. onCreate reads the friend id, tag and super id from the
 * launching intent, requests the friend's details, and decides whether the group-owner transfer
 * row or the top-right menu button is shown. Each request goes through loadSimplyData with an
 * event tag. The reply comes back to onEventMainThread, which switches on that tag to fill the
 * card, start a group-name lookup, or close the screen after a delete or transfer. The loaded
 * FriendDetailsBean is kept in a field and read later by the avatar and menu clicks, while a local
 * broadcast receiver reloads the details between onCreate and onDestroy.
 */
package com.dalriren.vrmeet.activity.meeting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.activity.image.MeetImageActivity;
import com.dalriren.vrmeet.base.BaseDataActivity;
import com.dalriren.vrmeet.bean.base.BaseBean;
import com.dalriren.vrmeet.bean.base.BaseBodyBean;
import com.dalriren.vrmeet.bean.login.UserModel;
import com.dalriren.vrmeet.bean.newmine.FirmGroupBean;
import com.dalriren.vrmeet.entity.FriendDetailsBean;
import com.dalriren.vrmeet.utils.GlideUtils;
import com.dalriren.vrmeet.utils.ToastUtils;
import com.dalriren.vrmeet.utils.greendaoUtils.GreenDaoDataUtils;
import com.dalriren.vrmeet.widget.SelectUserPopupWindow;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 用户信息
 */
public class UserInfoActivity extends BaseDataActivity {

    @BindView(R.id.tv_topbar_title)
    TextView mTvTitle;
    @BindView(R.id.iv_topbar_right)
    ImageView mIvRight;
    @BindView(R.id.iv_user_pic1)
    ImageView ivUserPic;
    @BindView(R.id.tv_card_name1)
    TextView tvCardName;
    @BindView(R.id.tv_card_userno1)
    TextView tvCardUserno;
    @BindView(R.id.tv_card_zw1)
    TextView tvCardZw;
    @BindView(R.id.tv_card_gsmc1)
    TextView tvCardGsmc;
    @BindView(R.id.tv_card_qm1)
    TextView tvCardQm;
    @BindView(R.id.ll_change_super)
    LinearLayout llChangeSuper;
    /**
     * Created anew on each top-right click; popupClickListener dismisses it, so it must be set
     * before any popup item can be clicked.
     */
    SelectUserPopupWindow userPopupWindow;

    /**
     * Defaults to "0" so that, with no "tag" extra, onCreate takes the last branch and shows the
     * menu button.
     */
    private String tag = "0", defaultText = "";//tag=1时代表公司群内部用户详情
    //tag=2时隐藏右上角,
    String friendId = "", friendMobile = "";
    /**
     * Read only in the tag "1" branch of onCreate, where it is matched against the current user's
     * id.
     */
    private String superId = "";
    /**
     * Stays null until the first successful "friend_detail" reply; the avatar and menu clicks
     * check for null before reading it.
     */
    private FriendDetailsBean friendDetails;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        // Binding must come before any use of the annotated views, such as mTvTitle just below.
        ButterKnife.bind(this);
        //注册刷新广播接收器
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, new IntentFilter(" com.dalriren.vrmeet.activity.meeting.UserInfoActivity"));
        mTvTitle.setText("联系人详情");
        // 传入了好友id时加载好友详情
        if (getIntent().getStringExtra("friend_id") != null) {
            friendId = getIntent().getStringExtra("friend_id");
            // The request is asynchronous, so the card fields stay empty until onEventMainThread
            // handles the "friend_detail" reply.
            loadFriendDetail(friendId);

        }
        if (getIntent().getStringExtra("tag") != null) {
            tag = getIntent().getStringExtra("tag");
        }
        superId = getIntent().getStringExtra("super_id");
        //公司群内部详情
        if (tag.equals("1")) {
            // Example: the current user's id equals super_id and friend_id is someone else, so the
            // transfer row is shown; the same ids on both sides hide it.
            if (superId.equals(UserModel.getMine().getId())) {
                // 自己不显示群主更换布局
                if (UserModel.getMine().getId().equals(friendId)) {
                    llChangeSuper.setVisibility(View.GONE);
                } else {
                    llChangeSuper.setVisibility(View.VISIBLE);

                }
            } else {
                llChangeSuper.setVisibility(View.GONE);

            }
        } else if (tag.equals("2")) {
            llChangeSuper.setVisibility(View.GONE);

        } else {
            // Any tag other than "1" or "2" shows the menu button; for tags "1" and "2" its
            // visibility is left as the layout sets it.
            mIvRight.setVisibility(View.VISIBLE);
        }
    }


    private void loadUserInfoByMobile(String mobile) {
        // The reply is tagged "get_userinfo", and onEventMainThread here has no case for that tag.
        Type getType = new TypeToken<BaseBodyBean>() {
        }.getType();
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        loadSimplyData(UserInfoActivity.this, 1, "https://api.conference.example/api/member/detailByMobile"
                , params, "get_userinfo", getType);

    }

    //通过好友id加载好友详情
    final void loadFriendDetail(String id) {
        // The anonymous TypeToken subclass keeps the generic argument, so the reply is parsed as
        // BaseBodyBean<FriendDetailsBean>, the type the "friend_detail" case casts to.
        Type getType = new TypeToken<BaseBodyBean<FriendDetailsBean>>() {
        }.getType();
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        // refreshReceiver also calls this, so each broadcast re-runs the whole card fill,
        // including the group-name lookup.
        loadSimplyData(UserInfoActivity.this, 1, "https://api.conference.example/api/member/detail"
                , params, "friend_detail", getType);

    }



    //删除好友
    final void deleteFriend2(String mobile) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        // No reply type is passed because the "delete_user" case reads only the head code and
        // message.
        loadSimplyData(UserInfoActivity.this, 2, "https://api.conference.example/api/addressBook/delete"
                , params, "delete_user", null);


    }

    //转让群主
    private void transferSuper(String memberId) {
        Map<String, String> params = new HashMap<>();
        // The group id comes from the current user, and the new owner is the contact on this card.
        params.put("id", UserModel.getMine().getCompanyGroupId());
        params.put("memberId", memberId);
        loadSimplyData(UserInfoActivity.this, 2, "https://api.conference.example/api/companyGroup/transfer"
                , params, "firm_group_super", null);

    }
    //通过公司id查询群信息
    private void loadFirmGroup(String companyId) {
        Type getType;
        getType = new TypeToken<BaseBodyBean<FirmGroupBean>>() {
        }.getType();
        Map<String, String> params = new HashMap<>();
        params.put("companyId", companyId);
        // Tagged "get_firm_group", which onEventMainThread here does not branch on.
        loadSimplyData(UserInfoActivity.this, 1, "https://api.conference.example/api/companyGroup/detail"
                , params, "get_firm_group", getType);
    }

    //通过memberid查询群信息
    private void loadFirmGroupUser(String memberId) {
        Type getType;
        getType = new TypeToken<BaseBodyBean<FirmGroupBean>>() {
        }.getType();
        Map<String, String> params = new HashMap<>();
        params.put("memberId", memberId);
        // Sent from the "friend_detail" case, and the first returned group's name fills tvCardQm.
        loadSimplyData(UserInfoActivity.this, 1, "https://api.conference.example/api/companyGroup/list"
                , params, "firm_group_user_info", getType);
    }

    @Override
    public void onEventMainThread(BaseBean event) {
        // The base class sees every event first; tags with no case below are left to it.
        super.onEventMainThread(event);
        switch (event.getEventTag()) {
            case "friend_detail":// 通过好友id获取好友详情
                // Success is the string "200" in the head code; any other code shows the server
                // message as a toast.
                if (event.getHeadBaseBean().getCode().equals("200")) {
                    BaseBodyBean<FriendDetailsBean> putSuccess = (BaseBodyBean<FriendDetailsBean>) event;
                    // Only the first element of the body is used.
                    friendDetails = putSuccess.getBody().get(0);
                   //刷新好友数据库
                    GreenDaoDataUtils.getInstance().updateFriendById(friendDetails);
                    // The server copy is written to the local database and read back by friendId;
                    // if a row exists, the card shows that stored record rather than the raw
                    // reply.
                    FriendDetailsBean friendDetailId = GreenDaoDataUtils.getInstance().queryFriendById(friendId);
                    if (friendDetailId != null) {
                        friendDetails = friendDetailId;
                    }
                    friendMobile = friendDetails.getMobile();
                    //加载用户头像
                    GlideUtils.getInstance().LoadContextCircleBitmap(UserInfoActivity.this, friendDetails.getHeadImg(), ivUserPic, R.mipmap.img_user_default);
                    // The nickname is preferred and the real name is used only when the nickname
                    // is null, so an empty nickname still wins.
                    String displayName = friendDetails.getNickName() != null ? friendDetails.getNickName() : friendDetails.getRealName();
                    tvCardName.setText(displayName);
                    // When the contact's mobile is the current user's own, the name line shows the
                    // real name; otherwise it repeats the display name.
                    String realName = friendDetails.getMobile().equals(UserModel.getMine().getMobile()) ? friendDetails.getRealName() : displayName;
                    tvCardUserno.setText("姓名  " + realName);
                    tvCardZw.setText("电话  " + friendDetails.getMobile());
                    if(friendDetails.getPosition().isEmpty()){
                        tvCardGsmc.setText("未设置");
                    }else {
                        tvCardGsmc.setText(friendDetails.getPosition());
                    }
                    //查询群组信息
                    if(friendDetails.getCompanyGroupId().isEmpty()){
                        tvCardQm.setText("未设置");
                    }else {
                        loadFirmGroupUser(friendDetails.getId());
                    }

                } else {
                    ToastUtils.toast(event.getHeadBaseBean().getMsg());
                }
                break;
            case "delete_user":// 删除好友
                if (event.getHeadBaseBean().getCode().toString().equals("200")) {
                    //删除本地数据库中的好友数据
                    GreenDaoDataUtils.getInstance().deleteFriend(friendId);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(" com.dalriren.vrmeet.activity.meeting.UserInfoActivity"));

                    ToastUtils.toast("删除成功");
                    finish();
                } else {
                    ToastUtils.toast(event.getHeadBaseBean().getMsg());
                }
                break;
            case "firm_group_super":// 转让群主
                if (event.getHeadBaseBean().getCode().toString().equals("200")) {
                    ToastUtils.toast("转让成功");
                    // The group details screen is told to refresh through its own action before
                    // this screen closes.
                    LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(" com.dalriren.vrmeet.activity.meeting.FirmGroupDetailsActivity"));

                   finish();
                } else {
                    ToastUtils.toast(event.getHeadBaseBean().getMsg());
                }
                break;
            case "firm_group_user_info":
                // A failed group lookup shows no toast and leaves the group label as it was.
                if (event.getHeadBaseBean().getCode().toString().equals("200")) {
                    BaseBodyBean<FirmGroupBean> firmGroupBeanList = (BaseBodyBean<FirmGroupBean>) event;
                    tvCardQm.setText(firmGroupBeanList.getBody().get(0).getName());

                }
                break;
        }
    }


    @OnClick({R.id.iv_topbar_right, R.id.iv_user_pic1, R.id.ll_change_super, R.id.img_topbar_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_user_pic1:
                // 详情尚未加载时没有头像可看
                if (friendDetails == null) {
                    break;
                }
                // The image viewer gets a one-element list and starts at index 0.
                ArrayList<String> imgs = new ArrayList<>();
                imgs.add(friendDetails.getHeadImg());
                Intent intent = new Intent(UserInfoActivity.this, MeetImageActivity.class);
                intent.putExtra("number", 0);
                intent.putExtra("list", imgs);
                startActivity(intent);
                break;
            case R.id.img_topbar_back:
                finish();
                break;
            case R.id.iv_topbar_right:
                // Defaults to 1 while details are not loaded; otherwise the contact's phoneBook
                // value is passed to SelectUserPopupWindow.
                int isfriend = 1;
                if (friendDetails != null) {
                    isfriend = friendDetails.getPhoneBook();

                }
                // 实例化 Popupwindow
                userPopupWindow = new SelectUserPopupWindow(UserInfoActivity.this, popupClickListener, isfriend);
                // The popup is anchored to the bottom centre of ly_user_daloglayouts.
                userPopupWindow.showAtLocation((View) this.findViewById(R.id.ly_user_daloglayouts),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                break;
            case R.id.ll_change_super:
                // onCreate shows this row only when the current user's id equals super_id and the
                // contact is someone else.
                transferSuper(friendId);
                break;
        }
    }


    /**
     * 设置屏幕背景透明度
     */
    private void setWindowAlpha(float f) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Window alpha runs from 0, fully transparent, to 1, opaque, and applies to the whole
        // activity window.
        params.alpha = f;
        getWindow().setAttributes(params);
    }


    private View.OnClickListener popupClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            // The popup is dismissed before acting, so the menu is closed whichever item was
            // tapped.
            userPopupWindow.dismiss();
            switch (v.getId()) {
                case R.id.item_details_1:
                    // The editor receives both the id and the mobile, and friendMobile is filled
                    // only after the details load.
                    startActivity(new Intent(UserInfoActivity.this, UpdateUserActivity.class)
                            .putExtra("friend_id", friendId).putExtra("mobile", friendMobile));
                    break;
                case R.id.item_details_2:
                    // A successful delete removes the local row and closes this screen.
                    deleteFriend2(friendMobile);
                    break;

            }
        }
    };

    @Override
    public void onDestroy() {
        // Unregistering here matches the registration in onCreate; without it the receiver would
        // outlive the activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    //收到广播后重新加载好友详情
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads with the current friendId, refilling the card through the "friend_detail"
            // case.
            loadFriendDetail(friendId);


        }
    };

}
