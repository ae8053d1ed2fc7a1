package com.vallelia.life.module.home.healthmanager

import android.content.Context
import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.vallelia.life.base.SingleTopIntent

/**
 * The health manager's web page of this url, opened from the screen that [from] names. Only what
 * the bind screen calls is here; the home part brings the page itself.
 */
class HealthManagerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        setContentView(webView)
        intent.getStringExtra(EXTRA_URL)?.let { webView.loadUrl(it) }
    }

    companion object {
        private const val EXTRA_URL = "url"
        private const val EXTRA_FROM = "from"

        fun startActivity(context: Context, url: String, from: String) {
            context.startActivity(SingleTopIntent(context, HealthManagerActivity::class.java)
                .putExtra(EXTRA_URL, url).putExtra(EXTRA_FROM, from))
        }
    }
}
