/*
 * Ties CommWebViewActivity's view fields to the views of its layout, and clears them later. The
 * one-argument constructor searches under the window's decor view. The two-argument one fills each
 * field, or throws if a view is missing or of the wrong type. unbind nulls every field and the
 * target, so the activity no longer holds the views.
 */
package com.vallelia.life.module.device.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallelia.life.R;
import android.widget.LinearLayout;
import com.vallelia.smartrefresh.layout.SmartRefreshLayout;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import android.widget.ProgressBar;
import com.vallelia.life.customview.viewgroup.CommLoadingView;
import android.widget.TextView;

/**
 * Binds the views of CommWebViewActivity to its fields, and clears them in unbind.
 */
public class CommWebViewActivity_ViewBinding implements Unbinder {
    private CommWebViewActivity target;

    public CommWebViewActivity_ViewBinding(CommWebViewActivity target) {
        // The decor view is the root of the whole window, so every id in the activity's content
        // lies under it.
        this(target, target.getWindow().getDecorView());
    }

    public CommWebViewActivity_ViewBinding(final CommWebViewActivity target, View source) {
        this.target = target;
        View view;
        // The quoted text only names the field in the exception thrown when the id is absent or
        // the view has another type.
        target.mLayParent = Utils.findRequiredViewAsType(source, com.watch.life.R.id.layout_parent, "field 'mLayParent'", LinearLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, com.watch.life.R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mWebView = Utils.findRequiredViewAsType(source, com.watch.life.R.id.web_view, "field 'mWebView'", BridgeWebView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, com.watch.life.R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        target.mCommLoadingView = Utils.findRequiredViewAsType(source, com.watch.life.R.id.comm_loading_view, "field 'mCommLoadingView'", CommLoadingView.class);
        target.mLayoutNetworkError = Utils.findRequiredViewAsType(source, com.watch.life.R.id.layout_network_error, "field 'mLayoutNetworkError'", LinearLayout.class);
        target.commitBtn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'commitBtn'", TextView.class);
    }

    @Override
    public void unbind() {
        CommWebViewActivity target = this.target;
        // Since the first unbind nulls target, a second call throws instead of passing unnoticed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mLayParent = null;
        target.mRefreshLayout = null;
        target.mWebView = null;
        target.mProgressBar = null;
        target.mCommLoadingView = null;
        target.mLayoutNetworkError = null;
        target.commitBtn = null;
    }
}
