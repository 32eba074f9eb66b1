/*
 * Shows a web page inside the app, taking the address and title bar text from the launching
 * intent's "url" and "title" extras. The title bar's back button closes the activity. A loading
 * dialog is shown before loading starts and is hidden when a page finishes, and links are followed
 * in the same view.
 */
package com.pelletro.caller;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.youyi.yyviewsdklibrary.LoadingDialog;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

public class WebViewActivity extends AppCompatActivity {
    TitleBarView mIdTitleBar;
    private String mUrl;
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        String title = getIntent().getStringExtra("title");
        this.mUrl = getIntent().getStringExtra("url");
        // Must run before the title bar is used on the next line, or mIdTitleBar would still be
        // null.
        initView();
        this.mIdTitleBar.setTitle(title);
        this.mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onBackClick(View v) {
                WebViewActivity.this.finish();
            }

            @Override
            public void onMenuClick(View v) {
            }
        });
        // Stays up until onPageFinished calls hidden(), so it covers the first load.
        LoadingDialog.show(this, LoadingDialog.DialogType.CENTER, true, "加载中");
        this.mWebView.getSettings().setJavaScriptEnabled(true);
        this.mWebView.setWebViewClient(new WebViewClient() {
            // Keep navigation inside this WebView instead of an external browser
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                // Returning true means the WebView does not load the URL itself; the loadUrl call
                // above does it.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LoadingDialog.hidden();
            }
        });
        this.mWebView.loadUrl(this.mUrl);
    }

    /**
     * Depends on setContentView having inflated activity_webview first.
     */
    private void initView() {
        this.mIdTitleBar = findViewById(R.id.id_title_bar);
        this.mWebView = findViewById(R.id.webView);
    }
}
