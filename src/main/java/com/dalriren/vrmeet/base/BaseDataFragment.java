/*
 * Fragment counterpart of the data activity base. It registers on the default EventBus, keeps a
 * progress dialog tied to the host activity, and offers loaders that build NetOk, NetOkUtils or
 * NetJsonOk requests carrying that bus. Replies posted as BaseBean events reach onEventMainThread,
 * which handles some header codes, while subclasses subscribe for their own results. onCreate
 * depends on BaseFragment.onCreate having set mActivity first, and onDestroy unregisters the bus
 * and dismisses the dialog.
 */
package com.dalriren.vrmeet.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

import com.dalriren.vrmeet.bean.base.BaseBean;
import com.dalriren.vrmeet.utils.LoginOutDialogHelper;
import com.dalriren.vrmeet.utils.NetWorkStateUtils;
import com.dalriren.vrmeet.utils.ToastUtils;
import com.dalriren.vrmeet.utils.Tools;
import com.dalriren.vrmeet.utils.http.NetJsonOk;
import com.dalriren.vrmeet.utils.http.NetOk;
import com.dalriren.vrmeet.utils.http.NetOkUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BaseDataFragment extends BaseFragment {

    private EventBus eventBus;
    /**
     * Set from Tools.initDialog in onCreate; hideProgress sets it to null after dismissing, so the
     * next showProgress builds a fresh dialog.
     */
    public ProgressDialog pd;

    public BaseDataFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run first, because BaseFragment.onCreate sets mActivity, which initDialog below
        // uses as its context.
        super.onCreate(savedInstanceState);
        pd = Tools.initDialog(mActivity, null);
        eventBus = EventBus.getDefault();
        // From here the fragment receives every BaseBean posted on the default bus, not only
        // replies to its own requests.
        eventBus.register(this);
    }

    /**
     * Codes 13, 12 and 200004 open LoginOutDialogHelper with app_activity, 10000 shows the header
     * message as a toast, and other codes are ignored. With no threadMode given, EventBus runs
     * this on the posting thread.
     */
    @Subscribe
    public void onEventMainThread(BaseBean result) {
        // 这些返回码弹出登出对话框
        if ("13".equals(result.getHeadBaseBean().getCode())
                || "12".equals(result.getHeadBaseBean().getCode())
                || "200004".equals(result.getHeadBaseBean().getCode())) {
            // getActivity() returns null once the fragment is detached, and the Application must
            // be a MyApplication for the cast to succeed.
            LoginOutDialogHelper
                    .getInstance(
                            ((MyApplication) getActivity().getApplication()).app_activity,
                            result);
        } else if ("10000".equals(result.getHeadBaseBean().getCode())) {
            ToastUtils.toast(result.getHeadBaseBean().getMsg());
        }
    }

    @Override
    public void onDestroy() {
        // Clearing the field means a repeated onDestroy skips unregistering.
        if (eventBus != null) {
            eventBus.unregister(this);
            eventBus = null;
        }
        hideProgress();
        super.onDestroy();
    }

    /**
     * 隐藏进度条
     */
    public void hideProgress() {
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
            // Dropping the dismissed dialog lets the next showProgress create one with its new
            // message. A dialog that is not showing is kept, such as one left by onCreate.
            pd = null;
        }
    }

    /**
     * 显示进度（默认：加载中...）
     */
    public void showProgress() {
        showProgress("加载中...");
    }

    /**
     * 显示进度（自定义文字提示）
     */
    public void showProgress(String content) {
        // The message is set only on a dialog created here; if onCreate left a dialog in pd,
        // content is ignored and that dialog's own message stays.
        if (pd == null) {
            pd = new ProgressDialog(mActivity);
            pd.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    // Back dismisses by hand because setCancelable(false) blocks the default
                    // cancel. pd stays set, so the next showProgress shows this dialog again with
                    // its old message, and returning false leaves the key unconsumed.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // 点击后退按钮，关闭进度条
                        dialog.dismiss();
                    }
                    return false;
                }
            });
            pd.setMessage(content);
            pd.setCancelable(false);
        }
        pd.show();
    }

    /**
     * method 2 posts the form map and any other value sends a GET; offline it shows a toast and
     * sends nothing.
     */
    public void loadData(Context context, int method, String url,
                         Map<String, String> map, String appRequestTag, Class<? extends BaseBean> clazz) {
        if (!NetWorkStateUtils.isNetWorkStateUtils(context)) {
            ToastUtils.toast("当前网络不可使用,请检查网络");
            return;
        }
        if (method == 2) {
            new NetOk(context, url, map, clazz, appRequestTag, eventBus)
                    .doPostAsync();
        } else {
            new NetOk(context, url, map, clazz, appRequestTag, eventBus)
                    .doGetAsync();
        }
    }

    /**
     * Same choice as loadData, but the reply type is given as a reflective Type rather than a
     * BaseBean subclass.
     */
    public void loadSimplyData(Context context, int method, String url,
                               Map<String, String> map, String appRequestTag, Type type) {
        if (!NetWorkStateUtils.isNetWorkStateUtils(context)) {
            ToastUtils.toast("当前网络不可使用,请检查网络");
            return;
        }
        if (method == 2) {
            new NetOkUtils(context, url, map, type, appRequestTag, eventBus)
                    .doPostAsync();
        } else {
            new NetOkUtils(context, url, map, type, appRequestTag, eventBus)
                    .doGetAsync();
        }
    }

    public void loadSimplyData(Context context, int method, String url,
                               Map<String, String> map, File file, String appRequestTag, Type type) {
        if (!NetWorkStateUtils.isNetWorkStateUtils(context)) {
            ToastUtils.toast("当前网络不可使用,请检查网络");
            return;
        }

        // Always a POST with the file attached through doPostAsyncFile; method is ignored.
        new NetOkUtils(context, url, map, type, appRequestTag, eventBus, file).doPostAsyncFile();

    }

    /**
     * json形式的网络请求
     */
    public void loadData(Context context, int method, String url,
                         String json, String appRequestTag, Class<? extends BaseBean> clazz) {
        if (!NetWorkStateUtils.isNetWorkStateUtils(context)) {
            ToastUtils.toast("当前网络不可使用,请检查网络");
            return;
        }
        // Only method 2 posts the JSON body through NetJsonOk; any other value returns without a
        // request.
        if (method == 2) {
            new NetJsonOk(context, url, json, clazz, appRequestTag, eventBus)
                    .doPostAsync();
        }
    }

    /**
     * json形式的网络请求
     */
    public void loadSimplyData(Context context, String url,
                               String json, String appRequestTag, Type type) {
        if (!NetWorkStateUtils.isNetWorkStateUtils(context)) {
            ToastUtils.toast("当前网络不可使用,请检查网络");
            return;
        }
        // Posts the JSON body through NetOkUtils with the reply typed by type; this JSON loader
        // takes no method argument.
        new NetOkUtils(context, url, json, type, appRequestTag, eventBus).doPostAsyncJson();

    }

}
