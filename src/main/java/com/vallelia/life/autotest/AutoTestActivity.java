package com.vallelia.life.autotest;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The developer menu's automatic test screen. No code of it is in the app: a blank screen stands
 * in for it.
 */
public class AutoTestActivity extends AppCompatActivity {
}
