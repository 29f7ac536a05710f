package mmw.twone.meeting3dsdk.iclip;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.List;

/**
 * 相机预览: shows the front or back camera and takes a JPEG picture.
 */
public class CameraPreviewView extends SurfaceView implements SurfaceHolder.Callback {

	private static final String TAG = "twOneApplication";

	public interface OnCameraStatusListener {
		void onAutoFocus(boolean success);

		void onCameraStopped(byte[] data);
	}

	public boolean isCameraFront = false;
	private Camera mCamera;
	private boolean mSurfaceReady = false;
	private boolean mTaking = false;
	private OnCameraStatusListener mListener;

	public CameraPreviewView(Context context) {
		this(context, null);
	}

	public CameraPreviewView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getHolder().addCallback(this);
	}

	public void setOnCameraStatusListener(OnCameraStatusListener listener) {
		mListener = listener;
	}

	/**
	 * Opens the front (true) or back camera, falling back to any camera when that side is missing.
	 */
	public void setCameraFront(boolean front) {
		releaseCamera();
		int facing = front ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
		int count = Camera.getNumberOfCameras();
		int id = -1;
		Camera.CameraInfo info = new Camera.CameraInfo();
		for (int i = 0; i < count; i++) {
			Camera.getCameraInfo(i, info);
			if (info.facing == facing) {
				id = i;
				break;
			}
		}
		if (id == -1 && count > 0) {
			id = 0;
			Camera.getCameraInfo(0, info);
		}
		if (id == -1) {
			Log.e(TAG, "CameraPreviewView: no camera");
			return;
		}
		try {
			mCamera = Camera.open(id);
		} catch (Exception e) {
			Log.e(TAG, "CameraPreviewView: open failed " + e.getMessage());
			mCamera = null;
			return;
		}
		isCameraFront = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
		if (mSurfaceReady) {
			startPreview(getHolder());
		}
	}

	public void takePicture() {
		if (mCamera == null || mTaking) {
			return;
		}
		mTaking = true;
		List<String> modes = mCamera.getParameters().getSupportedFocusModes();
		if (modes != null && modes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
			mCamera.autoFocus(new Camera.AutoFocusCallback() {
				@Override
				public void onAutoFocus(boolean success, Camera camera) {
					if (mListener != null) {
						mListener.onAutoFocus(success);
					}
					shoot();
				}
			});
		} else {
			shoot();
		}
	}

	private void shoot() {
		if (mCamera == null) {
			mTaking = false;
			return;
		}
		mCamera.takePicture(null, null, new Camera.PictureCallback() {
			@Override
			public void onPictureTaken(byte[] data, Camera camera) {
				mTaking = false;
				// takePicture stops the preview
				camera.stopPreview();
				if (mListener != null) {
					mListener.onCameraStopped(data);
				}
			}
		});
	}

	private void startPreview(SurfaceHolder holder) {
		if (mCamera == null) {
			return;
		}
		try {
			mCamera.setPreviewDisplay(holder);
			mCamera.setDisplayOrientation(90);
			mCamera.startPreview();
		} catch (Exception e) {
			Log.e(TAG, "CameraPreviewView: preview failed " + e.getMessage());
		}
	}

	private void releaseCamera() {
		if (mCamera != null) {
			mCamera.stopPreview();
			mCamera.release();
			mCamera = null;
		}
		mTaking = false;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		mSurfaceReady = true;
		if (mCamera == null) {
			// released when the surface went away: open the same side again
			setCameraFront(isCameraFront);
		} else {
			startPreview(holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		mSurfaceReady = false;
		releaseCamera();
	}
}
