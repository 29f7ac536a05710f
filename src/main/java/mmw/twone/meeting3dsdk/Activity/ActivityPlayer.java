/*
 * Embeds a native 3D engine in a FrameLayout by creating a SurfaceView and forwarding its surface
 * lifecycle, touch, key and soft-keyboard events to native methods. Almost every native call is
 * wrapped in a Runnable and placed on a concurrent queue. A dedicated thread drains that queue and
 * calls nativeRun in a loop while the player is resumed. resume() and windowFocusChanged() start
 * that loop only once the view is both resumed and focused. pause() blocks until the native pause
 * or teardown has run, and quit() stops the thread and unregisters the battery receiver. The
 * remaining methods post dialogs, activity launches, camera setup, soft-input changes and storage
 * or battery queries to the UI thread.
 */
package mmw.twone.meeting3dsdk.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Process;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import mmw.twone.meeting3dsdk.Notify.Client2App;
import mmw.twone.meeting3dsdk.iclip.CameraPreviewActivity;
import mmw.twone.meeting3dsdk.iclip.PhotoActivity;
import mmw.twone.meeting3dsdk.tool.BatteryReceiver;
import mmw.twone.meeting3dsdk.tool.Tool;

/**
 * The enclosing context must be an Activity, because the constructor casts it and UI work is
 * posted through Activity.runOnUiThread.
 */
