package com.dalriren.vrmeet.zxing.android;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.base.BaseDataActivity;
import com.dalriren.vrmeet.bean.base.BaseBean;
import com.dalriren.vrmeet.config.Config;
import com.dalriren.vrmeet.config.RequestTags;
import com.dalriren.vrmeet.utils.ToastUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 扫一扫：从相机预览帧中解码二维码。PC 登录码：读取（scan_pc）→ 确认对话框 → 同意（accept_pc）或拒绝（reject_pc）。
 * Started for result by MeetBarFragment, which ignores the result: RESULT_OK after an accepted PC login.
 */
public class CaptureActivity extends BaseDataActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private static final int REQUEST_CAMERA = 1;

    private SurfaceView previewView;
    private Camera camera;
    private boolean hasSurface;
    // 正在解码或正在处理扫到的码时，不再接收预览帧
    private boolean busy;
    private String qrCode;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final ExecutorService decodeExecutor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        ((TextView) findViewById(R.id.tv_topbar_title)).setText(R.string.payqr_scan_title);
        findViewById(R.id.img_topbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        previewView = (SurfaceView) findViewById(R.id.preview_view);
        previewView.getHolder().addCallback(this);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hasSurface) {
            openCamera(previewView.getHolder());
        }
    }

    @Override
    protected void onPause() {
        closeCamera();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        decodeExecutor.shutdownNow();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (hasSurface) {
                openCamera(previewView.getHolder());
            }
        } else {
            ToastUtils.toast(R.string.payqr_no_camera_permission);
            finish();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        openCamera(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
        closeCamera();
    }

    private void openCamera(SurfaceHolder holder) {
        if (camera != null || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            camera = Camera.open();
            if (camera == null) {
                throw new RuntimeException("no back camera");
            }
            camera.setPreviewDisplay(holder);
            camera.setDisplayOrientation(90);
            camera.startPreview();
        } catch (Exception e) {
            closeCamera();
            ToastUtils.toast(R.string.payqr_camera_failed);
            finish();
            return;
        }
        requestFrame();
    }

    private void closeCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /** 请求下一帧预览 */
    private void requestFrame() {
        busy = false;
        if (camera != null) {
            camera.setOneShotPreviewCallback(this);
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera cam) {
        if (busy || camera == null || data == null) {
            return;
        }
        busy = true;
        Camera.Size size = camera.getParameters().getPreviewSize();
        final int width = size.width;
        final int height = size.height;
        decodeExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final String text = decode(data, width, height);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        if (text == null) {
                            requestFrame();
                        } else {
                            onCodeFound(text);
                        }
                    }
                });
            }
        });
    }

    /** NV21 预览帧的亮度平面中的二维码文字，没有则为 null */
    private String decode(byte[] data, int width, int height) {
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    private void onCodeFound(String text) {
        qrCode = text;
        Map<String, String> params = new HashMap<>();
        params.put("qrCode", text);
        loadData(this, 1, Config.QR_CODE_READ_URL, params, RequestTags.SCAN_PC_TAG, null);
    }

    private void answerPcLogin(String url, String tag) {
        Map<String, String> params = new HashMap<>();
        params.put("qrCode", qrCode);
        loadData(this, 2, url, params, tag, null);
    }

    @Override
    public void onEventMainThread(BaseBean baseBean) {
        super.onEventMainThread(baseBean);
        String tag = baseBean.getEventTag();
        boolean ok = "200".equals(baseBean.getHeadBaseBean().getCode());
        if (RequestTags.SCAN_PC_TAG.equals(tag)) {
            if (ok) {
                showConfirm();
            } else {
                // 不是可用的 PC 登录码
                ToastUtils.toast(baseBean.getHeadBaseBean().getMsg());
                finish();
            }
        } else if (RequestTags.ACCEPT_PC_TAG.equals(tag)) {
            if (ok) {
                ToastUtils.toast(R.string.payqr_pc_login_done);
                setResult(RESULT_OK);
            } else {
                ToastUtils.toast(baseBean.getHeadBaseBean().getMsg());
            }
            finish();
        } else if (RequestTags.REJECT_PC_TAG.equals(tag)) {
            finish();
        }
    }

    /** 确认在电脑上登录 */
    private void showConfirm() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.payqr_pc_login_confirm)
                .setCancelable(false)
                .setPositiveButton(R.string.payqr_pc_login_accept, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        answerPcLogin(Config.QR_CODE_ACCEPT_URL, RequestTags.ACCEPT_PC_TAG);
                    }
                })
                .setNegativeButton(R.string.payqr_pc_login_reject, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        answerPcLogin(Config.QR_CODE_REJECT_URL, RequestTags.REJECT_PC_TAG);
                    }
                })
                .show();
    }
}
