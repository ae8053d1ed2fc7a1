/*
 * Callback through which a row's drag handle asks for a drag to start on that row.
 */
package com.vallelia.life.customview.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Told when the user takes hold of a row's drag handle.
 */
public interface OnStartDragListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
