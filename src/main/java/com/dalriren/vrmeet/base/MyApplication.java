/*
 * Application subclass that ties the native 3D meeting activity to app-wide services: on creation
 * it sets up the database, the HTTP client, a muted live pusher and an activity-lifecycle hook.
 * When the native 3D activity is created, the hook routes audio, registers headset and phone-state
 * receivers and installs a listener whose protocol numbers start, stop and switch a camera live
 * push, enter a scene or finish the activity. A push runs from a URL through push events, which
 * attach a hidden camera view; its NV21 frames are converted here and sent both to the pusher and
 * to the native side. Pause, resume and destroy callbacks tear down and rebuild that pipeline
 * through the shared url, mHeadset, isExit and cameraView fields.
 */
package com.dalriren.vrmeet.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.dalriren.vrmeet.bean.firm.VRserverBean;
import com.dalriren.vrmeet.bean.login.UserModel;
import com.dalriren.vrmeet.config.Config;
import com.dalriren.vrmeet.entity.FriendDetailsBean;
import com.dalriren.vrmeet.utils.PhoneUtils;
import com.dalriren.vrmeet.utils.ToastUtils;
import com.dalriren.vrmeet.utils.base.AppManagerUtil;
import com.dalriren.vrmeet.utils.greendaoUtils.GreenDaoDataUtils;
import com.dalriren.vrmeet.utils.http.NetOk;
import com.dalriren.vrmeet.widget.CameraView;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.CallbackOk;
import com.okhttplib.cookie.PersistentCookieJar;
import com.okhttplib.cookie.cache.SetCookieCache;
import com.okhttplib.cookie.persistence.SharedPrefsCookiePersistor;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import mmw.twone.meeting3dsdk.Activity.Meeting3DEventListener;
import mmw.twone.meeting3dsdk.Activity.NativeActivityInstance;
import mmw.twone.meeting3dsdk.Notify.Client2App;

/**
 * Acts as both the CameraView preview callback and the pusher's event listener, so frame delivery
 * and push state both arrive at this one application instance.
 */
public class MyApplication extends AppApplication implements CameraView.onPreviewListener, ITXLivePushListener {
    private final static String TAG = MyApplication.class.getName();
    /**
     * 全局application对象
     */
    private static MyApplication mApplication;

    /**
     * Most recent activity passed to the created, started or resumed callbacks; push handling acts
     * on it and proceeds only while it is the native 3D activity.
     */
    public Activity app_activity;
    /**
     * 微信回调的响应
     */
    public BaseResp resp = null;

    /**
     * Hidden 1x1 preview view, created on push event 1001 or 1002 and set back to null whenever
     * the pipeline is torn down; null means no camera is attached, and several teardown steps are
     * skipped in that case.
     */
    CameraView cameraView;
    TXLivePusher mLivePusher;
    TXLivePushConfig mLivePushConfig;
    Handler handler;
    public boolean flag = true;
    /**
     * Set when the native side asks to exit (protocol 1); while true, creation skips all setup,
     * pause skips teardown and resume skips restarting the push; only destruction of the native 3D
     * activity clears it.
     */
    boolean isExit = false;

    /**
     * Sized for one planar YUV 4:2:0 frame at 1280x720: 921600 luma bytes plus two 230400-byte
     * chroma planes gives 1382400, which is 1280 * 720 * 3 / 2.
     */
    private byte[] to420P = new byte[1280 * 720 * 3 / 2];



    /**
     * Kept in fields so onActivityDestroyed can unregister the same instances that
     * onActivityCreated registered.
     */
    PhoneReceiver phonereciver;
    HeadsetReceiver reciver;

    /**
     * Stays null until initAudioManager runs for the first native activity; every audio routing
     * method dereferences it.
     */
    AudioManager audioManager;


    public String wxnickName;
    public String wxunionId;
    public String wxheadImgUrl;
    public String meet_Id = null;

    /**
     * Returns the instance stored in onCreate, so it is null before onCreate has run.
     */
    public static Context getApplication() {
        return mApplication;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before initPushLive, which passes getApplication() to the pusher; in the other
        // order the pusher would receive null.
        mApplication = this;
        initGreenDao();//初始化数据库相关
        initOkHttpUtil();//初始化网络默认配置
        initGlobeActivity();//注册全局 Activity 生命周期监听
        initPushLive();//初始化推流相关
    }

