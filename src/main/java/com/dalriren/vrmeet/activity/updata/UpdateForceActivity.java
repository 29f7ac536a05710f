/*
 * Prompts for a required update and downloads it, in one of two modes chosen by the "down_apk"
 * extra. The prompt offers only the update button and cannot be cancelled. Pressing the button
 * relaunches this activity in download mode with the address from the "description" extra. In
 * download mode a progress dialog that back and outside touches cannot close is shown, and no
 * cancel control is wired up here. A background thread streams the package into the cache
 * directory, sharing totalBytes and downloadedBytes with handler, which redraws progress on the
 * main thread and, once the count reaches the total, verifies the package's signature and starts
 * the system installer.
 */
package com.dalriren.vrmeet.activity.updata;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.base.BaseDataActivity;
import com.dalriren.vrmeet.utils.UiUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.NumberFormat;
import java.util.Arrays;


public class UpdateForceActivity extends BaseDataActivity {
    private View dialogView;
    ProgressBar progressBar;
    TextView progressNumberView;
    TextView progressPercentView;
    TextView progressMessageView;

    String url;
    String apkPath;
    /**
     * Initial total only; the download thread replaces it before it sends message 1.
     */
    int totalBytes= 1000000;//1m
    /**
     * Updated by the download thread; handler reads it on the main thread for display and for the
     * completion test.
     */
    int downloadedBytes;
    AlertDialog updateDialog,progressDialog;
    /**
     * Set by dismissal and back press; the download loop checks it before each read.
     */
    boolean cancelled;

