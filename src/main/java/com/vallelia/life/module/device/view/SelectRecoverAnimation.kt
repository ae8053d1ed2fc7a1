package com.vallelia.life.module.device.view

import android.animation.Animator

import androidx.recyclerview.widget.RecyclerView

class SelectRecoverAnimation(
    private val prevSelected: RecyclerView.ViewHolder,
    animationType: Int,
    actionState: Int, startDx: Float, startDy: Float,
    targetX: Float,
    targetY: Float,
    private val swipeDir: Int,
    private val helper: SimpleItemTouchHelper
) :
    SimpleItemTouchHelper.RecoverAnimation(prevSelected, animationType, actionState, startDx, startDy, targetX, targetY) {

    /**
     * Runs cleanup only if this animation was not overridden by a newer one.
     */
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        if (this.mOverridden) return

        // No swipe direction means the item returned to place, so its view is cleared at once.
        if (this.swipeDir <= 0) {
            this.helper.mCallback
                .clearView(this.helper.mRecyclerView!!, prevSelected)
        } else {
            // Swiped items stay pending until the swipe is dispatched, so they are not cleared
            // early.
            this.helper.mPendingCleanup.add(prevSelected.itemView)
            this.mIsPendingCleanup = true

            if (this.swipeDir > 0) {
                this.helper.postDispatchSwipe(this, this.swipeDir)
            }
        }

        // Drops the drawing order override only when this item was the one drawn on top.
        if (this.helper.mOverdrawChild == prevSelected.itemView) {
            this.helper.removeChildDrawingOrderCallbackIfNecessary(prevSelected.itemView)
        }
    }
}
