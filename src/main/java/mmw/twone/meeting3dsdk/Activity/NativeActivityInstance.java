/*
 * A NativeActivity that loads the native library, builds an ActivityPlayer in onCreate and
 * forwards lifecycle, focus, configuration and key events to it. Its public methods relay meeting,
 * live show, audio and camera commands to the player and return without effect while no player
 * exists, so calls made before onCreate or after onDestroy are dropped. A listener set before the
 * player exists is kept and handed over once it is built.
 */
package mmw.twone.meeting3dsdk.Activity;

import android.app.NativeActivity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import org.webrtc.ContextUtils;

public class NativeActivityInstance extends NativeActivity {

	private static final String TAG = "twOneApplication";

	static {
		// Runs once when the class is first loaded, so the library is present before onCreate.
		System.loadLibrary("twOneAndroid");
	}

	/**
	 * Set at the end of a completed onCreate and cleared in onDestroy; stays null when onCreate
	 * finishes early for a brought-to-front launch.
	 */
	public static NativeActivityInstance instance = null;
	protected ActivityPlayer mPlayer = null;

	/**
	 * Kept in the activity as well, so that a listener set before onCreate is passed to the player
	 * once it is created.
	 */
	private Meeting3DEventListener mMeeting3DEventListener = null;
	public void SetMeeting3DEventListener(Meeting3DEventListener listener) {
		if (mPlayer != null)
			mPlayer.SetMeeting3DEventListener(listener);
		mMeeting3DEventListener = listener;
    }
	
	//send 3d notify.
	public void Send3DPeopleDressUp(String DressUpPros, String CreateVideo) {
		if (mPlayer == null) {
			Log.d(TAG, "SendMeeting3DNotify Failed!");
			return;
		}
		mPlayer.Send3DPeopleDressUp(DressUpPros, CreateVideo);
	}

	public void Send3DMeeting(String meetingInfo, String orientationInfo, String remoteVideoInfo) {
		if (mPlayer == null) {
			Log.d(TAG, "SendMeeting3DNotify Failed!");
			return;
		}
		mPlayer.Send3DMeeting(meetingInfo, orientationInfo, remoteVideoInfo);
	}

	public void Send3DMyZone(String sPeopleUUID, String sFaceName) {
		if (mPlayer == null) {
			Log.d(TAG, "SendMeeting3DNotify Failed!");
			return;
		}
		mPlayer.Send3DMyZone(sPeopleUUID, sFaceName);
	}
	
	public void SendUUIDName(String sPeopleUUID, String sFaceName) {
		if (mPlayer == null)
			return;
		mPlayer.SendUUIDName(sPeopleUUID, sFaceName);
	}

	public void SetLoudspeaker(boolean bOpen) {
		if (mPlayer == null) {
			Log.d(TAG, "SendMeeting3DNotify Failed!");
			return;
		}
		mPlayer.SetLoudspeaker(bOpen);
	}
	public void PauseAudio() {
		if (mPlayer == null)
			return;
		mPlayer.PauseAudio();
	}
	
	public void ResumeAudio() {
		if (mPlayer == null)
			return;
		mPlayer.ResumeAudio();
	}

	public void ExitLiveShow() {
		if (mPlayer == null) {
			Log.d(TAG, "SendMeeting3DNotify Failed!");
			return;
		}
		mPlayer.ExitLiveShow();
		Log.d(TAG, "SendMeeting3DNotify ExitLiveShow!");
	}

	public void StartLiveShow() {
		if (mPlayer == null) {
			Log.d(TAG, "SendMeeting3DNotify Failed!");
			return;
		}
		mPlayer.StartLiveShow();
		Log.d(TAG, "SendMeeting3DNotify StartLiveShow!");
	}

	public void PauseLiveShow() {
		if (mPlayer == null) {
			Log.d(TAG, "SendMeeting3DNotify Failed!");
			return;
		}
		Log.d(TAG, "SendMeeting3DNotify PauseLiveShow!");
		mPlayer.PauseLiveShow();
	}

	public void ResumeLiveShow() {
		if (mPlayer == null) {
			Log.d(TAG, "SendMeeting3DNotify Failed!");
			return;
		}
		mPlayer.ResumeLiveShow();
		Log.d(TAG, "SendMeeting3DNotify ResumeLiveShow!");
	}
	
