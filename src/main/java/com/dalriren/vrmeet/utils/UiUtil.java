package com.dalriren.vrmeet.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.util.Log;

import com.dalriren.vrmeet.base.MyApplication;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

/**
 * 界面相关工具
 */
public class UiUtil {
    private static final String TAG = "UiUtil";

    /**
     * 调试输出（写一行日志）
     */
    public static void show(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    /**
     * 下载缓存目录（外部缓存），没有外部存储时为 null
     */
    public static String getCachePath() {
        File dir = MyApplication.getApplication().getExternalCacheDir();
        return dir == null ? null : dir.getAbsolutePath();
    }

    /**
     * 通讯录：姓名 -> 手机号，按姓名排序（TreeMap）
     */
    public static Map<String, String> queryContactPhoneNumber(Context context, Class<Map> type) {
        TreeMap<String, String> contacts = new TreeMap<>();
        String[] columns = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER};
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                columns, null, null, null);
        if (cursor == null) {
            return contacts;
        }
        try {
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                String number = cursor.getString(1);
                if (name == null || number == null) continue;
                contacts.put(name, number.replace(" ", "").replace("-", ""));
            }
        } finally {
            cursor.close();
        }
        return contacts;
    }
}
