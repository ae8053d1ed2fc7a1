package com.vallelia.life.module.device.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.IBinder;
import android.text.Selection;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.protocol.model.BasicInfo;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.common.dialog.CommBottomConfirmDialog;
import com.vallelia.common.log.CommonLogUtil;
import com.vallelia.common.utils.ImageLoaderUtil;
import com.vallelia.common.utils.ResourceUtil;
import com.vallelia.common.utils.StatusBarUtil;
import com.vallelia.common.widget.textview.MediumTextView;
import com.vallelia.common.widget.textview.RegularTextView;
import com.vallelia.life.base.BaseActivity;
import com.vallelia.life.base.BaseMessage;
import com.vallelia.life.base.SingleTopIntent;
import com.vallelia.life.ble.BleHelper;
import com.vallelia.life.customview.NormalToast;
import com.vallelia.life.customview.viewgroup.CustomItemLabelView;
import com.vallelia.life.data.api.entity.DeviceListEntity;
import com.vallelia.life.data.api.entity.DialMarket;
import com.vallelia.life.dialog.CommLoadingDialog;
import com.vallelia.life.module.device.presenter.DeviceManagerPresenter;
import com.vallelia.life.module.device.view.IDeviceManagerView;
import com.vallelia.life.module.home.BaseHomeFragmentPresenter;
import com.vallelia.life.module.home.HomeHelperKt;
import com.vallelia.life.module.home.batterylife.BatteryLifeActivity;
import com.vallelia.life.module.main.DeviceManagerStyleKt;
import com.vallelia.life.util.BrandHelperKt;
import com.vallelia.life.util.DevicePicUtils;
import com.vallelia.life.util.NewBrandUtil;
import com.vallelia.life.util.SPHelper;
import com.vallelia.life.util.eventbus.EventBusHelper;
import com.vallelia.life.util.eventbus.MultiMotionBean;
import com.vallelia.life.util.systembar.ImmersionBar;
import com.watch.life.R;

/**
 * 设备管理
 */
public class DeviceManagerActivity extends BaseActivity<DeviceManagerPresenter> implements IDeviceManagerView {


    @BindView(com.vallelia.life.R.id.mtv_name)
    MediumTextView mTvName;
    @BindView(com.vallelia.life.R.id.img_device_bannal)
    ImageView mImgDevideBannal;
    @BindView(com.vallelia.life.R.id.rtv_battery)
    RegularTextView mRtvBattery;
    @BindView(R.id.et_name)
    EditText mEtNameValue;

    @BindView(com.vallelia.life.R.id.iv_device_img)
    ImageView mIvDeviceImg;

    @BindView(com.vallelia.life.R.id.headImg)
    ImageView mHeadImg;
    @BindView(com.vallelia.life.R.id.item_about)
    CustomItemLabelView mItemDeviceAbout; //设备详情
    @BindView(com.vallelia.life.R.id.item_factory_reset)
    CustomItemLabelView mItemFactoryReset;//恢复出厂设置
    @BindView(com.vallelia.life.R.id.item_device_restart)
    CustomItemLabelView mItemDeviceRestart;//重新启动
    @BindView(com.vallelia.life.R.id.item_device_upgrade)
    CustomItemLabelView mItemDeviceUpgrade;//固件升级
    @BindView(com.vallelia.life.R.id.bleLinkImg)
    ImageView mBleLinkImg;

    @BindView(com.vallelia.life.R.id.linkDivider)
    View mlinkDivider;
    @BindView(com.vallelia.life.R.id.item_unbind)
    CustomItemLabelView mItemUnbind;
    @BindView(com.vallelia.life.R.id.bgView)
    View mBgView;
    @BindView(com.vallelia.life.R.id.item_reLink)
    CustomItemLabelView mItemReLink;
    @BindView(com.vallelia.life.R.id.item_battery_life)
    CustomItemLabelView mItemBatteryLife; //电池续航
    @BindView(com.vallelia.life.R.id.img_abort_brand)
    ImageView mImgAbortBrand;
    @BindView(com.vallelia.life.R.id.lay_abort_brand)
    LinearLayout mLayAbortBrand;
    @BindView(com.vallelia.life.R.id.tv_title_abort_brand)
    TextView mTvTitleAbortBrand;
    @BindView(R.id.progress_bar_battery_number)
    ProgressBar mBatteryBar; //电池信息
    @BindView(R.id.device_rl)
    RelativeLayout mDeviceRl;
    @BindView(R.id.progress_bar_battery_layout)
    RelativeLayout mBatteryLayout;

    @BindView(R.id.lay_header)
    LinearLayout mLayHeader;

    private boolean isVisible;


    private DeviceListEntity.DeviceInfo mDeviceInfo;
    DialMarket.DialType.Dial mDial;

    private CommLoadingDialog mLoadingDialog;

    private CommBottomConfirmDialog mRestartDialog;
    private CommBottomConfirmDialog mResetDialog;
    private String dialName;
    private String oldDevieName;

