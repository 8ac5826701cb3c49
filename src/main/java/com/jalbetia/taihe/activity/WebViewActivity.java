/*
 * Loads the page named by the intent's "url" extra into a WebView and titles the screen with the
 * "title" extra.
 */
package com.jalbetia.taihe.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalbetia.taihe.R;

/**
 * 网页：显示 intent 里 "url" 的网页，标题为 "title"
 */
public class WebViewActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected int inflateMainLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initView(View view) {
        webView = (WebView) view.findViewById(R.id.webView);
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initValue() {
        setTopTitle(getIntent().getStringExtra("title"));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onClick(View v) {

    }
}
