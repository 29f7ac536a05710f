package com.dalriren.vrmeet.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.dalriren.vrmeet.base.MyApplication;

/**
 * 提示工具：Toast 用应用上下文，可在任意线程调用（切到主线程显示）；对话框需传入 Activity。
 */
public class ToastUtils {

    private static void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }

    private static void show(final Context context, final String msg, final int duration, final int gravity) {
        onMain(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(context, msg, duration);
                if (gravity != 0) {
                    toast.setGravity(gravity, 0, 0);
                }
                toast.show();
            }
        });
    }

    /**
     * 短提示
     */
    public static void toast(String msg) {
        show(MyApplication.getApplication(), msg, Toast.LENGTH_SHORT, 0);
    }

    /**
     * 短提示（字符串资源）
     */
    public static void toast(int resId) {
        Context context = MyApplication.getApplication();
        show(context, context.getString(resId), Toast.LENGTH_SHORT, 0);
    }

    /**
     * 居中的长提示
     */
    public static void toast2(String msg) {
        show(MyApplication.getApplication(), msg, Toast.LENGTH_LONG, Gravity.CENTER);
    }

    /**
     * 长提示
     */
    public static void showLong(Context context, String msg) {
        show(context.getApplicationContext(), msg, Toast.LENGTH_LONG, 0);
    }

    /**
     * 确认对话框：确定关闭当前页面，取消留在本页
     */
    public static void showDiaLog(final Activity activity, final String msg) {
        onMain(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(activity)
                        .setMessage(msg)
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                activity.finish();
                            }
                        })
                        .create().show();
            }
        });
    }

    /**
     * 提示对话框（只有“确定”）
     */
    public static void showDiaLog2(Activity activity, String msg) {
        message(activity, msg);
    }

    /**
     * 会议相关的提示对话框（只有“确定”）
     */
    public static void showMeetDiaLog2(Activity activity, String msg) {
        message(activity, msg);
    }

    private static void message(final Activity activity, final String msg) {
        onMain(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(activity)
                        .setMessage(msg)
                        .setPositiveButton("确定", null)
                        .create().show();
            }
        });
    }

    /**
     * 打开本应用的系统设置页（开权限）
     */
    public static void goSetting(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /**
     * 设置 View 的外边距（像素）；还没有布局参数的 View 先给一个 MarginLayoutParams，不支持外边距的布局参数不变
     */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).setMargins(left, top, right, bottom);
            view.setLayoutParams(lp);
        } else if (lp == null) {
            ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mlp.setMargins(left, top, right, bottom);
            view.setLayoutParams(mlp);
        }
    }
}
