/*
 * Offsets each cell so its item sits at a computed place in the row. The place comes from the
 * widths given at construction, not from measured ones.
 */
package com.vallelia.life.customview.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spreads the cells of a grid evenly over the list's width: each row keeps edgeMargin at both
 * ends, and the room left beside spanCount cells of itemWidth is shared out between them.
 */
public class InnerItemDecoration extends RecyclerView.ItemDecoration {
    private final int edgeMargin;
    private final int parentWidth;
    private final int itemWidth;
    private final int spanCount;

    public InnerItemDecoration(int edgeMargin, int parentWidth, int itemWidth, int spanCount) {
        this.edgeMargin = edgeMargin;
        this.parentWidth = parentWidth;
        this.itemWidth = itemWidth;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A single column has no gaps to share out and only gets edgeMargin on the left.
        if (spanCount < 2) {
            outRect.left = edgeMargin;
            return;
        }
        int column = parent.getChildAdapterPosition(view) % spanCount;
        int cellWidth = parentWidth / spanCount;
        // Example: parentWidth 1000, edgeMargin 20, itemWidth 300 and spanCount 3 give cellWidth
        // 333 and gap (1000 − 40 − 900) / 2 = 30.
        int gap = (parentWidth - 2 * edgeMargin - spanCount * itemWidth) / (spanCount - 1);
        // where the cell starts in the row, less where its slot of the grid starts
        int left = edgeMargin + column * (itemWidth + gap) - column * cellWidth;
        // For column 1, left = 20 + 330 − 333 = 17 and right = 333 − 300 − 17 = 16. The item then
        // starts at 333 + 17 = 350, which is 20 + 300 + 30.
        outRect.left = left;
        outRect.right = cellWidth - itemWidth - left;
    }
}
