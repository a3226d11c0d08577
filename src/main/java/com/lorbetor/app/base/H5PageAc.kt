package com.lorbetor.app.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.lorbetor.app.LorbetorApplication
import com.lorbetor.app.data.event.LorbetorEventH5Close

/**
 * Shows a web page (terms, privacy, payment pages) inside the app. Closing it posts
 * LorbetorEventH5Close with the page's from code, so the screen that opened it can check what
 * happened there.
 */
class H5PageAc : LorbetorActivity() {
    private lateinit var webView: WebView
    private var from = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        from = intent.getIntExtra(EXTRA_FROM, 0)
        webView.loadUrl(intent.getStringExtra(EXTRA_URL) ?: "")
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        LorbetorApplication.getEventBus().post(LorbetorEventH5Close(from))
        super.onDestroy()
    }

    companion object {
        const val EXTRA_URL = "webview_url_common_key"
        const val EXTRA_FROM = "webview_url_common_from"

        @JvmStatic
        fun start(context: Context, url: String) {
            val intent = Intent(context, H5PageAc::class.java)
            intent.putExtra(EXTRA_URL, url)
            intent.putExtra(EXTRA_FROM, 0)
            context.startActivity(intent)
        }

        /**
         * Opens the page as the root of a new task, apart from the screens that opened it.
         */
        @JvmStatic
        fun startAppRoot(context: Context, url: String) {
            val intent = Intent(context, H5PageAc::class.java)
            intent.putExtra(EXTRA_URL, url)
            intent.putExtra(EXTRA_FROM, 0)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
