package com.vallelia.life.module.device.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The developer menu's test screen of the watch. No code of it is in the app: a blank screen
 * stands in for it.
 */
public class TestActivity extends AppCompatActivity {
}
