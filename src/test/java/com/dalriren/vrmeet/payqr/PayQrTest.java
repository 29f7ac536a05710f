package com.dalriren.vrmeet.payqr;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.alipay.sdk.app.PayTask;
import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.activity.MainActivity;
import com.dalriren.vrmeet.ServerTestBase;
import com.dalriren.vrmeet.bean.wallet.PayVerifyBean;
import com.dalriren.vrmeet.utils.SPUtils;
import com.dalriren.vrmeet.utils.payutils.AliPayUtils;
import com.dalriren.vrmeet.zxing.android.CaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.Account;
import stubserver.PayApi;
import stubserver.QrApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Alipay payment with its order verification, and the PC-login QR scanner, against the stub server. */
public class PayQrTest extends ServerTestBase {

    // ------------------------------------------------------------------ Alipay

    /** Collects the "PAYTYPE" events the app posts. */
    public static class PayEvents {
        final List<PayVerifyBean> got = new ArrayList<>();

        @Subscribe
        public void on(PayVerifyBean bean) {
            if ("PAYTYPE".equals(bean.getEventTag())) {
                got.add(bean);
            }
        }
    }

    private final PayEvents events = new PayEvents();

    @After
    public void unregister() {
        EventBus.getDefault().unregister(events);
        PayTask.answerNextForTest(null);   // an answer a failed test left unused must not pay the next order
    }

    /** A signed-in member's new order; paidAtAlipay delivers Alipay's notice to the server. */
    private PayApi.Order order(boolean paidAtAlipay) {
        Account me = createAccount("13900000001", "abc123");
        signIn(me);
        EventBus.getDefault().register(events);
        synchronized (store()) {
            PayApi.State st = store().area(PayApi.State.class);
            PayApi.Order o = st.newOrder(me.id);
            if (paidAtAlipay) {
                st.alipayNotify(o.orderNo);
            }
            return o;
        }
    }

    private void pay(PayApi.Order o, boolean type) {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        new AliPayUtils().payV2("out_trade_no=" + o.orderNo, act, o.orderNo, type);
    }

    private static void alipayAnswersPaid() {
        Map<String, String> paid = new HashMap<>();
        paid.put("resultStatus", "9000");
        paid.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\"}}");
        paid.put("memo", "");
        PayTask.answerNextForTest(paid);
    }

    private int verifyRequests(PayApi.Order o) {
        synchronized (store()) {
            return o.verifyRequests;
        }
    }

    @Test
    public void unpaidAnswerShowsFailureAndVerifiesNothing() {
        PayApi.Order o = order(false);
        pay(o, true);
        waitFor("failure toast", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, verifyRequests(o));
        assertTrue(events.got.isEmpty());
    }

    @Test
    public void paidOrderIsVerifiedByServer() {
        PayApi.Order o = order(true);
        alipayAnswersPaid();
        pay(o, true);
        waitFor("PAYTYPE event", () -> !events.got.isEmpty());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals("200", events.got.get(0).getHeadBaseBean().getCode());
        synchronized (store()) {
            assertTrue(o.verified);
            assertEquals("PAY_ALIPAY", o.payMethod);
        }
    }

    /** The sync branch posts the saved order number; a success answer Alipay never confirmed is refused. */
    @Test
    public void syncVerificationOfAnOrderAlipayNeverConfirmedIsRefused() {
        PayApi.Order o = order(false);
        alipayAnswersPaid();
        pay(o, false);
        waitFor("PAYTYPE event", () -> !events.got.isEmpty());
        assertEquals(o.orderNo, SPUtils.get(RuntimeEnvironment.getApplication(), "orderNo", "").toString());
        assertEquals("订单未支付", events.got.get(0).getHeadBaseBean().getMsg());
        assertEquals(1, verifyRequests(o));
        synchronized (store()) {
            assertFalse(o.verified);
        }
    }

    // ------------------------------------------------------------------ PC login by QR code

    private static final int W = 640;
    private static final int H = 480;

    /** The PC login waiting for a scan (made by openScanner). */
    private String pcCode;

    /** A signed-in user's scanner, its camera preview running. */
    private CaptureActivity openScanner() {
        Account me = createAccount("13900000002", "abc123");
        signIn(me);
        synchronized (store()) {
            pcCode = store().area(QrApi.State.class).newCode();
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // the meeting tab's scan button opens the scanner
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.img_topbar_left).performClick();
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        CaptureActivity a = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) a.findViewById(R.id.preview_view)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback cb : new ArrayList<>(holder.getCallbacks())) {
            cb.surfaceCreated(holder);
        }
        return a;
    }

    /** The camera delivers one NV21 preview frame: white, with the QR code of text (if any) on it. */
    private static void frame(CaptureActivity a, String text) throws Exception {
        byte[] nv21 = new byte[W * H * 3 / 2];
        Arrays.fill(nv21, 0, W * H, (byte) 0xEB);
        Arrays.fill(nv21, W * H, nv21.length, (byte) 128);
        if (text != null) {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            for (int y = 0; y < m.getHeight(); y++) {
                for (int x = 0; x < m.getWidth(); x++) {
                    if (m.get(x, y)) {
                        nv21[(y + 90) * W + x + 170] = 16;
                    }
                }
            }
        }
        Camera camera = ReflectionHelpers.getField(a, "camera");
        shadowOf(camera).invokePreviewCallback(nv21);
    }

    private AlertDialog confirmDialog() {
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        return d != null && d.isShowing() ? d : null;
    }

    private String status() {
        synchronized (store()) {
            return store().area(QrApi.State.class).login(pcCode).status;
        }
    }

    @Test
    public void scannedPcLoginCodeIsAcceptedOnTheServer() throws Exception {
        CaptureActivity a = openScanner();
        frame(a, pcCode);
        waitFor("confirm dialog", () -> confirmDialog() != null);
        assertEquals(QrApi.SCANNED, status());
        confirmDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("accepted", () -> QrApi.ACCEPTED.equals(status()) && a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void rejectedPcLoginStaysUnaccepted() throws Exception {
        CaptureActivity a = openScanner();
        frame(a, pcCode);
        waitFor("confirm dialog", () -> confirmDialog() != null);
        confirmDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor("finished", a::isFinishing);
        assertEquals(QrApi.REJECTED, status());
    }

    @Test
    public void frameWithoutCodeKeepsScanning() throws Exception {
        CaptureActivity a = openScanner();
        frame(a, null);
        // Frames arriving while the blank one is decoded are dropped; once it is done a code is read.
        waitFor("code read after a blank frame", () -> {
            try {
                frame(a, pcCode);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return confirmDialog() != null;
        });
        assertFalse(a.isFinishing());
        assertEquals(QrApi.SCANNED, status());
    }
}
