/*
 * Displays one file passed in the launching intent, choosing how by its file type. Videos (mp4,
 * avi, rmvb) and pdf open through FilePathUtil.showFile from a recorded local copy, or are
 * downloaded first and then opened; pdf also needs a particular package installed, otherwise that
 * package's market page is opened. png and jpg load straight into the web view, and every other
 * type loads in the web view through an online viewer URL. Download records are kept as a JSON
 * array of FileDetailBean under the "mine_file" preference: refreshDownloadState reads them, and
 * saveFileRecord prepends one after each finished download.
 */
package com.dalriren.vrmeet.activity.mine;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.base.BaseDataActivity;
import com.dalriren.vrmeet.bean.mine.MineFileBean;
import com.dalriren.vrmeet.bean.newmine.FileDetailBean;
import com.dalriren.vrmeet.utils.FilePathUtil;
import com.dalriren.vrmeet.utils.SPUtils;
import com.dalriren.vrmeet.utils.ToastUtils;
import com.dalriren.vrmeet.widget.AdvancedWebView;
import com.dalriren.vrmeet.widget.SelectFilePopupWindow;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.ProgressCallback;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class OfficeReadActivity extends BaseDataActivity implements AdvancedWebView.Listener {

    @BindView(R.id.tv_topbar_title)
    TextView tvTitle;
    @BindView(R.id.tv_down_tag)
    TextView tvDownTag;

    /**
     * Filled from the "file_bean" intent extra; after a download its bdpath is overwritten with
     * the result, and it is the source of the record saveFileRecord stores.
     */
    MineFileBean fileBean;
    private AdvancedWebView webView;

    View loadingPage;
    ProgressBar progressBar;
    /**
     * Remote address of the file, used for downloading, for loading images directly and, encoded,
     * as the viewer's query value.
     */
    private String documentUrl;
    /**
     * Prefix only; onCreate reassigns this field once, appending the encoded documentUrl before
     * loading it.
     */
    private String officeViewerUrl = "https://view.officeapps.live.com/op/view.aspx?src=";
    private String fileType;
    /**
     * The last list parsed by refreshDownloadState; saveFileRecord inserts into this same list
     * object before writing it back.
     */
    private List<FileDetailBean> fileList = new ArrayList<>();
    /**
     * Stays "下载" (download) until refreshDownloadState finds a record with the same name, then
     * becomes "已下载" (downloaded); onCreate compares against that text and the popup receives it as
     * a label.
     */
    private String fileName, downloadState = "下载";
    /**
     * Path copied from the matching record's bdpath; it stays null when no record matches.
     */
    private String localPath;
    private LocalBroadcastManager broadcastManager;
    private final String downloadTag = "download-tag-1001";
    /**
     * A new popup is built on each menu click, and popupClickListener dismisses whichever one was
     * shown last.
     */
    SelectFilePopupWindow popupWindow;
    /**
     * Dismisses the popup before acting; the download item downloads with fileOpen false, so the
     * file is only recorded and not opened, while the other item only shows a toast.
     */
    private View.OnClickListener popupClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            popupWindow.dismiss();
            switch (view.getId()) {

                //底部弹出框
                case R.id.item_details_2: //下载
                    downloadFile(documentUrl,false);
                    break;
                case R.id.item_details_3:
                    ToastUtils.toast("选择文件");
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_office_read);
        ButterKnife.bind(this);

        broadcastManager = LocalBroadcastManager.getInstance(this);
        // The extra is read and cast here, then read again below to fill the fields.
        if ((MineFileBean) getIntent().getSerializableExtra("file_bean") != null) {
            fileBean = (MineFileBean) getIntent().getSerializableExtra("file_bean");
            fileType = fileBean.getFdFileType();
            documentUrl = fileBean.getDocumentUrl().toString();
            fileName = fileBean.getFdName();
        }
        // Must run after fileName is set, because records are matched by name; it decides
        // downloadState and localPath for the branches below.
        refreshDownloadState();
        // Both views are looked up before any branch because the download callback and the web
        // chrome client update them.
        loadingPage = findViewById(R.id.ll_loading_page);
        progressBar = (ProgressBar) findViewById(R.id.web_bar);


        // With a recorded copy the file opens from localPath at once; otherwise it is downloaded
        // with fileOpen true, so it opens when the download completes.
        if (fileType.equals("mp4") || fileType.equals("avi") || fileType.equals("rmvb")) {
            if (downloadState.equals("已下载")) {
                loadingPage.setVisibility(View.GONE);
                FilePathUtil.showFile(this, localPath);
            } else {
                downloadFile(documentUrl, true);
            }
        } else if (fileType.equals("pdf")) {
            // The pdf path runs only when the package check passes; the local-or-download choice
            // is the same as for videos.
            if (isPackageInstalled(this, "cn.wps.moffice_eng")) {
                String Url = Environment.getExternalStorageDirectory().getAbsolutePath() + "/vrmeet_download/" + fileName + ".pdf";
                File apkFile = new File(Url);
                if (downloadState.equals("已下载")) {
                    loadingPage.setVisibility(View.GONE);
                    FilePathUtil.showFile(this, localPath);
                } else {
                    downloadFile(documentUrl, true);
                }
            } else {
                // Opens the market page for the missing package; if no app handles the market
                // scheme, the exception is only printed and the screen stays open.
                Uri uri = Uri.parse("market://details?id=" + "cn.wps.moffice_eng");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        } else if (fileType.equals("png") || fileType.equals("jpg")) {
            // Images get no page-finished hook, so the loading page is hidden right away and the
            // image URL itself is loaded.
            loadingPage.setVisibility(View.GONE);
            webView = (AdvancedWebView) findViewById(R.id.webview);
            // Hides the on-screen zoom buttons while the two settings below keep pinch zoom
            // working.
            webView.getSettings().setDisplayZoomControls(false);
            webView.getSettings().setSupportZoom(true);//支持双指缩放
            webView.getSettings().setBuiltInZoomControls(true);//设置支持缩放
            webView.loadUrl(documentUrl);

        } else {
            // Registering this activity as the listener routes onPageStarted and onPageFinished
            // below to this web view.
            webView = (AdvancedWebView) findViewById(R.id.webview);
            webView.setListener(this, this);
            webView.setGeolocationEnabled(false);
            webView.setMixedContentAllowed(true);
            webView.setCookiesEnabled(true);
            webView.setThirdPartyCookiesEnabled(true);
            // Uses a cached copy when one exists, even if expired, and goes to the network only
            // otherwise.
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            // Hides the loading page once the viewer page finishes; the top progress bar is
            // handled separately by the chrome client.
            webView.setWebViewClient(new WebViewClient() {
                //页面加载完成，隐藏加载页
                @Override
                public void onPageFinished(WebView view, String url) {
                    loadingPage.setVisibility(View.GONE);
                }
            });
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                }

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    // Any value below 100 makes the bar visible again, so a later load after an
                    // earlier one finished shows it once more.
                    progressBar.setProgress(newProgress);
                    if (newProgress == 100) {
                        // 加载完成两秒后再隐藏进度条
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setVisibility(View.GONE);
                            }
                        }, 2000);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }

            });
            webView.addHttpHeader("X-Requested-With", "");
            officeViewerUrl = officeViewerUrl + Uri.encode(documentUrl);
            webView.loadUrl(officeViewerUrl);
        }

    }

    /**
     * The empty default stands for no stored records and leaves fileList, downloadState and
     * localPath as they were; the state only ever moves to downloaded here, never back.
     */
    public void refreshDownloadState() {
        String json = SPUtils.get(this, "mine_file", "").toString();
        if (!json.equals("")) {
            // Replaces fileList with the stored list; since saveFileRecord prepends, the first
            // name match found below is the newest record.
            fileList = JSON.parseArray(json, FileDetailBean.class);
            //查找当前文件的下载记录
            for (int i = 0; i < fileList.size(); i++) {
                // Stops at the first record whose name equals fileName, taking its local path.
                if (fileList.get(i).getFileName().equals(fileName)) {
                    downloadState = "已下载";
                    localPath = fileList.get(i).getBdpath();
                    break;
                }
            }
        }
    }

    public void saveFileRecord() {
        // Reloading first makes the list reflect what is stored now, so the write below keeps
        // every earlier record.
        refreshDownloadState();
        List<FileDetailBean> files = new ArrayList<>();
        // files now refers to fileList itself, so the insert below also changes fileList.
        files = fileList;
        // Kept as the FileDetailBean records the other readers of "mine_file" parse.
        FileDetailBean record = new FileDetailBean();
        record.setFileName(fileBean.getFdName());
        record.setFilePath(fileBean.getDocumentUrl());
        record.setFileType(fileBean.getFdFileType());
        record.setFileSize(fileBean.getFdSize());
        // Relies on the download callback having set fileBean's bdpath just before calling this
        // method.
        record.setBdpath(fileBean.getBdpath());
        // Inserts at index 0 without removing older entries of the same name;
        // refreshDownloadState's first-match scan then picks this newest one.
        files.add(0, record);
        // The whole list is serialized again and replaces the stored value.
        String json = JSON.toJSON(files).toString();
        SPUtils.put(this, "mine_file", json);
    }

    //http下载
    private void downloadFile(String httpUrl, boolean fileOpen) {
        // Builds a download of httpUrl under fileName with a progress callback; each progress
        // report makes the loading page and progress bar visible and shows the percent in
        // tvDownTag and in the bar.
        HttpInfo info = HttpInfo.a()
                .b(httpUrl, fileName, new ProgressCallback() {
                    @Override
                    public void onProgressMain(int percent, long speed, long fileSize, boolean done) {
                        loadingPage.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.VISIBLE);
                        tvDownTag.setText("正在加载... " + percent + "%");
                        progressBar.setProgress(percent);
                    }

                    @Override
                    public void onResponseMain(String filePath, HttpInfo info) {
                        ToastUtils.toast("加载完成，在已下载列表中查看");
                        tvDownTag.setText("加载完成");
                        // Order matters: bdpath must be set before saveFileRecord copies it into
                        // the new record, and the same info.h() value is what gets opened when
                        // fileOpen is true.
                        fileBean.setBdpath(info.h().toString());
                        saveFileRecord();
                        loadingPage.setVisibility(View.GONE);
                        if (fileOpen) {
                            FilePathUtil.showFile(OfficeReadActivity.this, info.h());
                        }
                    }
                }).a();
        // Submits the built request, passing 2 * 60 = 120 and downloadTag into the chained calls.
        OkHttpUtil.e().c(2 * 60).a((Object) downloadTag).e(info);
    }


    @OnClick({R.id.iv_topbar_back, R.id.iv_topbar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_topbar_back:
                finish();
                break;
            case R.id.iv_topbar_right:
                // The current downloadState text is passed alongside the two other labels, so the
                // popup reflects whether a copy is already recorded.
                popupWindow = new SelectFilePopupWindow(OfficeReadActivity.this, popupClickListener, "发送给", downloadState, "使用其他应用打开");
                popupWindow.showAtLocation((View) findViewById(R.id.ly_down_daloglayouts), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }

    /**
     * 检测是否安装某应用
     *
     * @param context     上下文
     * @param packageName 应用包名
     * @return 是否有应用
     */
    private boolean isPackageInstalled(Context context, String packageName) {
        // 获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        // 用于存储所有已安装程序的包名
        List<String> pName = new ArrayList<String>();
        // 从pinfo中将包名字逐一取出，压入pName list中
        if (pinfo != null) {
            for (int j = 0; j < pinfo.size(); j++) {
                pName.add(pinfo.get(j).packageName);
            }
        }
        // Gathers every installed package name first and then tests membership; a null package
        // list leaves the names list empty, so the result is false.
        return pName.contains(packageName);
    }

    /**
     * Wraps the bytes in an in-memory stream; callers still have to handle the declared Exception.
     */
    public static InputStream toInputStream(byte[] bytes) throws Exception {
        InputStream is = new ByteArrayInputStream(bytes);
        return is;
    }

    public void openFile(String f, String filetype) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Builds a file-scheme Uri straight from the path and tags it with the given type.
            Uri uri = Uri.fromFile(new File(f));
            intent.setDataAndType(uri, filetype);
            startActivity(intent);
            // The screen closes only after startActivity returns normally; when no app handles the
            // intent the exception is printed and the screen stays.
            finish();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }


    @Override
    @SuppressLint("NewApi")
    protected void onResume() {
        super.onResume();
        // webView is only assigned in the image and viewer branches, so pdf and video types skip
        // this call.
        if (!fileType.equals("pdf") && !fileType.equals("mp4") && !fileType.equals("avi") && !fileType.equals("rmvb")) {
            webView.onResume();
        }

    }

    @Override
    public void onBackPressed() {
        if (fileType.equals("pdf")) {
            super.onBackPressed();
        } else if (!webView.onBackPressed()) {
            return;
        } else {
            finish();
            super.onBackPressed();
        }

    }

    /**
     * For non-pdf types the web view stays hidden from page start until onPageFinished below shows
     * it again.
     */
    @Override
    public void onPageStarted(String url, Bitmap favicon) {
        if (!fileType.equals("pdf"))
            webView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPageFinished(String url) {
        if (!fileType.equals("pdf"))
            webView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the raw error code, description and failing URL in a short toast.
     */
    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
        Toast.makeText(this, "onPageError(errorCode = " + errorCode + ",  description = " + description + ",  failingUrl = " + failingUrl + ")", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {
        Toast.makeText(this, "onDownloadRequested(url = " + url + ",  suggestedFilename = " + suggestedFilename + ",  mimeType = " + mimeType + ",  contentLength = " + contentLength + ",  contentDisposition = " + contentDisposition + ",  userAgent = " + userAgent + ")", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onExternalPageRequest(String url) {
        Toast.makeText(this, "onExternalPageRequest(url = " + url + ")", Toast.LENGTH_SHORT).show();
    }

    /**
     * Finishes on the back key's down event and consumes it, so that key press reaches neither the
     * default handling nor onBackPressed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
