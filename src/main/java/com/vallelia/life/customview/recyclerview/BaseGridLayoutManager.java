/*
 * GridLayoutManager whose layout pass catches an IndexOutOfBoundsException, prints it and returns,
 * while any other exception still propagates.
 */
package com.vallelia.life.customview.recyclerview;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid layout manager that drops a layout pass instead of crashing when the list changed under it.
 */
public class BaseGridLayoutManager extends GridLayoutManager {

    public BaseGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only index errors are swallowed; the next layout pass runs the full layout again.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
