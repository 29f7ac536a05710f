package mmw.twone.meeting3dsdk.Activity;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.view.View;

public class HoneycombSupport implements IHoneycombSupport {
	/**
	 * One shared texture serves every camera, and it is created when the class loads.
	 */
	private static final SurfaceTexture DUMMY_TEXTURE = new SurfaceTexture(-1);
	volatile boolean mLowProfile;

	public void preserveEGLContextOnPause(GLSurfaceView view,
			boolean preserveOnPause) {
		view.setPreserveEGLContextOnPause(preserveOnPause);
	}

	/**
	 * Applying Preview Texture.
	 * 
	 * <p>
	 * Sets a dummy SurfaceTexture as the camera preview target.
	 */
	public boolean setCameraPreviewTexture(Camera camera) {
		// Any failure from the camera is reported as false rather than thrown.
		try {
			camera.setPreviewTexture(DUMMY_TEXTURE);
		} catch (Exception e) {
			return false;
		}

		return true;
	}

	/**
	 * Setting System UI Visibility.
	 * <p>
	 * Sets or clears View.SYSTEM_UI_FLAG_LOW_PROFILE and remembers the state.
	 */
	public void setSystemUiHidden(final View v, final boolean hide) {
		// The remembered state is set before the flags change, so later re-applies use the newest
		// request.
		mLowProfile = hide;
		int visibility = v.getSystemUiVisibility();

		if (hide) {
			visibility |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
		} else {
			// Only the low-profile bit is cleared; other system UI flags stay as they were.
			visibility &= ~View.SYSTEM_UI_FLAG_LOW_PROFILE;
		}

		v.setSystemUiVisibility(visibility);
	}

	public boolean getSystemUiHidden() {
		return mLowProfile;
	}

	public void preserveSystemUiHiddenStatus(final View v) {
		v.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
			// The system can drop low profile by itself, so the stored state is applied again
			// after 1000 ms.
			public void onSystemUiVisibilityChange(int visibility) {
				// re-apply the stored status a bit later.
				applySystemUiHiddenStatus(v, 1000);
			}
		});
	}

	public void reApplySystemUiHiddenStatus(final View v) {
		// clear the flag now, then re-apply the hidden status after a delay.
		if (mLowProfile) {
			setSystemUiHidden(v, false);
			// setSystemUiHidden(false) cleared the stored state, so it is put back before the
			// delayed re-apply reads it.
			mLowProfile = true;
			applySystemUiHiddenStatus(v, 500);
		}
	}

	/**
	 * Without a Handler (view not attached) the state is applied at once and the delay is ignored.
	 */
	final void applySystemUiHiddenStatus(final View v, int delay) {
		Handler h = v.getHandler();
		if (h == null) {
			setSystemUiHidden(v, mLowProfile);
		} else {
			h.postDelayed(new Runnable() {
				public void run() {
					setSystemUiHidden(v, mLowProfile);
				}
			}, delay);
		}
	}
}
