/*
 * Checks the home card editor end to end against a LocalServer. The test points the app's server
 * setting at the local server and stores a card list with steps shown and sleep hidden. It opens
 * the editor from the home fragment, clicks the sleep row and then the save button, and waits for
 * the editor to finish. It then expects sleep among the stored shown types, the stored upload flag
 * set, and sleep among the home fragment's card types. The server is stopped in finally, so a
 * failing assertion does not leave it running.
 */
package com.vallelia.life.module.home;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.common.utils.LanguageUtil;
import com.vallelia.common.utils.SPUtils;
import com.vallelia.life.R;
import com.vallelia.life.database.model.HomeCard;
import com.vallelia.life.enums.HomeCardEnum;
import com.vallelia.life.enums.ServerEnum;
import com.vallelia.life.module.home.card.ModifyHomeCardActivity;
import com.vallelia.life.module.main.MainActivity;
import com.vallelia.life.server.LocalServer;
import com.vallelia.life.util.GreenDaoUtil;
import com.vallelia.life.util.RunTimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ModifyHomeCardTest {

    /** The user shows a hidden card from the home page's edit screen; it is saved to the server and the home shows it. */
    @Test
    public void editedCardsAreSavedAndShownOnHome() throws Exception {
        LocalServer server = new LocalServer(60 * 60 * 1000L);
        try {
            // Both preferences are written before any activity exists, so the save request goes to
            // the local server's URL.
            SPUtils.put(ServerEnum.KEY_SERVER_CODE, ServerEnum.Local.Code);
            SPUtils.put(ServerEnum.KEY_LOCAL_SERVER_URL, server.getUrl());
            long userId = RunTimeUtil.getInstance().getUserId();
            HomeCard card = new HomeCard();
            card.setUserId(userId);
            card.setValueList(new ArrayList<>(Arrays.asList(HomeCardEnum.STEP.getType())));
            card.setHideValueList(new ArrayList<>(Arrays.asList(HomeCardEnum.SLEEP.getType())));
            GreenDaoUtil.addHomeCardInfo(card);

            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("HOME");
            home.requireView().findViewById(R.id.tv_home_edit_card).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(ModifyHomeCardActivity.class.getName(), intent.getComponent().getClassName());

            ModifyHomeCardActivity edit = Robolectric.buildActivity(ModifyHomeCardActivity.class, intent).setup().get();
            RecyclerView list = edit.findViewById(R.id.recycler_view);
            // A RecyclerView makes no child rows until it is measured and laid out; without these
            // two calls getChildCount() is 0 and no row would be clicked.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            String sleepTitle = LanguageUtil.getLanguageText(HomeCardEnum.SLEEP.getTitleStrId());
            // Rows are matched by their localized title rather than by position, so the order of
            // shown and hidden cards does not matter.
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (sleepTitle.contentEquals(((TextView) row.findViewById(R.id.tv_title)).getText())) {
                    row.performClick();
                }
            }
            edit.findViewById(R.id.rightStrId).performClick();
            // Polls up to 200 times at 25 ms, about 5 s, while the upload runs off the main
            // thread; idling the main looper delivers its result, and the loop ends as soon as the
            // editor finishes.
            for (int i = 0; i < 200 && !edit.isFinishing(); i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
            }

            HomeCard saved = GreenDaoUtil.queryHomeCardInfo(userId);
            assertTrue(saved.getValueList().contains(HomeCardEnum.SLEEP.getType()));
            assertTrue(saved.getUploadSuccess());
            assertTrue(home.getCardTypes().contains(HomeCardEnum.SLEEP.getType()));
        } finally {
            server.stop();
        }
    }
}
