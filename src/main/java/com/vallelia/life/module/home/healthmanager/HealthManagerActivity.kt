/*
 * Shows a web page in a full-screen WebView with JavaScript and DOM storage turned on. The url
 * comes from the EXTRA_URL extra that startActivity sets, and nothing is loaded when that extra is
 * missing. The plain WebViewClient keeps link navigation inside this WebView instead of handing it
 * to another app. startActivity also stores a from string under EXTRA_FROM, next to the url.
 */
package com.vallelia.life.module.home.healthmanager

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.vallelia.life.base.SingleTopIntent

/**
 * The health manager's web page (sleep plan, sleep habits, running plan) of this url, opened from
 * the screen that [from] names; its links open in the same page.
 */
class HealthManagerActivity : AppCompatActivity() {

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        intent.getStringExtra(EXTRA_URL)?.let { webView.loadUrl(it) }
    }

    companion object {
        const val EXTRA_URL = "url"
        const val EXTRA_FROM = "from"

        fun startActivity(context: Context, url: String, from: String) {
            context.startActivity(SingleTopIntent(context, HealthManagerActivity::class.java)
                .putExtra(EXTRA_URL, url).putExtra(EXTRA_FROM, from))
        }
    }
}
