/*
 * Turns a vertical move past the touch slop into a drag on a RecyclerView. onInterceptTouchEvent
 * records the press and selects the item; from then on it returns true, so onTouchEvent gets the
 * stream, moves the item by translationY and lets moveIfNecessary swap places through the
 * callback. On release, an animation kept in mRecoverAnimations slides the item back. While
 * mDrawingOrder is installed it draws mOverdrawChild last, and
 * removeChildDrawingOrderCallbackIfNecessary takes it away. attachToRecyclerView must be called
 * first to set mRecyclerView and the slop.
 */
package com.vallelia.life.module.device.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * Drag to reorder the items of a list: an item that is pressed and moved up or down follows the
 * finger, takes the place of each item it passes (Callback.onMove), and, let go, slides into its
 * slot; Callback.clearView then ends the drag. The dragged item is drawn above the others.
 */
class SimpleItemTouchHelper(val mCallback: Callback) : RecyclerView.OnItemTouchListener {

    /**
     * These values are passed into each recover animation; within this class they are only stored.
     */
    companion object {
        const val ACTION_STATE_DRAG = 2
        const val ANIMATION_TYPE_DRAG = 1
    }

    /**
     * What the list does with a drag: onMove moves an item to another's place (true when it did),
     * clearView ends the drag of an item, onSwiped takes an item swiped away.
     */
    abstract class Callback {
        /**
         * Returning true makes the helper re-base the drag offset on the target's place; false
         * leaves the item where it is drawn.
         */
        abstract fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean

        open fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

