package com.quatanix.presenter

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import base.BaseActivity
import org.koin.android.ext.android.get
import user.UserCache

/** Shows a web page: the one named by the "URL" extra, or else the app config's APP_WEB_VIEW page. */
class WebViewActivity : BaseActivity() {
    var webView: WebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra wins over the config page. With neither one there is nothing to show, so the
        // activity closes before it builds a view.
        val url = intent.getStringExtra("URL") ?: get<UserCache>().settings().get("APP_WEB_VIEW").value as String?
        if (url == null) {
            finish()
            return
        }
        webView = WebView(this).apply {
            settings.javaScriptEnabled = true
            // Links open in this view rather than in a browser.
            webViewClient = WebViewClient()
            loadUrl(url)
        }
        setContentView(webView)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back moves through the page history first, and only leaves the activity from the first
        // page.
        if (webView?.canGoBack() == true) webView?.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        // Destroying the view frees the page and its scripts before the activity goes.
        webView?.destroy()
        super.onDestroy()
    }
}
