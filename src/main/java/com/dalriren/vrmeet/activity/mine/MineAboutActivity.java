/*
 * Shows an about screen with a version label and rows that, when clicked, copy contact text, open
 * a messaging app, dial a number, open web pages or check for updates. ButterKnife binds the views
 * in onCreate and routes every click to onViewClicked, which dispatches on the view id. The update
 * check sends a request and compares the numeric version codes in onResponse. When the server's
 * code is higher, it starts UpdateRunnable on a new thread. The call dialog is stored in the
 * dialog field so that its button listeners can dismiss it.
 */
package com.dalriren.vrmeet.activity.mine;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.reflect.TypeToken;
import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.base.BaseDataActivity;
import com.dalriren.vrmeet.bean.base.BaseBodyBean;
import com.dalriren.vrmeet.bean.update.UpdateBase;
import com.dalriren.vrmeet.utils.SystemUtils;
import com.dalriren.vrmeet.utils.ToastUtils;
import com.dalriren.vrmeet.utils.Tools;
import com.dalriren.vrmeet.utils.UpdateRunnable;
import com.dalriren.vrmeet.widget.MyDialog;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.CallbackOk;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.List;

/**
 * 关于我们
 */
public class MineAboutActivity extends BaseDataActivity {

    /**
     * These views are assigned by ButterKnife.bind in onCreate, so they are null before it runs;
     * the click handlers read the text views for the values they copy or dial.
     */
    @BindView(R.id.tv_topbar_title)
    TextView tvTitle;
    @BindView(R.id.tv_version)
    TextView mTvVersion;//版本名字
    @BindView(R.id.tv_mine_lxwm_txt)
    TextView mTvMineLxwmTxt;//联系我们的邮箱
    @BindView(R.id.tv_mine_hbgw_txt)
    TextView tvMineHbgwTxt;
    @BindView(R.id.tv_mine_wxgzh_txt)
    TextView mTvMineWxgzhTxt;//加入微信公众号
    @BindView(R.id.tv_mine_kfdh_txt)
    TextView mTvMineKfdhTxt;//客服电话
    @BindView(R.id.tv_mine_bbgx_txt)
    TextView mTvMineBbgxTxt;//版本更新说明

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_about);
        // Binding must come after setContentView, because the required views are looked up in the
        // inflated layout and binding fails if any id is missing.
        ButterKnife.bind(this);
        tvTitle.setText("关于我们");
        //显示APP版本号
        showVersion();
    }

    /**
     * 显示APP版本号
     */
    private void showVersion() {
        // For a version name of 1.2.0, the header shows "1.2.0版" and the update row shows
        // "v1.2.0".
        String version = Tools.getVersionName(MineAboutActivity.this);
        mTvVersion.setText(version + "版");
        mTvMineBbgxTxt.setText("v" + version);
    }


    @OnClick({
            R.id.img_topbar_back,
            R.id.rl_mine_lxwm,
            R.id.rl_mine_hbgw,
            R.id.rl_mine_wxgzh,
            R.id.rl_mine_kfdh,
            R.id.rl_mine_bbgx,
            R.id.tv_about_fwsm,
            R.id.rl_mine_gnjs,
    })
    public void onViewClicked(View view) {
        // Each case matches an id registered in the @OnClick list above; a click from any other id
        // falls through and does nothing.
        switch (view.getId()) {
            case R.id.img_topbar_back://返回键
                finish();
                break;
            case R.id.rl_mine_lxwm://联系我们的邮箱

                // The address is copied before the dialog opens, so it is already on the clipboard
                // when the user reads the prompt.
                copyText(mTvMineLxwmTxt);
                ToastUtils.showMeetDiaLog2(this, "邮箱已复制，请打开您的邮箱提出宝贵意见！");
                break;
            case R.id.rl_mine_hbgw:
                break;
            case R.id.rl_mine_wxgzh:
                // The account name is copied first. The app is launched only if its package is
                // found, because openWeChat starts an explicit component that cannot resolve
                // otherwise.
                copyText(mTvMineWxgzhTxt);
                ToastUtils.toast("公众号已复制，请在微信公众号中搜索！");
                if (isWeChatInstalled(this)) {
                    openWeChat();
                } else {
                    ToastUtils.toast("请先安装微信，才能使用该功能");
                }
                break;
            case R.id.rl_mine_kfdh://客服电话
                // The full label text is passed on; showCallDialog strips any prefix up to the
                // first colon.
                String tell = mTvMineKfdhTxt.getText().toString();
                showCallDialog(tell);
                break;
            case R.id.rl_mine_gnjs://功能介绍
                // Both web entries reuse WebGmH5Activity, passing the page address and bar title
                // as the url and title extras; the service statement loads a bundled asset page
                // instead of a remote one.
                startActivity(new Intent(MineAboutActivity.this, WebGmH5Activity.class)
                        .putExtra("url", "http://h5.meetapp.example/version.html")
                        .putExtra("title", "功能介绍"));
                break;
            case R.id.rl_mine_bbgx://版本更新说明
                checkUpdate();
                break;
            case R.id.tv_about_fwsm://服务声明
                startActivity(new Intent(MineAboutActivity.this, WebGmH5Activity.class)
                        .putExtra("url", "file:///android_asset/meetingProtocol.html")
                        .putExtra("title", "服务声明"));
                break;
        }
    }

    /**
     * 检查更新
     */
    //自更新
    public void checkUpdate() {
        // A null version code skips the request entirely, so the user gets no feedback in that
        // case.
        String code = Tools.getVersionCode(ctx);
        if (code != null) {
            HttpInfo info = HttpInfo.a()
                    .a("https://api.meetapp.example/api/app/version/history?platform=android")
                    .b(SystemUtils.getHeads())
                    .a();
            // The request is asynchronous and its result arrives in onResponse; nothing happens
            // unless info.d() holds and the body string is non-empty.
            OkHttpUtil.a(this).b(info,
                    new CallbackOk() {
                        @Override
                        public void onResponse(HttpInfo info) throws IOException {
                            if (info.d()) {
                                String json = info.h();
                                if (json != null && !"".equals(json)) {
                                    Logger.d("【自更新】JSON数据----" + json);
                                    // The body is parsed with fastjson; the Gson TypeToken is used
                                    // only to express the generic type BaseBodyBean<UpdateBase>.
                                    BaseBodyBean<UpdateBase> baseBean = JSON.parseObject(json, new TypeToken<BaseBodyBean<UpdateBase>>() {
                                    }.getType());
                                    if ("200".equals(baseBean.getHeadBaseBean().getCode())) {
                                        UpdateBase updateBase = baseBean.getBody().get(0);
                                        // A missing server code counts as 1. Both codes are parsed
                                        // as doubles, so a local 12 against a server 13 gives 12.0
                                        // < 13.0 and starts the updater. Equal or lower codes show
                                        // the already-latest toast, and a non-numeric code throws
                                        // NumberFormatException.
                                        String newCode = updateBase.getVersionCode() != null ? updateBase.getVersionCode() : "1";
                                        if (Double.parseDouble(code) < Double.parseDouble(newCode)) {
                                            new Thread(new UpdateRunnable()).start();
                                        } else {
                                            ToastUtils.toast("已是最新版本！");
                                        }
                                    } else {
                                        // Any head code other than 200 shows the server's message
                                        // instead.
                                        String msg = baseBean.getHeadBaseBean().getMsg();
                                        ToastUtils.toast(msg);
                                    }
                                }
                            }
                        }
                    }
            );
        }
    }

    /**
     * 复制文本
     *
     * @param textView
     */
    private void copyText(TextView textView) {
        // This is android.content.ClipboardManager, whose setText replaces the current clip with
        // the given view's text.
        ClipboardManager clipboardManager = (ClipboardManager) this
                .getSystemService(this.CLIPBOARD_SERVICE);
        clipboardManager.setText(textView.getText());
    }

    /**
     * 调起发送邮箱
     */
    private void sendEmail() {
        Intent data = new Intent(Intent.ACTION_SEND);
        data.setType("message/rfc822");
        data.putExtra(Intent.EXTRA_EMAIL, new String[]{mTvMineLxwmTxt.getText().toString()});
        data.putExtra(Intent.EXTRA_SUBJECT, "您的建议");
        data.putExtra(Intent.EXTRA_TEXT, "我们很希望能得到您的建议！！！");
        startActivity(Intent.createChooser(data, "Select email application."));
    }

    /**
     * Kept as a field so that the listeners in showCallDialog can dismiss it; each call replaces
     * it with a new dialog.
     */
    MyDialog dialog;

    /**
     * 显示拨打电话的对话框
     *
     * @param phone 电话号码
     */
    public void showCallDialog(final String phone) {
        dialog = new MyDialog(this, R.style.Add_dialog);
        dialog.setCanceledOnTouchOutside(true);
        // Takes everything after the first colon. With no colon, indexOf gives -1 and the whole
        // string is kept; for example "Tel:12345" becomes "12345".
        final String tell_number = phone.substring((phone.indexOf(":") + 1), phone.length());
        dialog.setInfo("标题", tell_number);
        dialog.setListenerYes(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dial URI uses the number shown in the dialog, without the colon prefix.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tell_number));
                // Without CALL_PHONE the dialog stays open and only a toast is shown; no
                // permission request is made here.
                if (ActivityCompat.checkSelfPermission(MineAboutActivity.this, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.toast("请先打开电话权限，才能呼叫哟");
                    return;
                } else {
                    startActivity(intent);
                    dialog.dismiss();
                }
            }
        });
        // The cancel button only dismisses the dialog; a touch outside it also cancels, because of
        // setCanceledOnTouchOutside above.
        dialog.setListenerNo(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void placeholder() {
    }

    /**
     * 判断是否安装了微信
     *
     * @return 已安装返回true
     */
    public static boolean isWeChatInstalled(Context context) {
        // Scans the installed packages for an exact package-name match and returns at the first
        // hit; a null or empty list gives false.
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packageName = packageInfos.get(i).packageName;
                if (packageName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 打开微信
     */
    private void openWeChat() {
        // Builds an explicit launcher intent for the app's main screen, with
        // FLAG_ACTIVITY_NEW_TASK so it opens in its own task. The caller here checks installation
        // first, because startActivity throws ActivityNotFoundException when the component does
        // not exist.
        Intent intent = new Intent();
        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cmp);
        startActivity(intent);
    }

    Handler handler = new Handler();

}
