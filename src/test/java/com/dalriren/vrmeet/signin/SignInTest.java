package com.dalriren.vrmeet.signin;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.widget.EditText;

import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.ServerTestBase;
import com.dalriren.vrmeet.activity.MainActivity;
import com.dalriren.vrmeet.activity.login.GuideActivity;
import com.dalriren.vrmeet.activity.login.LoginActivity;
import com.dalriren.vrmeet.activity.login.RegisterActivity;
import com.dalriren.vrmeet.activity.login.StartActivity;
import com.dalriren.vrmeet.activity.meeting.UpdateWxPwdActivity;
import com.dalriren.vrmeet.bean.login.UserModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.Account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** App start and sign-in, run as a user runs them. */
public class SignInTest extends ServerTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void firstStartShowsTheGuideAndThenLogin() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_CONTACTS, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("vrmeet://meeting?params=m42"));
        open(StartActivity.class, link);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent guide = nextStarted();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals("m42", app.getSharedPreferences("share_data", 0).getString("meeting_id", null));

        GuideActivity g = open(GuideActivity.class, guide);
        g.findViewById(R.id.mainPageBtn).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(g.isFinishing());
    }

    @Test
    public void registeredUserLogsInAndReachesMain() {
        createAccount("13800000001", "abc123");
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.et_account, "13800000001");
        type(login, R.id.et_password, "abc123");
        login.findViewById(R.id.password_normal).performClick();   // shows the password, still as text
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                ((EditText) login.findViewById(R.id.et_password)).getInputType());
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.btLogin).performClick();
        waitFor("main screen", () -> {
            Intent i = shadowOf(login).peekNextStartedActivity();
            return i != null && MainActivity.class.getName().equals(i.getComponent().getClassName());
        });
        assertTrue(UserModel.isLogin());
        assertEquals("13800000001", UserModel.getMine().getMobile());
    }

    @Test
    public void wrongPasswordShowsTheServerMessageAndStays() {
        createAccount("13800000001", "abc123");
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.et_account, "13800000001");
        type(login, R.id.et_password, "wrong999");
        login.findViewById(R.id.btLogin).performClick();
        waitFor("refusal toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(UserModel.isLogin());
    }

    @Test
    public void registrationWithAWrongSmsCodeIsRefused() {
        RegisterActivity reg = open(RegisterActivity.class, null);
        type(reg, R.id.et_account, "13800000009");
        reg.findViewById(R.id.bt_send_number).performClick();
        waitFor("sms toast", () -> ShadowToast.getTextOfLatestToast() != null);
        String code = lastSmsCode("13800000009");
        assertNotNull(code);
        ShadowToast.reset();

        type(reg, R.id.et_verify, code.equals("000000") ? "111111" : "000000");
        type(reg, R.id.et_password, "abc123");
        reg.findViewById(R.id.bt_register).performClick();
        waitFor("refusal toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse("注册成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(store().byMobile("13800000009"));
    }

    @Test
    public void forgottenPasswordIsResetBySmsFromTheLoginScreen() {
        createAccount("13655550001", "old111a");
        LoginActivity login = open(LoginActivity.class, null);
        login.findViewById(R.id.tv_forgetPd).performClick();
        UpdateWxPwdActivity reset = open(UpdateWxPwdActivity.class, nextStarted());
        type(reset, R.id.et_account, "13655550001");
        reset.findViewById(R.id.bt_send_number).performClick();
        waitFor("sms code", () -> lastSmsCode("13655550001") != null);
        type(reset, R.id.et_verify, lastSmsCode("13655550001"));
        type(reset, R.id.et_new_pwd, "reset444b");
        reset.findViewById(R.id.bt_register).performClick();
        waitFor("reset", reset::isFinishing);
        assertTrue(ShadowToast.showedToast("密码设置成功，下次登录请使用新密码"));

        type(login, R.id.et_account, "13655550001");
        type(login, R.id.et_password, "old111a");
        login.findViewById(R.id.btLogin).performClick();
        waitFor("old password refused", () -> ShadowToast.showedToast("密码错误"));
        type(login, R.id.et_password, "reset444b");
        login.findViewById(R.id.btLogin).performClick();
        waitFor("new password logs in", UserModel::isLogin);
    }

    @Test
    public void logoutCodeFromTheServerBringsUpTheLogoutDialog() {
        Account a = createAccount("13800000001", "abc123");
        signIn(a);
        store().dropToken(a);
        open(MainActivity.class, null);   // the meeting tab asks the server for the meeting list
        waitFor("logout dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(UserModel.isLogin());
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