	public void OpenAppCamera(int nWidth, int nHeight, int nFormat) {
		if (mPlayer == null) {
			Log.d(TAG, "SendMeeting3DNotify Failed!");
			return;
		}
		mPlayer.OpenAppCamera(nWidth, nHeight, nFormat);
	}

	public void CloseAppCamera() {
		if (mPlayer == null) {
			Log.d(TAG, "SendMeeting3DNotify Failed!");
			return;
		}
		mPlayer.CloseAppCamera();
	}

	public void WriterAppCameraData(byte[] Data, int nSize) {
		if (mPlayer == null) {
			Log.d(TAG, "SendMeeting3DNotify Failed!");
			return;
		}
		mPlayer.WriterAppCameraData(Data, nSize);
	}

	public void NV21ToYuv420p(byte[] pSrcData, byte[] pDestData, int nWidth, int nHeight) {
		if (mPlayer == null) {
			Log.d(TAG, "Yuv420spToYuv420p Failed!");
			return;
		}
		mPlayer.NV21ToYuv420p(pSrcData, pDestData, nWidth, nHeight);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "NativeActivityInstance onCreate Begin");

		// Must come before any content is set, since window features cannot be requested
		// afterwards.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// apply the requested orientation before super.onCreate()
		Bundle extras = getIntent().getExtras();
		// Landscape is the default only when there are no extras; with extras, a missing
		// isLandScape key reads as false and selects portrait.
		boolean bLandScape = true;
		if (extras != null)
			bLandScape = extras.getBoolean("isLandScape");
		// A new orientation is requested only when it differs from the current request; if
		// LANDSCAPE is already requested, no call is made.
		final int defaultOrientation = getRequestedOrientation();
		if (bLandScape == true) {
			Log.d(TAG, "Set SCREEN_ORIENTATION_LANDSCAPE Begin");
			if (defaultOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				Log.d(TAG, "Set SCREEN_ORIENTATION_LANDSCAPE Success");
			}
		} else {
			Log.d(TAG, "Set SCREEN_ORIENTATION_PORTRAIT Begin");
			if (defaultOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				Log.d(TAG, "Set SCREEN_ORIENTATION_PORTRAIT Success");
			}
		}
		super.onCreate(savedInstanceState);
		
		// Finishing here happens before any player is made, so mPlayer stays null and instance
		// stays unset.
		if ((this.getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
			// the activity was only brought to front, so finish it
			finish();
			Log.d(TAG, "Finish Finish Finish");
			return;
		}

		// Releases the window surface that NativeActivity took in super.onCreate, so the content
		// view set below can draw into the window.
		getWindow().takeSurface(null);
		setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
		getWindow().setFormat(PixelFormat.RGBA_8888);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// ContextUtils must be initialized before the player is built.
		ContextUtils.initialize(NativeActivityInstance.this);
		// The player's view becomes the content and takes focus, so key input starts there.
		mPlayer = new ActivityPlayer(this);
		if (mMeeting3DEventListener != null)
			mPlayer.SetMeeting3DEventListener(mMeeting3DEventListener);
		View mDecor = mPlayer.getView();
		setContentView(mDecor);
		mDecor.requestFocus();

		instance = this;
		Log.d(TAG, "NativeActivityInstance onCreate Success");
	}
	

	@Override
	protected void onStop() 
	{
		super.onStop();	
		Log.d(TAG, "OnStop OnStop OnStop");
	}

	@Override
	protected void onDestroy() 
	{
		// The player is quit and dropped before super.onDestroy, so later relay calls reach the
		// null check and return.
		if (mPlayer != null)
			mPlayer.quit();
		mPlayer = null;
		instance = null;
		super.onDestroy();
		Log.d(TAG, "onDestroy onDestroy onDestroy");
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The player acts after the base class has handled the pause; onResume uses the same
		// order.
		mPlayer.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mPlayer.resume();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mPlayer.configurationChanged(newConfig);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		mPlayer.windowFocusChanged(hasFocus);
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// The player's result is returned and super.dispatchKeyEvent is never called, so the
		// player alone handles every key event.
		return mPlayer.dispatchKeyEvent(event);
	}
}
