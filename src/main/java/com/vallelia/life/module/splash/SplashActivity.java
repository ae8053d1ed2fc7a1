/*
 * Chooses the first screen from a single saved flag that defaults to true, so a fresh install goes
 * to the start page.
 */
package com.vallelia.life.module.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.vallelia.life.module.main.MainActivity;
import com.vallelia.life.module.user.login.StartUseOrLoginActivity;
import com.vallelia.life.util.SPUtils;

/**
 * 启动页: the launcher (through its alias SplashDefaultActivity). On a first run, while the user
 * has not agreed to the policy on the start page ("first_start_app"), it opens the start page with
 * its guide; afterwards it opens the main screen.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean firstStart = (Boolean) SPUtils.get("first_start_app", true);
        if (firstStart) {
            startActivity(new Intent(this, StartUseOrLoginActivity.class));
        } else {
            MainActivity.startActivity(this);
        }
        // finish removes the splash, so Back from the next screen does not return to it.
        finish();
    }
}
