/*
 * Builds a non-cyclic WheelView of the years 1990 to 2010 with five visible rows, lays it out 300
 * px wide at its own measured height and taps it. A tap one row below the centre moves the
 * selection from item 5 to item 6, the year 1996. A tap on the bottom edge while item 20, the last
 * one, is current leaves the selection at 20. The listener's list records both selections.
 */
package com.watch.life.wheelview.view;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.watch.life.wheelview.adapter.NumericWheelAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WheelViewTest {

    /**
     * A DOWN and an UP at the same point, 20 ms apart, make a tap; the main looper then runs one
     * second of posted work so that the scroll can settle and report.
     */
    private static void tap(View view, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 10, y, 0));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    @Test
    public void tappingAnItemTurnsTheWheelToItAndReportsIt() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        WheelView wheel = new WheelView(RuntimeEnvironment.getApplication());
        parent.addView(wheel);
        wheel.setCyclic(false);
        wheel.setItemsVisibleCount(5);
        wheel.setAdapter(new NumericWheelAdapter(1990, 2010));
        wheel.setCurrentItem(5);
        List<Integer> selected = new ArrayList<>();
        wheel.setOnItemSelectedListener(selected::add);
        // The height is left unspecified, so the wheel chooses its own height for its five visible
        // rows.
        wheel.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        wheel.layout(0, 0, 300, wheel.getMeasuredHeight());
        float itemHeight = wheel.getMeasuredHeight() / 5f;

        // One row below the centre is the next item: 5 becomes 6, and the adapter gives 1990 + 6 =
        // 1996.
        tap(wheel, wheel.getHeight() / 2f + itemHeight);
        assertEquals(6, wheel.getCurrentItem());
        assertEquals(1996, (int) (Integer) wheel.getAdapter().getItem(wheel.getCurrentItem()));
        // a wheel that does not go round stops at its last item
        wheel.setCurrentItem(20);
        tap(wheel, wheel.getHeight() - 1f);
        // The listener is called for the second tap too, with 20, even though the item did not
        // change.
        assertEquals(List.of(6, 20), selected);
    }
}
