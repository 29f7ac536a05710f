package com.dalriren.vrmeet;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.dalriren.vrmeet.bean.login.UserModel;
import com.dalriren.vrmeet.bean.newmine.MineDetailsBean;
import com.dalriren.vrmeet.bean.newmine.UserBean;
import com.dalriren.vrmeet.utils.Tools;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.function.BooleanSupplier;

import stubserver.Account;
import stubserver.Store;
import stubserver.StubServer;

/**
 * Base of the app's tests: every test gets its own stub backend (stubserver.StubServer) on a free
 * loopback port, with the system property "vrmeet.server" pointing the app's requests at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

    /** Longest wait of {@link #waitFor}. */
    protected static final long WAIT_MS = 10000;
    private static final long STEP_MS = 20;

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer(0).start();
        server.reset();
        System.setProperty("vrmeet.server", server.url());
    }

    @After
    public void stopServer() {
        resetAppStatics();
        System.clearProperty("vrmeet.server");
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    protected Store store() {
        return server.store();
    }

    /** An account made on the server directly; password is the typed text (stored as the app sends it, Tools.MD5). */
    protected Account createAccount(String mobile, String password) {
        return store().addAccount(mobile, Tools.MD5(password));
    }

    /** The last SMS code the server "sent" to this mobile, or null. */
    protected String lastSmsCode(String mobile) {
        return store().lastSmsCode(mobile);
    }

    /**
     * Logs the account in without the login screen: a token on the server, and the app's
     * UserModel user/mine data as after a login.
     */
    protected void signIn(Account account) {
        synchronized (store()) {
            store().issueToken(account, false);
            UserModel.setUser(JSON.parseObject(account.userJson(server.url()).toJSONString(), UserBean.class));
            UserModel.setMine(JSON.parseObject(account.detailJson().toJSONString(), MineDetailsBean.class));
        }
    }

    /**
     * Runs the main looper's due tasks and sleeps a little, again and again, until the condition
     * holds; fails after about 10 s. (Counts steps: the clock is Robolectric's inside the sandbox.)
     */
    protected void waitFor(BooleanSupplier condition) {
        waitFor("condition", condition);
    }

    protected void waitFor(String what, BooleanSupplier condition) {
        for (long waited = 0; waited <= WAIT_MS; waited += STEP_MS) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(STEP_MS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError("interrupted while waiting for " + what);
            }
        }
        throw new AssertionError("timed out after " + WAIT_MS / 1000 + " s waiting for " + what);
    }

    /**
     * Robolectric keeps one class loader for many tests, so the app's static singletons (database
     * session, cached user, activity stack...) would carry one test's state into the next: they are
     * cleared after each test, as a new process would have them.
     */
    private static final String[][] APP_STATICS = {
            {"com.dalriren.vrmeet.utils.greendaoUtils.GreenDaoDataUtils", "instance", "daoSession"},
            {"com.dalriren.vrmeet.utils.greendaoUtils.GreenDaoUtils", "instance", "daoSession"},
            {"com.dalriren.vrmeet.bean.login.UserModel", "user", "firm", "mine", "meetInfo", "nbMeetState"},
            {"com.dalriren.vrmeet.utils.LoginOutDialogHelper", "dialog"},
            {"com.dalriren.vrmeet.utils.base.AppManagerUtil", "instance"},
            {"com.dalriren.vrmeet.utils.Tools", "lastClickTime", "api"},
            {"com.dalriren.vrmeet.utils.UpdateRunnable", "checking"},
            {"mmw.twone.meeting3dsdk.Activity.NativeActivityInstance", "instance"},
            {"mmw.twone.meeting3dsdk.Activity.ActivityPlayer", "s_currentActivity"},
            {"mmw.twone.meeting3dsdk.Activity.SurfaceManager", "SURFACE_MANAGER"},
            {"mmw.twone.meeting3dsdk.iclip.CameraPreviewActivity", "instance"},
            {"mmw.twone.meeting3dsdk.iclip.PhotoActivity", "instance"},
            // screens a test leaves open stay subscribed: each test gets a fresh bus and broadcaster
            {"org.greenrobot.eventbus.EventBus", "defaultInstance"},
            {"android.support.v4.content.LocalBroadcastManager", "mInstance"},
    };

    private static void resetAppStatics() {
        try {
            // ButterKnife's click debounce re-enables through a posted runnable: open it again
            java.lang.reflect.Field f = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            f.setAccessible(true);
            f.set(null, true);
        } catch (ReflectiveOperationException ignored) {
            // not there in this build
        }
        for (String[] c : APP_STATICS) {
            Class<?> cls;
            try {
                cls = Class.forName(c[0]);
            } catch (ClassNotFoundException e) {
                continue;
            }
            for (int i = 1; i < c.length; i++) {
                try {
                    java.lang.reflect.Field f = cls.getDeclaredField(c[i]);
                    f.setAccessible(true);
                    Class<?> t = f.getType();
                    f.set(null, t == boolean.class ? (Object) false : t == long.class ? (Object) 0L : t == int.class ? (Object) 0 : null);
                } catch (ReflectiveOperationException ignored) {
                    // field not there in this build
                }
            }
        }
    }
}
