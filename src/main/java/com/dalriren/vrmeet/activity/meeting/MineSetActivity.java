package com.dalriren.vrmeet.activity.meeting;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.activity.login.LoginActivity;
import com.dalriren.vrmeet.activity.mine.CMineMobileActivity;
import com.dalriren.vrmeet.activity.mine.MineAboutActivity;
import com.dalriren.vrmeet.base.BaseDataActivity;
import com.dalriren.vrmeet.base.MyApplication;
import com.dalriren.vrmeet.bean.base.BaseBean;
import com.dalriren.vrmeet.bean.base.BaseBodyBean;
import com.dalriren.vrmeet.bean.login.UserModel;
import com.dalriren.vrmeet.bean.newmine.MineDetailsBean;
import com.dalriren.vrmeet.bean.newmine.UserBean;
import com.dalriren.vrmeet.config.Config;
import com.dalriren.vrmeet.utils.FileUtils;
import com.dalriren.vrmeet.utils.ToastUtils;
import com.dalriren.vrmeet.utils.Tools;
import com.dalriren.vrmeet.utils.UiUtil;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 设置: mobile, password, WeChat binding, cache, about and logout.
 */
public class MineSetActivity extends BaseDataActivity {

    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    @BindView(R.id.tv_topbar_title)
    TextView mTvTitle;
    @BindView(R.id.tv_mine_set_cache_txt)
    TextView mTvCacheTxt;
    @BindView(R.id.rl_mine_set_wechat)
    RelativeLayout mRlSetWechat;
    @BindView(R.id.tv_set_wechar)
    TextView mTvSetWechar;
    @BindView(R.id.tv_mine_update_pwd)
    TextView mTvMineUpdatePwd;
    @BindView(R.id.tv_mine_mobile_txt)
    TextView tvMineMobileTxt;

    /** The mobile screen broadcasts this action after a change: reload the member detail. */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadUserDetail();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_set);
        ButterKnife.bind(this);
        mTvTitle.setText("设置");
        mTvMineUpdatePwd.setText("1".equals(UserModel.isLoginByWx()) ? "设置密码" : "修改密码");
        if (UserModel.getMine() != null) {
            showMobile(UserModel.getMine().getMobile());
        }
        showWechat();
        showCacheSize();
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, new IntentFilter("com.dalriren.vrmeet.fragment.MineFragment"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // WXEntryActivity leaves WeChat's answer to the bind request in MyApplication.resp.
        MyApplication app = (MyApplication) getApplication();
        if (app.resp instanceof SendAuth.Resp) {
            SendAuth.Resp resp = (SendAuth.Resp) app.resp;
            app.resp = null;
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                bindWechat(resp.code);
            } else {
                ToastUtils.toast("微信授权失败");
            }
        }
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    private void showMobile(String mobile) {
        if (mobile != null && mobile.length() == 11) {
            mobile = mobile.substring(0, 3) + "****" + mobile.substring(7);
        }
        tvMineMobileTxt.setText(mobile);
    }

    private void showWechat() {
        mTvSetWechar.setText("1".equals(UserModel.isBindWx()) ? "已绑定" : "未绑定");
    }

    private File cacheDir() {
        String path = UiUtil.getCachePath();
        return path == null ? null : new File(path);
    }

    private void showCacheSize() {
        mTvCacheTxt.setText(FileUtils.formatSize(sizeOf(cacheDir()), this));
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteChildren(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteChildren(child);
            child.delete();
        }
    }

    final void loadUserDetail() {
        Type type = new TypeToken<BaseBodyBean<MineDetailsBean>>() {
        }.getType();
        loadSimplyData(this, 1, Config.MEMBER_DETAIL_URL, null, "user_detail", type);
    }

    private void bindWechat(String code) {
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        loadSimplyData(this, 2, Config.BIND_WECHAT_URL, map, "bind_wechat", null);
    }

    private void unbindWechat() {
        loadSimplyData(this, 2, Config.UNBIND_WECHAT_URL, new HashMap<String, String>(), "unbind_wechat", null);
    }

    private void logout() {
        Type type = new TypeToken<BaseBodyBean>() {
        }.getType();
        loadSimplyData(this, 1, Config.LOGOUT_URL, null, "user_logout", type);
    }

    private void confirm(String msg, DialogInterface.OnClickListener yes) {
        new AlertDialog.Builder(this)
                .setMessage(msg)
                .setPositiveButton("确定", yes)
                .setNegativeButton("取消", null)
                .show();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_topbar_back:
                finish();
                break;
            case R.id.rl_mine_set_wechat:
                if ("1".equals(UserModel.isBindWx())) {
                    confirm("确定解除与微信的绑定吗？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            unbindWechat();
                        }
                    });
                } else {
                    if (Tools.api == null) {
                        Tools.api = WXAPIFactory.createWXAPI(ctx, WX_APP_ID);
                    }
                    if (!Tools.api.isWXAppInstalled()) {
                        ToastUtils.toast("您尚未安装微信客户端");
                        return;
                    }
                    Tools.api.registerApp(WX_APP_ID);
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = String.valueOf(System.currentTimeMillis());
                    Tools.api.sendReq(req);
                }
                break;
            case R.id.rl_mine_set_pwd:
                if ("1".equals(UserModel.isLoginByWx())) {
                    startActivity(new Intent(this, UpdateWxPwdActivity.class));
                } else {
                    startActivity(new Intent(this, UpdatePwdActivity.class));
                }
                break;
            case R.id.rl_mine_set_phone:
                startActivity(new Intent(this, CMineMobileActivity.class).putExtra("mobile", UserModel.getMine() == null ? null : UserModel.getMine().getMobile()));
                break;
            case R.id.rl_mine_set_cache:
                deleteChildren(cacheDir());
                Glide.get(this).clearMemory();
                showCacheSize();
                ToastUtils.toast("缓存已清除");
                break;
            case R.id.rl_mine_set_about:
                startActivity(new Intent(this, MineAboutActivity.class));
                break;
            case R.id.rl_mine_loginout:
                confirm("确定退出登录吗？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        logout();
                    }
                });
                break;
        }
    }

    @Override
    public void onEventMainThread(BaseBean baseBean) {
        super.onEventMainThread(baseBean);
        String code = baseBean.getHeadBaseBean().getCode();
        switch (baseBean.getEventTag()) {
            case "user_detail":
                if ("200".equals(code)) {
                    MineDetailsBean mine = ((BaseBodyBean<MineDetailsBean>) baseBean).getBody().get(0);
                    UserModel.setMine(mine);
                    showMobile(mine.getMobile());
                }
                break;
            case "bind_wechat":
            case "unbind_wechat":
                if ("200".equals(code)) {
                    UserBean user = UserModel.getUser();
                    user.setBindWx("bind_wechat".equals(baseBean.getEventTag()) ? "1" : "0");
                    UserModel.setUser(user);
                    showWechat();
                }
                ToastUtils.toast(baseBean.getHeadBaseBean().getMsg());
                break;
            case "user_logout":
                if ("200".equals(code)) {
                    UserModel.loginOut();
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                } else {
                    ToastUtils.toast(baseBean.getHeadBaseBean().getMsg());
                }
                break;
        }
    }
}
