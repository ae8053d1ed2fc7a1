package com.vallelia.life.module.device.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallelia.ble.BLEManager;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.common.dialog.CommBottomConfirmDialog;
import com.vallelia.common.log.CommonLogUtil;
import com.vallelia.common.log.LogPathImpl;
import com.vallelia.common.utils.PermissionUtil;
import com.vallelia.common.widget.textview.MediumTextView;
import com.vallelia.common.widget.textview.RegularTextView;
import com.vallelia.life.R;
import com.vallelia.life.adapter.BaseDeviceListDelegate;
import com.vallelia.life.adapter.FooterItemDelegate;
import com.vallelia.life.adapter.HeaderItemDelegate;
import com.vallelia.life.base.BaseCmdPresenter;
import com.vallelia.life.base.BaseFragment;
import com.vallelia.life.base.BaseMessage;
import com.vallelia.life.base.SingleTopIntent;
import com.vallelia.life.ble.BleHelper;
import com.vallelia.life.customview.recyclerview.BaseLinearLayoutManager;
import com.vallelia.life.customview.recyclerview.CommonRecyclerViewHolder;
import com.vallelia.life.customview.recyclerview.MultiItemTypeAdapterForRV;
import com.vallelia.life.data.api.entity.DeviceListEntity;
import com.vallelia.life.data.api.entity.DialMarket;
import com.vallelia.life.database.model.FamilyAccountInfo;
import com.vallelia.life.dialog.CommLoadingDialog;
import com.vallelia.life.module.bind.DeviceFamilyAccountAdapter;
import com.vallelia.life.module.device.activity.DeviceHelpActivity;
import com.vallelia.life.module.device.activity.DeviceListActivity;
import com.vallelia.life.module.device.activity.DeviceManagerActivity;
import com.vallelia.life.module.device.activity.DeviceUpgradeNewActivity;
import com.vallelia.life.module.device.presenter.DeviceListPresenter;
import com.vallelia.life.module.device.view.IDeviceView;
import com.vallelia.life.module.familyaccount.home.FamilyHomeActivity;
import com.vallelia.life.module.home.BaseHomeFragmentPresenter;
import com.vallelia.life.module.home.HomeHelperKt;
import com.vallelia.life.util.AccoutDeviceManager;
import com.vallelia.life.util.DevicePicUtils;
import com.vallelia.life.util.RunTimeUtil;
import com.vallelia.life.util.SPHelper;
import com.vallelia.life.util.eventbus.EventBusHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DeviceListFragment extends BaseFragment<DeviceListPresenter>
        implements IDeviceView, PermissionUtil.RequestResult {
    private static final String TAG = "DeviceFragment-LIST";
    @BindView(R.id.recycler_view_device)
    RecyclerView mRecyclerView;

    @BindView(R.id.recycler_family_device)
    RecyclerView mFamilyRecycleView;

    @BindView(R.id.family_device_count_tv)
    TextView mfamilyDeviceCountTv;

    @BindView(R.id.famiyl_device_ll)
    LinearLayout mfamilyDevicell;

    @BindView(R.id.helpTv)
    RegularTextView mHelpTv;
    DeviceFamilyAccountAdapter familyAccountAdapter;
    int width = 0;

    /**
     * 空白布局类型
     */
    public static final int TYPE_HEADER = -100;
    /**
     * 底部布局类型
     */
    public static final int TYPE_FOOTER = -101;

    private List<DeviceListEntity.DeviceInfo> mDeviceList;

    private boolean isChangeToMainDevice = false;

    private boolean isStartConnecting = false;
    private DeviceAdapter mAdapter;
    /**
     * 显示是否需要添加底部布局
     */
    private boolean isAddFooter;
    private CommBottomConfirmDialog mReconnectDialog;
    private CommBottomConfirmDialog mDeleteDialog;
    private CommLoadingDialog mLoadingDialog;
    //不是当前连接设备 连接设备
    private DeviceListEntity.DeviceInfo mConnectingDevice;
    private boolean mIsConnectClick = true;
    private boolean mIsChange = false;
    private boolean mIsSync = false;
    private String mCurrentDeviceMac = "";
    private DeviceListEntity.DeviceInfo mConnectedDevice;
    private DeviceListEntity.DeviceInfo mWillDeletedDevice;
    private Handler mhandler = new Handler(Looper.getMainLooper());
    private List<FamilyAccountInfo> mFamilyAcountInfoList;
    private static final String FAMILYACCOUNTINFO = "FAMILYACCOUNTINFO";
    public static final String CURRENTMAC = "currentmac";
    public static final String IS_ADD_FOOTER = "isAddFooter";
    private FamilyAccountInfo familyAccountInfo;
    private String mac;
    public static boolean isfirt = false;
    public static final String FIRST = "first";

    /**
     * Runs 5000 ms after a relink tap and re-enables the relink buttons.
     */
    private final Runnable countdownFiveSeconds = new Runnable() {
        @Override
        public void run() {
            mIsConnectClick = true;
            mAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Runs 40000 ms after an auto-connect marking and drops the connecting state if no result
     * arrived.
     */
    private final Runnable mloadingTimeout = new Runnable() {
        @Override
        public void run() {
            mConnectingDevice = null;
            mAdapter.notifyDataSetChanged();
        }
    };

    /**
     * 获取实例
     *
     * @param familyAccountInfo 家庭账号信息
     * @param mac 当前设备mac
     * @return 新的实例
     */
    public static DeviceListFragment newInstance(FamilyAccountInfo familyAccountInfo, String mac) {
        DeviceListFragment deviceListFragment = new DeviceListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(FAMILYACCOUNTINFO, familyAccountInfo);
        bundle.putString(CURRENTMAC, mac);
        deviceListFragment.setArguments(bundle);
        return deviceListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The FIRST and IS_ADD_FOOTER flags are read only when a caller sets them. newInstance
            // sets neither, so they default to false.
            isfirt = bundle.getBoolean(FIRST, false);
            isAddFooter = bundle.getBoolean(IS_ADD_FOOTER, false);
            familyAccountInfo = (FamilyAccountInfo) bundle.getSerializable(FAMILYACCOUNTINFO);
            mac = bundle.getString(CURRENTMAC);
            saveLog("isFirst=" + isfirt + "  ,isAddFooter=" + isAddFooter);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        saveLog("initView" + RunTimeUtil.getInstance().getUserId());
        // A userId of -1 hides the family section. An instance given a FamilyAccountInfo also
        // hides it and loads that account's devices.
        if (familyAccountInfo == null) {
            if (RunTimeUtil.getInstance().getUserId() == RunTimeUtil.TOURIST_USER_ID) {
                mfamilyDevicell.setVisibility(View.GONE);
                mPresenter.setUserid(RunTimeUtil.getInstance().getUserId());
            } else
                showFamilyAccount();
        } else {
            mfamilyDevicell.setVisibility(View.GONE);
            mPresenter.setUserid(familyAccountInfo.getUserId());
        }
        mDeviceList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new BaseLinearLayoutManager(mActivity));
        mAdapter = new DeviceAdapter(mActivity, mDeviceList, v -> {
            if (getParentFragment() instanceof DeviceFragment) {
                ((DeviceFragment) getParentFragment()).hideHelpIcon();
            }
            SPHelper.hideDeviceHelp();
            startActivity(new SingleTopIntent(mActivity, DeviceHelpActivity.class));
        }, isAddFooter);
        mRecyclerView.setAdapter(mAdapter);

        // 获取基础信息
        mPresenter.getBasicInfo();
        // mConnectingDevice is always null at this point on a new instance. The list is therefore
        // always requested here.
        if (mConnectingDevice == null) {
            mPresenter.getDeviceList();
        }

        if (isAddFooter) {
            mHelpTv.setVisibility(View.VISIBLE);
        } else {
            mHelpTv.setVisibility(View.INVISIBLE);
        }
    }

    private void showFamilyAccount() {
        saveLog("showFamilyAccount");
        mFamilyAcountInfoList = AccoutDeviceManager.getFamilyAccountInfoAndDevice();
        if (mFamilyAcountInfoList != null && mFamilyAcountInfoList.size() != 0) {
            mfamilyDevicell.setVisibility(View.VISIBLE);
            familyAccountAdapter = new DeviceFamilyAccountAdapter(getContext(), R.layout.item_family_device_info, mFamilyAcountInfoList,new DeviceFamilyAccountAdapter.FamilyDeviceClick(){

                @Override
                public void toFamilyDetail(FamilyAccountInfo item,int position) {
                    FamilyHomeActivity.startActivity(getActivity(),item.getUserId());
                }
            });
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            mFamilyRecycleView.setLayoutManager(linearLayoutManager);
            mFamilyRecycleView.setAdapter(familyAccountAdapter);
        } else {
            mfamilyDevicell.setVisibility(View.GONE);
        }
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_device_list;
    }


    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Override
    public void requestPermissionsSuccess(int requestCode) {
        if (requestCode == 400) {
            if (mWillDeletedDevice != null) {
                showDeleteDialog(mWillDeletedDevice);
            }
        }
    }

    @Override
    public void requestPermissionsFail(int requestCode) {

    }


    class DeviceAdapter extends MultiItemTypeAdapterForRV<DeviceListEntity.DeviceInfo> {

        public DeviceAdapter(Context mContext, List<DeviceListEntity.DeviceInfo> datas, View.OnClickListener onClickListener, boolean isAddFooter) {
            super(mContext, datas);

            addItemViewDelegate(0, new HeaderItemDelegate());
            // The footer gets the help click listener only when isAddFooter is set. Otherwise it
            // receives null.
            addItemViewDelegate(1, new FooterItemDelegate(!isAddFooter ? null :
                    onClickListener));
            addItemViewDelegate(2, new DeviceItemDelegate());
        }

    }

    class DeviceItemDelegate extends BaseDeviceListDelegate {
        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_device_record;
        }

        @Override
        public void convert(CommonRecyclerViewHolder holder, DeviceListEntity.DeviceInfo deviceInfo, int position) {
            bindData2View(holder, deviceInfo, position);
        }
    }

    private void bindData2View(CommonRecyclerViewHolder holder, DeviceListEntity.DeviceInfo deviceInfo,
                               int position) {
        if (deviceInfo == null) {
            return;
        }

        MediumTextView tvName = (MediumTextView) holder.getView(R.id.mtv_name);
        RegularTextView tvBattery = (RegularTextView) holder.getView(R.id.rtv_battery);
        ProgressBar progressBarBattery = (ProgressBar) holder.getView(com.watch.life.R.id.progress_bar_battery_number);
        RegularTextView tvRelink = (RegularTextView) holder.getView(R.id.rtv_relink);
        RegularTextView tvVersion = (RegularTextView) holder.getView(R.id.mtv_version);
        LinearLayout connectLayout = (LinearLayout) holder.getView(R.id.layout_connect);
        AppCompatImageView ivConnecting = (AppCompatImageView) holder.getView(R.id.iv_connecting);
        RegularTextView tvConnecting = (RegularTextView) holder.getView(R.id.rtv_connecting);
        RelativeLayout layoutVersion = (RelativeLayout) holder.getView(R.id.layout_version);
        AppCompatImageView ivDot = (AppCompatImageView) holder.getView(R.id.iv_dot);
        ImageView ivBle = (ImageView) holder.getView(R.id.iv_ble);
        ImageView ivDeviceImg = (ImageView) holder.getView(R.id.iv_device);
        tvName.setText(deviceInfo.getCustomName());
        RelativeLayout mDeviceImgLayout = (RelativeLayout) holder.getView(R.id.deviceImgLayout);
        // The presenter is refreshed with each row's data before its connection state and battery
        // are read, so those reads refer to the presenter state after that refresh.
        mPresenter.refreshDeviceData(deviceInfo);
        BLEDevice bleDevice = mPresenter.getDeviceInfo();
        // A row is drawn as connected only when the presenter is connected and the BLE address
        // matches this row's mac. All other rows are dimmed to 0.5 alpha and offer relink or show
        // connecting.
        if (mPresenter.isConnected() && bleDevice != null &&
                TextUtils.equals(bleDevice.mDeviceAddress, deviceInfo.getMac())) {
            ivDeviceImg.setAlpha(1.0f);
            tvName.setAlpha(1.0f);
            ivBle.setImageResource(R.mipmap.icon_bluetooth);
            loadImageView(deviceInfo, ivDeviceImg, mDeviceImgLayout, 1.0f);
            int battery = mPresenter.getDeviceBattery();
            tvBattery.setText(String.format(getString(R.string.battery_percent), battery));
            if (getContext() != null) {
                // A battery level above 10 uses the normal drawable. A level of 10 or below uses
                // the low-battery style.
                if (battery > 10) {
                    progressBarBattery.setProgressDrawable(ContextCompat.getDrawable(getContext(),
                            R.drawable.seek_bar_normal_battery_style));
                } else {
                    progressBarBattery.setProgressDrawable(ContextCompat.getDrawable(getContext(),
                            R.drawable.seek_bar_low_battery_style));
                }
            }
            progressBarBattery.setProgress(battery);
            connectLayout.setVisibility(View.GONE);
            layoutVersion.setVisibility(View.VISIBLE);
            ivDot.setVisibility(BaseHomeFragmentPresenter.mHasNewDeviceVersion ? View.VISIBLE : View.GONE);
            if (TextUtils.isEmpty(BaseCmdPresenter.deviceThirdVersion)) {
                tvVersion.setText("");
            } else {
                tvVersion.setText("v" + BaseCmdPresenter.deviceThirdVersion);
            }
            // The connected row shows the spinner only while a switch is in progress (mIsChange)
            // and a sync has started (mIsSync, set by message 914). Message 915 clears both flags,
            // which hides the spinner again.
            if (mCurrentDeviceMac.equals(deviceInfo.getMac()) && mIsSync && mIsChange) {
                startAnimation(ivConnecting);
                ivConnecting.setVisibility(View.VISIBLE);
                tvConnecting.setVisibility(View.VISIBLE);
                connectLayout.setVisibility(View.VISIBLE);
                tvRelink.setVisibility(View.GONE);
                tvConnecting.setText(getLanguageText(R.string.key_4736));
            } else {
                stopAnimation(ivConnecting);
                ivConnecting.setVisibility(View.GONE);
                tvConnecting.setVisibility(View.GONE);
                connectLayout.setVisibility(View.GONE);
            }
        } else {
            ivDeviceImg.setAlpha(0.5f);
            tvName.setAlpha(0.5f);
            loadImageView(deviceInfo, ivDeviceImg, mDeviceImgLayout, 0.1f);
            ivBle.setImageResource(R.mipmap.icon_un_bluetooth);
            // When no device is connected and no target mac has been chosen yet, the device being
            // auto-connected is adopted as the target, so its row shows the connecting spinner
            // instead of the relink button. Once set, mCurrentDeviceMac stays set until
            // refreshListData replaces it or a connect or bind attempt fails.
            if (TextUtils.isEmpty(mCurrentDeviceMac)) {
                if (mConnectingDevice != null) {
                    mCurrentDeviceMac = mConnectingDevice.getMac();
                }
            }
            if (mCurrentDeviceMac.equals(deviceInfo.getMac())) {
                startAnimation(ivConnecting);
                ivConnecting.setVisibility(View.VISIBLE);
                tvConnecting.setVisibility(View.VISIBLE);
                tvConnecting.setText(getLanguageText(R.string.key_341));
                tvRelink.setVisibility(View.GONE);

            } else {
                stopAnimation(ivConnecting);
                ivConnecting.setVisibility(View.GONE);
                tvConnecting.setVisibility(View.GONE);
                tvRelink.setVisibility(View.VISIBLE);
            }
            connectLayout.setVisibility(View.VISIBLE);
            layoutVersion.setVisibility(View.GONE);

        }
        tvRelink.setEnabled(mIsConnectClick);
        tvRelink.setOnClickListener(v -> {
            if (BaseHomeFragmentPresenter.mIsSyncing) {
                showToast(String.format(getLanguageText(R.string.key_1364), BaseHomeFragmentPresenter.mProgress));
                return;
            }
            // A relink clears any pending delete, so a permission grant triggered by this tap does
            // not open the delete dialog.
            mWillDeletedDevice = null;
            if (!checkBluetoothPermission()) return;
            mCurrentDeviceMac = deviceInfo.getMac();
            // Switching to another device while one is connected first posts message 111 with the
            // target mac and then disconnects. mIsChange stays true until message 915, so a second
            // tap during that window also takes this path even if nothing is connected yet.
            if (mPresenter.isConnected() || mIsChange) {
                mIsChange = true;
                EventBusHelper.post(new BaseMessage(111, mCurrentDeviceMac));
                BLEManager.disConnect();
                saveLog("------------设备切换-----------mac:"+mCurrentDeviceMac);
            }
            // The relink buttons stay disabled for 5000 ms after a tap. Any pending countdown is
            // removed before posting, so repeated taps restart the timer instead of stacking
            // several re-enable callbacks.
            if (mhandler != null) {
                mIsConnectClick = false;
                mAdapter.notifyDataSetChanged();
                mhandler.removeCallbacks(countdownFiveSeconds);
                mhandler.postDelayed(countdownFiveSeconds, 5000);
            }
            // This flag tells the next connected onGetDeviceList to keep mConnectingDevice. The
            // flag is consumed there: it is read once and then reset.
            isStartConnecting = true;
            mPresenter.connectDevice(deviceInfo);
            // Removing the 40000 ms loading timeout here means a manual connect is not cancelled
            // by the timeout that an earlier auto-connect attempt scheduled.
            if (mhandler != null) {
                mhandler.removeCallbacks(mloadingTimeout);
            }
        });
        holder.getView(R.id.layout_device_info).setOnClickListener(v -> onItemClick(deviceInfo));
        holder.getView(R.id.layout_device_info).setOnLongClickListener(v -> {
            onItemLongClick(deviceInfo);
            return true;
        });
    }

    private void loadImageView(DeviceListEntity.DeviceInfo deviceInfo, ImageView mDeviceImg, RelativeLayout mDeviceImgLayout, float alph) {
        // width is measured once, from the first image layout after layout has run, and then
        // reused for every row. The listener removes itself so the measure and load run only once
        // per registration.
        if (width == 0) {
            // 等布局完成后再取宽度
            mDeviceImgLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mDeviceImgLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    width = mDeviceImgLayout.getWidth();
                    loadDeviceImage(deviceInfo, mDeviceImgLayout, mDeviceImg, width, alph);
                }
            });
        } else {
            loadDeviceImage(deviceInfo, mDeviceImgLayout, mDeviceImg, width, alph);
        }
    }


    @OnClick({R.id.helpTv})
    public void onViewClicked(View view) {
        if (!clickValid()) {
            return;
        }

        final int viewId = view.getId();
        if (viewId == R.id.helpTv) {

            if (getParentFragment() instanceof DeviceFragment) {
                ((DeviceFragment) getParentFragment()).hideHelpIcon();
            }
            SPHelper.hideDeviceHelp();
            startActivity(new SingleTopIntent(mActivity, DeviceHelpActivity.class));

        }
    }

    private void stopAnimation(View v) {
        v.clearAnimation();
        v.setVisibility(View.GONE);
    }

    private void startAnimation(View v) {
        v.setVisibility(View.VISIBLE);
        // 1800 degrees is five turns in 4000 ms, repeated forever. stopAnimation must clear it, or
        // recycled views keep spinning.
        RotateAnimation animation = new RotateAnimation(0F, 1800F, RotateAnimation.RELATIVE_TO_SELF, 0.5F, RotateAnimation.RELATIVE_TO_SELF, 0.5F);
        animation.setDuration(4000);
        animation.setRepeatCount(Animation.INFINITE);
        v.startAnimation(animation);
    }


    private void loadDeviceImage(DeviceListEntity.DeviceInfo deviceInfo, RelativeLayout layout,
                                 ImageView deviceImageView, float width, float alph) {
        boolean supportshape = false;
        // Only devices with type 3 are passed supportshape=true for dial drawing.
        if (deviceInfo.type == 3) {
            supportshape = true;
        }
        DevicePicUtils.saveLog("Devicelistfragment-------loadDeviceImage");
        String name = DevicePicUtils.spGetDial(deviceInfo.getMac());
        // A stored wallpaper name uses the wallpaper picture if that file exists for this mac, and
        // the default dial otherwise. A null name also shows the default dial. Any other name
        // loads the stored dial info.
        if ("wallpaper.z".equals(name)) {
            DevicePicUtils.saveLog("bizhi");
            if (!TextUtils.isEmpty(name) && DevicePicUtils.isExistDialPic(deviceInfo.getMac(), name)) {
                DevicePicUtils.saveLog("bizhi 找到了");
                DevicePicUtils.initDialPicWallPaper(false, deviceInfo, layout, deviceImageView, width, deviceInfo.getMac(), name, supportshape, getContext(), alph);
            } else {
                DevicePicUtils.showDialDefault(false, deviceInfo, layout, deviceImageView);
            }
        } else {
            DevicePicUtils.saveLog("非 壁纸");
            DevicePicUtils.saveLog("请求表盘信息");
            if (name == null) {
                DevicePicUtils.saveLog("获取表盘信息成功 :null");
                DevicePicUtils.showDialDefault(false, deviceInfo, layout, deviceImageView);
            } else {
                DevicePicUtils.saveLog("获取表盘信息成功" + name.toString());
                DialMarket.DialType.Dial dial = DevicePicUtils.spGetDialInfo(deviceInfo.getMac(), name);
                DevicePicUtils.initDialPic(false, deviceInfo, layout, deviceImageView, dial, width, deviceInfo.getMac(), name, supportshape, getContext(), alph);
            }
        }
    }


    private DialMarket.DialType.Dial getDialInfo(DeviceListEntity.DeviceInfo deviceInfo) {
        DevicePicUtils.saveLog("Devicelistfragment------getDialInfo");
        String name = DevicePicUtils.spGetDial(deviceInfo.getMac());
        // Returns null for no stored dial or for the wallpaper entry, so DeviceManagerActivity
        // receives a dial extra only for market dials.
        if (TextUtils.isEmpty(name) || name == null || "wallpaper.z".equals(name)) {
            return null;
        } else {
            DevicePicUtils.saveLog("获取表盘信息成功" + name.toString());
            DialMarket.DialType.Dial dial = DevicePicUtils.spGetDialInfo(deviceInfo.getMac(), name);
            return dial;
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        saveLog("onVisible,mConnectingDevice=" + mConnectingDevice);
    }

    @Override
    public void onInVisible() {
        super.onInVisible();
        saveLog("onInVisible");
    }

    /**
     * 设备列表获取成功
     */
    @Override
    public void onGetDeviceList(List<DeviceListEntity.DeviceInfo> deviceInfoList, boolean reConnect,
                                int deviceCount) {
        if (reConnect) {
            dismissLoadingDialog();
        }
        // An empty list inside DeviceListActivity closes the activity. The rest of this method
        // still runs on the finishing activity.
        if (deviceInfoList.size() == 0 && getActivity() instanceof DeviceListActivity) {
            saveLog("--onGetDeviceList: finish");
            ((DeviceListActivity) getActivity()).finish();
        }
        saveLog("--onGetDeviceList:" + deviceCount);
        // The family count is the total device count minus the devices listed here. For example,
        // deviceCount 5 with 3 listed gives "(2)".
        mfamilyDeviceCountTv.setText(getString(R.string.key_2722) + "(" + (deviceCount - deviceInfoList.size()) + ")");
        EventBusHelper.post(new BaseMessage(882, deviceCount));
        mDeviceList.clear();
        mDeviceList.addAll(deviceInfoList);
        // The same entries go into both mDeviceList and the adapter. mDeviceList is the list
        // passed to the adapter's constructor, and row matching in isConnected and updateListName
        // reads from it.
        mAdapter.addAll(deviceInfoList);
        mAdapter.notifyDataSetChanged();
        // Message 833 arms this flag. The next list result consumes it and connects every listed
        // device whose mac equals the main account's current connection.
        if (isChangeToMainDevice) {
            isChangeToMainDevice = false;
            if (deviceInfoList.size() > 0) {
                //获取当前主账号连接
                String mac = AccoutDeviceManager.getCurrentConnectFromUser(RunTimeUtil.getInstance().getUserId());
                saveLog("开始连接主账号设备：" + mac);
                for (DeviceListEntity.DeviceInfo device : mDeviceList) {
                    if (!TextUtils.isEmpty(mac) && mac.equals(device.getMac())) {
                        mPresenter.connectDevice(device);
                        saveLog("开始连接主账号设备：" + device);
                    }
                }
            }
        }
        if (deviceCount == 0) {
            saveLog("--未绑定设备-----------");
            EventBusHelper.post(879);
        } else if (isConnected()) {
            saveLog("--isConnected-------------------------------------");
            // mConnectingDevice is cleared only when the connection was not started by a relink
            // tap in this fragment. The flag is then reset, so only one refresh is affected.
            if (!isStartConnecting) {
                mConnectingDevice = null;
            }
            isStartConnecting = false;
            EventBusHelper.post(new BaseMessage(881, mConnectedDevice));
        } else {
            EventBusHelper.post(new BaseMessage(880, mConnectingDevice));
            // The auto-connect spinner for the main account runs at most once per isfirt=true.
            // isfirt is static, so the value is shared by every instance of this fragment. Message
            // 890 sets it again.
            if (isfirt && !isConnected() && mPresenter.isBind() && BleHelper.isBluetoothOpen()) {
                isfirt = false;
                String mac = AccoutDeviceManager.getCurrentConnectFromUser(RunTimeUtil.getInstance().getUserId());
                CommonLogUtil.printAndSave(LogPathImpl.getInstance().getBindLogPath(), DeviceListPresenter.class.getSimpleName(), "当前正在连接的 device=---------主账号---------" + mac);
                for (DeviceListEntity.DeviceInfo device : mDeviceList) {
                    if (!TextUtils.isEmpty(mac) && mac.equals(device.getMac())) {
                        mConnectingDevice = device;
                        mAdapter.notifyDataSetChanged();
                        // If no connect result clears the state, the row falls back to idle after
                        // 40000 ms. This callback is not removed before posting, so several
                        // postings can be pending at once.
                        mhandler.postDelayed(mloadingTimeout, 40000);
                    }
                }
            }
            // In the family-account view, mac comes from the CURRENTMAC argument or from the last
            // onConnectStart. Only that device is marked as connecting.
            if (familyAccountInfo != null && !TextUtils.isEmpty(mac) && !isConnected() && mPresenter.isBind() && BleHelper.isBluetoothOpen()) {
                CommonLogUtil.printAndSave(LogPathImpl.getInstance().getBindLogPath(), DeviceListPresenter.class.getSimpleName(), "当前正在连接的 device=---------子账号-----------" + mac);
                for (DeviceListEntity.DeviceInfo device : mDeviceList) {
                    if (!TextUtils.isEmpty(mac) && mac.equals(device.getMac())) {
                        mConnectingDevice = device;
                        mAdapter.notifyDataSetChanged();
                        mhandler.postDelayed(mloadingTimeout, 40000);
                    }
                }
            }
        }
        saveLog("onGetDeviceList=" + deviceCount + " isConnected=" + isConnected() + " ,mConnectedDevice=" + mConnectedDevice);
    }

    /**
     * The connection counts only if the presenter reports a connection and its BLE address equals
     * the mac of a listed device. As a side effect, mConnectedDevice is cached for messages 881
     * and 878. The loop works on a copy of the list.
     */
    private boolean isConnected() {
        boolean isConnected = false;
        BLEDevice bleDevice = mPresenter.getDeviceInfo();
        List<DeviceListEntity.DeviceInfo> devices = new ArrayList<>();
        devices.addAll(mDeviceList);
        for (DeviceListEntity.DeviceInfo device : devices) {
            if (mPresenter.isConnected() && bleDevice != null &&
                    TextUtils.equals(bleDevice.mDeviceAddress, device.getMac())) {
                isConnected = true;
                mConnectedDevice = device;
                break;
            }
        }
        return isConnected;
    }

    @Override
    public void onDeleteDeviceSuccess(String mac) {
        dismissLoadingDialog();
        showToast(getLanguageText(R.string.key_544));
    }

    @Override
    public void onDeleteDeviceFailed() {
        dismissLoadingDialog();
        showToast(getLanguageText(R.string.key_547));
    }

    @Override
    public void onNeedOpenBle() {
        mConnectingDevice = null;
        mConnectedDevice = null;
        BleHelper.openBLE(mActivity);
    }

    @Override
    public void onConnectStart(BLEDevice bleDevice) {
        saveLog("-onConnectStart");
        // Any connect start marks the started device as connecting and clears mConnectedDevice
        // until the refreshed list arrives.
        mConnectingDevice = new DeviceListEntity.DeviceInfo(bleDevice);
        mac =bleDevice.mDeviceAddress;
        mConnectedDevice = null;
        mPresenter.refreshDeviceList();
    }

    @Override
    public void onConnectSuccess(boolean needBind) {
        saveLog("-onConnectSuccess,needBind=" + needBind);
        mConnectingDevice = null;
        mConnectedDevice = null;
        // A device that still needs binding first reads basic info from the device.
        // onGetDeviceInfoSuccess then calls bindDevice.
        if (needBind) {
            mPresenter.getBasicInfoFromDevice();
        } else {
            mPresenter.refreshDeviceList();
        }
    }

    @Override
    public void onConnectFailed(int errorCode) {
        saveLog("-onConnectFailed");
        mCurrentDeviceMac = "";
        refreshDeviceList();
        showToast(getLanguageText(R.string.key_339));
    }

    /**
     * Clears the connecting marker before asking for a new list, so the refreshed rows no longer
     * show the spinner.
     */
    private void refreshDeviceList() {
        mConnectingDevice = null;
        mPresenter.refreshDeviceList();
    }

    @Override
    public void onInDfuMode(BLEDevice bleDevice) {
        // A device in DFU mode is disconnected, and the user is offered the upgrade screen with
        // that BLE device.
        dismissLoadingDialog();
        mConnectingDevice = null;
        mPresenter.disconnect();
        CommBottomConfirmDialog.newInstance(getString(R.string.key_186),
                getLanguageText(R.string.public_tip_confirm), getLanguageText(R.string.key_507), true)
                .setOnConfirmListener(v -> {
                    Intent intent = new SingleTopIntent(mActivity, DeviceUpgradeNewActivity.class);
                    intent.putExtra("device_info", bleDevice);
                    startActivity(intent);
                })
                .show(mActivity.getSupportFragmentManager());
    }

    @Override
    public void onBindWrongDevice(BLEDevice bleDevice) {
        saveLog("onBindWrongDevice " + bleDevice);
    }

    @Override
    public void onGetDeviceInfoSuccess() {
        saveLog("---onGetDeviceInfoSuccess");
        mPresenter.bindDevice();
    }

    @Override
    public void onNeedAuthCode(int authLength) {
        saveLog("onNeedAuthCode len = " + authLength);
    }

    @Override
    public void onNeedConfirm(int type, String macAddress) {
        saveLog("onNeedConfirm mac = " + macAddress + ";    shape = " + type);
    }

    @Override
    public void onBindSuccess() {
        saveLog("--onBindSuccess");
        refreshDeviceList();
    }

    @Override
    public void onBindTimeOut(int errorCode) {
        saveLog("---onBindTimeOut");
        mCurrentDeviceMac = "";
        refreshDeviceList();
        showToast(getLanguageText(R.string.key_339));
    }

    @Override
    public void onBindFailed(int errorCode, boolean isPinUnMatch) {
        saveLog("---onBindFailed");
        mCurrentDeviceMac = "";
        refreshDeviceList();
        dismissLoadingDialog();
        if (isPinUnMatch) {
            showToast(getLanguageText(R.string.key_88));
        } else {
            showToast(getLanguageText(R.string.key_339));
        }
    }

    @Override
    public void handleMessage(BaseMessage msg) {
        super.handleMessage(msg);
        switch (msg.getType()) {
            // Messages 831 and 103 reload the list. The family section is rebuilt only in the main
            // account view, because a family-account instance hides it.
            case 831:
            case 103:
                saveLog("设备列表改变-getDeviceList");
                mPresenter.getDeviceList();
                if (familyAccountInfo == null) {
                    showFamilyAccount();
                }
                break;
            case 101:
            case 102:
                saveLog("设备连接成功");
                mPresenter.refreshDeviceList();
                break;
            // The sync flag is raised only during a device switch. Otherwise a sync leaves the
            // rows unchanged.
            case 914:
                if (mIsChange && mAdapter != null) {
                    mIsSync = true;
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case 915:

                saveLog(" 收到了同步完成的通知--------------");
                mIsSync = false;
                mIsChange = false;
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case 893:
                saveLog(" 收到了删除删除的通知--------------");
                // The message data must be a Long for this cast to succeed.
                AccoutDeviceManager.deleteAccountDevice((Long) msg.getData());
                if (familyAccountInfo == null) {
                    showFamilyAccount();
                }
                break;
            case 833:
                saveLog(" 切换到主账号设备--------------");
                isChangeToMainDevice = true;
                break;
            case 890:
                if (familyAccountInfo == null) {
                    isfirt = true;
                    mPresenter.getDeviceList();
                }
                break;
            case 884:
                saveLog("蓝牙权限拒接");
                mConnectingDevice=null;
                mAdapter.notifyDataSetChanged();
                break;
            case 878:
                String data = (String) msg.getData();
                // A rename is applied only to the cached connected device and its matching list
                // entries. An empty name is ignored.
                if (!TextUtils.isEmpty(data) && mConnectedDevice != null) {
                    mConnectedDevice.setCustomName(data);
                    updateListName();
                    saveLog("修改设备名称-updateListName");
                }
                break;
            case 858:
                if ((boolean) msg.getData()) {
                    mPresenter.refreshDeviceList();
                    saveLog("请求设备信息完成-refreshDeviceList");
                }
                break;
            default:break;
        }
    }

    /**
     * 更新列表名称
     */
    private void updateListName() {
        for (DeviceListEntity.DeviceInfo info : mDeviceList) {
            if (info != null && mConnectedDevice != null && TextUtils.equals(mConnectedDevice.getMac(), info.getMac())) {
                info.setCustomName(mConnectedDevice.getCustomName());
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private void onItemClick(DeviceListEntity.DeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            return;
        }
        // While a connection is in progress, both opening the device page and deleting are refused
        // with the connecting toast.
        if (mConnectingDevice != null) {
            saveLog(" 正在连接--------------" + mConnectingDevice);
            showToast(getLanguageText(R.string.key_341));
            return;
        }
        Intent intent = new SingleTopIntent(mActivity, DeviceManagerActivity.class);
        intent.putExtra("device", deviceInfo);
        intent.putExtra("dial", getDialInfo(deviceInfo));
        startActivity(intent);
    }

    private void onItemLongClick(DeviceListEntity.DeviceInfo deviceInfo) {
        if (mConnectingDevice != null) {
            showToast(getLanguageText(R.string.key_341));
            return;
        }
        // The device that is currently connected cannot be deleted from here. Long press does
        // nothing for it.
        if (!mPresenter.isCurrentConnectedDevice(deviceInfo.getMac())) {
            // The device is remembered before the permission check, so requestPermissionsSuccess
            // for request code 400 can reopen the delete dialog after the grant.
            mWillDeletedDevice = deviceInfo;
            if (!checkBluetoothPermission()) return;
            showDeleteDialog(deviceInfo);
        }
    }

    /**
     * Returns true only when Bluetooth permission is already held. Otherwise it either shows the
     * settings dialog (after "don't ask again") or requests code 400 and records the request. It
     * returns false in both of those cases.
     */
    private boolean checkBluetoothPermission() {
        String[] perms = PermissionUtil.getOnlyBluetoothPermission();
        if (checkSelfPermission(perms)) {
            return true;
        }
        if (HomeHelperKt.isDeniedByNoAsk(perms)) {
            showBlueToothPermissionDialog();
        } else {
            requestPermissions(400, this, perms);
            SPHelper.addHasRequestPermissionList(Arrays.asList(perms));
        }
        return false;
    }

    private void showBlueToothPermissionDialog() {
        CommBottomConfirmDialog dialog = CommBottomConfirmDialog.newInstance(getLanguageText(R.string.key_1231),
                getLanguageText(R.string.key_1232),
                getLanguageText(R.string.public_tip_confirm),
                getLanguageText(R.string.key_507), true);
        dialog.setCancelListener(v -> dialog.dismissAllowingStateLoss());
        dialog.setOnConfirmListener(v -> {
            //跳转到设置中，打开权限设置
            try {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", mActivity.getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog.dismissAllowingStateLoss();
        });
        dialog.show(mActivity.getSupportFragmentManager());
        // The pending delete is dropped because the user is sent to system settings, and no grant
        // callback will follow.
        mWillDeletedDevice = null;
    }

    private void showDeleteDialog(DeviceListEntity.DeviceInfo deviceInfo) {
        // The dialog is created once and reused. The confirm listener is replaced on each show, so
        // it always removes the device most recently passed in.
        if (mDeleteDialog == null) {
            mDeleteDialog = CommBottomConfirmDialog.newInstance(getLanguageText(R.string.key_546),
                    getLanguageText(R.string.key_578),
                    getLanguageText(R.string.public_tip_confirm),
                    getLanguageText(R.string.key_507), true);
        }
        mDeleteDialog.setOnConfirmListener(v -> {
            mPresenter.removeDevice(deviceInfo);
            mWillDeletedDevice = null;
        });
        mDeleteDialog.show(mActivity.getSupportFragmentManager());
    }

    private void saveLog(String log) {
        if (TextUtils.isEmpty(log)) {
            return;
        }
        String mainTag = "";
        if (getActivity() != null) {
            mainTag = getActivity().getClass().getSimpleName();
        }
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().getDeviceLogPath(),
                TAG + "--" + mainTag, log);
    }


    @Override
    public void onDestroy() {
        // Pending callbacks are removed so that neither runnable touches mAdapter after the
        // fragment is destroyed.
        super.onDestroy();
        if (mhandler != null) {
            mhandler.removeCallbacks(countdownFiveSeconds);
            mhandler.removeCallbacks(mloadingTimeout);
        }
    }

    /**
     * Stores the target mac. Rows are redrawn here only when the mac is empty, and in other cases
     * on the next list refresh.
     */
    public void refreshListData(String mac) {
        this.mCurrentDeviceMac = mac;
        if (mAdapter != null && TextUtils.isEmpty(mCurrentDeviceMac)) {
            mAdapter.notifyDataSetChanged();
        }
    }

}
