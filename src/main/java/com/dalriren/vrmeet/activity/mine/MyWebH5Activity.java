/*
 * Shows a web page in a WebView, with the URL and the initial top-bar title taken from the
 * launching Intent's "url" and "title" extras. Links are intercepted: tel: links open a confirm
 * dialog that places a call, and http and https links load in the same view. Back, from the
 * top-bar button or the back key, steps through the WebView history and finishes the activity once
 * there is none. Each received page title is recorded and counted, and after each page load on API
 * 19 and up the app version is pushed into the page through its updateVersion function.
 */
package com.dalriren.vrmeet.activity.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.base.BaseActivity;
import com.dalriren.vrmeet.utils.Tools;
import com.dalriren.vrmeet.widget.MyDialog;

import java.util.ArrayList;
import java.util.List;

public class MyWebH5Activity extends BaseActivity implements View.OnClickListener {
    private WebView webView;
    private TextView titleView;

    private ImageView backButton;
    private ProgressBar progressBar;

    private String firstTitle;
    private String currentTitle;
    private List<String> titleHistory = new ArrayList<>();
    private String manufacturer;

    /**
     * onReceivedTitle adds one for each title and back() subtracts one per history step; whenever
     * it is 0, the next title received becomes firstTitle.
     */
    int titleCount = 0;
    /**
     * Set to false by back() and back to true when the next title arrives, so it marks whether a
     * title has come in since the last back step.
     */
    boolean titleUpdated = true;

    MyDialog dialog;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_webh5);
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        manufacturer = Build.MANUFACTURER;



        webView = (WebView) findViewById(R.id.wv);
        titleView = (TextView) findViewById(R.id.tv_topbar_title);

        backButton = (ImageView) findViewById(R.id.img_topbar_back);
        backButton.setOnClickListener(this);

        progressBar = (ProgressBar) findViewById(R.id.loadingProgress);





        // JavaScript must be enabled for the updateVersion call made by injectVersion to run in
        // the page.
        webView.getSettings().setJavaScriptEnabled(true);

        webView.requestFocus();
        // The clients are installed before loadUrl, so titles, link clicks and finished loads of
        // the first page already go through them.
        webView.setWebViewClient(new mWebViewClient());
        webView.setWebChromeClient(new mWebChrome());

        webView.loadUrl(url);
        titleView.setText(title);

    }

    /**
     * Shared by the top-bar button and the back key. Each history step also lowers titleCount and
     * clears titleUpdated until a title is reported again.
     */
    public void back() {
        if (webView.canGoBack()) {
            webView.goBack();
            titleUpdated = false;
            titleCount--;
        } else {
            finish();
        }
    }

    public void close(View view) {
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_topbar_back:
                back();
                break;
        }
    }

    public void showCallDialog(final String telUrl) {
        dialog = new MyDialog(MyWebH5Activity.this, R.style.Add_dialog);
        dialog.setCanceledOnTouchOutside(true);
        // The dialog shows the part after the first colon: for "tel:5551234" indexOf gives 3, so
        // the substring starts at 4 and yields "5551234". A URL without a colon gives -1 and the
        // whole string is shown.
        String telNumString = telUrl.substring(telUrl.indexOf(":") + 1, telUrl.length());
        dialog.setInfo("标题", telNumString);
        dialog.setListenerYes(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse(telUrl);
                Intent intent1 = new Intent(Intent.ACTION_CALL, uri);
                // The call starts and the dialog closes only if CALL_PHONE is already granted;
                // otherwise the tap does nothing and the dialog stays open.
                if (ActivityCompat.checkSelfPermission(MyWebH5Activity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(intent1);
                    dialog.dismiss();
                }
            }
        });
        dialog.setListenerNo(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void injectVersion(WebView webView) {
        // The version name is passed as a quoted string. evaluateJavascript needs API 19, hence
        // the TargetApi and the SDK check where this is called.
        webView.evaluateJavascript("updateVersion('" + Tools.getVersionName(this) + "')", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                // The result returned by the page's updateVersion is passed to onVersionReceived,
                // which does nothing with it.
                onVersionReceived(s);
            }

            public void onVersionReceived(String s) {
            }
        });
    }


    @Override
    // 如果点击back键,做一些后续处理
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean tag = true;

        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            back();
        } else {
            // 调用父类的
            tag = super.onKeyDown(keyCode, event);
        }

        return tag;

    }

    private class mWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true for every URL means the WebView never navigates by itself: http and
            // https are loaded explicitly in this view, tel: goes to the dialog, and any other
            // scheme is dropped.
            if (url.startsWith("tel:")) {
                showCallDialog(url);
            } else if (url.startsWith("http:") || url.startsWith("https:")) {
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // injectVersion runs after every finished page load, but only where evaluateJavascript
            // exists.
            if (Build.VERSION.SDK_INT >= 19) {
                injectVersion(webView);
            }
            super.onPageFinished(view, url);
        }
    }

    private class mWebChrome extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            titleUpdated = true;

            currentTitle = title;
            // titleHistory grows by one per title and is never shortened by back(), unlike
            // titleCount.
            titleHistory.add(currentTitle);
            if (titleCount == 0) {
                firstTitle = title;
            }
            titleCount++;

            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
    }

    class JSObject {
        @JavascriptInterface
        public String getData(String str) {
            return "12345678";
        }

        @JavascriptInterface
        public void getClose() {
            finish();
        }
    }


}
