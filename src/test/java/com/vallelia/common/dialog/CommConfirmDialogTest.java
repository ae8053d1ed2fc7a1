/*
 * Shows the shared confirm dialogs in a test activity and checks that their texts land in the
 * right views, and that a button press reports its view id and closes the dialog. Each dialog is
 * shown through the activity's fragment manager, and the main looper is drained before its views
 * are read, because requireView throws until the fragment has a view.
 */
package com.vallelia.common.dialog;

import android.view.View;
import android.widget.TextView;

import com.vallelia.common.R;
import com.vallelia.life.base.BaseActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CommConfirmDialogTest {

    /**
     * Ids of pressed buttons in order. Both listeners add to it, so a list holding one id shows
     * that only that button's listener ran.
     */
    private final List<Integer> pressed = new ArrayList<>();

    private static String text(View root, int id) {
        // The cast assumes the id names a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void centerDialogShowsItsTextsAndReportsConfirm() {
        BaseActivityTest.ScreenActivity activity = Robolectric.setupActivity(BaseActivityTest.ScreenActivity.class);
        CommCenterConfirmDialog dialog = CommCenterConfirmDialog.newInstance("Unbind", "Unbind the watch?", "OK", "Cancel", true);
        // The setter's return value is chained, so both listeners are set on the same dialog in
        // one statement.
        dialog.setOnConfirmListener(v -> pressed.add(v.getId())).setCancelListener(v -> pressed.add(v.getId()));
        dialog.show(activity.getSupportFragmentManager());
        ShadowLooper.idleMainLooper();

        View root = dialog.requireView();
        assertTrue(dialog.isDialogShowing());
        assertEquals("Unbind", text(root, R.id.rtv_title));
        assertEquals("Unbind the watch?", text(root, R.id.tv_message));
        assertEquals("OK", text(root, R.id.tv_confirm));
        assertEquals("Cancel", text(root, R.id.tv_cancel));

        root.findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(R.id.tv_confirm), pressed);
        // A confirm press both reports the click and removes the dialog fragment.
        assertFalse(dialog.isAdded());
    }

    @Test
    public void bottomDialogReportsCancelAndHidesAnEmptyTitle() {
        BaseActivityTest.ScreenActivity activity = Robolectric.setupActivity(BaseActivityTest.ScreenActivity.class);
        // Built without a title argument, so the title view is expected to be GONE rather than
        // shown empty.
        CommBottomConfirmDialog dialog = CommBottomConfirmDialog.newInstance("Turn on GPS?", "Settings", "Later", true);
        dialog.setOnConfirmListener(v -> pressed.add(v.getId())).setCancelListener(v -> pressed.add(v.getId()));
        dialog.show(activity.getSupportFragmentManager());
        ShadowLooper.idleMainLooper();

        View root = dialog.requireView();
        assertEquals(View.GONE, root.findViewById(R.id.rtv_title).getVisibility());
        assertEquals("Turn on GPS?", text(root, R.id.tv_message));
        root.findViewById(R.id.tv_cancel).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(R.id.tv_cancel), pressed);
        assertFalse(dialog.isAdded());
    }
}
