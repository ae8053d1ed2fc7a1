/*
 * Builds the home message banner adapter from five messages and checks three things: it shows at
 * most three, it binds a message's category and title into its holder, and it passes the close
 * click to the item click listener. A null list is expected to count as empty.
 */
package com.vallelia.life.adapter;

import android.widget.FrameLayout;

import com.vallelia.life.bean.ItemsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HomeMsgBannerAdapterTest {

    private static ItemsBean message(int id) {
        // Only the id varies, giving category "Category <id>" and title "Title <id>".
        return new ItemsBean(id, 1, 2, "Category " + id, "app", "Title " + id, "", "", false, "", "system");
    }

    @Test
    public void bannerBindsAMessageAndShowsAtMostThree() {
        List<ItemsBean> messages = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            messages.add(message(i));
        }
        HomeMsgBannerAdapter adapter = new HomeMsgBannerAdapter(RuntimeEnvironment.getApplication(), messages);
        // Five messages yield a real count of 3.
        assertEquals(3, adapter.getRealCount());

        HomeMsgBannerAdapter.BannerViewHolder holder = adapter.onCreateHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        List<Object> closed = new ArrayList<>();
        adapter.setBannerItemClickListener((view, animation) -> closed.add(view.getTag()));
        // Binds the second message at position 1; the close tag expected below is 1, the position
        // given here.
        adapter.onBindView(holder, messages.get(1), 1, 3);
        assertEquals("Category 2", holder.getMTvTitle().getText().toString());
        assertEquals("Title 2", holder.getMTvContent().getText().toString());
        holder.getMImageClose().performClick();
        assertEquals(List.of(1), closed);
        // A null list yields a count of 0 rather than an error.
        assertEquals(new HomeMsgBannerAdapter(RuntimeEnvironment.getApplication(), null).getRealCount(), 0);
    }
}
