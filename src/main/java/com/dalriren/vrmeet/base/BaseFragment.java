/*
 * Fragment base that stores its host activity in onCreate and hands it to
 * AppManagerUtil.addActivity.
 */
package com.dalriren.vrmeet.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalriren.vrmeet.utils.base.AppManagerUtil;

public class BaseFragment extends Fragment {

	public Activity mActivity;

	public BaseFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// BaseDataFragment uses this field as its dialog context.
		mActivity = getActivity();
		AppManagerUtil.getInstance().addActivity(mActivity);
	}
}
