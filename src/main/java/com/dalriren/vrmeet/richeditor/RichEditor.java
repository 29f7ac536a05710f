package com.dalriren.vrmeet.richeditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 富文本编辑器: a WebView over assets/richeditor/editor.html (a contenteditable block). Formatting
 * goes to the page as document.execCommand calls; the page reports every change back, and
 * getHtml() returns the last reported (or set) content, null while nothing was entered.
 */
public class RichEditor extends WebView {

    private static final String EDITOR_URL = "file:///android_asset/richeditor/editor.html";

    private String contents;
    private boolean loaded = false;
    private final List<String> pending = new ArrayList<>();

    public RichEditor(Context context) {
        super(context);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void initEditor() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), "RichEditorBridge");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                loaded = true;
                for (String js : pending) {
                    evaluateJavascript(js, null);
                }
                pending.clear();
            }
        });
        loadUrl(EDITOR_URL);
    }

    /** Base text size of the editing block, in px. */
    public void setEditorFontSize(int px) {
        exec("RE.setBaseFontSize('" + px + "px');");
    }

    public void setHtml(String html) {
        contents = html;
        exec("RE.setHtml('" + escape(html) + "');");
    }

    public String getHtml() {
        return contents;
    }

    public void setBold() {
        exec("RE.exec('bold');");
    }

    public void setUnderline() {
        exec("RE.exec('underline');");
    }

    /** HTML font size 1 (smallest) to 7. */
    public void setFontSize(int size) {
        exec("RE.exec('fontSize', '" + size + "');");
    }

    public void setTextColor(int color) {
        exec("RE.exec('foreColor', '" + String.format("#%06X", 0xFFFFFF & color) + "');");
    }

    public void insertImage(String url, String alt) {
        exec("RE.exec('insertHTML', '<img src=\"" + escape(url) + "\" alt=\"" + escape(alt) + "\"><br>');");
    }

    private void exec(String js) {
        if (loaded) {
            evaluateJavascript(js, null);
        } else {
            pending.add(js);
        }
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"")
                .replace("\n", "\\n").replace("\r", "");
    }

    private class Bridge {
        @JavascriptInterface
        public void onChange(final String html) {
            post(new Runnable() {
                @Override
                public void run() {
                    contents = html;
                }
            });
        }
    }
}
