/*
 * Shows a full-screen splash image, stores a meeting id taken from the launching URI, requests a
 * home-screen shortcut once, and after two seconds opens the guide, main or login screen. On API
 * 23 and above, navigation starts only when PermissionUtils reports request code 100 to
 * permissionGrant, and onRequestPermissionsResult forwards system results there. Below 23, the
 * delayed navigation is scheduled right away. Two SharedPreferences files hold the one-time flags:
 * "action" for the shortcut and "setting" for first start. splashView must be created before
 * navigateAfterDelay runs, because the delay is posted on it.
 */
package com.dalriren.vrmeet.activity.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.activity.MainActivity;
import com.dalriren.vrmeet.base.BaseActivity;
import com.dalriren.vrmeet.bean.login.UserModel;
import com.dalriren.vrmeet.utils.CompressPicUtils;
import com.dalriren.vrmeet.utils.PermissionUtils;
import com.dalriren.vrmeet.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/******************************
 * 描 述：启动页
 ******************************/
public class StartActivity extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Log tag for the URI details written by logIntentData.
     */
    private static final String TAG = "StartActivity";

    /**
     * 安装快捷方式的action
     */
    public static final String INSTALL_SHORTCUT_ACTION = "com.android.launcher.action.INSTALL_SHORTCUT";
    /**
     * 请求权限标识
     **/
    private static final int REQUEST_CODE = 2;
    /**
     * Holds this activity so the delayed Runnable can read preferences without qualifying the
     * outer instance.
     */
    Context context;

    ImageView splashView;
    List<String> permissionList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Must be assigned before navigateAfterDelay can run, because the posted Runnable reads
        // it.
        context=this;


        // This runs on every launch, so a new "params" value overwrites the stored meeting id.
        logIntentData();

        splashView = new ImageView(this);
        // The splash bitmap is loaded from a resource and passed through CompressPicUtils.comp
        // before display.
        Bitmap bitmap = CompressPicUtils.comp(CompressPicUtils.readBitMap(this,R.mipmap.app_start));

        //创建快捷方式
        createShortcut(getSharedPreferences("action", 0));

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        splashView.setLayoutParams(layoutParams);
        splashView.setImageBitmap(bitmap);
        splashView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The ImageView alone is the content view, so no layout resource is inflated.
        setContentView(splashView);

        // 判断安卓版本，低于M的版本，直接跳转；M及以上的版本，请求权限
        if (Build.VERSION.SDK_INT >= 23) {
            // On this path the delay starts only from the permissionGrant callback, so navigation
            // depends on PermissionUtils reporting code 100.
            PermissionUtils.requestMultiPermissions(this, permissionGrant);
        } else {
            navigateAfterDelay();
        }

    }

    /**
     * 提取intent中的数据,这个方法可以帮助我们，提取出URL中的参数，并保存会议id
     */
    private void logIntentData() {
        Intent intent = getIntent();
        String scheme = intent.getScheme();
        Uri data = intent.getData();
        StringBuilder sb = new StringBuilder();
        if (data != null) {
            String host = data.getHost();
            String dataString = intent.getDataString();
            String id = data.getQueryParameter("params");
            if (id != null && id.length() > 0) {
                SPUtils.put(this, "meeting_id", id);
            }
            String path = data.getPath();
            String path1 = data.getEncodedPath();
            String queryString = data.getQuery();
            sb.append("host:" + host + "\n");
            sb.append("scheme:" + scheme + "\n");
            sb.append("data:" + dataString + "\n");
            sb.append("params:" + id + "\n");
            sb.append("path:" + path + "\n");
            sb.append("encodedPath:" + path1 + "\n");
            sb.append("queryString:" + queryString + "\n");

        }
        // If no data URI is present the builder stays empty, so an empty message is logged.
        Log.i(TAG, sb.toString());
    }

    final void navigateAfterDelay() {
        // 延时2s，自定义跳转逻辑
        splashView.postDelayed(new Runnable() {
            @Override
            public void run() {

                //判断是否第一次进入应用
                SharedPreferences perferences = context.getSharedPreferences("setting", 0);
                // A missing key defaults to true, so a fresh install counts as a first start.
                boolean isFirst = perferences.getBoolean("isFirstStart", true);
                if (isFirst) {
                    // 如果第一次则直接进入导航页
                    startActivity(new Intent(StartActivity.this, GuideActivity.class));
                    // The flag is cleared only after the guide is started, and commit writes it
                    // synchronously before finish.
                    context.getSharedPreferences("setting", 0).edit().putBoolean("isFirstStart", false).commit();
                } else {
                    // 否则看用户是否已经登录 登录了直接进入主页 否则进入登陆页
                    startActivity(new Intent(StartActivity.this, UserModel.isLogin() ? MainActivity.class : LoginActivity.class));

                }
                // Finishing here means Back from the next screen does not return to the splash.
                StartActivity.this.finish();
            }
        }, 2000);
    }
    /**
     * 动态权限管理
     */
    private PermissionUtils.PermissionGrant permissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                // Only code 100 leads to navigation; any other granted code is ignored.
                case 100:
                    navigateAfterDelay();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // System results are handed to PermissionUtils along with the same callback that onCreate
        // registered.
        PermissionUtils.requestPermissionsResult(this, requestCode, permissions, grantResults, permissionGrant);
    }


    /**
     * 创建快捷方式
     */
    private void createShortcut(SharedPreferences preferences) {

        //是否需要创建快捷方式
        boolean isInstallShortcut = !preferences.getBoolean("StartActivity", false);
        //需要时创建快捷方式
        if (isInstallShortcut) {
            //1、创建意图
            Intent intent = new Intent(INSTALL_SHORTCUT_ACTION);

            //不允许重复创建
            intent.putExtra("duplicate", false);

            // 快捷方式的标题
            intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));

            //快捷方式的图标
            Intent.ShortcutIconResource icon = Intent.ShortcutIconResource.fromContext(this, R.mipmap.ic_launcher);
            // The icon is passed as a resource reference, not a bitmap, so the launcher loads it
            // from this package.
            intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);

            //点击快捷方式的意图
            Intent shortcutIntent = new Intent(Intent.ACTION_MAIN);
            //设置点击快捷方式要启动的activity
            shortcutIntent.setClass(this, StartActivity.class);
            // ACTION_MAIN with the launcher category makes the shortcut open this splash screen
            // the same way the app icon does.
            shortcutIntent.addCategory("android.intent.category.LAUNCHER");
            intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);

            //保存记录
            SharedPreferences.Editor editor = preferences.edit();
            // The flag is saved before the broadcast is sent, so the shortcut is requested only
            // once per preferences file, even if no launcher acts on it.
            editor.putBoolean("StartActivity", true);
            editor.commit();

            //发送广播 添加快捷方式
            sendBroadcast(intent);
        }
    }

}
