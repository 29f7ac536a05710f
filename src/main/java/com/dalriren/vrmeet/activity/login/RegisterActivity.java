/*
 * Registers an account by phone number: the user requests an SMS code, types it with a password,
 * and the screen posts all three with a channel code. The click handler checks fields in a fixed
 * order and returns at the first failure, so a request is sent only when every check passes. Each
 * request carries a string tag, and onEventMainThread dispatches replies on that tag. A successful
 * SMS send starts a countdown that locks the send button, and a successful registration closes the
 * screen. initView creates the timer and validator, and onCreate reads the channel name that
 * submitRegister later sends.
 */
package com.dalriren.vrmeet.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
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
import com.dalriren.vrmeet.activity.mine.WebGmH5Activity;
import com.dalriren.vrmeet.base.BaseDataActivity;
import com.dalriren.vrmeet.bean.base.BaseBean;
import com.dalriren.vrmeet.bean.base.BaseBodyBean;
import com.dalriren.vrmeet.utils.PutEditTextUtils;
import com.dalriren.vrmeet.utils.SystemUtils;
import com.dalriren.vrmeet.utils.ToastUtils;
import com.dalriren.vrmeet.utils.Tools;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.TreeMap;

/**
 * 注册账号
 **/
public class RegisterActivity extends BaseDataActivity {

