/*
 * Resets the account password using an SMS code. When a user is logged in, their mobile fills the
 * mobile field, which is then locked. A send-code click posts the mobile with type "TYPE_WX"; on a
 * "200" reply it starts a 60-second countdown that keeps the send button disabled. The submit
 * click checks the new password, the mobile and the code in that order. It then posts the code,
 * the mobile and the MD5 of the trimmed new password. Replies come back through onEventMainThread
 * and are routed by the event tag each request was sent with.
 */
package com.dalriren.vrmeet.activity.meeting;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.activity.login.LoginActivity;
import com.dalriren.vrmeet.base.BaseDataActivity;
import com.dalriren.vrmeet.bean.base.BaseBean;
import com.dalriren.vrmeet.bean.base.BaseBodyBean;
import com.dalriren.vrmeet.bean.login.UserModel;
import com.dalriren.vrmeet.utils.LoginPwdUtils;
import com.dalriren.vrmeet.utils.PutEditTextUtils;
import com.dalriren.vrmeet.utils.ToastUtils;
import com.dalriren.vrmeet.utils.Tools;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class UpdateWxPwdActivity extends BaseDataActivity {
    @BindView(R.id.tv_topbar_title)
    TextView mTvTitle;
    @BindView(R.id.et_new_pwd)
    EditText mEtNewPwd;
    @BindView(R.id.et_verify)
    EditText mEtCode;
    @BindView(R.id.et_account)
    EditText mEtMobile;
    @BindView(R.id.bt_send_number)
    Button btSendNumber;
    @BindView(R.id.et_old_pwd)
    EditText mEtOldPwd;
    private PutEditTextUtils inputUtils;
    private TimeCount timeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_wx_pwd);
        ButterKnife.bind(this);
        mTvTitle.setText("重设密码");
        if (UserModel.getMine()!=null){
            mEtMobile.setText(UserModel.getMine().getMobile());
            // Making the field unfocusable keeps the logged-in mobile from being edited; with no
            // logged-in user the field stays editable.
            mEtMobile.setFocusable(false);
        }
        // Counts down 60000 ms, ticking about every 1000 ms; this one instance is restarted on
        // every successful send.
        timeCount = new TimeCount(60*1000, 1000);
        inputUtils = new PutEditTextUtils();
    }

    /**
     * 重设密码
     */
    public void resetPassword(String smsCode, String mobile, String newPassword) {
        // The BaseBodyBean token is passed as the parse type for the reply, which is handled under
        // "reset_mine_pwd".
        Type mType = new TypeToken<BaseBodyBean>() {}.getType();
        Map<String, String> mMap = new HashMap<>();
        mMap.put("smsCode", smsCode);
        mMap.put("mobile", mobile);
        mMap.put("newPassword", newPassword);
        loadSimplyData(this, 2, "https://api.meetingapp.example/api/member/reset/password", mMap, "reset_mine_pwd", mType);
    }
    /**
     * 获取手机验证码
     */
    public void sendSmsCode() {
        // A TreeMap keeps the keys in alphabetical order, so "mobile" comes before "type".
        Map<String, String> map = new TreeMap<>();
        map.put("mobile", mEtMobile.getText().toString());
        map.put("type", "TYPE_WX");
        // Unlike the other requests, this one goes through loadData with BaseBean.class and the
        // ctx field; its reply arrives under "LoginSMS".
        loadData(ctx, 1, "https://api.meetingapp.example/api/sms/send", map, "LoginSMS", BaseBean.class);
    }

    /**
     * 退出登录
     */
    private void logout() {
        Type mType = new TypeToken<BaseBodyBean>() {}.getType();
        loadSimplyData(this, 1, "https://api.meetingapp.example/api/logout", null, "user_logout", mType);
    }

    @Override
    public void onEventMainThread(BaseBean mEvent) {
        super.onEventMainThread(mEvent);
        String eventTag = mEvent.getEventTag();
        switch (eventTag) {
            case "reset_mine_pwd":// 更改登陆密码
                if (mEvent.getHeadBaseBean().getCode().toString().equals("200")) {
                    ToastUtils.toast("密码设置成功，下次登录请使用新密码");
                    finish();
                } else {
                    ToastUtils.toast(mEvent.getHeadBaseBean().getMsg().toString());

                }
                break;
            case "LoginSMS":// 获取验证码
                if (mEvent.getHeadBaseBean().getCode().equals("200")) {
                    ToastUtils.toast(getString(R.string.sms_send));
                    // The countdown starts only after the server accepts the send, so a failed
                    // send leaves the button clickable for another try.
                    timeCount.start();
                } else {
                    String msg = mEvent.getHeadBaseBean().getMsg();
                    ToastUtils.toast(msg);
                }
                break;
            case "user_logout":// 退出登录
                if (mEvent.getHeadBaseBean().getCode().toString().equals("200")) {
                    UserModel.loginOut();
                    finish();
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    ToastUtils.toast(mEvent.getHeadBaseBean().getMsg().toString());
                }
                break;
            default:
                break;
        }

    }

    @OnClick({R.id.img_topbar_back,  R.id.bt_register, R.id.bt_send_number})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_send_number:
                // The code is requested only when the mobile passes the helper's check; the true
                // flag is passed through as given.
                if (inputUtils.inPutEditText(this, mEtMobile.getText().toString(), true)) {
                    sendSmsCode();
                }
                break;

            case R.id.bt_register:
                // The checks run in order: empty password, then the format of the trimmed
                // password, then the mobile, then the code. The first failure stops the chain and
                // shows its own message.
                if (mEtNewPwd.getText().toString().length() == 0){
                    ToastUtils.toast("密码不能为空");
                }else if(!LoginPwdUtils.isLetterDigit(mEtNewPwd.getText().toString().trim())){
                    ToastUtils.toast("密码为6-20位数字、字母组合");
                }
                else if (inputUtils.inPutEditText(this, mEtMobile.getText().toString(), true) &&
                        checkVerifyCode()) {
                    // The new password is hashed with Tools.MD5 before sending, so the request
                    // carries the digest rather than the typed text.
                    resetPassword(mEtCode.getText().toString().trim(), mEtMobile.getText().toString().trim(),
                            Tools.MD5(mEtNewPwd.getText().toString().trim()));
                }
                break;
            case R.id.img_topbar_back:
                finish();
                break;
        }
    }

    /**
     * 获取验证码定时器
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the button switches to the resend text and becomes
            // clickable again.
            btSendNumber.setText(getString(R.string.sms_cxfs));
            btSendNumber.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Disabling the button on every tick keeps it locked for the whole countdown. For
            // example, 59500 ms left divides to 59 and shows "59" followed by the seconds suffix.
            btSendNumber.setClickable(false);
            btSendNumber.setText(millisUntilFinished / 1000 + "秒");
        }

    }

    /**
     * 检查验证码
     */
    private boolean checkVerifyCode() {
        boolean login = false;
        String code = mEtCode.getText().toString();
        if (code.length() == 0 || code == null) {
            inputUtils.showDiaLog(this, getString(R.string.login_no_verify));
        } else if (code.length() <= 3) {
            inputUtils.showDiaLog(this, getString(R.string.register_verify_number));
        } else
            login = true;
        return login;
    }
}