    private void initOkHttpUtil() {
        // 网络请求框架初始化
        String cachePath = Environment.getExternalStorageDirectory().getPath() + "/vrmeet_download/";
        // Configures the shared HTTP client once, with the two HttpInterceptor interceptors, a
        // cookie jar persisted in shared preferences and a cache directory under external storage.
        OkHttpUtil.Builder builder = OkHttpUtil.a(this)
                .b(30)
                .d(30)
                .c(30);

        builder.a(1024 * 1024 * 10)
                .g(1)
                .f(3)
                .c(true)
                .d(true)
                .b(false)
                .a(cachePath)
                .a(HttpInterceptor.ResultInterceptor)
                .a(HttpInterceptor.ExceptionInterceptor)
                .a(new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(this)))
                .a();
    }

    /**
     * 初始化GreenDao数据库
     */
    private void initGreenDao() {
        //初始化数据库
        GreenDaoDataUtils.getInstance();
    }

    @Override
    public void OnPreviewListener(byte[] data, Camera camera) {
        // Frames are forwarded only when the preview is exactly 1280x720, matching the to420P
        // buffer and the sizes passed below; a null or empty frame, or any other preview size,
        // shows the toast instead.
        if (data != null && data.length != 0 && camera.getParameters().getPreviewSize().width == 1280
                && camera.getParameters().getPreviewSize().height == 720) {
            // The NV21 preview is converted into to420P, the planar copy goes to the pusher, and
            // the original NV21 bytes go to the native side with a width of 1280.
            NativeActivityInstance.instance.NV21ToYuv420p(data, to420P, 1280, 720);
            mLivePusher.sendCustomVideoData(to420P, 3, 1280, 720);
            NativeActivityInstance.instance.WriterAppCameraData(data, 1280);
        } else {
            ToastUtils.toast("流文件为空");
        }
    }

    /**
     * Called from onActivityCreated with the native activity as the context, so the receiver is
     * bound to that activity and must be unregistered in onActivityDestroyed.
     */
    final void registerHeadsetPlugReceiver(Context context) {
        reciver = new HeadsetReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        context.registerReceiver(reciver, filter);
    }

    /**
     * Catches outgoing calls and phone-state changes; the call-state listener itself is attached
     * later, by PhoneReceiver.
     */
    final void registePhoneStateReceiver(Context context) {
        phonereciver = new PhoneReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
        filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        context.registerReceiver(phonereciver, filter);

    }

    /**
     * Becomes true once onActivityResumed restarts a push; onPushEvent then calls ResumeLiveShow
     * instead of StartLiveShow. Protocol 3 and activity destruction clear it.
     */
    Boolean mHeadset = false;
    /**
     * Push address read from protocol 2; kept across a pause so onActivityResumed can restart the
     * push, and cleared by protocol 3 and by activity destruction.
     */
    String url = null;
    /**
     * Set by HeadsetReceiver from the plug state; every routing decision uses changeToHeadsetRj
     * when it is true and changeToSpeaker otherwise.
     */
    boolean mIsHeadset = false;
    /**
     * 初始化全局 Activity 生命周期
     */
    private void initGlobeActivity() {
        // Main-looper handler, used for the delayed speaker restore after protocol 3.
        handler = new Handler(getMainLooper());
        try {
            registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity app_activity, Bundle savedInstanceState) {
                    // Setup is limited to the native 3D activity, matched by class name; any other
                    // activity only updates app_activity at the end of this callback.
                    if (app_activity.getClass().getName().equals(NativeActivityInstance.class.getName())) {
                        if (!isExit) {
                            AppManagerUtil.getInstance().addActivity(app_activity);
                            app_activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                            // Must run before the routing calls and the receivers below, since all
                            // of them use audioManager.
                            initAudioManager();
                            if (mIsHeadset) {
                                changeToHeadsetRj();
                            } else {
                                changeToSpeaker();
                            }
                            registerHeadsetPlugReceiver(app_activity);
                            registePhoneStateReceiver(app_activity);
                            ((NativeActivityInstance) app_activity).SetMeeting3DEventListener(new Meeting3DEventListener() {
                                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                                @Override
                                public void OnClientEvent(Client2App notify) {
                                    // Protocol 0 reapplies audio routing and reads the FLAG extra;
                                    // -1, the default when the extra is missing, enters no scene.
                                    // Any other value goes to initEnter3D, so FLAG 2, for example,
                                    // opens the meeting named by the meetingId extra.
                                    if (notify.GetProtocol() == 0) {
                                        if (mIsHeadset) {
                                            changeToHeadsetRj();
                                        } else {
                                            changeToSpeaker();
                                        }
                                        int mFlag = app_activity.getIntent().getIntExtra("FLAG", -1);
                                        if (mFlag != -1) {
                                            if (!isExit) {
                                                initEnter3D(NativeActivityInstance.instance, mFlag);
                                            }
                                        }
                                    } else if (notify.GetProtocol() == 1) {
                                        // Protocol 1 stops any camera preview and then sets
                                        // isExit, so the lifecycle callbacks that follow skip
                                        // their setup and teardown while the activity finishes.
                                        if (cameraView != null) {
                                            cameraView.stopPreview();
                                            mLivePusher.stopCameraPreview(true);
                                        }
                                        isExit = true;
                                        // 该机型上故意抛出空指针异常来结束
                                        if (PhoneUtils.getSystemModel().equals("COR-AL00")) {
                                            ((String) null).equals("abc");
                                        } else {
                                            if (app_activity != null)
                                                app_activity.finish();
                                        }

                                    } else if (notify.GetProtocol() == 2) {
                                        // Protocol 2 reads the URL between Begin and End, then
                                        // opens the native camera at 1280x720 and starts the
                                        // pusher on the UI thread; push events then attach the
                                        // camera view.
                                        notify.Begin();
                                        url = notify.ReadString();
                                        notify.End();
                                        app_activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                NativeActivityInstance.instance.OpenAppCamera(17, 1280, 720);
                                                // Overrides the custom mode type that initPushLive
                                                // set; this is applied on every start, here and in
                                                // onActivityResumed.
                                                mLivePushConfig.setCustomModeType(2);
                                                mLivePusher.setConfig(mLivePushConfig);
                                                mLivePusher.setPushListener(MyApplication.this);
                                                mLivePusher.startPusher(url);
                                            }
                                        });
                                    } else if (notify.GetProtocol() == 3) {
                                        // Protocol 3 tears down the pipeline on the UI thread only
                                        // when a camera view exists, then after 1000 ms returns
                                        // audio to the speaker unless a headset is plugged in.
                                        app_activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (cameraView != null) {
                                                    cameraView.stopPreview();
                                                    mLivePusher.stopCameraPreview(true);
                                                    mLivePusher.stopPusher();
                                                    ((NativeActivityInstance) app_activity).CloseAppCamera();
                                                    ((NativeActivityInstance) app_activity).ExitLiveShow();
                                                    handler.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if (!mIsHeadset) {
                                                                audioManager.setMode(AudioManager.MODE_NORMAL);
                                                                audioManager.setSpeakerphoneOn(true);
                                                            }
                                                        }
                                                    }, 1000);
                                                }
                                            }
                                        });
                                        // Cleared at once, whether or not a camera view existed,
                                        // so a later resume does not restart the push.
                                        url = null;
                                        mHeadset = false;
                                    } else if (notify.GetProtocol() == 4) {
                                        // Protocol 4 switches cameras only when a camera view is
                                        // attached.
                                        if (cameraView != null) {
                                            cameraView.switchCamera();
                                        }
                                    } else if (notify.GetProtocol() == 120) {
                                        // Protocol 120 reads an id, looks it up in the local
                                        // friend table and sends its nickname back to the native
                                        // side; ids not found get no reply.
                                        notify.Begin();
                                        String peoplename = notify.ReadString();
                                        notify.End();
                                        FriendDetailsBean bean = GreenDaoDataUtils.getInstance().queryFriendById(peoplename);
                                        if (bean != null) {
                                            NativeActivityInstance.instance.SendUUIDName(peoplename, bean.getNickName());
                                        }
                                    }
                                }
                            });
                        }
                    }
                    // Recorded for every created activity, after any setup above.
                    MyApplication.this.app_activity = app_activity;
                }

                @Override
                public void onActivityStarted(Activity app_activity) {
                    MyApplication.this.app_activity = app_activity;
                }

                @Override
                public void onActivityResumed(Activity app_activity) {
                    MyApplication.this.app_activity = app_activity;
                    if (app_activity.getClass().getName().equals(NativeActivityInstance.class.getName())) {
                        if (!isExit) {
                            // Restarts the push kept in url, for example after the pause teardown;
                            // setting mHeadset makes the next 1002 event resume the live show
                            // instead of starting it.
                            if (url != null) {
                                mLivePushConfig.setCustomModeType(2);
                                mLivePusher.setConfig(mLivePushConfig);
                                mLivePusher.setPushListener(MyApplication.this);
                                mLivePusher.startPusher(url);
                                mHeadset = true;
                            }
                            if (mIsHeadset) {
                                changeToHeadsetRj();
                            } else {
                                changeToSpeaker();
                            }
                        }
                    }
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    // Stops the push and camera and detaches the view on pause, but leaves url set
                    // so the matching resume can restart it; this is skipped while exiting or when
                    // no camera is attached.
                    if (activity.getClass().getName().equals(NativeActivityInstance.class.getName())) {
                        if (cameraView != null) {
                            if (!isExit) {
                                ((NativeActivityInstance) activity).PauseLiveShow();
                                mLivePusher.pausePusher();
                                mLivePusher.stopCameraPreview(true);
                                mLivePusher.stopPusher();
                                cameraView.stopPreview();
                                ((ViewGroup) app_activity.getWindow().getDecorView()).removeView(cameraView);
                                cameraView = null;
                            }
                        }
                    }

                }

                @Override
                public void onActivityStopped(Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    // Full teardown of the native activity: stops camera and push, unregisters
                    // both receivers, stops the call-state listener, sends a local broadcast with
                    // Config.NATIVE_ACTIVITY_INSTANCE_CLASS, and resets url, mHeadset and isExit
                    // so the next 3D activity starts fresh.
                    if (activity.getClass().getName().equals(NativeActivityInstance.class.getName())) {
                        audioManager.setMode(AudioManager.MODE_RINGTONE);
                        if (mLivePusher != null) {
                            mLivePusher.stopCameraPreview(true);
                            if (cameraView != null) {
                                cameraView.stopPreview();
                                ((ViewGroup) activity.getWindow().getDecorView()).removeView(cameraView);
                                ((NativeActivityInstance) activity).CloseAppCamera();
                                ((NativeActivityInstance) activity).ExitLiveShow();
                                cameraView = null;
                            }
                            mLivePusher.stopPusher();
                        }
                        // Unregisters the receivers through the same activity that registered them
                        // in onActivityCreated.
                        activity.unregisterReceiver(reciver);
                        activity.unregisterReceiver(phonereciver);
                        ((TelephonyManager) activity.getSystemService(TELEPHONY_SERVICE)).listen(listener, PhoneStateListener.LISTEN_NONE);
                        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent(Config.NATIVE_ACTIVITY_INSTANCE_CLASS));
                        url = null;
                        mHeadset = false;
                        isExit = false;
                    }
                }
            });
        } catch (Exception e) {
            System.out.println("3D场景报错2");
        }
    }

    /**
     * Sends the scene request to the native side with an empty server address. Flags 0 and 1 send
     * only the member key, flag 2 also sends the meetingId extra, and any other flag sends
     * nothing.
     */
    final void initEnter3D(NativeActivityInstance activity, int flag) {
        switch (flag) {
            case 0:
                String memberKey = UserModel.getMine().getMemberKey();
                NativeActivityInstance.instance.Send3DPeopleDressUp("", memberKey);
                break;
            case 1:
                memberKey = UserModel.getMine().getMemberKey();
                NativeActivityInstance.instance.Send3DMyZone("", memberKey);
                break;
            case 2:
                String mId = activity.getIntent().getStringExtra("meetingId");
                memberKey = UserModel.getMine().getMemberKey();
                NativeActivityInstance.instance.Send3DMeeting("", memberKey, mId);
                break;
        }
    }

    private void getIp(NativeActivityInstance activity, int flag) {
        OkHttpUtil.a(activity)
                .a(HttpInfo.a().
                                a("https://api.meeting-host.example/api/vrserver/get").b(new NetOk().getHeads()).
                                        a(),
                        new CallbackOk() {
                    @Override
                    public void onResponse(HttpInfo info) throws IOException {
                        VRserverBean bean = JSON.parseObject(info.h(), VRserverBean.class);
                        if ("200".equals(bean.getHeadBaseBean().getCode())) {
                            switch (flag) {
                                case 0:
                                    String memberKey = UserModel.getMine().getMemberKey();
                                    NativeActivityInstance.instance.Send3DPeopleDressUp(bean.getBody().getServerIp(), memberKey);
                                    break;
                                case 1:
                                    memberKey = UserModel.getMine().getMemberKey();
                                    NativeActivityInstance.instance.Send3DMyZone(bean.getBody().getServerIp(), memberKey);
                                    break;
                                case 2:
                                    String mId = activity.getIntent().getStringExtra("meetingId");
                                    memberKey = UserModel.getMine().getMemberKey();
                                    NativeActivityInstance.instance.Send3DMeeting(bean.getBody().getServerIp(), memberKey, mId);
                                    break;
                            }
                        } else {
                            ToastUtils.toast(bean.getHeadBaseBean().getMsg());
                        }
                    }
                });
    }

    /**
     * Creates the pusher muted, with auto bitrate off, a 1200 bitrate and 15 fps; the config is
     * applied only when a push starts, after its custom mode type has been overwritten.
     */
    private void initPushLive() {
        mLivePusher = new TXLivePusher(getApplication());
        mLivePusher.setMute(true);
        mLivePushConfig = new TXLivePushConfig();
        mLivePushConfig.setVideoResolution(3);
        mLivePushConfig.setCustomModeType(1);
        mLivePushConfig.setAutoAdjustBitrate(false);
        mLivePushConfig.setVideoBitrate(1200);
        mLivePushConfig.setVideoFPS(15);
        mLivePushConfig.setVideoEncodeGop(3);
    }

    // 应用是否在前台
    private boolean isRunningForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ComponentName componentName = am.getRunningTasks(1).get(0).topActivity;
        String currentPackageName = componentName.getPackageName();
        if (!TextUtils.isEmpty(currentPackageName) && currentPackageName.equals(getPackageName())) {
            return true;
        }
        return false;
    }

    /*推流监听*/
    @Override
    public void onPushEvent(int e, Bundle mBundle) {
        // Ignored until an activity has been recorded, and acted on only while that activity is
        // the native 3D activity, which the casts below rely on.
        if (app_activity == null)
            return;
        if (app_activity.getClass().getName().equals(NativeActivityInstance.class.getName()))
            if (e == 1001) {
                if (cameraView == null) {
                    cameraView = new CameraView(app_activity, 15, MyApplication.this);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(1, 1);
                    ((ViewGroup) app_activity.getWindow().getDecorView()).addView(cameraView, params);
                } else {
                    cameraView.startPreview();
                }
            } else if (e == 1002) {
                // Event 1002 creates the camera view if it is still missing, then starts the live
                // show, or resumes it when onActivityResumed restarted the push.
                if (cameraView == null) {
                    cameraView = new CameraView(app_activity, 15, MyApplication.this);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(1, 1);
                    ((ViewGroup) app_activity.getWindow().getDecorView()).addView(cameraView, params);
                }
                if (!mHeadset) {
                    ((NativeActivityInstance) app_activity).StartLiveShow();
                } else {
                    ((NativeActivityInstance) app_activity).ResumeLiveShow();
                }

            } else if (e == -1307) {
                // Events -1307, 3001, 3002 and 3003 each stop the whole pipeline and show a
                // network-error toast.
                stopPush();
                ToastUtils.toast("网络异常，多次推流失败，请重试");
            } else if (e == 3001) {
                stopPush();
                ToastUtils.toast("网络异常，DNS解析失败，请重试");
            } else if (e == 3002 || e == 3003) {
                stopPush();
                ToastUtils.toast("网络异常，RTMP服务器连接失败，请重试");
            }
    }


    /**
     * Stops the pusher and camera, detaches the view, and closes the native camera and live show;
     * it is reached only from onPushEvent after app_activity has been confirmed as the native
     * activity.
     */
    private void stopPush() {
        mLivePusher.pausePusher();
        mLivePusher.stopCameraPreview(true);
        mLivePusher.stopPusher();
        if (cameraView != null) {
            cameraView.stopPreview();
            ((ViewGroup) app_activity.getWindow().getDecorView()).removeView(cameraView);
            cameraView = null;
        }
        ((NativeActivityInstance) app_activity).CloseAppCamera();
        ((NativeActivityInstance) app_activity).ExitLiveShow();
    }

    @Override
    public void onNetStatus(Bundle mBundle) {

    }

    /**
     * Normal mode with speakerphone on; used whenever no headset is plugged in.
     */
    public void changeToSpeaker() {
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(true);
    }

    public void changeToHeadset() {
        audioManager.setSpeakerphoneOn(false);
    }

    /**
     * Earpiece routing for an active phone call: API 11 and later use MODE_IN_COMMUNICATION, older
     * versions MODE_IN_CALL.
     */
    public void changeToReceiver() {
        audioManager.setSpeakerphoneOn(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        } else {
            audioManager.setMode(AudioManager.MODE_IN_CALL);
        }
    }

    /**
     * Headset routing: communication mode, with Bluetooth SCO and speakerphone both turned off.
     */
    public void changeToHeadsetRj() {
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.stopBluetoothSco();
        audioManager.setBluetoothScoOn(false);
        audioManager.setSpeakerphoneOn(false);
    }

    /**
     * Fetches the audio service each time a native activity is created and leaves it in normal
     * mode with speakerphone on.
     */
    final void initAudioManager() {
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        } else {
            audioManager.setMode(AudioManager.MODE_IN_CALL);
        }
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(true);
    }

    class HeadsetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The state extra decides the routing: 1 switches to headset routing and tells the
            // native side, 0 (also the default when the extra is missing) switches to the speaker,
            // and any other value changes nothing.
            switch (intent.getAction()) {
                case Intent.ACTION_HEADSET_PLUG:
                    int state = intent.getIntExtra("state", 0);
                    if (state == 1) {
                        changeToHeadsetRj();
                        mIsHeadset = true;
                        NativeActivityInstance.instance.SetLoudspeaker(true);
                    } else if (state == 0) {
                        audioManager.setMode(AudioManager.MODE_IN_CALL);
                        changeToSpeaker();
                        mIsHeadset = false;
                        NativeActivityInstance.instance.SetLoudspeaker(false);
                    }
                    break;
            }
        }
    }

    class PhoneReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            System.out.println("action" + intent.getAction());
            // Outgoing calls are only logged; any other action, here a phone-state change,
            // attaches the call-state listener.
            if (intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
                String phonenumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
                Log.d(TAG, "call OUT:" + phonenumber);
            } else {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                tm.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
            }
        }
    }

    /**
     * While a call is off-hook it pauses native audio and routes to the earpiece; on idle it
     * returns to speaker routing and resumes native audio; ringing is only logged.
     */
    PhoneStateListener listener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:

                    System.out.println("挂断");
                    audioManager.setMode(2);
                    NativeActivityInstance.instance.SetLoudspeaker(false);
                    audioManager.setSpeakerphoneOn(true);
                    changeToSpeaker();
                    NativeActivityInstance.instance.ResumeAudio();
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    System.out.println("接听");
                    NativeActivityInstance.instance.PauseAudio();
                    changeToReceiver();
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    System.out.println("响铃:来电号码" + incomingNumber);
                    // 输出来电号码
                    break;
            }
        }
    };

    //--------------------部门人员选择集合------------------------//
    //已选集合
    public List<FriendDetailsBean> mBaseCheckedList = new ArrayList<>();
    //候选集合
    public List<FriendDetailsBean> mBaseSelectList = new ArrayList<>();
    //灰色集合
    public List<String> mBaseMemberGrayIds = new ArrayList<>();


}
