/*
 * Checks with the server for newer watch firmware and, on the user's tap, sends it to the watch.
 * initData picks the watch (the intent's device or the presenter's current one) and calls
 * checkFirmware, whose answer enables or disables the upgrade button. The button calls upgrade,
 * which reuses a kept file or downloads one, and startDfu then hands the file to GattDfuTask.
 * Download and DFU callbacks are posted to the main thread, and every ending goes through the
 * presenter's onUpgradeEnd, which clears mUpgrading, reconnects the watch and updates the screen.
 * The activity reads the presenter's mOtaInfo and mUpgrading to guard its button and the back key.
 */
package com.vallelia.life.module.device.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.realsil.sdk.dfu.core.DfuThreadCallback;
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.common.IdoApp;
import com.vallelia.common.log.CommonLogUtil;
import com.vallelia.common.log.LogPathImpl;
import com.vallelia.life.R;
import com.vallelia.life.base.BaseActivity;
import com.vallelia.life.base.BaseCmdPresenter;
import com.vallelia.life.base.IBaseView;
import com.vallelia.life.bean.AppBLEDevice;
import com.vallelia.life.data.DownloadManager;
import com.vallelia.life.data.ExecutorDispatcher;
import com.vallelia.life.data.api.entity.OtaEntity;
import com.vallelia.life.data.device.remote.DeviceManager;
import com.vallelia.life.module.home.BaseHomeFragmentPresenter;
import com.vallelia.life.net.BaseUrlInterceptor;
import com.vallelia.life.util.SPHelper;
import com.vallelia.life.util.eventbus.EventBusHelper;

import java.io.File;

import dfu.GattDfuTask;

/**
 * 固件升级: the watch's firmware upgrade. The server tells whether it has a newer firmware for
 * the watch; "upgrade" takes its file (downloaded from the server, once) and sends it to the watch
 * over the Realtek DFU (GattDfuTask), showing the progress; a watch found in DFU mode (the
 * "device_info" extra) is upgraded the same way.
 */
public class DeviceUpgradeNewActivity extends BaseActivity<DeviceUpgradeNewActivity.UpgradePresenter> implements IBaseView {

    /**
     * Intent key for a BLEDevice to upgrade in place of the presenter's current device; initData
     * falls back to the current device when it is absent.
     */
    public static final String EXTRA_DEVICE_INFO = "device_info";

    /**
     * The DFU's work mode that goes straight to the watch's DFU service.
     */
    private static final int OTA_WORK_MODE_DIRECT = 16;
    /**
     * The only DFU state that onStateChanged treats as a finished upgrade; any other state is
     * ignored, and the DFU otherwise reports only progress or an error.
     */
    private static final int STATE_IMAGE_ACTIVE_SUCCESS = 258;

    private TextView mTvCurrentVersion;
    private TextView mTvNewVersion;
    private TextView mTvState;
    private ProgressBar mProgressBar;
    private TextView mBtnUpgrade;

    /**
     * The watch to upgrade, the firmware the server offers for it, and its file.
     */
    public static class UpgradePresenter extends BaseCmdPresenter<IBaseView> {

        /**
         * Set by initData before checkFirmware runs; its address names the firmware file, is the
         * DFU target and is the address reconnected to afterwards.
         */
        BLEDevice mDevice;
        /**
         * Null when the server offers nothing newer, when its answer has no version, and after a
         * successful upgrade; upgrade does nothing while it is null.
         */
        OtaEntity.OtaInfo mOtaInfo;
        /**
         * True from the start of upgrade until onUpgradeEnd; it refuses a second upgrade, lets
         * only the first ending count and blocks the back key.
         */
        volatile boolean mUpgrading;

        /**
         * Null once the view is detached, so callbacks that arrive after the screen is gone only
         * change the presenter's own state.
         */
        private DeviceUpgradeNewActivity screen() {
            return isAttachView() ? (DeviceUpgradeNewActivity) getView() : null;
        }

        /**
         * Asks the server for the firmware of the watch.
         */
        void checkFirmware() {
            AppBLEDevice device = new AppBLEDevice(SPHelper.getDeviceThirdVersion());
            device.setBLEDevice(mDevice);
            // The server is asked for the third-version firmware only when the watch supports it
            // and a third version is stored.
            boolean thirdVersion = isSupportDeviceThirdVersion() && !TextUtils.isEmpty(SPHelper.getDeviceThirdVersion());
            DeviceManager.checkFirmwareInfo(device, thirdVersion, new DeviceManager.OnDeviceCallback<OtaEntity.OtaInfo>() {
                @Override
                public void onSuccess(OtaEntity.OtaInfo otaInfo) {
                    // An answer without a version counts as no update, so mOtaInfo is always
                    // either usable or null.
                    mOtaInfo = otaInfo != null && !TextUtils.isEmpty(otaInfo.version) ? otaInfo : null;
                    // Static flag on BaseHomeFragmentPresenter, set from every successful check
                    // and cleared again after a successful upgrade.
                    BaseHomeFragmentPresenter.mHasNewDeviceVersion = mOtaInfo != null;
                    if (screen() != null) {
                        screen().onFirmwareChecked(mOtaInfo);
                    }
                }

                @Override
                public void onFailed(int code, String message) {
                    // A failed check leaves mOtaInfo as it was and only tells the screen.
                    if (screen() != null) {
                        screen().onFirmwareCheckFailed();
                    }
                }
            });
        }

