/*
 * Changes the logged-in user's password. When the submit button is tapped, both fields must be
 * non-empty and the new password must pass LoginPwdUtils.isLetterDigit and
 * PutEditTextUtils.inPutEditText. Only then are both trimmed passwords run through Tools.MD5 and
 * posted through loadSimplyData. Replies reach onEventMainThread by tag: "update_mine_pwd" with
 * code "200" shows a toast and closes the screen, and any other code shows the server message. A
 * "user_logout" reply with "200" clears the stored login through UserModel.loginOut, closes this
 * screen and opens LoginActivity.
 */
package com.dalriren.vrmeet.activity.meeting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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

public class UpdatePwdActivity extends BaseDataActivity {

    @BindView(R.id.tv_topbar_title)
    TextView mTvTitle;
    @BindView(R.id.et_old_pwd)
    EditText mEtOldPwd;
    @BindView(R.id.et_new_pwd)
    EditText mEtNewPwd;

    private PutEditTextUtils putEditTextUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pwd);
        ButterKnife.bind(this);
        mTvTitle.setText("修改密码");
        putEditTextUtils = new PutEditTextUtils();
    }

    @OnClick({R.id.img_topbar_back, R.id.bt_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_topbar_back:
                finish();
                break;
            case R.id.bt_register:
                // The checks run in order and stop at the first failure: each failing branch shows
                // its toast and breaks out of the switch, so no request is sent.
                if (mEtOldPwd.getText().toString().length() == 0 || mEtNewPwd.getText().toString().length() == 0) {
                    ToastUtils.toast("密码不能为空");
                    break;
                } else if (!LoginPwdUtils.isLetterDigit(mEtNewPwd.getText().toString().trim())) {
                    ToastUtils.toast("密码为6-20位数字、字母组合");
                    break;
                } else if (PutEditTextUtils.inPutEditText(UpdatePwdActivity.this, mEtNewPwd.getText().toString().trim(), false)) {
                    // Both trimmed passwords pass through Tools.MD5 before sending, so the request
                    // fields carry its output rather than the typed text.
                    updatePassword(Tools.MD5(mEtOldPwd.getText().toString().trim()), Tools.MD5(mEtNewPwd.getText().toString().trim()));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 修改密码
     */
    public void updatePassword(String oldPwd, String newPwd) {
        // The anonymous TypeToken subclass captures BaseBodyBean as a reflection Type, which is
        // handed to loadSimplyData as the expected type of the response body.
        Type type = new TypeToken<BaseBodyBean>() {
        }.getType();
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("password", oldPwd);
        stringMap.put("newPassword", newPwd);
        // The "update_mine_pwd" tag must match the case in onEventMainThread, because that case is
        // where the result is shown.
        loadSimplyData(this, 2, "https://api.meetingapp.example/api/member/update/password", stringMap, "update_mine_pwd", type);
    }

    /**
     * 退出登录
     */
    private void logout() {
        Type type = new TypeToken<BaseBodyBean>() {
        }.getType();
        // No parameter map is sent for this request, and its reply is routed to the "user_logout"
        // case in onEventMainThread.
        loadSimplyData(this, 1, "https://api.meetingapp.example/api/logout", null, "user_logout", type);
    }

    /**
     * 接收跨模块消息，在此方法取出相应的 TAG，然后去做不同的操作
     */
    @Override
    public void onEventMainThread(BaseBean baseBean) {
        // The base class handles the event first, then this screen reacts to the two tags it
        // issues and ignores every other tag.
        super.onEventMainThread(baseBean);
        switch (baseBean.getEventTag()) {
            case "update_mine_pwd":
                switch (baseBean.getHeadBaseBean().getCode().toString()) {
                    case "200":
                        ToastUtils.toast("密码修改成功，下次登录请使用新密码");
                        finish();
                        break;
                    default:
                        // Non-"200" codes leave the screen open so the user can correct the input
                        // and submit again.
                        ToastUtils.toast(baseBean.getHeadBaseBean().getMsg().toString());
                        break;
                }
                break;
            case "user_logout":
                switch (baseBean.getHeadBaseBean().getCode().toString()) {
                    case "200":
                        // The stored login is cleared before leaving. finish() does not stop
                        // execution, so startActivity still runs and LoginActivity replaces this
                        // screen.
                        UserModel.loginOut();
                        finish();
                        startActivity(new Intent(this, LoginActivity.class));
                        break;
                    default:
                        ToastUtils.toast(baseBean.getHeadBaseBean().getMsg().toString());
                        break;
                }
                break;
            default:
                break;
        }
    }
}
