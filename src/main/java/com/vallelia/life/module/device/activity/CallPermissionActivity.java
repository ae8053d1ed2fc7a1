/*
 * Tells the user what calls or notifications on the watch need from the phone, and whether the
 * phone has them now. The message flag from startActivity picks the title. Every onResume asks the
 * presenter to check Bluetooth and background running, and the answer arrives in
 * backgroundRunningSystemBluetoothState as one of four states, each mapped to a status text.
 */
package com.vallelia.life.module.device.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.vallelia.life.R;
import com.vallelia.life.base.BaseActivity;
import com.vallelia.life.module.device.presenter.CallPermissionPresenter;
import com.vallelia.life.module.device.view.ICallPermissionView;

/**
 * 来电权限说明: what calls on the watch need, and whether the phone gives it now:
 * Bluetooth on, and the app allowed to run in the background.
 */
public class CallPermissionActivity extends BaseActivity<CallPermissionPresenter> implements ICallPermissionView {

    /**
     * Intent extra keys: startActivity writes both, and initLabelLanguage reads KEY_MESSAGE.
     */
    private static final String KEY_MESSAGE = "is_message";
    private static final String KEY_CALL = "is_call";

    private TextView mTvState;

    public static void startActivity(Activity activity, boolean isMessage, boolean isCall) {
        activity.startActivity(new Intent(activity, CallPermissionActivity.class)
                .putExtra(KEY_MESSAGE, isMessage).putExtra(KEY_CALL, isCall));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_item_list;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTvState = findViewById(R.id.tv_item_list_tip);
    }

    @Override
    protected void initLabelLanguage() {
        super.initLabelLanguage();
        // A missing extra reads as false, so an intent without it gets the call title.
        mTitleBar.setTitle(getLanguageText(getIntent().getBooleanExtra(KEY_MESSAGE, false)
                ? R.string.title_notification : R.string.title_call));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on each resume, so the text follows a change the user made in system settings
        // before returning.
        mPresenter.checkBleBackgroundPermissionState(this);
    }

    @Override
    public void backgroundRunningSystemBluetoothState(int state) {
        int text;
        switch (state) {
            case CallPermissionPresenter.BLE_OPEN_BG_OPEN:
                text = R.string.msg_state_ready;
                break;
            case CallPermissionPresenter.BLE_OPEN_BG_UN_OPEN:
                text = R.string.msg_state_background;
                break;
            case CallPermissionPresenter.BLE_UN_OPEN_BG_OPEN:
                text = R.string.msg_state_bluetooth;
                break;
            // Any other state, both off included, shows msg_state_both.
            default:
                text = R.string.msg_state_both;
                break;
        }
        mTvState.setText(getLanguageText(text));
    }
}
