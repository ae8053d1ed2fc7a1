/*
 * Shows the page at the url given to startActivity in a full-screen WebView with JavaScript on,
 * and links it both ways to BackgroundOperationProtectionPresenter. The page calls
 * sendNotificationToWeb on the object it sees as solmeza. The presenter answers through appSendH5,
 * which runs the named JavaScript function. The presenter is attached before any page loads and
 * detached in onDestroy.
 */
package com.vallelia.life.module.user.backgroundoperation

import android.content.Context
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.JsonObject
import com.vallelia.life.base.SingleTopIntent

/**
 * The guide that keeps the app running in the background: a web page of this url that the
 * presenter sends the user's data to once it has loaded, and that calls the presenter back
 * (solmeza.sendNotificationToWeb).
 */
class BackgroundOperationProtectionActivity : AppCompatActivity(), BackgroundOperationProtectionView {

    private lateinit var mWebView: WebView
    private val mPresenter = BackgroundOperationProtectionPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mWebView = WebView(this)
        setContentView(mWebView)
        mPresenter.attachView(this)
        mWebView.settings.javaScriptEnabled = true
        mWebView.addJavascriptInterface(this, "solmeza")
        mWebView.webViewClient = object : WebViewClient() {
            // Runs after every finished load, later navigations included, so sendInitDataToWeb is
            // asked for each time.
            override fun onPageFinished(view: WebView, url: String) {
                mPresenter.sendInitDataToWeb()
            }
        }
        // With no url extra nothing loads, so onPageFinished never runs.
        intent.getStringExtra(EXTRA_URL)?.let { mWebView.loadUrl(it) }
    }

    /** The page's call: runs on the page's thread, so the answer goes from the main thread. */
    @JavascriptInterface
    fun sendNotificationToWeb(name: String) {
        runOnUiThread { mPresenter.sendNotificationToWeb(name) }
    }

    override fun onDestroy() {
        mPresenter.detachView()
        super.onDestroy()
    }

    override fun appSendH5(data: JsonObject, name: String) {
        // The JSON text goes inside single quotes as the function's one argument; name "onInit"
        // gives javascript:onInit('{"a":1}').
        mWebView.evaluateJavascript("javascript:$name('$data')", null)
    }

    companion object {
        private const val EXTRA_URL = "url"

        fun startActivity(context: Context, url: String) {
            context.startActivity(SingleTopIntent(context, BackgroundOperationProtectionActivity::class.java)
                .putExtra(EXTRA_URL, url))
        }
    }
}
