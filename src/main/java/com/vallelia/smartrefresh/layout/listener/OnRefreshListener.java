/*
 * Called with the layout, on which the callee calls finishRefresh once the refresh ends.
 */
package com.vallelia.smartrefresh.layout.listener;

import com.vallelia.smartrefresh.layout.api.RefreshLayout;

/**
 * Told that the user pulled the layout down to refresh.
 */
public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshLayout);
}
