/*
 * Runs in one of two modes, chosen by the "down_apk" extra. Without the extra, it shows a prompt
 * for the new version. Confirming the prompt relaunches this activity with "down_apk" set and the
 * address taken from the "description" extra. With the extra, it shows a progress dialog and a
 * background thread streams the package into the cache directory. The thread updates the shared
 * fields totalBytes and downloadedBytes and posts messages to handler, which redraws progress on
 * the main thread. Once the count reaches the total, handler checks the package's signature
 * against the installed app and opens the system installer; the cancelled flag, set by every exit
 * path, stops the download loop.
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


public class UpdateActivity extends BaseDataActivity {
    private View dialogView;
    ProgressBar progressBar;
    TextView progressNumberView;
    TextView progressPercentView;
    TextView progressMessageView;

    String url;
    String apkPath;
    /**
     * Initial total only; the download thread overwrites it before it sends message 1, so the
     * progress bar never uses this value as its maximum.
     */
    int totalBytes= 1000000;//1m
    /**
     * Written only by the download thread and read by handler on the main thread to draw progress
     * and decide completion.
     */
    int downloadedBytes;
    AlertDialog updateDialog,progressDialog;
    /**
     * Set by the dialog dismissal, the cancel button and a back press; the download loop checks it
     * before each read, so the thread stops at the next chunk.
     */
    boolean cancelled;

    /**
     * Downloaded and total sizes in MiB with two decimals, for example 3.50M/12.00M.
     */
    String progressFormat;
    NumberFormat percentFormat;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFormat();
        // Prompt mode when the extra is absent; download mode when an earlier instance launched
        // this one with "down_apk" true.
        if (!getIntent().getBooleanExtra("down_apk",false)){
            String up="";
            // The update_omsg text is appended only on API 26 (Oreo) and above; on older systems
            // up stays empty.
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
                            // Download mode runs in a fresh instance of this activity; this prompt
                            // instance closes itself.
                            startActivity(new Intent(UpdateActivity.this, UpdateActivity.class)
                                    .putExtra("url",url).putExtra("down_apk",true));
                            updateDialog.dismiss();
                            finish();
                        }
                    })
                    .setNegativeButton("暂不更新", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            updateDialog.dismiss();
                            finish();
                        }})
                    .create();
            // Only outside touches are blocked; a back press still cancels the dialog, which
            // reaches the dismiss listener below.
            updateDialog.setCanceledOnTouchOutside(false);
            if (this !=null){
                updateDialog.show();
            }
            // Every dismissal, whether from a button or a cancel, sets cancelled and finishes this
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
            // Without a cache path only a toast is shown; no dialog is built and no download
            // starts.
            if (cache ==null){
                Toast.makeText(this,"无存储空间下载失败",Toast.LENGTH_LONG).show();
            }
            else {
                String name="/3Dhuiba_install.apk";
                apkPath=cache+name;
                url =getIntent().getStringExtra("url");
                dialogView = LayoutInflater.from(this)
                        .inflate(R.layout.updata_apk_layout,null);
                // The dialog is shown before its window is sized and given its content, so the
                // window attributes exist; width is display width minus 60 px, e.g. 1080 → 1020.
                progressDialog=new AlertDialog.Builder(this).create();
                progressDialog.show();
                int px = getWindowManager().getDefaultDisplay().getWidth();
                WindowManager.LayoutParams params = progressDialog.getWindow().getAttributes();
                params.width = px- 60;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                progressDialog.getWindow().setAttributes(params);
                progressDialog.getWindow().setContentView(dialogView);
                // Clearing this flag lets views inside the custom content interact with the soft
                // keyboard.
                progressDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

                progressBar=dialogView.findViewById(R.id.progress);
                progressNumberView=dialogView.findViewById(R.id.progress_number);
                progressPercentView=dialogView.findViewById(R.id.progress_percent);
                progressMessageView=dialogView.findViewById(R.id.progress_message);
                progressMessageView.setText("正在更新...");

                progressDialog.setCanceledOnTouchOutside(false);
                // Leaves the loop at its next check by setting cancelled, then closes the dialog
                // and the activity.
                dialogView.findViewById(R.id.quxiaogengxin).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelled=true;
                        progressDialog.dismiss();
                        finish();
                    }
                });
                // Started only after the progress views are bound, because handler writes into
                // them as soon as message 1 arrives.
                startDownload();
             }
        }


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Sets the flag so a running download thread stops after its current chunk.
        cancelled=true;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        finish();
    }

    /**
     * Streams the package to apkPath on a background thread. Message 1 reports the total size
     * once; message 0 reports progress at most about once per second, plus a final report after
     * the loop ends. Errors are printed, then the dialog is closed with a toast.
     */
    private void startDownload(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection=null;
                try {
                    URL urlObj = new URL(url);
                    connection = (HttpURLConnection) urlObj.openConnection();
                    // Waits 20 seconds for the connection and up to 10 minutes for each read.
                    connection.setConnectTimeout(20000);
                    connection.setReadTimeout(600000);
                    InputStream is=connection.getInputStream();
                    int contentLength=connection.getContentLength();
                    // A length of -1 (unknown) becomes Integer.MAX_VALUE, so the completion test
                    // in handler cannot pass while bytes are still arriving.
                    totalBytes=contentLength>=0?contentLength:Integer.MAX_VALUE;
                    // Message 1 sets the progress bar maximum before any progress message arrives.
                    handler.sendEmptyMessage(1);
                    File file=new File(apkPath);
                    FileOutputStream fileOutputStream=new FileOutputStream(file);
                    byte[]  buf = new byte[8192];
                    int len;
                    long lastCall = 0;
                    while (!cancelled && (len = is.read(buf)) != -1) {
                        fileOutputStream.write(buf, 0, len);
                        downloadedBytes += len;
                        // lastCall starts at 0, so the first chunk always reports; after that, a
                        // report goes out only when more than a second has passed.
                        if (System.currentTimeMillis() - lastCall > 1000) {
                            handler.sendEmptyMessage(0);
                            lastCall = System.currentTimeMillis();
                        }
                    }
                    // With an unknown length and a stream read to its end, the total becomes the
                    // byte count, so the final message 0 passes the completion test; after a
                    // cancel the total keeps its earlier value.
                    if (contentLength<0 && !cancelled) totalBytes=downloadedBytes;
                    // The last report is sent even after a cancel; handler's isFinishing check
                    // then stops it from opening the installer.
                    handler.sendEmptyMessage(0);
                    is.close();
                    fileOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Skips the dialog and toast if the activity is already closing, for
                            // example after a cancel made the read throw.
                            if (!isFinishing()) {
                                progressDialog.dismiss();
                                Toast.makeText(UpdateActivity.this,"下载失败",Toast.LENGTH_LONG).show();
                                finish();
                            }
                        }
                    });
                }finally {
                    // Runs on success, failure and cancel alike.
                    if (connection != null) connection.disconnect();
                }
            }
        }).start();
    }


    private void initFormat() {
        progressFormat= "%1.2fM/%2.2fM";
        // Percent with no decimals, so 0.456 prints as 46% in most locales.
        percentFormat=NumberFormat.getPercentInstance();
        percentFormat.setMaximumFractionDigits(0);
    }

    /**
     * True only when the file parses as an archive, carries this app's package name and has a
     * non-empty signature array equal in count and order to the installed app's; any exception
     * returns false.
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
                // Treated as complete once the byte count reaches the reported total; a later
                // message 0 finds the screen finishing and does not open the installer again.
                if (downloadedBytes>=totalBytes && !isFinishing()){
                    progressDialog.dismiss();
                    // A package that fails the check is deleted, the user sees a toast, and no
                    // installer starts.
                    if (!hasOwnSignature(apkPath)) {
                        new File(apkPath).delete();
                        Toast.makeText(UpdateActivity.this,"安装包校验失败",Toast.LENGTH_LONG).show();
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
                    // Progress is kept in whole MiB by integer division, e.g. 5,500,000 bytes → 5,
                    // so the percent moves in MiB steps: 5 of a maximum of 11 shows 45%.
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
                // With an unknown length the maximum becomes Integer.MAX_VALUE/1024/1024 = 2047
                // until the final report.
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