    @BindView(R.id.backtitle_rel_back)
    RelativeLayout backtitleRelBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.mybank_more_set)
    RelativeLayout mybankMoreSet;
    @BindView(R.id.bt_register)
    Button btRegister;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_verify)
    EditText etVerify;
    @BindView(R.id.bt_send_number)
    Button btSendNumber;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.password_normal)
    ImageView passwordNormal;
    @BindView(R.id.ll_fwxy)
    LinearLayout llFwxy;

    /**
     * Created in initView; checks the account and password fields and shows its own dialogs on
     * failure.
     */
    private PutEditTextUtils inputUtils;
    /**
     * Counts down 60 seconds and is started only after the server accepts an SMS send.
     */
    private TimeCount timer;
    /**
     * Read once in onCreate and sent as platformCode when registering.
     */
    private String channelName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        initView();
        channelName = SystemUtils.getChannelName(this);// 获取渠道号
    }

    private void initView() {
        tvTitle.setText(getString(R.string.register_user).toString());
        // 60000 ms in total with a tick every 1000 ms, so the button label falls one whole second
        // per tick until onFinish.
        timer = new TimeCount(60000, 1000);
        inputUtils = new PutEditTextUtils();
        mybankMoreSet.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    @OnClick({R.id.bt_register, R.id.bt_send_number, R.id.password_normal, R.id.ll_fwxy, R.id.backtitle_rel_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backtitle_rel_back:
                finish();
                break;
            case R.id.bt_register:
                // 注册
                if (!inputUtils.inPutEditText(this, etAccount.getText()
                        .toString(), true)) {
                    return;
                }
                if (!checkVerifyCode()) {
                    return;
                }
                // 在判断密码的有效性
                if (!inputUtils.inPutEditText(this,
                        etPassword.getText().toString(), false)) {
                    return;
                }
                // For example, "abc123" passes, but "abcdef" and "123456" fail because one kind of
                // character is missing.
                if (!isPasswordValid(etPassword.getText().toString())) {
                    ToastUtils.toast("密码必须包含数字和字母");
                    return;
                }
                // The LOGINREG branch of onEventMainThread dismisses this dialog.
                pd.show();
                submitRegister();
                break;
            case R.id.bt_send_number:
                // 点击发送验证码按钮
                if (!inputUtils.inPutEditText(this, etAccount.getText()
                        .toString(), true)) {
                    return;
                }
                Map<String, String> map = new TreeMap<String, String>();
                map.put("mobile", etAccount.getText().toString());
                map.put("type", "TYPE_REGIST");
                showProgress();
                // The tag "LoginSMS" must match the case in onEventMainThread, or the reply is
                // ignored.
                loadData(ctx, 1, "https://api.service.example/api/sms/send", map, "LoginSMS", BaseBean.class);
                break;
            case R.id.password_normal:
                // 可以显示
                if (etPassword.getInputType() != (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                    etPassword
                            .setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    passwordNormal.setBackgroundResource(R.mipmap.login_password_selected);
                } else { // 不能显示
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    passwordNormal.setBackgroundResource(R.mipmap.login_password_normal);
                }
                break;
            case R.id.ll_fwxy:
                // Opens the service agreement from a bundled asset page rather than from the
                // network.
                Intent intent = new Intent(RegisterActivity.this, WebGmH5Activity.class)
                        .putExtra("url", "file:///android_asset/meetingProtocol.html")
                        .putExtra("title", "服务协议");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void submitRegister() {
        // The anonymous TypeToken subclass captures BaseBodyBean as a runtime Type for
        // loadSimplyData.
        Type type = new TypeToken<BaseBodyBean>() {
        }.getType();
        Map<String, String> params = new ArrayMap<>();
        params.put("mobile", etAccount.getText().toString());
        params.put("code", etVerify.getText().toString());
        // Only the Tools.MD5 result of the password is put in the request, never the typed text.
        params.put("password", Tools.MD5(etPassword.getText().toString()));
        params.put("platformCode", channelName);
        // Request code 2 and the tag "LOGINREG" route the reply to the registration branch.
        loadSimplyData(this, 2, "https://api.service.example/api/regist", params, "LOGINREG", type);
    }

    /**
     * 判断密码的有效性
     */
    public boolean isPasswordValid(String password) {
        boolean hasNumber = false;
        boolean hasLetter = false;
        // Marks whether at least one digit and one letter occur; Character.isLetter also accepts
        // non-Latin letters.
        for (int i = 0; i < password.length(); i++) {
            if (Character.isDigit(password.charAt(i))) {
                hasNumber = true;
                continue;
            }
            if (Character.isLetter(password.charAt(i))) {
                hasLetter = true;
                continue;
            }
        }
        // The regex then allows only ASCII letters and digits, so "abc12!" or a password with
        // accented letters fails; an empty string fails because neither flag is set.
        if (hasNumber && hasLetter && password.matches("^[a-zA-Z0-9]+$")) {
            return true;
        }
        return false;
    }

    @Override
    public void onEventMainThread(BaseBean baseBean) {
        // The progress view is hidden for every reply tag before the superclass handles the event.
        hideProgress();
        super.onEventMainThread(baseBean);
        switch (baseBean.getEventTag()) {
            case "LoginSMS":
                // The server code is compared as the string "200"; any other code shows the
                // server's message.
                if (baseBean.getHeadBaseBean().getCode().equals("200")) {
                    ToastUtils.toast(getString(R.string.sms_send));
                    // The countdown starts only on success, so after a failed send the button
                    // stays clickable for a retry.
                    timer.start();
                } else {
                    ToastUtils.toast(baseBean.getHeadBaseBean().getMsg());
                }
                break;
            case "LOGINREG":
                // Dismissed on both outcomes so the dialog never outlives the request.
                pd.dismiss();
                if (baseBean.getHeadBaseBean().getCode().equals("200")) {
                    ToastUtils.toast("注册成功");
                    finish();
                } else {
                    ToastUtils.toast(baseBean.getHeadBaseBean().getMsg());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 验证验证码是否有效
     */
    private boolean checkVerifyCode() {
        boolean flag = true;
        String verifyCode = etVerify.getText().toString();
        // Empty input shows the missing-code dialog; 1 to 3 characters show the length dialog, so
        // "123" is rejected and "1234" passes.
        if (verifyCode.length() == 0 || verifyCode == null) {
            flag = false;
            inputUtils.showDiaLog(RegisterActivity.this,
                    getString(R.string.login_no_verify));
        } else {
            if (verifyCode.length() <= 3) {
                flag = false;
                inputUtils.showDiaLog(RegisterActivity.this,
                        getString(R.string.register_verify_number));
            }
        }
        return flag;
    }

    /**
     * 计时器
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Restores the resend label and makes the button clickable again once time runs out.
            btSendNumber.setText(getString(R.string.sms_cxfs));
            btSendNumber.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Disables the button again on every tick so it cannot be tapped during the countdown.
            btSendNumber.setClickable(false);
            btSendNumber.setText(millisUntilFinished / 1000 + "秒");
        }
    }
}
