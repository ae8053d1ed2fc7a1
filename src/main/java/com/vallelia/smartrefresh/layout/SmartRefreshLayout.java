/*
 * Wraps one content view in a FrameLayout together with two hidden spinners, one pinned to the top
 * and one to the bottom. onInterceptTouchEvent watches each drag and takes it over once it passes
 * the touch slop toward an edge that the content cannot scroll past. onTouchEvent then moves the
 * content by half the finger's travel, and on release starts a refresh or a load-more if that half
 * reaches the trigger distance. mRefreshing and mLoading are the shared state: while either is set
 * no drag is taken over, and only the matching finish method clears it and hides its spinner.
 */
package com.vallelia.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.vallelia.smartrefresh.layout.api.RefreshLayout;
import com.vallelia.smartrefresh.layout.listener.OnLoadMoreListener;
import com.vallelia.smartrefresh.layout.listener.OnRefreshListener;
import com.vallelia.smartrefresh.layout.util.SmartUtil;

/**
 * Holds one content view. Pulled down past the header's height while the content is at its top,
 * it shows a spinner and asks its {@link OnRefreshListener} to refresh, until finishRefresh; pulled
 * up at the content's end, it asks its {@link OnLoadMoreListener} for more, until finishLoadMore.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final ProgressBar mHeader;
    private final ProgressBar mFooter;
    /**
     * Pull needed to trigger, in pixels: 60dp converted once. It is compared with half the
     * finger's travel, so at density 2 (120px) the finger must move at least 240px.
     */
    private final int mTriggerDistance;
    private final int mTouchSlop;
    private boolean mEnableRefresh = true;
    /**
     * Off until enabled directly or by setOnLoadMoreListener.
     */
    private boolean mEnableLoadMore;
    private boolean mEnableAutoLoadMore = true;
    private boolean mRefreshing;
    private boolean mLoading;
    /**
     * Y of the last ACTION_DOWN seen by either touch method; every dy is measured from it.
     */
    private float mDownY;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTriggerDistance = SmartUtil.dp2px(60);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = new ProgressBar(context);
        mHeader.setVisibility(GONE);
        // The spinners are children too, so content() has to skip them when it looks for the
        // content.
        addView(mHeader, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        mFooter = new ProgressBar(context);
        mFooter.setVisibility(GONE);
        addView(mFooter, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    /** The content: the child that the layout did not add itself. */
    private View content() {
        // Returns the first child that is neither spinner. With no such child it returns null, and
        // both touch methods then let events through. If several are added, only the first counts.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        // While a refresh or load is running no drag is taken over, so the content scrolls
        // normally until a finish method clears the flag.
        if (content == null || mRefreshing || mLoading) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Intercept never claims ACTION_DOWN, so the child still receives it; only the start
            // point is kept.
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - mDownY;
            // canScrollVertically(-1) is false when the content is already at its top. With a slop
            // of 8px, a 10px downward drag at the top is taken over, while the same drag in the
            // middle of a list is left to the list.
            if (dy > mTouchSlop && mEnableRefresh && !content.canScrollVertically(-1)) {
                return true;
            }
            // Same test for an upward drag at the content's bottom end, gated by load-more being
            // enabled.
            return dy < -mTouchSlop && mEnableLoadMore && !content.canScrollVertically(1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View content = content();
        if (content == null) {
            return false;
        }
        float dy = event.getY() - mDownY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Content follows at half the finger's travel, so a 240px pull moves it 120px.
                content.setTranslationY(dy / 2f);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The content always springs back over 200ms; the running state is shown by the
                // spinner, not by the offset.
                content.animate().translationY(0).setDuration(200).start();
                // Positive dy is a downward pull (refresh) and negative dy an upward one (load
                // more). A half-distance at or past the trigger has only one sign, so at most one
                // branch runs.
                if (dy / 2f >= mTriggerDistance && mEnableRefresh) {
                    autoRefresh();
                } else if (-dy / 2f >= mTriggerDistance && mEnableLoadMore) {
                    startLoadMore();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * mLoading is set before the listener runs, so a listener that calls finishLoadMore
     * synchronously leaves it cleared. bringToFront draws the footer above the content.
     */
    private void startLoadMore() {
        mLoading = true;
        mFooter.setVisibility(VISIBLE);
        mFooter.bringToFront();
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        // Giving a listener also turns load-more on, so a setEnableLoadMore(false) must come after
        // this call to keep it off.
        mEnableLoadMore = true;
        return this;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    @Override
    public boolean autoRefresh() {
        // Returns false without calling the listener when a refresh is already running, so a
        // second pull or call cannot start a second refresh.
        if (!autoRefreshAnimationOnly()) {
            return false;
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
        return true;
    }

    /**
     * Shows the refreshing spinner without asking the listener to refresh.
     */
    @Override
    public boolean autoRefreshAnimationOnly() {
        if (mRefreshing) {
            return false;
        }
        mRefreshing = true;
        mHeader.setVisibility(VISIBLE);
        // The content is a later child and would otherwise be drawn over the spinner.
        mHeader.bringToFront();
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // Unconditional: with no refresh running it only hides an already hidden header.
        mRefreshing = false;
        mHeader.setVisibility(GONE);
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        // The success flag is ignored; both outcomes end the same way.
        return finishRefresh();
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        // delayed is in milliseconds. The posted call finishes whatever refresh is running when
        // the delay ends.
        postDelayed(this::finishRefresh, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        // Clears the flag that onInterceptTouchEvent checks, so drags are taken over again.
        mLoading = false;
        mFooter.setVisibility(GONE);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore();
    }
}
