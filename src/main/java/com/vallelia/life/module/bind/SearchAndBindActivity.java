package com.vallelia.life.module.bind;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.vallelia.alexa.AlexaApi;
import com.vallelia.alexa.bean.AvsException;
import com.vallelia.alexa.callbacks.IAlexaCallBack;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.protocol.model.BasicInfo;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.common.IdoApp;
import com.vallelia.common.dialog.CommBottomConfirmDialog;
import com.vallelia.common.log.CommonLogUtil;
import com.vallelia.common.log.LogPathImpl;
import com.vallelia.common.utils.AppUtil;
import com.vallelia.common.utils.ImageLoaderUtil;
import com.vallelia.common.utils.LanguageUtil;
import com.vallelia.common.utils.NetworkUtil;
import com.vallelia.common.utils.PermissionUtil;
import com.vallelia.common.utils.ScreenUtil;
import com.vallelia.common.widget.textview.RegularTextView;
import com.vallelia.life.R;
import com.vallelia.life.base.BaseActivity;
import com.vallelia.life.base.BaseMessage;
import com.vallelia.life.base.SingleTopIntent;
import com.vallelia.life.ble.BleHelper;
import com.vallelia.life.ble.DeviceConfigHelper;
import com.vallelia.life.customview.NormalToast;
import com.vallelia.life.customview.recyclerview.BaseLinearLayoutManager;
import com.vallelia.life.customview.recyclerview.CommonRecyclerViewAdapter;
import com.vallelia.life.customview.recyclerview.CommonRecyclerViewHolder;
import com.vallelia.life.customview.recyclerview.MultiItemTypeAdapterForRV;
import com.vallelia.life.database.model.FamilyAccountInfo;
import com.vallelia.life.database.model.UserInfo;
import com.vallelia.life.dialog.BindOrafitSupportDialog;
import com.vallelia.life.dialog.BindSupporOthertDialog;
import com.vallelia.life.dialog.BindSupportDialog;
import com.vallelia.life.dialog.DeviceBindDialog;
import com.vallelia.life.enums.CountryChooseEnum;
import com.vallelia.life.enums.FamilyLoginEnum;
import com.vallelia.life.module.alexa.AlexaHelpActivity;
import com.vallelia.life.module.device.activity.DeviceUpgradeNewActivity;
import com.vallelia.life.module.familyaccount.home.FamilyHomeActivity;
import com.vallelia.life.module.home.BaseHomeFragmentPresenter;
import com.vallelia.life.module.home.HomeHelperKt;
import com.vallelia.life.module.home.healthmanager.HealthManagerActivity;
import com.vallelia.life.module.main.DeviceManagerKt;
import com.vallelia.life.module.main.DeviceManagerStyleKt;
import com.vallelia.life.module.main.MainActivity;
import com.vallelia.life.module.user.backgroundoperation.BackgroundOperationProtectionActivity;
import com.vallelia.life.util.AccoutDeviceManager;
import com.vallelia.life.util.AppLogUploadManager;
import com.vallelia.life.util.BrandHelperKt;
import com.vallelia.life.util.DialogFactoryKt;
import com.vallelia.life.util.DialogHelper;
import com.vallelia.life.util.GreenDaoUtil;
import com.vallelia.life.util.NewBrandUtil;
import com.vallelia.life.util.RunTimeUtil;
import com.vallelia.life.util.SPHelper;
import com.vallelia.life.util.SPUtils;
import com.vallelia.life.util.StyleManager;
import com.vallelia.life.util.family.FamilyRouter;
import com.solmeza.compiler.brand.BrandInfoListEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchAndBindActivity extends BaseActivity<SearchAndBindPresenter> implements SearchAndBindView, DeviceBindDialog.DeviceBindListener, BindFamilyAccountAdapter.FamilyClick {

    private static final String IS_FROM_INPUT = "is_from_input";

    private static final int REQUEST_START_USE_GO_UPGRADE = 400;

    private static final String SHOW_SKIP = "show_skip";

    private static final String TAG = "SearchAndBindActivity";

    // The country screen is named by its class name while the account part has not brought it.
    private static final String COUNTRY_CHOOSE_ACTIVITY = "com.vallelia.life.module.user.country.CountryChooseActivity";

    private List<BLEDevice> mDeviceList = new ArrayList<>();

    private CommonRecyclerViewAdapter<BLEDevice> mAdapter;

    private DeviceBindDialog        mBindDialog;
    private CommBottomConfirmDialog mDFUDialog;

    @BindView(R.id.tv_show_name)
    TextView         mTvShowName;
    @BindView(R.id.childLayout)
    View childLayout;
    @BindView(R.id.iv_research)
    AppCompatImageView mIvResearch;
    @BindView(R.id.iv_searching)
    AppCompatImageView mIvSearching;
    @BindView(com.watch.life.R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.tv_research)
    TextView mTvResearch;
    @BindView(R.id.tv_not_bind)
    RegularTextView  mTvNotBind;
    @BindView(R.id.my_account_rl)
    RelativeLayout   mMyAccountRl;
    @BindView(R.id.my_info_pic)
    ImageView myAccountIv;

    @BindView(R.id.family_useTv)
    RegularTextView family_useTv;

    @BindView(R.id.family_recyclerViewID)
    RecyclerView mFamilyRecyclerView;

    @BindView(R.id.my_account_select_iv)
    ImageView          myAccountSelectIv;
    @BindView(R.id.rv_device)
    RecyclerView       mRecyclerView;
    @BindView(R.id.layout_search)
    RelativeLayout     mLayoutSearch;
    @BindView(R.id.layout_search_failed)
    LinearLayout       mLayoutSearchFailed;
    @BindView(R.id.family_use_ll)
    LinearLayout       mFamilyUsell;
    @BindView(R.id.view_mask_layer_top)
    View               mViewMaskLayerTop;

    private RecyclerView.OnScrollListener                            mScrollListener;
    private boolean  isBackFromScanQR;
    private BLEDevice mScanDevice;
    private boolean   mScanSelf;
    private long      mScanUserId;
    private long mTempUserId;
    private boolean isFromInput = false;
    private boolean isFromStartUse;
    private boolean isDismiss = false;


    public static void jump2BindDevice(Context context, boolean isShowSkip, boolean isFromInput) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, SearchAndBindActivity.class).putExtra(SHOW_SKIP, isShowSkip).putExtra(IS_FROM_INPUT, isFromInput);
        context.startActivity(intent);
    }

    public static void fromStartUserjumpToBindDevice(Activity activity) {
        if (activity == null) {
            return;
        }
        // Request code 100 is not handled in onActivityResult here; the caller receives RESULT_OK
        // when binding or skipping finishes.
        Intent intent = new Intent(activity, SearchAndBindActivity.class).putExtra(SHOW_SKIP, true).putExtra(IS_FROM_INPUT, false).putExtra("isFromStartUse",true);
        activity.startActivityForResult(intent, 100);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search_and_bind;
    }

    @Override
    public void initViews() {
        super.initViews();
        mLayoutSearch.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Global layout can fire before measurement with height 0. The listener waits for
                // a real height, then removes itself so adaptViewSize runs only once.
                if (mLayoutSearch.getHeight() <= 0) {
                    return;
                }
                mLayoutSearch.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                adaptViewSize();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        mFamilyUsell.setVisibility(View.GONE);
        childLayout.setVisibility(View.GONE);
        if (bundle != null) {
            mTvNotBind.setVisibility(bundle.getBoolean(SHOW_SKIP, false) ? View.VISIBLE : View.GONE);
            isFromInput = bundle.getBoolean(IS_FROM_INPUT, false);
            isFromStartUse= bundle.getBoolean("isFromStartUse",false);
            isFromFamilyHome = bundle.getBoolean("family_is_family_home",false);
            isFromRunPlan = getIntent().getBooleanExtra("extra_is_run_plan", false);
            // A family user id of 0 means none was passed, so the logged-in user is the target.
            mPresenter.mUserId =  bundle.getLong("family_userid",0);
            if(mPresenter.mUserId ==0L){
                mPresenter.mUserId = RunTimeUtil.getInstance().getUserId();
            }
            mIsSelf = bundle.getBoolean("family_is_self",true);
            if (mIsSelf) {
                mTvShowName.setVisibility(View.GONE);
            } else {
                mTvShowName.setVisibility(View.VISIBLE);
            }
            mPresenter.getUserInfoById();
            BLEDevice device = (BLEDevice) bundle.getSerializable("search_and_bind_device");
            if (device != null) {
                isBackFromScanQR = true;
                // Without location permission the QR-scanned device is parked in mScanDevice.
                // mSearchFromBindActivity makes searchDevice later connect it with
                // connectDevice(device, true) instead of the family-account path.
                if (!checkSelfPermission(PermissionUtil.getLocationPermission())) {
                    mSearchFromBindActivity = true;
                    mScanDevice = device;
                    mScanSelf = false;
                    mScanUserId = -1;
                    requestPermissions(300, PermissionUtil.getLocationPermission());
                } else {
                    // When Bluetooth permission is missing, checkBluetoothPermission has already
                    // requested it or shown the settings dialog. The device is only parked here,
                    // and the 400 permission result resumes through searchDevice.
                    if (!checkBluetoothPermission()) {
                        mSearchFromBindActivity = true;
                        mScanDevice = device;
                        mScanSelf = false;
                        mScanUserId = -1;
                    } else {
                        clearData();
                        mPresenter.connectDevice(device,true);
                    }
                }
            }
        } else {
            mPresenter.mUserId= RunTimeUtil.getInstance().getUserId();
            mTvShowName.setVisibility(View.GONE);
        }
        initFamilyView();
    }

    private boolean checkBluetoothPermission() {
        String[] bluetoothPermission = PermissionUtil.getOnlyBluetoothPermission();
        boolean hasBluetoothPermission = PermissionUtil.checkSelfPermission(this, bluetoothPermission);
        if (!hasBluetoothPermission) {
            // Once the system stops showing the prompt, requestPermissions would fail silently, so
            // the user is sent to the app settings instead. The method returns false in both
            // cases.
            if (HomeHelperKt.isDeniedByNoAsk(bluetoothPermission)) {
                mPresenter.saveBindLog("检测到用户没有蓝牙权限，同时权限弹框选择了不再提示,开始弹框提示用户去手动开启权限");
                showBlueToothPermissionDialog();
            } else {
                // The requested permissions are recorded so that isDeniedByNoAsk can later tell a
                // first request from a permanent denial.
                SPHelper.addHasRequestPermissionList(Arrays.asList(bluetoothPermission));
                ActivityCompat.requestPermissions(this, bluetoothPermission, 400);
                mPresenter.saveBindLog("检测到用户没有蓝牙权限，开始请求蓝牙相关权限");
            }
            return false;
        }
        return true;
    }

    private void showBlueToothPermissionDialog() {
        CommBottomConfirmDialog dialog = CommBottomConfirmDialog.newInstance(getLanguageText(R.string.key_1231),
                getLanguageText(R.string.key_1232),
                getLanguageText(R.string.public_tip_confirm),
                getLanguageText(R.string.key_507), true);
        dialog.setCancelListener(v -> dialog.dismissAllowingStateLoss());
        dialog.setOnConfirmListener(v -> {
            try {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", this.getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog.dismissAllowingStateLoss();
        });
        dialog.show(getSupportFragmentManager());
    }

    private boolean isFromFamilyHome;

    private boolean isFromRunPlan;


    private void initFamilyView() {
        if (isFromStartUse || isFromFamilyHome ) { // 从开始使用或从家人界面进来，不显示切换家人账户和去添加账户
            mFamilyUsell.setVisibility(View.GONE);
            family_useTv.setVisibility(View.GONE);
        } else {
            family_useTv.setVisibility(View.VISIBLE);
            mFamilyUsell.setVisibility(View.VISIBLE);
            familyAccountInfos = AccoutDeviceManager.getAllFamilyAccountInfoList(RunTimeUtil.getInstance().getUserId());
            if (familyAccountInfos != null && familyAccountInfos.size() > 0) {

                // The list holds at most 10 entries, counting the "+" add entry. With 9 accounts
                // the placeholder makes 10; with 10 accounts no placeholder is added.
                if (familyAccountInfos.size() < 10) {
                    FamilyAccountInfo infoAdd = new FamilyAccountInfo();
                    infoAdd.setAvatarUrl("+");
                    familyAccountInfos.add(infoAdd);
                }
                family_useTv.setVisibility(View.GONE);
                childLayout.setVisibility(View.VISIBLE);
                // 对比是否是切换的家人，还是主账户，显示不同的背景
                int selectPos = -1;
                if (mPresenter.mUserId == RunTimeUtil.getInstance().getUserId()) { // 主账户
                    myAccountSelectIv.setVisibility(View.VISIBLE);
                    mMyAccountRl.setBackgroundResource(R.drawable.shape_circle_family_select_bg);
                } else {
                    // The loop stops one short of the end because the last entry is the "+" add
                    // placeholder appended above when there are fewer than 10 accounts. A match
                    // sets the highlighted position; selectPos stays -1 if none matches.
                    for (int i = 0; i < familyAccountInfos.size() - 1; i++) { // 从家人UI过来的情况
                        FamilyAccountInfo accountInfo = familyAccountInfos.get(i);
                        if (accountInfo != null) {
                            mPresenter.saveBindLog(accountInfo.toString());
                            if (accountInfo.getUserId() == mPresenter.mUserId) {
                                selectPos = i;
                            }
                        }
                    }
                }
                UserInfo mUserInfo = GreenDaoUtil.queryUserInfo(RunTimeUtil.getInstance().getUserId());
                String userHead = "";
                if (mUserInfo != null) {
                    userHead = mUserInfo.getAvatarUrl();
                    ImageLoaderUtil.loadCircleImage(myAccountIv, userHead, R.mipmap.ic_avatar_default);
                }

                mFamilyAdapter = new BindFamilyAccountAdapter(this, R.layout.item_family_info_pic, familyAccountInfos, selectPos, this,false);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
                mFamilyRecyclerView.setLayoutManager(linearLayoutManager);
                mFamilyRecyclerView.setAdapter(mFamilyAdapter);
            }
        }
    }

    private boolean mIsSelf;

    private void updateFamilyAccountList() {
        // An empty family list leaves the switcher unchanged. Otherwise the main account is
        // highlighted by default and no family entry is selected.
        if (familyAccountInfos.size() == 0) {
            return;
        }
        if (familyAccountInfos.size() < 10) {
            FamilyAccountInfo infoAdd = new FamilyAccountInfo();
            infoAdd.setAvatarUrl("+");
            familyAccountInfos.add(infoAdd);
        }
        family_useTv.setVisibility(View.GONE);
        childLayout.setVisibility(View.VISIBLE);
        // 对比是否是切换的家人，还是主账户，显示不同的背景
        myAccountSelectIv.setVisibility(View.VISIBLE); // 默认主账户
        mMyAccountRl.setBackgroundResource(R.drawable.shape_circle_family_select_bg);
        UserInfo mUserInfo = GreenDaoUtil.queryUserInfo(RunTimeUtil.getInstance().getUserId());
        String userHead = "";
        if (mUserInfo != null) {
            userHead = mUserInfo.getAvatarUrl();
            ImageLoaderUtil.loadCircleImage(myAccountIv, userHead, R.mipmap.ic_avatar_default);
        }
        mFamilyAdapter = new BindFamilyAccountAdapter(this, R.layout.item_family_info_pic, familyAccountInfos, -1, this,false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        mFamilyRecyclerView.setLayoutManager(linearLayoutManager);
        mFamilyRecyclerView.setAdapter(mFamilyAdapter);
    }

    @Override
    public void toBind(FamilyAccountInfo accountInfo, int pos) {
        // An account with an admin token can be selected directly. Without one, its id is kept in
        // mTempUserId so the authorization screen can be opened after the email check.
        if (!TextUtils.isEmpty(accountInfo.getAdminToken())) {
            selectFamilyAccount(accountInfo, pos);
        } else {
            mTempUserId = accountInfo.getUserId();
            mPresenter.isUsePrimaryEmail(false,true);
        }
    }

    private void selectFamilyAccount(FamilyAccountInfo accountInfo, int pos) {
        ((BindFamilyAccountAdapter) mFamilyAdapter).updateSelectAccount(pos);
        myAccountSelectIv.setVisibility(View.GONE);
        mMyAccountRl.setBackgroundResource(0);
        mIsSelf = false;
        mTvShowName.setVisibility(View.VISIBLE);
        mPresenter.mUserId = accountInfo.getUserId();
        mPresenter.getUserInfoById();
    }

    @Override
    public void toAddFamilyAccount() {
        mPresenter.isUsePrimaryEmail(true,false);
    }

    private void adaptViewSize() {
        int searchHeight = mLayoutSearch.getHeight();
        // The search area is capped at 30% of the screen height. For example, a 2000 px screen
        // with an 800 px layout gives 600 px. The searching image is then set square at that same
        // height.
        if (searchHeight > ScreenUtil.getScreenH() * 0.3f) {
            searchHeight = (int) (ScreenUtil.getScreenH() * 0.3f);
        }
        ViewGroup.LayoutParams areaLayoutParams = mLayoutSearch.getLayoutParams();
        areaLayoutParams.height = searchHeight;
        mLayoutSearch.setLayoutParams(areaLayoutParams);
        ViewGroup.LayoutParams searchingIvParams = mIvSearching.getLayoutParams();
        searchingIvParams.height = searchHeight;
        searchingIvParams.width = searchingIvParams.height;
        mIvSearching.setLayoutParams(searchingIvParams);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        setStatusBarColor(getColor(R.color.color_F2F2F6), true);
        initRecyclerView();
        mPresenter.getLatestProDeviceWhiteList();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A rescan is skipped when returning from the QR scanner or while the bind dialog is up,
        // so a connection in progress is not interrupted. The flag is reset right after, so the
        // next onStart scans normally.
        if (!isBackFromScanQR && (mBindDialog == null || !mBindDialog.isDialogShowing())) {
            searchDevice();
        }
        isBackFromScanQR = false;
        // This re-shows the migration-upgrade dialog on return, for example from the upgrade
        // screen. It stays hidden once handleMessage type 103 has set mProDeviceBindSuccess for
        // this device.
        BasicInfo info = LocalDataManager.getBasicInfo();
        if (null != info) {
            if (mProDeviceDialog != null && !mProDeviceDialog.isShowing() && !mProDeviceBindSuccess) {
                if (HomeHelperKt.needUpgradeForPro(info.deivceId, info.firmwareVersion)) {
                    mProDeviceDialog.show();
                }
            }
        }
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new BaseLinearLayoutManager(this));
        mAdapter = new CommonRecyclerViewAdapter<BLEDevice>(this, R.layout.item_device_new, mDeviceList) {
            @Override
            protected void convert(CommonRecyclerViewHolder holder, BLEDevice device, int position) {
                ((TextView) holder.getView(R.id.tv_name)).setText(device.mDeviceName);
                ((TextView) holder.getView(R.id.tv_mac)).setText(device.mDeviceAddress);
                ((ImageView) holder.getView(R.id.iv_icon)).setImageResource(
                        device.type == 2 ? R.mipmap.icon_type_bracelet: R.mipmap.icon_type_watch
                );
                int absRssi = Math.abs(device.mRssi);
                // Signal bars come from the absolute RSSI value. For example, -45 dBm gives 45 and
                // 4 bars, -75 gives 3 bars, -100 gives 2 bars, and anything beyond 110 gives 1
                // bar.
                if (absRssi <= 50) {
                    ((ImageView) holder.getView(R.id.iv_signal)).setImageResource(R.mipmap.device_signal4);
                } else if (absRssi <= 80) {
                    ((ImageView) holder.getView(R.id.iv_signal)).setImageResource(R.mipmap.device_signal3);
                } else if (absRssi <= 110) {
                    ((ImageView) holder.getView(R.id.iv_signal)).setImageResource(R.mipmap.device_signal2);
                } else {
                    ((ImageView) holder.getView(R.id.iv_signal)).setImageResource(R.mipmap.device_signal1);
                }
                ImageView img_device = (ImageView) holder.getView(com.watch.life.R.id.img_device);
                img_device.setVisibility(View.GONE);
                try {
                    BrandInfoListEntity.ResultBean.OrgBean brand = DeviceManagerStyleKt.getCurrentConnectDeviceInfoBrand(String.valueOf(device.mDeviceId));
                    String[] urls = NewBrandUtil.getDeviceListDeviceLogo(brand);
                    // A list logo is shown only when the brand yields exactly two URLs, the first
                    // being an icon marker and the second non-empty. Any lookup failure leaves the
                    // logo hidden.
                    if(null != urls && urls.length == 2 && !TextUtils.isEmpty(urls[1]) && BrandHelperKt.isIcon(urls[0])) {
                        ImageLoaderUtil.loadImg(img_device, urls[1], R.mipmap.ic_launcher);
                        img_device.setVisibility(View.VISIBLE);
                    }
                }catch (Exception ignored){
                }
            }

        };
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapterForRV.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Any parked scanned device is dropped first, so a tap always wins over a pending
                // QR result, even when the sync check below refuses the tap.
                clearData();
                if (BaseHomeFragmentPresenter.mIsSyncing) {
                    showToast(String.format(getLanguageText(R.string.key_1364), BaseHomeFragmentPresenter.mProgress));
                    return;
                }
                stopSearch();
                // The position is checked because mDeviceList can be replaced or cleared by scan
                // callbacks between the layout and the tap.
                if (position >= 0 && position < mDeviceList.size()) {
                    if (mPresenter.isMostTenDevice()) { // 判断设备的数量最多为10个
                        NormalToast.showToast(getString(R.string.key_2857));
                        return;
                    }

                    mPresenter.clearBTpairedInfo();
                    mPresenter.connectDevice(mDeviceList.get(position),false);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        if (mScrollListener == null) {
            mScrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (mViewMaskLayerTop == null) {
                        return;
                    }

                    int visibility = newState == RecyclerView.SCROLL_STATE_IDLE ? View.GONE : View.VISIBLE;
                    mViewMaskLayerTop.setVisibility(visibility);
                }
            };
        }
        mRecyclerView.addOnScrollListener(mScrollListener);
    }

    private void searchDevice() {
        if (!checkGpsSwitch()) {
            searchFailed();
            return;
        }
        if (!checkSelfPermission(PermissionUtil.getLocationPermission())) {
            requestPermissions(300, PermissionUtil.getLocationPermission());
        } else {
            if (!checkBluetoothPermission()) {
                return;
            }
            // A parked device, from a QR result or activity result, is connected instead of
            // starting a new scan. clearData then drops it so it is not reconnected on the next
            // search.
            if (mScanDevice != null) {
                if (mSearchFromBindActivity) {
                    mPresenter.connectDevice(mScanDevice, true);
                } else {
                    connectDeviceAfterActivityResult(mScanDevice, mScanSelf, mScanUserId);
                }
                clearData();
            } else {
                startSearch();
            }
        }
    }

    private void startSearch() { // 搜索蓝牙的方法
        mIvResearch.setVisibility(View.INVISIBLE);
        mTvResearch.setVisibility(View.INVISIBLE);
        mTvState.setText(R.string.key_1715);
        mRecyclerView.setVisibility(View.VISIBLE);
        mLayoutSearchFailed.setVisibility(View.GONE);
        mIvSearching.setVisibility(View.VISIBLE);
        Glide.with(this).load(R.mipmap.anim_searching_new).asGif().diskCacheStrategy(DiskCacheStrategy.NONE).into(mIvSearching);
        mPresenter.scanDevice();
    }

    private void stopSearch() {
        mPresenter.stopScan();
        mIvSearching.clearAnimation();
        mIvSearching.setVisibility(View.GONE);
        searchFinished();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 101 returns from the Bluetooth enable prompt, 300 from app or location
        // settings, and 400 from the upgrade screen. Any other code carrying result 600 delivers a
        // device from the scan-code flow.
        switch (requestCode) {
            case 101:
                if (mBindDialog != null && mBindDialog.isDialogShowing()) {
                    return;
                }
                if (mPresenter.isBleEnable()) {
                    searchDevice();
                } else {
                    searchFailed();
                }
                break;
            case 300:
                if (checkSelfPermission(PermissionUtil.getLocationPermission())) {
                    searchDevice();
                } else {
                    searchFailed();
                }
                break;
            case 400:
                // A successful upgrade finishes this screen with RESULT_OK, so the caller started
                // through fromStartUserjumpToBindDevice sees success.
                if (resultCode == Activity.RESULT_OK) {
                    setResult(Activity.RESULT_OK);
                    supportFinishAfterTransition();
                }
                break;
            default:
                if (resultCode == 600 && data != null) {

                    clearData();
                    BLEDevice bleDevice = (BLEDevice) data.getSerializableExtra("intent_key");
                    if (bleDevice == null) {
                        return;
                    }
                    boolean isSelf = data.getBooleanExtra("family_is_self", true);
                    // When no user id is returned, the current logged-in user is assumed.
                    long  userId =  data.getLongExtra("family_userid", RunTimeUtil.getInstance().getUserId()); // 如果不存在的话，就认为是本人。
                    // The permission order matches initData: location first, then Bluetooth. The
                    // device, owner flag and user id are parked so searchDevice can finish through
                    // connectDeviceAfterActivityResult.
                    if (!checkSelfPermission(PermissionUtil.getLocationPermission())) {
                        mScanDevice = bleDevice;
                        mScanSelf = isSelf;
                        mScanUserId = userId;
                        requestPermissions(300, PermissionUtil.getLocationPermission());
                    } else {
                        if (!checkBluetoothPermission()) {
                            mScanDevice = bleDevice;
                            mScanSelf = isSelf;
                            mScanUserId = userId;
                            return;
                        }
                        connectDeviceAfterActivityResult(bleDevice, isSelf, userId);
                    }
                }
                break;
        }
    }

    /**
     * The target account is applied before connecting so the bind is recorded for that user. The
     * family switcher is hidden because the account choice is already fixed.
     */
    private void connectDeviceAfterActivityResult(BLEDevice bleDevice, boolean isSelf, long userId) {
        mIsSelf = isSelf;
        mPresenter.mUserId = userId;
        if (mIsSelf) {
            mTvShowName.setVisibility(View.GONE);
        } else {
            mTvShowName.setVisibility(View.VISIBLE);
            mPresenter.getUserInfoById();
        }
        CommonLogUtil.d(TAG, "onActivityResult: " + " misself:" + mIsSelf + ";;;userid:" + mPresenter.mUserId);
        mFamilyUsell.setVisibility(View.GONE);
        childLayout.setVisibility(View.GONE);
        mPresenter.clearBTpairedInfo();
        mPresenter.connectDevice(bleDevice, true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results resume scanning only when GPS is on, no QR return is pending and no
        // bind dialog is showing. This is the same guard onStart uses.
        switch (requestCode) {
            case 300:
                if (checkGpsSwitch()) {
                    if (!checkSelfPermission(PermissionUtil.getLocationPermission())) {
                        checkLocationPermission(permissions, grantResults);
                    } else if (!isBackFromScanQR && (mBindDialog == null || !mBindDialog.isDialogShowing())) {
                        searchDevice();
                    }
                }
                break;
            case 400:
                if (checkGpsSwitch()) {
                    if (!isBackFromScanQR && (mBindDialog == null || !mBindDialog.isDialogShowing())) {
                        if (checkSelfPermission(PermissionUtil.getOnlyBluetoothPermission())) {
                            searchDevice();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    private void checkLocationPermission(String[] permissions, int[] grantResults) {
        boolean showSystemSettingDialog = false;
        // A denial for which the system will no longer show a rationale means the user chose not
        // to be asked again. Only the app settings screen can grant it, so that dialog replaces a
        // plain failure.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    showSystemSettingDialog = true;
                    break;
                }
            }
        }
        if (showSystemSettingDialog) {
            CommBottomConfirmDialog dialog = CommBottomConfirmDialog.newInstance(getLanguageText(R.string.key_1227),
                    getLanguageText(R.string.key_1228),
                    getLanguageText(R.string.public_tip_confirm),
                    getLanguageText(R.string.key_507), true);
            dialog.setOnConfirmListener(v -> {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivityForResult(intent, 300);
            }).setCancelListener(v -> searchFailed())
                    .show(getSupportFragmentManager());
        } else {
            searchFailed();
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_research, R.id.family_useTv, R.id.device_scan_qr, R.id.tv_not_bind, R.id.my_account_rl})
    public void onViewClicked(View view) {
        if (!clickValid()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                if (isFromRunPlan) {
                    HealthManagerActivity.Companion.startActivity(this, "https://plan-service.example/running", "intent_form_run_plan");
                    supportFinishAfterTransition();
                    break;
                }
                onBackPressed();
                break;
            case R.id.iv_research:
                searchDevice();
                break;
            case R.id.family_useTv:
                if (RunTimeUtil.getInstance().hasLogin()) { // 如果已经登陆，直接走添加家人逻辑
                    toAddFamilyAccount();
                } else {
                    FamilyRouter.jumpToMemberActivity(this, 0);
                }
                break;
            case R.id.device_scan_qr:
                // Search is stopped and the flag set so that onStart, on return from the scanner,
                // does not start a new scan over the result.
                stopSearch();
                isBackFromScanQR = true;
                FamilyRouter.jumpToScanCodeActivityResult(this, mPresenter.mUserId, mIsSelf,true,isFromStartUse,isFromFamilyHome);
                break;
            case R.id.tv_not_bind:
                stopSearch();
                setResult(Activity.RESULT_OK);
                if (isFromInput) {
                    MainActivity.startActivity(this, MainActivity.INDEX_HOME);
                    ActivityCompat.finishAfterTransition(this);
                } else {
                    jump2CountryChooseActivity();
                }
                break;
            // Selecting the main account clears the family highlight and the owner label, and
            // resets the bind target to the logged-in user.
            case R.id.my_account_rl:
                myAccountSelectIv.setVisibility(View.VISIBLE);
                mMyAccountRl.setBackgroundResource(R.drawable.shape_circle_family_select_bg);
                ((BindFamilyAccountAdapter) mFamilyAdapter).updateSelectAccount(-1);
                mTvShowName.setText("");
                mTvShowName.setVisibility(View.GONE);
                mIsSelf = true;
                mPresenter.mUserId = RunTimeUtil.getInstance().getUserId();
                break;
            default:
                break;
        }
    }

    private void jump2CountryChooseActivity() {
        SingleTopIntent intent = new SingleTopIntent(this, Activity.class);
        intent.setClassName(this, COUNTRY_CHOOSE_ACTIVITY);
        intent.putExtra("from_which_open_country", CountryChooseEnum.SEARCH_AND_BIND.getFromWhere());
        startActivity(intent);

        finishAfterTransition();
    }

    @Override
    public void onSearchStart() {
        mDeviceList.clear();
        mAdapter.setData(mDeviceList);
    }

    @Override
    public void onSearchedDevice(BLEDevice device, List<BLEDevice> deviceList) {
        mDeviceList = deviceList;
        mAdapter.setData(mDeviceList);
    }

    @Override
    public void onSearchedDFUDevice(final BLEDevice device) {
        if (mDFUDialog != null && mDFUDialog.isDialogShowing()) {
            return;
        }
        mDFUDialog = CommBottomConfirmDialog.newInstance(
                getLanguageText(R.string.key_223),
                getLanguageText(R.string.key_186),
                getLanguageText(R.string.public_tip_confirm),
                getLanguageText(R.string.key_507), true);
        mDFUDialog.setOnConfirmListener(v -> {
            stopSearch();
            SingleTopIntent intent = new SingleTopIntent(this, DeviceUpgradeNewActivity.class);
            intent.putExtra("device_info", device);
            intent.putExtra("isFromStartUse", isFromStartUse);
            startActivityForResult(intent, 400);
        });
        mDFUDialog.show(getSupportFragmentManager());
    }

    @Override
    public void onSearchFailed() {
        searchFailed();
    }

    @Override
    public void onSearchFinished() {
        searchFinished();
    }

    @Override
    public void onNeedLocationPermission() {
        searchFailed();
        if (!checkSelfPermission(PermissionUtil.getLocationPermission())) {
            requestPermissions(300, PermissionUtil.getLocationPermission());
        }
    }

    @Override
    public void onNeedOpenGps() {
        searchFailed();
        checkGpsSwitch();
    }

    @Override
    public void OnNeedOpenBle(boolean requestBLEEnable) {
        // The failed state is shown only when no enable request is in progress. Either way the
        // Bluetooth enable flow is started.
        if (!requestBLEEnable) {
            searchFailed();
        }
        BleHelper.openBLE(this);
    }


    @Override
    public void onConnectStart(BLEDevice device) {
        // One bind dialog is reused per screen. A second connect attempt only resets the dialog to
        // state 1 instead of creating another.
        if (mBindDialog == null) {
            mBindDialog = (DeviceBindDialog) DialogHelper.showDeviceBindDialog(this, DeviceBindDialog.STATE_CONNECTING,device.mDeviceId);
            mBindDialog.setOnDismissionListener(null);
            mBindDialog.setDeviceBindListener(this);
            mBindDialog.setInitFailedCallback(mInitFailedCallback);
        }
        if (!mBindDialog.isDialogShowing()) {
            mBindDialog.show(getSupportFragmentManager());
        } else {
            mBindDialog.setState(DeviceBindDialog.STATE_CONNECTING);
        }
    }

    @Override
    public void onConnectSuccess() {
        mPresenter.getBasicInfoFromDevice();
    }

    @Override
    public void onConnectFailed(int errorCode) {
        if (mBindDialog == null) {
            return;
        }
        // Error 401 closes the dialog and restores the brand style of the last device still bound
        // to this user, or the default (-1). Error 410 maps to state 3; all other errors map to
        // state 2.
        if (errorCode == 401) {
            mBindDialog.setState(DeviceBindDialog.STATE_CONNECT_FAILED);
            mBindDialog.dismissAllowingStateLoss();
            BLEDevice device = LocalDataManager.getCurrentDeviceInfo();
            if (device != null && HomeHelperKt.isBindDevice(mPresenter.mUserId)) {
                HomeHelperKt.printAndSave("最后一次连接的设备是 " + device, null);
                StyleManager.getInstance().resolveBrandStyle(device.mDeviceId);
            } else {
                StyleManager.getInstance().resolveBrandStyle(-1);
            }
        } else if (errorCode == 410) {
            mBindDialog.setState(DeviceBindDialog.STATE_CONNECT_TIMEOUT);
        } else {
            mBindDialog.setState(DeviceBindDialog.STATE_CONNECT_FAILED);
        }
    }

    @Override
    public void onBindWrongDevice(BLEDevice device) {
        showWrongBindDialog(device);
    }

    @Override
    public void onBindWrongDeviceOther(BLEDevice device) {
        mBindDialog.dismiss();
        showWrongOtherBindDialog();
    }

    @Override
    public void onBindOrifitDevice() {
        showOrifitBindDialog();
    }

    @Override
    public void onGetDeviceInfoSuccess() {
        if (mBindDialog != null) {
            mBindDialog.setState(DeviceBindDialog.STATE_BINDING);
        }
        mPresenter.bindDevice();
    }

    /**
     * This resets every parked-device field together so searchDevice cannot connect a stale
     * device.
     */
    private void clearData() {
        mScanDevice = null;
        mScanSelf = false;
        mScanUserId = -1;
        mSearchFromBindActivity = false;
    }

    @Override
    public void onNeedAuthCode(int length) {
        if (mBindDialog == null) {
            return;
        }

        mBindDialog.setState(DeviceBindDialog.STATE_INPUT_AUTH_CODE);
        mBindDialog.setAuthCodeLength(length);
    }

    @Override
    public void onNeedConfirm(int deviceShape, String mac) {
        if (mBindDialog == null) {
            return;
        }

        mBindDialog.setState(DeviceBindDialog.STATE_BIND_CONFIRM);
        mBindDialog.setDeviceShapeAndMac(deviceShape, mac);
    }

    @Override
    public void onBindSuccess(BLEDevice bleDevice, boolean isProDevice, boolean isInitSucess, boolean isInitChecking) {
        if (mBindDialog == null) {
            return;
        }

        SPHelper.setQuickAppSetting(true);
        mPresenter.buildRelationUserAndDevice();
        // For non-Pro devices the dialog state shows init progress: 11 while checking and 12 when
        // done. When init did not succeed, state 9 or 10 depends on whether user info exists. Pro
        // devices leave the dialog and go to the migration-upgrade dialog.
        if (!isProDevice) {
            if (isInitSucess) {
                if (isInitChecking) {
                    mBindDialog.setState(DeviceBindDialog.STATE_CHECK_INIT);
                } else {
                    mBindDialog.setState(DeviceBindDialog.STATE_CHECK_INIT_FAILED);
                }
            } else {
                mBindDialog.setState(mPresenter.isUserInfoExist() ? DeviceBindDialog.STATE_BIND_FINISH : DeviceBindDialog.STATE_TO_INPUT_USER_INFO);
                if (!isFromFamilyHome) {
                    SPHelper.setBindNewDevice(true);
                }
            }

            CommonLogUtil.printAndSave(
                    LogPathImpl.getInstance().getBindLogPath(),
                    "SearchAndBindPresenter",
                    "非Pro设备绑定成功，直接走正常的绑定流程。"
            );
        } else {
            if (mBindDialog != null && mBindDialog.isDialogShowing()) {
                mBindDialog.dismissAllowingStateLoss();
            }
            if (bleDevice != null) {
                HomeHelperKt.printAndSave("最后一次连接的设备是 " + bleDevice, null);
                StyleManager.getInstance().resolveBrandStyle(bleDevice.mDeviceId);
            } else {
                StyleManager.getInstance().resolveBrandStyle(-1);
            }
            if (mProDeviceDialog != null && mProDeviceDialog.isShowing()) {
                return;
            }
            if (mProDeviceDialog == null) {
                // The upgrade dialog is created once and captures the bleDevice from its first
                // bind. Tapping confirm clears mProDeviceBindSuccess so onStart may show it again
                // later.
                mProDeviceDialog = DialogFactoryKt.getProDeviceMigrationUpgradeDialog(this, confirmDialogInterface -> {
                    mProDeviceBindSuccess = false;
                    SingleTopIntent intent = new SingleTopIntent(this, DeviceUpgradeNewActivity.class);
                    intent.putExtra("device_info", bleDevice);
                    intent.putExtra("isFromStartUse", isFromStartUse);
                    startActivityForResult(intent, 400);
                    confirmDialogInterface.dismiss();
                    return null;
                });
            }
            mProDeviceDialog.show();
        }

        String text = LanguageUtil.getLanguageText(R.string.key_6726);
        text = LanguageUtil.getLanguageText(R.string.key_6727).replace("%1$s", text);
        SupportFunctionInfo supportFunctionInfo = DeviceConfigHelper.getSupportFunctionInfo();
        // Unsupported features are removed from the tip text together with their trailing
        // separator. For example, "A、%2$s、%3$s、%4$s" on a device with only music becomes
        // "A、<music>" after the %4$s removal drops its leading separator.
        if (supportFunctionInfo.weather || supportFunctionInfo.V3_support_set_v3_weather) {
            text = text.replace("%2$s", "" + LanguageUtil.getLanguageText(R.string.key_6728));
        } else {
            text = text.replace("%2$s、", "");
        }
        if (supportFunctionInfo.V3_support_v3_ble_music) {
            text = text.replace("%3$s", "" + LanguageUtil.getLanguageText(R.string.key_6729));
        } else {
            text = text.replace("%3$s、", "");
        }
        if (supportFunctionInfo.ex_table_main7_voice_transmission) {
            text = text.replace("%4$s", "" + LanguageUtil.getLanguageText(R.string.key_6730));
        } else {
            // %4$s is the last item, so its separator comes before it rather than after.
            if (text.contains("、%4$s")) {
                text = text.replace("、%4$s", "");
            } else {
                text = text.replace("%4$s", "");
            }
        }
        //电池优化白名单流程
        if (null == batteryOptimizationTipDialog) {
            HomeHelperKt.printAndSave("开启电池优化", null);
            String finalText = text;
            batteryOptimizationTipDialog = DialogFactoryKt.getBatteryOptimizationTipDialog(this, () -> {
                BackgroundOperationProtectionActivity.Companion.startActivity(this, mPresenter.getBackgroundOperationProtectionUrl());
                return null;
            }, () -> {
                AppUtil.toSelfSetting(IdoApp.getAppContext());
                batteryOptimizationTipDialog.dismiss();
                return null;
            },() ->{
                // The first tap of the close action shows the explanation dialog, and the second
                // tap dismisses the tip. coClickCount is never reset, so later taps only increment
                // it.
                coClickCount++;
                if (coClickCount == 2){
                    batteryOptimizationTipDialog.dismiss();
                }else {
                    DialogFactoryKt.getBatteryOptimizationCloseDialog(this, finalText).show();
                }
                return null;
            });
            batteryOptimizationTipDialog.show();
        }
        HomeHelperKt.printAndSave("已经开启电池优化", null);
    }

    private boolean isIgnoringBatteryOptimizations() {
        boolean isIgnoring = false;
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        if (powerManager != null) {
            isIgnoring = powerManager.isIgnoringBatteryOptimizations(getPackageName());
        }
        return isIgnoring;
    }

    @Override
    public void onBindTimeOut(int code) {
        if (mBindDialog == null) {
            return;
        }

        mBindDialog.setState(DeviceBindDialog.STATE_BIND_TIMEOUT);
    }

    @Override
    public void onBindFailed(int code, boolean isUnbindSuccess) {
        if (mBindDialog == null) {
            return;
        }

        mBindDialog.setState(DeviceBindDialog.STATE_BIND_FAILED);
    }

    @Override
    public void onRecordExceptionStatus() {
        SPUtils.put("search_and_bind_exception_kill", false);
        if (!isFromInput) {
            SPUtils.put("country_choose_exception_kill", true);
            CommonLogUtil.printAndSave(LogPathImpl.getInstance().getLoginRegisterLogPath(), TAG, "从开始使用去注册的--COUNTRY_CHOOSE_EXCEPTION_KILL=true");
            CommonLogUtil.d(TAG, "COUNTRY_CHOOSE_EXCEPTION_KILL = true");
        }
    }

    @Override
    public void setUserName(String userName) {
        CommonLogUtil.d(TAG, "setusername: " + userName);
        mTvShowName.setText(String.format(getLanguageText(R.string.key_1584), userName));
    }

    @Override
    public void showIsParentEmailSuccess(boolean isParent, boolean toAddMember,boolean toLogin) {
        if (isParent) { // 已经验证过，跳转家人管理
            FamilyRouter.jumpToMemberActivity(this, 2);
        } else {

            // The family list is loaded lazily when it was empty, so the switcher appears after
            // the first account check.
            if (familyAccountInfos == null || familyAccountInfos.size() == 0) {
                familyAccountInfos = mPresenter.getFamilyAccountList();
                updateFamilyAccountList();
            }

            if (toAddMember) {
                FamilyRouter.jumpToMemberLoginActivity(this, FamilyLoginEnum.CREATE_MEMBER.getFromWhere());
            } else {
                if(toLogin){ // 去认证
                    FamilyRouter.jumpToMemberAuthActivity(this, mTempUserId);
                }
            }
        }
    }

    @Override
    public void showIsParentEmailFail(String errorMsg) {
        NormalToast.showToast(errorMsg);
    }


    @Override
    public void onClickRetry() {
        // A retry reuses an existing link by re-reading basic info. It reconnects only when the
        // link is gone.
        if (mPresenter.isConnected()) {
            if (mBindDialog != null) {
                mBindDialog.setState(DeviceBindDialog.STATE_CONNECTING);
            }
            mPresenter.getBasicInfoFromDevice();
        } else {
            mPresenter.connectDevice();
        }
    }

    @Override
    public void onClickCancelBind() {
        CommonLogUtil.d("onClickCancelBind");


        // A disconnect happens only for a connection that has not yet bound, so cancelling after
        // success keeps the bound device connected.
        if (!mPresenter.isBindSuccess() && mPresenter.isConnected()) {
            mPresenter.disConnect();
        }
    }

    @Override
    public void onAuthCodeInputComplete(int[] results) {
        mPresenter.sendAuthCode2Device(results);
    }

    @Override
    public void onClickTypeInUserInfo() {
        jump2CountryChooseActivity();
    }

    @Override
    public void onClickBindFinish() {
        CommonLogUtil.printAndSave(
                LogPathImpl.getInstance().getBindLogPath(),
                TAG,
                "绑定成功 ,isSupportAlexa=" + DeviceConfigHelper.getSupportFunctionInfo().ex_table_main7_voice_transmission
        );
        CommonLogUtil.printAndSave(
                LogPathImpl.getInstance().getBindLogPath(),
                TAG,
                "绑定成功 ,isFromFamilyHome:" + isFromFamilyHome +"--misself:"+mIsSelf
        );
        // The voice token is checked only for devices with voice transmission and while online. A
        // failure sends the user to the voice help screen instead of the normal result.
        if (DeviceConfigHelper.getSupportFunctionInfo().ex_table_main7_voice_transmission && NetworkUtil.isConnected(this)) {
            AlexaApi.getToken(this, new IAlexaCallBack() {
                @Override
                public void success(String s) {
                    // The callback may arrive after the presenter is gone, and then it does
                    // nothing.
                    if (mPresenter == null){
                        CommonLogUtil.printAndSave(
                                LogPathImpl.getInstance().getBindLogPath(),
                                TAG,
                                "绑定成功 ,success mPresenter=null"
                        );
                        return;
                    }
                    CommonLogUtil.printAndSave(
                            LogPathImpl.getInstance().getBindLogPath(),
                            TAG,
                            "绑定成功 ,success result=" + s
                    );
                    mPresenter.checkAlexaSuccess();
                    goResult();
                }

                @Override
                public void failure(AvsException e) {
                    if (mPresenter == null){
                        CommonLogUtil.printAndSave(
                                LogPathImpl.getInstance().getLoginRegisterLogPath(),
                                TAG,
                                "绑定成功 ,failure mPresenter=null"
                        );
                        return;
                    }
                    CommonLogUtil.printAndSave(
                            LogPathImpl.getInstance().getLoginRegisterLogPath(),
                            TAG,
                            "绑定成功 ,alexa未登录跳到 AlexaHelpActivity"
                    );
                    SingleTopIntent intent = new SingleTopIntent(SearchAndBindActivity.this, AlexaHelpActivity.class);
                    intent.putExtra("mode_bind", true);
                    intent.putExtra("userid", mPresenter.mUserId);
                    startActivity(intent);
                    mPresenter.checkAlexaSuccess();
                    supportFinishAfterTransition();
                }
            });
        } else { // 没有语音传输功能的流程
            mPresenter.checkAlexaSuccess();
            goResult();
        }
    }

    private void goResult() {
        // Routing after binding: the start-use flow goes either to main or to country choice
        // depending on isFromInput. Binds for family accounts open the family home; own binds open
        // main.
        if (isFromStartUse) {
            stopSearch();
            setResult(Activity.RESULT_OK);
            if (isFromInput) {
                MainActivity.startActivity(this, MainActivity.INDEX_HOME);
                ActivityCompat.finishAfterTransition(this);
            } else {
                jump2CountryChooseActivity();
            }
        } else {
            if (isFromFamilyHome || !mIsSelf) {
                FamilyHomeActivity.Companion.startActivity(this, mPresenter.mUserId);
                finish();
            } else {
                MainActivity.startActivity(this, MainActivity.INDEX_HOME);
            }
        }
    }

    @Override
    public void on5ClicksFailedIcon() {
        if (mBindDialog == null) {
            return;
        }
        mBindDialog.showErrorCode(mPresenter.mErrorCode);
    }

    private void searchFailed() {
        mTvState.setText(R.string.key_1721);
        mIvSearching.clearAnimation();
        mIvSearching.setImageResource(R.mipmap.ic_device_search_finish);
        mIvResearch.setVisibility(View.VISIBLE);
        mTvResearch.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        mLayoutSearchFailed.setVisibility(View.VISIBLE);
        // The list is emptied so searchFinished treats this as no devices until the next
        // onSearchedDevice.
        mDeviceList.clear();
    }

    private void searchFinished() {
        // An empty result list is shown the same way as a failed search.
        if (mDeviceList.isEmpty()) {
            searchFailed();
        } else {
            mTvState.setText(getString(R.string.key_1719, String.valueOf(mDeviceList.size())));
            mIvSearching.clearAnimation();
            mIvSearching.setVisibility(View.GONE);
            mIvSearching.setImageResource(R.mipmap.ic_device_search_finish);
            mIvResearch.setVisibility(View.VISIBLE);
            mTvResearch.setVisibility(View.VISIBLE);
        }
    }

    private boolean checkGpsSwitch() {//GPS开关自动检测
        // Any existing GPS dialog is dismissed first so repeated calls do not stack dialogs. A
        // false result means a dialog is now showing.
        DialogHelper.dismissDialogFragment(DialogHelper.TYPE_GPS_SETTING());
        if (BleHelper.isOpenGPS(IdoApp.getAppContext())) {
            return true;
        }
        CommBottomConfirmDialog iAppGpsDialog = (CommBottomConfirmDialog) DialogHelper.showGpsSettingDialogWithTitle(this);
        iAppGpsDialog.setOnConfirmListener(view -> {
            Intent turnOnGPS = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivity(turnOnGPS);
        });
        iAppGpsDialog.setCancelListener(view -> {
            searchFailed();
        });
        return false;
    }

    int                coClickCount                       = 0;
    private        Dialog             mProDeviceDialog;
    private        boolean            mProDeviceBindSuccess              = false;
    private        boolean            mSearchFromBindActivity            = false;

    private DeviceBindDialog.InitFailedCallback mInitFailedCallback = new DeviceBindDialog.InitFailedCallback() {
        @Override
        public void retryInit() {
            if (NetworkUtil.isConnected(SearchAndBindActivity.this)) {
                mPresenter.reCheckInit();
            } else {
                showToast(R.string.key_712);
            }
        }

        @Override
        public void unbindDevice() {
            DeviceManagerKt.removeDeviceInfo(mPresenter.getDevice().mDeviceAddress, mPresenter.getDevice().mDeviceId);
            BLEDevice device = LocalDataManager.getCurrentDeviceInfo();
            if (device != null) {
                HomeHelperKt.printAndSave("最后一次连接的设备是 " + device, null);
                StyleManager.getInstance().resolveBrandStyle(device.mDeviceId);
            } else {
                StyleManager.getInstance().resolveBrandStyle(-1);
            }
            mBindDialog.dismissAllowingStateLoss();
        }
    };


    private void showWrongBindDialog(BLEDevice device) {
        AppLogUploadManager.uploadLog(
                device,
                AppLogUploadManager.LogInfo.DEVICE_MISTAKE_DEVICE_BINDING, "", "", null);

        BindSupportDialog.newInstance(
                LanguageUtil.getLanguageText(R.string.key_1541),
                LanguageUtil.getLanguageText(R.string.key_1543),
                LanguageUtil.getLanguageText(R.string.key_1542),
                LanguageUtil.getLanguageText(R.string.key_1477),
                true,
                false).setOnConfirmListener(v -> {
            jump2SolmeZaPro();
            if (device != null) {
                DeviceManagerKt.removeDeviceInfo(device.mDeviceAddress, device.mDeviceId);
            }
        }).setCancelListener(v -> {
            if (device != null) {
                DeviceManagerKt.removeDeviceInfo(device.mDeviceAddress, device.mDeviceId);
            }
        }).show(
                getSupportFragmentManager()
        );
    }

    private void showWrongOtherBindDialog() {
        String appName = LanguageUtil.getLanguageText(R.string.key_6550);
        appName = String.format(LanguageUtil.getLanguageText(R.string.app_name));
        BindSupporOthertDialog.newInstance(
                LanguageUtil.getLanguageText(R.string.key_1132),
                appName,
                LanguageUtil.getLanguageText(R.string.key_744),
                false).show(
                getSupportFragmentManager()
        );
    }

    /**
     * When the companion app cannot be launched, its store page is opened instead.
     */
    private void jump2SolmeZaPro() {
        try {
            Intent intent = new Intent();
            intent.setClassName("com.solmeza2hr.second", "com.vallelia.veryfitpro.module.bind.WelcomeActivity");
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.toAPPMarket(this, "com.solmeza2hr.second");
        }
    }

    @Override
    public void onBackPressed() {
        stopSearch();
        if (isFromInput) {
            MainActivity.startActivity(this);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The brand style is resolved before super.onDestroy from whatever device is still bound,
        // or -1 when none is, so leaving without binding restores the previous style.
        BLEDevice device = LocalDataManager.getCurrentDeviceInfo();
        if (device != null && HomeHelperKt.isBindDevice(mPresenter.mUserId)) {
            HomeHelperKt.printAndSave("最后一次连接的设备是 " + device, null);
            StyleManager.getInstance().resolveBrandStyle(device.mDeviceId);
        } else {
            StyleManager.getInstance().resolveBrandStyle(-1);
        }
        super.onDestroy();
        // The bind listener is detached so late presenter callbacks cannot reach a destroyed
        // activity.
        DialogHelper.dismissDialogFragment(DialogHelper.TYPE_DEVICE_BIND());
        if (mBindDialog != null) {
            mBindDialog.setDeviceBindListener(null);
            mBindDialog = null;
        }
        // 手动移除滚动监听
        if (mRecyclerView != null && mScrollListener != null){
            mRecyclerView.removeOnScrollListener(mScrollListener);
        }
    }

    private void showOrifitBindDialog() {
        BindOrafitSupportDialog.newInstance(
                LanguageUtil.getLanguageText(R.string.key_2426),
                LanguageUtil.getLanguageText(R.string.key_1542),
                LanguageUtil.getLanguageText(R.string.key_1477),
                true,
                false).setOnConfirmListener(v -> {
            jump2Orifit();
        }).show(
                getSupportFragmentManager()
        );
    }

    private void jump2Orifit() {
        try {
            Intent intent = new Intent();
            intent.setClassName("com.orafit.mega", "com.orafit.mega.module.splash.SplashActivity");
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.toAPPMarket(this, "com.orafit.mega");
        }
    }

    private CommonRecyclerViewAdapter<FamilyAccountInfo> mFamilyAdapter;
    private List<FamilyAccountInfo> familyAccountInfos = new ArrayList<>();

    AlertDialog batteryOptimizationTipDialog = null;
    @Override
    public void handleMessage(BaseMessage message) {
        super.handleMessage(message);
        switch (message.getType()) {
            case 103:
                if (message.getData() instanceof String) {
                    String deviceInfo = (String) message.getData();
                    try {
                        // Message 103 carries a device address. When it matches the device being
                        // bound, the migration dialog is closed and suppressed. A missing device
                        // throws, and the exception is ignored.
                        if (TextUtils.equals(deviceInfo, mPresenter.getDevice().mDeviceAddress)) {
                            mProDeviceBindSuccess = true;
                            if (mProDeviceDialog != null) {
                                mProDeviceDialog.dismiss();
                            }
                        }
                    } catch (Exception e) {
                    }
                }
                break;
            case 887: // 登录成功后刷新UI
                CommonLogUtil.printAndSave(LogPathImpl.getInstance().getLoginRegisterLogPath(), TAG, "登录成功获取用户信息");
                if (message.getData() != null) {
                    // The message data, when present, must be a Long user id that becomes the bind
                    // target.
                    mPresenter.mUserId = (Long) message.getData();
                }
                refreshFamilyInfo(); // 重新获取家人账户数据
                // A user id of -2 means the user info must be fetched first. getUserInfo then runs
                // the same primary-email check.
                if (RunTimeUtil.getInstance().getUserId() == -2) {
                    mPresenter.getUserInfo();
                } else {
                    if(familyAccountInfos != null && familyAccountInfos.size() != 0){
                        mPresenter.isUsePrimaryEmail(false,false);
                    }else {
                        mPresenter.isUsePrimaryEmail(true,false);
                    }
                }
                break;
            case 892:
                CommonLogUtil.printAndSave(LogPathImpl.getInstance().getLoginRegisterLogPath(), TAG, "家人绑定设备-授权登录成功刷新UI");
                if (message.getData() != null) {
                    mPresenter.mUserId = (Long) message.getData();
                }
                refreshFamilyInfo(); // 重新获取家人账户数据
                break;
            default:
                break;
        }
    }

    @Override
    public void getUserInfo(boolean isFromLogin) {
        if(familyAccountInfos != null && familyAccountInfos.size() != 0){
            mPresenter.isUsePrimaryEmail(false,false);
        }else {
            mPresenter.isUsePrimaryEmail(true,false);
        }
    }

    @Override
    public void startCheckDeviceInit() {
        if (mBindDialog != null) {
            mBindDialog.setState(DeviceBindDialog.STATE_CHECK_INIT);
        }
    }

    @Override
    public void checkDeviceInitFailed() {
        if (mBindDialog != null) {
            mBindDialog.setState(DeviceBindDialog.STATE_CHECK_INIT_FAILED);
        }
    }

    @Override
    public void startInitUpgrade() {
        // The bind dialog gives way to the init-upgrade dialog. Its cancel action forgets the
        // device.
        mBindDialog.dismissAllowingStateLoss();
        DialogHelper.showDeviceInitUpgradeDialog(this, mPresenter.getDevice().mDeviceAddress, v -> {
            SingleTopIntent intent = new SingleTopIntent(this, DeviceUpgradeNewActivity.class);
            intent.putExtra("isFromStartUse", isFromStartUse);
            startActivity(intent);
            return null;
        }, v -> {
            DeviceManagerKt.removeDeviceInfo(mPresenter.getDevice().mDeviceAddress, mPresenter.getDevice().mDeviceId);
            v.dismissAllowingStateLoss();
            return null;
        });
    }

    private void refreshFamilyInfo() {
        familyAccountInfos = mPresenter.getFamilyAccountList();
        if (familyAccountInfos != null && familyAccountInfos.size() > 0) {
            updateFamilyAccountList(); // 更新数据
            // After refreshing, the account matching mPresenter.mUserId is selected, skipping the
            // trailing "+" placeholder.
            for (int i = 0; i < familyAccountInfos.size() - 1; i++) {
                FamilyAccountInfo accountInfo = familyAccountInfos.get(i);
                if (accountInfo != null) {
                    if (accountInfo.getUserId() == mPresenter.mUserId) {
                        selectFamilyAccount(accountInfo, i);
                    }
                }
            }
        }
    }
}
