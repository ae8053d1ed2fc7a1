/*
 * Drives the custom function face through DialDefinedFunctionPresenter, whose answers come back
 * through the DialDefinedView methods. initData asks for the installed face info, then either
 * unpacks a package already saved or downloads one; onDownloadsuccess unpacks it, and
 * getDefinedFuctionEntity receives the face's description, builds the colour swatches and enables
 * install. A picked colour is written into the entity's selection, and install passes the entity
 * with the matched style position to changeDialConfigure. Every install result enables the button
 * again, and a success also adds the face to the account.
 */
package com.vallelia.life.module.device.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallelia.common.utils.FileDialDefinedUtil;
import com.vallelia.life.R;
import com.vallelia.life.base.BaseActivity;
import com.vallelia.life.data.api.entity.DialDefinedFunctionEntity;
import com.vallelia.life.data.api.entity.MyDialListEntity;
import com.vallelia.life.module.device.fragment.DeviceInfoFragment;
import com.vallelia.life.module.device.presenter.DialDefinedFunctionPresenter;
import com.vallelia.life.module.device.view.DialDefinedView;

import java.util.List;

/**
 * 自定义功能表盘: the custom watch face with its functions. The face's package (downloaded once)
 * is unpacked, the user picks one of its colours on the preview, and the face, built with that
 * colour, is installed on the watch.
 */
public class DialDefinedFunctionActivity extends BaseActivity<DialDefinedFunctionPresenter> implements DialDefinedView {

