package com.vallelia.life.module.device.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.vallelia.alexa.callbacks.TokenCallback;
import com.vallelia.alexa.manager.TokenManager;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.common.dialog.CommBottomConfirmDialog;
import com.vallelia.common.dialog.CommCenterConfirmDialog;
import com.vallelia.common.log.CommonLogUtil;
import com.vallelia.common.log.LogPathImpl;
import com.vallelia.common.utils.AppUtil;
import com.vallelia.common.utils.ImageLoaderUtil;
import com.vallelia.common.utils.LanguageUtil;
import com.vallelia.common.utils.PermissionUtil;
import com.vallelia.common.utils.ResourceUtil;
import com.vallelia.common.widget.textview.MediumTextView;
import com.vallelia.common.widget.textview.RegularTextView;
import com.vallelia.life.R;
import com.vallelia.life.base.BaseFragment;
import com.vallelia.life.base.BaseMessage;
import com.vallelia.life.base.SingleTopIntent;
import com.vallelia.life.bean.DialPlateProxy;
import com.vallelia.life.bean.SwitchStatus;
import com.vallelia.life.ble.BleHelper;
import com.vallelia.life.customview.recyclerview.BaseGridLayoutManager;
import com.vallelia.life.customview.recyclerview.CommonRecyclerViewAdapter;
import com.vallelia.life.customview.recyclerview.CommonRecyclerViewHolder;
import com.vallelia.life.customview.recyclerview.GridSpacingItemDecoration;
import com.vallelia.life.customview.recyclerview.MultiItemTypeAdapterForRV;
import com.vallelia.life.customview.viewgroup.CustomItemLabelView;
import com.vallelia.life.data.api.entity.DeviceListEntity;
import com.vallelia.life.data.api.entity.DialMarket;
import com.vallelia.life.data.api.entity.MyDialListEntity;
import com.vallelia.life.data.api.entity.TopDialPlateEntity;
import com.vallelia.life.data.cache.MusicDataManager;
import com.vallelia.life.dialog.SelectMallDialog;
import com.vallelia.life.module.alexa.AlexaLoginActivity;
import com.vallelia.life.module.device.activity.AlarmClockActivity;
import com.vallelia.life.module.device.activity.AlarmClockV3Activity;
import com.vallelia.life.module.device.activity.CallReminderActivity;
import com.vallelia.life.module.device.activity.DeviceHelpActivity;
import com.vallelia.life.module.device.activity.DeviceManagerActivity;
import com.vallelia.life.module.device.activity.DeviceSettingActivity;
import com.vallelia.life.module.device.activity.DeviceUpgradeNewActivity;
import com.vallelia.life.module.device.activity.DialDefinedActivity;
import com.vallelia.life.module.device.activity.DialDefinedFunctionActivity;
import com.vallelia.life.module.device.activity.DialDetailActivity;
import com.vallelia.life.module.device.activity.DialMarketActivity;
import com.vallelia.life.module.device.activity.HealthMonitoringListActivity;
import com.vallelia.life.module.device.activity.MyDialActivity;
import com.vallelia.life.module.device.activity.NotificationActivity;
import com.vallelia.life.module.device.activity.NotificationSettingActivity;
import com.vallelia.life.module.device.activity.WallpaperDialActivity;
import com.vallelia.life.module.device.music.MusicActivity;
import com.vallelia.life.module.device.presenter.DeviceInfoPresenter;
import com.vallelia.life.module.device.reminders.RemindersActivity;
import com.vallelia.life.module.device.view.IDeviceInfoView;
import com.vallelia.life.module.home.BaseHomeFragmentPresenter;
import com.vallelia.life.module.home.HomeHelperKt;
import com.vallelia.life.module.wap.BrandMallActivity;
import com.vallelia.life.util.DevicePicUtils;
import com.vallelia.life.util.LocalDialUtils;
import com.vallelia.life.util.NoticeAppUtil;
import com.vallelia.life.util.RunTimeUtil;
import com.vallelia.life.util.SPHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DeviceInfoFragment extends BaseFragment<DeviceInfoPresenter> implements IDeviceInfoView, MultiItemTypeAdapterForRV.OnItemClickListener {

    private static final String TAG = "DeviceFragment-INFO";

    @BindView(R.id.iv_device_img)
    ImageView mIvDeviceImg;
    @BindView(R.id.mtv_device_custom_name)
    MediumTextView mMtvDeviceName;
    @BindView(R.id.rtv_battery)
    RegularTextView mRtvBattery;
    @BindView(com.watch.life.R.id.scroll_view)
    NestedScrollView mScrollView;
    @BindView(com.watch.life.R.id.progress_bar_battery_number)
    ProgressBar mBatteryBar;
    @BindView(R.id.item_more)
    CustomItemLabelView mMoreSetting;
    @BindView(R.id.item_remind)
    CustomItemLabelView mItemRemind;
    @BindView(R.id.mtv_version)
    RegularTextView mTvVersion;
    @BindView(R.id.iv_dot)
    ImageView mUpgradeDot;
    @BindView(com.watch.life.R.id.progress_bar_battery_layout)
    RelativeLayout mBatteryLayout;
    @BindView(com.watch.life.R.id.device_rl)
    RelativeLayout mDeviceRl;
    @BindView(R.id.layout_dial)
    LinearLayout mLayoutDial;
    @BindView(R.id.iv_dial_1)
    AppCompatImageView mIvDial1;
    @BindView(R.id.iv_dial_2)
    AppCompatImageView mIvDial2;
    @BindView(R.id.iv_dial_3)
    AppCompatImageView mIvDial3;
    @BindView(R.id.iv_dial_4)
    AppCompatImageView mIvDial4;
    @BindView(R.id.lay_dial_1)
    FrameLayout mLayDial1;
    @BindView(R.id.lay_dial_2)
    FrameLayout mLayDial2;
    @BindView(R.id.lay_dial_3)
    FrameLayout mLayDial3;
    @BindView(R.id.lay_dial_4)
    FrameLayout mLayDial4;
    @BindView(R.id.item_dial_market)
    CustomItemLabelView mDialMarket;
    @BindView(R.id.layout_dial_market)
    LinearLayout mLayoutDialMarket;
    @BindView(R.id.dial_1_progress_bar)
    ProgressBar mIvDialProgress1;
    @BindView(R.id.dial_2_progress_bar)
    ProgressBar mIvDialProgress2;
    @BindView(R.id.dial_3_progress_bar)
    ProgressBar mIvDialProgress3;
    @BindView(R.id.dial_4_progress_bar)
    ProgressBar mIvDialProgress4;
    @BindView(com.watch.life.R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_family_member)
    ImageView mIvFamilyMember;
    @BindView(R.id.item_brand_mall)
    ConstraintLayout mItemBrandMall;
    @BindView(R.id.item_brand_mall_url)
    ImageView mItemBrandMallUrl;
    @BindView(R.id.item_amazon_alexa)
    View mItemAlexa;
    @BindView(R.id.tvAlexaLoginStatus)
    TextView mTvAlexaLoginStatus;
    @BindView(R.id.img_battery_life)
    ImageView mImgBatteryLife;

    @BindView(R.id.item_music)
    CustomItemLabelView mItemMusic;

    private CommonRecyclerViewAdapter<Integer> mAdapter;
    private ArrayList<Integer> mFunctionList;

    @BindView(R.id.test_select_mall_ll)
    ConstraintLayout mItemTestSelectMall;
    @BindView(R.id.tv_select_mall)
    TextView mTvSelectMall;

    /**
     * This flag gates the one-time image refresh in the 858 handler. It starts true and is set
     * true again on each device switch.
     */
    boolean isRefreshDeviceInfo = true;

    private Activity mActivity;
    private boolean mIsBracelet;
    private boolean mIsCircle;
    public static final String DEVICE = "device";
    public static final String DIAL = "dial";
    private DeviceListEntity.DeviceInfo mDeviceInfo;
    public static final int CODE_DEVICE_SETTING_REQUEST = 10;

    private static final int FUNCTION_HEALTH_MONITORING = 1;
    private static final int FUNCTION_NOTICE = 2;
    private static final int FUNCTION_ALARM_CLOCK = 3;
    private static final int FUNCTION_CALL_REMINDER = 4;
    private int alarmCount;

    long mUserId;

    /**
     * The device info is passed as a Serializable argument so it survives fragment recreation,
     * together with the user id under "intent_userId".
     */
    public static DeviceInfoFragment newInstance(DeviceListEntity.DeviceInfo deviceInfo, long userId) {
        Bundle args = new Bundle();
        args.putSerializable(DEVICE, deviceInfo);
        args.putLong("intent_userId", userId);
        DeviceInfoFragment fragment = new DeviceInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_device_info;
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Override
    protected void initData() {
        super.initData();
        saveLog(" initData");
        mActivity = getActivity();
        // The serialized argument wins. The presenter's current device info is only used when the
        // fragment was created without one.
        mDeviceInfo = (DeviceListEntity.DeviceInfo) getArguments().getSerializable(DEVICE);
        // If no user id was passed, the runtime's current user id is the default.
        mUserId = getArguments().getLong("intent_userId", RunTimeUtil.getInstance().getUserId());
        if (mDeviceInfo == null)
            mDeviceInfo = new DeviceListEntity.DeviceInfo(mPresenter.getDeviceInfo());
        saveLog("mDeviceInfo = " + mDeviceInfo.toString());
        // Device type 3 selects bracelet handling. Bracelets get a fourth dial slot, bracelet
        // frames and a 16dp corner radius instead of 18dp.
        mIsBracelet = mDeviceInfo.type == 3;
        mRadius = (int) getResources().getDimension(mIsBracelet ? R.dimen.sw_dp_16 : R.dimen.sw_dp_18);
    }

    @Override
    public void onStart() {
        super.onStart();
        final BLEDevice currentDeviceInfo = LocalDataManager.getCurrentDeviceInfo();
        if (currentDeviceInfo != null) {
            // The mall visibility query is keyed by the connected device's id, not by the info
            // held by this page.
            mPresenter.queryMallOpend(String.valueOf(currentDeviceInfo.mDeviceId));
        }

        if (currentDeviceInfo != null) {
            // The battery-life badge shows only when the device supports it, the badge has not
            // been shown before for this address and the helper says it is needed. With no current
            // device the badge keeps its previous state.
            if (HomeHelperKt.deviceSupportBatteryLife(currentDeviceInfo.mDeviceAddress) > 0 && !SPHelper.hasShowBatteryLife(currentDeviceInfo.mDeviceAddress)
                    && HomeHelperKt.needShowDeviceBatteryLife(currentDeviceInfo.mDeviceAddress)) {
                mImgBatteryLife.setVisibility(View.VISIBLE);
            } else {
                mImgBatteryLife.setVisibility(View.GONE);
            }
        }
    }


    public void refreshDataByDevice(DeviceListEntity.DeviceInfo deviceInfo) {
        if (null == deviceInfo && null == mDeviceInfo) {
            return;
        }
        // Two infos are treated as the same device when their toString() texts match. In that case
        // nothing is reset, so repeated calls with an equal device do no work.
        if (null != deviceInfo && null != mDeviceInfo && TextUtils.equals(deviceInfo.toString(), mDeviceInfo.toString())) {
            return;
        }

        // A null argument with a non-null current info falls back to the presenter's device info
        // rather than keeping the old one.
        mDeviceInfo = deviceInfo;
        if (mDeviceInfo == null) {
            mDeviceInfo = new DeviceListEntity.DeviceInfo(mPresenter.getDeviceInfo());
        }
        // This re-arms the one-shot refresh in the 858 message handler, so the device image is
        // reloaded once for the newly selected device.
        isRefreshDeviceInfo = true;
        // Dropping the cached plate list forces the next visible or connect event to request the
        // top dials for the new device, instead of redrawing the old device's dials.
        mDialPlateList = null;

        mIsBracelet = mDeviceInfo.type == 3;
        saveLog("切换设备更新数据,mIsBracelet=" + mIsBracelet + "---mDeviceInfo = " + mDeviceInfo.toString());
        mRadius = (int) getResources().getDimension(mIsBracelet ? R.dimen.sw_dp_16 : R.dimen.sw_dp_18);
        mPresenter.registerWatchOperateCallBack();
        initEvent();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mUpgradeDot.setVisibility(View.GONE);
        mPresenter.refreshDeviceImg(mDeviceInfo);

        // Shape value 1 means a round device. Round takes precedence over bracelet when default
        // icons and dial frames are chosen.
        mIsCircle = 1 == mPresenter.getDeviceShape();
        saveLog("initEvent,mIsCircle=" + mIsCircle + "---mDeviceInfo = " + mDeviceInfo.toString());
        initDeviceInfo();
        initFunctionRecycleView();

        initFunctionItem();
        initDialDefaultShape();

        // This asks the device for its current dial. The result arrives through onGetCurrentDial.
        BLEManager.getCurrentWatchPlate();

        mPresenter.requestDialState();


        // mDeviceRlwidth stays 0 until this first layout completes. loadDeviceImage and the
        // dial-picture calls receive that width, so anything that runs earlier gets 0.
        mDeviceRl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 移除监听器，避免重复调用
                mDeviceRl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // 获取布局完成后的宽度
                mDeviceRlwidth = mDeviceRl.getWidth();
                saveLog("mDeviceRlwidth:" + mDeviceRlwidth);
            }
        });
        // Devices limited to local dials show the local-dial title here, and clicking opens
        // MyDialActivity instead of the market.
        mDialMarket.setTitle(getLanguageText(LocalDialUtils.isJustSupportLocalDial() ? R.string.key_3358 : R.string.key_120));
    }

    /**
     * Round devices always take the circle icon, even when they are bracelets.
     */
    private int getDefalutDeviceIcon() {
        if (mIsCircle) {
            return R.mipmap.icon_type_watch_circle;
        }
        return mIsBracelet ? R.mipmap.icon_type_bracelet : R.mipmap.icon_type_watch;
    }

    /**
     * 常用功能
     */
    private void initFunctionRecycleView() {
        if (mAdapter == null) {
            mRecyclerView.setLayoutManager(new BaseGridLayoutManager(mActivity, 2));
            if (mFunctionList == null) {
                mFunctionList = new ArrayList<>();
            }
            // The grid items keep their own click handling through the adapter listener set below.
            mRecyclerView.setEnabled(false);
            mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, (int) mActivity.getResources().getDimension(R.dimen.sw_dp_12), false));
            mAdapter = new CommonRecyclerViewAdapter<Integer>(mActivity, R.layout.item_function_grid, mFunctionList) {
                @Override
                protected void convert(CommonRecyclerViewHolder holder, Integer integer, int position) {
                    TextView tvTitle = holder.getView(R.id.tv_item_function);
                    TextView tvDes = holder.getView(R.id.tv_item_function_des);
                    ImageView ivIcon = holder.getView(R.id.image_icon);
                    switch (integer) {
                        case FUNCTION_HEALTH_MONITORING:
                            tvDes.setText(getLanguageText(R.string.key_581));
                            tvTitle.setText(getLanguageText(R.string.key_2619));
                            ivIcon.setImageResource(R.mipmap.icon_health_monitoring);
                            break;
                        case FUNCTION_NOTICE:
                            SwitchStatus.NotificationSwitch switchBean = mPresenter.getNotificationStatus();
                            boolean enable = AppUtil.notificationEnabled(getContext());
                            // The notice row reads "on" only when the device master switch and app
                            // notifications are both enabled.
                            tvDes.setText(getLanguageText(switchBean.masterSwitched && enable ? R.string.key_828 : R.string.key_826));
                            tvTitle.setText(getLanguageText(R.string.key_3408));
                            ivIcon.setImageResource(R.mipmap.icon_notification_master);
                            break;
                        case FUNCTION_ALARM_CLOCK:
                            tvDes.setText(alarmCount > 0 ? String.format(LanguageUtil.getLanguageText(R.string.key_5171), alarmCount) : LanguageUtil.getLanguageText(R.string.key_2913));
                            tvTitle.setText(getLanguageText(R.string.key_386));
                            ivIcon.setImageResource(R.mipmap.icon_alarm_clock);
                            break;
                        case FUNCTION_CALL_REMINDER:
                            // The row reads "on" only when the phone permission is granted and the
                            // device switch is enabled together.
                            if (PermissionUtil.checkSelfPermission(getContext(), PermissionUtil.getPhonePermission()) && mPresenter.getCallReminderSwitch()) {
                                tvDes.setText(getLanguageText(R.string.key_828));
                            } else {
                                tvDes.setText(getLanguageText(R.string.key_826));
                            }
                            tvTitle.setText(getLanguageText(mPresenter.isSupportCallAndRemind() ? R.string.key_2639 : R.string.key_318));
                            ivIcon.setImageResource(R.mipmap.icon_call_reminder);
                            break;
                        default:
                            break;
                    }
                }
            };
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(this);
        }
    }

    private void initFunctionItem() {
        SupportFunctionInfo functionInfo = mPresenter.getSupportFunctionInfo();
        mLayoutDialMarket.setVisibility(functionInfo.multiDial || functionInfo.V3_get_watch_list_new ? View.VISIBLE : View.GONE);
        if (functionInfo.multiDial || functionInfo.V3_get_watch_list_new) {
            saveLog("initDialImageSize=" + mIsBracelet);
        }
        initDialImageSize();

        // The list is rebuilt in place because the adapter holds this same list instance.
        // Replacing the list object would leave the adapter showing stale items.
        mFunctionList.clear();
        // The notification entry is always present, so the list is never empty here and the GONE
        // branch below cannot trigger.
        mFunctionList.add(FUNCTION_NOTICE);
        if (mPresenter.isSupportAlarm()) {
            mFunctionList.add(FUNCTION_ALARM_CLOCK);
        }
        if (mPresenter.getSupportFunctionInfo().calling) {
            mFunctionList.add(FUNCTION_CALL_REMINDER);
        }
        if (mPresenter.isSupportHealthMonitoring()) {
            mFunctionList.add(FUNCTION_HEALTH_MONITORING);
        }
        if (mFunctionList.isEmpty()) {
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
        }

        saveLog("initFunctionItem：" + mFunctionList.size());
        mAdapter.notifyDataSetChanged();

        mItemAlexa.setVisibility(functionInfo.ex_table_main7_voice_transmission ? View.VISIBLE : View.GONE);
        mItemRemind.setVisibility(functionInfo.V3_schedule_reminder ? View.VISIBLE : View.GONE);
        mItemMusic.setVisibility(!MusicDataManager.isSupportMusicListManager() ? View.GONE : View.VISIBLE);
        // Background corners depend on which rows stay visible. Whichever of music or Alexa
        // becomes the first visible row gets the top-rounded background.
        if (mItemRemind.getVisibility() == View.GONE && mItemMusic.getVisibility() == View.VISIBLE) {
            mItemMusic.setBackgroundResource(R.drawable.selector_item_top_corner_bg);
            mItemAlexa.setBackgroundResource(R.drawable.user_item_selector);
        } else if (mItemRemind.getVisibility() == View.GONE && mItemMusic.getVisibility() == View.GONE) {
            mItemAlexa.setBackgroundResource(R.drawable.selector_item_top_corner_bg);
        } else {
            mItemAlexa.setBackgroundResource(R.drawable.user_item_selector);
        }
    }

    private void initDialDefaultShape() {
        mIsCircle = 1 == mPresenter.getDeviceShape();
        // Each child of mLayoutDial is cast to FrameLayout whose first child is an ImageView.
        // Changing the dial layout structure breaks these casts.
        for (int i = 0; i < mLayoutDial.getChildCount(); i++) {
            FrameLayout frameLayout = (FrameLayout) mLayoutDial.getChildAt(i);

            if (mIsCircle) {
                frameLayout.setBackground(ResourceUtil.getDrawable(R.drawable.dial_frame_circle_bg));
                ((ImageView) frameLayout.getChildAt(0)).setImageResource(R.mipmap.ic_default_dial_oval);
            } else if (mIsBracelet) {
                frameLayout.setBackground(ResourceUtil.getDrawable(R.drawable.dial_frame_bracelet_bg));
                ((ImageView) frameLayout.getChildAt(0)).setImageResource(R.mipmap.ic_default_dial_bracelet);
            } else {
                frameLayout.setBackground(ResourceUtil.getDrawable(R.drawable.dial_frame_watch_bg));
                float imageAspectRatio = mPresenter.getDialImageAspectRatio();
                // An aspect ratio above 1 picks the rectangle placeholder, otherwise the square
                // one. The same test is repeated in onRequestDialSuccess so that placeholders
                // match.
                boolean isLandscape = imageAspectRatio > 1;
                ((ImageView) frameLayout.getChildAt(0)).setImageResource(isLandscape ? R.mipmap.ic_default_dial_rectangle : R.mipmap.ic_default_dial_square);
            }
        }
    }

    int width;
    int height;

    /**
     * 设置表盘图片大小
     */
    private void initDialImageSize() {
        // The fourth dial slot is used only by bracelets and is hidden for other devices.
        mLayDial4.setVisibility(mIsBracelet ? View.VISIBLE : View.GONE);
        // This logs the width before layout, which may still be 0. The real sizing happens in the
        // listener.
        saveLog("mIvDial1:" + mLayDial1.getWidth());

        // The listener removes itself on the first layout pass, so each call to initDialImageSize
        // applies the sizes exactly once. Calling it again registers a fresh one-shot listener.
        mLayoutDial.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Remove the listener to prevent it from being called multiple times
                mLayoutDial.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Now that the layout has been completed, you can set dial layout parameters.
                setDialLayoutParams();
            }
        });

    }

    private void setDialLayoutParams() {
        float imageAspectRatio = mPresenter.getDialImageAspectRatio();

        for (int i = 0; i < mLayoutDial.getChildCount(); i++) {
            View view = mLayoutDial.getChildAt(i);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (i == 0) {
                width = view.getWidth();
                // Height follows the measured width times the aspect ratio. For example, a width
                // of 200 px and a ratio of 1.2 give a height of 240 px. Only the first child's
                // size is kept in width/height, which the 924 message later checks for zero.
                height = (int) (view.getWidth() * imageAspectRatio);
            }
            // This reads getWidth(), so it only yields a real size after layout. Before layout the
            // width is 0 and every slot collapses to height 0, which is why it runs from a
            // global-layout callback.
            layoutParams.height = (int) (view.getWidth() * imageAspectRatio);
            view.setLayoutParams(layoutParams);
        }
        saveLog("width:" + width + "---height:" + height + "---ratio:" + imageAspectRatio);
    }

    @OnClick({R.id.deviceInfoLayout, R.id.helpTv, R.id.item_music,
            R.id.item_more, R.id.item_dial_market, R.id.iv_dial_1, R.id.iv_dial_2, R.id.iv_dial_3,
            R.id.iv_dial_4, R.id.item_brand_mall, R.id.item_remind, R.id.tv_select_mall, R.id.item_amazon_alexa})
    public void onViewClicked(View view) {
        // Every click target here requires a connected device, including help and the mall
        // entries. While disconnected, only a toast is shown.
        if (!mPresenter.isConnected()) {
            showToast(getLanguageText(R.string.key_476));
            return;
        }
        switch (view.getId()) {
            case R.id.deviceInfoLayout:
                Intent intent = new SingleTopIntent(mActivity, DeviceManagerActivity.class);
                intent.putExtra(DEVICE, mDeviceInfo);
                intent.putExtra(DIAL, mDial);
                startActivity(intent);
                break;
            case R.id.helpTv:
                if (getParentFragment() instanceof DeviceFragment) {
                    ((DeviceFragment) getParentFragment()).hideHelpIcon();
                }
                SPHelper.hideDeviceHelp();
                startActivity(new SingleTopIntent(mActivity, DeviceHelpActivity.class));
                break;
            case R.id.item_more:
                startActivityForResult(new SingleTopIntent(mActivity, DeviceSettingActivity.class), CODE_DEVICE_SETTING_REQUEST);
                break;
            case R.id.item_dial_market:
                // Opening the market clears the prompt dot that the 864 message or onGetDialState
                // set.
                mDialMarket.cancelPromptDot();
                mDialMarket.setValue(R.string.key_212);
                startActivity(new SingleTopIntent(mActivity, LocalDialUtils.isJustSupportLocalDial() ? MyDialActivity.class : DialMarketActivity.class));
                break;
            case R.id.iv_dial_1:
                jump2DialDetail(0);
                break;
            case R.id.iv_dial_2:
                jump2DialDetail(1);
                break;
            case R.id.iv_dial_3:
                jump2DialDetail(2);
                break;
            case R.id.iv_dial_4:
                jump2DialDetail(3);
                break;

            case R.id.item_brand_mall:
                mPresenter.getTheMallRead();
                String language = LanguageUtil.getSystemLanguage();
                // The system language code is used as is, except that "zh" is sent as "cn".
                language = language.equals("zh") ? "cn" : language;
                // String.replace substitutes the literal "%d" token with the language text. No
                // format conversion takes place, so a non-numeric code like "cn" is fine.
                String src = "https://content.example/page/mall/index.html?language=%d".replace("%d", language);

                BrandMallActivity.startActivity(mActivity, src, mDeviceInfo.getDeviceId());
                break;
            case R.id.item_amazon_alexa:
                // Alexa and music are blocked while the shared battery-save flag is set. A
                // non-cancelable notice is shown instead of opening the page.
                if (BaseHomeFragmentPresenter.mIsBatterySaveMode) {
                    showSaveModeDialog();
                } else {
                    startActivity(new SingleTopIntent(mActivity, AlexaLoginActivity.class));
                }
                break;
            case R.id.tv_select_mall:
                new SelectMallDialog(mActivity, mall -> {
                    if (SPHelper.isDebugModeMall()) {
                        mItemTestSelectMall.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(SPHelper.getMallInfoName())) {
                            mTvSelectMall.setText("中国站 ▾");
                        } else {
                            mTvSelectMall.setText(SPHelper.getMallInfoName() + " ▾");
                        }
                    } else {
                        mItemTestSelectMall.setVisibility(View.GONE);
                    }
                }).showDialog();
                break;
            case R.id.item_music:
                if (BaseHomeFragmentPresenter.mIsBatterySaveMode) {
                    showSaveModeDialog();
                } else {
                    startActivity(new Intent(mActivity, MusicActivity.class));
                }
                break;
            case R.id.item_remind:
                startActivity(new Intent(mActivity, RemindersActivity.class));
                break;
            default:
                break;
        }
    }

    private void showSaveModeDialog() {

        CommCenterConfirmDialog dialog = CommCenterConfirmDialog.newInstance(getLanguageText(R.string.key_4913),
                getLanguageText(R.string.key_1532),
                "", false);

        dialog.setCancelable(false);
        // requireNonNull throws if the fragment is detached, so this must only be reached while
        // attached.
        dialog.show(Objects.requireNonNull(getActivity()).getSupportFragmentManager());
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Out-of-range positions are dropped before the list lookup.
        if (position < 0 || position > mFunctionList.size()) {
            return;
        }

        switch (mFunctionList.get(position)) {

            case FUNCTION_HEALTH_MONITORING:
                SingleTopIntent intent1 = new SingleTopIntent(mActivity, HealthMonitoringListActivity.class);
                intent1.putExtra("intent_userId", mUserId);
                startActivity(intent1);
                break;
            case FUNCTION_NOTICE:
                startActivity(new SingleTopIntent(mActivity, NoticeAppUtil.isSupportV3Notify() ? NotificationSettingActivity.class : NotificationActivity.class).putExtra("intent_userId", mUserId));
                break;
            case FUNCTION_ALARM_CLOCK:
                // The notice and health entries open without a connection check, while alarm and
                // call reminder need a connected device.
                if (!mPresenter.isConnected()) {
                    showToast(getLanguageText(R.string.key_476));
                    return;
                }
                // Devices with the v3 alarm sync flag get the v3 alarm screen, and all others the
                // older one.
                if (mPresenter.getSupportFunctionInfo().ex_table_main8_v3_sync_alarm) {
                    startActivity(new SingleTopIntent(mActivity, AlarmClockV3Activity.class));
                } else {
                    startActivity(new SingleTopIntent(mActivity, AlarmClockActivity.class));
                }
                break;
            case FUNCTION_CALL_REMINDER:
                if (!mPresenter.isConnected()) {
                    showToast(getLanguageText(R.string.key_476));
                    return;
                }
                startActivity(new SingleTopIntent(mActivity, CallReminderActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    public void handleMessage(BaseMessage baseMessage) {
        super.handleMessage(baseMessage);
        switch (baseMessage.getType()) {
            case 101:
                // The dial, firmware, flash and battery requests only run when this page's device
                // is the currently bound one. The version text and function rows are refreshed in
                // every case.
                if (mPresenter.isCurrentBindDevice(mDeviceInfo.getMac())) {
                    initDialDefaultShape();
                    // Cached plates are redrawn directly. Only when none are cached and the device
                    // supports multiple dials is a new request made.
                    if (mDialPlateList != null) {
                        onRequestDialSuccess(mDialPlateList);
                    } else if (mPresenter.getSupportFunctionInfo().multiDial || mPresenter.getSupportFunctionInfo().V3_get_watch_list_new) {
                        // On devices that report a third version, the top-dial request waits until
                        // that version string is known. An empty version skips the request for
                        // now.
                        if (mPresenter.isSupportDeviceThirdVersion()) {
                            if (!TextUtils.isEmpty(DeviceInfoPresenter.deviceThirdVersion)) {
                                mPresenter.requestTopDialPlate(mDeviceInfo);
                            }
                        } else {
                            mPresenter.requestTopDialPlate(mDeviceInfo);
                        }
                    }
                    mUpgradeDot.setVisibility(View.GONE);
                    mPresenter.requestFirmwareInfo(mDeviceInfo);
                    mPresenter.getFlashInfoFromDevice(mDeviceInfo);
                    mPresenter.startGetBatteryTask();
                    // When the page is hidden, the third version is fetched here, because
                    // onVisible will not run to do it.
                    if (!isVisible()) {
                        mPresenter.getDeviceThirdVersion(true);
                    }
                }
                setVersion(String.valueOf(mPresenter.getDeviceVersion()));
                initFunctionItem();
                break;
            case 104:
                initDeviceInfo();
                break;
            case 412:
                DevicePicUtils.saveLog(true, "EVENT_TYPE_DIDL_CHANGE当前表盘改变了" + DevicePicUtils.spGetDial(mDeviceInfo.getMac()));
                loadDeviceImage(mDeviceRlwidth);
                break;
            case 826:
                mUpgradeDot.setVisibility(View.GONE);
                break;
            case 858:
                // isRefreshDeviceInfo is cleared before the refresh work. Later 858 messages are
                // then ignored until initial setup or a device switch sets the flag to true again.
                if ((boolean) baseMessage.getData() && isRefreshDeviceInfo) {
                    isRefreshDeviceInfo = false;
                    saveLog("EVENT_REQUEST_DEVICE_INFO_COMPLETE    refreshDeviceImg  ");
                    mPresenter.refreshDeviceImg(mDeviceInfo);
                    mPresenter.registerWatchOperateCallBack();
                    BLEManager.getCurrentWatchPlate();
                }
                break;
            case 861:
                // Sizes are reapplied directly here, so the slots must already be laid out or they
                // get height 0.
                setDialLayoutParams();
                if (mPresenter.isCurrentBindDevice(mDeviceInfo.getMac())) {
                    if (mDialPlateList != null) {
                        onRequestDialSuccess(mDialPlateList);
                    } else if (mPresenter.getSupportFunctionInfo().multiDial || mPresenter.getSupportFunctionInfo().V3_get_watch_list_new) {
                        mPresenter.requestTopDialPlate(mDeviceInfo);
                    }
                }
                break;
            case 864:
                if ((int) baseMessage.getData() > 0) {
                    mDialMarket.setPromptDotAndTip(getString(R.string.key_212));
                }
                break;
            case 878:
                CommonLogUtil.d("设备名字发生改变");
                String name = (String) baseMessage.getData();
                // The new name is stored on the held info as well as shown. Later toString
                // comparisons and intents carry the renamed device.
                mDeviceInfo.setCustomName(name);
                mMtvDeviceName.setText(name);
                break;
            case 924:
                // A zero width or height means setDialLayoutParams ran before the slots were laid
                // out. The sizing is redone, and onVisible is called again to re-request the dial
                // data.
                if (width == 0 || height == 0) {
                    initDialImageSize();
                    onVisible();
                }
                break;
            default:
        }
    }

    private void initDeviceInfo() {
        // A literal "null" text is treated like an empty URL, and the default device icon is used
        // instead of a load attempt.
        if (!TextUtils.isEmpty(mDeviceInfo.getImageUrl()) && !TextUtils.equals(mDeviceInfo.getImageUrl(), "null")) {
            ImageLoaderUtil.loadImage(mIvDeviceImg, mDeviceInfo.getImageUrl(), getDefalutDeviceIcon());
        } else {
            mIvDeviceImg.setImageResource(getDefalutDeviceIcon());
        }
        mMtvDeviceName.setText(mDeviceInfo.getCustomName());
        setBattery(mPresenter.getDeviceBattery());
    }

    private void setBattery(int battery) {
        mRtvBattery.setText(String.format(getString(R.string.battery_percent), battery));
        if (getContext() != null) {
            // A battery level above 10 uses the normal bar style, and 10 or below the low style.
            // Drawables are skipped when detached, but the text and progress still update.
            if (battery > 10) {
                mBatteryBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.seek_bar_normal_battery_style));
            } else {
                mBatteryBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.seek_bar_low_battery_style));
            }
        }
        mBatteryBar.setProgress(battery);
    }

    /**
     * A null list means the top dials have not been received for the current device. This is
     * distinct from an empty list, which draws nothing.
     */
    private List<TopDialPlateEntity.DialPlate> mDialPlateList;

    private void jump2DialDetail(int index) {
        // Clicks on slots with no loaded plate are ignored, for example slot 4 when only 3 plates
        // came back.
        if (mDialPlateList == null || mDialPlateList.size() <= index) {
            return;
        }

        boolean hasCustomDial = TextUtils.equals(mDialPlateList.get(index).getFaceType(), "SELF_CUSTOMIZE");
        if (hasCustomDial) {
            Intent intent = null;
            TopDialPlateEntity.DialPlate dialPlate = mDialPlateList.get(index);
            // A custom dial without a custom face type opens nothing. Unknown custom types also
            // leave intent null and open nothing.
            if (TextUtils.isEmpty(dialPlate.getCustomFaceType())) {
                return;
            }
            if (dialPlate.getCustomFaceType().equals("CUSTOM_SIMPLE")) {
                intent = new SingleTopIntent(mActivity, DialDefinedActivity.class);
            } else if (dialPlate.getCustomFaceType().equals("CUSTOM_FUNCTION")) {
                intent = new SingleTopIntent(mActivity, DialDefinedFunctionActivity.class);
            } else if (dialPlate.getCustomFaceType().equals("CUSTOM_PHOTO") || "CUSTOM_FIXED_PHOTO".equals(dialPlate.getCustomFaceType())) {
                intent = new SingleTopIntent(mActivity, WallpaperDialActivity.class);
            }
            if (intent != null) {
                intent.putExtra(DIAL, new MyDialListEntity.DialInfo(dialPlate));
                intent.putExtra("come_from_device_info_activity", true);
                startActivity(intent);
            }
        } else {
            Intent intent = new SingleTopIntent(mActivity, DialDetailActivity.class);
            intent.putExtra(DIAL, new MyDialListEntity.DialInfo(mDialPlateList.get(index)));
            intent.putExtra("come_from_device_info_activity", true);
            startActivity(intent);
        }
    }

    private String dialName;

    @Override
    public void onGetBattery(int battery) {
        setBattery(battery);
    }

    @Override
    public void onRequestedNewOtaInfo() {
        mUpgradeDot.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGetCurrentDial(String dialName) {
        DevicePicUtils.saveLog(true, "deviceinfogragment获取到当前表盘" + dialName);
        DevicePicUtils.spSaveDial(mDeviceInfo.getMac(), dialName, false);
        loadDeviceImage(mDeviceRlwidth);
    }

    int mDeviceRlwidth;
    private final Runnable mShowViewRunnable = () -> {
        DevicePicUtils.saveLog(true, "获取表盘信息成功 :" + null);
        DevicePicUtils.showDialDefault(true
                , mDeviceInfo, mDeviceRl, mIvDeviceImg);
    };
    DialMarket.DialType.Dial mDial;

    @Override
    public void onGetDialInfoFromName(DialMarket.DialType.Dial dialBean) {
        mDial = dialBean;
        // This stores the dialName field that loadDeviceImage set, not the name passed to
        // onGetCurrentDial. A null bean is also saved.
        DevicePicUtils.spSaveDialInfo(mDeviceInfo.getMac(), dialName, mDial);
        if (dialBean == null) {
            // With no dial info, the default picture is drawn after a 300 ms delay on the
            // presenter's handler. onDestroy removes pending callbacks from it.
            mPresenter.mHandler.postDelayed(mShowViewRunnable, 300);
        } else {
            DevicePicUtils.saveLog(true, "获取表盘信息成功" + dialBean.toString());
            DevicePicUtils.initDialPic(true, mDeviceInfo
                    , mDeviceRl, mIvDeviceImg
                    , dialBean, mDeviceRlwidth, mDeviceInfo.getMac(), dialName, mIsBracelet, getActivity(), 1);
        }
    }

    @Override
    public void onGetDialInfoFromNameFail() {
        DevicePicUtils.saveLog(true, "获取表盘信息失败");
        DevicePicUtils.showDialDefault(true
                , mDeviceInfo, mDeviceRl, mIvDeviceImg);
    }

    @Override
    public void onGetDialState(boolean state) {
        mDialMarket.setPromptDotAndTip(getString(R.string.key_212));
    }

    @Override
    public void onGetDeviceThirdVersion(String version) {
        setVersion(version);
    }

    /**
     * The corner radius for dial images is set from the device type in initData and on device
     * switch.
     */
    private int mRadius;

    @Override
    public void onRequestDialSuccess(List<TopDialPlateEntity.DialPlate> dialIdList) {
        if (dialIdList == null) return;
        mDialPlateList = dialIdList;
        saveLog("获取到top表盘 " + mDialPlateList.size());
        boolean isLandscape = mPresenter.getDialImageAspectRatio() > 1;
        //默认图
        int defaultIcon;
        // Only the first three dial slots exist for watches and a fourth only for bracelets, so at
        // most 3 or 4 entries are shown; with 6 plates on a bracelet, min(6, 4) = 4, and any extra
        // plates are ignored.
        for (int i = 0; i < Math.min(dialIdList.size(), mIsBracelet ? 4 : 3); i++) {
            TopDialPlateEntity.DialPlate dialPlate = dialIdList.get(i);
            if (null == dialPlate) {
                continue;
            }
            DialPlateProxy dialPlateProxy = new DialPlateProxy(dialPlate);
            if (mIsCircle) {
                defaultIcon = R.mipmap.ic_default_dial_oval;
            } else if (mIsBracelet) {
                defaultIcon = R.mipmap.ic_default_dial_bracelet;
            } else {
                if (isLandscape) {
                    defaultIcon = R.mipmap.ic_default_dial_rectangle;
                } else {
                    defaultIcon = R.mipmap.ic_default_dial_square;
                }
            }

            // The listeners below are anonymous classes, so they need an effectively final copy of
            // the per-iteration icon. Capturing defaultIcon directly would not compile.
            int placeholder = defaultIcon;
            if (i == 0) {
                mIvDialProgress1.setVisibility(View.VISIBLE);
                // When the proxy reports a refresh, the view's pending load and cached image are
                // cleared first. This keeps a stale dial picture from showing while the new one
                // loads.
                if (dialPlateProxy.hasRefresh()) {
                    ImageLoaderUtil.clear(mIvDial1);
                }
                ImageLoaderUtil.loadImgFillet(mIvDial1, dialPlateProxy.getImageUrl(), dialPlateProxy.hasRefresh()
                        , mRadius, new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                mIvDial1.setVisibility(View.VISIBLE);
                                mIvDialProgress1.setVisibility(View.GONE);
                                mIvDial1.setBackgroundResource(placeholder);
                                // Returning false lets the image loader go on with its own error
                                // handling. The placeholder is set as the background, so it stays
                                // visible behind whatever the loader draws.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                mIvDial1.setVisibility(View.VISIBLE);
                                mIvDialProgress1.setVisibility(View.GONE);
                                return false;
                            }
                        }, mIsCircle);
            } else if (i == 1) {
                mIvDialProgress2.setVisibility(View.VISIBLE);
                if (dialPlateProxy.hasRefresh()) {
                    ImageLoaderUtil.clear(mIvDial2);
                }
                ImageLoaderUtil.loadImgFillet(mIvDial2, dialPlateProxy.getImageUrl(), dialPlateProxy.hasRefresh()
                        , mRadius, new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                mIvDial2.setVisibility(View.VISIBLE);
                                mIvDialProgress2.setVisibility(View.GONE);
                                mIvDial2.setBackgroundResource(placeholder);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                mIvDial2.setVisibility(View.VISIBLE);
                                mIvDialProgress2.setVisibility(View.GONE);
                                return false;
                            }
                        }, mIsCircle);
            } else if (i == 2) {
                mIvDialProgress3.setVisibility(View.VISIBLE);
                if (dialPlateProxy.hasRefresh()) {
                    ImageLoaderUtil.clear(mIvDial3);
                }
                ImageLoaderUtil.loadImgFillet(mIvDial3, dialPlateProxy.getImageUrl(), dialPlateProxy.hasRefresh()
                        , mRadius, new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                mIvDial3.setVisibility(View.VISIBLE);
                                mIvDialProgress3.setVisibility(View.GONE);
                                mIvDial3.setBackgroundResource(placeholder);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                mIvDial3.setVisibility(View.VISIBLE);
                                mIvDialProgress3.setVisibility(View.GONE);
                                return false;
                            }
                        }, mIsCircle);
            } else {
                mIvDialProgress4.setVisibility(View.VISIBLE);
                if (dialPlateProxy.hasRefresh()) {
                    ImageLoaderUtil.clear(mIvDial4);
                }
                ImageLoaderUtil.loadImgFillet(mIvDial4, dialPlateProxy.getImageUrl(), dialPlateProxy.hasRefresh()
                        , mRadius, new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                mIvDial4.setVisibility(View.VISIBLE);
                                mIvDialProgress4.setVisibility(View.GONE);
                                mIvDial4.setBackgroundResource(placeholder);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                mIvDial4.setVisibility(View.VISIBLE);
                                mIvDialProgress4.setVisibility(View.GONE);
                                return false;
                            }
                        }, mIsCircle);
            }
        }
    }

    @Override
    public void onGetAlarmCount(int alarmCount) {
        this.alarmCount = alarmCount;
        // The alarm row text reads alarmCount, so a full rebind is needed to show the new count.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNeedOpenBle() {
        BleHelper.openBLE(mActivity);
    }

    @Override
    public void onInDfuMode(BLEDevice device) {
        dismissLoadingDialog();
        mPresenter.disconnect();
        CommBottomConfirmDialog dialog = CommBottomConfirmDialog.newInstance(getString(R.string.key_186),
                getLanguageText(R.string.public_tip_confirm),
                getLanguageText(R.string.key_507), true);
        // The upgrade page receives the device that reported DFU mode. The connection has already
        // been dropped above.
        dialog.setOnConfirmListener(view -> {
            Intent intent = new SingleTopIntent(mActivity, DeviceUpgradeNewActivity.class);
            intent.putExtra("device_info", device);
            startActivity(intent);
        });
        dialog.show(getChildFragmentManager());
    }

    @Override
    public void onConnectFailed(int errorCode) {

    }

    @Override
    public void onConnectSuccess(boolean isReconnect) {

    }

    @Override
    public void onConnectStart(BLEDevice device) {

    }

    @Override
    public void onNeedAuthCode(int time) {

    }

    @Override
    public void onBindSuccess() {
    }

    @Override
    public void onDeleteDeviceSuccess() {
    }

    @Override
    public void onDeleteDeviceFailed() {
    }

    @Override
    public void onBindTimeOut(int connectTimeOut) {

    }

    @Override
    public void onBindFailed(int errorCode, boolean isMtuSuccess) {

    }

    @Override
    public void onNeedConfirm(int code, String key) {

    }

    @Override
    public void onBindWrongDevice(BLEDevice bleDevice) {

    }

    @Override
    public void onGetDeviceInfoSuccess() {
        // Once device info arrives, binding starts right away.
        mPresenter.bindDevice();
    }

    @Override
    public void onBindOrifitDevice() {

    }

    @Override
    public void onInVisible() {
        super.onInVisible();
        // The battery polling started in onVisible is paused while the page is hidden.
        mPresenter.pauseGetBatteryTask();
        saveLog("onInVisible");
    }

    private void setVersion(String version) {
        // Both null and the text "null" display as an empty version.
        if (version == null || "null".equals(version)) {
            version = "";
        }
        mTvVersion.setText(HomeHelperKt.getDeviceVersionShow(version, "V"));
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The MAC check keeps a page for a device that is not bound from starting polling or
        // requests.
        boolean bindDevice = mPresenter.isCurrentBindDevice(mDeviceInfo.getMac());
        saveLog("onVisible：" + bindDevice);
        if (bindDevice) {
            mUpgradeDot.setVisibility(View.GONE);
            // Devices with a third version get their firmware and flash info elsewhere. This path
            // only shows the cached third version.
            if (!mPresenter.isSupportDeviceThirdVersion()) {
                mPresenter.requestFirmwareInfo(mDeviceInfo);
                mPresenter.getFlashInfoFromDevice(mDeviceInfo);
            }
            setVersion(mPresenter.getDeviceThirdVersion(false));
            mPresenter.startGetBatteryTask();
            mPresenter.queryAlarmCount();
            saveLog("onVisible：" + mFunctionList.size());
            mAdapter.notifyDataSetChanged();
            refreshAlexa();
        }

        // Top dials are requested on showing only when none are cached, the device is bound and it
        // supports multiple dials. The third-version rule is the same as in the 101 handler.
        if (mDialPlateList == null && bindDevice && (mPresenter.getSupportFunctionInfo().multiDial || mPresenter.getSupportFunctionInfo().V3_get_watch_list_new)) {
            if (mPresenter.isSupportDeviceThirdVersion()) {
                if (!TextUtils.isEmpty(DeviceInfoPresenter.deviceThirdVersion)) {
                    mPresenter.requestTopDialPlate(mDeviceInfo);
                }
            } else {
                mPresenter.requestTopDialPlate(mDeviceInfo);
            }
        }

        if (SPHelper.isDebugModeMall()) {
            mItemTestSelectMall.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(SPHelper.getMallInfoName())) {
                mTvSelectMall.setText("中国站 ▾");
            } else {
                mTvSelectMall.setText(SPHelper.getMallInfoName() + " ▾");
            }
        } else {
            mItemTestSelectMall.setVisibility(View.GONE);
        }
        // The family-member icon is hidden on every show.
        mIvFamilyMember.setVisibility(View.GONE);
    }

    private void refreshAlexa() {
        CommonLogUtil.d("refreshAlexa");
        if (mPresenter.isSupportAlexa()) {
            // The login status is updated asynchronously from the token result, while the row
            // itself is shown immediately.
            TokenManager.getAccessToken(getContext(), new TokenCallback() {
                @Override
                public void onSuccess(String accessToken) {
                    mTvAlexaLoginStatus.setText(R.string.key_1766);
                }

                @Override
                public void onFailure(Throwable error) {
                    mTvAlexaLoginStatus.setText(R.string.key_1765);
                }
            });
            mItemAlexa.setVisibility(View.VISIBLE);
            mMoreSetting.setBackground(R.drawable.selector_item_bottom_corner_bg);
        } else {
            mItemAlexa.setVisibility(View.GONE);
            // The "more" row takes the fully rounded background only when it is the sole visible
            // row in its group.
            if (mItemRemind.getVisibility() != View.VISIBLE && mItemMusic.getVisibility() != View.VISIBLE) {
                mMoreSetting.setBackground(R.drawable.selector_function_item_corner_bg);
            } else {
                mMoreSetting.setBackground(R.drawable.selector_item_bottom_corner_bg);
            }
        }

    }

    private void saveLog(String log) {
        // Empty log lines are not written.
        if (!TextUtils.isEmpty(log))
            CommonLogUtil.printAndSave(LogPathImpl.getInstance().getDeviceLogPath(), TAG, log);
    }

    private void loadDeviceImage(float bgWith) {
        DevicePicUtils.saveLog(true, "deviceinfofragment-------------loadDeviceImage");
        String dial = DevicePicUtils.spGetDial(mDeviceInfo.getMac());
        // The wallpaper dial is drawn from a locally saved picture when one exists for this MAC,
        // and falls back to the default otherwise. Every other dial is looked up by name through
        // the presenter.
        if ("wallpaper.z".equals(dial)) {
            DevicePicUtils.saveLog(true, "bizhi");
            if (!TextUtils.isEmpty(dial) && DevicePicUtils.isExistDialPic(mDeviceInfo.getMac(), dial)) {
                DevicePicUtils.saveLog(true, "bizhi 找到了");
                DevicePicUtils.initDialPicWallPaper(true, mDeviceInfo, mDeviceRl, mIvDeviceImg, bgWith
                        , mDeviceInfo.getMac(), dial, mIsBracelet, getActivity(), 1);
            } else {
                DevicePicUtils.showDialDefault(true
                        , mDeviceInfo, mDeviceRl, mIvDeviceImg);
            }
        } else {
            DevicePicUtils.saveLog(true, "非 壁纸");
            dialName = dial;
            DevicePicUtils.saveLog(true, "请求表盘信息");
            mPresenter.requestDialInfoFromName(mDeviceInfo.getDeviceName()
                    , mDeviceInfo.getDeviceId(), dial);

        }
    }

    @Override
    public void isShowMall(boolean isMall, String mallTip) {
        if (isMall) {
            if (!TextUtils.isEmpty(mallTip)) {
                ImageLoaderUtil.loadImg(mItemBrandMallUrl, mallTip, R.mipmap.mall_banner_new);
            }
            mItemBrandMall.setVisibility(View.VISIBLE);
        } else {
            mItemBrandMall.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // Clearing all pending handler work stops the delayed default-dial runnable from
            // touching views after destroy.
            mPresenter.mHandler.removeCallbacksAndMessages(null);
        }
    }
}
