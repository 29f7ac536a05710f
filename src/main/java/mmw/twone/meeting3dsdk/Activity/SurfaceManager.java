/*
 * Keeps a FrameLayout holding at most one GL view plus a set of hidden surfaces that sit in the
 * container only while a GL view is attached. A paused view stays in the container and is shown
 * only while no GL view is attached. The constructor publishes the newest instance through the
 * static field.
 */
package mmw.twone.meeting3dsdk.Activity;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

class SurfaceManager {

	private final FrameLayout mContainer;
	private View mPausedView, mGlView;
	private Set<View> mHiddenSurfaces = new HashSet<View>();
	public static SurfaceManager SURFACE_MANAGER;

	SurfaceManager(FrameLayout container) {
		mContainer = container;
		SURFACE_MANAGER = this;
	}

	public Context getContext() {
		return mContainer.getContext();
	}

	/**
	 * Added hidden here; it turns visible only after detachGLView removes the current GL view.
	 */
	public void setPausedView(View glView) {
		mPausedView = glView;
		mPausedView.setVisibility(View.INVISIBLE);
		mContainer.addView(mPausedView);
	}

	/**
	 * Without a GL view the surface is only remembered, and attachGLView adds it later.
	 */
	public void addHidden(View glView) {
		mHiddenSurfaces.add(glView);
		if (mGlView != null) {
			attachHidden(glView);
		}
	}

	public void removeHidden(View glView) {
		mHiddenSurfaces.remove(glView);
		if (mGlView != null) {
			detachHidden(glView);
		}
	}

	/**
	 * Passing the already attached view does nothing, so the hidden surfaces are never added
	 * twice.
	 */
	public void attachGLView(View glView) {
		if (mGlView != glView) {
			mGlView = glView;
			mContainer.addView(mGlView);
			for (View view : mHiddenSurfaces) {
				attachHidden(view);
			}
			if (mPausedView != null) {
				mPausedView.setVisibility(View.INVISIBLE);
			}
		}
	}

	public void detachGLView(View glView) {
		if (mGlView == glView) {
			for (View view : mHiddenSurfaces) {
				detachHidden(view);
			}
			mContainer.removeView(glView);
			mGlView = null;
			if (mPausedView != null) {
				mPausedView.setVisibility(View.VISIBLE);
			}
		}
	}

	private void attachHidden(View subView) {
		// Index getChildCount appends the view as the last child, which puts it above the GL view.
		mContainer.addView(subView, mContainer.getChildCount());
	}

	private void detachHidden(View subView) {
		mContainer.removeView(subView);
		mContainer.requestLayout();
	}

}
