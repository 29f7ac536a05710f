package com.dalriren.vrmeet.utils;

import android.app.AlertDialog;
import android.content.Context;

import com.dalriren.vrmeet.R;

/**
 * 手机号、密码输入检查，不通过时弹框提示
 */
public class PutEditTextUtils {

    public PutEditTextUtils() {
    }

    /**
     * isPhone 为 true 时检查 11 位手机号（1 开头），否则检查 6-20 位密码；通过返回 true，不通过弹框并返回 false
     */
    public static boolean inPutEditText(Context context, String text, boolean isPhone) {
        String value = text == null ? "" : text.trim();
        if (isPhone) {
            if (value.length() == 0) {
                showDiaLog(context, context.getString(R.string.utils_phone_empty));
                return false;
            }
            if (!value.matches("^1\\d{10}$")) {
                showDiaLog(context, context.getString(R.string.utils_phone_invalid));
                return false;
            }
        } else {
            if (value.length() == 0) {
                showDiaLog(context, context.getString(R.string.utils_pwd_empty));
                return false;
            }
            if (value.length() < 6 || value.length() > 20) {
                showDiaLog(context, context.getString(R.string.utils_pwd_length));
                return false;
            }
        }
        return true;
    }

    /**
     * 只有“确定”按钮的提示框
     */
    public static void showDiaLog(Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.utils_confirm, null)
                .show();
    }
}
