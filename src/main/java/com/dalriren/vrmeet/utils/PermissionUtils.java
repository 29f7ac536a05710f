package com.dalriren.vrmeet.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.dalriren.vrmeet.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态权限：启动时一次申请应用用到的危险权限，全部授予后回调 PermissionGrant。
 * 短信、录音权限在用到的页面另行申请，不在这里。
 */
public class PermissionUtils {
    /** 一次申请多个权限的请求码 */
    public static final int CODE_MULTI_PERMISSION = 100;

    private static final String[] REQUEST_PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR
    };

    public interface PermissionGrant {
        void onPermissionGranted(int requestCode);
    }

    private static List<String> getNoGrantedPermissions(Activity activity) {
        List<String> list = new ArrayList<>();
        for (String permission : REQUEST_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                list.add(permission);
            }
        }
        return list;
    }

    /**
     * 申请尚未授予的权限；都已授予时直接回调 onPermissionGranted(CODE_MULTI_PERMISSION)
     */
    public static void requestMultiPermissions(Activity activity, PermissionGrant grant) {
        List<String> noGranted = getNoGrantedPermissions(activity);
        if (noGranted.isEmpty()) {
            grant.onPermissionGranted(CODE_MULTI_PERMISSION);
            return;
        }
        ActivityCompat.requestPermissions(activity, noGranted.toArray(new String[noGranted.size()]),
                CODE_MULTI_PERMISSION);
    }

    /**
     * 在 Activity.onRequestPermissionsResult 中调用：请求的权限全部授予时回调 grant，否则提示
     */
    public static void requestPermissionsResult(Activity activity, int requestCode, @NonNull String[] permissions,
                                                @NonNull int[] grantResults, PermissionGrant grant) {
        if (requestCode != CODE_MULTI_PERMISSION) {
            return;
        }
        // 被中断的请求 grantResults 为空，按未授予处理
        boolean allGranted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }
        if (allGranted) {
            grant.onPermissionGranted(requestCode);
        } else {
            Toast.makeText(activity, R.string.utils_permission_denied, Toast.LENGTH_LONG).show();
        }
    }
}
