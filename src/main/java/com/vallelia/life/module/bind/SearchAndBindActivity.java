package com.vallelia.life.module.bind;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen that searches for the watch and binds it. Only the entry that the start page calls
 * is here; the bind part brings the screen itself.
 */
public class SearchAndBindActivity extends AppCompatActivity {

    private static final String SHOW_SKIP = "show_skip";
    private static final String IS_FROM_INPUT = "is_from_input";

    public static void fromStartUserjumpToBindDevice(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, SearchAndBindActivity.class).putExtra(SHOW_SKIP, true).putExtra(IS_FROM_INPUT, false).putExtra("isFromStartUse", true);
        activity.startActivityForResult(intent, 100);
    }
}
