/*
 * A screen that hosts a WebView. setViewId gives the layout, and the other init hooks are empty.
 * onCreate installs a client that keeps each navigation inside the same view. It then waits three
 * seconds on the activity's coroutine scope before it loads a fixed page.
 */
package com.landelia.doulan

import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.landelia.doulan.kotlin.activity.BaseActivity
import kotlinx.android.synthetic.main.activity_test.*
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TestActivity : BaseActivity() {
    override fun setViewId(): Int {
        return R.layout.activity_test
    }

    override fun initView() {

    }

    override fun initEvent() {

    }

    override fun initData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView.webViewClient = UrlLoadingWebViewClient()

        // The delay suspends inside the launched coroutine instead of blocking the main thread
        // during onCreate.
        scope.launch {
            delay(3000)
            webView.loadUrl("http://203.0.113.10:9001/weChat/index.html")
        }
    }

    private var retryCount = 0

    /**
     * It is a nested class rather than an inner one, so it holds no reference to the activity.
     */
    class UrlLoadingWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // The client loads the requested URL into this same view itself and then returns
            // whatever the superclass decides.
            view?.loadUrl(request?.url.toString())
            return super.shouldOverrideUrlLoading(view, request)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }
    }

    override fun onResume() {
        super.onResume()
    }
}