    @Override
    protected void viewCreate() {
        super.viewCreate();
        // The header height follows the aspect ratio of the status bar artwork scaled to full
        // screen width, so the background image fills the header without stretching.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),com.vallelia.life.R.mipmap.home_status_bar);
        int swidth = bitmap.getWidth();
        int  sheight = bitmap.getHeight();
        ViewGroup.LayoutParams headerParmas = mLayHeader.getLayoutParams();


        int width  = getResources().getDisplayMetrics().widthPixels;
        int newHeight;// 按照图片的宽高比计算头部的高度

        // The multiply by 1.0f forces float division; with integers a bitmap wider than it is tall
        // would give a ratio of 0. For example, a 750x400 bitmap on a 1080 px wide screen gives a
        // ratio of about 0.533 and a height of 576.
        float ratio =sheight * 1.0f/ swidth;
        newHeight =  Math.round(width * ratio);

        // A view that has not yet been attached may return no layout params, so FrameLayout params
        // are created in that case; otherwise the existing params are changed in place so their
        // type and margins are kept.
        if (headerParmas==null){
            headerParmas = new FrameLayout.LayoutParams(width, newHeight);
        }else {
            headerParmas.width = width;
            headerParmas.height = newHeight;
        }
        mLayHeader.setLayoutParams(headerParmas);
        // The minimum height is set as well, so content-sized measuring cannot shrink the header
        // below the computed image height.
        mLayHeader.setMinimumHeight(newHeight);

        ImmersionBar.with(this).titleBarMarginTop(R.id.lay_all_view).navigationBarEnable(false).statusBarDarkFont(true).init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This flag gates the command failure toast, so no toast appears while the screen is
        // stopped.
        isVisible = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isVisible = false;
        // The periodic battery query is paused whenever the screen is not visible. It is restarted
        // only from initLabelLanguage, and only for the currently bound device.
        mPresenter.pauseGetBatteryTask();
    }

    @Override
    public void initViews() {
        super.initViews();
        StatusBarUtil.StatusBarLightMode(this);
        mTitleBar.setBarBackground(com.vallelia.life.R.color.translate);
        initFunctionItem();
        if (BaseHomeFragmentPresenter.mHasNewDeviceVersion) {
            mItemDeviceUpgrade.setPromptDotAndTip("");
        }

        BLEDevice bleDevice = LocalDataManager.getCurrentDeviceInfo();
        String address = null;
        if (bleDevice != null) {
            address = bleDevice.mDeviceAddress;
        }
        if (showBatteryLife(BLEManager.isConnected())) {
            mItemBatteryLife.setVisibility(View.VISIBLE);
            // The dot on the battery life entry appears until the user opens it once for this
            // address, since the click handler records that in SPHelper.
            if (!SPHelper.hasShowBatteryLife(address) && HomeHelperKt.needShowDeviceBatteryLife(address)) {
                mItemBatteryLife.getRightTitle().setVisibility(View.VISIBLE);
                mItemBatteryLife.getRightTitle().setCompoundDrawablesWithIntrinsicBounds(0, 0, com.vallelia.life.R.drawable.battery_life_dot, 0);
            } else {
                mItemBatteryLife.getRightTitle().setVisibility(View.GONE);
            }
        } else {
            mItemBatteryLife.setVisibility(View.GONE);
        }

        onDeviceBrandChanged();

    }



