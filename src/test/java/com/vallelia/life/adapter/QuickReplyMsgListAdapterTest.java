package com.vallelia.life.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.life.R;
import com.vallelia.life.base.BaseActivityTest;
import com.vallelia.life.bean.QuickMsgBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The quick replies list binds each reply's text, shows the drag handles only while editing, and
 * reports the row whose delete button is tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickReplyMsgListAdapterTest {

    @Test
    public void bindsTheRepliesAndReportsTheDeletedRow() {
        Activity activity = Robolectric.setupActivity(BaseActivityTest.ScreenActivity.class);
        List<QuickMsgBean> replies = List.of(new QuickMsgBean(1, "On my way"), new QuickMsgBean(2, "Call you later"));
        QuickReplyMsgListAdapter adapter = new QuickReplyMsgListAdapter(activity, replies);
        List<Integer> deleted = new ArrayList<>();
        adapter.setOnDeleteClickListener(deleted::add);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list, new FrameLayout.LayoutParams(1080, 1920));
        adapter.setEdit(true);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        assertEquals("Call you later", ((TextView) list.getChildAt(1).findViewById(R.id.tvContent)).getText().toString());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.ivOptIcon).getVisibility());
        list.getChildAt(1).findViewById(R.id.flDelete).performClick();
        assertEquals(List.of(1), deleted);
    }
}