    /**
     * Set from the intent; onGetDialInfo replaces it, carrying over the intent copy's custom face
     * type.
     */
    private MyDialListEntity.DialInfo mDialInfo;
    /**
     * Null until the package is unpacked, and install does nothing while it is null; it also holds
     * the user's colour choice.
     */
    private DialDefinedFunctionEntity mDefinedEntity;
    /**
     * Preview view: shows the chosen colour and is handed to changeDialConfigure.
     */
    private View mExample;
    private LinearLayout mColors;
    private TextView mProgress;
    private TextView mInstall;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_dial_defined_function;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mExample = findViewById(R.id.dial_example);
        mColors = findViewById(R.id.dial_colors);
        mProgress = findViewById(R.id.dial_progress);
        mInstall = findViewById(R.id.dial_install);
    }

    @Override
    protected void initLabelLanguage() {
        super.initLabelLanguage();
        mTitleBar.setTitle(getLanguageText(R.string.title_dial_defined));
    }

    @Override
    protected void initData() {
        super.initData();
        mDialInfo = (MyDialListEntity.DialInfo) getIntent().getSerializableExtra(DeviceInfoFragment.DIAL);
        // Without a face there is nothing to show, so the screen closes.
        if (mDialInfo == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.dial_name)).setText(mDialInfo.getName());
        mPresenter.getInstalledDialInfo();
        // a package downloaded before is used as it is
        if (FileDialDefinedUtil.checkFileExist(FileDialDefinedUtil.saveZipDir(this), mDialInfo.getOtaFaceName())) {
            mPresenter.unpackZip(this, mDialInfo);
        } else {
            mPresenter.downDialZip(mDialInfo, false, this);
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mInstall.setOnClickListener(v -> install());
    }

    private void install() {
        if (mDefinedEntity == null) {
            return;
        }
        // Stays disabled until one of the install callbacks enables it again.
        mInstall.setEnabled(false);
        // Stays 0 when there are no styles or no style name matches the selection; with duplicate
        // names the last match wins.
        int stylePosition = 0;
        List<DialDefinedFunctionEntity.StyleInfo> styles = mDefinedEntity.getStyles();
        for (int i = 0; styles != null && i < styles.size(); i++) {
            if (styles.get(i).getName().equals(mDefinedEntity.getSelect().getStyle())) {
                stylePosition = i;
            }
        }
        // the package for the watch is put together in the device's folder
        mPresenter.changeDialConfigure(this, mDialInfo, mDefinedEntity, stylePosition, mExample, 0,
                mPresenter.getDeviceInfo().mDeviceId, false);
    }

    /**
     * The colour the app shows of a palette: its first one.
     */
    private static int paletteColor(DialDefinedFunctionEntity.PaletteColor palette) {
        try {
            // Palette colours are a '*'-separated list and only the first is used, e.g.
            // "#FF0000*#00FF00" shows red; a bad or empty entry, or a missing list, falls back to
            // gray.
            return Color.parseColor(palette.getColors().split("\\*")[0]);
        } catch (RuntimeException e) {
            return Color.GRAY;
        }
    }

    private void showColors() {
        mColors.removeAllViews();
        List<DialDefinedFunctionEntity.PaletteColor> palettes = mDefinedEntity.getPalettes();
        // Swatches are half the platform's app icon size, with a quarter of that as margin on each
        // side.
        int size = getResources().getDimensionPixelSize(android.R.dimen.app_icon_size) / 2;
        for (int i = 0; palettes != null && i < palettes.size(); i++) {
            final int index = i;
            View color = new View(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 4, 0, size / 4, 0);
            color.setBackgroundColor(paletteColor(palettes.get(i)));
            // Each swatch captures its own index for its click.
            color.setOnClickListener(v -> selectColor(index));
            mColors.addView(color, params);
        }
        // Applies the saved selection only after all swatches exist, so its highlight can be set.
        selectColor(mDefinedEntity.getSelect().getColorselect());
    }

    private void selectColor(int index) {
        List<DialDefinedFunctionEntity.PaletteColor> palettes = mDefinedEntity.getPalettes();
        // Indexes outside the palette, such as a stored selection beyond it, are ignored.
        if (palettes == null || index < 0 || index >= palettes.size()) {
            return;
        }
        mDefinedEntity.getSelect().setColorselect(index);
        for (int i = 0; i < mColors.getChildCount(); i++) {
            // The chosen swatch is fully opaque and the others are dimmed to 40%.
            mColors.getChildAt(i).setAlpha(i == index ? 1f : 0.4f);
        }
        mExample.setBackgroundColor(paletteColor(palettes.get(index)));
    }

    @Override
    public void onGetDialInfo(MyDialListEntity.DialInfo dialInfo) {
        // The intent copy's custom face type is carried to the server's copy before it replaces
        // mDialInfo.
        dialInfo.setCustomFaceType(mDialInfo.getCustomFaceType());
        mDialInfo = dialInfo;
        // Only a face with an OTA version is downloaded; the result arrives at onDownloadsuccess.
        if (dialInfo.getOtaFaceVersion() != null) {
            mPresenter.downDialZip(dialInfo, false, this);
        }
    }

    @Override
    public void onGetDialInfoFailed() {
        showToast(R.string.dial_install_failed);
    }

    @Override
    public void onProgress(int type, int progress) {
        // type picks the downloading or the sending text, and progress fills its format.
        mProgress.setText(getString(type == DialDefinedFunctionPresenter.PROGRESS_TYPE_DOWNLOAD
                ? R.string.dial_downloading : R.string.dial_sending, progress));
    }

    @Override
    public void onDownloadsuccess() {
        // Unpacks the mDialInfo current at that moment, which onGetDialInfo may have replaced.
        mPresenter.unpackZip(this, mDialInfo);
    }

    @Override
    public void onDownloadFailed() {
        showToast(R.string.dial_install_failed);
    }

    @Override
    public void getDefinedEntity(DialDefinedFunctionEntity entity) {
        // the face's description is not in its package
        showToast(R.string.dial_install_failed);
    }

    @Override
    public void getDefinedFuctionEntity(DialDefinedFunctionEntity entity) {
        mDefinedEntity = entity;
        // A null entity leaves the install button as it was.
        if (entity == null) {
            return;
        }
        showColors();
        // install needs mDefinedEntity, so this is the only place that first enables the button.
        mInstall.setEnabled(true);
    }

    @Override
    public void onDialInstallSuccess() {
        mProgress.setText(R.string.dial_installed);
        mInstall.setEnabled(true);
        // After a successful install the face is also added to the user's account.
        mPresenter.addDefinedDial2Account(true);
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
    public void onGetDialList(List<String> names) {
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
    public void onDeleteDial(boolean succeed) {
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
