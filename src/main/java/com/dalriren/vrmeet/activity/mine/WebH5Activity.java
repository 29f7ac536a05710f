/*
 * Hosts a page in a WebView with a top bar: the "url" extra is loaded directly with JavaScript on,
 * after the cache and form data are cleared. mWebViewClient keeps http and https navigation in the
 * same view, and mWebChrome records each received page title. The back key walks the page history
 * and the back image closes the screen. The right image opens a share popup whose two buttons send
 * a WeChat webpage message, to a chat or to Moments, through the API object held in Tools.
 */
package com.dalriren.vrmeet.activity.mine;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.base.BaseActivity;
import com.dalriren.vrmeet.utils.CompressPicUtils;
import com.dalriren.vrmeet.utils.SPUtils;
import com.dalriren.vrmeet.utils.ToastUtils;
import com.dalriren.vrmeet.utils.Tools;
import com.dalriren.vrmeet.widget.SelectPicPopupWindow;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class WebH5Activity extends BaseActivity implements OnClickListener{

    private WebView webView;
    private TextView titleView;
    private String manufacturer;
    private ImageView backImage,rightImage;
    /**
     * A new popup is created on each right-image tap; popupClickListener dismisses whichever popup
     * this field holds at that time.
     */
    SelectPicPopupWindow sharePopup;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_webh5);
        final String eventId = getIntent().getStringExtra("url");
        manufacturer = Build.MANUFACTURER;
        webView = (WebView) findViewById(R.id.wv);
        titleView = (TextView) findViewById(R.id.tv_topbar_title);
        backImage = (ImageView) findViewById(R.id.img_topbar_back);
        backImage.setOnClickListener(this);
        rightImage = (ImageView) findViewById(R.id.iv_topbar_right);
        rightImage.setOnClickListener(this);
        progressBar = (ProgressBar) findViewById(R.id.loadingProgress);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.clearCache(true); //清缓存
        webView.clearFormData();
        webView.requestFocus();
        // The "url" extra is the page address and is loaded as given.
        webView.loadUrl(eventId);
        webView.setWebViewClient(new mWebViewClient());
        webView.setWebChromeClient(new mWebChrome());
    }

    public void close(View v) {
        finish();
    }
    /**
     * Filled by mWebChrome.onReceivedTitle, one entry per call in arrival order; nothing here
     * removes entries.
     */
    private List<String> titleHistory=new ArrayList<String>();
    /**
     * Counts onReceivedTitle calls; while it is 0, the incoming title is saved as firstTitle, so
     * firstTitle keeps the first title ever received.
     */
    int pageCount=0;
    private ProgressBar progressBar;
    boolean titleReceived=true;
    private String pageTitle;
    private String firstTitle;
    private class mWebChrome extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Example: titles A then B arrive. After the first call titleHistory is [A], pageCount
            // is 1 and firstTitle is A. After the second, titleHistory is [A, B], pageCount is 2
            // and firstTitle stays A.
            titleReceived=true;
            pageTitle=title;
            titleHistory.add(pageTitle);
            if(pageCount==0)
                firstTitle = title;
            pageCount++;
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

    private class mWebViewClient extends WebViewClient {

        /**
         * Always returns true, so the WebView never navigates on its own. tel: links are swallowed
         * without dialing, http and https addresses load in this view, and any other scheme is not
         * opened.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("tel:")) {
                return true;
            }
            if (url.startsWith("http:") || url.startsWith("https:")) {
                view.loadUrl(url);
            }
            return true;
        }

        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    @Override
    public void onClick(View v) {
        // Both top bar images use this activity as their listener, so the view id picks the
        // action.
        switch (v.getId()) {
            case R.id.img_topbar_back:
                finish();
                break;
            case R.id.iv_topbar_right:
                // 实例化SelectPicPopupWindow
                sharePopup = new SelectPicPopupWindow(this, popupClickListener);
                // 显示窗口
                sharePopup.showAtLocation((View) findViewById(R.id.ly_share_daloglayouts), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
                break;
            default:
                break;
        }

    }

    //为SelectPicPopupWindow的选择框点击事件提供监听器，以处理具体事务
    private OnClickListener popupClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The popup is dismissed before the switch, so a tap on any view routed here closes
            // it, share button or not.
            sharePopup.dismiss();//隐藏弹出窗口
            switch (v.getId()){
                case R.id.iv_share_wechat:
                    // Flag 0 sends to a WeChat chat and 1 to Moments; shareToWeChat copies the
                    // value into req.scene.
                    shareToWeChat(0);
                    break;
                case R.id.iv_share_moments:
                    shareToWeChat(1);
                    break;
                default:break;
            }
        }
    };



    /**
     * @param flag(0:分享到微信好友，1：分享到微信朋友圈)
     */
    final void shareToWeChat(int flag) {
        // IWXAPI是第三方app和微信通信的openapi接口
        if (Tools.api == null)
            // 通过WXAPIFactory工厂，获取IWXAPI的实例
            Tools.api = WXAPIFactory.createWXAPI(ctx, "YOUR_WECHAT_APP_ID");
        // Tools.api is a static field: it is created on first use and reused afterwards. If WeChat
        // is not installed, the user gets a toast and nothing is sent.
        if (!Tools.api.isWXAppInstalled()) {
            ToastUtils.toast("您尚未安装微信客户端");
            return;
        }
        WXWebpageObject localWXWebpageObject = new WXWebpageObject();
        // The shared link is the address stored under "geth5_web" in SPUtils, not the page this
        // WebView shows; if nothing is stored, it falls back to an empty string.
        localWXWebpageObject.webpageUrl = SPUtils.get(this, "geth5_web", "").toString();
        WXMediaMessage localWXMediaMessage = new WXMediaMessage(localWXWebpageObject);
        localWXMediaMessage.mediaObject = localWXWebpageObject;
        localWXMediaMessage.title = getString(R.string.share_app_title);
        localWXMediaMessage.description = getString(R.string.share_app_contect);
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        // WeChat takes the thumbnail as bytes, so the launcher icon is decoded and converted with
        // CompressPicUtils.
        localWXMediaMessage.thumbData = CompressPicUtils.bmpToByteArray(thumb, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction string.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = localWXMediaMessage;
        // The scene comes straight from the flag, so any value other than 0 or 1 reaches WeChat
        // unchanged.
        req.scene = flag;
        // 调用api接口发送数据到微信
        Tools.api.sendReq(req);
    }

    @Override
    public boolean onKeyDown(int keyCoder, KeyEvent event) {
        boolean handled = false;
        // Back steps the WebView back a page whenever it has history; with no history the default
        // handling applies.
        if (keyCoder == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCoder, event);
        }
        return handled;
    }

    /**
     * Holds two script-callable methods: getData returns one fixed string whatever episode is
     * passed, and getClose finishes the activity.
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
}
