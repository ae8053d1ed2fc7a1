/*
 * Draws a thin divider below every list row except the last. getItemOffsets reserves room for the
 * line under each row, and onDraw paints the line into that room; both skip the last row through
 * isLast. The builder-style setters set colour, thickness and side margins, which are read at the
 * next layout and draw.
 */
package com.vallelia.life.customview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider line under each row of a vertical list but the last, of the given colour and height,
 * inset by the given left and right margins.
 */
public class CustomItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Line thickness in pixels. Fractional values are drawn as given, but the reserved gap rounds
     * up.
     */
    private float mHeight = 1f;
    private float mMarginLeft;
    private float mMarginRight;

    public CustomItemDecoration() {
    }

    public CustomItemDecoration(RecyclerView recyclerView) {
    }

    public CustomItemDecoration color(int color) {
        mPaint.setColor(color);
        return this;
    }

    public CustomItemDecoration height(float height) {
        mHeight = height;
        return this;
    }

    public CustomItemDecoration marginLeft(float marginLeft) {
        mMarginLeft = marginLeft;
        return this;
    }

    public CustomItemDecoration marginRight(float marginRight) {
        mMarginRight = marginRight;
        return this;
    }

    private boolean isLast(View view, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // With no adapter every row counts as last, so nothing is reserved or drawn.
        return adapter == null || parent.getChildAdapterPosition(view) == adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Example: height 0.5 reserves 1 pixel below the row. The last row gets no gap, so the
        // list ends flush.
        outRect.set(0, 0, 0, isLast(view, parent) ? 0 : (int) Math.ceil(mHeight));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        float left = parent.getPaddingLeft() + mMarginLeft;
        float right = parent.getWidth() - parent.getPaddingRight() - mMarginRight;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            // Adding translationY keeps the line under its row while item animations move it.
            float top = child.getBottom() + child.getTranslationY();
            c.drawRect(left, top, right, top + mHeight, mPaint);
        }
    }
}
