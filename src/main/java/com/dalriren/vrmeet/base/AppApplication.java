/*
 * Application class built on MultiDexApplication that adds nothing to its onCreate.
 */
package com.dalriren.vrmeet.base;

import android.support.multidex.MultiDexApplication;

public class AppApplication extends MultiDexApplication{
	@Override
	public void onCreate() {
		super.onCreate();
	}
}
