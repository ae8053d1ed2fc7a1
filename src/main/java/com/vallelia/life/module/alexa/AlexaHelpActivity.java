/*
 * Offers two ways on from the voice-assistant help screen, sign in now or skip. Both go to the
 * home tab of MainActivity and close this screen.
 */
package com.vallelia.life.module.alexa;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.vallelia.life.R;
import com.vallelia.life.base.SingleTopIntent;
import com.vallelia.life.module.main.MainActivity;

/**
 * How to sign in to the voice assistant, opened when the watch supports it and the user has not
 * signed in: after a bind ("mode_bind", with the "userid" it was bound for) or a new account
 * ("mode_register"), whose screens close behind it. The user signs in now (the voice assistant's
 * page) or later, and goes on to the main screen either way.
 */
public class AlexaHelpActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alexa_help);
        findViewById(R.id.rtv_btn).setOnClickListener(v -> {
            MainActivity.startActivity(this, MainActivity.INDEX_HOME);
            // Started after MainActivity, so the sign-in page opens on top of it and going back
            // from it leads to the home tab.
            startActivity(new SingleTopIntent(this, AlexaLoginActivity.class));
            // Finishing keeps this help screen out of the back stack.
            finish();
        });
        findViewById(R.id.rtv_btn_bottom).setOnClickListener(v -> {
            MainActivity.startActivity(this, MainActivity.INDEX_HOME);
            finish();
        });
    }
}
