package com.vallelia.life.module.bind;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen that searches for the watch and binds it. Only the entries that the start page and the new
 * user's profile call are here; the bind part brings the screen itself.
 */
public class SearchAndBindActivity extends AppCompatActivity {

    private static final String SHOW_SKIP = "show_skip";
    private static final String IS_FROM_INPUT = "is_from_input";

    public static void jump2BindDevice(Context context, boolean isShowSkip, boolean isFromInput) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, SearchAndBindActivity.class).putExtra(SHOW_SKIP, isShowSkip).putExtra(IS_FROM_INPUT, isFromInput);
        context.startActivity(intent);
    }

    public static void fromStartUserjumpToBindDevice(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, SearchAndBindActivity.class).putExtra(SHOW_SKIP, true).putExtra(IS_FROM_INPUT, false).putExtra("isFromStartUse", true);
        activity.startActivityForResult(intent, 100);
    }
}
