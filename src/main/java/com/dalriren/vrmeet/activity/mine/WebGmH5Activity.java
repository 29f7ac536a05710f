/*
 * Shows a page in a WebView under a top bar whose title comes from the intent. The "url" extra is
 * loaded as an address when the "tag" extra is 0 or absent, and as raw HTML otherwise. Links then
 * stay inside the same WebView. The back key walks the page history before leaving, and the back
 * image closes the screen at once.
 */
package com.dalriren.vrmeet.activity.mine;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.base.BaseActivity;

public class WebGmH5Activity extends BaseActivity{

    /**
     * Set from the "tag" extra in onCreate; any value other than 0 selects HTML mode.
     */
    private int loadMode = 0;//0 默认加载网页地址 1 加载html内容
    @BindView(R.id.tv_topbar_title)
    TextView tvTitle;
    @BindView(R.id.wv_info)
    WebView webview;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before content is added, so this call
        // must stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_webgmh5);
        ButterKnife.bind(this);
        final String Url = getIntent().getStringExtra("url");
        final String title = getIntent().getStringExtra("title");
        // With no "tag" extra, getIntExtra returns its default of 0, so the extra is treated as an
        // address; with tag 1, for example, the extra's text is rendered as a page.
        this.loadMode = getIntent().getIntExtra("tag", 0);
        tvTitle.setText(title);
        webview.setWebViewClient(new WebViewClient());
        webview.getSettings().setJavaScriptEnabled(true);
        webview.requestFocus();
        webview.getSettings().setDisplayZoomControls(true);
        webview.getSettings().setSupportZoom(true);
        webview.getSettings().setBuiltInZoomControls(true);
        // Passing true also deletes cached files on disk, so each visit fetches the page again.
        webview.clearCache(true); //清缓存
        webview.clearFormData();
        if (this.loadMode == 0) {
            webview.loadUrl(Url);
        } else {
            webview.getSettings().setDefaultTextEncodingName("UTF-8");
            // With a null base URL the markup is treated as coming from about:blank, so relative
            // links in it do not resolve against any site.
            webview.loadDataWithBaseURL(null, Url, "text/html; charset=UTF-8", "UTF-8", null);
        }
        // These clients replace the plain WebViewClient set earlier, so later navigations go
        // through mWebViewClient.
        webview.setWebViewClient(new mWebViewClient());
        webview.setWebChromeClient(new mWebChrome());
    }

    @OnClick(R.id.img_topbar_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Only methods marked JavascriptInterface can be called from page script when such an object
     * is attached to a WebView; getData returns one fixed string whatever episode is passed.
     */
    class JSObject {
        @JavascriptInterface
        public String getData(String episode) {
            return "12345678";
        }

        @JavascriptInterface
        public void getClose() {
            finish();
        }
    }

    private class mWebViewClient extends WebViewClient {

        /**
         * Loads every requested URL in this same view and returns true, so navigation never hands
         * off to another app; any scheme, not just http, is passed to loadUrl.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    private class mWebChrome extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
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

    @Override
    public boolean onKeyDown(int keyCoder, KeyEvent event) {
        boolean handled = false;
        // Back steps the WebView back a page whenever it has history; with no history the default
        // handling applies.
        if (keyCoder == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            webview.goBack();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCoder, event);
        }
        return handled;
    }
}