    @Override
    protected void onDeviceBrandChanged() {
        super.onDeviceBrandChanged();
        // Each brand lookup returns a pair: index 0 is the value type and index 1 is the value.
        // Any pair that is null, not exactly two long, of the wrong type or empty is ignored, so
        // the layout defaults stay in place.
        String[] bgInfo = NewBrandUtil.getDeviceManageStatusBg(DeviceManagerStyleKt.getCurrentConnectDeviceInfoBrand(true));
        if (bgInfo!=null){
            if (bgInfo.length==2){
                String bgType = bgInfo[0];
                String resouce = bgInfo[1];
                if (!TextUtils.isEmpty(resouce)){
                    if (BrandHelperKt.isIcon(bgType)){
                        ImageLoaderUtil.loadImg(mImgAbortBrand,resouce, com.vallelia.life.R.mipmap.ic_launcher);
                    }else if (BrandHelperKt.isColor(bgType)){
                        // Color.parseColor throws IllegalArgumentException for a string it cannot
                        // parse, so the brand value must be a color string in a form Android
                        // accepts.
                        mLayHeader.setBackgroundColor(Color.parseColor(resouce));
                    }
                }
            }

        }
        String[] abortBrandIssue =NewBrandUtil.getDeviceManageAbortBrandIcon(DeviceManagerStyleKt.getCurrentConnectDeviceInfoBrand(true));
        if (abortBrandIssue!=null && abortBrandIssue.length==2 && !TextUtils.isEmpty(abortBrandIssue[1]) && BrandHelperKt.isIcon(abortBrandIssue[0])){
            ImageLoaderUtil.loadImg(mImgAbortBrand, abortBrandIssue[1],  com.vallelia.life.R.mipmap.ic_launcher);
        }
        String[] abortBrandTitleColor =NewBrandUtil.getDeviceManageAbortBrandTitleColor(DeviceManagerStyleKt.getCurrentConnectDeviceInfoBrand(true));
        if (abortBrandTitleColor!=null && abortBrandTitleColor.length==2 && BrandHelperKt.isColor(abortBrandTitleColor[0]) && !TextUtils.isEmpty(abortBrandTitleColor[1])){
            mTvTitleAbortBrand.setTextColor(Color.parseColor(abortBrandTitleColor[1]));
        }
        // The brand link block is shown only when both a background color entry and a URL entry
        // are valid. The background color value itself is only checked here and is not applied.
        String[] bgColor =NewBrandUtil.getDeviceManageAbortBrandBgColor(DeviceManagerStyleKt.getCurrentConnectDeviceInfoBrand(true));
        String[] jumpUrlInfo =NewBrandUtil.getDeviceManageAbortBrandUrl(DeviceManagerStyleKt.getCurrentConnectDeviceInfoBrand(true));
        if (bgColor!=null && bgColor.length==2 && BrandHelperKt.isColor(bgColor[0]) && !TextUtils.isEmpty(bgColor[1])){
            if (jumpUrlInfo!=null && jumpUrlInfo.length==2 && BrandHelperKt.isString(jumpUrlInfo[0]) &&  !TextUtils.isEmpty(jumpUrlInfo[1])){
                mLayAbortBrand.setVisibility(View.VISIBLE);
                // The URL is kept in the view tag, and the click handler reads it back at click
                // time. Calling this method again replaces the URL without adding a second
                // listener.
                mLayAbortBrand.setTag(jumpUrlInfo[1]);
                mLayAbortBrand.setOnClickListener(v -> {
                    if (mLayAbortBrand.getTag() instanceof String) {
                        SingleTopIntent intent = new SingleTopIntent(this, CommWebViewActivity.class);
                        intent.putExtra("form_url", (String) mLayAbortBrand.getTag());
                        intent.putExtra("need_splicing_url", false);
                        intent.putExtra("title", getText(com.vallelia.life.R.string.key_4758));
                        startActivity(intent);
                    }
                });
            }
        }

    }

