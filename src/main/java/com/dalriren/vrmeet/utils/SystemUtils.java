package com.dalriren.vrmeet.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.dalriren.vrmeet.base.MyApplication;
import com.dalriren.vrmeet.bean.login.UserModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 系统信息
 */
public class SystemUtils {

    /**
     * 请求头：token、timestamp、versionId（与 NetOk.getHeads 相同）
     */
    public static Map<String, String> getHeads() {
        Map<String, String> headParams = new HashMap<>();
        headParams.put("token", UserModel.getToken());
        headParams.put("timestamp", Tools.getTimeMill());
        headParams.put("versionId", Tools.getVersionCode(MyApplication.getApplication()));
        return headParams;
    }

    /**
     * 渠道号：清单 meta-data "UMENG_CHANNEL"，没有时为 "android"
     */
    public static String getChannelName(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object channel = info.metaData.get("UMENG_CHANNEL");
                if (channel != null && !"".equals(channel.toString())) {
                    return channel.toString();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // fall through
        }
        return "android";
    }
}
