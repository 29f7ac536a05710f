package com.dalriren.vrmeet.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.activity.login.LoginActivity;
import com.dalriren.vrmeet.base.MyApplication;
import com.dalriren.vrmeet.bean.base.BaseBean;
import com.dalriren.vrmeet.bean.login.UserModel;

/**
 * 登录失效提示: the screens call this for head codes 12, 13 and 200004. Every registered screen
 * gets the same reply, so only one dialog is shown at a time. Confirming logs out and opens
 * LoginActivity in a fresh task.
 */
public class LoginOutDialogHelper {

    private static AlertDialog dialog;

    public static void getInstance(Activity activity, BaseBean result) {
        String msg = result.getHeadBaseBean() == null ? null : result.getHeadBaseBean().getMsg();
        if (TextUtils.isEmpty(msg)) {
            msg = MyApplication.getApplication().getString(R.string.ui_login_out_msg);
        }
        if (activity == null || activity.isFinishing()) {
            // No screen to show the dialog on: log out at once.
            ToastUtils.toast(msg);
            loginOut(MyApplication.getApplication());
            return;
        }
        if (dialog != null && dialog.isShowing() && !dialog.getOwnerActivity().isDestroyed()) {
            return;
        }
        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.ui_login_out_title)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(R.string.ui_login_out_again, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        d.dismiss();
                        dialog = null;
                        loginOut(MyApplication.getApplication());
                    }
                })
                .create();
        dialog.setOwnerActivity(activity);
        dialog.show();
    }

    private static void loginOut(Context context) {
        UserModel.loginOut();
        // MainActivity is not in the AppManagerUtil stack, so the task is cleared as well.
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
