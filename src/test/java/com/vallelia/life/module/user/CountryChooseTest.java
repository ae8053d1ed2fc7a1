/*
 * Checks the country list used during sign-up. Typing a name filters the list, and tapping the
 * match saves the dial code under two preference keys. It then opens the new-user profile screen
 * with the chosen `CountryInfo`. A second test uses the presenter alone to look up a code by name
 * where the code is shared with another country.
 */
package com.vallelia.life.module.user;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.common.utils.SPUtils;
import com.vallelia.life.R;
import com.vallelia.life.enums.CountryChooseEnum;
import com.vallelia.life.module.user.country.CountryChooseActivity;
import com.vallelia.life.module.user.country.CountryChoosePresenter;
import com.vallelia.life.module.user.country.CountryInfo;
import com.vallelia.life.module.user.userdata.newinput.InputUserDataActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The country or region: searched by name, picked, it chooses the server region and goes on to the
 * new user's profile.
 */
@RunWith(RobolectricTestRunner.class)
public class CountryChooseTest {

    @Test
    public void aCountryFoundByNameIsTheUsersAndPicksItsServer() {
        // The extra `from_which_open_country`, set to `SEARCH_AND_BIND`'s value, selects the flow
        // that ends at `InputUserDataActivity`.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CountryChooseActivity.class)
                .putExtra("from_which_open_country", CountryChooseEnum.SEARCH_AND_BIND.getFromWhere());
        CountryChooseActivity choose = Robolectric.buildActivity(CountryChooseActivity.class, open).setup().get();
        RecyclerView list = choose.findViewById(R.id.country_recyclerview);
        // Before any search the adapter holds the whole list, which is more than 200 entries.
        assertTrue(list.getAdapter().getItemCount() > 200);

        ((EditText) choose.findViewById(R.id.et_search_key)).setText("France");
        // Filtering happens at once on the text change, and "France" leaves exactly one row.
        assertEquals(1, list.getAdapter().getItemCount());
        // `measure(0, 0)` uses unspecified specs. The layout then creates the child views, and
        // idling the looper for a second runs pending tasks, so `getChildAt(0)` exists to be
        // clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        list.getChildAt(0).performClick();

        // The pick writes dial code "33" to both `choose_country_code` and `request_country_code`.
        assertEquals("33", SPUtils.get("choose_country_code", ""));
        assertEquals("33", SPUtils.get("request_country_code", ""));
        Intent next = shadowOf(choose).getNextStartedActivity();
        assertEquals(InputUserDataActivity.class.getName(), next.getComponent().getClassName());
        // The chosen country travels to the next screen as a serialized `CountryInfo` under
        // `CountryChooseActivity.COUNTRY`.
        assertEquals("33", ((CountryInfo) next.getSerializableExtra(CountryChooseActivity.COUNTRY)).countryCode);
    }

    @Test
    public void aCountryWhoseAreaCodeIsSharedIsFoundByName() {
        CountryChoosePresenter presenter = new CountryChoosePresenter();
        // `initData` must run before the lookup, since it fills the presenter's country list.
        presenter.initData();
        // Kazakhstan's dial code "7" is shared with another country, yet the lookup by name still
        // returns it.
        assertEquals("7", presenter.getCountryCodeByName("Kazakhstan"));
    }
}