@SuppressLint("Wakelock")
public class ActivityPlayer extends FrameLayout implements
		CameraContainer.FrameCallback, BatteryReceiver.BRInteraction{

	private static final String TAG = "twOneApplication";

	/**
	 * Holds the Activity of the most recently constructed player; it is used to register the
	 * battery receiver, start activities and read the requested orientation.
	 */
	public static Activity s_currentActivity = null;

	private static final String[] STREAM_NAMES = { "SD", "HD" };

	private static final String KEY_VIDEO_INFO = "key_video_info";

	private static boolean mEnableAudio = true;
	/**
	 * Work for the native side, filled from any thread and drained only by m_MainThread in
	 * executeMainThreadJobs, so jobs queued while paused wait until the loop resumes.
	 */
	private final ConcurrentLinkedQueue<Runnable> m_Events = new ConcurrentLinkedQueue<Runnable>();

	/**
	 * Created here but not started until the end of the constructor, after the native setup calls
	 * have run on the constructing thread.
	 */
	private MainThread m_MainThread = new MainThread();

	private final SurfaceManager mSurfaceManager;

	private final NativeActivitySupport mNativeActivitySupport;
	private List<CameraContainer> mCameras = new ArrayList<CameraContainer>();

	private BatteryReceiver dianLiangBR;

	private PowerManager.WakeLock mVideoWakeLock;

	private SensorManager mSensorMgr;

	private WindowManager mWindowMgr;

	private String filepath;

	private String filename;

	public ProgressDialog m_ProgressDialog;

	private static final int PHOTO_PICKED_WITH_DATA = 3021;
	private static final int CAMERA_WITH_DATA = 3023;
	private static final int RESULT_REQUEST_CODE = 2;

	private File pathf;

	private File sdcardTempFile;

	String mpathPackage, mpathdata = "/media/";

	String mpath;// 保存路径

	private int electricity;// 电量

	ContextWrapper mContext;

	private Tool mtool;

	boolean mShowingHiddenInput = false; // 是否显示键盘

	private boolean mQuitting = false;

	SurfaceView mNativeContentView; // OpenGL画面

	private int miEventId;

	private int miWidth, miHeight;

	boolean mInputViewEvent = false; // 是否监听Input事件

	private boolean mHasFocus = false;

	/**
	 * True between checkResumePlayer starting the loop and pause stopping it; it guards against
	 * double resume and double pause.
	 */
	private boolean mIsRunning = false;

	/**
	 * Starts true, so the loop cannot run before resume() is called, even if window focus arrives
	 * first.
	 */
	private boolean mPaused = true;

	private Meeting3DEventListener mMeeting3DEventListener;

	public ActivityPlayer(final ContextWrapper context) {
		super(context);

		Log.d(TAG, "Ctor Start !");

		// Throws ClassCastException if the context is not an Activity; everything below relies on
		// this cast.
		s_currentActivity = (Activity) context;

		mSurfaceManager = new SurfaceManager(this);
		mContext = context;

		mNativeActivitySupport = new NativeActivitySupport(context);
		// The package name, JNI binding, window orientation and asset manager are all passed to
		// native code synchronously on the constructing thread, before the main thread exists.
		nativeSetApkPackageName(context.getPackageName());
		mNativeContentView = new SurfaceView(context);
		// Surface callbacks arrive on the UI thread, so they only queue work; native code sees the
		// surface and its size on m_MainThread in the order the callbacks occurred.
		mNativeContentView.getHolder().addCallback(new SurfaceHolder.Callback() {
			@Override
			public void surfaceChanged(SurfaceHolder holder, int format,
									   final int width, final int height) {
				Log.d(TAG, "nativeResize begin:" + width + ":" + height);
				queueMainThreadEvent(new MyRunnable() {
					@Override
					public void doWork() {
						{
							// A size stored by SetSurfaceFixedSize or a previous change wins over
							// the reported size. Once mSurfaceWidth is non-zero, later reported
							// widths are ignored.
							int w = mSurfaceWidth > 0 ? mSurfaceWidth : width;
							int h = mSurfaceHeight > 0 ? mSurfaceHeight : height;

							// If a fixed size was requested and differs, the fixed size is
							// reapplied to the holder and reported instead. Example: a reported
							// 1080x1920 with fixed 720x1280 calls setScreenSize(720,1280) and then
							// nativeResize(720,1280,viewW,viewH).
							if (mSurfaceFixedW != 0 || mSurfaceFixedH != 0)
								if (mSurfaceFixedW != w || mSurfaceFixedH != h) {
									setScreenSize(mSurfaceFixedW, mSurfaceFixedH,
											false);
									w = mSurfaceFixedW;
									h = mSurfaceFixedH;
								}

							mSurfaceWidth = w;
							mSurfaceHeight = h;

							Log.d(TAG, "nativeResize:" + w + ":" + h);

							// Passes both the buffer size and the on-screen view size, so native
							// code can map touch coordinates in view pixels onto the buffer.
							nativeResize(mSurfaceWidth, mSurfaceHeight,
									mNativeContentView.getWidth(), mNativeContentView.getHeight());
						}
					}
				});
			}

			@Override
			public void surfaceCreated(SurfaceHolder holder) {
				final Surface surface = holder.getSurface();
				queueMainThreadEvent(new MyRunnable() {
					@Override
					public void doWork() {
						// The Surface is captured on the UI thread and handed over when the queue
						// is next drained; nothing is queued when the surface is destroyed.
						nativeSetSurface(surface);
					}
				});
			}

			@Override
			public void surfaceDestroyed(SurfaceHolder holder) {
			}
		});

		setFocusable(true);
		setFocusableInTouchMode(true);

		nativeSetJNI();
		// True only for exactly SCREEN_ORIENTATION_PORTRAIT; sensor-portrait and unspecified
		// orientations count as not portrait.
		nativeSetWindowInfo(s_currentActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		mSurfaceManager.attachGLView(mNativeContentView);

		// Measures the soft keyboard after layout changes, but only when showSoftInput or
		// hideSoftInput has flagged an input change, or while the keyboard is shown.
		this.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					public void onGlobalLayout() {
						if (mInputViewEvent || mShowingHiddenInput) {
							int iSize = 0;

							Rect r = new Rect();
							((View) ActivityPlayer.this.getParent())
									.getWindowVisibleDisplayFrame(r);
							// The keyboard height is taken as the root view height minus the
							// visible frame height, plus ten percent. Example: root 1920, visible
							// 1200 gives diff 720 and iSize 720 + 72 = 792.
							int heightDiff = ((View) ActivityPlayer.this
									.getParent()).getRootView().getHeight()
									- (r.bottom - r.top);
							iSize = heightDiff + heightDiff / 10;
							// 获取软键盘高度完毕

							Log.d(TAG, "Keyboard Size: " + iSize);
							// A zero height means the keyboard has gone, so native code is told to
							// restore its layout and the shown flag is cleared, even when the
							// keyboard was dismissed by the user.
							if (iSize == 0) {
								queueMainThreadEvent(new MyRunnable() {
									@Override
									public void doWork() {
										nativeKeyboardResume();
									}
								});
								mShowingHiddenInput = false;
							} else {
								final int iSizeTemp = iSize;
								queueMainThreadEvent(new MyRunnable() {
									@Override
									public void doWork() {
										nativeKeyboardHeight(iSizeTemp);
									}
								});
							}
							// The flag is cleared after one measurement; later layouts are only
							// measured while mShowingHiddenInput stays true.
							mInputViewEvent = false;
						}
					}
				});
		mQuitting = false;
		// The wake lock is created here but only toggled through setWakeLockInternal.
		mVideoWakeLock = ((PowerManager) mContext
				.getSystemService(Context.POWER_SERVICE)).newWakeLock(
				PowerManager.FULL_WAKE_LOCK, "VideoPlayerWakeLock");
		mSensorMgr = (SensorManager) mContext.getSystemService("sensor");
		mWindowMgr = (WindowManager) mContext.getSystemService("window");

		nativeSetAssetManager(mContext.getAssets());

		if (CameraContainer.HONEYCOMB_SUPPORT) {
			CameraContainer.HONEYCOMB.preserveSystemUiHiddenStatus(this);
		}


		// Starting the thread here only makes it wait; it runs nothing until checkResumePlayer
		// calls resumeExecution.
		m_MainThread.start();

		IntentFilter ifilter = new IntentFilter();
		ifilter.addAction(Intent.ACTION_BATTERY_CHANGED);
		dianLiangBR = new BatteryReceiver();
		// Battery level updates arrive through GetElectricity(int) once the listener is set; the
		// matching unregister is in quit().
		s_currentActivity.registerReceiver(dianLiangBR, ifilter);
		dianLiangBR.setBRInteractionListener(this);
		Log.d(TAG, "Ctor Success !");
	}

	/**
	 * mSurfaceWidth/Height hold the size last reported to nativeResize, or a size forced by
	 * SetSurfaceFixedSize. mSurfaceFixedW/H hold a fixed buffer size from setScreenSize, where 0x0
	 * means follow the layout.
	 */
	int mSurfaceWidth = 0;
	int mSurfaceHeight = 0;
	int mSurfaceFixedW = 0;
	int mSurfaceFixedH = 0;

	private int mInputMode = 2; // keyboard type for onCreateInputConnection, -1 when hidden

	private boolean m_bUseSurfaceView = false;

	/**
	 * Wraps the raw event code in a Client2App and delivers it on whatever thread calls this; it
	 * is dropped, with only a log line, when no listener is set.
	 */
	private void NativeClientNotify(long ltype) {
		if(mMeeting3DEventListener != null) {
			Log.d("TAG", "NativeClientNotify Success");
			mMeeting3DEventListener.OnClientEvent(new Client2App(ltype));
		} else {
			Log.w("TAG", "NativeClientNotify Failed");
		}
	}

	/**
	 * These public commands are queued as plain Runnables, so unlike MyRunnable work they are
	 * queued even while finishing. They run on the next loop pass, which happens only while the
	 * player is running.
	 */
	public void Send3DPeopleDressUp(final String sIPAddress, final String sUserKey) {
		queueMainThreadEvent(new Runnable() {
			@Override
			public void run() {
				nativeSend3DPeopleDressUp(sIPAddress, sUserKey);
			}
		});
	}

	public void Send3DMeeting(final String sIPAddress, final String sUserKey, final String sMeetingId) {
		queueMainThreadEvent(new Runnable() {
			@Override
			public void run() {
				nativeSend3DMeeting(sIPAddress, sUserKey, sMeetingId);
			}
		});
	}

	public void Send3DMyZone(final String sIPAddress, final String sUserKey) {
		queueMainThreadEvent(new Runnable() {
			@Override
			public void run() {
				nativeSend3DMyZone(sIPAddress, sUserKey);
			}
		});
	}

	public void SendUUIDName(final String sUUID, final String sName) {
		queueMainThreadEvent(new Runnable() {
			@Override
			public void run() {
				nativeSendUUIDName(sUUID, sName);
			}
		});
	}

	public void SetLoudspeaker(final boolean bLoudspeaker) {
		queueMainThreadEvent(new Runnable() {
			@Override
			public void run() {
				nativeSetLoudspeaker(bLoudspeaker);
			}
		});
	}

	public void ExitLiveShow() {
		queueMainThreadEvent(new Runnable() {
			@Override
			public void run() {
				nativeExitLiveShow();
			}
		});
	}

	public void StartLiveShow() {
		queueMainThreadEvent(new Runnable() {
			@Override
			public void run() {
				nativeStartLiveShow();
			}
		});
	}

	public void PauseLiveShow() {
		queueMainThreadEvent(new Runnable() {
			@Override
			public void run() {
				nativePauseLiveShow();
			}
		});
	}

	public void ResumeLiveShow() {
		queueMainThreadEvent(new Runnable() {
			@Override
			public void run() {
				nativeResumeLiveShow();
			}
		});
	}

	public void PauseAudio() {
		queueMainThreadEvent(new Runnable() {
			@Override
			public void run() {
				nativePauseAudio();
			}
		});
	}

	public void ResumeAudio() {
		queueMainThreadEvent(new Runnable() {
			@Override
			public void run() {
				nativeResumeAudio();
			}
		});
	}

	public void OpenAppCamera(final int iAppCameraFormat, final int iAppCameraWidth, final int iAppCameraHeight) {
		queueMainThreadEvent(new Runnable() {
			@Override
			public void run() {
				nativeOpenAppCamera(iAppCameraFormat, iAppCameraWidth, iAppCameraHeight);
			}
		});
	}

	public void CloseAppCamera() {
		queueMainThreadEvent(new Runnable() {
			@Override
			public void run() {
				nativeCloseAppCamera();
			}
		});
	}

	/**
	 * The array is captured by reference, not copied, so the caller must not overwrite buf until
	 * the queued task has run on the main thread.
	 */
	public void WriterAppCameraData(final byte[] buf, final int linesize) {
		queueMainThreadEvent(new Runnable() {
			@Override
			public void run() {
				nativeWriterAppCameraData(buf, linesize);
			}
		});
	}

	/**
	 * Unlike the other wrappers this runs synchronously on the caller's thread, not through the
	 * event queue.
	 */
	public void NV21ToYuv420p(byte[] nv21, byte[] yuv420p,
			int width, int height) {
		nativeNV21ToYuv420p(nv21, yuv420p, width, height);
	}

	void SetMeeting3DEventListener(Meeting3DEventListener mMeeting3DEventListener) {
		this.mMeeting3DEventListener = mMeeting3DEventListener;
	}

	/**
	 * Returns a connection only while the hidden soft input is shown (see onCheckIsTextEditor).
	 * mInputMode picks the keyboard type, and values outside 0..6, including -1, leave inputType
	 * as the framework supplied it.
	 */
	@Override
	public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
		InputConnection ic = null;
		if (onCheckIsTextEditor() && isEnabled()) {
			switch (mInputMode) {
			case 0:
				outAttrs.inputType = InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_FLAG_MULTI_LINE;
				break;
			case 1:
				outAttrs.inputType = InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
				break;
			case 2:
				outAttrs.inputType = InputType.TYPE_CLASS_NUMBER
						| InputType.TYPE_NUMBER_FLAG_SIGNED;
				break;
			case 3:
				outAttrs.inputType = InputType.TYPE_CLASS_PHONE;
				break;
			case 4:
				outAttrs.inputType = InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_URI;
				break;
			case 5:
				outAttrs.inputType = InputType.TYPE_CLASS_NUMBER
						| InputType.TYPE_NUMBER_FLAG_SIGNED
						| InputType.TYPE_NUMBER_FLAG_DECIMAL;
				break;
			case 6:
				outAttrs.inputType = InputType.TYPE_CLASS_TEXT;
				break;
			default:
				break;
			}
			// Clears labels and selection and asks for a Done action without the full-screen
			// extract UI, so the keyboard sits over the GL view.
			outAttrs.actionLabel = null;
			outAttrs.hintText = null;
			outAttrs.initialSelStart = -1;
			outAttrs.initialSelEnd = -1;
			outAttrs.label = null;
			outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE
					| EditorInfo.IME_FLAG_NO_EXTRACT_UI;
			// A non-editable BaseInputConnection turns IME output into key events, which then
			// reach dispatchKeyEvent and are injected into native code.
			ic = new BaseInputConnection(this, false);
			outAttrs.initialCapsMode = ic.getCursorCapsMode(outAttrs.inputType);
		}
		return ic;
	}

	@Override
	public boolean onCheckIsTextEditor() {
		return mShowingHiddenInput;
	}

	public View getView() {
		return this;
	}

	/**
	 * The size is stored before setScreenSize, so the next surfaceChanged reports this size
	 * instead of the one the holder gives.
	 */
	void SetSurfaceFixedSize(int w, int h) {
		mSurfaceWidth = w;
		mSurfaceHeight = h;
		if (mNativeContentView != null) {
			Log.d(TAG, "SetSurfaceFixedSize:" + mSurfaceWidth + ":" + mSurfaceHeight);
			setScreenSize(mSurfaceWidth, mSurfaceHeight, false);
		}
	}

	/**
	 * Requires focus, a prior resume() and no running loop. Whichever of resume and focus arrives
	 * last starts playback, and nativeResume is queued after the thread is woken so it runs in the
	 * first pass.
	 */
	private void checkResumePlayer() {
		if(mHasFocus && !mPaused && !mIsRunning) {
			mIsRunning = true;
			m_MainThread.resumeExecution();
			queueMainThreadEvent(new Runnable() {
				public void run() {
					nativeResume();
				}
			});
		}
	}

	/**
	 * Blocks the caller for up to 10 seconds while m_MainThread runs nativeDone, when finishing,
	 * or nativePause, then parks the loop. It does nothing if the loop is not running.
	 */
	public void pause() {
		mShowingHiddenInput = false;
		if(mIsRunning) {
			final Semaphore s = new Semaphore(0);


			// When called from quit(), mQuitting is already set, so isFinishing() is true and
			// native teardown runs instead of a plain pause.
			if (isFinishing()) {
				queueMainThreadEvent(new Runnable() {
					public void run() {
						nativeDone();
						s.release();
					}
				});
			} else {
				queueMainThreadEvent(new Runnable() {
					public void run() {
						nativePause();
						s.release();
					}
				});
			}

			try {
				s.tryAcquire(10, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
			}

			// quit() is called only if a permit is still left after the timed wait.
			if (s.drainPermits() > 0) {
				Log.d(TAG, "quit");
				this.quit();
			}

			// Checked again because the quit call above may already have paused the player through
			// its own pause call.
			if(mIsRunning) {
				mIsRunning = false;

				mPaused = true;
				m_MainThread.pauseExecution();
				Log.d(TAG, "pause");

			}
		}
	}

	/**
	 * Clears the paused flag first, so a focus change arriving later can also start the loop
	 * through checkResumePlayer.
	 */
	public void resume() {
		mPaused = false;
		if(CameraContainer.HONEYCOMB_SUPPORT) {
			CameraContainer.HONEYCOMB.reApplySystemUiHiddenStatus(this);
		}
		checkResumePlayer();
	}

	/**
	 * Unregisters the receiver, forces the input mode to hidden and sets mQuitting before pausing.
	 * From then on isFinishing() always returns true and MyRunnable work is dropped.
	 */
	public void quit() {

		s_currentActivity.unregisterReceiver(dianLiangBR);
		Log.d(TAG, "ActivityPlayer quit begin");
		this.mInputMode = -1;
		mQuitting = true;
		if(!mPaused) {
			this.pause();
		}
		// Wakes the thread so it sees m_Quit, then waits at most 10 seconds for it to end before
		// the views are removed.
		m_MainThread.quit();
		try {
			m_MainThread.join(10000);
		} catch (InterruptedException e) {
		}

		Log.d(TAG, "ActivityPlayer quit removeAllViews begin");

		this.removeAllViews();

		Log.d(TAG, "ActivityPlayer quit removeAllViews end");
	}
	/**
	 * Returns the holder to layout sizing so the surface follows the new view dimensions after
	 * rotation; mSurfaceFixedW/H are left unchanged.
	 */
	public void configurationChanged(Configuration newConfig) {
		Log.i("ActivityPlayer", "configurationChanged");

		// update afterwards new surface properties.
		if (mNativeContentView instanceof SurfaceView) {
			mNativeContentView.getHolder().setSizeFromLayout();
		}
	}
	/**
	 * Volume keys are not forwarded and return false, so the framework still changes the volume;
	 * every other key is queued with its device, action, code and meta state.
	 */
	private boolean injectEvent(final KeyEvent event) {
		boolean bCancel = false;
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_VOLUME_DOWN:
		case KeyEvent.KEYCODE_VOLUME_UP:
			bCancel = true;
			break;
		default:
			break;
		}
		if (!bCancel) {
			final int deviceId = event.getDeviceId();
			final int action = event.getAction();
			final int keyCode = event.getKeyCode();
			final int modCode = event.getMetaState();
			queueMainThreadEvent(new MyRunnable() {
				@Override
				public void doWork() {
					nativeInputKey(deviceId, action, keyCode, modCode);
				}
			});
		}
		return !bCancel;
	}

	/**
	 * Work wrapped in MyRunnable is skipped both when queued and when run if the host is
	 * finishing, so input and surface events never reach native code during teardown.
	 */
	abstract class MyRunnable implements Runnable {

		@Override
		public final void run() {
			if (!isFinishing()) {
				doWork();
			}
		}
		abstract public void doWork();
	}

	/**
	 * Records focus and may start the loop; losing focus does not pause it, which only pause()
	 * does.
	 */
	public void windowFocusChanged(boolean isWindowFocus) {
		mHasFocus = isWindowFocus;
		Log.e("Activity", "windowFocusChanged" + isWindowFocus);

		this.runOnUiThread(new Runnable() {
			public void run() {
			}
		});

		checkResumePlayer();
	}

	/**
	 * Treats only MEDIA_MOUNTED as available; read-only and shared states count as no card.
	 */
	public boolean checkSDCard() {
		String flag = Environment.getExternalStorageState();
		if (flag.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Acquires or releases the given wake-lock.
	 */
	private static void setWakeLockInternal(PowerManager.WakeLock wakeLock,
			boolean asserted) {

		// Only changes the lock when its held state differs, so repeated calls never double
		// acquire or release. A failure, such as a missing permission, is logged and swallowed.
		try {
			if (asserted != wakeLock.isHeld()) {
				if (asserted) {
					wakeLock.acquire();
				} else if (!asserted) {
					wakeLock.release();
				}
			}
		} catch (Exception e) {
			Log.e("Activity",
					"Unable to acquire/release  wake-lock. Make sure 'android.permission.WAKE_LOCK' has been set in the manifest.");
		}
	}

	/**
	 * Multiply by GetAvailableBlocks for free bytes on external storage. Example: 4096 * 1000
	 * blocks gives 4,096,000 bytes.
	 */
	public long GetBlockSize() {
		File path = Environment.getExternalStorageDirectory();
		StatFs sf = new StatFs(path.getPath());
		return sf.getBlockSize();
	}

	public long GetAvailableBlocks() {
		File path = Environment.getExternalStorageDirectory();
		StatFs sf = new StatFs(path.getPath());
		return sf.getAvailableBlocks();
	}

	/**
	 * The dialog is posted to the main looper so this can be called from m_MainThread. Its OK
	 * button calls nativeExit directly on the UI thread rather than through the queue.
	 */
	private void SDCardNoStorageSpaceDialog() {

		Handler mainHandler = new Handler(Looper.getMainLooper());
		mainHandler.post(new Runnable() {

			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
				builder.setTitle("Error").setMessage("SDCard No Storage Space");
				DialogInterface.OnClickListener okEven = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						nativeExit();
					}
				};
				builder.setPositiveButton("OK", okEven).show();
			}
		});
	}

	public void NoSDConfirmDialog() {
		Handler mainHandler = new Handler(Looper.getMainLooper());
		mainHandler.post(new Runnable() {

			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
				builder.setTitle("Error").setMessage("Please insert SDCard Run");
				DialogInterface.OnClickListener okEven = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						nativeExit();
					}
				};
				builder.setPositiveButton("OK", okEven).show();
			}
		});
	}


	/**
	 * Returns true only for the first two operator codes listed; the other listed codes, any other
	 * code and a null operator all give false.
	 */
	public Boolean checkMobleSIM() {
		TelephonyManager tm = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		String operator = tm.getSimOperator();
		if (operator != null) {
			if (operator.equals("46000") || operator.equals("46002")) {
				return true;
			} else if (operator.equals("46001")) {
				return false;
			} else if (operator.equals("46003")) {
				return false;
			}
			return false;
		}
		return false;
	}

	/**
	 * Shown when Back is released; Yes calls nativeExit on the UI thread, and No just lets the
	 * dialog close.
	 */
	private void showBackDialog() {

		Handler mainHandler = new Handler(Looper.getMainLooper());
		mainHandler.post(new Runnable() {

			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
				builder.setTitle("Note");
				builder.setMessage("Is Exit?");
				DialogInterface.OnClickListener sureClick = new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						nativeExit();
					}
				};
				DialogInterface.OnClickListener cancelClick = new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
					}
				};
				builder.setPositiveButton("Yes", sureClick);
				builder.setNeutralButton("No", cancelClick);
				builder.show();
			}
		});
	}


	/**
	 * The event is copied because the framework may recycle the original before the queued task
	 * runs; the copy is recycled at the end of the task.
	 */
	private boolean injectEvent(MotionEvent event) {

		final MotionEvent copy = MotionEvent.obtain(event);
		queueMainThreadEvent(new MyRunnable() {
			@Override
			public void doWork() {

				// Every pointer is gathered into parallel arrays, but only MOVE and CANCEL pass
				// the whole set; DOWN and UP report pointer 0 alone.
				int pointerCount = copy.getPointerCount();
				int[] pointerIDs = new int[pointerCount];
				float[] pointerXs = new float[pointerCount];
				float[] pointerYs = new float[pointerCount];
				for (int i = 0; i < pointerCount; i++) {
					pointerIDs[i] = copy.getPointerId(i);
					pointerXs[i] = copy.getX(i);
					pointerYs[i] = copy.getY(i);
				}

				switch (copy.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN: {
					int pid = copy.getPointerId(0);
					float x = pointerXs[0];
					float y = pointerYs[0];

					nativeTouchesBegin(pid, x, y);
					break;
				}
				case MotionEvent.ACTION_UP: {
					int pid = copy.getPointerId(0);
					float x = pointerXs[0];
					float y = pointerYs[0];
					nativeTouchesEnd(pid, x, y);
					break;
				}
				case MotionEvent.ACTION_MOVE:
					nativeTouchesMove(pointerIDs, pointerXs, pointerYs);
					break;
				case MotionEvent.ACTION_CANCEL:
					nativeTouchesCancel(pointerIDs, pointerXs, pointerYs);
					break;
				case MotionEvent.ACTION_POINTER_DOWN: {
					// The high byte of the action holds the pointer index. Example: action 0x0105
					// masks to ACTION_POINTER_DOWN (5), and shifting right by 8 gives index 1.
					int index = copy.getAction() >> 8;
					int pid = copy.getPointerId(index);
					float x = copy.getX(index);
					float y = copy.getY(index);
					nativeTouchesBegin(pid, x, y);
					break;
				}
				case MotionEvent.ACTION_POINTER_UP: {
					int index = copy.getAction() >> 8;
					int pid = copy.getPointerId(index);
					float x = copy.getX(index);
					float y = copy.getY(index);
					nativeTouchesEnd(pid, x, y);
					break;
				}
				}
				copy.recycle();
			}
		});
		return true;
	}

	/**
	 * A known key code is injected once per repeat, so a repeat count of 3 queues three identical
	 * events. KEYCODE_UNKNOWN carries a character string that is sent whole, and the event is
	 * always reported handled.
	 */
	@Override
	public boolean onKeyMultiple(final int keyCode, int repeatCount,
			final KeyEvent event) {
		Log.d(TAG, "onKeyMultiple" + keyCode);
		if (keyCode != KeyEvent.KEYCODE_UNKNOWN) {
			// Known key code: inject the event once per repeat.
			boolean handled = false;
			for (int i = 0; i < repeatCount; i++) {
				if (injectEvent(event) || handled)
					handled = true;
			}
		} else {
			// The key code is unknown, pass the characters on.
			queueMainThreadEvent(new MyRunnable() {
				public void doWork() {
					nativeKeysPressed(event.getCharacters());
				}
			});
		}
		return true;
	}

	/**
	 * Releasing Back is consumed and opens the exit confirmation instead of reaching the
	 * framework; other keys fall through to the default handling.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean bInject = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			bInject = false;
			showBackDialog();
			break;
		default:
			break;
		}
		if (bInject) {
			Log.d(TAG, "onKeyUp" + keyCode);
			return super.onKeyUp(keyCode, event);
		} else {
			return true;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.d(TAG, "onKeyDown:" + keyCode);
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * While the hidden soft input is shown, normal dispatch gets the first chance and native
	 * injection the second, and IME multi-character events go to onKeyMultiple. Otherwise native
	 * code never sees keys.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		Log.d(TAG, "dispatchKeyEvent:");
		if (mShowingHiddenInput) {
			if (event.getAction() == KeyEvent.ACTION_MULTIPLE) {
				return onKeyMultiple(event.getKeyCode(),
						event.getRepeatCount(), event);
			} else {
				if (super.dispatchKeyEvent(event)) {
					return true;
				}
				return injectEvent(event);
			}
		} else {
			return super.dispatchKeyEvent(event);
		}
	}

	/**
	 * Every touch is consumed here, so views below this one never receive it.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return injectEvent(MotionEvent.obtain(event));
	}

	/**
	 * Sleeps on its own monitor until notified, then alternates between draining queued jobs and
	 * one nativeRun step for as long as it is neither paused nor quitting.
	 */
	private class MainThread extends Thread {
		volatile boolean m_Quit;
		/**
		 * Starts paused, so the first notify from quit() ends the thread without running a frame.
		 */
		volatile boolean m_Pause = true;

		@Override
		public void run() {
			setName("ActivityMain");

			try {
				while (!m_Quit) {
					synchronized (this) {
						// Every notify, including one from pauseExecution, wakes the wait; the
						// inner loop then decides whether to run based on the flags.
						this.wait();
					}
					while (!m_Quit && !m_Pause) {
						executeMainThreadJobs();
						if (!isFinishing()) {
							// A false result from nativeRun finishes the Activity; the loop keeps
							// going until pause or quit stops it.
							if (!nativeRun()) {
								finish();
							}
						}
					}

				}
			} catch (InterruptedException e) {
			}

		}

		/**
		 * m_Quit is set before notify so the woken thread sees it and leaves both loops.
		 */
		public void quit() {
			m_Quit = true;
			synchronized (this) {
				this.notify();
			}
		}
		public void resumeExecution() {
			m_Pause = false;
			synchronized (this) {
				this.notify();
			}
		}

		public void pauseExecution() {
			m_Pause = true;
			synchronized (this) {
				this.notify();
			}
		}
	}

	// called once per main thread loop.
	protected void executeMainThreadJobs() {
		// Keeps polling until the queue is empty, so jobs added by a running job in the same pass
		// also run before the next nativeRun.
		while (true) {
			Runnable r = m_Events.poll();
			if (r == null) {
				return;
			}
			r.run();
		}
	}

	private void queueMainThreadEvent(Runnable r) {
		// Calls made on m_MainThread itself, such as from native callbacks, run at once instead of
		// waiting for the next pass.
		if (Thread.currentThread() == m_MainThread) {
			// Running on main thread, execute now.
			r.run();
		} else {
			m_Events.add(r);
		}
	}

	/**
	 * Overload for MyRunnable: nothing is queued once finishing, which matches the check
	 * MyRunnable makes again when it runs.
	 */
	private void queueMainThreadEvent(MyRunnable r) {
		if (!isFinishing()) {
			queueMainThreadEvent((Runnable) r);
		}
	}

	/**
	 * Latches: once the Activity reports finishing, or quit() has run, mQuitting stays true and
	 * this always returns true without asking again.
	 */
	protected boolean isFinishing() {
		if (!mQuitting) {
			boolean finishing = (mContext instanceof Activity
					&& ((Activity) mContext).isFinishing());

			mQuitting = finishing;
			return finishing;
		} else {
			return true;
		}
	}

	/**
	 * The id and size are read but the queued task does no work.
	 */
	@Override
	public void onCameraFrame(CameraContainer cameraObject, byte[] data) {
		final int id = cameraObject.getId();
		final Camera.Size size = cameraObject.getResolution();

		queueMainThreadEvent(new MyRunnable() {
			@Override
			public void doWork() {
			}
		});
	}

	// Returns the camera resolution as { width, height }, or null on failure.
	protected int[] initCamera(int cameraId, int openGLesVersion, int width, int height) {
		// Returns null when start throws; the camera is then released and never added to mCameras,
		// so closeCamera will not find it.
		CameraContainer camera = new CameraContainer(cameraId, openGLesVersion,
				width, height);
		int retVal[] = null;

		try {
			camera.start(this, this);
			mCameras.add(camera);
			Camera.Size size = camera.getResolution();
			retVal = new int[] { size.width, size.height };
		} catch (Exception e) {
			Log.e("Activity", "Unable to initialize camera: " + e.getMessage());
			camera.release();
		}
		return retVal;
	}

	/**
	 * Releases and removes only the first camera with a matching id; the break must stay, because
	 * removing during a for-each and iterating on would throw ConcurrentModificationException.
	 */
	protected void closeCamera(int cameraId) {
		for(CameraContainer camera : mCameras) {
			if(camera.getId() == cameraId) {
				camera.release();
				mCameras.remove(camera);
				break;
			}
		}
	}

	/**
	 * Reports 0 when the device declares neither a back nor a front camera feature.
	 */
	protected int getNumCameras() {
		return isCameraAvailable() ? Camera.getNumberOfCameras() : 0;
	}

	protected boolean isCameraFrontFacing(int cameraId) {
		Camera.CameraInfo info = new Camera.CameraInfo();
		Camera.getCameraInfo(cameraId, info);
		return (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT);
	}

	protected int getCameraOrientation(int cameraId) {
		Camera.CameraInfo info = new Camera.CameraInfo();
		Camera.getCameraInfo(cameraId, info);
		return info.orientation;
	}

	private boolean isCameraAvailable() {
		return (mContext.getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_CAMERA) ||
				mContext.getPackageManager().hasSystemFeature(
						PackageManager.FEATURE_CAMERA_FRONT));
	}

	/**
	 * Nothing is started when the context is not an Activity, because runOnUiThread then drops the
	 * task.
	 */
	public void OpenUrl(final String sURL) {
		this.runOnUiThread(new Runnable() {
			public void run() {
				Intent intent = new Intent(mContext, WebActivity.class);
				intent.putExtra("URL", sURL);
				s_currentActivity.startActivity(intent);
			}
		});
	}

	/**
	 * The null check keeps a single non-cancelable dialog; StopLoadingDialog clears the field so
	 * the next call creates a new one.
	 */
	public void ShowLoadingDialog() {

		Handler mainHandler = new Handler(Looper.getMainLooper());
		mainHandler.post(new Runnable() {

			@Override
			public void run() {
				if (null == m_ProgressDialog) {
					String sWaitText = "wait";
					m_ProgressDialog = ProgressDialog.show(mContext, "",
							sWaitText, true, false);
					m_ProgressDialog.show();
				}
			}
		});
	}

	public void StopLoadingDialog() {
		Handler mainHandler = new Handler(Looper.getMainLooper());
		mainHandler.post(new Runnable() {

			@Override
			public void run() {
				if (null != m_ProgressDialog) {
					m_ProgressDialog.dismiss();
					m_ProgressDialog = null;
				}
			}
		});
	}

	/**
	 * Builds the installer path from the package name, mpathdata and the given file name. Example:
	 * package a.b and file x.apk give /mnt/sdcard/android/data/a.b/media/x.apk, opened with a
	 * package-archive VIEW intent in a new task.
	 */
	public void UpdateNewVersion(final String sSetupFile) {
		this.runOnUiThread(new Runnable() {
			public void run() {
				mpathPackage = s_currentActivity.getPackageName();
				mpath = "/mnt/sdcard/android/data/" + mpathPackage + mpathdata
						+ sSetupFile;

				Intent UpdateNewVersion = new Intent();
				UpdateNewVersion.setAction(Intent.ACTION_VIEW);
				UpdateNewVersion.addCategory(Intent.CATEGORY_DEFAULT);
				UpdateNewVersion.setDataAndType(
						Uri.fromFile(new File(mpath)),
						"application/vnd.android.package-archive");
				UpdateNewVersion.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				s_currentActivity.startActivity(UpdateNewVersion);
			}
		});
	}
	/**
	 * Passes the event id, target file name and crop size as extras to PhotoActivity; it returns
	 * at once, and no result comes back through this view.
	 */
	protected void UsePhotoCrop(final int iEventId, final String sFileName,
			final int iWidth, final int iHeight) {
		Log.i("UsePhotoCrop==", "可剪取相册");
		Log.i("sFileName==", sFileName);
		System.out.println("iWidth1====" + iWidth);
		System.out.println("iWidth1====" + iHeight);
		this.runOnUiThread(new Runnable() {
			public void run() {
				Intent intent = new Intent(mContext, PhotoActivity.class);
				intent.putExtra("iEventId", iEventId);
				intent.putExtra("sFileName", sFileName);
				intent.putExtra("iWidth", iWidth);
				intent.putExtra("iHeight", iHeight);
				s_currentActivity.startActivity(intent);
			}
		});
	}

	/**
	 * Same extras as UsePhotoCrop, but CameraPreviewActivity is started, so the photo is taken
	 * with the camera instead of picked.
	 */
	protected void UseCameraPhotoCrop(final int iEventId,
			final String sFileName, final int iWidth, final int iHeight) {
		Log.i("UseCameraPhotoCrop==", "可剪取相机");
		this.runOnUiThread(new Runnable() {
			public void run() {
				Intent intent = new Intent(mContext,
						CameraPreviewActivity.class);
				intent.putExtra("iEventId", iEventId);
				intent.putExtra("sFileName", sFileName);
				intent.putExtra("iWidth", iWidth);
				intent.putExtra("iHeight", iHeight);
				s_currentActivity.startActivity(intent);
			}
		});

	}

	/**
	 * Finishes the Activity and then ends the whole process from the UI thread, so no pause or
	 * quit cleanup runs afterward.
	 */
	public void ProcessExit() {
		this.runOnUiThread(new Runnable() {
			public void run() {
				finish();
				System.exit(0);
			}
		});
	}

	/**
	 * The mode is stored before the UI task, so restartInput asks onCreateInputConnection for a
	 * connection of this type; it is stored even when the keyboard is already shown and the task
	 * returns early.
	 */
	protected void showSoftInput(int iInputType) {
		this.mInputMode = iInputType;
		runOnUiThread(new Runnable() {
			public void run() {
				if (mShowingHiddenInput)
					return;
				mShowingHiddenInput = true;
				// Flags the change so the next global layout measures the keyboard and reports its
				// height to native code.
				mInputViewEvent = true;

				InputMethodManager imm = (InputMethodManager) mContext
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				// restartInput must come after mShowingHiddenInput is set, otherwise
				// onCheckIsTextEditor returns false and no connection is made.
				imm.restartInput(getView());
				imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);

			}
		});
	}

	/**
	 * Sets mode -1 at once so any new input connection gets no keyboard type. The UI task does
	 * nothing if the keyboard is not shown, and otherwise flags a layout check that reports height
	 * 0.
	 */
	protected void hideSoftInput() {
		mInputMode = -1;

		runOnUiThread(new Runnable() {
			public void run() {
				if (!mShowingHiddenInput)
					return;
				mInputViewEvent = true;
				mShowingHiddenInput = false;

				InputMethodManager imm = (InputMethodManager) mContext
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm.isActive(getView())) {
					imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
				}
			}
		});
	}

	/**
	 * Both -1 leaves the surface alone and only applies the low-profile flag. 0x0, or the view's
	 * current size, clears the fixed size and returns to layout sizing; any other size becomes the
	 * fixed buffer size. The fields change at once, the holder later on the UI thread.
	 */
	protected void setScreenSize(int w, int h, boolean lowProfile) {
		final int surfaceWidth = w;
		final int surfaceHeight = h;
		// -1 x -1 leaves the surface size untouched
		final boolean keep = surfaceWidth == -1 && surfaceHeight == -1;
		// Example: on a 1080x1920 view, (1080,1920) or (0,0) resets to layout sizing, while
		// (720,1280) stores and applies a 720x1280 fixed size.
		final boolean reset = (mNativeContentView.getWidth() == surfaceWidth
				&& mNativeContentView.getHeight() == surfaceHeight)
				|| (surfaceWidth == 0 && surfaceHeight == 0);
		final boolean lpro = lowProfile;
		if (surfaceWidth != -1 || surfaceHeight != -1) {
			if (reset) {
				mSurfaceFixedW = 0;
				mSurfaceFixedH = 0;
			} else {
				mSurfaceFixedW = surfaceWidth;
				mSurfaceFixedH = surfaceHeight;
			}
		}

		Log.d(TAG, "setScreenSize:" + mSurfaceFixedW + ":" + mSurfaceFixedH);

		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (!keep) {
					if (reset) {
						mNativeContentView.getHolder().setSizeFromLayout();
					} else {
						mNativeContentView.getHolder().setFixedSize(
								surfaceWidth, surfaceHeight);
					}
					mNativeContentView.invalidate();
				}

				// On devices with the Honeycomb APIs, lowProfile decides whether the system UI is
				// hidden, and it is applied even when the size is kept.
				if (CameraContainer.HONEYCOMB_SUPPORT) {
					CameraContainer.HONEYCOMB.setSystemUiHidden(ActivityPlayer.this,
							lpro);
				}
			}
		});
	}

	/**
	 * Guarded so repeated calls, such as nativeRun failing on several passes, finish the Activity
	 * only once.
	 */
	final void finish() {
		if( mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
			((Activity) mContext).finish();
		}
	}

	/**
	 * Tasks are silently dropped when the context is not an Activity.
	 */
	private void runOnUiThread(Runnable runnable) {
		if (mContext instanceof Activity) {
			((Activity) mContext).runOnUiThread(runnable);
		}
	}

	/**
	 * A new Tool is created on each call and kept in mtool.
	 */
	protected String GetLanguage() {
		mtool = new Tool();

		return mtool.GainLanguage();
	}

	/**
	 * Returns the last level the battery receiver delivered, and 0 before the first broadcast.
	 */
	protected int GetElectricity() {
		return electricity;
	}

	@Override
	public void GetElectricity(int level) {
		electricity = level;
	}

	/**
	 * Ends the current process immediately, without finish, pause or quit.
	 */
	protected void kill()
	{
		Process.killProcess(Process.myPid());
	}

	// Native functions
	private final native boolean nativeRun();
	/**
	 * Except for the setup calls in the constructor and nativeNV21ToYuv420p, these are only called
	 * from tasks that run on m_MainThread, or from the UI thread by the dialog buttons.
	 */
	final native boolean nativePause();
	final native void nativeResume();
	final native void nativeSetSurface(Surface surface);
	final native void nativeInputKey(int deviceId, int action, int keyCode,
			int metaState);
	final native void nativeKeysPressed(String str);
	final native void nativeTouchesBegin(int pid, float x, float y);
	final native void nativeTouchesEnd(int pid, float x, float y);
	final native void nativeTouchesMove(int[] pids, float[] x, float[] y);
	final native void nativeTouchesCancel(int[] pids, float[] x, float[] y);
	final native void nativeKeyboardHeight(int height);
	final native void nativeKeyboardResume();
	public native static void nativeChoicePhoto(int caseID);
	final native void nativeExit();
	final native void nativeDone();
	final native void nativeResize(int width, int height, int viewWidth, int viewHeight);
	private final native void nativeNV21ToYuv420p(byte[] nv21, byte[] yuv420p, int width, int height);

	/**
	 * Called once, in the constructor, before m_MainThread starts.
	 */
	private final native void nativeSetJNI();
	private final native void nativeSetWindowInfo(boolean isPortrait);
	private final native void nativeSetAssetManager(AssetManager am);
	private final native void nativeSetApkPackageName(String packagePath);

	/**
	 * Reached through OpenAppCamera, CloseAppCamera and WriterAppCameraData, always in queue order
	 * on the main thread.
	 */
	final native void nativeOpenAppCamera(int iAppCameraFormat, int iAppCameraWidth, int iAppCameraHeight);
	final native void nativeCloseAppCamera();
	final native void nativeWriterAppCameraData(byte[] buf, int linesize);

	final native void nativePauseAudio();
	final native void nativeResumeAudio();

	final native void nativePauseLiveShow();
	final native void nativeResumeLiveShow();
	final native void nativeSetLoudspeaker(boolean bLoudspeaker);

	final native void nativeStartLiveShow();
	final native void nativeExitLiveShow();

	final native void nativeSend3DMyZone(String sIPAddress,
			String sUserKey);

	final native void nativeSend3DMeeting(String sIPAddress,
			String sUserKey, String sMeetingId);

	final native void nativeSend3DPeopleDressUp(String sIPAddress,
			String sUserKey);

	final native void nativeSendUUIDName(String sUUID,
			String sName);

}