        /**
         * Where the offered firmware's file is kept once downloaded.
         */
        File firmwareFile(Context context) {
            // Colons are dropped from the address and the version is appended, so each watch and
            // version gets its own file under files/ota; with no offer the name ends in "_.bin".
            String version = mOtaInfo == null ? "" : mOtaInfo.version;
            File dir = new File(context.getFilesDir(), "ota");
            return new File(dir, mDevice.mDeviceAddress.replace(":", "") + "_" + version + ".bin");
        }

        /**
         * Takes the firmware file (downloading it when it is not kept yet), then sends it to the
         * watch.
         */
        void upgrade(Context context) {
            // Returns quietly on a repeat tap or when nothing is offered; the button handler
            // checks the same two conditions.
            if (mUpgrading || mOtaInfo == null) {
                return;
            }
            // Set before any work starts so a second call during the download is refused.
            mUpgrading = true;
            File file = firmwareFile(context);
            // A non-empty file from an earlier download is sent straight away; an empty or missing
            // one is fetched again.
            if (file.isFile() && file.length() > 0) {
                startDfu(context, file);
                return;
            }
            // The ota folder may not exist yet before the first download.
            file.getParentFile().mkdirs();
            // The file is asked for by the watch's id and the offered version.
            String url = BaseUrlInterceptor.formatBasUrl("device") + "deviceapi/ota/firmware/file?deviceId="
                    + mDevice.mDeviceId + "&version=" + mOtaInfo.version;
            DownloadManager.download(url, file.getPath(), new DownloadManager.DownloadListener() {
                @Override
                public void onDownloadStart() {
                    // The start is shown as 0% through the same main-thread path as later
                    // progress.
                    onDownloadProgress(0);
                }

                @Override
                public void onDownloadProgress(int progress) {
                    ExecutorDispatcher.getInstance().dispatchOnMainThread(() -> {
                        if (screen() != null) {
                            screen().onDownloadProgress(progress);
                        }
                    });
                }

                @Override
                public void onDownloadFinish(String path) {
                    // The DFU is started from the path the download reports; mUpgrading stays true
                    // across the hand-over.
                    ExecutorDispatcher.getInstance().dispatchOnMainThread(() -> startDfu(context, new File(path)));
                }

                @Override
                public void onDownloadFailed(int errCode, String errInfo) {
                    // A download failure ends the upgrade with the download's error code, which
                    // also reconnects the watch.
                    ExecutorDispatcher.getInstance().dispatchOnMainThread(() -> onUpgradeEnd(false, errCode));
                }

                @Override
                public int getDownloadRetryCount() {
                    return 1;
                }
            });
        }

        /**
         * Sends the file to the watch over the DFU: the SDK's link is left first, since the DFU
         * takes the watch's Bluetooth to itself.
         */
        void startDfu(Context context, File file) {
            saveLog("startDfu " + file.getPath() + " to " + mDevice.mDeviceAddress);
            // Only an open link is closed; onUpgradeEnd reconnects the watch afterwards.
            if (isConnected()) {
                BLEManager.disConnect();
            }
            DfuConfig config = new DfuConfig();
            config.setAddress(mDevice.mDeviceAddress);
            config.setFilePath(file.getPath());
            config.setOtaWorkMode(OTA_WORK_MODE_DIRECT);
            new GattDfuTask(context.getApplicationContext(), new DfuThreadCallback() {
                @Override
                public void onProgressChanged(DfuProgressInfo progressInfo) {
                    // The size is kept at least 1 so a zero size cannot divide by zero, and the
                    // long product cannot overflow; e.g. 51200 of 204800 bytes gives 25, and any
                    // excess is capped at 100.
                    int total = Math.max(1, progressInfo.getImageSizeInBytes());
                    int percent = (int) Math.min(100L, progressInfo.getBytesSent() * 100L / total);
                    ExecutorDispatcher.getInstance().dispatchOnMainThread(() -> {
                        if (screen() != null) {
                            screen().onUpgradeProgress(percent);
                        }
                    });
                }

                @Override
                public void onStateChanged(int state) {
                    // Progress reaching 100 does not end the upgrade; only this state does.
                    if (state == STATE_IMAGE_ACTIVE_SUCCESS) {
                        ExecutorDispatcher.getInstance().dispatchOnMainThread(() -> onUpgradeEnd(true, 0));
                    }
                }

                @Override
                public void onError(int error) {
                    // Any DFU error ends the upgrade with that error code.
                    ExecutorDispatcher.getInstance().dispatchOnMainThread(() -> onUpgradeEnd(false, error));
                }
            }, config).start();
        }

