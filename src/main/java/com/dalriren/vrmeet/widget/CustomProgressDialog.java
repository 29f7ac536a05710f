/*
 * Shows a progress dialog with a frame-by-frame loading animation and an optional caption. The
 * constructor keeps the caption and disables cancel on outside touch. onCreate then inflates the
 * layout, hides the caption when it is empty, and starts the page_loading animation.
 */
package com.dalriren.vrmeet.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalriren.vrmeet.R;

public class CustomProgressDialog extends ProgressDialog {

	private int mResid;
	AnimationDrawable mAnimation;
	private ImageView mImageView;
	private String val;
	private TextView mLoadingTv;

	public CustomProgressDialog(Context context, String loadValue) {
		super(context, R.style.myProgressDialog);
		this.val=loadValue;
		//设置动画为逐帧动画
		mResid = R.drawable.page_loading;
		setCanceledOnTouchOutside(false);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initData();
	}

	private void initData() {
		mImageView.setBackgroundResource(mResid);
		// The background is cast to AnimationDrawable, so page_loading must be an animation-list
		// drawable.
		mAnimation = (AnimationDrawable) mImageView.getBackground();
		// Starting through post defers start until the view is attached, because an
		// AnimationDrawable started during onCreate may not animate.
		mImageView.post(new Runnable() {
			@Override
			public void run() {
				mAnimation.start();
			}
		});
	}

	private void initView() {
		setContentView(R.layout.alert_progress_dialog);
		mImageView = (ImageView) findViewById(R.id.loadingIv);
		//加载框正下文
		mLoadingTv= (TextView) findViewById(R.id.loadContent);
		//根据val是否为空来显示或隐藏loadingTv
		if (TextUtils.isEmpty(val)){
			mLoadingTv.setVisibility(View.GONE);
		}else{
			mLoadingTv.setText(val);
			mLoadingTv.setVisibility(View.VISIBLE);
		}
	}
}
