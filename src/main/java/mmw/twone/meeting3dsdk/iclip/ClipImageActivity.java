package mmw.twone.meeting3dsdk.iclip;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import mmw.twone.meeting3dsdk.Activity.ActivityPlayer;
import mmw.twone.meeting3dsdk.R;

/**
 * 图片剪裁: crops the middle of inputPath to aspectX:aspectY, scales it to aspectX x aspectY
 * pixels, writes it to outputPath/FileName and tells the 3D engine through
 * ActivityPlayer.nativeChoicePhoto(eventID).
 */
public class ClipImageActivity extends Activity implements View.OnClickListener {

	private static final String TAG = "twOneApplication";
	public static final int REQUEST_CLIP_IMAGE = 2;
	private static final int MAX_DECODE_SIDE = 2048;

	private int mAspectX, mAspectY, mEventId;
	private String mInputPath, mOutputPath, mFileName;
	private boolean mFromCamera;
	private Bitmap mClipped;

	public static Builder prepare() {
		return new Builder();
	}

	public static class Builder {
		private int aspectX, aspectY, eventID;
		private String inputPath, outputPath, fileName;
		private boolean fromCamera;

		public Builder aspectX(int aspectX) {
			this.aspectX = aspectX;
			return this;
		}

		public Builder aspectY(int aspectY) {
			this.aspectY = aspectY;
			return this;
		}

		public Builder inputPath(String inputPath) {
			this.inputPath = inputPath;
			return this;
		}

		public Builder outputPath(String outputPath) {
			this.outputPath = outputPath;
			return this;
		}

		public Builder FileName(String fileName) {
			this.fileName = fileName;
			return this;
		}

		public Builder FormCamera(boolean fromCamera) {
			this.fromCamera = fromCamera;
			return this;
		}

		public Builder eventID(int eventID) {
			this.eventID = eventID;
			return this;
		}

		public void startForResult(Activity activity) {
			Intent intent = new Intent(activity, ClipImageActivity.class);
			intent.putExtra("aspectX", aspectX);
			intent.putExtra("aspectY", aspectY);
			intent.putExtra("inputPath", inputPath);
			intent.putExtra("outputPath", outputPath);
			intent.putExtra("fileName", fileName);
			intent.putExtra("fromCamera", fromCamera);
			intent.putExtra("eventID", eventID);
			activity.startActivityForResult(intent, REQUEST_CLIP_IMAGE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_clip_image_3d);
		Intent intent = getIntent();
		mAspectX = intent.getIntExtra("aspectX", 0);
		mAspectY = intent.getIntExtra("aspectY", 0);
		mEventId = intent.getIntExtra("eventID", 0);
		mInputPath = intent.getStringExtra("inputPath");
		mOutputPath = intent.getStringExtra("outputPath");
		mFileName = intent.getStringExtra("fileName");
		mFromCamera = intent.getBooleanExtra("fromCamera", false);

		findViewById(R.id.clip_cancel).setOnClickListener(this);
		findViewById(R.id.clip_ok).setOnClickListener(this);

		mClipped = clip(mInputPath);
		if (mClipped == null) {
			Log.e(TAG, "ClipImageActivity: cannot read " + mInputPath);
			findViewById(R.id.clip_ok).setEnabled(false);
		} else {
			((ImageView) findViewById(R.id.clip_image)).setImageBitmap(mClipped);
		}
	}

	private Bitmap clip(String path) {
		if (path == null || !new File(path).isFile()) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		while (options.outWidth / sample > MAX_DECODE_SIDE || options.outHeight / sample > MAX_DECODE_SIDE) {
			sample *= 2;
		}
		options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		Bitmap source = BitmapFactory.decodeFile(path, options);
		if (source == null || source.getWidth() <= 0 || source.getHeight() <= 0) {
			return null;
		}
		int w = source.getWidth();
		int h = source.getHeight();
		if (mAspectX <= 0 || mAspectY <= 0) {
			return source;
		}
		// the largest centred rectangle with the aspect ratio aspectX:aspectY
		int cropW = w;
		int cropH = (int) ((long) w * mAspectY / mAspectX);
		if (cropH > h) {
			cropH = h;
			cropW = (int) ((long) h * mAspectX / mAspectY);
		}
		cropW = Math.max(1, cropW);
		cropH = Math.max(1, cropH);
		Bitmap cropped = Bitmap.createBitmap(source, (w - cropW) / 2, (h - cropH) / 2, cropW, cropH);
		return Bitmap.createScaledBitmap(cropped, mAspectX, mAspectY, true);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.clip_cancel) {
			setResult(RESULT_CANCELED);
			finish();
		} else if (id == R.id.clip_ok) {
			if (save()) {
				ActivityPlayer.nativeChoicePhoto(mEventId);
				if (mFromCamera) {
					// the raw capture was only the crop input
					new File(mInputPath).delete();
					if (CameraPreviewActivity.instance != null) {
						CameraPreviewActivity.instance.finish();
						CameraPreviewActivity.instance = null;
					}
				}
				setResult(RESULT_OK);
			} else {
				setResult(RESULT_CANCELED);
			}
			finish();
		}
	}

	private File outputFile() {
		return new File(mOutputPath, mFileName);
	}

	private boolean save() {
		File out = outputFile();
		File dir = out.getParentFile();
		if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
			Log.e(TAG, "ClipImageActivity: cannot create " + dir);
			return false;
		}
		Bitmap.CompressFormat format = mFileName.toLowerCase().endsWith(".png")
				? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
		FileOutputStream stream = null;
		try {
			stream = new FileOutputStream(out);
			boolean written = mClipped.compress(format, 90, stream);
			stream.flush();
			return written;
		} catch (Exception e) {
			Log.e(TAG, "ClipImageActivity: cannot write " + out + ": " + e.getMessage());
			return false;
		} finally {
			IOUtils.close(stream);
		}
	}
}
