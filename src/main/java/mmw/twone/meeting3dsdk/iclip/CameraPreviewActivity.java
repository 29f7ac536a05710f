/*
 * Full-screen camera screen that captures a photo and hands it on for cropping. onCreate reads the
 * target size, event id and a slash-separated file name from the launching intent, and builds a
 * directory under the app's external data folder. When onCameraStopped delivers the picture bytes,
 * a background task writes them to a temporary file. Once the write succeeds, ClipImageActivity is
 * started with that file, the aspect ratio, the output location and the event id.
 */
package mmw.twone.meeting3dsdk.iclip;

import android.app.Activity;
import android.app.ProgressDialog;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import java.io.FileOutputStream;

import mmw.twone.meeting3dsdk.Activity.ActivityPlayer;
import mmw.twone.meeting3dsdk.R;

/**
 * 相机预览界面
 *
 */

public class CameraPreviewActivity extends Activity implements View.OnClickListener, CameraPreviewView.OnCameraStatusListener {

    /**
     * Holds the most recently created activity; it is assigned in onCreate.
     */
    public static CameraPreviewActivity instance = null;

	private static final String TAG = "twOneApplication";
    private CameraPreviewView mCameraPreview;
    private ImageView takePicBtn;
    private ProgressDialog loadingDialog;
	private boolean flashOpen = false;
	private String sFileName;
	private String sFilePath;
	private int iWidth;
	private int iHeight;
	private int	iEventId;
    private String sFullName = null;

	private String sResultPath;
	private String sPathRoot = "/media/";
	private String sPackagePath;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_camera_preview_3d);

		instance = this;

		// The launching intent must carry extras, because getExtras() is dereferenced directly.
		iWidth = this.getIntent().getExtras().getInt("iWidth");
		iHeight = this.getIntent().getExtras().getInt("iHeight");
		iEventId = this.getIntent().getExtras().getInt("iEventId");

		// The name is split at its last '/': "photos/avatar" gives sFileName "avatar" and
		// sFilePath "photos". A name with no '/' makes substring(0, -1) throw.
		sFullName = getIntent().getStringExtra("sFileName");
		int iFileRoot = sFullName.lastIndexOf("/");
		sFileName = sFullName.substring(iFileRoot + 1);
		sFilePath = sFullName.substring(0, iFileRoot);
		// Requires ActivityPlayer.s_currentActivity to be set before this screen opens.
		sPackagePath = ActivityPlayer.s_currentActivity.getPackageName();
		// With package "com.x" and sFilePath "photos" this gives
		// "/mnt/sdcard/android/data/com.x/media/photos".
		sResultPath = "/mnt/sdcard/android/data/" + sPackagePath + sPathRoot + sFilePath;

        instance = this;
		initView();
    }

    private void initView() {
        mCameraPreview = (CameraPreviewView) findViewById(R.id.camera_preview);
		Log.d(TAG, "CameraPreviewActivity.mCameraPreview:  " + (mCameraPreview != null ? "true" : "false"));
        mCameraPreview.setOnCameraStatusListener(this);
        mCameraPreview.setOnClickListener(this);
        takePicBtn = (ImageView) findViewById(R.id.take_picture);
        takePicBtn.setOnClickListener(this);
        findViewById(R.id.camera_switch).setOnClickListener(this);
		findViewById(R.id.camera_back).setOnClickListener(this);
		// The preview always starts on the front camera.
		mCameraPreview.setCameraFront(true);
    }

	@Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.camera_back) {
			finish();
        } else if (id == R.id.camera_preview) {
            // tapping the preview itself does nothing
        } else if (id == R.id.camera_switch) {
            // Toggles the camera by reading the view's current flag and setting its opposite.
            boolean isCameraFront = mCameraPreview.isCameraFront;
            mCameraPreview.setCameraFront(!isCameraFront);
        } else if (id == R.id.take_picture) {
            if (mCameraPreview != null) {
                // The captured bytes arrive through onCameraStopped, the listener method this
                // activity implements.
                mCameraPreview.takePicture();
            }
        }
    }

    @Override
    public void onAutoFocus(boolean success) {
    }
    @Override
    public void onCameraStopped(byte[] data) {
        // Runs the file write on an AsyncTask worker instead of the UI thread.
        new SaveBitmapTask().execute(data);
    }

    /**
     * Creates the non-cancelable dialog once, then reuses it by updating its message and showing
     * it again.
     */
    private void showLoadingDialog(String msg) {
        if (loadingDialog == null) {
            loadingDialog = ProgressDialog.show(this,null, msg, true, false);
            loadingDialog.setCanceledOnTouchOutside(false);
        } else {
            loadingDialog.setMessage(msg);
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }
    }

    /**
     * hide() rather than dismiss() keeps the dialog for reuse by showLoadingDialog.
     */
    private void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.hide();
        }
    }

    class SaveBitmapTask extends AsyncTask<byte[], String, String> {

        @Override
        protected String doInBackground(byte[]... params) {
            // Returns without writing anything when no byte array is passed.
            if(params==null || params.length==0){
                return null;
            }
            byte[] bytes = params[0];
            onTakePhoto(bytes);
            return null;
        }
    }

    /**
     * Runs on the background thread and writes the raw camera bytes before the crop screen is
     * launched.
     */
    private void onTakePhoto(byte[] bytes) {
        FileOutputStream outStream =null;
		// The three parts are joined with no separator added, so the temporary file is the
		// directory string, then the file name, then "_".
		String input = sResultPath + sFileName + "_";
		String out = sResultPath;
		String fileName = sFileName;

        try {
            // If the file cannot be opened or written, the exception is caught and printed and the
            // crop screen is never started.
            outStream = new FileOutputStream(input);
            outStream.write(bytes);
            outStream.flush();
			// This is reached only after the bytes have been written and flushed, so
			// ClipImageActivity always finds a complete input file.
			ClipImageActivity.prepare()
					.aspectX(iWidth)
					.aspectY(iHeight)
					.inputPath(input)
					.outputPath(out)
					.FileName(fileName)
					.FormCamera(true)
					.eventID(iEventId)
					.startForResult(CameraPreviewActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on both success and failure; outStream is still null if the constructor threw.
            IOUtils.close(outStream);
        }
    }

	/**
	 * Asks the system media scanner to index the given file path.
	 */
	private void refreshMediaStore(String path) {
		MediaScannerConnection.scanFile(this, new String[] { path }, null, null);
	}
}
