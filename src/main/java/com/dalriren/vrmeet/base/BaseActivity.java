package com.dalriren.vrmeet.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;

import com.dalriren.vrmeet.utils.base.AppManagerUtil;

/**
 * Activity base: keeps ctx, locks portrait and registers the screen with AppManagerUtil, as
 * BaseFragmentActivity does.
 */
public class BaseActivity extends FragmentActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
	public BaseActivity ctx;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before subclasses run their own onCreate code, which uses it right away.
		ctx = this;
		AppManagerUtil.getInstance().addActivity(this);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	@Override
	protected void onDestroy() {
		AppManagerUtil.getInstance().finishActivity(this);
		super.onDestroy();
	}
}
