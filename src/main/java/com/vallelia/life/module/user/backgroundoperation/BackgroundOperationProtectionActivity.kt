package com.vallelia.life.module.user.backgroundoperation

import android.content.Context
import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.JsonObject
import com.vallelia.life.base.SingleTopIntent
import unnamed.BackgroundOperationProtectionPresenter

/**
 * The guide that keeps the app running in the background: a web page of this url that the
 * presenter sends the user's data to. Only what the bind screen calls is here; the account part
 * brings the rest of the page.
 */
class BackgroundOperationProtectionActivity : AppCompatActivity(), BackgroundOperationProtectionView {

    private lateinit var mWebView: WebView
    private val mPresenter = BackgroundOperationProtectionPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mWebView = WebView(this)
        setContentView(mWebView)
        mPresenter.attachView(this)
        intent.getStringExtra(EXTRA_URL)?.let { mWebView.loadUrl(it) }
        mPresenter.sendInitDataToWeb()
    }

    override fun onDestroy() {
        mPresenter.detachView()
        super.onDestroy()
    }

    override fun appSendH5(data: JsonObject, name: String) {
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
