package com.vallelia.life.module.device.fragment;

import android.view.View;

import butterknife.OnClick;

import com.vallelia.common.log.CommonLogUtil;
import com.vallelia.common.log.LogPathImpl;
import com.vallelia.life.R;
import com.vallelia.life.base.BaseFragment;
import com.vallelia.life.base.BasePresenter;
import com.vallelia.life.base.SingleTopIntent;
import com.vallelia.life.module.device.activity.DeviceHelpActivity;
import com.vallelia.life.util.SPHelper;
import com.vallelia.life.util.family.FamilyRouter;

/**
 * Fragment shown in place of the device list when no device is bound; its clicks lead to binding
 * or to help.
 */
public class UnBindDeviceFragment extends BaseFragment<BasePresenter> {
    private final static String TAG = "DeviceFragment-UNBIND";
    @Override
    protected int getLayoutResId() {
        return R.layout.item_header_add_device;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().getDeviceLogPath(), TAG, "onVisible");
    }

    @Override
    public void onInVisible() {
        super.onInVisible();
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().getDeviceLogPath(), TAG, "onInVisible");
    }

    @OnClick({R.id.addDeviceTv, R.id.helpTv})
    public void onViewClicked(View view) {

        // One handler serves both views bound by @OnClick, so every new id added there needs its
        // own case here.
        switch (view.getId()) {
            case R.id.addDeviceTv:
                FamilyRouter.jumpToChooseBindActivity(getActivity());
                break;

            case R.id.helpTv:
                // The parent may not be a DeviceFragment, so the cast is guarded; outside one,
                // only the stored flag and the activity launch happen.
                if (getParentFragment() instanceof DeviceFragment) {
                    ((DeviceFragment) getParentFragment()).hideHelpIcon();

                }
                // Persists the hidden state so the help icon stays hidden after the parent is
                // recreated.
                SPHelper.hideDeviceHelp();
                startActivity(new SingleTopIntent(mActivity, DeviceHelpActivity.class));
                break;
        }
    }
}
