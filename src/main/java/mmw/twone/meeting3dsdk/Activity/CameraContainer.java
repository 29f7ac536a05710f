package mmw.twone.meeting3dsdk.Activity;

import android.hardware.Camera;
import android.os.Build;
import android.view.SurfaceHolder;
import android.view.View;

import java.util.List;

/**
 * One camera opened for the native side: picks the preview size closest to the requested one
 * and hands every preview frame to a FrameCallback.
 */
class CameraContainer implements Camera.PreviewCallback {

	static final boolean HONEYCOMB_SUPPORT = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	static final IHoneycombSupport HONEYCOMB = HONEYCOMB_SUPPORT ? new HoneycombSupport() : null;

	interface FrameCallback {
		void onCameraFrame(CameraContainer camera, byte[] data);
	}

	private final int mCameraId;
	private final int mGlesVersion;
	private final int mWidth;
	private final int mHeight;
	private Camera mCamera;
	private Camera.Size mResolution;
	private FrameCallback mCallback;
	private HiddenSurface mHiddenSurface;

	CameraContainer(int cameraId, int glesVersion, int width, int height) {
		mCameraId = cameraId;
		mGlesVersion = glesVersion;
		mWidth = width;
		mHeight = height;
	}

	int getId() {
		return mCameraId;
	}

	Camera.Size getResolution() {
		return mResolution;
	}

	void start(View host, FrameCallback callback) {
		mCallback = callback;
		mCamera = Camera.open(mCameraId);
		Camera.Parameters parameters = mCamera.getParameters();
		Camera.Size size = closestSize(parameters.getSupportedPreviewSizes());
		if (size != null) {
			parameters.setPreviewSize(size.width, size.height);
		}
		mCamera.setParameters(parameters);
		mResolution = mCamera.getParameters().getPreviewSize();

		int bufferSize = mResolution.width * mResolution.height * 3 / 2;
		mCamera.addCallbackBuffer(new byte[bufferSize]);
		mCamera.addCallbackBuffer(new byte[bufferSize]);
		mCamera.setPreviewCallbackWithBuffer(this);

		// A preview needs a target: a dummy texture where the platform has it, else a hidden surface.
		if (HONEYCOMB_SUPPORT && HONEYCOMB.setCameraPreviewTexture(mCamera)) {
			mCamera.startPreview();
		} else {
			mHiddenSurface = new HiddenSurface(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS) {
				@Override
				public void surfaceCreated(SurfaceHolder holder) {
					synchronized (CameraContainer.this) {
						if (mCamera == null) {
							return;
						}
						try {
							mCamera.setPreviewDisplay(holder);
							mCamera.startPreview();
						} catch (Exception e) {
							android.util.Log.e("Activity", "Unable to start camera preview: " + e.getMessage());
						}
					}
				}
			};
			mHiddenSurface.create();
		}
	}

	private Camera.Size closestSize(List<Camera.Size> sizes) {
		Camera.Size best = null;
		long bestDiff = Long.MAX_VALUE;
		if (sizes == null) {
			return null;
		}
		for (Camera.Size size : sizes) {
			long diff = Math.abs((long) size.width * size.height - (long) mWidth * mHeight)
					+ Math.abs(size.width - mWidth) + Math.abs(size.height - mHeight);
			if (diff < bestDiff) {
				bestDiff = diff;
				best = size;
			}
		}
		return best;
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		FrameCallback callback = mCallback;
		if (callback != null && data != null) {
			callback.onCameraFrame(this, data);
		}
		if (data != null) {
			camera.addCallbackBuffer(data);
		}
	}

	synchronized void release() {
		if (mHiddenSurface != null) {
			mHiddenSurface.destroy();
			mHiddenSurface = null;
		}
		if (mCamera != null) {
			mCamera.setPreviewCallbackWithBuffer(null);
			mCamera.stopPreview();
			mCamera.release();
			mCamera = null;
		}
		mCallback = null;
	}
}
