/*
 * Overrides nothing, unlike JsBridge's client, which handles the bridge's URL loads and injects
 * its script when a page finishes.
 */
package com.github.lzyzsd.jsbridge;

import android.webkit.WebViewClient;

/**
 * Stand-in for the JsBridge library's web view client (no registry serves the library): a plain
 * WebViewClient of its BridgeWebView.
 */
public class BridgeWebViewClient extends WebViewClient {

    private final BridgeWebView mWebView;

    public BridgeWebViewClient(BridgeWebView webView) {
        mWebView = webView;
    }
}
