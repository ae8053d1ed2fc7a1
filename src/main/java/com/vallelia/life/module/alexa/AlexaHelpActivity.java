package com.vallelia.life.module.alexa;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.vallelia.common.utils.LanguageUtil;
import com.vallelia.life.R;

/**
 * How to sign in to the voice assistant, opened when the watch supports it and the user has not
 * signed in ("mode_bind" after a bind, with the "userid" it was bound for). Only what the bind
 * screen calls is here; the voice assistant part brings the page itself.
 */
public class AlexaHelpActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(LanguageUtil.getLanguageText(R.string.alexa_title));
        setContentView(title);
    }
}
