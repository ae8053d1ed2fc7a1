/*
 * Reads the three storage settings through the presenter when the screen starts and shows them on
 * three switches. Any change the user makes to a switch saves all three together. The clear-data
 * entry asks for confirmation in a bottom dialog before the presenter clears the server's data.
 * The presenter answers through the IPrivacyAndSecurityView callbacks below, which set the
 * switches or show a toast, and shows its progress in the loading dialog.
 */
package com.vallelia.life.module.user.set.privacyandsecurity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.vallelia.common.dialog.CommBottomConfirmDialog;
import com.vallelia.life.R;
import com.vallelia.life.base.BaseActivity;
import com.vallelia.life.customview.NormalToast;
import com.vallelia.life.database.model.PrivateSafeSetting;

/**
 * 隐私与安全: whether the profile, the health data and the sport data are kept on the server, and
 * clearing the data that the server keeps.
 */
public class PrivacyAndSecurityActivity extends BaseActivity<PrivacyAndSecurityPresenter> implements IPrivacyAndSecurityView {

    private CompoundButton mSwitchPrivate;
    private CompoundButton mSwitchHealth;
    private CompoundButton mSwitchSport;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_privacy_and_security;
    }

    @Override
    protected void initViews() {
        mSwitchPrivate = findViewById(R.id.switch_save_private_data);
        mSwitchHealth = findViewById(R.id.switch_save_health_data);
        mSwitchSport = findViewById(R.id.switch_save_sport_data);
    }

    @Override
    protected void initData() {
        mPresenter.getConfig();
    }

    @Override
    protected void initEvent() {
        CompoundButton.OnCheckedChangeListener save = (button, checked) -> {
            // setChecked from getConfigSuccess or deleteServerDataSuccess also fires this
            // listener. Only a touch leaves the button pressed, so filling the switches from the
            // presenter does not save them back.
            if (button.isPressed()) {
                // All three states are sent on every change, so the saved setting always holds the
                // current state of every switch.
                mPresenter.saveConfig(mSwitchPrivate.isChecked(), mSwitchHealth.isChecked(), mSwitchSport.isChecked());
            }
        };
        mSwitchPrivate.setOnCheckedChangeListener(save);
        mSwitchHealth.setOnCheckedChangeListener(save);
        mSwitchSport.setOnCheckedChangeListener(save);
        findViewById(R.id.tv_clear_server_data).setOnClickListener(v -> {
            CommBottomConfirmDialog dialog = CommBottomConfirmDialog.newInstance(getString(R.string.clear_server_data_tip),
                    getString(R.string.clear), getString(R.string.cancel), true);
            // Only the confirm button starts the clearing; cancelling or dismissing the dialog
            // leaves the server's data alone.
            dialog.setOnConfirmListener(confirm -> mPresenter.clearServerData());
            dialog.show(getSupportFragmentManager());
        });
    }

    @Override
    public void getConfigSuccess(PrivateSafeSetting setting) {
        // Runs on the presenter's answer, after initEvent has set the listeners; the pressed check
        // keeps these calls from saving.
        mSwitchPrivate.setChecked(setting.getSavePrivateData());
        mSwitchHealth.setChecked(setting.getSaveHealthData());
        mSwitchSport.setChecked(setting.getSaveSportData());
    }

    @Override
    public void getConfigFailed() {
        NormalToast.showToast(getString(R.string.user_load_failed));
    }

    @Override
    public void deleteServerDataSuccess() {
        // Clearing turns off the health and sport switches, and the profile switch keeps its
        // state.
        mSwitchHealth.setChecked(false);
        mSwitchSport.setChecked(false);
        NormalToast.showToast(getString(R.string.cleared));
    }

    @Override
    public void deleteServerDataFailed() {
        NormalToast.showToast(getString(R.string.user_load_failed));
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void dismissLoading() {
        dismissLoadingDialog();
    }
}
