/*
 * Shows the post-creation screen from which the user sends meeting invitations by SMS, WeChat or
 * email. On creation it starts two requests, meeting detail and the H5 server address, whose
 * responses come back through onEventMainThread and are told apart by event tag. The detail
 * response moves the organizer to the front of the participants, fills the avatar grid, and then
 * triggers a batch member-detail request whose mobile numbers become the SMS recipients. The share
 * actions read meetingInfo, webBaseUrl and mobileNumbers as they stand when tapped, so a tap
 * before the responses arrive uses whatever values are set by then, such as an empty link base or
 * no recipients.
 */
package com.dalriren.vrmeet.activity.meeting;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.reflect.TypeToken;
import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.base.BaseDataActivity;
import com.dalriren.vrmeet.bean.base.BaseBean;
import com.dalriren.vrmeet.bean.base.BaseBodyBean;
import com.dalriren.vrmeet.bean.login.UserModel;
import com.dalriren.vrmeet.bean.newmine.WebH5Bean;
import com.dalriren.vrmeet.entity.FriendDetailsBean;
import com.dalriren.vrmeet.entity.MeetingInfoBean;
import com.dalriren.vrmeet.entity.MeetingMemberBean;
import com.dalriren.vrmeet.utils.CollectionUtils;
import com.dalriren.vrmeet.utils.CompressPicUtils;
import com.dalriren.vrmeet.utils.GlideUtils;
import com.dalriren.vrmeet.utils.ToastUtils;
import com.dalriren.vrmeet.utils.Tools;
import com.dalriren.vrmeet.utils.greendaoUtils.GreenDaoDataUtils;
import com.dalriren.vrmeet.widget.NoScrollGridView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeetSucceedActivity extends BaseDataActivity implements ActivityCompat.OnRequestPermissionsResultCallback{

    @BindView(R.id.img_topbar_back)
    ImageView mImgBack;
    @BindView(R.id.tv_topbar_title)
    TextView mTvTitle;

    @BindView(R.id.tv_succeed_hint)
    TextView mTvHint;
    @BindView(R.id.tv_topbar_right)
    TextView mTvRight;
    @BindView(R.id.ll_succeed_email)
    LinearLayout llSucceedEmail;

    /**
     * Requested with code 1001 from sendSmsInvite.
     */
    String[] sendSmsPermissions = {Manifest.permission.SEND_SMS};
    @BindView(R.id.appbar)
    RelativeLayout appbar;
    @BindView(R.id.tv_topbar_yl)
    TextView tvTopbarYl;
    @BindView(R.id.iv_topbar_right)
    ImageView ivTopbarRight;
    @BindView(R.id.ngv_meet_Invited_user)
    NoScrollGridView ngvMeetUser;
    /**
     * Recreated on every call to refreshMemberGrid rather than updated in place.
     */
    private CommonAdapter memberAdapter;
    private String meetId="";
    private String meetName="";
    /**
     * Taken from the "tag" extra; "1" selects the detail-send hint and makes Done just close the
     * screen, while any other value, including this empty default when the extra is absent, shows
     * the created hint and opens the details screen first.
     */
    private String tag="";
    private String recipientPhone = "";
    private String smsContent = "";
    private String meetLink = "";
    /**
     * Starts as an empty bean so the grid comparison and share methods have an object before the
     * detail response replaces it.
     */
    MeetingInfoBean meetingInfo=new MeetingInfoBean();
    private List<MeetingMemberBean> participants = new ArrayList<>();
    private List<FriendDetailsBean> friends = new ArrayList<>();
    /**
     * Participant IDs in grid order, organizer first, sent in the batch detail request; appended
     * to on each detail response and never cleared.
     */
    private List<String> memberIds = new ArrayList<>();
    private String mobileNumbers="";
    /**
     * Base of the invitation link; stays empty until the "get_h5_web" response arrives.
     */
    private String webBaseUrl="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meet_succeed);
        ButterKnife.bind(this);
        // Keeping the empty default when the extra is missing means the equals calls on tag never
        // run on null.
        if (getIntent().getStringExtra("tag")!=null) {
            tag = getIntent().getStringExtra("tag");
        }
        meetId=getIntent().getStringExtra("meet_id");
        // Asynchronous; the result is handled later in onEventMainThread under the "meet_detail"
        // tag.
        loadMeetingDetail(meetId);
        meetName=getIntent().getStringExtra("meet_name");
        initViews();
    }

    private void initViews() {
        mImgBack.setVisibility(View.GONE);
        mTvTitle.setText("发送会议通知");
        mTvRight.setText("完成");
        mTvRight.setVisibility(View.VISIBLE);
        if(tag.equals("1")){
            mTvHint.setText(getText(R.string.meet_detaile_send));
        }else{
            mTvHint.setText(getText(R.string.meet_succeed_send));
        }
    // Second request, answered under the "get_h5_web" tag.
    loadWebServerUrl();
    }

    @OnClick({R.id.tv_topbar_right, R.id.ll_succeed_message, R.id.ll_succeed_wechat, R.id.ll_succeed_email})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_topbar_right:
                // With tag "1" finishing returns to the previous screen; otherwise the details
                // screen for this meeting is started before this one finishes, so Back from it
                // does not come here.
                if(tag.equals("1")){finish();}else{
                    startActivity(new Intent(this,MeetingDetailsActivity.class).putExtra("meet_id",meetId));
                   finish();}
                break;
            case R.id.ll_succeed_message:
                sendSms();
                break;
            case R.id.ll_succeed_wechat:
                shareToWechat(SendMessageToWX.Req.WXSceneSession);
                break;
            case R.id.ll_succeed_email:
                sendEmail();
                break;
        }
    }

    private void loadMeetingDetail(String id) {
        // The type token tells the base loader to parse a body of MeetingInfoBean items; the
        // response comes back as a BaseBodyBean event tagged "meet_detail".
        Type type = new TypeToken<BaseBodyBean<MeetingInfoBean>>() {
        }.getType();
        Map<String, String> map=new HashMap<String, String>();
        map.put("id",id);
        loadSimplyData(this, 1, "https://api.meeting-app.example/api/meeting/detail", map, "meet_detail", type);
    }


    /**
     * 根据用户ID获得好友列表
     */
    private void loadFriendList(List<String> ids) {

        Type type = new TypeToken<BaseBodyBean<FriendDetailsBean>>() {
        }.getType();
        Map<String, Object> map=new HashMap<String, Object>();
        // Unlike the other two requests, this one posts a JSON body of the form
        // {"memberIds":[...]}, serialized by fastjson from the map.
        map.put("memberIds",ids);
        loadSimplyData(this, "https://api.meeting-app.example/api/member/batch/detail", JSON.toJSON(map).toString(), "meet_suceed_friend_list", type);

    }

    /**
     * 获取H5页面服务地址
     */
    private void loadWebServerUrl() {
        Type type = new TypeToken<BaseBodyBean<WebH5Bean>>() {
        }.getType();
        loadSimplyData(this, 1, "https://api.meeting-app.example/api/webServer/get", null, "get_h5_web", type);
    }

    @Override
    public void onEventMainThread(BaseBean event) {
        // Receives every response event; the tag string routes it. A non-"200" code shows the
        // server message as a toast for the friend list and server address, while a failed detail
        // response is dropped without feedback.
        super.onEventMainThread(event);
        switch (event.getEventTag()) {
            case "meet_detail":
                if (event.getHeadBaseBean().getCode().toString().equals("200")) {
                    BaseBodyBean response = (BaseBodyBean) event;
                    // Only the first element of the body is used.
                    meetingInfo = (MeetingInfoBean) response.getBody().get(0);
                    participants = meetingInfo.getParticipants();
                    // Stays 0 when the organizer is not found, so the move below leaves the list
                    // unchanged; if the organizer's ID appears more than once, the last match
                    // wins.
                    int index=0;
                    for(int i=0;i<participants.size();i++){
                        if(meetingInfo.getMemberId().equals(participants.get(i).getMemberId())){
                            index=i;
                        }
                    }
                    // Example: participants [B, A, C] with organizer A give index 1; removing
                    // yields [B, C] and inserting at 0 yields [A, B, C].
                    participants.add(0, participants.remove(index));
                    refreshMemberGrid();
                    for(MeetingMemberBean member:participants){
                        memberIds.add(member.getMemberId());
                    }
                    // The organizer's ID is included in the request.
                    loadFriendList(memberIds);
                }
                break;
            case "meet_suceed_friend_list":
                if (event.getHeadBaseBean().getCode().toString().equals("200")) {
                    BaseBodyBean response = (BaseBodyBean) event;
                    friends=response.getBody();
                    friends=CollectionUtils.removeMine(friends);
                    for (FriendDetailsBean friend:friends){
                        // Each number is prepended with a trailing separator: mobiles X then Y
                        // produce "Y;X;". A null mobile is concatenated as the text "null".
                        mobileNumbers=friend.getMobile()+";"+mobileNumbers;
                    }
                } else {
                    ToastUtils.toast(event.getHeadBaseBean().getMsg().toString());
                }
                break;
            case "get_h5_web":
                if (event.getHeadBaseBean().getCode().toString().equals("200")) {
                    BaseBodyBean response = (BaseBodyBean) event;
                    // Only the first body element's server URI is kept.
                    webBaseUrl=((WebH5Bean)response.getBody().get(0)).getWebServerUri();
                } else {
                    ToastUtils.toast(event.getHeadBaseBean().getMsg().toString());
                }
                break;
        }
    }

    private void refreshMemberGrid() {
        // With no participants nothing is set, so the grid keeps any earlier adapter.
        if (participants.size() > 0) {
            memberAdapter = new CommonAdapter<MeetingMemberBean>(this, R.layout.item_meet_apply_user, participants) {

                @Override
                protected void convert(ViewHolder viewHolder, MeetingMemberBean meetingMemberBean, int i) {
                    ImageView ivHead = viewHolder.getView(R.id.iv_user_head);
                    GlideUtils.getInstance().LoadContextCircleBitmap(MeetSucceedActivity.this,meetingMemberBean.getMemberHeadImg(),ivHead,R.mipmap.img_user_default);
                    // Name choice: a member found in the local friend database shows the current
                    // user's real name if it is the current user, otherwise the friend nickname; a
                    // member not found there shows the real name from the meeting data.
                    FriendDetailsBean ContactsModel=GreenDaoDataUtils.getInstance().queryFriendById(meetingMemberBean.getMemberId());
                    if(ContactsModel!=null){
                        if(meetingMemberBean.getMemberId().toString().equals(UserModel.getMine().getId())){
                            viewHolder.setText(R.id.tv_user_name, UserModel.getMine().getRealName());
                        }else{
                            viewHolder.setText(R.id.tv_user_name, ContactsModel.getNickName());
                        }
                    }else{
                        viewHolder.setText(R.id.tv_user_name, meetingMemberBean.getMemberRealName());
                    }
                    RelativeLayout rlHead = viewHolder.getView(R.id.rl_pic_lk);
                    ImageView ivcreate= viewHolder.getView(R.id.iv_user_create);
                    // The organizer's avatar gets the bk2 frame and everyone else bk1, matching
                    // the organizer-first ordering.
                    if(meetingInfo.getMemberId().equals(meetingMemberBean.getMemberId())){
                        rlHead.setBackgroundResource(R.drawable.mp_image_bk2);
                    }else{
                        rlHead.setBackgroundResource(R.drawable.mp_image_bk1);
                    }
                }
            };
            ngvMeetUser.setAdapter(memberAdapter);
            memberAdapter.notifyDataSetChanged();
        }
    }

    private void shareToWechat(int scene) {
        // Tools.api is a shared static handle, created on first use and reused by later shares.
        if (Tools.api == null) {
            Tools.api = WXAPIFactory.createWXAPI(ctx, "YOUR_WECHAT_APP_ID");
        }
        // Stops with a toast when the WeChat client is missing, before any message is built.
        if (!Tools.api.isWXAppInstalled()) {
            ToastUtils.toast("您尚未安装微信客户端");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        // The link joins the base and meeting ID: base B and id 42 give B/index.html?id=42; the
        // email and SMS texts use the same form.
        webpage.webpageUrl=webBaseUrl+"/index.html?id="+meetId;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.mediaObject = webpage;
        msg.title=meetingInfo.getName();
        // Built from the current user's real name and the meeting start time, both read at tap
        // time.
        msg.description= UserModel.getMine().getRealName()+"，正在使用3D会吧发起会议，邀请您参加，时间："+meetingInfo.getStartTime();
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        msg.thumbData = CompressPicUtils.bmpToByteArray(thumb, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction string that identifies this
        // request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = scene;
        Tools.api.sendReq(req);
    }

    private void sendEmail() {
        // A bare mailto URI leaves the recipients to the user; the chooser lists apps that handle
        // ACTION_SENDTO for it.
        Uri uri = Uri.parse("mailto:");
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra(Intent.EXTRA_CC, ""); // 抄送人
        intent.putExtra(Intent.EXTRA_SUBJECT, "3D会吧会议邀请"); // 主题
        // Shares the smsContent field with the SMS path; the text differs from the WeChat
        // description by naming the meeting and appending the link.
        smsContent = UserModel.getMine().getRealName()+"，正在使用3D会吧发起《"+meetName+"》，邀请您参加，时间："+meetingInfo.getStartTime()+"，详情点击:"+webBaseUrl+"/index.html?id="+meetId;
        intent.putExtra(Intent.EXTRA_TEXT, smsContent); // 正文
        startActivity(Intent.createChooser(intent, "请选择邮件类应用"));
    }
    private void sendSms() {
        // 获取默认的短信应用
        Intent intent2 = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"+mobileNumbers));
        System.out.println("----------------------------"+mobileNumbers);
        smsContent = UserModel.getMine().getRealName()+"，正在使用3D会吧发起《"+meetName+"》，邀请您参加，时间："+meetingInfo.getStartTime()+"，详情点击:"+webBaseUrl+"/index.html?id="+meetId;
        // "sms_body" is the extra SMS apps read to prefill the message text.
        intent2.putExtra("sms_body", smsContent);
        startActivity(intent2);
    }

    /**
     * On API 23 and above it checks READ_SMS; if that is not granted it requests SEND_SMS with
     * code 1001, first showing a dialog when a rationale is due for READ_CONTACTS. When granted,
     * or below API 23, it opens the SMS app for recipientPhone with a fixed text ending in
     * meetLink.
     */
    private void sendSmsInvite() {
        // Runtime permission checks apply only from API 23; older versions take the direct branch.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ActivityCompat.checkSelfPermission(ctx, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {//判断权限
                if (ActivityCompat.shouldShowRequestPermissionRationale(ctx, Manifest.permission.READ_CONTACTS)) {//已申请,但用户拒绝！
                    new AlertDialog.Builder(ctx).setMessage("暂未获取短信权限，请开启权限").setPositiveButton("开启", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The dialog is dismissed after the request starts; the result arrives
                            // through the permission callback this class declares.
                            ActivityCompat.requestPermissions(ctx, sendSmsPermissions, 1001);
                            dialog.dismiss();
                        }
                    }).create().show();
                } else {
                    ActivityCompat.requestPermissions(ctx, sendSmsPermissions, 1001);
                }
            } else {
                // 获取默认的短信应用
                Intent intent2 = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + recipientPhone));
                smsContent = "我（" + UserModel.getMine().getRealName() + "）正在使用3D会吧发起会议《会议名称》,邀请您参加，会议时间为2018年04月25日 上午9:00，详情点击会议链接:" + meetLink;
                intent2.putExtra("sms_body", smsContent);
                startActivity(intent2);
            }
        } else {
            // 获取默认的短信应用
            Intent intent2 = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + recipientPhone));
            smsContent = "我（" + UserModel.getMine().getRealName() + "）正在使用3D会吧发起会议《会议名称》,邀请您参加，会议时间为2018年04月25日 上午9:00，详情点击会议链接:" + meetLink;
            intent2.putExtra("sms_body", smsContent);
            startActivity(intent2);
        }
    }
}
