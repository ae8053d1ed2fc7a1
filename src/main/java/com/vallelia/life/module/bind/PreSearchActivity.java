/*
 * Shows how to get the chosen kind of device ready, then branches two ways. One way goes on to
 * SearchAndBindActivity with all incoming extras; the other goes straight to the main screen
 * without a device. Either way this screen finishes.
 */
package com.vallelia.life.module.bind;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.vallelia.life.R;
import com.vallelia.life.base.BaseActivity;
import com.vallelia.life.module.main.MainActivity;

/**
 * Before the search: how to get the watch (or bracelet) ready, then either search for it or go on
 * without binding one.
 */
public class PreSearchActivity extends BaseActivity {

    /**
     * The kind of device chosen before (ChoiceBlueTypeActivity): 2 a bracelet, else a watch, as
     * BLEDevice.type tells them apart.
     */
    static final String EXTRA_BLUE_TYPE = "blue_type";
    static final int TYPE_BRACELET = 2;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pre_search;
    }

    @Override
    protected void initData() {
        super.initData();
        // A missing extra defaults to 0, so the watch icon is shown.
        boolean bracelet = getIntent().getIntExtra(EXTRA_BLUE_TYPE, 0) == TYPE_BRACELET;
        ((ImageView) findViewById(R.id.iv_icon)).setImageResource(bracelet ? R.mipmap.icon_type_bracelet : R.mipmap.icon_type_watch);
    }

    public void onViewClicked(View view) {
        if (!clickValid()) {
            return;
        }
        if (view.getId() == R.id.rtv_btn_bottom) {
            // The search screen gets what this screen was opened with (skip, family user...).
            Intent intent = new Intent(this, SearchAndBindActivity.class);
            if (getIntent().getExtras() != null) {
                intent.putExtras(getIntent().getExtras());
            }
            startActivity(intent);
            // Finishing here means Back from the search screen skips this guide.
            finish();
        } else if (view.getId() == R.id.tv_not_bind) {
            // RESULT_OK tells a caller that started this screen for a result that the user went on
            // without binding a device.
            setResult(Activity.RESULT_OK);
            MainActivity.startActivity(this);
            finish();
        }
    }
}
