/*
 * Unlike JsBridge's BridgeWebView, sets no BridgeWebViewClient and has no registerHandler or
 * callHandler.
 */
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Stand-in for the JsBridge library's web view (no registry serves the library): a WebView; the
 * app's pages talk to it through addJavascriptInterface.
 */
public class BridgeWebView extends WebView {

    public BridgeWebView(Context context) {
        super(context);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
