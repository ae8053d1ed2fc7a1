package com.vallelia.life.module.device.fragment;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallelia.ble.BLEManager;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.common.log.CommonLogUtil;
import com.vallelia.common.log.LogPathImpl;
import com.vallelia.common.utils.LanguageUtil;
import com.vallelia.common.utils.PermissionUtil;
import com.vallelia.life.R;
import com.vallelia.life.base.BaseFragment;
import com.vallelia.life.base.BaseMessage;
import com.vallelia.life.base.SingleTopIntent;
import com.vallelia.life.data.api.entity.DeviceListEntity;
import com.vallelia.life.module.bind.scan.ScanCodeActivity;
import com.vallelia.life.module.device.activity.DeviceHelpActivity;
import com.vallelia.life.module.device.activity.DeviceListActivity;
import com.vallelia.life.module.device.presenter.DevicePresenter;
import com.vallelia.life.module.device.view.IDeviceMainView;
import com.vallelia.life.module.main.DeviceManagerStyleKt;
import com.vallelia.life.util.BrandHelperKt;
import com.vallelia.life.util.NewBrandUtil;
import com.vallelia.life.util.RunTimeUtil;
import com.vallelia.life.util.SPHelper;
import com.vallelia.life.util.eventbus.EventBusHelper;
import com.vallelia.life.util.family.FamilyRouter;

import java.util.List;

/**
 * desc : 设备Fragment
 */
