package com.talviren.ttzc.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talviren.ttzc.R;
import com.talviren.ttzc.base.BaseActivity;

/** Detail page: the "url" extra in a WebView under the "title" extra. */
public class MyWebActivity extends BaseActivity {
    WebView web_view;

    @Override
    public String setTitle() {
        return getIntent().getStringExtra("title");
    }

    @Override
    public int initLayout() {
        return R.layout.activity_my_web;
    }

    @Override
    public void initView() {
        web_view = findViewById(R.id.web_view);
        // links open in this screen rather than in a browser
        web_view.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        web_view.loadUrl(getIntent().getStringExtra("url"));
    }
}
