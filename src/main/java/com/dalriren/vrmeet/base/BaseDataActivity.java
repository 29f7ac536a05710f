/*
 * Base activity that ties network loading to the default EventBus and reacts to some result codes.
 * onCreate registers the activity on the bus and prepares a progress dialog. Each loader builds a
 * NetOk, NetOkUtils or NetJsonOk request that carries that bus, and replies come back as BaseBean
 * events to onEventMainThread or to subscribers in subclasses. Loaders must run between onCreate
 * and onDestroy, because onDestroy unregisters and clears the bus and dismisses the dialog.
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

public class BaseDataActivity extends BaseActivity {
	/**
	 * Set in onCreate and cleared in onDestroy; each loader hands it to the request object it
	 * builds.
	 */
	private EventBus eventBus;
	/**
	 * Starts as whatever Tools.initDialog returns; showProgress builds its own dialog only if this
	 * is null.
	 */
	public ProgressDialog pd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pd = Tools.initDialog(ctx, null);
		eventBus = EventBus.getDefault();
		// From here the activity receives every BaseBean posted on the default bus, not only
		// replies to its own requests.
		eventBus.register(this);
	}

	/**
	 * Erasure makes the parameter BaseBean, so any BaseBean event reaches this method, and with no
	 * threadMode EventBus calls it on the posting thread. Codes 13, 12 and 200004 go to
	 * LoginOutDialogHelper with app_activity, 10000 shows the header message as a toast, and any
	 * other code is ignored here.
	 */
	@Subscribe
	public <T extends BaseBean> void onEventMainThread(T result) {
		// 这些返回码弹出登出对话框
		if ("13".equals(result.getHeadBaseBean().getCode())
				|| "12".equals(result.getHeadBaseBean().getCode())
				|| "200004".equals(result.getHeadBaseBean().getCode())) {
			// Throws ClassCastException unless the Application object is a MyApplication.
			LoginOutDialogHelper.getInstance(
					((MyApplication) getApplication()).app_activity, result);
		} else if ("10000".equals(result.getHeadBaseBean().getCode())) {
			ToastUtils.toast(result.getHeadBaseBean().getMsg());
		}
	}

	@Override
	protected void onDestroy() {
		// The null check and the reset mean a second pass through onDestroy skips unregistering.
		if (eventBus != null) {
			eventBus.unregister(this);
			eventBus = null;
		}
		// Dismissed before super.onDestroy so that a showing dialog does not outlive its window.
		hideProgress();
		super.onDestroy();

	}

	/**
	 * 隐藏进度条
	 */
	public void hideProgress() {
		if (pd != null && pd.isShowing()) {
			pd.dismiss();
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
		// The message and key listener are set only when this call creates the dialog, so
		// showProgress("A") followed by showProgress("B") shows A both times, since pd is never
		// reset to null.
		if (pd == null) {
			pd = new ProgressDialog(this);
			pd.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,
						KeyEvent event) {
					// Back closes the dialog by hand because setCancelable(false) below stops it
					// from cancelling itself.
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						// 点击后退按钮，关闭进度条
						dialog.dismiss();
					}
					// Returning false leaves the key event unconsumed, so default handling still
					// runs.
					return false;
				}
			});
			pd.setMessage(content);
			pd.setCancelable(false);
		}
		pd.show();
	}

	/**
	 * method 2 sends a POST and every other value sends a GET; for example, method 0 goes to
	 * doGetAsync. With no connection it shows a toast and builds no request.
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
	 * Makes the same POST-or-GET choice, but the reply is typed by a reflective Type instead of a
	 * BaseBean class, and no connectivity check is made first.
	 */
	public void loadSimplyData(Context context, int method, String url,
							   Map<String, String> map, String appRequestTag, Type type) {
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
		// Always a POST with the file attached through doPostAsyncFile; method is not read.
		new NetOkUtils(context, url, map, type, appRequestTag, eventBus, file)
				.doPostAsyncFile();
	}

	/**
	 * json形式的网络请求
	 * @param context       上下文
	 * @param url           string之url
	 * @param json          json
	 * @param appRequestTag 请求标志
	 * @param type          类型Type
	 */
	public void loadSimplyData(Context context, String url,
							   String json, String appRequestTag, Type type) {
		if (!NetWorkStateUtils.isNetWorkStateUtils(context)) {
			ToastUtils.toast("当前网络不可使用,请检查网络");
			return;
		}
		new NetOkUtils(context, url, json, type, appRequestTag, eventBus).doPostAsyncJson();
	}

	public void loadData(Context context, int method, String url,
                         String json, String appRequestTag, Class<? extends BaseBean> clazz) {
        if (!NetWorkStateUtils.isNetWorkStateUtils(context)) {
            ToastUtils.toast("当前网络不可使用,请检查网络");
            return;
        }
        // Only method 2 posts the JSON body; any other value returns without building a request.
        if (method == 2) {
            new NetJsonOk(context, url, json, clazz, appRequestTag, eventBus)
                    .doPostAsync();
        }
    }
}
