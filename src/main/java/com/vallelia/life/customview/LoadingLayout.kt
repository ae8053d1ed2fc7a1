/*
 * Frame layout that toggles visibility among its own children. onFinishInflate appends three state
 * views after the inflated children. Every show call then walks all children and tells the state
 * views apart from content by membership in mStateViews. After a call, either one state view or
 * the content is visible.
 */
package com.vallelia.life.customview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R

/**
 * A page's frame that shows its content, or in its place a loading wheel, an empty note or a
 * failure note with a retry button. The children given in the layout are the content.
 */
class LoadingLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val mLoadingView = ProgressBar(context)
    private val mEmptyView = TextView(context)
    private val mErrorView = TextView(context)
    private val mStateViews = listOf<View>(mLoadingView, mEmptyView, mErrorView)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The children present when inflation finishes are the content. The state views are added
        // after them, hidden and centred, so the content shows until a show call.
        mEmptyView.text = LanguageUtil.getLanguageText(R.string.loading_empty)
        mErrorView.text = LanguageUtil.getLanguageText(R.string.loading_failed)
        for (view in mStateViews) {
            view.visibility = View.GONE
            addView(view, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
    }

    fun showLoading() = show(mLoadingView)

    fun showContent() = show(null)

    fun showEmpty() = show(mEmptyView)

    fun showError() = show(mErrorView)

    /**
     * What a tap on the failure note does.
     */
    fun setRetryListener(listener: View.OnClickListener) {
        // Only the failure note gets the listener, so taps on the empty note do nothing.
        mErrorView.setOnClickListener(listener)
    }

    private fun show(state: View?) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val isState = mStateViews.contains(child)
            // Example: showEmpty leaves only the empty note visible and hides all content.
            // showContent (state null) shows every content child and hides all three notes.
            child.visibility = if ((state == null && !isState) || child === state) View.VISIBLE else View.GONE
        }
    }
}
