/*
 * Opens a file chosen by the "file_id" extra, picking the viewing method from the type the server
 * reports. onCreate first runs checkDownloaded, which looks for the "file_name" extra in the
 * locally saved download list and sets downloadLabel and localPath. It then runs fetchFileDetail,
 * which fills fileDetail, fileType, filePath and fileName and calls openByFileType. Video and PDF
 * are shown from the local copy when already downloaded; otherwise downloadFile fetches them,
 * records them with saveFileRecord and opens them. Images load straight into the WebView, and any
 * other type goes through the online Office viewer URL. fileType is set only after the reply
 * arrives, and onBackPressed and the page callbacks read it.
 */
package com.dalriren.vrmeet.activity.meeting;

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
import com.google.gson.reflect.TypeToken;
import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.base.BaseDataActivity;
import com.dalriren.vrmeet.bean.base.BaseBean;
import com.dalriren.vrmeet.bean.base.BaseBodyBean;
import com.dalriren.vrmeet.bean.newmine.FileDetailBean;
import com.dalriren.vrmeet.utils.FilePathUtil;
import com.dalriren.vrmeet.utils.SPUtils;
import com.dalriren.vrmeet.utils.SystemUtils;
import com.dalriren.vrmeet.utils.ToastUtils;
import com.dalriren.vrmeet.widget.AdvancedWebView;
import com.dalriren.vrmeet.widget.SelectFilePopupWindow;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.CallbackOk;
import com.okhttplib.callback.ProgressCallback;
import com.orhanobut.logger.Logger;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OpenFileActivity extends BaseDataActivity implements AdvancedWebView.Listener {

    private AdvancedWebView webView;
    String filePath;
    ProgressBar progressBar;
    View loadingView;
    @BindView(R.id.tv_down_tag)
    TextView tvDownTag;

    //在线word预览地址的前缀

    private String viewerUrl = "https://view.officeapps.live.com/op/view.aspx?src=";
    FileDetailBean fileDetail;
    String fileType;
    @BindView(R.id.tv_topbar_title)
    TextView tvTitle;
    String fileName;
    private String fileId = "";
    private String localPath;
    SelectFilePopupWindow popupWindow;
    private LocalBroadcastManager broadcastManager;
    private String requestedFileName = "";

    private List<FileDetailBean> fileList = new ArrayList<>();

    /**
     * Holds "下载" until checkDownloaded finds a matching record and sets "已下载". openByFileType
     * compares against that exact string to choose between localPath and a new download, and the
     * popup uses it as its second item's label.
     */
    private String downloadLabel = "下载";

    /**
     * Tag attached to every download request that downloadFile sends.
     */
    private final String downloadTag = "download-tag-1001";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_office_read);
        ButterKnife.bind(this);
        broadcastManager = LocalBroadcastManager.getInstance(this);
        fileId = getIntent().getStringExtra("file_id");
        requestedFileName = getIntent().getStringExtra("file_name");
        loadingView = findViewById(R.id.ll_loading_page);
        progressBar = (ProgressBar) findViewById(R.id.web_bar);

        checkDownloaded();
        fetchFileDetail(fileId);
    }


    /**
     * 根据文件类型选择开启方式
     */
    final void openByFileType() {
        // The extension checks are exact and case-sensitive, so "MP4" or "PDF" does not match and
        // falls through to the Office viewer branch.
        if (fileType.equals("mp4") || fileType.equals("avi") || fileType.equals("rmvb")) {
            if (downloadLabel.equals("已下载")) {

                loadingView.setVisibility(View.GONE);
                FilePathUtil.showFile(this, localPath);
                finish();
            } else {
                downloadFile(filePath, true);
            }
        } else if (fileType.equals("pdf")) {
            // When the package named here is missing, the app store page for it is opened instead,
            // and the file itself is not opened.
            if (isPackageInstalled(this, "cn.wps.moffice_eng")) {
                //本地保存路径
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/vrmeet_download/" + fileName + ".pdf";
                File file = new File(path);
                if (downloadLabel.equals("已下载")) {
                    loadingView.setVisibility(View.GONE);

                    FilePathUtil.showFile(this, localPath);
                    finish();

                } else {
                    downloadFile(filePath, true);
                }
            } else {

                Uri uri = Uri.parse("market://details?id=cn.wps.moffice_eng");
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }

        } else if (fileType.equals("png") || fileType.equals("jpg")) {
            loadingView.setVisibility(View.GONE);
            // Images skip the listener and client setup used by the final branch, so onPageStarted
            // and onPageFinished are not wired up for them here.
            webView = (AdvancedWebView) findViewById(R.id.webview);
            webView.getSettings().setDisplayZoomControls(false);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setBuiltInZoomControls(true);
            // The remote image URL is loaded directly, with zoom enabled but no on-screen zoom
            // buttons.
            webView.loadUrl(filePath);
            System.out.println("图片地址-------------" + filePath);
        } else {
            webView = (AdvancedWebView) findViewById(R.id.webview);
            webView.setListener(this, this);
            webView.setGeolocationEnabled(false);
            webView.setMixedContentAllowed(true);

            webView.setCookiesEnabled(true);
            webView.setThirdPartyCookiesEnabled(true);

            WebSettings webSettings = webView.getSettings();

            // LOAD_CACHE_ELSE_NETWORK uses any cached copy, even an expired one, before going to
            // the network.
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    // Hides the loading overlay once the viewer page has finished loading.
                    loadingView.setVisibility(View.GONE);
                }
            });
            WebChromeClient wvcc = new WebChromeClient() {

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                }

                @Override
                public void onProgressChanged(WebView view, int progress) {
                    super.onProgressChanged(view, progress);

                    progressBar.setProgress(progress);
                    // At 100 the bar is hidden after a 2000 ms delay, and any lower value shows it
                    // again. A reload that starts within those 2 s shows the bar first and can
                    // then have it hidden by the pending runnable.
                    if (progress == 100) {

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

            };
            webView.setWebChromeClient(wvcc);

            webView.addHttpHeader("X-Requested-With", "");

            viewerUrl += Uri.encode(filePath);
            webView.loadUrl(viewerUrl);
        }
    }

    private void requestFileDetail(String fieId) {
        Type type = new TypeToken<BaseBodyBean<FileDetailBean>>() {
        }.getType();
        Map<String, String> map = new HashMap<>();
        map.put("id", fieId);
        loadSimplyData(this, 1, "https://api.exhibit.example/api/file/detail", map, "file_detail_down", type);

    }

    /**
     * 根据文件id获取文件详情
     */
    public void fetchFileDetail(String fieId) {
        Map<String, String> map = new HashMap<>();
        map.put("id", fieId);
        // Sends the id parameter with the headers from SystemUtils.getHeads to the detail
        // endpoint. The result arrives in the CallbackOk below.
        OkHttpUtil.a(this).b(HttpInfo.a().a("https://api.exhibit.example/api/file/detail").a(map).b(SystemUtils.getHeads()).a(), new CallbackOk() {
            @Override
            public void onResponse(HttpInfo info) throws IOException {
                // Continues only when info.d() is true and the body text is non-empty. Otherwise
                // the callback returns without opening anything.
                if (info.d()) {
                    String info_json = info.h();
                    if (info_json != null && !"".equals(info_json)) {
                        Logger.d("【file_detile_down】JSON数据----" + info_json);
                        // fastjson parses the text using the Type taken from the Gson TypeToken,
                        // which keeps the generic body type.
                        BaseBodyBean<FileDetailBean> baseBodyFile = JSON.parseObject(info_json, new TypeToken<BaseBodyBean<FileDetailBean>>() {
                        }.getType());
                        // Only the first record is used. These four fields must be set before
                        // openByFileType runs, because it reads all of them.
                        fileDetail = baseBodyFile.getBody().get(0);
                        fileType = fileDetail.getFileType();
                        filePath = fileDetail.getFilePath().toString();
                        fileName = fileDetail.getFileName();
                        System.out.println("文件详情-----------" + fileDetail.toString());
                        openByFileType();
                    }

                }
            }
        });

    }

    @Override
    public void onEventMainThread(BaseBean baseBean) {
        super.onEventMainThread(baseBean);
        switch (baseBean.getEventTag()) {
            // Fills the same fields as fetchFileDetail for a "file_detail_down" event but does not
            // call openByFileType, so nothing is opened from here.
            case "file_detail_down":
                if (baseBean.getHeadBaseBean().getCode().toString().equals("200")) {
                    fileDetail = ((BaseBodyBean<FileDetailBean>) baseBean).getBody().get(0);
                    fileType = fileDetail.getFileType();
                    filePath = fileDetail.getFilePath().toString();

                    fileName = fileDetail.getFileName();

                    System.out.println("文件详情-----------" + fileDetail.toString());
                } else {
                    ToastUtils.toast(baseBean.getHeadBaseBean().getMsg().toString());
                }
                break;
        }
    }

    /**
     * 校验本地是否已下载
     */
    public void checkDownloaded() {

        // The download list is stored as a JSON array under the key "mine_file". The default ""
        // means no records, and then fileList keeps its current contents.
        Object file_info = SPUtils.get(this, "mine_file", "");
        String local_flie_list = file_info.toString();
        if (!local_flie_list.equals("")) {
            fileList = JSON.parseArray(local_flie_list, FileDetailBean.class);
            for (int i = 0; i < fileList.size(); i++) {
                // The first record whose name equals requestedFileName wins. If the intent had no
                // "file_name" extra, requestedFileName is null, equals(null) is false, and nothing
                // matches.
                if (fileList.get(i).getFileName().equals(requestedFileName)) {
                    downloadLabel = "已下载";
                    localPath = fileList.get(i).getBdpath();
                    break;
                }
            }
        }
    }

    /**
     * 存储被查看记录在本地
     */
    public void saveFileRecord() {
        // Re-reading the records first means the new record is added on top of the latest saved
        // list rather than a stale one.
        checkDownloaded();//重新读取本地已下载记录到fileList
        List<FileDetailBean> newFileList = new ArrayList<>();
        // newFileList becomes the same list object as fileList, so the add below also changes
        // fileList.
        newFileList = fileList;
        // The newest record goes to index 0. An existing record with the same name is not removed,
        // so a repeat download adds a second entry. checkDownloaded then matches the newest one
        // first, because it is at the front.
        newFileList.add(0, fileDetail);
        SPUtils.put(this, "mine_file", JSON.toJSON(newFileList).toString());

    }

    //下载文件的方法

    private void downloadFile(String url, final boolean autoOpen) {
        // Builds a download of url under the name fileName. The callback methods update the
        // loading overlay and the list of saved records.
        HttpInfo info = HttpInfo.a().b(url, fileName, new ProgressCallback() {
            @Override
            public void onProgressMain(final int percent, final long bytes, final long total, final boolean done) {

                // Each progress update shows the overlay and bar and sets the text. For example 45
                // shows "正在加载... 45%".
                loadingView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                tvDownTag.setText("正在加载... " + percent + "%");
                progressBar.setProgress(percent);

            }

            @Override
            public void onResponseMain(String filePath, HttpInfo info) {
                ToastUtils.toast("加载完成，在已下载列表中查看");
                tvDownTag.setText("加载完成");
                // The saved local path from info.h() must be stored in bdpath before
                // saveFileRecord, because that field becomes the record's localPath on later
                // opens.
                fileDetail.setBdpath(info.h().toString());
                saveFileRecord();
                loadingView.setVisibility(View.GONE);
                // autoOpen is true when called from openByFileType and false when called from the
                // popup's download item.
                if (autoOpen)
                    FilePathUtil.showFile(OpenFileActivity.this, info.h());
            }
        }).a();
        // Starts the download tagged with downloadTag.
        OkHttpUtil.e().c(120).a((Object) downloadTag).e(info);

    }

    //文件顶部工具栏的两个按钮点击时间函数
    @OnClick({R.id.iv_topbar_back, R.id.iv_topbar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_topbar_back:
                finish();
                break;
            case R.id.iv_topbar_right:
                // Rebuilt on every tap, so the second item label shows the current downloadLabel.
                popupWindow = new SelectFilePopupWindow(this, popupClickListener, "发送给", downloadLabel, "使用其他应用打开");
                popupWindow.showAtLocation((View) this.findViewById(R.id.ly_down_daloglayouts), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // For non-PDF types, webView.onBackPressed() decides the outcome. If it returns false, the
        // WebView has handled the press and nothing else happens. If it returns true, the screen
        // finishes and super runs as well. The PDF branch of openByFileType never assigns webView,
        // so PDF skips it.
        if (!fileType.equals("pdf")) {
            if (!webView.onBackPressed()) {
                return;
            }
            finish();
        }

        super.onBackPressed();
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
        // Hides the WebView while a page loads, and onPageFinished shows it again.
        if (!fileType.equals("pdf")) {
            webView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPageFinished(String url) {
        if (!fileType.equals("pdf")) {
            webView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
        // Shows the error code, description and failing URL in a short toast.
        Toast.makeText(this, "onPageError(errorCode = " + errorCode + ",  description = " + description + ",  failingUrl = " + failingUrl + ")", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDownloadRequested(
            String url,
            String suggestedFilename,
            String mimeType,
            long contentLength,
            String contentDisposition,
            String userAgent) {
        Toast.makeText(this, "onDownloadRequested(url = " + url + ",  " +
                "suggestedFilename = " + suggestedFilename + ",  mimeType = " + mimeType + ",  " +
                "contentLength = " + contentLength + ",  contentDisposition = " + contentDisposition + ",  " +
                "userAgent = " + userAgent + ")", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onExternalPageRequest(String url) {
        Toast.makeText(this, "onExternalPageRequest(url = " + url + ")", Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean returnValue;
        // Back on key-down finishes the screen at once and reports the event as handled instead of
        // passing it to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            returnValue = true;
        } else {
            returnValue = super.onKeyDown(keyCode, event);
        }
        return returnValue;
    }

    @Override
    @SuppressLint("NewApi")
    protected void onResume() {

        super.onResume();
    }


    private View.OnClickListener popupClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The popup is dismissed first for every item, including ones with no action.
            popupWindow.dismiss();

            // item_details_2 downloads the file without opening it afterwards. item_details_3 only
            // shows a toast.
            switch (v.getId()) {
                case R.id.item_details_2:

                    downloadFile(filePath, false);

                    break;
                case R.id.item_details_3:
                    ToastUtils.toast("选择文件");
                    break;

                default:
                    break;
            }

        }
    };

    /**
     * 检测该包名所对应的应用是否存在
     */
    private boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        // Collects the name of every package returned by getInstalledPackages(0) and checks
        // whether the given name is among them. A null list gives false.
        List<PackageInfo> pinfo = pm.getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);
    }


    /**
     * 流转换
     */
    public static InputStream toInputStream(byte[] is) throws Exception {

        // Wraps the array in a ByteArrayInputStream that reads from it directly.
        InputStream input = new ByteArrayInputStream(is);
        return input;

    }

    /**
     * 使用第三方应用打开文件
     */
    public void openWithApp(String filePath, String type) {
        try {
            // Asks another app to view the local file with the given MIME type. The screen
            // finishes only if startActivity succeeds, because the exception jumps past finish.
            Intent wordIntent = new Intent(Intent.ACTION_VIEW);
            wordIntent.addCategory(Intent.CATEGORY_DEFAULT);
            wordIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            wordIntent.setDataAndType(Uri.fromFile(new File(filePath)), type);
            startActivity(wordIntent);
            OpenFileActivity.this.finish();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
