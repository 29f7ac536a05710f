package com.dalriren.vrmeet.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.fastjson.JSON;
import com.dalriren.vrmeet.bean.wallet.PayVerifyBean;
import com.dalriren.vrmeet.config.Config;
import com.dalriren.vrmeet.utils.http.NetJsonOk;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * 常用工具
 */
public class Tools {

    /**
     * 微信接口（调用处用 WXAPIFactory 创建）
     */
    public static IWXAPI api;

    /**
     * 两次点击的最小间隔（毫秒）
     */
    private static final long CLICK_INTERVAL = 1000;
    private static long lastClickTime;

    /**
     * 版本号（versionCode），取不到时为 null
     */
    public static String getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? null : String.valueOf(info.versionCode);
    }

    /**
     * 版本名（versionName），取不到时为 null
     */
    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? null : info.versionName;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 当前时间戳（毫秒）
     */
    public static String getTimeMill() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * 32 位小写 MD5
     */
    public static String MD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 加载框（msg 为空时显示“加载中...”）
     */
    public static ProgressDialog initDialog(Context context, String msg) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(msg == null ? "加载中..." : msg);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * True when the click may go on: at least CLICK_INTERVAL ms since the last allowed one.
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < CLICK_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    /**
     * 支付结果同步：把 SP 中保存的订单号提交到服务端核实，结果以 "PAYTYPE" 标签发到 EventBus。
     */
    public static void asyn(Context context) {
        String orderNo = SPUtils.get(context, "orderNo", "").toString();
        Map<String, Object> map = new TreeMap<>();
        map.put("orderNo", orderNo);
        map.put("payMethod", "PAY_ALIPAY");
        new NetJsonOk(context, Config.PAY_OFF_URL, JSON.toJSONString(map), PayVerifyBean.class, "PAYTYPE", null).doPostAsync();
    }
}