    /**
     * Shows downloaded and total MiB with two decimals, e.g. 1.25M/30.00M.
     */
    String progressFormat;
    NumberFormat percentFormat;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFormat();
        if (!getIntent().getBooleanExtra("down_apk",false)){
            String up="";
            // update_omsg is appended only from API 26 (Oreo) upward.
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
                up = getText(R.string.update_omsg).toString();
            }
            url =getIntent().getStringExtra("description");
            String verson = getIntent().getStringExtra("lastest_version");
            updateDialog = new AlertDialog.Builder(this,AlertDialog.THEME_HOLO_LIGHT)
                    .setTitle("发现新版本")
                    .setMessage("\n"+getString(R.string.update_info,verson)+"\n"+up)
                    .setPositiveButton(R.string.update_now, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The download runs in a new instance of this activity; the prompt
                            // instance finishes.
                            startActivity(new Intent(UpdateForceActivity.this, UpdateForceActivity.class)
                                    .putExtra("url",url).putExtra("down_apk",true));
                            updateDialog.dismiss();
                            finish();
                        }
                    })
                    .create();
            // Back presses and outside touches cannot close the prompt, so the update button is
            // the only way forward.
            updateDialog.setCancelable(false);
            if (this !=null){
                updateDialog.show();
            }
            // Any dismissal, including the one from the button, sets cancelled and finishes the
            // prompt instance.
            updateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    cancelled=true;
                    updateDialog.dismiss();
                    finish();
                }
            });
        }else {
            String cache=UiUtil.getCachePath();
            // With no cache path only a toast appears; no dialog or download follows.
            if (cache ==null){
                Toast.makeText(this,"无存储空间下载失败",Toast.LENGTH_LONG).show();
            }
            else {
                String name="/3Dhuiba_install.apk";
                apkPath=cache+name;
                url =getIntent().getStringExtra("url");
                dialogView = LayoutInflater.from(this)
                        .inflate(R.layout.updata_apk_force_layout,null);
                // Shown first so its window attributes exist; width is the display width minus 60
                // px, e.g. 720 → 660.
                progressDialog=new AlertDialog.Builder(this).create();
                progressDialog.show();
                int px = getWindowManager().getDefaultDisplay().getWidth();
                WindowManager.LayoutParams params = progressDialog.getWindow().getAttributes();
                params.width = px- 60;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                progressDialog.getWindow().setAttributes(params);
                progressDialog.getWindow().setContentView(dialogView);
                // Clearing this flag lets views in the custom content interact with the soft
                // keyboard.
                progressDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

                progressBar=dialogView.findViewById(R.id.progress);
                progressNumberView=dialogView.findViewById(R.id.progress_number);
                progressPercentView=dialogView.findViewById(R.id.progress_percent);
                progressMessageView=dialogView.findViewById(R.id.progress_message);
                progressMessageView.setText("正在更新...");

                progressDialog.setCanceledOnTouchOutside(false);
                // Neither back nor an outside touch can close the progress dialog.
                progressDialog.setCancelable(false);
                // Started after the progress views are bound, since handler updates them once
                // message 1 arrives.
                startDownload();
             }
        }


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Stops a running download loop at its next check.
        cancelled=true;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        finish();
    }

    /**
     * Streams the package to apkPath on a background thread. Message 1 reports the size; message 0
     * reports progress at most about once per second, plus a final report after the loop ends.
     * Errors are printed, then the progress dialog is closed with a notice.
     */
    private void startDownload(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection=null;
                try {
                    URL urlObj = new URL(url);
                    connection = (HttpURLConnection) urlObj.openConnection();
                    // Connect timeout is 20 seconds; each read may wait up to 10 minutes.
                    connection.setConnectTimeout(20000);
                    connection.setReadTimeout(600000);
                    InputStream is=connection.getInputStream();
                    final int contentLength=connection.getContentLength();
                    // Zero and -1 both count as unknown and become Integer.MAX_VALUE, so the
                    // completion test cannot pass mid-stream.
                    totalBytes=contentLength>0?contentLength:Integer.MAX_VALUE;
                    // Sets the bar maximum before any progress message arrives.
                    handler.sendEmptyMessage(1);
                    File file=new File(apkPath);
                    FileOutputStream fileOutputStream=new FileOutputStream(file);
                    byte[]  buf = new byte[8192];
                    int len;
                    long lastCall = 0;
                    while (!cancelled && (len = is.read(buf)) != -1) {
                        fileOutputStream.write(buf, 0, len);
                        downloadedBytes += len;
                        // The first chunk always reports because lastCall starts at 0; after that,
                        // reports are spaced more than a second apart.
                        if (System.currentTimeMillis() - lastCall > 1000) {
                            handler.sendEmptyMessage(0);
                            lastCall = System.currentTimeMillis();
                        }
                    }
                    // With no usable length, a stream read to its end makes the total equal the
                    // byte count, so the last message 0 counts as complete; after a cancel the
                    // total stays as it was.
                    if (contentLength<=0 && !cancelled) {
                        totalBytes=downloadedBytes;
                    }
                    // Always sent after the loop, so the screen shows the final state or moves on
                    // to the install.
                    handler.sendEmptyMessage(0);
                    is.close();
                    fileOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // After a cancel the failure is silent, because the activity is
                            // already closing.
                            if (cancelled) return;
                            progressDialog.dismiss();
                            Toast.makeText(UpdateForceActivity.this,"下载失败",Toast.LENGTH_LONG).show();
                            finish();
                        }
                    });
                }finally {
                    // Releases the connection on success, failure and cancel.
                    if (connection != null) connection.disconnect();
                }
            }
        }).start();
    }


    private void initFormat() {
        progressFormat= "%1.2fM/%2.2fM";
        // Percent formatting with no fraction digits, e.g. 0.3 → 30% in most locales.
        percentFormat=NumberFormat.getPercentInstance();
        percentFormat.setMaximumFractionDigits(0);
    }

    /**
     * Returns true only if the archive parses, has this app's package name and has a non-empty
     * signature array equal, element by element and in order, to the installed app's; any
     * exception gives false.
     */
    private boolean hasOwnSignature(String path) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);
            if (archive == null || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return archive.signatures != null && archive.signatures.length > 0
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @SuppressLint("HandlerLeak")
    Handler handler=new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==0){
                // Completion is reached when the count meets the reported total, or meets the byte
                // count itself when the length was unknown.
                if (downloadedBytes>=totalBytes){
                    progressDialog.dismiss();
                    // A failed check deletes the file, shows a toast and finishes without
                    // launching the installer.
                    if (!hasOwnSignature(apkPath)) {
                        new File(apkPath).delete();
                        Toast.makeText(UpdateForceActivity.this,"安装包校验失败",Toast.LENGTH_LONG).show();
                        finish();
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Uri uri;
                    File file = new File(apkPath);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri= FileProvider.getUriForFile(ctx, "com.dalriren.vrmeet.FileProvider",file);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } else {
                        uri=Uri.fromFile(new File(apkPath));
                    }
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                    startActivity(intent);
                    finish();
                }else {
                    // Whole MiB by integer division, e.g. 9,000,000 bytes → 8; the percent uses
                    // these rounded values, so 8 of 20 shows 40%.
                    progressBar.setProgress(downloadedBytes/1024/1024);
                    double downPercent = downloadedBytes / 1048576.0;
                    double totalPercent = totalBytes / 1048576.0;
                    String percentStr=percentFormat.format((double)progressBar.getProgress()/progressBar.getMax());
                    SpannableString ss=new SpannableString(percentStr);
                    ss.setSpan(new StyleSpan(Typeface.BOLD),0,ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    progressPercentView.setText(ss);
                    progressNumberView.setText(String.format(progressFormat,downPercent,totalPercent));

                }
            }else {
                // An unknown length gives a maximum of Integer.MAX_VALUE/1024/1024 = 2047 until
                // the download ends.
                progressBar.setMax(totalBytes/1024/1024);
                double downPercent = downloadedBytes / 1048576.0;
                double totalPercent  = totalBytes / 1048576.0;
                String percentStr=percentFormat.format((double)progressBar.getProgress()/progressBar.getMax());
                SpannableString ss=new SpannableString(percentStr);
                ss.setSpan(new StyleSpan(Typeface.BOLD),0,ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                progressPercentView.setText(ss);
                progressNumberView.setText(String.format(progressFormat,downPercent,totalPercent));
            }

        }
    };
}
