/*
 * Lets the user bind a mobile number to the account named by the unionId intent extra, in two
 * steps. The first step sends the number to the SMS endpoint through the base class's loadData,
 * tagged "LoginSMS". That result comes back through onEventMainThread, which starts the 60-second
 * resend countdown on success. The second step posts the number, the typed code, unionId and the
 * channel name to the bind endpoint through the OkHttpUtil chain, with token, timestamp and
 * versionId headers. Its own callback shows a toast and closes the screen when the code is "200".
 * initData must run before either click so that the timer, the validator and the extras are set.
 */
package com.dalriren.vrmeet.activity.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.base.BaseDataActivity;
import com.dalriren.vrmeet.base.MyApplication;
import com.dalriren.vrmeet.bean.base.BaseBean;
import com.dalriren.vrmeet.utils.PutEditTextUtils;
import com.dalriren.vrmeet.utils.SystemUtils;
import com.dalriren.vrmeet.utils.ToastUtils;
import com.dalriren.vrmeet.utils.Tools;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.CallbackOk;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class BindPhoneActivity extends BaseDataActivity {

    @BindView(R.id.backtitle_rel_back)
    RelativeLayout backtitleRelBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_verify)
    EditText etVerify;
    @BindView(R.id.bt_send_number)
    Button btSendNumber;
    @BindView(R.id.bt_register)
    Button btRegister;

    /**
     * Filled from intent extras in initData; unionId is sent as the body field of the bind
     * request.
     */
    private String unionId;
    private String headImgUrl;
    /**
     * Taken from SystemUtils in initData and sent as platformCode in the bind request.
     */
    private String channelName;
    /**
     * From the "token" intent extra; sent as the token header on the bind request, not in the
     * body.
     */
    private String token;

    /**
     * A single timer is reused; it is started only when the SMS send answers with code "200".
     */
    TimeCount timeCount;   //成员变量
    PutEditTextUtils putEditTextUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Called after ButterKnife.bind in onCreate, so tvTitle is already bound when its text is set
     * here.
     */
    private void initData() {
        channelName = SystemUtils.getChannelName(BindPhoneActivity.this);
        tvTitle.setText(getString(R.string.login_bind_phone).toString());

        // 60000 ms in total with 1000 ms ticks, so the send button counts down about sixty seconds
        // before onFinish re-enables it.
        timeCount = new BindPhoneActivity.TimeCount(60000, 1000);
        putEditTextUtils = new PutEditTextUtils();
        unionId = getIntent().getStringExtra("unionId");
        headImgUrl = getIntent().getStringExtra("headImgUrl");
        token = getIntent().getStringExtra("token");

    }

    /**
     * Hides the progress shown before each loadData request, then handles results by event tag;
     * only "LoginSMS" is acted on here, and every other tag goes only to super.
     */
    @Override
    public void onEventMainThread(BaseBean baseBean) {
        hideProgress();
        super.onEventMainThread(baseBean);
        switch (baseBean.getEventTag()) {
            case "LoginSMS":
                // The code is compared as the string "200"; any other value shows the server's msg
                // and leaves the send button usable at once.
                if (baseBean.getHeadBaseBean().getCode().equals("200")){
                    ToastUtils.toast(getString(R.string.sms_send));
                    timeCount.start();
                }else {
                    ToastUtils.toast(baseBean.getHeadBaseBean().getMsg());

                }

                break;


        }
    }

    @OnClick({R.id.backtitle_rel_back, R.id.bt_send_number, R.id.bt_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backtitle_rel_back:
                finish();
                break;
            case R.id.bt_send_number:
                // The SMS request is sent only when PutEditTextUtils accepts the typed number.
                if (putEditTextUtils.inPutEditText(this, etAccount.getText().toString(), true)) {
                    Map<String, String> params = new TreeMap<>();
                    params.put("mobile", etAccount.getText().toString());
                    params.put("type", "TYPE_BIND_MOBILE");
                    showProgress();
                    // The result is not read here; it returns as a BaseBean tagged "LoginSMS" to
                    // onEventMainThread.
                    loadData(ctx, 1, "https://api.service.example/api/sms/send", params, "LoginSMS", BaseBean.class);
                }


                break;
            case R.id.bt_register:
                // The check short-circuits: if the number is rejected, checkVerifyCode is never
                // run. Each check shows its own dialog when it fails.
                if (putEditTextUtils.inPutEditText(this, etAccount.getText().toString(), true) && checkVerifyCode()) {
                    Map<String, String> params = new ArrayMap<>();
                    params.put("mobile", etAccount.getText().toString());
                    params.put("unionId", unionId);
                    params.put("smsCode", etVerify.getText().toString());
                    params.put("device", "android");
                    params.put("platformCode", channelName);
                    showProgress();
                    String versionCode = Tools.getVersionCode(MyApplication.getApplication());
                    String timeMill = Tools.getTimeMill();
                    // Headers carry the intent token, the current time from Tools.getTimeMill and
                    // the app version code.
                    Map<String, String> headParams = new HashMap<>();
                    headParams.put("token", token);
                    headParams.put("timestamp", timeMill);
                    headParams.put("versionId", versionCode);

                    // This request skips loadData, so its reply is handled in this callback and
                    // never reaches onEventMainThread.
                    OkHttpUtil.a(ctx).a(HttpInfo.a().a("https://api.service.example/api/bind/mobile").a(params).b(headParams).a(), new CallbackOk() {
                        @Override
                        public void onResponse(HttpInfo info) {
                            hideProgress();
                            // When info.d() is false, or the body from h() is null or empty, the
                            // progress is hidden and nothing else is shown.
                            if (info.d()) {
                                String result = info.h();

                                if (result != null && !"".equals(result)) {
                                    BaseBean baseBean = JSON.parseObject(result, BaseBean.class);
                                    // On "200" the toast tells the user the bind succeeded and to
                                    // tap WeChat to log in again, then the screen closes;
                                    // otherwise the server's msg is shown.
                                    if (baseBean.getHeadBaseBean().getCode().toString().equals("200")) {
                                        ToastUtils.toast("绑定成功，点击微信重新登录");
                                        finish();

                                    } else {
                                        ToastUtils.toast(baseBean.getHeadBaseBean().getMsg());
                                    }
                                }

                            }
                        }
                    });

                }
                break;


        }
    }

    /**
     * 验证码总时长60秒，间隔1秒
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {        //计时完毕时触发
            // Restores the sms_cxfs label and makes the button clickable again.
            btSendNumber.setText(getString(R.string.sms_cxfs));
            btSendNumber.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {  //计时过程显示
            // Blocks clicks on every tick and shows whole seconds by integer division, e.g. 42800
            // ms left shows "42秒".
            btSendNumber.setClickable(false);
            btSendNumber.setText(millisUntilFinished / 1000 + "秒");
        }
    }

    /**
     * An empty code shows login_no_verify, a code of 1 to 3 characters shows
     * register_verify_number, and 4 or more characters pass. There is no upper limit and no check
     * on the characters.
     */
    private boolean checkVerifyCode() {
        String verifyCode = etVerify.getText().toString();
        if (verifyCode.length() == 0 || verifyCode == null) {
            putEditTextUtils.showDiaLog(BindPhoneActivity.this, getString(R.string.login_no_verify));
            return false;
        }
        if (verifyCode.length() <= 3) {
            putEditTextUtils.showDiaLog(BindPhoneActivity.this, getString(R.string.register_verify_number));
            return false;
        }

        return true;
    }

}
