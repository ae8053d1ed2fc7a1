/*
 * Shows one face from the intent, installs it on the watch or deletes it through
 * DialDefinedFunctionPresenter, whose answers arrive through the DialDefinedView methods. initData
 * asks for the watch's face list; onGetDialList matches this face's OTA name against it, remembers
 * the name the watch uses and shows delete only for a face the watch holds. install sends the
 * saved zip when there is one, otherwise downloads it and comes back from onDownloadsuccess. Every
 * install outcome enables the button again, and a successful delete asks for the list again.
 */
package com.vallelia.life.module.device.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.vallelia.common.utils.FileDialDefinedUtil;
import com.vallelia.life.R;
import com.vallelia.life.base.BaseActivity;
import com.vallelia.life.data.api.entity.DialDefinedFunctionEntity;
import com.vallelia.life.data.api.entity.MyDialListEntity;
import com.vallelia.life.module.device.fragment.DeviceInfoFragment;
import com.vallelia.life.module.device.presenter.DialDefinedFunctionPresenter;
import com.vallelia.life.module.device.view.DialDefinedView;

import java.io.File;
import java.util.List;

/**
 * 表盘详情: one watch face, with its picture, name and description. "Install" takes its package
 * (downloaded from the server, once) to the watch, which installs and shows it; a face that the
 * watch holds can be deleted from it.
 */
public class DialDetailActivity extends BaseActivity<DialDefinedFunctionPresenter> implements DialDefinedView {

    private MyDialListEntity.DialInfo mDialInfo;
    private TextView mProgress;
    private TextView mInstall;
    private View mDelete;
    /**
     * The face's name on the watch while the watch holds it, else null.
     */
    private String mWatchName;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_dial_detail;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mProgress = findViewById(R.id.dial_progress);
        mInstall = findViewById(R.id.dial_install);
        mDelete = findViewById(R.id.dial_delete);
    }

    @Override
    protected void initLabelLanguage() {
        super.initLabelLanguage();
        mTitleBar.setTitle(getLanguageText(R.string.title_dial));
    }

    @Override
    protected void initData() {
        super.initData();
        mDialInfo = (MyDialListEntity.DialInfo) getIntent().getSerializableExtra(DeviceInfoFragment.DIAL);
        if (mDialInfo == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.dial_name)).setText(mDialInfo.getName());
        ((TextView) findViewById(R.id.dial_description)).setText(mDialInfo.getDescription());
        // Glide loads the picture only when there is an image address for it.
        if (!TextUtils.isEmpty(mDialInfo.getImageUrl())) {
            Glide.with(this).load(mDialInfo.getImageUrl()).into((ImageView) findViewById(R.id.dial_image));
        }
        mPresenter.getInstalledDialInfo();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mInstall.setOnClickListener(v -> {
            // Stays disabled until an install callback enables it again.
            mInstall.setEnabled(false);
            install();
        });
        // Deletes by the name the watch uses, as found by onGetDialList.
        mDelete.setOnClickListener(v -> mPresenter.removeDialFromDevice(mWatchName, false));
    }

    /**
     * The face's package as it was downloaded.
     */
    private File packageFile() {
        // Named after the face's OTA name with ".zip", in the dial zip folder.
        return new File(FileDialDefinedUtil.saveZipDir(this), mDialInfo.getOtaFaceName() + ".zip");
    }

    /**
     * Sends the downloaded package to the watch, or downloads it first.
     */
    private void install() {
        // A zip already in place is sent as it is; otherwise the download leads back here through
        // onDownloadsuccess.
        if (packageFile().isFile()) {
            mPresenter.installDial2Device(packageFile().getPath(), mDialInfo.getOtaFaceName(), false, false);
        } else {
            mPresenter.downDialZip(mDialInfo, true, this);
        }
    }

    @Override
    public void onGetDialList(List<String> names) {
        // the watch names an installed face with the ".iwf" ending, its own faces without it
        String name = mDialInfo.getOtaFaceName();
        String installed = name + DialDefinedFunctionPresenter.DIAL_NAME_SPEC_NAME;
        // The plain name is tried first, then the name with the suffix; e.g. OTA name "A" matches
        // "A" before "A" plus the suffix, and no match hides delete.
        mWatchName = names.contains(name) ? name : names.contains(installed) ? installed : null;
        mDelete.setVisibility(mWatchName != null ? View.VISIBLE : View.GONE);
        if (mWatchName != null) {
            // When the face is not held, the progress text is left as it was.
            mProgress.setText(R.string.dial_installed);
        }
    }

    @Override
    public void onGetDialInfo(MyDialListEntity.DialInfo dialInfo) {
        mDialInfo = dialInfo;
        // A face with an OTA version is downloaded, and onDownloadsuccess then installs it.
        if (dialInfo.getOtaFaceVersion() != null) {
            mPresenter.downDialZip(dialInfo, true, this);
        }
    }

    @Override
    public void onGetDialInfoFailed() {
        // Failing to get the face's info is shown as a failed install.
        onDialInstallFailed();
    }

    @Override
    public void onProgress(int type, int progress) {
        mProgress.setText(getString(type == DialDefinedFunctionPresenter.PROGRESS_TYPE_DOWNLOAD
                ? R.string.dial_downloading : R.string.dial_sending, progress));
    }

    @Override
    public void onDownloadsuccess() {
        // Back to install, which now finds the zip and sends it.
        install();
    }

    @Override
    public void onDownloadFailed() {
        onDialInstallFailed();
    }

    @Override
    public void onDialInstallSuccess() {
        mProgress.setText(R.string.dial_installed);
        mInstall.setEnabled(true);
    }

    @Override
    public void onDialInstallFailed() {
        mProgress.setText(R.string.dial_install_failed);
        mInstall.setEnabled(true);
    }

    @Override
    public void onInstallFailByNotMemory() {
        mProgress.setText(R.string.dial_no_memory);
        mInstall.setEnabled(true);
    }

    @Override
    public void onDeleteDial(boolean succeed) {
        // The list is asked for again, which hides delete once the watch no longer holds the face.
        if (succeed) {
            mProgress.setText("");
            mPresenter.getInstalledDialInfo();
        }
    }

    @Override
    public void getDefinedEntity(DialDefinedFunctionEntity entity) {
    }

    @Override
    public void getDefinedFuctionEntity(DialDefinedFunctionEntity entity) {
    }

    @Override
    public void onDeviceDiskDefragStart() {
    }

    @Override
    public void onDeviceDiskDefragResult(boolean success) {
    }

    @Override
    public void onGetDialSize(long size, String formattedSize) {
    }

    @Override
    public void onDialSwitched(boolean success) {
    }

    @Override
    public void onAddAccountsuccess() {
    }

    @Override
    public void onCollectDial(boolean collected) {
    }

    @Override
    public void onGetDialState(boolean state) {
    }
}
