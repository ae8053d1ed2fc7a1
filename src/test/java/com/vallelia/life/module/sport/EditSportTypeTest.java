package com.vallelia.life.module.sport;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.life.R;
import com.vallelia.life.database.model.SportCard;
import com.vallelia.life.module.sport.editcard.EditSportTypeActivity;
import com.vallelia.life.util.GreenDaoUtil;
import com.vallelia.life.util.RunTimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Ordering the sport cards: a card taken off the shown list is saved as hidden when the editor is
 * left.
 */
@RunWith(RobolectricTestRunner.class)
public class EditSportTypeTest {

    @Test
    public void aRemovedCardIsSavedHidden() {
        RunTimeUtil.getInstance().setUserId(SportRecordsTest.USER);
        Activity editor = Robolectric.buildActivity(EditSportTypeActivity.class).setup().get();
        RecyclerView shown = editor.findViewById(R.id.recycler_view);
        View first = SportRecordsTest.layoutFirst(shown);
        first.findViewById(R.id.iv_add_icon).performClick();
        editor.onBackPressed();

        List<Integer> saved = GreenDaoUtil.querySportCard(SportRecordsTest.USER).getValueList();
        assertEquals(SportCard.getDefaultSportCard().get(1), saved.get(0));
        assertFalse(saved.contains(SportCard.getDefaultSportCard().get(0)));
    }
}
