/*
 * Linear layout manager whose child layout traps index errors. It offers the context-only and the
 * orientation constructors of LinearLayoutManager, but not the XML attribute one.
 */
package com.vallelia.life.customview.recyclerview;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Linear layout manager that survives a list changed under it between a notify and the next
 * layout ("Inconsistency detected"): the layout of that pass is dropped instead of crashing.
 */
public class BaseLinearLayoutManager extends LinearLayoutManager {

    public BaseLinearLayoutManager(Context context) {
        super(context);
    }

    public BaseLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // An IndexOutOfBoundsException from the parent's layout is printed to the error stream and
        // dropped; any other exception still reaches RecyclerView.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