    /**
     * Battery life is offered only while the app is connected and the helper reports a support
     * state greater than zero for the current device address. A null address is passed through to
     * the helper unchanged.
     */
    private boolean showBatteryLife(boolean isAppConnectDevice) {
        if (!isAppConnectDevice){
            return false;
        }
        BLEDevice bleDevice = LocalDataManager.getCurrentDeviceInfo();
        String address = null;
        if (bleDevice != null) {
            address = bleDevice.mDeviceAddress;
        }
        int batteryLifeState = HomeHelperKt.deviceSupportBatteryLife(address);
        if (batteryLifeState > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 根据设备支持的功能显示设置项
     */
    private void initFunctionItem() {
        // Visibility is based on the device's reported feature flags. This is called again from
        // showDisplayByConnectStatus after a connection so it can override the hidden state set
        // while disconnected.
        SupportFunctionInfo supportFunctionInfo = mPresenter.getSupportFunctionInfo();
        //恢复出厂设置
        mItemFactoryReset.setVisibility(supportFunctionInfo.factory_reset ? View.VISIBLE : View.GONE);

        if (supportFunctionInfo.deviceUpdate) {
            mItemDeviceUpgrade.setVisibility(View.VISIBLE);
        } else {
            mItemDeviceUpgrade.setVisibility(View.GONE);
            // When the upgrade row is hidden, a rounded-corner background moves to whichever row
            // is now first, so the grouped list keeps rounded top corners.
            if (mItemBatteryLife.getVisibility() == View.VISIBLE) {
                mItemBatteryLife.setBackground(com.vallelia.life.R.drawable.selector_item_top_16_corner_bg);
            } else {
                mItemDeviceAbout.setBackground(com.vallelia.life.R.drawable.selector_function_item_corner_bg);
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        mDeviceInfo = (DeviceListEntity.DeviceInfo) getIntent().getSerializableExtra("device");
        mDial = (DialMarket.DialType.Dial) getIntent().getSerializableExtra("dial");
        if (mDeviceInfo == null) {
            finish();
            return;
        }
        oldDevieName = mDeviceInfo.getCustomName();

        //填充数据
        int battery = mPresenter.getDeviceBattery();
        mRtvBattery.setText(String.format(getString(com.vallelia.life.R.string.battery_percent), battery));
        // The drawable switches to the low battery style at 10% and below, so 11% is drawn as
        // normal and 10% as low.
        if (battery > 10) {
            mBatteryBar.setProgressDrawable(ContextCompat.getDrawable(this, com.vallelia.life.R.drawable.seek_bar_normal_battery_style));
        } else {
            mBatteryBar.setProgressDrawable(ContextCompat.getDrawable(this, com.vallelia.life.R.drawable.seek_bar_low_battery_style));
        }

        mPresenter.queryMallOpend(String.valueOf(mDeviceInfo.getDeviceId()));

        // The progress value is the raw percentage, so this assumes the bar's maximum is 100.
        mBatteryBar.setProgress(battery);
        mTvName.setText(mDeviceInfo.getCustomName());
        mHeadImg.setVisibility(View.GONE);

        mDeviceRl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on the first layout pass, so the device image is
                // loaded once, with the width the container has after layout rather than the zero
                // width it has before being measured.
                mDeviceRl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int rlWeight = mDeviceRl.getWidth();
                loadDeviceImage(rlWeight);
            }
        });


        showDisplayByConnectStatus();

    }

    private void loadDeviceImage(float rlWeight) {
        // Device type 3 is passed through to the image helpers as the isThreeType flag.
        boolean isThreeType = mDeviceInfo.type == 3;
        DevicePicUtils.saveLog("DeviceMangerActivity-------loadDeviceImage");
        String dialID = DevicePicUtils.spGetDial(mDeviceInfo.getMac());
        // A stored dial id of "wallpaper.z" means a custom wallpaper is shown, which is drawn from
        // a locally saved picture for this MAC address. Any other id uses the dial passed in with
        // the intent and falls back to the default dial when that is null.
        if ("wallpaper.z".equals(dialID)) {
            DevicePicUtils.saveLog("bizhi");
            if (!TextUtils.isEmpty(dialID) && DevicePicUtils.isExistDialPic(mDeviceInfo.getMac(), dialID)) {
                DevicePicUtils.saveLog("bizhi 找到了");
                DevicePicUtils.initDialPicWallPaper(false, mDeviceInfo, mDeviceRl, mIvDeviceImg,
                        rlWeight, mDeviceInfo.getMac(), dialID, isThreeType, this,1.0f);
            } else {
                //设置默认表盘
                DevicePicUtils.showDialDefault(false, mDeviceInfo, mDeviceRl, mIvDeviceImg);
            }
        } else {
            DevicePicUtils.saveLog("非 壁纸");
            dialName = dialID;
            DevicePicUtils.saveLog("请求表盘信息");
            if (mDial == null) {
                DevicePicUtils.saveLog("获取表盘信息成功 :null");
                DevicePicUtils.showDialDefault(false, mDeviceInfo, mDeviceRl, mIvDeviceImg);
            } else {
                DevicePicUtils.saveLog("获取表盘信息成功" + mDial.toString());
                DevicePicUtils.initDialPic(false, mDeviceInfo, mDeviceRl, mIvDeviceImg,
                        mDial, rlWeight, mDeviceInfo.getMac(), dialName, isThreeType,
                        this,1.0f);

            }
        }
    }

    @Override
    protected void initLabelLanguage() {
        super.initLabelLanguage();
        mTitleBar.setTitle(getString(com.vallelia.life.R.string.key_2480));
        mItemDeviceRestart.setTitle(getLanguageText(com.vallelia.life.R.string.key_923));
        mItemFactoryReset.setTitle(getLanguageText(com.vallelia.life.R.string.key_251));
        mItemUnbind.setTitle(getLanguageText(com.vallelia.life.R.string.key_546));
        // Firmware, flash and battery requests go only to the device currently bound, not to
        // another device opened from the list.
        if (mDeviceInfo != null && mPresenter.isCurrentBindDevice(mDeviceInfo.getMac())) {
            mPresenter.requestFirmwareInfo(mDeviceInfo);
            mPresenter.getFlashInfoFromDevice(mDeviceInfo);
            mPresenter.startGetBatteryTask();
        }
    }

    /**
     * This toggles between connected and disconnected layouts. Every row it hides in one branch
     * must be shown again in the other branch, or by initFunctionItem, or a reconnect will leave
     * it hidden.
     */
    private void showDisplayByConnectStatus() {
        boolean current = mPresenter.isCurrentConnectedDevice(mDeviceInfo.getMac());
        mBleLinkImg.setImageResource(current ? com.vallelia.life.R.mipmap.icon_bluetooth : com.vallelia.life.R.mipmap.icon_un_bluetooth);
        if (current) {
            mItemDeviceAbout.setVisibility(View.VISIBLE);
            boolean show = showBatteryLife(true);
            if (show) {
                mItemBatteryLife.setVisibility(View.VISIBLE);
                BLEDevice bleDevice = LocalDataManager.getCurrentDeviceInfo();
                String address = null;
                if (bleDevice != null) {
                    address = bleDevice.mDeviceAddress;
                }
                if (!SPHelper.hasShowBatteryLife(address) && HomeHelperKt.needShowDeviceBatteryLife(address)) {
                    mItemBatteryLife.getRightTitle().setVisibility(View.VISIBLE);
                    mItemBatteryLife.getRightTitle().setCompoundDrawablesWithIntrinsicBounds(0, 0, com.vallelia.life.R.drawable.battery_life_dot, 0);
                } else {
                    mItemBatteryLife.getRightTitle().setVisibility(View.GONE);
                }
            } else {
                mItemBatteryLife.setVisibility(View.GONE);
            }
            mItemDeviceRestart.setVisibility(View.VISIBLE);
            mTvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.vallelia.life.R.mipmap.icon_device_edit, 0);
            mEtNameValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.vallelia.life.R.mipmap.icon_device_edit, 0);
            mRtvBattery.setVisibility(View.VISIBLE);
            mBatteryLayout.setVisibility(View.VISIBLE);
            mItemReLink.setVisibility(View.GONE);
            mlinkDivider.setVisibility(View.GONE);
            initFunctionItem();

        } else {
            // While disconnected, every row that needs the device is hidden and only reconnect and
            // unbind stay, because device commands cannot be sent.
            mItemDeviceUpgrade.setVisibility(View.GONE);
            mItemBatteryLife.setVisibility(View.GONE);
            mItemDeviceAbout.setVisibility(View.GONE);
            mItemDeviceRestart.setVisibility(View.GONE);

            mTvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            mEtNameValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            mItemFactoryReset.setVisibility(View.GONE);

            mRtvBattery.setVisibility(View.GONE);
            mBatteryLayout.setVisibility(View.GONE);

            mItemReLink.setVisibility(View.VISIBLE);
            mlinkDivider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void handleMessage(BaseMessage msg) {
        super.handleMessage(msg);
        switch (msg.getType()) {
            case -100:
                showDisplayByConnectStatus();
                break;
            case 101:
                showDisplayByConnectStatus();
                if (mPresenter.isCurrentBindDevice(mDeviceInfo.getMac())) {
                    mPresenter.requestFirmwareInfo(mDeviceInfo);
                }
                break;
            case 102:
                showDisplayByConnectStatus();
                break;
            case 826:
                mItemDeviceUpgrade.cancelPromptDot();
                break;
            case 922:
                // The screen finishes before the reconnect is requested. The connect call relies
                // only on the presenter and the saved device info.
                finish();
                if (!BLEManager.isConnected()) {
                    mPresenter.connectDevice(mDeviceInfo);
                }
                break;
            case 100:
                if (!BLEManager.isConnected()) {
                    mPresenter.connectDevice(mDeviceInfo);
                }
                break;
        }
    }

    @OnClick({com.vallelia.life.R.id.item_about, com.vallelia.life.R.id.item_battery_life, com.vallelia.life.R.id.item_factory_reset, com.vallelia.life.R.id.item_device_restart, com.vallelia.life.R.id.mtv_name, com.vallelia.life.R.id.item_device_upgrade})
    public void onViewClicked(View view) {
        // All device actions in this group are ignored while not connected, including starting a
        // rename, so the name can only be edited while connected.
        if (!mPresenter.isConnectState()) {
            return;
        }

        switch (view.getId()) {
            case com.vallelia.life.R.id.item_about://设备详情
                SingleTopIntent intent = new SingleTopIntent(DeviceManagerActivity.this, DeviceAboutActivity.class);
                intent.putExtra("device", mDeviceInfo);
                intent.putExtra("dial", mDial);
                startActivity(intent);
                break;
            case com.vallelia.life.R.id.item_battery_life:
                BLEDevice bleDevice = LocalDataManager.getCurrentDeviceInfo();
                if (mItemBatteryLife.getRightTitle().getVisibility() == View.VISIBLE) {
                    // The "seen" flag is stored only if the dot was visible, so repeated taps do
                    // not write again.
                    SPHelper.updateBatteryLife(bleDevice.mDeviceAddress, true);
                }
                mItemBatteryLife.getRightTitle().setVisibility(View.GONE);
                Intent batteryLifeIntent = new Intent(this, BatteryLifeActivity.class);
                startActivity(batteryLifeIntent);
                break;
            case com.vallelia.life.R.id.item_factory_reset://恢复出厂设置
                // Reset, restart, upgrade and unbind are refused during a data sync. The toast
                // shows the current sync progress.
                if (BaseHomeFragmentPresenter.mIsSyncing) {
                    NormalToast.showToast(String.format(getLanguageText(com.vallelia.life.R.string.key_1364), BaseHomeFragmentPresenter.mProgress));
                    return;
                }
                showResetDialog();
                break;
            case com.vallelia.life.R.id.item_device_restart://重新启动
                if (BaseHomeFragmentPresenter.mIsSyncing) {
                    NormalToast.showToast(String.format(getLanguageText(com.vallelia.life.R.string.key_1364), BaseHomeFragmentPresenter.mProgress));
                    return;
                }
                showRestartDialog();
                break;
            case com.vallelia.life.R.id.mtv_name:
                mEtNameValue.setText(mTvName.getText());
                mTvName.setVisibility(View.GONE);
                mEtNameValue.setVisibility(View.VISIBLE);
                mEtNameValue.requestFocus();
                // Moving the cursor to the end of the copied name lets the user append or delete
                // from the end right away.
                Selection.setSelection(mEtNameValue.getText(), mEtNameValue.getText().toString().length());
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mEtNameValue, 1);
                break;
            case com.vallelia.life.R.id.item_device_upgrade:
                if (BaseHomeFragmentPresenter.mIsSyncing) {
                    NormalToast.showToast(String.format(getLanguageText(com.vallelia.life.R.string.key_1364), BaseHomeFragmentPresenter.mProgress));
                    return;
                }
                startActivity(new SingleTopIntent(DeviceManagerActivity.this, DeviceUpgradeNewActivity.class));
                break;
        }
    }

