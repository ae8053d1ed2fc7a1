/*
 * Shows and changes the logged-in user's stored Google Fit setting with one switch. The switch
 * always reflects the database: showSetting reads the user's PrivateSafeSetting on resume, after
 * each tap and after each activity result, and a missing record shows as off. Results of the
 * Google sign-in come back through onActivityResult and go to GoogleFitNewPresenter before the
 * switch is read again.
 */
package com.vallelia.life.module.user.set.data;

import android.content.Intent;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;

import com.vallelia.life.R;
import com.vallelia.life.base.BaseActivity;
import com.vallelia.life.database.model.PrivateSafeSetting;
import com.vallelia.life.module.user.set.data.googlefit.GoogleFitNewPresenter;
import com.vallelia.life.util.GreenDaoUtil;
import com.vallelia.life.util.RunTimeUtil;

/**
 * 数据共享: saving the health data to Google Fit. Turning it on signs in to Google and asks for
 * the Fit permissions (GoogleFitNewPresenter turns the setting on once both are given); turning
 * it off stops the upload and disconnects Fit.
 */
public class DataShareActivity extends BaseActivity {

    private CompoundButton mSwitchGoogleFit;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_data_share;
    }

    @Override
    protected void initViews() {
        mSwitchGoogleFit = findViewById(R.id.switch_save_to_google_fit);
    }

    @Override
    protected void initEvent() {
        mSwitchGoogleFit.setOnCheckedChangeListener((button, checked) -> {
            // setChecked in showSetting also fires this listener; only a press by the user gets
            // past this check, so refreshing the switch never connects or disconnects.
            if (!button.isPressed()) {
                return;
            }
            if (checked) {
                GoogleFitNewPresenter.getInstance().connectGoogle(this);
            } else {
                PrivateSafeSetting setting = GreenDaoUtil.queryPrivateSafeSetting(RunTimeUtil.getInstance().getUserId());
                if (setting != null) {
                    setting.setSaveToGoogleFit(false);
                    setting.update();
                }
                GoogleFitNewPresenter.getInstance().disconnect(this);
            }
            // After turning on, this reads the record again, so the switch shows off until the
            // presenter has stored the setting as on.
            showSetting();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        showSetting();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GoogleFitNewPresenter.getInstance().handleSignInResult(requestCode, data, this);
        showSetting();
    }

    private void showSetting() {
        PrivateSafeSetting setting = GreenDaoUtil.queryPrivateSafeSetting(RunTimeUtil.getInstance().getUserId());
        mSwitchGoogleFit.setChecked(setting != null && setting.getSaveToGoogleFit());
    }
}
