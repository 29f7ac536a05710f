/*
 * Checks a server for a newer app version and, if one exists, opens an update screen. run calls
 * getAppWebVersion, which sends the request with headers from SystemUtils and handles the reply in
 * a callback. A static flag shared by all instances keeps a second check from starting while it is
 * set, and run clears it.
 */
package com.dalriren.vrmeet.utils;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.google.gson.reflect.TypeToken;
import com.dalriren.vrmeet.activity.updata.UpdateActivity;
import com.dalriren.vrmeet.activity.updata.UpdateForceActivity;
import com.dalriren.vrmeet.base.MyApplication;
import com.dalriren.vrmeet.bean.base.BaseBodyBean;
import com.dalriren.vrmeet.bean.update.UpdateBase;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.CallbackOk;
import com.orhanobut.logger.Logger;

import java.io.IOException;

/**
 * 检查应用是否有新版本
 */
public class UpdateRunnable implements Runnable{
    private static final String TAG = UpdateRunnable.class.getSimpleName();
    private Activity context;
    /**
     * Static, so it is one flag for every instance; while true, getAppWebVersion returns without
     * doing anything.
     */
    private static boolean checking=false;


    public UpdateRunnable(){
    }
    public UpdateRunnable(Activity mContext){
        this.context=mContext;
    }


    @Override
    public void run() {
        getAppWebVersion();
        // The flag is cleared only here, so calling getAppWebVersion directly, not through run,
        // leaves it set and blocks later checks.
        checking = false;
    }


    private void bfUpdate() {

    }

    /**
     *   获取服务器版本信息
     */
    public void getAppWebVersion() {
        if (!checking){
            checking=true;
            final String mVersionCode = Tools.getVersionCode(MyApplication.getApplication());
            // With no local version code, no request is sent and the method just returns.
            if (mVersionCode != null) {
                /** 获取最新版版本信息 */
                OkHttpUtil.a(this)
                        .b(HttpInfo.a()
                                .a("https://api.appserver.example/api/app/version/history?platform=android")
                                .b(SystemUtils.getHeads())
                                .a(), new CallbackOk() {
                            @Override
                            public void onResponse(HttpInfo info) throws IOException {
                                if (info.d()) {
                                    String returnData = info.h();
                                    // A null or empty returned string ends handling with no screen
                                    // and no message.
                                    if (returnData != null && !"".equals(returnData)) {
                                        Logger.d("【自更新】JSON数据----" + returnData, new Object[0]);
                                        // The TypeToken supplies the full generic type, so the
                                        // body list is parsed into UpdateBase elements rather than
                                        // plain maps.
                                        BaseBodyBean bodyBean = JSON.parseObject(returnData, new TypeToken<BaseBodyBean<UpdateBase>>() {
                                        }.getType());
                                        // The code is compared as a string, so only the exact text
                                        // "200" counts as success; any other code shows the
                                        // server's message.
                                        if ("200".equals(bodyBean.getHeadBaseBean().getCode())) {
                                            // Only the first entry of the body list is used.
                                            UpdateBase updateVersionBase = (UpdateBase) bodyBean.getBody().get(0);
                                            String mVersionCodeTemp = updateVersionBase.getVersionCode() != null ? updateVersionBase.getVersionCode() : "1";
                                            // Both codes are parsed as doubles, so "10" is newer
                                            // than "9" (10 > 9), which a text comparison would get
                                            // wrong. A code that is not numeric throws
                                            // NumberFormatException. A missing server code becomes
                                            // "1", so a local "1" shows no update.
                                            if (Double.parseDouble(mVersionCode) < Double.parseDouble(mVersionCodeTemp)) {
                                                // A forceUpdate of "1" opens the forced screen; any
                                                // other value opens the optional one.
                                                if (updateVersionBase.getForceUpdate().toString().equals("1")) {
                                                    // The activity is started from the application
                                                    // context, not an Activity, so Android requires
                                                    // FLAG_ACTIVITY_NEW_TASK.
                                                    MyApplication.getApplication().startActivity(new Intent(MyApplication.getApplication(), UpdateForceActivity.class)
                                                            .putExtra("description", updateVersionBase.getDownloadPath())
                                                            .putExtra("isForce", updateVersionBase.getForceUpdate())
                                                            .putExtra("lastest_version", updateVersionBase.getVersion())
                                                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

                                                } else {
                                                    MyApplication.getApplication().startActivity(new Intent(MyApplication.getApplication(), UpdateActivity.class)
                                                            .putExtra("description", updateVersionBase.getDownloadPath())
                                                            .putExtra("isForce", updateVersionBase.getForceUpdate())
                                                            .putExtra("lastest_version", updateVersionBase.getVersion())
                                                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                                }
                                            }
                                        } else {
                                            // Shown for any non-"200" response code.
                                            ToastUtils.toast(bodyBean.getHeadBaseBean().getMsg());
                                        }
                                    }
                                }
                            }
                        });
            }
        }
    }


}
