/*
 * Shows a camera preview on a SurfaceView and passes each NV21 preview frame to onPreviewListener.
 * The constructor tries the front camera. The surface callbacks start the preview and stop it, and
 * startPreview configures a preview size near 1280x720 at the given fps. isPreviewOn makes
 * startPreview run only once until a stop or release clears it. releaseCamera clears the callback,
 * stops, releases and nulls the camera. switchCamera uses cameraPosition to toggle between the
 * first front and first back camera.
 */
package com.dalriren.vrmeet.widget;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.dalriren.vrmeet.utils.ToastUtils;

import java.util.List;

public class CameraView extends SurfaceView implements Camera.PreviewCallback, SurfaceHolder.Callback {

    private SurfaceHolder mHolder;
    private Camera mCamera;
    /**
     * True from startPreview's configuration until surfaceDestroyed or releaseCamera; while true,
     * startPreview does nothing.
     */
    private boolean isPreviewOn = false;
    /**
     * Requested preview frame rate, passed unchanged to setPreviewFrameRate.
     */
    private int fps;

    public interface onPreviewListener {
        public void OnPreviewListener(byte[] data, Camera camera);
    }

    /**
     * Called for every frame without a null check, so the listener passed to the constructor must
     * not be null.
     */
    onPreviewListener previewListener;

    public CameraView(Context context, int fps, onPreviewListener listener) {
        super(context);
        Log.w("camera", "camera view");
        mHolder = getHolder();
        mHolder.addCallback(this);
        mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        this.fps = fps;
        this.previewListener = listener;
        try {
            // If opening fails, mCamera stays null after the toast, and surfaceCreated then opens
            // the back camera.
            mCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
        } catch (Exception e) {
            ToastUtils.toast("摄像头被占用");
        }


    }

    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        if (mCamera != null) {
            startPreview();
        } else { // camera==null说明没有前置摄像头，这时使用后置
            mCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
            startPreview();
        }
    }

    public SurfaceHolder getSurfaceViewHolder() {
        return getHolder();
    }

    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
        // surfaceCreated has already set isPreviewOn, so a size change here does not reconfigure
        // the camera unless the preview was stopped in between.
        startPreview();
    }

    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // The camera is kept for surfaceCreated to restart the preview; stopPreview and
        // releaseCamera still release it.
        if (mCamera != null) {
            mCamera.stopPreview();
        }
        // Cleared so the next surfaceCreated runs the full configuration again on the camera that
        // was kept.
        isPreviewOn = false;

    }


    public void startPreview() {
        if (mCamera == null) {
            // Reached after stopPreview or releaseCamera nulled the camera; it always reopens the
            // front camera, not the last one used.
            mCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
        }
        if (!isPreviewOn) {
            Camera.Parameters parameters = mCamera.getParameters();
            //在这里设置预览大小
            Camera.Size size = findMatchingFrameSize(parameters);
            // The picture size is set to the same width and height as the chosen preview size.
            parameters.setPreviewSize(size.width, size.height);
            parameters.setPictureSize(size.width, size.height);
            parameters.setPreviewFrameRate(fps);
            parameters.setPreviewFormat(ImageFormat.NV21);
            mCamera.setParameters(parameters);
            //获取实际预览大小（有可能和设置的不一样）
            Camera.Size preSize = mCamera.getParameters().getPreviewSize();
            Log.e("Size", "+++++++" + preSize.width + " " + preSize.height);
            try {
                mCamera.setPreviewDisplay(getSurfaceViewHolder());
                mCamera.setPreviewCallback(this);
            } catch (Exception e) {

            }
            isPreviewOn = true;
            // 0 applies no rotation to the displayed preview.
            mCamera.setDisplayOrientation(0);
            mCamera.startPreview();
        }
    }


    /**
     * Releases the camera entirely, so a later startPreview reopens the front camera and
     * configures it from scratch.
     */
    public void stopPreview() {
        if (mCamera != null) {
            releaseCamera();
        }
    }

    private final Camera.Size findMatchingFrameSize(Camera.Parameters parameters) {
        // 从所有支持的预览尺寸中获取与指定宽高相等或最接近的尺寸
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        // Scores each size by |log(1280/w)| + |log(720/h)|, so being too large or too small by the
        // same ratio costs the same. For example, 1280x720 scores 0, 1920x1080 scores
        // 0.405+0.405=0.81, and 640x480 scores 0.693+0.405=1.10. A strict < keeps the first size
        // on ties.
        double minDiff = Double.MAX_VALUE;
        int targetWidth = 1280;
        int targetHeight = 720;
        Camera.Size bestSize = null;
        for (Camera.Size size : sizes) {
            double diff = Math.abs((Math.log(targetWidth / (double) size.width)))
                    + Math.abs(Math.log(targetHeight / (double) size.height));
            if (diff < minDiff) {
                minDiff = diff;
                bestSize = size;
            }
        }
        return bestSize;

    }

    public void onPreviewFrame(byte[] bytes, Camera camera) {
        previewListener.OnPreviewListener(bytes, camera);

    }

    // 切换前后摄像头
    private int cameraPosition = 0;//0代表前置摄像头，1代表后置摄像头

    public void switchCamera() {
        int cameraCount = 0;
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        cameraCount = Camera.getNumberOfCameras();//得到摄像头的个数

        // Opens the first camera facing the other way; if none exists, the loop ends with the
        // current camera untouched.
        for (int i = 0; i < cameraCount; i++) {
            Camera.getCameraInfo(i, cameraInfo);//得到每一个摄像头的信息
            if (cameraPosition == 1) {
                //现在是后置，变更为前置
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {//代表摄像头的方位，CAMERA_FACING_FRONT前置      CAMERA_FACING_BACK后置
                    // Releasing first clears isPreviewOn, so startPreview fully configures the
                    // newly opened camera.
                    releaseCamera();
                    mCamera = Camera.open(i);
                    startPreview();
                    cameraPosition = 0;
                    break;
                }
            } else {
                //现在是前置， 变更为后置
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {//代表摄像头的方位，CAMERA_FACING_FRONT前置      CAMERA_FACING_BACK后置
                    releaseCamera();
                    mCamera = Camera.open(i);
                    startPreview();
                    cameraPosition = 1;
                    break;
                }
            }

        }
    }


    //释放摄像头
    private void releaseCamera() {
        // The callback is removed before stopping and releasing, so no frame reaches the listener
        // for a released camera.
        if (mCamera != null) {
            isPreviewOn = false;
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }
}
