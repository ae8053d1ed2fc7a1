/*
 * Hosts each common RecyclerView adapter in the reusable screen from BaseActivityTest and lays it
 * out at a fixed phone size so every row is created and bound at once. Bound text is read back
 * from each row's tvTitle, and clicks are fired on row views. The single-type adapter must report
 * the tapped row's position to its listener, and the multi-type adapter must pick a delegate by
 * view type for each item.
 */
package com.vallelia.life.customview.recyclerview;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.life.R;
import com.vallelia.life.base.BaseActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The common adapters bind their items to their rows and report the tapped row; the multi-type
 * adapter binds each item with the delegate of its view type.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonAdaptersTest {
    /**
     * Click and long-click reports, in the order they fire.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Rows only exist after layout, so the list is measured and laid out at 1080 × 1920, tall
     * enough for every row. This keeps child index i the same as adapter position i.
     */
    private static RecyclerView list(Activity activity, RecyclerView.Adapter<?> adapter) {
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new BaseLinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        activity.setContentView(recyclerView, new FrameLayout.LayoutParams(1080, 1920));
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 1920);
        return recyclerView;
    }

    /**
     * Relies on child index equalling adapter position, which holds only while the list is
     * unscrolled.
     */
    private static String title(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tvTitle)).getText().toString();
    }

    @Test
    public void commonAdapterBindsEachItemAndReportsTheTappedRow() {
        Activity activity = Robolectric.setupActivity(BaseActivityTest.ScreenActivity.class);
        List<String> items = new ArrayList<>(List.of("Walk", "Run", "Ride"));
        CommonRecyclerViewAdapter<String> adapter = new CommonRecyclerViewAdapter<String>(activity, R.layout.item_single_choice, items) {
            @Override
            protected void convert(CommonRecyclerViewHolder holder, String item, int position) {
                // setText returns the holder, so the checkbox call chains on it; only the row at
                // position 1 gets checked.
                holder.setText(R.id.tvTitle, position + " " + item).setChecked(R.id.cbRemind, position == 1);
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapterForRV.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The reported position is mapped back to the item list, so the event names the
                // tapped item.
                events.add("click " + items.get(position));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                events.add("long " + items.get(position));
                return true;
            }
        });
        RecyclerView list = list(activity, adapter);

        assertEquals(3, list.getChildCount());
        assertEquals("2 Ride", title(list, 2));
        // Row 1 is clicked and row 0 long-clicked, giving "click Run" then "long Walk".
        list.getChildAt(1).performClick();
        list.getChildAt(0).performLongClick();
        assertEquals(List.of("click Run", "long Walk"), events);
    }

    @Test
    public void multiTypeAdapterBindsEachItemWithTheDelegateOfItsType() {
        Activity activity = Robolectric.setupActivity(BaseActivityTest.ScreenActivity.class);
        MultiItemTypeAdapterForRV<String> adapter = new MultiItemTypeAdapterForRV<>(activity, List.of("#Today", "Walk", "#Yesterday", "Run"));
        // The header delegate is registered under type 0 and the row delegate under type 1. Items
        // starting with "#" get type 0, so position 0 is a header and position 3 is a row.
        adapter.addItemViewDelegate(0, delegate(true)).addItemViewDelegate(1, delegate(false));
        RecyclerView list = list(activity, adapter);

        assertEquals(0, adapter.getItemViewType(0));
        assertEquals(1, adapter.getItemViewType(3));
        assertEquals("header Today", title(list, 0));
        assertEquals("row Run", title(list, 3));
    }

    /**
     * Both delegates share one layout and one type rule and differ only in text; substring(1)
     * drops the leading "#" of a header.
     */
    private static ItemViewDelegateForRV<String> delegate(boolean header) {
        return new ItemViewDelegateForRV<String>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_single_choice;
            }

            @Override
            public int getViewType(String item, int position) {
                return item.startsWith("#") ? 0 : 1;
            }

            @Override
            public void convert(CommonRecyclerViewHolder holder, String item, int position) {
                holder.setText(R.id.tvTitle, header ? "header " + item.substring(1) : "row " + item);
            }
        };
    }
}