public class DeviceFragment extends BaseFragment<DevicePresenter> implements IDeviceMainView
        , PermissionUtil.RequestResult {
    static final String TAG = "DeviceFragment-MAIN";
    boolean isFirst = true;
    @BindView(R.id.rtv_device_title)
    TextView mUnBindTitle;

    @BindView(R.id.rtv_device_title2)
    TextView mConnectTitle;

    @BindView(R.id.img_more_device)
    ImageView mImgMoreDevice;

    @BindView(R.id.lay_more_device)
    LinearLayout mLayMoreDevice;

    @BindView(R.id.iv_add_device)
    ImageView mIvAddDevice;
    @BindView(R.id.iv_scan)
    ImageView mIvScan;

    @BindView(R.id.iv_help)
    ImageView mIvHelp;

    private static final String TAG_DEVICE_INFO = "fragment_device_info";
    private static final String TAG_DEVICE_LIST = "fragment_device_list";
    private static final String TAG_UNBIND = "fragment_unbind";

    Fragment mCurrentFragment;
    /**
     * 绑定的设备数量
     */
    int deviceCount;
    /**
     * 当前设备的mac
     */
    private String mCurrentDeviceMac = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_device;
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        // Help icon stays hidden for good once the user has opened help (see onViewClicked).
        saveLog("initView");
        if (SPHelper.isHideDeviceHelp()) {
            mIvHelp.setVisibility(View.GONE);
        } else {
            mIvHelp.setVisibility(View.VISIBLE);
        }
        onDeviceBrandChanged();
    }


    @Override
    protected void onDeviceBrandChanged() {
        super.onDeviceBrandChanged();
        // Colours come back as a pair; only the second entry is applied, and only when the first
        // passes isColor.
        String[] colors = NewBrandUtil.getDeviceTitleColor(DeviceManagerStyleKt.getCurrentConnectDeviceInfoBrand(true));
        if (colors != null && colors.length == 2 && BrandHelperKt.isColor(colors[0])) {
            if (!TextUtils.isEmpty(colors[1])) {
                mConnectTitle.setTextColor(Color.parseColor(colors[1]));
                mImgMoreDevice.setImageTintList(ColorStateList.valueOf(Color.parseColor(colors[1])));
            }
        }
        String[] bgcolors = NewBrandUtil.getDeviceTitleBg(DeviceManagerStyleKt.getCurrentConnectDeviceInfoBrand(true));
        if (bgcolors != null && bgcolors.length == 2 && BrandHelperKt.isColor(bgcolors[0])) {
            TextUtils.isEmpty(bgcolors[1]);
        }
        // The right-hand icon is only re-branded while visible, so this method runs again after
        // connectedView makes it visible.
        if (mImgMoreDevice.getVisibility() == View.VISIBLE) {
            String[] icons = NewBrandUtil.getDeviceTitleRightIcon(DeviceManagerStyleKt.getCurrentConnectDeviceInfoBrand(true));
            if (icons != null && icons.length == 2 && BrandHelperKt.isIcon(icons[0])) {
                if (!TextUtils.isEmpty(icons[1])) {
                    mImgMoreDevice.setImageResource(BrandHelperKt.getIconResId(getContext(), icons[1]));
                }
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Every time the fragment becomes visible the list is reloaded, and onGetDeviceList picks
        // the unbound, unconnected or connected state.
        mPresenter.getDeviceList();
    }

    private void jump2SearchActivity() {
        FamilyRouter.jumpToChooseBindActivity(getActivity());
    }

    /**
     * Starts at -1, matching none of the states, so the first unBindView or connectedView call is
     * never skipped by its own guard.
     */
    int deviceStatus = -1;

    final static int STATUS_UNBIND = 0;
    final static int STATUS_UNCONNECT = 1;
    final static int STATUS_CONNECTED = 2;


    @Override
    public void handleMessage(BaseMessage message) {
        super.handleMessage(message);
        switch (message.getType()) {
            //设备切换了
            case 111:
                // The mac is stored before unConnectView so the list fragment gets it in its
                // bundle or refresh.
                mCurrentDeviceMac = (String) message.getData();
                unConnectView(false);

                saveLog("收到了设备切换通知---------mac:" + mCurrentDeviceMac);
                break;
            //设备解绑了
            case 879:
                saveLog("收到：EVENT_UNBIND_DEVICE---:deviceCount" + deviceCount);
                // No bound devices means the unbound view can be shown straight away; otherwise
                // the list is reloaded to find out what remains.
                if (deviceCount == 0) {
                    unBindView();
                } else {
                    mPresenter.refreshDeviceList();
                }
                break;
            //连接成功
            case 101:
                saveLog("连接成功");
                mPresenter.refreshDeviceList();
                break;
            //设备绑定成功
            case 103:
                saveLog("设备绑定成功");
                mPresenter.refreshDeviceList();
                break;
            //设备连接失败
            case 880:
                // Only the first failure passes true as the "first" flag; every later one passes
                // false.
                if (isFirst) {
                    unConnectView(true);
                    isFirst = false;
                } else {
                    unConnectView(false);
                }
                break;
            //蓝牙断开
            case 102:
                saveLog("蓝牙断开");

                mPresenter.getDeviceList();
                break;
            //设备数量
            case 882:

                // The payload is cast to int, so this message must carry an Integer or the cast
                // throws.
                deviceCount = (int) message.getData();
                mConnectTitle.setText(LanguageUtil.getLanguageText(R.string.key_2478) + "(" + deviceCount + ")");
                String[] colors = NewBrandUtil.getDeviceTitleColor(DeviceManagerStyleKt.getCurrentConnectDeviceInfoBrand(true));
                if (colors != null && colors.length == 2 && BrandHelperKt.isColor(colors[0])) {
                    if (!TextUtils.isEmpty(colors[1])) {
                        mConnectTitle.setTextColor(Color.parseColor(colors[1]));
                    }
                }

                deviceTitleShowOrHind();

                saveLog("EVENT_CONNECT_DEVICE_COUNT：" + deviceCount + "--deviceStatus:" + deviceStatus);
                // Devices now exist while the unbound view is showing, so the list is reloaded to
                // leave that state.
                if (deviceCount != 0 && deviceStatus == STATUS_UNBIND) {
                    mPresenter.refreshDeviceList();
                }
                break;
            //同步完成
            case 915:
                saveLog("收到了同步完成的通知--------------");
                // Cleared after sync so later list views get no current mac.
                mCurrentDeviceMac = "";
                break;
            //重启成功
            case 863:
                saveLog("重启成功");
                mPresenter.refreshDeviceList();
                break;

        }// end switch

    }

    @OnClick({R.id.iv_scan, R.id.iv_add_device, R.id.iv_help})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_add_device:
                jump2SearchActivity();
                break;
            case R.id.iv_scan:
                startActivity(new SingleTopIntent(mActivity, ScanCodeActivity.class));
                break;
            case R.id.iv_help:
                SPHelper.hideDeviceHelp();
                mIvHelp.setVisibility(View.GONE);
                startActivity(new SingleTopIntent(mActivity, DeviceHelpActivity.class));
                break;
        }
    }

    public void hideHelpIcon() {
        mIvHelp.setVisibility(View.GONE);
    }

    /**
     * 解绑设备了
     */
    private synchronized void unBindView() {
        // Guard skips repeated calls so the fragment is not re-shown and the log not repeated;
        // unConnectView has no such guard and always rebuilds.
        if (deviceStatus == STATUS_UNBIND) {
            return;
        }
        saveLog("unBindView,deviceStatus=" + deviceStatus);
        deviceStatus = STATUS_UNBIND;

        addOrShow(TAG_UNBIND, null);
        mIvScan.setVisibility(View.VISIBLE);
        deviceTitleShowOrHind();
    }

    /**
     * 等待连接或连接断开了
     */
    private synchronized void unConnectView(boolean isFirst) {
        saveLog("unConnectView,deviceStatus=" + deviceStatus);
        deviceStatus = STATUS_UNCONNECT;
        Bundle bundle = new Bundle();
        bundle.putBoolean("first", isFirst);
        bundle.putBoolean("isAddFooter", true);
        bundle.putString("currentmac", mCurrentDeviceMac);
        addOrShow(TAG_DEVICE_LIST, bundle);
        mIvScan.setVisibility(View.GONE);

        mConnectTitle.setText(LanguageUtil.getLanguageText(R.string.key_2478) + "(" + deviceCount + ")");
        mImgMoreDevice.setVisibility(View.GONE);

        deviceTitleShowOrHind();
        // The title opens the device list only in the connected state, so the listener set there
        // is removed here.
        mConnectTitle.setOnClickListener(null);
        onDeviceBrandChanged();
    }

    private DeviceListEntity.DeviceInfo mConnectedDevice;

    /**
     * 已经同步完成的设备
     */
    private synchronized void connectedView(boolean isChangedDevice) {
        // The isChangedDevice flag is not used here; a device switch while already connected
        // returns early and does not refresh the info fragment.
        if (deviceStatus == STATUS_CONNECTED) {
            return;
        }
        saveLog("connectedView,deviceStatus=" + deviceStatus);
        deviceStatus = STATUS_CONNECTED;
        // An existing DeviceInfoFragment is refreshed with mConnectedDevice inside addOrShow, so
        // that field must be set before this call.
        addOrShow(TAG_DEVICE_INFO, null);


        deviceTitleShowOrHind();

        mConnectTitle.setText(LanguageUtil.getLanguageText(R.string.key_2478) + "(" + deviceCount + ")");
        mConnectTitle.setOnClickListener(v -> {
            startActivity(new SingleTopIntent(getActivity(), DeviceListActivity.class));

        });

        mImgMoreDevice.setVisibility(View.VISIBLE);

        onDeviceBrandChanged();


        mIvScan.setVisibility(View.GONE);
    }


    /**
     * @param transaction Transaction to do hide.
     *                    将其它的fragment进行隐藏
     */
    private void hideLastFragment(FragmentTransaction transaction) {
        CommonLogUtil.d(TAG + " hideLastFragment " + mCurrentFragment);
        if (mCurrentFragment != null) {
            transaction.hide(mCurrentFragment);
        }
    }

    /**
     * 添加或显示Fragment
     *
     * @param TAG    fragment的tag
     * @param bundle 新建fragment时的参数
     */
    private void addOrShow(String TAG, Bundle bundle) {
        // Hides the current child, then shows the one under the tag or creates it; only one of the
        // three state fragments is visible at a time.
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        hideLastFragment(fragmentTransaction);
        Fragment fragment = fragmentManager.findFragmentByTag(TAG);
        if (fragment != null) {
            // A reused fragment gets fresh data here, because its arguments from creation are not
            // updated.
            if (fragment instanceof DeviceListFragment) {
                ((DeviceListFragment) fragment).refreshListData(mCurrentDeviceMac);
            } else if (fragment instanceof DeviceInfoFragment) {
                ((DeviceInfoFragment) fragment).refreshDataByDevice(mConnectedDevice);
            }
            // State loss is allowed so a switch that happens after onSaveInstanceState does not
            // throw; executing pending transactions makes findFragmentByTag see the result on the
            // next call.
            fragmentTransaction.show(fragment).commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
            mCurrentFragment = fragment;
        } else {
            switch (TAG) {
                case TAG_DEVICE_INFO:
                    fragment = DeviceInfoFragment.newInstance(mConnectedDevice, RunTimeUtil.getInstance().getUserId());
                    break;
                case TAG_DEVICE_LIST:

                    fragment = new DeviceListFragment();
                    fragment.setArguments(bundle);
                    break;
                case TAG_UNBIND:
                    fragment = new UnBindDeviceFragment();
                    break;
            }
            // An unknown tag creates nothing, and mCurrentFragment stays as it was even though it
            // was already hidden in the transaction.
            if (fragment != null) {
                fragmentTransaction.add(R.id.mainFragment, fragment, TAG)
                        .commitAllowingStateLoss();
                fragmentManager.executePendingTransactions();
                mCurrentFragment = fragment;
            }
        }
    }

    private void saveLog(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            CommonLogUtil.printAndSave(LogPathImpl.getInstance().getDeviceLogPath(), TAG, msg);
        }
    }

    /**
     * 当大于一个设备，并且当前状态不等于 STATUS_UNBIND ，显示详细的View
     */
    private void deviceTitleShowOrHind() {
        // The "more devices" title only appears with two or more devices outside the unbound
        // state, e.g. 2 devices while connected shows it, 1 device shows the plain title.
        if (deviceCount > 1 && deviceStatus != STATUS_UNBIND) {
            mUnBindTitle.setVisibility(View.GONE);
            mLayMoreDevice.setVisibility(View.VISIBLE);
        } else {
            mUnBindTitle.setVisibility(View.VISIBLE);
            mLayMoreDevice.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetDeviceList(List<DeviceListEntity.DeviceInfo> deviceList) {
        saveLog("获取设备列表，deviceList size=" + deviceList.size());
        // Count comes from the list size, overwriting any value from the count message.
        deviceCount = deviceList.size();
        mConnectTitle.setText(LanguageUtil.getLanguageText(R.string.key_2478) + "(" + deviceCount + ")");
        onDeviceBrandChanged();
        if (deviceList.size() > 0) {
            boolean showDeviceInfo = false;
            BLEDevice device = mPresenter.getDeviceInfo();
            boolean isChangedDevice = false;
            for (DeviceListEntity.DeviceInfo deviceInfo : deviceList) {
                // Only a device matching the connected BLE device's address selects the info view;
                // while not connected, a non-empty list always falls back to the unconnected view.
                if (BLEManager.isConnected()) {
                    if (device != null && device.mDeviceAddress.equals(deviceInfo.getMac())) {
                        showDeviceInfo = true;
                        //第一次赋值不算是切换
                        if (mConnectedDevice != null) {
                            //设备切换了
                            if (!TextUtils.equals(deviceInfo.getMac(), mConnectedDevice.getMac())) {
                                // On a switch the entry gets the device id and version from the
                                // BLE device, since the list entry is what the info fragment
                                // receives.
                                deviceInfo.setDeviceId(String.valueOf(device.mDeviceId));
                                deviceInfo.setOtaVersion(String.valueOf(device.version));
                                isChangedDevice = true;
                                saveLog("获取设备列表，切换设备了=" + deviceInfo.toString() + " :lastDeviceMac =" + mConnectedDevice.getMac());
                            }
                        }
                        mConnectedDevice = deviceInfo;
                        break;
                    }
                }
            }
            if (showDeviceInfo) {
                // Sends the custom name of the matched device with message type 878 before the
                // view changes.
                EventBusHelper.post(new BaseMessage(878, mConnectedDevice.getCustomName()));
                connectedView(isChangedDevice);
            } else {

                if (isFirst) {
                    unConnectView(isFirst);
                    isFirst = false;
                } else {
                    unConnectView(isFirst);
                }
            }
        } else {
            saveLog("onGetDeviceList  onbindview");
            unBindView();
        }
    }

    @Override
    public void requestPermissionsFail(int requestCode) {

    }

    @Override
    public void requestPermissionsSuccess(int requestCode) {
        // Only request code 400 opens the scanner; failures are ignored.
        if (requestCode == 400) {
            startActivity(new SingleTopIntent(mActivity, ScanCodeActivity.class));
        }
    }
}
