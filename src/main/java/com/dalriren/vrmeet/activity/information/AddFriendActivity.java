package com.dalriren.vrmeet.activity.information;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.base.BaseDataActivity;
import com.dalriren.vrmeet.bean.base.BaseBean;
import com.dalriren.vrmeet.bean.base.BaseBodyBean;
import com.dalriren.vrmeet.bean.login.UserModel;
import com.dalriren.vrmeet.entity.FriendDetailsBean;
import com.dalriren.vrmeet.utils.CompressPicUtils;
import com.dalriren.vrmeet.utils.PutEditTextUtils;
import com.dalriren.vrmeet.utils.ToastUtils;
import com.dalriren.vrmeet.utils.Tools;
import com.dalriren.vrmeet.zxing.android.CaptureActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 添加好友：按手机号查找、手机联系人、邀请微信好友、扫一扫、我的会吧号
 */
public class AddFriendActivity extends BaseDataActivity {
    @BindView(R.id.backtitle_rel_back)
    RelativeLayout backtitleRelBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_seek)
    LinearLayout llSeek;
    @BindView(R.id.iv_wx_or_meeting)
    ImageView ivWxOrMeeting;
    @BindView(R.id.tv_meet_title)
    TextView tvMeetTitle;
    @BindView(R.id.tv_meet_det)
    TextView tvMeetDet;
    @BindView(R.id.ll_meetbar)
    LinearLayout llMeetbar;
    @BindView(R.id.ll_wx)
    LinearLayout llWx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend);
        ButterKnife.bind(this);
        tvTitle.setText("添加好友");
    }

    @OnClick({R.id.backtitle_rel_back, R.id.ll_seek, R.id.ll_add_linkman, R.id.add_wx, R.id.ll_scan_code, R.id.add_meetbar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backtitle_rel_back:
                finish();
                break;
            case R.id.ll_seek:
                showSeekDialog();
                break;
            case R.id.ll_add_linkman:
                startActivity(new Intent(this, LinkUserActivity.class).putExtra("tag", "0"));
                break;
            case R.id.add_wx:
                shareToWechat();
                break;
            case R.id.ll_scan_code:
                startActivity(new Intent(this, CaptureActivity.class));
                break;
            case R.id.add_meetbar:
                llWx.setVisibility(View.GONE);
                llMeetbar.setVisibility(View.VISIBLE);
                ivWxOrMeeting.setImageResource(R.mipmap.ic_launcher);
                tvMeetTitle.setText(UserModel.getMine().getRealName());
                tvMeetDet.setText("会吧号：" + UserModel.getMine().getId());
                break;
        }
    }

    /**
     * 输入手机号查找会员
     */
    private void showSeekDialog() {
        View content = View.inflate(this, R.layout.dialog_seek_friend, null);
        final EditText etMobile = (EditText) content.findViewById(R.id.et_seek_mobile);
        new AlertDialog.Builder(this).setTitle("查找好友").setView(content)
                .setPositiveButton("查找", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String mobile = etMobile.getText().toString().trim();
                        if (PutEditTextUtils.inPutEditText(ctx, mobile, true)) {
                            seekMember(mobile);
                        }
                    }
                }).setNegativeButton("取消", null).show();
    }

    private void seekMember(String mobile) {
        Type type = new TypeToken<BaseBodyBean<FriendDetailsBean>>() {
        }.getType();
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        showProgress();
        loadSimplyData(this, 1, "https://api.conference.example/api/member/detailByMobile", params, "get_userinfo", type);
    }

    @Override
    public void onEventMainThread(BaseBean bean) {
        super.onEventMainThread(bean);
        switch (bean.getEventTag()) {
            case "get_userinfo":
                hideProgress();
                if ("200".equals(bean.getHeadBaseBean().getCode())) {
                    BaseBodyBean<FriendDetailsBean> bodyBean = (BaseBodyBean<FriendDetailsBean>) bean;
                    if (bodyBean.getBody() == null || bodyBean.getBody().isEmpty()) {
                        ToastUtils.toast("未找到该会员");
                    } else {
                        FriendDetailsBean member = bodyBean.getBody().get(0);
                        startActivity(new Intent(this, UserInformActivity.class).putExtra("card", member.getId()));
                    }
                } else {
                    ToastUtils.toast(bean.getHeadBaseBean().getMsg());
                }
                break;
        }
    }

    /**
     * 邀请微信好友：分享我的推荐链接
     */
    private void shareToWechat() {
        if (Tools.api == null) {
            Tools.api = WXAPIFactory.createWXAPI(ctx, "YOUR_WECHAT_APP_ID");
        }
        if (!Tools.api.isWXAppInstalled()) {
            ToastUtils.toast("您尚未安装微信客户端");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = UserModel.getUser().getShareUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "3D会吧";
        msg.description = UserModel.getUser().getName() + "邀请您加入3D会吧";
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        msg.thumbData = CompressPicUtils.bmpToByteArray(thumb, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        Tools.api.sendReq(req);
    }
}
