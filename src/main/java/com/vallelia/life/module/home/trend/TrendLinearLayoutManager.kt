package com.vallelia.life.module.home.trend

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.watch.life.R

/**
 * Title bar views are looked up only when the context is a TrendActivity; otherwise they stay null
 * and the fade is never applied.
 */
class TrendLinearLayoutManager(val context: Context, orientation: Int, reverseLayout: Boolean) : LinearLayoutManager(context, orientation, reverseLayout) {

    private var mLeftLayout: ViewGroup? = null
    private var mMiddleLayout: ViewGroup? = null
    private var mRightLayout: ViewGroup? = null
    private var mLayTitleBar: ViewGroup? = null
    private var mLaySpace: View? = null

    init {
        if (context is TrendActivity){
            mLeftLayout = context.getTitleBar().getTitleLayoutLeft(this@TrendLinearLayoutManager.context as Activity) as ViewGroup
            mMiddleLayout = context.getTitleBar().getTitleLayoutMid(this@TrendLinearLayoutManager.context as Activity) as ViewGroup
            mRightLayout = context.getTitleBar().getTitleLayoutRight(this@TrendLinearLayoutManager.context as Activity) as ViewGroup
            mLayTitleBar = context.findViewById<ViewGroup>(R.id.layout_parent)
            mLaySpace = context.findViewById<View>(R.id.title_bar_space)
        }
    }

    /**
     * The fade is recomputed before each scroll step, so it lags the applied offset by one step;
     * the idle update below settles it.
     */
    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        adjustAlpha()
        return super.scrollVerticallyBy(dy, recycler, state)
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == RecyclerView.SCROLL_STATE_IDLE){
            adjustAlpha()
        }
    }

    /**
     * Fades the title bar in as the first item scrolls up. With tv_title top 200 and left layout
     * height 50, the fade span is 150, so a first-item offset of 75 gives alpha 0.5 and anything
     * past 150 gives 1.
     */
    private fun adjustAlpha(){
        if (childCount == 0){
            return
        }
        // Position 0 is only found while it is laid out; once it scrolls off, the alpha is held
        // at full.
        val firstView = findViewByPosition(0)
        if (firstView != null && context is TrendActivity){
            val tvTitleTop = firstView.findViewById<View>(R.id.tv_title).top
            // Assumes the init block ran, which the TrendActivity check above guarantees.
            val layoutHeight = tvTitleTop - mLeftLayout!!.height
            val top = Math.abs(firstView.top.toFloat())
            val alpha: Float = when {
                top > layoutHeight.toFloat() -> 1f    //MAX Alpha
                else -> top / layoutHeight
            }
            mLayTitleBar!!.alpha = alpha
            mLaySpace!!.alpha = alpha
        } else if (firstView == null && context is TrendActivity){
            mLayTitleBar!!.alpha = 1f
            mLaySpace!!.alpha = 1f
        }
    }
}