    /**
     * Reconnect and unbind are handled apart from onViewClicked because they must work while
     * disconnected, and that handler returns early when there is no connection.
     */
    @OnClick({com.vallelia.life.R.id.item_unbind, com.vallelia.life.R.id.item_reLink})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case com.vallelia.life.R.id.item_reLink://重新连接
                mPresenter.connectDevice(mDeviceInfo);
                break;
            case com.vallelia.life.R.id.item_unbind://解除绑定
                if (BaseHomeFragmentPresenter.mIsSyncing) {
                    NormalToast.showToast(String.format(getLanguageText(com.vallelia.life.R.string.key_1364), BaseHomeFragmentPresenter.mProgress));
                    return;
                }
                showDeleteDialog();
                break;
            default:
                break;
        }
    }


    /**
     * 支持全局事件处理
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so a touch outside the name field ends editing once per
        // gesture. The event is always passed on to super, so the tapped view still gets the
        // touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideKeyboard(view, ev)) {
                if (view != null) {
                    hideKeyboardAndSaveData(view.getWindowToken());
                } else {
                    resetEditMode();
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 点击位置在输入框之外时返回true
     */
    public boolean isShouldHideKeyboard(View v, MotionEvent ev) {
        // When nothing has focus but the name editor is showing, the editor is still treated as
        // the target, so a tap outside it still ends editing.
        if (v == null) {
            if (mEtNameValue.isShown()) {
                v = mEtNameValue;
            }
        }
        if (v instanceof EditText) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Bounds are exclusive, so a tap exactly on the field's edge counts as outside. The
            // event's x/y are window-relative here only because an activity receives them in
            // window coordinates, which matches getLocationInWindow.
            return !(ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom);
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboardAndSaveData(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (im != null) {
                im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
                resetEditMode();
            }
        }
    }

    /**
     * 重置编辑模式
     */
    private void resetEditMode() {
        String deviceName = mEtNameValue.getText().toString();
        // An empty name is never saved; the field is closed and the previous name stays shown.
        if (!TextUtils.isEmpty(deviceName)) {
            mDeviceInfo.setCustomName(deviceName);
            mTvName.setText(deviceName);
            mPresenter.saveDeviceInfo(mDeviceInfo);
        }

        mEtNameValue.setVisibility(View.GONE);
        mTvName.setVisibility(View.VISIBLE);
    }


    /**
     * 显示重新启动对话框
     */
    private void showRestartDialog() {
        // The restart dialog and its listener are built once and reused, so the listener reads the
        // connection state at confirm time rather than when the dialog was built.
        if (null == mRestartDialog) {
            mRestartDialog = CommBottomConfirmDialog.newInstance(getLanguageText(com.vallelia.life.R.string.key_923),
                    getLanguageText(com.vallelia.life.R.string.key_520), getLanguageText(com.vallelia.life.R.string.public_tip_confirm),
                    getLanguageText(com.vallelia.life.R.string.key_507), true).setOnConfirmListener(v -> {
                if (mPresenter.isConnected()) {
                    BasicInfo info = LocalDataManager.getBasicInfo();
                    // For device id 391 with firmware version 15 or lower, motion mode data is
                    // read before the restart. The restart goes ahead whether that read succeeds
                    // or fails.
                    if (info != null && 391 == info.deivceId && info.firmwareVersion <= 15) {
                         MultiMotionBean mManager = MultiMotionBean.getNewIntance();
                        mManager.getMultiMotionModeData(new MultiMotionBean.MotionTypeCallBack() {
                            @Override
                            public void onSuccess() {
                                mManager.setDeviceId(info.deivceId);
                                mManager.setSynSportdevice(true);
                                mManager.setDeviceVersion(info.firmwareVersion);
                                     mPresenter.preRestartDevice();
                            }

                            @Override
                            public void onFailed(String message) {
                                mPresenter.preRestartDevice();
                            }
                        });
                    } else {
                        mPresenter.preRestartDevice();
                    }
                } else {
                    showToast(getLanguageText(com.vallelia.life.R.string.key_476));
                }
            });
        }
        mRestartDialog.show(getSupportFragmentManager());
    }

    /**
     * 显示恢复出厂设置对话框
     */
    private void showResetDialog() {
        if (null == mResetDialog) {
            mResetDialog = CommBottomConfirmDialog.newInstance(getLanguageText(com.vallelia.life.R.string.key_251),
                    getLanguageText(com.vallelia.life.R.string.key_578), getLanguageText(com.vallelia.life.R.string.public_tip_confirm),
                    getLanguageText(com.vallelia.life.R.string.key_507), true).setOnConfirmListener(v -> {
                showLoadingDialog(getLanguageText(com.vallelia.life.R.string.key_253), getLanguageText(com.vallelia.life.R.string.key_582), getLanguageText(com.vallelia.life.R.string.key_584));
                mPresenter.deviceFactoryReset();
            });
        }
        mResetDialog.show(getSupportFragmentManager());
    }

    /**
     * 显示解除绑定对话框
     */
    private void showDeleteDialog() {
        // The warning text depends on whether unbinding will also delete device data.
        String tipStr = mPresenter.needDeleteDeviceData() ? getLanguageText(com.vallelia.life.R.string.key_578) : getLanguageText(com.vallelia.life.R.string.key_4155);
        CommBottomConfirmDialog.newInstance(getLanguageText(com.vallelia.life.R.string.key_546),
                tipStr, getLanguageText(com.vallelia.life.R.string.public_tip_confirm), getLanguageText(com.vallelia.life.R.string.key_507), true)
                .setOnConfirmListener(v -> {
                    showLoadingDialog(getLanguageText(com.vallelia.life.R.string.key_549), getLanguageText(com.vallelia.life.R.string.key_544), getLanguageText(com.vallelia.life.R.string.key_547));
                    mPresenter.deleteDevice(mDeviceInfo);
                }).show(getSupportFragmentManager());
    }


    @Override
    public void onRequestedNewOtaInfo(String version) {
        mItemDeviceUpgrade.setPromptDotAndTip(HomeHelperKt.getDeviceVersionShow(version, "V"));
    }

    @Override
    public void onSetCmdFailed() {
        if (isVisible) {
            showCmdResultToast(false);
        }
    }

    @Override
    public void onSyncing() {
        showToast(getLanguageText(com.vallelia.life.R.string.key_907));
    }

    @Override
    public void onRestartStart() {
        showLoadingDialog(getLanguageText(com.vallelia.life.R.string.key_925), getLanguageText(com.vallelia.life.R.string.key_921), getLanguageText(com.vallelia.life.R.string.key_924));
    }

    /**
     * Each call replaces the saved reference. Success and failure callbacks update only the most
     * recent loading dialog.
     */
    private void showLoadingDialog(String title, String content, String confirm) {
        mLoadingDialog = CommLoadingDialog.getInstance(title, content, confirm);
        mLoadingDialog.show(getSupportFragmentManager());
    }

    @Override
    public void onRestartSuccess() {
        if (mLoadingDialog != null) {
            mLoadingDialog.setComplete(true);
            // The screen closes after a restart only if a loading dialog was shown, unlike delete
            // and reset, which always finish.
            finish();
        }
    }

    @Override
    public void onRestartFailed() {
        if (mLoadingDialog != null) {
            mLoadingDialog.setComplete(false);
        }
    }

    @Override
    public void onDeleteSuccess() {
        if (mLoadingDialog != null) {
            mLoadingDialog.setComplete(true);
        }
        // Other screens are told that the device was removed before this one closes.
        EventBusHelper.post(110);
        finish();
    }

    @Override
    public void onDeleteFailed() {
        if (mLoadingDialog != null) {
            mLoadingDialog.setComplete(false);
        }
    }

    @Override
    public void onResetSuccess() {
        if (mLoadingDialog != null) {
            mLoadingDialog.setComplete(true);
        }
        finish();
    }

    @Override
    public void onResetFailed() {
        if (mLoadingDialog != null) {
            mLoadingDialog.setComplete(false);
        }
    }

    @Override
    public void isShowBanner(boolean isShow, String picurl, String url) {
        if (isShow) {
            if (!TextUtils.isEmpty(picurl)) {
                ImageLoaderUtil.loadImg(mImgDevideBannal, picurl, com.vallelia.life.R.mipmap.mall_banner_new);
            }
            mImgDevideBannal.setVisibility(View.VISIBLE);
        } else {
            mImgDevideBannal.setVisibility(View.GONE);
        }

        // The click listener is set even when the banner is hidden. It does nothing when the URL
        // is empty.
        mImgDevideBannal.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(url)) {
                SingleTopIntent intent = new SingleTopIntent(this, CommWebViewActivity.class);
                intent.putExtra("form_url", url);
                intent.putExtra("need_splicing_url", false);
                intent.putExtra("title", getText(com.vallelia.life.R.string.key_4758));
                startActivity(intent);
            }

        });
    }

    @Override
    public void onNeedOpenBle() {
        BleHelper.openBLE(DeviceManagerActivity.this);
    }

    @Override
    public void onBindOrifitDevice() {

    }

    @Override
    public void onConnectStart(BLEDevice bleDevice) {
        mItemReLink.setDrawableLeftVisibility(View.VISIBLE);
        mItemReLink.setDrawableLeft(ResourceUtil.getDrawable(com.vallelia.life.R.drawable.progress_loading));
        startAnimation(mItemReLink.getmIvLeft());
        mItemReLink.setTitle(getLanguageText(com.vallelia.life.R.string.key_341));
        mItemReLink.setTitleColor(ResourceUtil.getColor(com.vallelia.life.R.color.color_171A20));
    }

    private void stopAnimation(View view) {
        view.clearAnimation();
        view.setVisibility(View.GONE);
    }

    private void startAnimation(View v) {
        v.setVisibility(View.VISIBLE);
        // Rotating 1800 degrees, which is five turns, over 4000 ms and repeating forever gives a
        // steady spinner. It runs until stopAnimation clears it.
        RotateAnimation rotateAnimation = new RotateAnimation(
                0f, 1080 + 720f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);//以自己中心作为旋转中心
        rotateAnimation.setDuration(4000);
        rotateAnimation.setRepeatCount(-1);
        v.startAnimation(rotateAnimation);
    }

    private void finishReConnectView() {
        mItemReLink.setDrawableLeftVisibility(View.GONE);
        stopAnimation(mItemReLink.getmIvLeft());
        mItemReLink.setTitle(getLanguageText(com.vallelia.life.R.string.key_928));
        mItemReLink.setTitleColor(ResourceUtil.getColor(com.vallelia.life.R.color.color_FF4A00));
    }

    @Override
    public void onConnectSuccess(boolean showVersionToast) {
        // When a version toast is needed, basic device info is fetched first, and the view is
        // reset later in onBindSuccess after onGetDeviceInfoSuccess triggers the bind.
        if (showVersionToast) {
            mPresenter.getBasicInfoFromDevice();
        } else {
            finishReConnectView();
            showDisplayByConnectStatus();
        }
    }

    @Override
    public void onConnectFailed(int type) {
        CommonLogUtil.d("DeviceManagerActivity------onConnectFailed");
        showToast(getLanguageText(com.vallelia.life.R.string.key_339));
        finishReConnectView();
    }

    @Override
    public void onInDfuMode(BLEDevice bleDevice) {
        // A device in DFU mode can only be upgraded, so the loading dialog is closed and the
        // connection dropped before the user is offered the upgrade screen.
        dismissLoadingDialog();
        mPresenter.disconnect();
        CommBottomConfirmDialog.newInstance(getString(com.vallelia.life.R.string.key_186), getLanguageText(com.vallelia.life.R.string.public_tip_confirm),
                getLanguageText(com.vallelia.life.R.string.key_507), true).setOnConfirmListener(v -> {
            Intent intent = new SingleTopIntent(DeviceManagerActivity.this, DeviceUpgradeNewActivity.class);
            intent.putExtra("device_info", bleDevice);
            startActivity(intent);
        }).show(getSupportFragmentManager());
    }

    @Override
    public void onBindWrongDevice(BLEDevice bleDevice) {
        CommonLogUtil.d("onBindWrongDevice " + bleDevice);
    }

    @Override
    public void onGetDeviceInfoSuccess() {
        CommonLogUtil.d("DeviceManagerActivity------onGetDeviceInfoSuccess");
        mPresenter.bindDevice();
    }

    @Override
    public void onNeedAuthCode(int type) {
        CommonLogUtil.d("onNeedAuthCode len = " + type);
    }

    @Override
    public void onNeedConfirm(int random, String authCode) {
        CommonLogUtil.d("onNeedConfirm mac = " + authCode + ";    shape = " + random);
    }

    @Override
    public void onBindSuccess() {
        CommonLogUtil.d("DeviceManagerActivity------onBindSuccess");
        finishReConnectView();
        showDisplayByConnectStatus();
    }

    @Override
    public void onBindTimeOut(int bindTime) {
        CommonLogUtil.d("DeviceManagerActivity------onBindTimeOut");
        finishReConnectView();
    }

    @Override
    public void onBindFailed(int errorCode, boolean invalidDevice) {
        CommonLogUtil.d("DeviceManagerActivity------onBindFailed");
        finishReConnectView();
        if (invalidDevice) {
            showToast(getLanguageText(com.vallelia.life.R.string.key_88));
        } else {
            showToast(getLanguageText(com.vallelia.life.R.string.key_339));
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A rename is broadcast once, when the screen is destroyed, and only if the name differs
        // from the one it had on entry.
        if (mDeviceInfo != null && !TextUtils.equals(oldDevieName, mDeviceInfo.getCustomName())) {
            EventBusHelper.post(new BaseMessage(878, mDeviceInfo.getCustomName()));
        }
    }

    @Override
    protected int getLayoutResId() {
        return com.vallelia.life.R.layout.activity_device_manager;
    }
}
