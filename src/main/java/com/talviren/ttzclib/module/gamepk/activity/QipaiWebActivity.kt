/*
 * Builds a WebView in code with JavaScript on and posts the id extra to the card-game login. The
 * answered URL is then loaded into the WebView. A missing extra sends an empty id. BaseObserver
 * shows the loading dialog and toasts a failed answer.
 */
package com.talviren.ttzclib.module.gamepk.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.talviren.commonlib.base.BaseActivity
import com.talviren.commonlib.http.RxSchedulers
import com.talviren.ttzclib.http.BaseObserver
import com.talviren.ttzclib.http.HttpHelper
import com.talviren.ttzclib.module.gamepk.api.QipaiApi
import com.trello.rxlifecycle2.android.ActivityEvent

/** The card game of the "id" extra: logs in to it and shows the page that comes back. */
class QipaiWebActivity : BaseActivity() {
    lateinit var webView: WebView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to another app.
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        // bindUntilEvent(DESTROY) ends the stream when the activity is destroyed. That completion
        // reaches BaseObserver.onComplete, which dismisses the dialog, and a late answer never
        // loads into a dead view.
        HttpHelper.create(QipaiApi::class.java)
            .doqipaiLogin(intent.getStringExtra("id") ?: "")
            .compose(RxSchedulers.io_main())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : BaseObserver<String>(this, true) {
                override fun onHandlerSuccess(value: String) {
                    webView.loadUrl(value)
                }
            })
    }
}
