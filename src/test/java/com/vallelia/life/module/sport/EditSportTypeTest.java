/*
 * Tests the sport card editor and the sport tab of the main screen for SportRecordsTest.USER.
 * Lists are laid out by hand with SportRecordsTest.layoutFirst so their first row exists without a
 * window pass. The editor writes the card order to the database when it is left with back, and the
 * tab shows that order once the editor's result is handed back. The voice dialog is a child
 * fragment of the sport page, which is tagged with MainPageType.SPORT's name.
 */
package com.vallelia.life.module.sport;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.life.R;
import com.vallelia.life.database.model.SportCard;
import com.vallelia.life.dialog.SportVoiceDialogFragment;
import com.vallelia.life.module.main.MainActivity;
import com.vallelia.life.module.main.MainPageType;
import com.vallelia.life.module.sport.editcard.EditSportTypeActivity;
import com.vallelia.life.module.sport.sportlist.SportListActivity;
import com.vallelia.life.util.GreenDaoUtil;
import com.vallelia.life.util.RunTimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The sport tab and its cards: ordering them in the editor (a card taken off the shown list is
 * saved as hidden when the editor is left), and the voice reminder's interval.
 */
@RunWith(RobolectricTestRunner.class)
public class EditSportTypeTest {

    @Test
    public void aRemovedCardIsSavedHidden() {
        RunTimeUtil.getInstance().setUserId(SportRecordsTest.USER);
        // With no saved cards, the editor shows the default list, so its first row is the first
        // default card.
        Activity editor = Robolectric.buildActivity(EditSportTypeActivity.class).setup().get();
        RecyclerView shown = editor.findViewById(R.id.recycler_view);
        View first = SportRecordsTest.layoutFirst(shown);
        // The icon on a shown row takes that card off the shown list, and back saves the list.
        first.findViewById(R.id.iv_add_icon).performClick();
        editor.onBackPressed();

        List<Integer> saved = GreenDaoUtil.querySportCard(SportRecordsTest.USER).getValueList();
        // The saved list now begins with the second default card and no longer holds the first;
        // defaults [a, b, …] are saved as [b, …].
        assertEquals(SportCard.getDefaultSportCard().get(1), saved.get(0));
        assertFalse(saved.contains(SportCard.getDefaultSportCard().get(0)));
    }

    /** The sport tab of the main screen. */
    private static MainActivity openSportTab() {
        RunTimeUtil.getInstance().setUserId(SportRecordsTest.USER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((View) main.findViewById(R.id.tv_sport).getParent()).performClick();
        assertEquals(MainPageType.SPORT, main.getPageType());
        return main;
    }

    @Test
    public void theSportTabShowsTheCardsInTheSavedOrder() {
        MainActivity main = openSportTab();
        RecyclerView cards = main.findViewById(R.id.sport_card_recycler);
        View first = SportRecordsTest.layoutFirst(cards);
        // Without a watch, fitness (9) and yoga (18) are left out.
        assertEquals(SportCard.getDefaultSportCard().size() - 2, cards.getAdapter().getItemCount());
        assertEquals("Motion 1", ((TextView) first.findViewById(R.id.mtv_name)).getText().toString());
        // Tapping a card opens its sport list for the current user, passed as intent_userId.
        first.performClick();
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(SportListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(SportRecordsTest.USER, list.getLongExtra("intent_userId", 0));

        // The editor is started for result, and its result code and intent are handed back to the
        // main screen by hand with receiveResult.
        main.findViewById(R.id.tv_edit_card).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(main).getNextStartedActivityForResult();
        Activity editor = Robolectric.buildActivity(EditSportTypeActivity.class, edit.intent).setup().get();
        SportRecordsTest.layoutFirst(editor.findViewById(R.id.recycler_view)).findViewById(R.id.iv_add_icon).performClick();
        editor.onBackPressed();
        shadowOf(main).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        // After the result, the tab shows the saved order, so the old second card, Motion 2, comes
        // first.
        first = SportRecordsTest.layoutFirst(cards);
        assertEquals("Motion 2", ((TextView) first.findViewById(R.id.mtv_name)).getText().toString());
    }

    /**
     * Idles so the dialog's transaction runs; the dialog sits in the sport page's child fragment
     * manager, not the activity's.
     */
    private static View openVoiceDialog(MainActivity main) {
        main.findViewById(R.id.lay_sport_voice).performClick();
        ShadowLooper.idleMainLooper();
        return ((SportVoiceDialogFragment) main.getSupportFragmentManager().findFragmentByTag(MainPageType.SPORT.name())
                .getChildFragmentManager().findFragmentByTag(SportVoiceDialogFragment.class.getSimpleName())).requireView();
    }

    /** The chosen interval comes back with its unit, and the dialog opens on it the next time. */
    @Test
    public void theVoiceDialogOpensOnTheIntervalChosenBefore() {
        MainActivity main = openSportTab();
        View dialog = openVoiceDialog(main);
        dialog.findViewById(R.id.mrb_three_km).performClick();
        // Confirming writes the chosen interval, with its unit, into the sport tab's voice label.
        dialog.findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("3 key_5128", ((TextView) main.findViewById(R.id.tv_sport_voice)).getText().toString());

        RadioGroup intervals = openVoiceDialog(main).findViewById(R.id.radio_group);
        assertEquals(R.id.mrb_three_km, intervals.getCheckedRadioButtonId());
    }
}