        void onUpgradeEnd(boolean success, int error) {
            // Only the first ending counts, so a second callback after the upgrade has ended
            // changes nothing.
            if (!mUpgrading) {
                return;
            }
            mUpgrading = false;
            saveLog("upgrade end success=" + success + " error=" + error);
            SPHelper.setUpgradeFailNum(!success);
            // Read before a success clears mOtaInfo, so the screen can show the version just
            // installed.
            String version = mOtaInfo == null ? null : mOtaInfo.version;
            if (success) {
                BaseHomeFragmentPresenter.mHasNewDeviceVersion = false;
                mOtaInfo = null;
                EventBusHelper.post(826);
            }
            // the watch comes back from the DFU either way
            BLEManager.autoConnect(mDevice.mDeviceAddress);
            // Runs only while attached; the presenter's state has already been reset above either
            // way.
            if (screen() != null) {
                screen().onUpgradeEnd(success, version);
            }
        }

        /**
         * Every upgrade step is written to the OTA log path under this screen's tag.
         */
        private static void saveLog(String message) {
            CommonLogUtil.printAndSave(LogPathImpl.getInstance().getOtaLogPath(), "DeviceUpgradeNewActivity", message);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_device_upgrade;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTvCurrentVersion = findViewById(R.id.tv_current_version);
        mTvNewVersion = findViewById(R.id.tv_new_version);
        mTvState = findViewById(R.id.tv_firmware_upgrade_state);
        mProgressBar = findViewById(R.id.progress_upgrade);
        mBtnUpgrade = findViewById(R.id.btn_upgrade);
        mBtnUpgrade.setOnClickListener(v -> {
            // Same guard as upgrade, so a tap while checking, while upgrading or with nothing
            // offered does nothing.
            if (mPresenter.mOtaInfo == null || mPresenter.mUpgrading) {
                return;
            }
            // The button stays disabled until onUpgradeEnd, which enables it again only after a
            // failure.
            mBtnUpgrade.setEnabled(false);
            mProgressBar.setVisibility(View.VISIBLE);
            mProgressBar.setProgress(0);
            mTvState.setText(getLanguageText(R.string.upgrade_running));
            mPresenter.upgrade(this);
        });
    }

    @Override
    protected void initLabelLanguage() {
        super.initLabelLanguage();
        mTitleBar.setTitle(getLanguageText(R.string.title_upgrade));
        mBtnUpgrade.setText(getLanguageText(R.string.upgrade));
    }

    @Override
    protected void initData() {
        super.initData();
        // A device passed in the intent wins over the presenter's current device.
        BLEDevice device = (BLEDevice) getIntent().getSerializableExtra(EXTRA_DEVICE_INFO);
        mPresenter.mDevice = device != null ? device : mPresenter.getDeviceInfo();
        // The current version shown is the stored third version when there is one, else the
        // device's own version number.
        String version = SPHelper.getDeviceThirdVersion();
        mTvCurrentVersion.setText(getLanguageText(R.string.upgrade_current) + " "
                + (TextUtils.isEmpty(version) ? String.valueOf(mPresenter.mDevice.version) : version));
        // Stays disabled until checkFirmware reports an offer.
        mBtnUpgrade.setEnabled(false);
        mTvState.setText(getLanguageText(R.string.upgrade_checking));
        mPresenter.checkFirmware();
    }

    void onFirmwareChecked(OtaEntity.OtaInfo otaInfo) {
        // Null here means the server has nothing newer, so the button stays off.
        if (otaInfo == null) {
            mTvNewVersion.setText("");
            mTvState.setText(getLanguageText(R.string.upgrade_latest));
            mBtnUpgrade.setEnabled(false);
        } else {
            mTvNewVersion.setText(getLanguageText(R.string.upgrade_new) + " " + otaInfo.version);
            mTvState.setText("");
            mBtnUpgrade.setEnabled(true);
        }
    }

    void onFirmwareCheckFailed() {
        mTvNewVersion.setText("");
        mTvState.setText(getLanguageText(R.string.upgrade_check_failed));
        // The button stays off; only a later successful check enables it.
        mBtnUpgrade.setEnabled(false);
    }

    void onDownloadProgress(int percent) {
        mProgressBar.setProgress(percent);
        mTvState.setText(getLanguageText(R.string.upgrade_downloading) + " " + percent + "%");
    }

    void onUpgradeProgress(int percent) {
        mProgressBar.setProgress(percent);
        mTvState.setText(getLanguageText(R.string.upgrade_running) + " " + percent + "%");
    }

    void onUpgradeEnd(boolean success, String version) {
        // After a success the bar stays at its last value; after a failure it is hidden.
        mProgressBar.setVisibility(success ? View.VISIBLE : View.GONE);
        mTvState.setText(getLanguageText(success ? R.string.upgrade_success : R.string.upgrade_failed));
        // A failed upgrade can be retried, since mOtaInfo is still set then.
        mBtnUpgrade.setEnabled(!success);
        if (success) {
            mTvNewVersion.setText("");
            // version is the one just installed, kept by the presenter before it cleared its
            // offer.
            mTvCurrentVersion.setText(getLanguageText(R.string.upgrade_current) + " " + version);
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving is refused while mUpgrading is set, which covers both the download and the DFU.
        if (mPresenter.mUpgrading) {
            showToast(R.string.upgrade_running);
            return;
        }
        super.onBackPressed();
    }
}
