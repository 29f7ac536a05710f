package com.dalriren.vrmeet.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.activity.MainActivity;
import com.dalriren.vrmeet.activity.meeting.UpdateWxPwdActivity;
import com.dalriren.vrmeet.base.BaseDataActivity;
import com.dalriren.vrmeet.base.MyApplication;
import com.dalriren.vrmeet.bean.base.BaseBean;
import com.dalriren.vrmeet.bean.base.BaseBodyBean;
import com.dalriren.vrmeet.bean.login.UserModel;
import com.dalriren.vrmeet.bean.newmine.MineDetailsBean;
import com.dalriren.vrmeet.bean.newmine.UserBean;
import com.dalriren.vrmeet.config.Config;
import com.dalriren.vrmeet.config.RequestTags;
import com.dalriren.vrmeet.utils.PutEditTextUtils;
import com.dalriren.vrmeet.utils.SystemUtils;
import com.dalriren.vrmeet.utils.ToastUtils;
import com.dalriren.vrmeet.utils.Tools;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * 登录: mobile + password, or WeChat. A login stores the user (token) and then the member
 * details before the main screen opens, since the tabs read UserModel.getMine() at once.
 */
public class LoginActivity extends BaseDataActivity {

    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    @BindView(R.id.backtitle_rel_back)
    RelativeLayout backtitleRelBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btLogin)
    Button btLogin;
    @BindView(R.id.tv_forgetPd)
    TextView tvForgetPd;
    @BindView(R.id.tv_regist)
    TextView tvRegist;
    @BindView(R.id.iv_default2)
    ImageView ivDefault2;
    @BindView(R.id.password_normal)
    ImageView passwordNormal;
    @BindView(R.id.rel)
    RelativeLayout rel;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.rel_gone)
    RelativeLayout relGone;

    private String channelName;
    /**
     * Set while this screen waits for its own member detail request, so a "user_detail" reply
     * meant for another screen is not taken as part of the login.
     */
    private boolean loadingMine = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        tvTitle.setText(getString(R.string.ui_login_title));
        channelName = SystemUtils.getChannelName(this);// 获取渠道号
        if (Tools.api == null) {
            Tools.api = WXAPIFactory.createWXAPI(ctx, WX_APP_ID);
        }
        // 未安装微信时隐藏微信登录
        if (!Tools.api.isWXAppInstalled()) {
            rel.setVisibility(View.GONE);
            relGone.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // WXEntryActivity leaves the WeChat answer in MyApplication.resp.
        MyApplication app = (MyApplication) getApplication();
        if (app.resp instanceof SendAuth.Resp) {
            SendAuth.Resp resp = (SendAuth.Resp) app.resp;
            app.resp = null;
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                wxLogin(resp.code);
            } else {
                ToastUtils.toast(getString(R.string.ui_login_wx_fail));
            }
        }
    }

    @OnClick({R.id.backtitle_rel_back, R.id.tv_title, R.id.btLogin, R.id.tv_forgetPd, R.id.tv_regist, R.id.iv_default2, R.id.password_normal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backtitle_rel_back:
                finish();
                break;
            case R.id.btLogin:
                String mobile = etAccount.getText().toString().trim();
                String password = etPassword.getText().toString().trim();
                if (!PutEditTextUtils.inPutEditText(this, mobile, true)) {
                    return;
                }
                if (!PutEditTextUtils.inPutEditText(this, password, false)) {
                    return;
                }
                login(mobile, password);
                break;
            case R.id.tv_forgetPd:
                // 重设密码: mobile + SMS code + new password
                startActivity(new Intent(this, UpdateWxPwdActivity.class));
                break;
            case R.id.tv_regist:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.iv_default2:
                if (!Tools.api.isWXAppInstalled()) {
                    ToastUtils.toast("您尚未安装微信客户端");
                    return;
                }
                Tools.api.registerApp(WX_APP_ID);
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = String.valueOf(System.currentTimeMillis());
                Tools.api.sendReq(req);
                break;
            case R.id.password_normal:
                if (etPassword.getInputType() != (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    passwordNormal.setBackgroundResource(R.mipmap.login_password_selected);
                } else {
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    passwordNormal.setBackgroundResource(R.mipmap.login_password_normal);
                }
                break;
            default:
                break;
        }
    }

    private void login(String mobile, String password) {
        Type type = new TypeToken<BaseBodyBean<UserBean>>() {
        }.getType();
        Map<String, String> params = new ArrayMap<>();
        params.put("mobile", mobile);
        params.put("password", Tools.MD5(password));
        params.put("device", "android");
        params.put("platformCode", channelName);
        showProgress();
        loadSimplyData(this, 2, Config.LOGIN_URL, params, RequestTags.LOGIN_SUCCEED_TAG, type);
    }

    private void wxLogin(String code) {
        Type type = new TypeToken<BaseBodyBean<UserBean>>() {
        }.getType();
        Map<String, String> params = new ArrayMap<>();
        params.put("code", code);
        params.put("device", "android");
        params.put("platformCode", channelName);
        showProgress();
        loadSimplyData(this, 2, Config.WX_LOGIN_URL, params, RequestTags.LOGIN_WX_TAG, type);
    }

    /**
     * The token is stored first: the detail request sends it as a header.
     */
    private void loadMine() {
        Type type = new TypeToken<BaseBodyBean<MineDetailsBean>>() {
        }.getType();
        loadingMine = true;
        showProgress();
        loadSimplyData(this, 1, Config.MEMBER_DETAIL_URL, null, RequestTags.USER_DETAIL_TAG, type);
    }

    @Override
    public void onEventMainThread(BaseBean baseBean) {
        hideProgress();
        super.onEventMainThread(baseBean);
        String code = baseBean.getHeadBaseBean() == null ? null : baseBean.getHeadBaseBean().getCode();
        switch (baseBean.getEventTag()) {
            case RequestTags.LOGIN_SUCCEED_TAG:
                if ("200".equals(code)) {
                    UserBean user = firstOf(baseBean);
                    if (user != null) {
                        UserModel.setUser(user);
                        loadMine();
                    }
                } else {
                    ToastUtils.toast(baseBean.getHeadBaseBean().getMsg());
                }
                break;
            case RequestTags.LOGIN_WX_TAG:
                if ("200".equals(code)) {
                    UserBean user = firstOf(baseBean);
                    if (user == null) {
                        break;
                    }
                    if (TextUtils.isEmpty(user.getMobile())) {
                        // 微信号未绑定手机号
                        startActivity(new Intent(this, BindPhoneActivity.class)
                                .putExtra("unionId", user.getUnionId())
                                .putExtra("headImgUrl", user.getHeadImgWx())
                                .putExtra("token", user.getToken()));
                    } else {
                        UserModel.setUser(user);
                        loadMine();
                    }
                } else {
                    ToastUtils.toast(baseBean.getHeadBaseBean().getMsg());
                }
                break;
            case RequestTags.USER_DETAIL_TAG:
                if (!loadingMine) {
                    break;
                }
                loadingMine = false;
                if ("200".equals(code)) {
                    MineDetailsBean mine = firstOf(baseBean);
                    if (mine != null) {
                        UserModel.setMine(mine);
                        openMain();
                    }
                } else {
                    ToastUtils.toast(baseBean.getHeadBaseBean().getMsg());
                }
                break;
            default:
                break;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T firstOf(BaseBean baseBean) {
        if (!(baseBean instanceof BaseBodyBean)) {
            return null;
        }
        List<T> body = ((BaseBodyBean<T>) baseBean).getBody();
        return body == null || body.isEmpty() ? null : body.get(0);
    }

    /**
     * Opened from the splash or guide screen this is the task root and the main screen starts in
     * a fresh task; opened by a screen that needs a login, it returns to that screen.
     */
    private void openMain() {
        if (isTaskRoot()) {
            startActivity(new Intent(this, MainActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
        finish();
    }
}