        /**
         * The default puts the view back at zero offset on both axes.
         */
        open fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            viewHolder.itemView.translationX = 0f
            viewHolder.itemView.translationY = 0f
        }
    }

    /**
     * Slides a let-go item from its offset (startDx, startDy) to (targetX, targetY). A newer drag of
     * the same item overrides it (mOverridden); an item waiting for its swipe to be handled is
     * pending cleanup.
     */
    open class RecoverAnimation(
        val viewHolder: RecyclerView.ViewHolder,
        val animationType: Int,
        val actionState: Int,
        startDx: Float,
        startDy: Float,
        targetX: Float,
        targetY: Float
    ) : Animator.AnimatorListener {
        /**
         * Runs from 0 to 1, and each frame maps the fraction onto the distance between the start
         * and the target.
         */
        private val mAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)
        /**
         * select sets this when the same item is grabbed again before this animation ends.
         */
        var mOverridden = false
        var mIsPendingCleanup = false
        /**
         * Also set after a cancel, since ValueAnimator calls onAnimationEnd after
         * onAnimationCancel; select drops ended animations from the list.
         */
        var mEnded = false

        init {
            mAnimator.addUpdateListener {
                val fraction = it.animatedFraction
                // This is a linear blend: from -120 to 0, a fraction of 0.5 gives -60.
                viewHolder.itemView.translationX = startDx + (targetX - startDx) * fraction
                viewHolder.itemView.translationY = startDy + (targetY - startDy) * fraction
            }
            // The duration is in milliseconds.
            mAnimator.duration = 200
            mAnimator.addListener(this)
        }

        fun start() = mAnimator.start()

        fun cancel() = mAnimator.cancel()

        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            mEnded = true
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}
    }

    var mRecyclerView: RecyclerView? = null
    /**
     * Holds views handed over for a swipe; postDispatchSwipe removes one before calling onSwiped.
     */
    val mPendingCleanup: MutableList<View> = ArrayList()
    /**
     * The view drawn above its siblings; null means the normal order.
     */
    var mOverdrawChild: View? = null
    private val mRecoverAnimations = ArrayList<RecoverAnimation>()
    private var mPressed: RecyclerView.ViewHolder? = null
    private var mSelected: RecyclerView.ViewHolder? = null
    /**
     * The touch Y that maps to zero offset. select and moveIfNecessary shift it so that
     * translationY = touch Y − mInitialY stays true.
     */
    private var mInitialY = 0f
    private var mTouchSlop = 0

    /**
     * Moves mOverdrawChild to the last drawing slot and shifts the later children down one slot.
     * With 4 children and the overdraw child at index 1, slots 0 to 3 draw children 0, 2, 3, 1.
     */
    private val mDrawingOrder = RecyclerView.ChildDrawingOrderCallback { childCount, i ->
        val index = mRecyclerView?.indexOfChild(mOverdrawChild) ?: -1
        when {
            index < 0 -> i
            i == childCount - 1 -> index
            i < index -> i
            else -> i + 1
        }
    }

    fun attachToRecyclerView(recyclerView: RecyclerView) {
        mRecyclerView = recyclerView
        // Read from the list's context, so the drag threshold matches the device's scroll
        // threshold.
        mTouchSlop = ViewConfiguration.get(recyclerView.context).scaledTouchSlop
        recyclerView.addOnItemTouchListener(this)
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Recorded on every down, so the slop is measured from the press point.
                mInitialY = e.y
                // This is null when the press lands between items, and no drag can then start from
                // this gesture.
                mPressed = rv.findChildViewUnder(e.x, e.y)?.let { rv.getChildViewHolder(it) }
            }
            MotionEvent.ACTION_MOVE -> {
                val pressed = mPressed
                // Only vertical distance counts, so horizontal moves never start a drag; for
                // example, 9 px against a slop of 8 selects the pressed item.
                if (mSelected == null && pressed != null && abs(e.y - mInitialY) > mTouchSlop) {
                    select(rv, pressed)
                }
            }
            // Forgetting the press means a later move without a new down cannot start a drag.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> mPressed = null
        }
        // Once this is true, RecyclerView sends the rest of the gesture to onTouchEvent instead of
        // scrolling.
        return mSelected != null
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        // Events reach here only after the intercept returned true, so mSelected is normally set.
        val selected = mSelected ?: return
        when (e.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                // The offset is absolute from mInitialY, not added up event by event.
                selected.itemView.translationY = e.y - mInitialY
                moveIfNecessary(rv, selected)
            }
            // A cancel is handled like a lift, so the item is released either way.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> release(selected)
        }
    }

    /**
     * Requests from children to stop intercepting are ignored.
     */
    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    private fun select(rv: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        // Finished animations are pruned here, which is the only place the list shrinks.
        mRecoverAnimations.removeAll { it.mEnded }
        // When an item is grabbed again mid-slide, its animation stops at the current offset and
        // is marked overridden.
        mRecoverAnimations.filter { it.viewHolder === viewHolder }.forEach {
            it.mOverridden = true
            it.cancel()
        }
        mSelected = viewHolder
        // Keeps the item where it is drawn: with a leftover offset of 30 and a press at 100,
        // mInitialY becomes 70, so a touch at 100 still gives translationY 30.
        mInitialY -= viewHolder.itemView.translationY
        mOverdrawChild = viewHolder.itemView
        // Installs the custom order so the dragged item draws over its neighbours while it moves.
        rv.setChildDrawingOrderCallback(mDrawingOrder)
        // Stops a scrolling parent from taking the gesture during the drag.
        rv.parent?.requestDisallowInterceptTouchEvent(true)
    }

    /**
     * The dragged item takes the place of the item under its middle; its offset is then counted
     * from that place.
     */
    private fun moveIfNecessary(rv: RecyclerView, selected: RecyclerView.ViewHolder) {
        val itemView = selected.itemView
        // Probes at the centre of the item as drawn, which is its laid-out top plus the drag
        // offset.
        val target = rv.findChildViewUnder(itemView.left + itemView.width / 2f,
            itemView.top + itemView.translationY + itemView.height / 2f) ?: return
        // The item is still over its own slot, so there is nothing to move.
        if (target === itemView) {
            return
        }
        // Taken before onMove, while both views still sit at their old positions.
        val offset = (target.top - itemView.top).toFloat()
        if (mCallback.onMove(rv, selected, rv.getChildViewHolder(target))) {
            // The item's slot is taken to be the target's, so the origin and the offset shift by
            // the same amount. Dragged 110 over a target 100 below, the item is left with
            // translationY 10.
            mInitialY += offset
            itemView.translationY -= offset
        }
    }

    private fun release(selected: RecyclerView.ViewHolder) {
        // Clearing both ends the drag, so the intercept returns false from the next event on.
        mSelected = null
        mPressed = null
        val itemView = selected.itemView
        // Kept in mRecoverAnimations, so a grab of the same item before it ends can override and
        // cancel it.
        val animation = SelectRecoverAnimation(selected, ANIMATION_TYPE_DRAG, ACTION_STATE_DRAG,
            itemView.translationX, itemView.translationY, 0f, 0f, 0, this)
        mRecoverAnimations.add(animation)
        animation.start()
    }

    /**
     * Hands a swiped item to the callback once the list has laid out.
     */
    fun postDispatchSwipe(animation: RecoverAnimation, swipeDir: Int) {
        // Posted to the list's message queue, so it runs after the current work; nothing happens
        // when no list is attached.
        mRecyclerView?.post {
            // Skipped when the animation is no longer pending cleanup by the time the post runs.
            if (animation.mIsPendingCleanup) {
                mPendingCleanup.remove(animation.viewHolder.itemView)
                mCallback.onSwiped(animation.viewHolder, swipeDir)
            }
        }
    }

    fun removeChildDrawingOrderCallbackIfNecessary(view: View) {
        // Only the view holding the overdraw slot resets the order; other views pass through.
        if (view === mOverdrawChild) {
            mOverdrawChild = null
            mRecyclerView?.setChildDrawingOrderCallback(null)
        }
    }
}
