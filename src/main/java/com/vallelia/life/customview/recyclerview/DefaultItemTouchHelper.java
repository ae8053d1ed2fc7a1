/*
 * ItemTouchHelper that keeps its callback, so the drag and swipe switches can still be changed
 * after it is attached; the helper reads them from the callback when a gesture may start.
 */
package com.vallelia.life.customview.recyclerview;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item touch helper over a {@link DefaultItemTouchHelperCallback}, with switches for dragging and
 * swiping and a drag that a row's handle starts.
 */
public class DefaultItemTouchHelper extends ItemTouchHelper {
    private final DefaultItemTouchHelperCallback mCallback;

    public DefaultItemTouchHelper(DefaultItemTouchHelperCallback callback) {
        super(callback);
        mCallback = callback;
    }

    public void setDragEnable(boolean dragEnable) {
        mCallback.setDragEnable(dragEnable);
    }

    public void setSwipeEnable(boolean swipeEnable) {
        mCallback.setSwipeEnable(swipeEnable);
    }

    /**
     * Starts a drag on this row directly, for handle touches, whether long-press dragging is
     * switched on or not.
     */
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        startDrag(viewHolder);
    }
}
