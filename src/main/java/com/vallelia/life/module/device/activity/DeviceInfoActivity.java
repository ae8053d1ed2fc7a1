package com.vallelia.life.module.device.activity;

import com.vallelia.life.R;
import com.vallelia.life.base.BaseActivity;
import com.vallelia.life.base.BaseMessage;
import com.vallelia.life.customview.NormalToast;
import com.vallelia.life.data.api.entity.DeviceListEntity;
import com.vallelia.life.module.device.fragment.DeviceInfoFragment;
import com.vallelia.life.util.RunTimeUtil;

/**
 * Hosts DeviceInfoFragment for the device passed in the DEVICEINFO extra. If no "intent_userId"
 * extra is given, the current user's id is used.
 */
public class DeviceInfoActivity extends BaseActivity {

    public static final String DEVICEINFO = "deviceinfo";
    private DeviceListEntity.DeviceInfo mConnectedDevice;
    private boolean isDeleteDevice = false;

    @Override
    public void initData() {
        super.initData();
        mTitleBar.setTitle(R.string.key_570);
        mConnectedDevice = (DeviceListEntity.DeviceInfo) getIntent().getSerializableExtra(DEVICEINFO);
        mTitleBar.setBarBackground(R.color.translate);
        setStatusBarColor(getColor(R.color.color_F2F2F6), true);
        long userId = getIntent().getLongExtra("intent_userId", RunTimeUtil.getInstance().getUserId());
        mDeviceInfoFragment = DeviceInfoFragment.newInstance(mConnectedDevice, userId);
        // commitAllowingStateLoss keeps the add from throwing if state was already saved. In that
        // case the transaction may be lost on restore.
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.mainFragment, mDeviceInfoFragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_device_info;
    }

    DeviceInfoFragment mDeviceInfoFragment;

    @Override
    public void handleMessage(BaseMessage message) {
        super.handleMessage(message);
        switch (message.getType()) {
            // Type 102 shows a toast unless a delete was flagged by type 832, which suppresses it
            // for the rest of this activity's life.
            case 102:
                if (!isDeleteDevice) {
                    NormalToast.showToast(getString(R.string.key_1375));
                }
                break;
            case 110:
                // Message type 110 closes this screen.
                finish();
                break;
            case 832:
                isDeleteDevice = true;
                break;
        }
    }

}
