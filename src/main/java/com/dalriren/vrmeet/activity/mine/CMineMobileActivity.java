/*
 * Screen for changing the account's phone number. onCreate shows the current number from the
 * "mobile" intent extra. The send button validates the new number and asks for confirmation, then
 * sendSmsCode issues a request tagged "LoginSMS". Submit validates the number and the code, and
 * updateMobile sends both with the tag "update_mine_mobile". Replies arrive in onEventMainThread,
 * which switches on those tags: a "200" SMS reply starts the 60 s TimeCount on the send button,
 * and a "200" update reply notifies listeners by local broadcast and closes the screen.
 */
package com.dalriren.vrmeet.activity.mine;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.base.BaseDataActivity;
import com.dalriren.vrmeet.bean.base.BaseBean;
import com.dalriren.vrmeet.bean.base.BaseBodyBean;
import com.dalriren.vrmeet.bean.mine.MineInfoBean;
import com.dalriren.vrmeet.utils.PutEditTextUtils;
import com.dalriren.vrmeet.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 修改手机号
 */

public class CMineMobileActivity
        extends BaseDataActivity {
    /**
     * Also driven by TimeCount, which disables it and shows the remaining seconds while the
     * countdown runs.
     */
    @BindView(R.id.bt_send_number)
    Button btSendNumber;
    private PutEditTextUtils putEditTextUtils;

    @BindView(R.id.tv_topbar_title)
    TextView tvTitle;
    @BindView(R.id.tv_mobile)
    TextView mTvMobile;
    @BindView(R.id.et_account)
    EditText mEtMobile;
    @BindView(R.id.et_verify)
    EditText mEtCode;

    /**
     * Current number, used only for display in mTvMobile; it is not sent with the update.
     */
    private String mobile = "";
    /**
     * Created once in onCreate; started only when the server accepts an SMS request.
     */
    private TimeCount timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cmine_mobile);
        // Binding must follow setContentView so the views exist, and must come before any use of
        // the annotated fields.
        ButterKnife.bind(this);
        tvTitle.setText("更换手机号");

        Intent intent = getIntent();
        mobile = intent.getStringExtra("mobile");

        mTvMobile.setText("当前手机号：" + mobile);

        //获取验证码倒计时
        timer = new TimeCount(60000, 1000);
        //输入框 检测
        putEditTextUtils = new PutEditTextUtils();
    }


    /**
     * All three buttons route here; the view id picks the action.
     */
    @OnClick({R.id.img_topbar_back, R.id.bt_register, R.id.bt_send_number})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_topbar_back:
                finish();
                break;
            case R.id.bt_send_number:
                // The confirm dialog, and so the SMS request, is reached only when the helper
                // accepts the entered number.
                if (putEditTextUtils.inPutEditText(CMineMobileActivity.this, mEtMobile.getText().toString(), true)) {
                    //发送验证码
                    showConfirmDialog(CMineMobileActivity.this, "我们将发送短信验证码到这个手机号：" + mEtMobile.getText().toString().trim());
                }
                break;
            case R.id.bt_register:
                // && short-circuits, so the code is checked only once the number passes.
                if (putEditTextUtils.inPutEditText(CMineMobileActivity.this, mEtMobile.getText().toString(), true) &&
                        checkVerifyCode()) {
                    //提交
                    updateMobile(mEtCode.getText().toString().trim(), mEtMobile.getText().toString().trim());
                }
                break;
        }
    }


    /**
     * The negative button has no listener, so Cancel only closes the dialog and sends nothing.
     */
    public void showConfirmDialog(Context context, String msg) {
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton("确定", new CMineMobileActivity$2(this))
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Returns true only for a code of four or more characters; e.g. "123" shows the
     * register_verify_number dialog and "" shows login_no_verify, and both return false.
     */
    private boolean checkVerifyCode() {
        String strVerify = mEtCode.getText().toString();

        if (strVerify == null || strVerify.length() == 0) {
            PutEditTextUtils.showDiaLog(CMineMobileActivity.this, getString(R.string.login_no_verify));
        } else if (strVerify.length() <= 3) {
            //验证码
            PutEditTextUtils.showDiaLog(CMineMobileActivity.this, getString(R.string.register_verify_number));
        } else {
            return true;
        }
        return false;
    }

    /**
     * The base handler runs first; the tag given to loadData or loadSimplyData picks the branch,
     * and other tags fall through untouched.
     */
    @Override
    public void onEventMainThread(BaseBean baseBean) {
        super.onEventMainThread(baseBean);
        switch (baseBean.getEventTag()) {
            case "LoginSMS":
                if (baseBean.getHeadBaseBean().getCode().equals("200")) {
                    ToastUtils.toast(getString(R.string.sms_send));
                    // The countdown starts only after the server answers "200", so a failed
                    // request leaves the send button usable.
                    timer.start();
                } else {
                    ToastUtils.toast(baseBean.getHeadBaseBean().getMsg());
                }
                break;
            case "update_mine_mobile":
                // Raw cast; this branch relies on the reply having been parsed with the type from
                // updateMobile.
                BaseBodyBean<MineInfoBean> body = (BaseBodyBean) baseBean;
                String code = body.getHeadBaseBean().getCode();
                String msg = body.getHeadBaseBean().getMsg().toString();
                if (code.toString().equals("200")) {
                    ToastUtils.toast("保存成功");
                    ToastUtils.showDiaLog(CMineMobileActivity.this, "你的手机号修改为：\n " + mEtMobile.getText().toString().trim());
                    // A receiver must register for this action string to learn that the number
                    // changed.
                    LocalBroadcastManager.getInstance(CMineMobileActivity.this).sendBroadcast(new Intent("com.dalriren.vrmeet.fragment.MineFragment"));
                    finish();
                } else {
                    ToastUtils.toast(msg);
                }

                break;
        }

    }

    // 保存手机号
    public void updateMobile(String smsCode, String newMobile) {
        // getType yields BaseBodyBean<MineInfoBean>, which loadSimplyData is given for parsing the
        // reply.
        Type type = new CMineMobileActivity$1(this).getType();
        Map<String, String> params = new HashMap<>();
        params.put("smsCode", smsCode);
        params.put("newMobile", newMobile);
        // The tag must match the case in onEventMainThread, or the reply is not handled here.
        loadSimplyData(CMineMobileActivity.this, 2, "https://api.service.example/api/member/update/mobile", params, "update_mine_mobile", type);
    }

    //发送验证码
    public void sendSmsCode(){
        // TreeMap keeps keys sorted, so "mobile" comes before "type" when the map is iterated.
        Map<String, String> params = new TreeMap<>();
        params.put("mobile", mEtMobile.getText().toString());
        params.put("type", "TYPE_UPDATE_MOBILE");
        // The reply is parsed as a plain BaseBean and handled by the "LoginSMS" case.
        loadData(CMineMobileActivity.this, 1, "https://api.service.example/api/sms/send", params, "LoginSMS", BaseBean.class);
    }

    /**
     * 倒计时控制
     */
    class TimeCount extends CountDownTimer {
        /**
         * onCreate builds it with 60000 ms total and 1000 ms steps.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,单位为Ms,和间隔时长,单位为Ms
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Restores the resend label and lets the user request another code.
            btSendNumber.setText(getString(R.string.sms_cxfs));
            btSendNumber.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Clickable is cleared on every tick, so taps stay ignored for the whole run; integer
            // division drops the fraction, e.g. 42300 ms left shows "42秒".
            btSendNumber.setClickable(false);
            btSendNumber.setText(millisUntilFinished / 1000 + "秒");
        }
    }


}
