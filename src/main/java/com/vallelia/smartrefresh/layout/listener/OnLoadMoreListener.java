/*
 * Receives the layout that asked for more, so the callee can call finishLoadMore on it when done.
 */
package com.vallelia.smartrefresh.layout.listener;

import com.vallelia.smartrefresh.layout.api.RefreshLayout;

/**
 * Told that the user pulled the end of the content up to load more.
 */
public interface OnLoadMoreListener {

    void onLoadMore(RefreshLayout refreshLayout);
}
