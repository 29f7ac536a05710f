/*
 * Base FragmentActivity that locks screens to portrait and registers each instance on the default
 * EventBus. Every instance except MainActivity is also added to AppManagerUtil. Loaders build
 * NetOk or NetOkUtils requests that carry the bus, replies arrive as BaseBean events, and
 * onEventMainThread reacts to some header codes. onDestroy hands the activity to
 * AppManagerUtil.finishActivity, unregisters from the bus and closes the progress dialog.
 */
package com.dalriren.vrmeet.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.dalriren.vrmeet.activity.MainActivity;
import com.dalriren.vrmeet.bean.base.BaseBean;
import com.dalriren.vrmeet.utils.LoginOutDialogHelper;
import com.dalriren.vrmeet.utils.NetWorkStateUtils;
import com.dalriren.vrmeet.utils.ToastUtils;
import com.dalriren.vrmeet.utils.base.AppManagerUtil;
import com.dalriren.vrmeet.utils.http.NetOk;
import com.dalriren.vrmeet.utils.http.NetOkUtils;

import java.lang.reflect.Type;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BaseFragmentActivity extends FragmentActivity {
	/**
	 * Points at this instance from onCreate on, giving subclasses a typed context.
	 */
	public BaseFragmentActivity ctx;
	private EventBus eventBus;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ctx = this;
		eventBus = EventBus.getDefault();
		eventBus.register(this);
		// MainActivity is left out of AppManagerUtil's list, though onDestroy still passes it to
		// finishActivity.
		if (!(this instanceof MainActivity)) {
			AppManagerUtil.getInstance().addActivity(this);
		}
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	/**
	 * Only codes 13 and 200004 open LoginOutDialogHelper here, while the data bases also include
	 * 12; 10000 shows the header message as a toast.
	 */
	@Subscribe
	public void onEventMainThread(BaseBean result) {
		// 这些返回码弹出登出对话框
		if ("13".equals(result.getHeadBaseBean().getCode())
				|| "200004".equals(result.getHeadBaseBean().getCode())) {
			LoginOutDialogHelper.getInstance(
					((MyApplication) getApplication()).app_activity, result);
		} else if ("10000".equals(result.getHeadBaseBean().getCode())) {
			ToastUtils.toast(result.getHeadBaseBean().getMsg());
		}
	}

	@Override
	protected void onDestroy() {
		AppManagerUtil.getInstance().finishActivity(this);
		if (eventBus != null) {
			eventBus.unregister(this);
			eventBus = null;
		}
		hideProgress();
		super.onDestroy();
	}

	/**
	 * Null until the first showProgress, the only place it is created; hideProgress dismisses it
	 * but keeps it, so later calls reuse its first message.
	 */
	private ProgressDialog pd;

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
		if (pd == null) {
			pd = new ProgressDialog(this);
			pd.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,
									 KeyEvent event) {
					// Back dismisses by hand because setCancelable(false) blocks default
					// cancelling; returning false leaves the key unconsumed.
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
	 * 隐藏进度条
	 */
	public void hideProgress() {
		if (pd != null && pd.isShowing()) {
			pd.dismiss();
		}
	}

	public void loadData(Context context, int method, String url,
			Map<String, String> map, String appRequestTag, Class<? extends BaseBean> clazz) {
		// method 2 posts and anything else sends a GET; no connectivity check is made before the
		// request is built.
		if (method == 2) {
			new NetOk(context, url, map, clazz, appRequestTag, eventBus)
					.doPostAsync();
		} else {
			new NetOk(context, url, map, clazz, appRequestTag, eventBus)
					.doGetAsync();
		}
	}

	public void loadSimplyData(Context context, int method, String url,
			Map<String, String> map, String appRequestTag, Type type) {
		if (!NetWorkStateUtils.isNetWorkStateUtils(context)) {
			ToastUtils.toast("当前网络不可使用,请检查网络");
			return;
		}
		// Offline this shows a toast and returns before either branch runs.
		if (method == 2) {
			new NetOkUtils(context, url, map, type, appRequestTag, eventBus)
					.doPostAsync();
		} else {
			new NetOkUtils(context, url, map, type, appRequestTag, eventBus)
					.doGetAsync();
		}
	}
	
	public void loadSimplyData(Context context, String url,
							   String json, String appRequestTag, Type type) {
		if (!NetWorkStateUtils.isNetWorkStateUtils(context)) {
			ToastUtils.toast("当前网络不可使用,请检查网络");
			return;
		}
		// Always a POST with the JSON body; the reply is parsed by type.
		new NetOkUtils(context, url, json, type, appRequestTag, eventBus).doPostAsyncJson();

	}

}
