/*
 * Setters return the layout itself so calls can be chained. A refresh or load-more, once started,
 * runs until one of its finish calls.
 */
package com.vallelia.smartrefresh.layout.api;

import com.vallelia.smartrefresh.layout.listener.OnLoadMoreListener;
import com.vallelia.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A layout whose content the user pulls down to refresh, or up at its end to load more.
 */
public interface RefreshLayout {

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setEnableAutoLoadMore(boolean enabled);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    /**
     * True when the call started a refresh.
     */
    boolean autoRefresh();

    boolean autoRefreshAnimationOnly();

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(boolean success);

    /**
     * Ends the refresh after the given delay instead of at once.
     */
    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMore(boolean success);
}
