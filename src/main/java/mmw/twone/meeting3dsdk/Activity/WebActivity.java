/*
 * Shows a web page whose address comes from the intent's "URL" extra, with a back button that
 * finishes the activity. The WebView has JavaScript enabled, saved passwords and form data turned
 * off, and file access allowed but not from file URLs. Its pause, resume and destroy calls follow
 * the activity lifecycle.
 */
package mmw.twone.meeting3dsdk.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import mmw.twone.meeting3dsdk.R;

/**
 * 
 * 网页显示UI界面 类
 * 
 */
@SuppressLint("SetJavaScriptEnabled")
public class WebActivity extends Activity {

	private WebView mWebView;
	private Thread mThread;
	String mUrl;
	ActivityPlayer mPlayers;
	private ImageButton mbackImagebutton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_3d);
		mWebView = (WebView) findViewById(R.id.webView);
		mbackImagebutton = (ImageButton) findViewById(R.id.web_backimgbutton);
		WebSettings ws = mWebView.getSettings();
		ws.setSavePassword(false);
		ws.setSaveFormData(false);
		ws.setJavaScriptEnabled(true);
		ws.setSupportZoom(false);// webView 不支持缩放
		ws.setAllowFileAccess(true);
		ws.setAllowFileAccessFromFileURLs(false);
		ws.setAllowUniversalAccessFromFileURLs(false);
		ws.setBuiltInZoomControls(true);
		ws.setPluginState(WebSettings.PluginState.ON);

		mPlayers = new ActivityPlayer(this);
		mPlayers.GetLanguage();
		 System.out.println("webactivitygetelectricity=="+mPlayers.GetElectricity());
		try {
			mUrl = this.getIntent().getStringExtra("URL");
			mWebView.loadUrl(mUrl);// load the url
			// The client is set after loading starts, so it handles navigations from the first
			// loaded page onward.
			mWebView.setWebViewClient(new WebViewClientEx());
		} catch (Exception e) {
		}
		mbackImagebutton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				WebActivity.this.finish();
			}
		});
	}

	@Override
	protected void onPause() {
		// The WebView is paused before the activity's own pause handling.
		mWebView.onPause();
		super.onPause();
	}

	public void onResume() {
		super.onResume();
		mWebView.onResume();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Child views are removed before the WebView is destroyed, after the activity's own
		// destroy handling.
		mWebView.removeAllViews();
		mWebView.destroy();
	}

	private class WebViewClientEx extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loads the requested link in this same WebView instead of handing it to another app.
			view.loadUrl(url);
			return super.shouldOverrideUrlLoading(view, url);
		}

	}

}
