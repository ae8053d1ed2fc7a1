/*
 * Draws a vertical picker from a WheelAdapter around one shared scroll state. initPosition is the
 * item at the centre when totalScrollY is zero, and totalScrollY adds whole or partial items in
 * pixels, one item per itemHeight. A GestureDetector turns drags into scrollBy, and flings, taps
 * and releases into settle. settle animates totalScrollY to a whole number of items and, unless
 * cancelled, reports getCurrentItem to the listener. onDraw and getCurrentItem both combine
 * initPosition with the turn, wrapping it modulo the count when cyclic and otherwise clamping or
 * skipping out-of-range indices.
 */
package com.watch.life.wheelview.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.watch.life.wheelview.adapter.WheelAdapter;
import com.watch.life.wheelview.listener.OnItemSelectedListener;

/**
 * Picker wheel: a column of items of which the middle one is the chosen one, drawn in the centre
 * colour between two lines, the others in the outer colour. A drag or a fling turns it; it comes
 * to rest on an item and tells the {@link OnItemSelectedListener}. A cyclic wheel goes round.
 */
public class WheelView extends View {
    private WheelAdapter<?> adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean isLoop = true;
    /**
     * Kept odd by setItemsVisibleCount; 5 shows two items above the centre and two below it.
     */
    private int itemsVisibleCount = 5;
    private int textColorCenter = 0xFF2A2A2A;
    private int textColorOut = 0xFFA8A8A8;
    private int dividerColor = 0xFFD5D5D5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** How far the wheel is turned, in pixels: item i is centred at i * itemHeight. */
    private float totalScrollY;
    /**
     * Item drawn at the centre when totalScrollY is zero; setCurrentItem moves the wheel by
     * changing this rather than the scroll.
     */
    private int initPosition;
    /**
     * The one current settle animation; a new settle, a touch-down or setCurrentItem cancels it.
     */
    private ValueAnimator animator;
    private final GestureDetector gestureDetector;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch stops the settle in progress; its end listener sees the cancel and
                // reports no selection.
                if (animator != null) {
                    animator.cancel();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is positive when the finger moves up, so an upward drag increases the
                // turn and brings later items to the centre.
                scrollBy(distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Projects the fling 0.2s ahead. At 3000 px/s downward the target is 600px less
                // turn, which settle then rounds to an item.
                settle(totalScrollY - velocityY * 0.2f);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // The tap's distance from the centre becomes extra turn, so a tap one item height
                // below the centre settles on the next item.
                float offset = e.getY() - getHeight() / 2f;
                settle(totalScrollY + offset);
                return true;
            }
        });
    }

    public final void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        // Both positions reset, so the wheel starts unturned at the adapter's first item.
        totalScrollY = 0;
        initPosition = 0;
        requestLayout();
        invalidate();
    }

    public final WheelAdapter<?> getAdapter() {
        return adapter;
    }

    public final void setCyclic(boolean cyclic) {
        isLoop = cyclic;
    }

    public void setItemsVisibleCount(int visibleCount) {
        // an odd count keeps the chosen item in the middle
        itemsVisibleCount = visibleCount % 2 == 0 ? visibleCount + 1 : visibleCount;
        requestLayout();
    }

    public void setTextColorCenter(int textColorCenter) {
        this.textColorCenter = textColorCenter;
        invalidate();
    }

    public void setTextColorOut(int textColorOut) {
        this.textColorOut = textColorOut;
        invalidate();
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public final void setCurrentItem(int currentItem) {
        if (animator != null) {
            animator.cancel();
        }
        // The new item becomes the origin and the turn returns to zero, so getCurrentItem returns
        // it directly for an index in range. The listener is not told.
        initPosition = currentItem;
        totalScrollY = 0;
        invalidate();
    }

    public final int getCurrentItem() {
        int count = itemsCount();
        if (count == 0) {
            return 0;
        }
        // Rounds the turn to whole items. With itemHeight 100, a turn of 260 from initPosition 3
        // gives 3 + round(2.6) = 6.
        int index = initPosition + Math.round(totalScrollY / itemHeight());
        if (isLoop) {
            // The double modulo keeps negatives in range: -1 with 10 items gives ((-1 % 10) + 10)
            // % 10 = 9.
            return ((index % count) + count) % count;
        }
        return Math.max(0, Math.min(count - 1, index));
    }

    private int itemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    protected float itemHeight() {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Twice the font's full line height, so rows leave room around the text. It follows the
        // text size and is recomputed on every call.
        return (fm.bottom - fm.top) * 2f;
    }

    /**
     * The text an item shows; a subclass may add to it.
     */
    protected String getContentText(Object item) {
        // A null item, such as an out-of-range ArrayWheelAdapter entry, is drawn as nothing.
        return item == null ? "" : item.toString();
    }

    private void scrollBy(float dy) {
        totalScrollY += dy;
        if (!isLoop) {
            // The non-cyclic turn is clamped so the centre stays between the first and last item.
            // With initPosition 2 and 5 items the range is -2 to 2 item heights.
            float min = -initPosition * itemHeight();
            float max = (itemsCount() - 1 - initPosition) * itemHeight();
            totalScrollY = Math.max(min, Math.min(max, totalScrollY));
        }
        invalidate();
    }

    /**
     * Turns the wheel to rest on the item nearest to the given turn, then tells the listener.
     */
    private void settle(float targetScrollY) {
        float itemHeight = itemHeight();
        // Snaps to the nearest item: 250 with height 100 becomes 300, since Math.round rounds 2.5
        // up.
        float target = Math.round(targetScrollY / itemHeight) * itemHeight;
        if (!isLoop) {
            float min = -initPosition * itemHeight;
            float max = (itemsCount() - 1 - initPosition) * itemHeight;
            target = Math.max(min, Math.min(max, target));
        }
        if (animator != null) {
            animator.cancel();
        }
        // Starts from the current turn, so the motion continues from where the drag or the
        // previous animation left it.
        animator = ValueAnimator.ofFloat(totalScrollY, target);
        animator.setDuration(200);
        animator.addUpdateListener(a -> {
            totalScrollY = (float) a.getAnimatedValue();
            invalidate();
        });
        // A final copy for the listener, since target is reassigned above and an inner class can
        // capture only effectively final variables.
        final float end = target;
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            // ValueAnimator also calls onAnimationEnd after a cancel, so this flag keeps a
            // cancelled settle from pinning the turn or reporting a selection.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (!cancelled) {
                    // Pins the turn to the exact target before reporting, so getCurrentItem reads
                    // the settled item.
                    totalScrollY = end;
                    notifySelected();
                }
            }
        });
        animator.start();
    }

    private void notifySelected() {
        // An empty wheel reports nothing.
        if (onItemSelectedListener != null && itemsCount() > 0) {
            onItemSelectedListener.onItemSelected(getCurrentItem());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height asks for exactly the visible rows, resolved against the parent's constraint;
        // the width takes whatever size the parent offers.
        int height = (int) (itemHeight() * itemsVisibleCount);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        // Top of the centre row; the two divider lines bound the row where the chosen item sits.
        float centerTop = centerY - itemHeight / 2f;
        paint.setColor(dividerColor);
        canvas.drawLine(0, centerTop, getWidth(), centerTop, paint);
        canvas.drawLine(0, centerTop + itemHeight, getWidth(), centerTop + itemHeight, paint);
        // The turn in items, possibly fractional.
        float offset = totalScrollY / itemHeight;
        // Draws one extra row past each edge so items sliding in are already drawn. With 5 visible
        // at offset 0, this covers rows -3 to 3.
        int first = (int) Math.floor(offset) - itemsVisibleCount / 2 - 1;
        int last = (int) Math.ceil(offset) + itemsVisibleCount / 2 + 1;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = first; i <= last; i++) {
            int index = initPosition + i;
            if (isLoop) {
                // Cyclic wheels wrap the index so the list repeats; other wheels skip rows past
                // either end, leaving them blank.
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            // Row i sits (i - offset) rows from the centre, so at offset 0.5 row 0 is half a row
            // above it.
            float y = centerY + (i - offset) * itemHeight;
            // Only the row whose centre lies within half a row of the middle gets the centre
            // colour.
            boolean center = Math.abs(y - centerY) < itemHeight / 2f;
            paint.setColor(center ? textColorCenter : textColorOut);
            // Subtracting the mean of ascent and descent moves the baseline so the glyphs are
            // centred vertically on y.
            canvas.drawText(getContentText(adapter.getItem(index)), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first; scrolls, flings and taps are handled inside it.
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // A release that started no animation, such as a drag ending without a fling, settles from
        // where it stopped, so the wheel always rests on an item.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                && (animator == null || !animator.isStarted())) {
            settle(totalScrollY);
        }
        // While the finger is down the parent may not intercept, so a scrolling container around
        // the wheel cannot take over the drag; release or cancel hands control back.
        getParent().requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        return handled || super.onTouchEvent(event);
    }
}
