package com.vallelia.life.module.bind;

import android.os.Handler;
import android.text.TextUtils;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.vallelia.alexa.AlexaApi;
import com.vallelia.alexa.callbacks.TokenCallback;
import com.vallelia.alexa.manager.TokenManager;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.bluetooth.connect.ConnectFailedReason;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.callback.BindCallBack;
import com.vallelia.ble.callback.GetDeviceParaCallBack;
import com.vallelia.ble.callback.ScanCallBack;
import com.vallelia.ble.protocol.model.BasicInfo;
import com.vallelia.ble.protocol.model.FirmwareAndBt3Version;
import com.vallelia.ble.protocol.model.MenuList;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.common.IdoApp;
import com.vallelia.common.log.CommonLogUtil;
import com.vallelia.common.log.LogPathImpl;
import com.vallelia.common.net.BaseEntityNew;
import com.vallelia.common.utils.GsonUtil;
import com.vallelia.common.utils.NetworkUtil;
import com.vallelia.common.utils.PermissionUtil;
import com.vallelia.life.R;
import com.vallelia.life.base.BaseCmdPresenter;
import com.vallelia.life.base.BaseDeviceParaCallBack;
import com.vallelia.life.base.BaseMessage;
import com.vallelia.life.bean.AppBLEDevice;
import com.vallelia.life.bean.ServerBean;
import com.vallelia.life.bean.SortBean;
import com.vallelia.life.bean.SwitchStatus;
import com.vallelia.life.ble.BaseBindCallback;
import com.vallelia.life.ble.BaseConnCallback;
import com.vallelia.life.ble.BaseDeviceInfoCallback;
import com.vallelia.life.ble.BleHelper;
import com.vallelia.life.ble.DeviceConfigHelper;
import com.vallelia.life.constants.LanguageCodeHelper;
import com.vallelia.life.data.api.DeviceApi;
import com.vallelia.life.data.api.entity.DeviceListEntity;
import com.vallelia.life.data.api.entity.OtaEntity;
import com.vallelia.life.data.device.remote.DeviceManager;
import com.vallelia.life.data.listener.ApiCallback;
import com.vallelia.life.data.me.AccountRepository;
import com.vallelia.life.data.me.remote.AccountManager;
import com.vallelia.life.database.model.DeviceActivationInfo;
import com.vallelia.life.database.model.DeviceFunctionInfo;
import com.vallelia.life.database.model.DeviceWhiteListEntity;
import com.vallelia.life.database.model.FamilyAccountDevice;
import com.vallelia.life.database.model.FamilyAccountInfo;
import com.vallelia.life.database.model.UserInfo;
import com.vallelia.life.enums.ServerEnum;
import com.vallelia.life.module.home.HomeHelperKt;
import com.vallelia.life.module.main.MainPresenter;
import com.vallelia.life.util.AccoutDeviceManager;
import com.vallelia.life.util.AppLogUploadManager;
import com.vallelia.life.util.DateUtil;
import com.vallelia.life.util.DeviceUtil;
import com.vallelia.life.util.EditAccountManager;
import com.vallelia.life.util.FileUtil;
import com.vallelia.life.util.FunctionHelper;
import com.vallelia.life.util.GreenDaoUtil;
import com.vallelia.life.util.RunTimeUtil;
import com.vallelia.life.util.SPHelper;
import com.vallelia.life.util.StyleManager;
import com.vallelia.life.util.eventbus.EventBusHelper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchAndBindPresenter extends BaseCmdPresenter<SearchAndBindView> {

    private final static String TAG = "SearchAndBindPresenter";
    /**
     * 连接成功后的延迟时间
     */
    private final static long DELAY_MILLIS = 1500L;
    /**
     * 连接超时时间
     */
    private final static long TIMEOUT_MILLIS_CONNECT = 40000L;
    /**
     * 绑定超时时间
     */
    private final static long TIMEOUT_MILLIS_BIND = 30000L;

    /**
     * 206平台绑定超时时间
     */
    private final static long TIMEOUT_MILLIS_BIND_ID206 = 30000L;

    /**
     * 输入auth code超时时间
     */
    private final static long TIMEOUT_INPUT_AUTH_CODE = 45000L;

    private final Handler mHandler = new Handler();
    private boolean isSearching;
    private boolean isBinding;
    public int mErrorCode;
    private BLEDevice mDevice;
    private List<BLEDevice> mDeviceList;

    private final Map<Integer, String> mWhiteListMap = new HashMap<>();
    private int gatt_retyr_times = 0;
    private boolean mProDevice = false;
    private boolean isID206BindTimeout2Restart;
    public long mUserId = 0;
    private boolean mBindSuccess;
    private int mDeviceShape;
    private boolean mIsSupportBindConfirm;
    private MenuList mMenuList;


    @Override
    public void init() {
        super.init();
        initDeviceWhiteList();
        DeviceManager.requestDeviceWhiteList(new DeviceManager.OnDeviceCallback<List<DeviceWhiteListEntity.DeviceInfo>>() {
            @Override
            public void onSuccess(List<DeviceWhiteListEntity.DeviceInfo> list) {
                saveBindLog("requestDeviceWhiteList onSuccess ： " + GsonUtil.toJson(list));
                SPHelper.saveDeviceWhiteList(list);
                //需要再重新初始化
                initDeviceWhiteList();
            }

            @Override
            public void onFailed(int code, String message) {
                CommonLogUtil.printAndSave(LogPathImpl.getInstance().getBindLogPath(), "SearchPresenter", "requestDeviceWhiteList onFailed :" + message);
            }
        });
    }


    /**
     * Rebuilds the whitelist as the asset defaults overlaid by the saved server list. For the same
     * deviceId, the server's name wins. Entries with a non-numeric id are skipped without notice.
     */
    private void initDeviceWhiteList() {
        mWhiteListMap.clear();
        Map<Integer, String> defaultMap = getDefaultDeviceWhiteMap();
        if (defaultMap.size() > 0) {
            mWhiteListMap.putAll(defaultMap);
        }
        List<DeviceWhiteListEntity.DeviceInfo> whiteList = SPHelper.getDeviceWhiteList();
        if (!whiteList.isEmpty()) {
            for (DeviceWhiteListEntity.DeviceInfo device : whiteList) {
                if (device == null) {
                    continue;
                }
                try {
                    int deviceId = Integer.parseInt(device.getDeviceId());
                    mWhiteListMap.put(deviceId, device.getBluetoothName());
                } catch (Exception ignored) {
                }
            }
        }

    }


    /**
     * Reads the bundled whitelist asset. On any read or parse error, it returns whatever was
     * collected so far, possibly an empty map. Bad entries are skipped one by one.
     */
    private Map<Integer, String> getDefaultDeviceWhiteMap() {
        Map<Integer, String> map = new HashMap<>();
        try {
            //读取assets中的默认设备白名单
            BufferedReader reader = new BufferedReader(new InputStreamReader(IdoApp.getAppContext().getAssets().open("default_device_white.json")));
            String line;
            StringBuilder result = new StringBuilder();
            while ((line = reader.readLine()) != null) {
                result.append(line);
            }
            JSONArray jsonArray = new JSONArray(result.toString());
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        int deviceId = Integer.parseInt(jsonObject.getString("deviceId"));
                        String bluetoothName = jsonObject.getString("bluetoothName");
                        map.put(deviceId, bluetoothName);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
            return map;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    private Set<Integer> getID206SeriesIdSet() {
        Set<Integer> idSet = new HashSet<>();
        idSet.add(7244);
        idSet.add(7264);
        idSet.add(7235);
        idSet.add(7263);
        idSet.add(379);
        idSet.add(402);
        return idSet;
    }

    public boolean isBinding() {
        return isBinding;
    }

    public void scanDevice() {
        if (isBleEnable()) {
            if (isSearching) {
                return;
            }
            BLEManager.registerScanCallBack(scanCallBack);
            BLEManager.startScanDevices();
            isSearching = true;
        } else if (isAttachView()) {
            getView().OnNeedOpenBle(false);
        }
    }

    public void stopScan() {
        isSearching = false;
        BLEManager.unregisterScanCallBack(scanCallBack);
        BLEManager.stopScanDevices();
    }

    public void connectDevice() {
        if (mDevice == null && isAttachView()) {
            mErrorCode = 401;
            getView().onConnectFailed(401);
            return;
        }
        connectDevice(mDevice, true);

    }

    public BLEDevice getDevice() {
        return mDevice;
    }

    /**
     * true说明设备已达到10个
     */
    public boolean isMostTenDevice() {
        //绑定前，查询是否已达到10个设备
        List<FamilyAccountDevice> list = GreenDaoUtil.getDeviceListByTimeStamp(mUserId);
        // A count of 10 or more for this user means the device limit has been reached.
        if (list != null && list.size() >= 10) {
            return true;
        }
        return false;
    }

    public void connectDevice(BLEDevice device, boolean needScan) {
        saveBindLog("connectDevice ：" + device);
        // Resets the bind flags so a previous attempt's success or Pro state cannot leak into this
        // one.
        clearCache();
        mDevice = device;
        saveBindLog("connectDevice isBleEnable ：" + isBleEnable());
        if (isBleEnable()) {
            //连接时根据设备ID切换品牌样式
            StyleManager.getInstance().resolveBrandStyle(device.mDeviceId);
            isBinding = true;
            BLEManager.registerConnectCallBack(mConnCallback);
            saveBindLog("onConnectStart");
            String deviceAddress = device.mDeviceAddress;
            // Removing before posting keeps only one connect timeout pending across repeated
            // connect calls.
            mHandler.removeCallbacks(mConnectTimeoutRunnable);
            mHandler.postDelayed(mConnectTimeoutRunnable, TIMEOUT_MILLIS_CONNECT);
            if (isAttachView()) {
                getView().onConnectStart(mDevice);
            }
            // A full scan-then-connect is used when the name is unknown, when a scan is requested,
            // or when type is -1. Otherwise any current link is dropped first, and the connect
            // call is made from the disconnect callback.
            if (TextUtils.isEmpty(device.mDeviceName) || needScan || device.type == -1) {
                BLEManager.scanAndConnect(deviceAddress);
            } else {
                BLEManager.disConnect(() -> BLEManager.connect(device));
            }
        } else {
            saveBindLog("connectDevice onNeedOpenBle");
            if (isAttachView()) {
                getView().OnNeedOpenBle(true);
            }
        }
    }

    @Override
    public void clearBTpairedInfo() {
        String btMacAddress = BLEManager.getBtMacAddress();
        if (!TextUtils.isEmpty(btMacAddress)) {
            saveBindLog("clearBTpairedInfo :" + btMacAddress);
            BLEManager.clearBtMacAddress();
            BLEManager.removeBondStatusFromPhoneBluetoothPairedList(btMacAddress);
        }
    }

    public void getBasicInfoFromDevice() {
        saveBindLog("getBasicInfoFromDevice start...");
        isBinding = true;
        mHandler.removeCallbacks(mDeviceInfoTimeoutRunnable);
        mHandler.postDelayed(mDeviceInfoTimeoutRunnable, TIMEOUT_MILLIS_CONNECT);
        BLEManager.registerGetDeviceInfoCallBack(mDeviceInfoCallback);
        BLEManager.getBasicInfo();
    }

    public void bindDevice() {
        saveBindLog("bindDevice start...");
        if (BLEManager.isConnected()) {
            // The timer is posted without removing any earlier one, so calling bindDevice twice
            // leaves two timeouts pending. A 206 restart device and any other device both get 30 s
            // here.
            mHandler.postDelayed(mBindTimeoutRunnable, isID206BindTimeout2Restart ? TIMEOUT_MILLIS_BIND_ID206 : TIMEOUT_MILLIS_BIND);

            BLEManager.registerBindCallBack(mBindCallback);
            saveBindLog("bindDevice mIsSupportBindConfirm ：" + mIsSupportBindConfirm);
            // The confirm prompt is shown before the bind command is sent. The device shape and
            // address come from the basic info gathered earlier.
            if (mIsSupportBindConfirm && isAttachView()) {
                getView().onNeedConfirm(mDeviceShape, mDevice.mDeviceAddress);
            }
            BLEManager.bindWithNoRetry();
        } else {
            connectDevice(mDevice, false);
        }
    }

    private void saveDeviceFunctionInfo(SupportFunctionInfo functionInfo) {
        if (functionInfo == null) {
            return;
        }
        if (mDevice == null || TextUtils.isEmpty(mDevice.mDeviceAddress)) {
            return;
        }
        DeviceFunctionInfo deviceFunctionInfo = DeviceFunctionInfo.createFromFunctionInfo(mDevice.mDeviceAddress,
                mDevice.mDeviceName, mDevice.mDeviceId, functionInfo);
        if (deviceFunctionInfo != null) {
            GreenDaoUtil.addOrUpdateDeviceFunctionInfo(deviceFunctionInfo);
        }
    }

    /**
     * When not connected, this fails with 420 and calls getView without checking that the view is
     * attached.
     */
    public void sendAuthCode2Device(int[] authCode) {
        if (!isConnected()) {
            mErrorCode = 420;
            getView().onBindFailed(420, false);
            return;
        }
        BLEManager.setBindAuth(authCode);
    }


    /**
     * Order matters here. The device is saved to SP, which fixes its type, before the user
     * relation and the Pro check. The Pro path skips the init-upgrade server check entirely.
     */
    public void bindSuccess() {
        MainPresenter.needShowWrongBindDialog = true;
        saveBindLog("bindDevice onSuccess..." + mDevice.toString());
        saveBindLog("------------------------------------------------------------------");
        mHandler.removeCallbacks(mBindTimeoutRunnable);
        isBinding = false;
        BLEManager.unregisterBindCallBack(mBindCallback);
        saveDevice(mDevice);
        getDialImageAspectRatio();
        mBindSuccess = true;
        buildRelationUserAndDevice();
        mProDevice = HomeHelperKt.needUpgradeForPro(mDevice.mDeviceId, mDevice.version);
        if (isAttachView()) {
            FileUtil.createFunctionFile();
            getView().onRecordExceptionStatus();
            if (mProDevice) {
                saveBindLog("检测到设备是Pro老设备开始执行Pro老设备初始化升级流程");
                getView().onBindSuccess(mDevice, true, false, false);
                actionAfterBindSuccess();
            } else {
                boolean isConnectNet = NetworkUtil.isConnected(IdoApp.getAppContext());
                if (isConnectNet) {
                    getView().onBindSuccess(mDevice, false, true, true);
                    // When online, the init-upgrade check runs 2 s after success. When offline,
                    // the firmware/BT3 version is requested instead. That path unregisters
                    // mSystemComponentCallback without registering it, so it depends on a
                    // registration made elsewhere.
                    mHandler.postDelayed(() -> checkNeedInit(true), 2000);
                } else {
                    getView().onBindSuccess(mDevice, false, false, false);
                    BLEManager.unregisterGetDeviceParaCallBack(mSystemComponentCallback);
                    BLEManager.getFirmwareAndBt3Version();
                }
            }
        }
    }

    public void checkAlexaSuccess() {
        saveBindLog("开始通知设备绑定成功");
        AlexaApi.switchDeviceForAlexa();
        EventBusHelper.post(103);
        EventBusHelper.postSticky(new BaseMessage(846, mDevice.mDeviceAddress));

    }

    /**
     * The type is derived from basic info: dev_type 1 gives 3, else shape 1 gives 5, else 4.
     * Without basic info, type 2 becomes 3 and anything else becomes 4. A non-positive id is
     * replaced from basic info, or, if the address matches, by the stored device.
     */
    private void saveDevice(BLEDevice device) {
        BasicInfo basicInfo = LocalDataManager.getBasicInfo();
        if (basicInfo != null) {
            if (basicInfo.dev_type == 1) {
                device.type = 3;
            } else if (basicInfo.shape == 1) {
                device.type = 5;
            } else {
                device.type = 4;
            }
            if (device.mDeviceId <= 0) {
                CommonLogUtil.printAndSave(LogPathImpl.getInstance().getLogPath(), "searchAndBind,bindSuccess-DeviceId异常，device.mDeviceId=" + device.mDeviceId + " ,basicInfo.deivceId=" + basicInfo.deivceId);
                device.mDeviceId = basicInfo.deivceId;
            }
        } else {
            if (device.type == 2) {
                device.type = 3;
            } else {
                device.type = 4;
            }

        }
        BLEDevice bleDevice = getDeviceInfo();
        if (null != bleDevice && device.mDeviceId <= 0 && TextUtils.equals(device.mDeviceAddress, bleDevice.mDeviceAddress)) {
            CommonLogUtil.printAndSave(LogPathImpl.getInstance().getLogPath(), "DeviceId为0获取当前设备信息 " + bleDevice.toString());
            device = bleDevice;
        }
        if (bleDevice != null) {
            // Whenever stored device info exists, its name overrides the scanned name, even when
            // the addresses differ.
            device.mDeviceName = bleDevice.mDeviceName;
        }
        SPHelper.saveDevice(new DeviceListEntity.DeviceInfo(device));
    }

    /**
     * The activation record is kept locally. It is deleted only once the server confirms the
     * upload with true, so a failed upload leaves the record behind.
     */
    private void uploadDevice() {
        AppBLEDevice device = getAppBleDevice();
        DeviceActivationInfo deviceActivationInfo = new DeviceActivationInfo(device);
        if (!TextUtils.isEmpty(device.getDeviceThirdVersion())) {
            deviceActivationInfo.setVersion(device.getDeviceThirdVersion());
        }
        GreenDaoUtil.addActiveDeviceInfo(deviceActivationInfo);
        DeviceManager.uploadDevice(device.mDeviceId, device.mDeviceName, deviceActivationInfo.getVersion(), device.mDeviceAddress, DateUtil.format(deviceActivationInfo.getActiveTime(), "yyyy-MM-dd HH:mm:ss"), new DeviceManager.OnDeviceCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (aBoolean) {
                    DeviceActivationInfo info = GreenDaoUtil.queryDeviceActivationInfo(device.mDeviceAddress);
                    if (info != null) {
                        try {
                            info.delete();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailed(int code, String message) {
                CommonLogUtil.d("uploadDevice onFailed message = " + message);
            }
        });
    }

    private void bindFailed(int errorCode, boolean canRetry) {
        saveBindLog("bindDevice onFailed ，errorCode ：" + errorCode);
        isBinding = false;
        BLEManager.unregisterBindCallBack(mBindCallback);
        mHandler.removeCallbacks(mBindTimeoutRunnable);
        mErrorCode = errorCode;
        if (isAttachView()) {
            getView().onBindFailed(errorCode, canRetry);
        }
    }

    /**
     * Only the deviceId is checked; bluetoothName has no effect on the result.
     */
    private boolean isDeviceSupported(int deviceId, String bluetoothName) {
        return mWhiteListMap.containsKey(deviceId);
    }

    private void unregisterCallback() {
        isBinding = false;
        BLEManager.unregisterConnectCallBack(mConnCallback);
        BLEManager.unregisterGetDeviceInfoCallBack(mDeviceInfoCallback);
        BLEManager.unregisterBindCallBack(mBindCallback);
    }

    public boolean isUserInfoExist() {
        //App中用户信息是否存在
        long mainId = AccoutDeviceManager.getCurrentDeviceAccountId();
        long accountId = RunTimeUtil.getInstance().getUserId();
        if (accountId == mainId) {
            UserInfo userInfo = GreenDaoUtil.queryUserInfo(mainId);
            if (userInfo == null) {
                return false;
            }
        } else {
            FamilyAccountInfo accountInfo = GreenDaoUtil.getMemberAccountInfo(mainId);
            if (accountInfo == null) {
                return false;
            }
        }
        return true;
    }

    public boolean isBindSuccess() {
        return mBindSuccess;
    }

    public void saveBindLog(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().getBindLogPath(), TAG, msg);
    }

    @Override
    public void detachView() {
        super.detachView();
        stopScan();
    }

    public void getUserInfoById() {
        if (mUserId == RunTimeUtil.getInstance().getUserId()) {
            UserInfo userInfo = GreenDaoUtil.queryUserInfo(mUserId);
            if (getView() != null && userInfo != null) {
                if (!TextUtils.isEmpty(userInfo.getDisplayName())) {
                    getView().setUserName(userInfo.getDisplayName());
                } else {
                    getView().setUserName(userInfo.getEmail());
                }
            }
        } else {
            FamilyAccountInfo familyAccountInfo = GreenDaoUtil.getFamilyAccountInfo(mUserId);
            if (getView() != null && familyAccountInfo != null) {
                if (!TextUtils.isEmpty(familyAccountInfo.getDisplayName())) {
                    getView().setUserName(familyAccountInfo.getDisplayName());
                } else {
                    getView().setUserName(familyAccountInfo.getSecureEmail());
                }
            }
        }
    }

    /**
     * 建立用户与设备的临时关系
     */
    public void buildRelationUserAndDevice() {
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().getLoginRegisterLogPath(), TAG, " 建立用户与设备的临时关系" + mUserId);
        AccoutDeviceManager.addFamilyAccountDevice(mUserId, getDevice().mDeviceAddress);
    }

    /**
     * 判断是否使用家长邮箱
     */
    public void isUsePrimaryEmail(boolean needJumpAddMemeber, boolean needJumpAuthLogin) {
        AccoutDeviceManager.isUsePrimaryEmail(new EditAccountManager.AcconutBooleanListener() {
            @Override
            public void onSuccess(boolean isCountDown) {
                CommonLogUtil.printAndSave(LogPathImpl.getInstance().getLoginRegisterLogPath(), TAG, "判断是否使用家长邮箱" + isCountDown);
                if (isAttachView()) {
                    getView().showIsParentEmailSuccess(isCountDown, needJumpAddMemeber, needJumpAuthLogin);
                }
            }

            @Override
            public void onFailed(int errorcode, String errormsg) {
                CommonLogUtil.printAndSave(LogPathImpl.getInstance().getLoginRegisterLogPath(), TAG, "判断是否使用家长邮箱失败" + errorcode + "," + errormsg);
                if (isAttachView()) {
                    getView().showIsParentEmailFail(errormsg);
                }
            }
        });
    }

    public void getUserInfo() {
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().getLoginRegisterLogPath(), TAG, "获取登录用户信息");
        AccountRepository.getInstance().getUserInfo(new AccountManager.OnUserCallback() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                CommonLogUtil.printAndSave(LogPathImpl.getInstance().getLoginRegisterLogPath(), TAG, "获取登录用户信息成功：" + (userInfo == null ? "null" : userInfo.toString()));
                if (userInfo != null) {
                    RunTimeUtil.getInstance().setUserId(userInfo.getUserId());
                    GreenDaoUtil.addUserInfo(userInfo);
                }
                if (isAttachView()) {
                    getView().getUserInfo(true);
                }
            }

            @Override
            public void onFailed(String msg) {
                CommonLogUtil.printAndSave(LogPathImpl.getInstance().getLoginRegisterLogPath(), TAG, "获取登录用户信息失败：" + msg);
                if (isAttachView()) {
                    getView().getUserInfo(false);
                }
            }
        });
    }

    //扫描回调
    private final ScanCallBack.ICallBack scanCallBack = new ScanCallBack.ICallBack() {
        @Override
        public void onStart() {
            if (mDeviceList == null) {
                mDeviceList = new ArrayList<>();
            }
            mDeviceList.clear();
            if (isAttachView()) {
                getView().onSearchStart();
            }
        }

        @Override
        public void onFindDevice(BLEDevice device) {
            if (device == null) {
                return;
            }
            if (mDeviceList == null) {
                mDeviceList = new ArrayList<>();
            }
            //已绑定并且当前连接的设备不再返回
            if (isBindAndConnected() && TextUtils.equals(getDeviceInfo().mDeviceAddress, device.mDeviceAddress)) {
                return;
            }
            //已经在列表里的设备不再添加
            if (mDeviceList.contains(device)) {
                return;
            }

            //已经添加过的设备不再返回
            List<DeviceListEntity.DeviceInfo> addDeviceList = SPHelper.getDeviceList();
            if (addDeviceList != null && addDeviceList.size() > 0) {
                for (DeviceListEntity.DeviceInfo deviceInfo : addDeviceList) {
                    if (deviceInfo != null) {
                        if (TextUtils.equals(device.mDeviceAddress, deviceInfo.getMac())) {
                            return;
                        }
                    }
                }
            }
            mDeviceList.add(device);
            // The list is kept sorted by descending RSSI, so the strongest signal comes first.
            Collections.sort(mDeviceList, (left, right) -> right.mRssi - left.mRssi);
            if (isAttachView()) {
                getView().onSearchedDevice(device, mDeviceList);
                if (device.mIsInDfuMode) {
                    getView().onSearchedDFUDevice(device);
                }
            }
        }

        @Override
        public void onScanFinished() {
            isSearching = false;
            BLEManager.unregisterScanCallBack(scanCallBack);
            if (isAttachView()) {
                // A null list means onStart never ran, so the scan is restarted instead of
                // reporting a result. An empty list leads to checks for location permission and
                // then GPS before reporting that nothing was found.
                if (mDeviceList == null) {
                    if (isBleEnable()) {
                        scanDevice();
                    } else if (isAttachView()) {
                        getView().OnNeedOpenBle(false);
                    }
                } else if (mDeviceList.size() > 0) {
                    getView().onSearchFinished();
                } else {
                    if (PermissionUtil.checkSelfPermission(IdoApp.getAppContext(), PermissionUtil.getLocationPermission())) {
                        if (BleHelper.isOpenGPS(IdoApp.getAppContext())) {
                            getView().onSearchFailed();
                        } else {
                            getView().onNeedOpenGps();
                        }
                    } else {
                        getView().onNeedLocationPermission();
                    }
                }
            }
        }
    };

    public List<FamilyAccountInfo> getFamilyAccountList() {
        List<FamilyAccountInfo> familyAccountInfoList = AccoutDeviceManager.getAllFamilyAccountInfoList(RunTimeUtil.getInstance().getUserId());
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().getLoginRegisterLogPath(), TAG, "判断是否有子账号:" + (familyAccountInfoList == null ? "null" : familyAccountInfoList.size()));
        return familyAccountInfoList;
    }


    private final GetDeviceParaCallBack.ICallBack mSystemComponentCallback = new BaseDeviceParaCallBack() {
        @Override
        public void onGetFirmwareAndBt3Version(FirmwareAndBt3Version firmwareAndBt3Version) {
            BLEManager.unregisterGetDeviceParaCallBack(mSystemComponentCallback);
            if (firmwareAndBt3Version != null) {
                SPHelper.saveDeviceThirdVersion(DeviceUtil.getDeviceThirdVersion(firmwareAndBt3Version));
                checkNeedInit(true);
            } else {
                checkNeedInit(false);
            }

        }
    };

    public void setCallReminderSwitch(boolean isChecked) {
        SwitchStatus open = SPHelper.getSwitchStatus();
        open.callReminderSwitched = isChecked;
        SPHelper.setSwitchStatus(open);
        AppLogUploadManager.uploadLog(AppLogUploadManager.LogInfo.DEVICE_CONTROL_CALL_REMINDER_SUCCESS, "", null);
    }

    public void formatMenuList() {
        // Without voice-transmission support, nothing is sent. When it is supported, the Alexa
        // token result decides whether item 20 is shown.
        boolean support = getSupportFunctionInfo().ex_table_main7_voice_transmission;
        if (support) {
            TokenManager.getAccessToken(BitmapDescriptorFactory.getContext(), new TokenCallback() {
                @Override
                public void onSuccess(String token) {
                    setv2Device(true);
                }

                @Override
                public void onFailure(Throwable error) {
                    setv2Device(false);
                }
            });
        }
    }

    /**
     * A LinkedHashMap keeps the device's menu order first, with the remaining quick apps appended
     * after it. Item 20 is kept only when voice is available; item 10 is always selected.
     */
    private void setv2Device(boolean isVoice) {
        MenuList menuList = LocalDataManager.getMenuList();
        List<Integer> quickAppList = FunctionHelper.getAllQuickAppList();
        Map<Integer, SortBean> sortKeyMap = new LinkedHashMap<>();
        if (menuList != null && menuList.items != null) {
            for (Integer type : menuList.items) {
                if (type == 20) {
                    if (isVoice) {
                        sortKeyMap.put(type, new SortBean(type, formatType2ResId(type), true));
                    }
                } else {
                    sortKeyMap.put(type, new SortBean(type, formatType2ResId(type), true));
                }
            }
        }
        for (Integer item : quickAppList) {
            if (sortKeyMap.containsKey(item)) {
                continue;
            }

            if (item == 20) {
                if (isVoice) {
                    sortKeyMap.put(item, new SortBean(item, formatType2ResId(item), true));
                } else {
                    sortKeyMap.put(item, new SortBean(item, formatType2ResId(item), false));
                }
            } else if (item == 10) {
                sortKeyMap.put(item, new SortBean(item, formatType2ResId(item), true));
            } else {
                sortKeyMap.put(item, new SortBean(item, formatType2ResId(item), false));
            }
        }
        Collection<SortBean> values = sortKeyMap.values();
        BasicInfo basicInfo = LocalDataManager.getBasicInfo();
        if (basicInfo != null) {
            // Item 20 is dropped for these device ids at or below the listed firmware versions.
            // The removal relies on SortBean equality matching on type.
            if ((7263 == basicInfo.deivceId && basicInfo.firmwareVersion <= 62)
                    || (7379 == basicInfo.deivceId && basicInfo.firmwareVersion <= 5)
                    || (7331 == basicInfo.deivceId && basicInfo.firmwareVersion <= 63)
                    || (7332 == basicInfo.deivceId && basicInfo.firmwareVersion <= 106)
                    || (7244 == basicInfo.deivceId && basicInfo.firmwareVersion <= 61)) {
                CommonLogUtil.printAndSave(LogPathImpl.getInstance().getLogPath(), "quickAppActivity", "7263等过滤Alex");
                values.remove(new SortBean(20, false));
            }
        }

        List<SortBean> mSelectedList = new ArrayList<>();
        for (SortBean sortBean : values) {
            if (sortBean == null) {
                continue;
            }
            if (sortBean.isSelected()) {
                mSelectedList.add(sortBean);
            } else if (sortBean.getType() == 10) {
                mSelectedList.add(sortBean);
            }
        }

        sendQuickApp2Device(mSelectedList);
    }

    public void sendQuickApp2Device(List<SortBean> mSelectedList) {
        if (mSelectedList == null || mSelectedList.isEmpty()) {
            return;
        }
        if (!isConnected()) {
            return;
        }
        // mMenuList is reused, and its items are replaced on each send. An empty selection or a
        // disconnected device sends nothing.
        if (mMenuList == null) {
            mMenuList = new MenuList();
            mMenuList.items = new ArrayList<>();
        } else {
            mMenuList.items.clear();
        }
        for (SortBean sortBean : mSelectedList) {
            if (sortBean == null) {
                continue;
            }
            mMenuList.items.add(sortBean.getType());
        }
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().getLogPath(), "quickAppActivity", mMenuList.toString());
        BLEManager.setMenuList(mMenuList);
    }

    // 新接口格式化MENU
    private void formatV3MenuList(MenuList.DeviceReturnInfo deviceReturnInfo) {
        if (!isAttachView()) {
            return;
        }

        if (deviceReturnInfo != null && deviceReturnInfo.items != null) {
            if (getSupportFunctionInfo().ex_table_main7_voice_transmission) {
                TokenManager.getAccessToken(BitmapDescriptorFactory.getContext(), new TokenCallback() {
                    @Override
                    public void onSuccess(String token) {
                        setDevice(deviceReturnInfo, true);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        setDevice(deviceReturnInfo, false);
                    }
                });
            }
        }
    }

    private void setDevice(MenuList.DeviceReturnInfo deviceReturnInfo, boolean isVoiceVisiable) {
        List<MenuList.DeviceReturnInfo.Item> resultList = deviceReturnInfo.items;
        Map<Integer, SortBean> selectedDatas = new LinkedHashMap<>();
        for (int i = 0; i < resultList.size(); i++) {
            MenuList.DeviceReturnInfo.Item item = resultList.get(i);
            if (item == null) {
                continue;
            }
            int value = item.value;
            // Items before currentShowNum are selected, apart from 20 when voice is off. Items
            // after it stay unselected, apart from 10, or 20 when voice is on.
            if (i < deviceReturnInfo.currentShowNum) {
                if (value == 20) {
                    if (isVoiceVisiable) {
                        selectedDatas.put(value, new SortBean(value, formatType2ResId(value), true));
                    } else {
                        selectedDatas.put(value, new SortBean(value, formatType2ResId(value), false));
                    }
                } else {
                    selectedDatas.put(value, new SortBean(value, formatType2ResId(value), true));
                }

            } else {
                if (value == 20) {
                    if (isVoiceVisiable) {
                        selectedDatas.put(value, new SortBean(value, formatType2ResId(value), true));
                    } else {
                        selectedDatas.put(value, new SortBean(value, formatType2ResId(value), false));
                    }
                } else if (item.value == 10) {
                    selectedDatas.put(value, new SortBean(value, formatType2ResId(value), true));
                } else {
                    selectedDatas.put(value, new SortBean(value, formatType2ResId(value), false));
                }
            }
        }

        List<SortBean> mSelectedList = new ArrayList<>();
        for (SortBean sortBean : selectedDatas.values()) {
            if (sortBean != null) {
                if (sortBean.isSelected()) {
                    mSelectedList.add(sortBean);
                }
            }
        }
        sendQuickApp2Device(mSelectedList);
    }

    private int formatType2ResId(int type) {
        int resourceId;
        switch (type) {
            case 6:
                resourceId = R.string.key_834;
                break;
            case 10:
                resourceId = R.string.key_683;
                break;
            case 11:
                resourceId = R.string.key_238;
                break;
            case 12:
                resourceId = R.string.key_799;
                break;
            case 4:
                resourceId = R.string.key_433;
                break;
            case 20:
                resourceId = R.string.alexa_title;
                break;
            case 8:
                resourceId = R.string.key_266;
                break;
            case 9:
                resourceId = R.string.key_2482;
                break;
            case 13:
                resourceId = R.string.key_800;
                break;
            case 3:
                resourceId = R.string.key_653;
                break;
            case 2:
                resourceId = R.string.key_779;
                break;
            case 5:
                resourceId = R.string.key_386;
                break;
            case 15:
                resourceId = R.string.key_606;
                break;
            case 16:
                resourceId = R.string.key_982;
                break;
            case 18:
                resourceId = R.string.key_6708;
                break;
            case 14:
            case 17:
                resourceId = R.string.key_277;
                break;
            case 7:
                resourceId = R.string.key_380;
                break;
            default:
                resourceId = R.string.key_132;
                break;
        }
        return resourceId;
    }

    public void reCheckInit() {
        getView().onBindSuccess(mDevice, false, true, true);
        mHandler.postDelayed(() -> checkNeedInit(true), 2000);
    }

    /**
     * 判断是否需要执行初始化升级流程
     */
    private void checkNeedInit(boolean needSystemInfo) {
        BasicInfo basicInfo = LocalDataManager.getBasicInfo();
        String version = basicInfo != null && basicInfo.firmwareVersion > 0 ? String.valueOf(basicInfo.firmwareVersion) : "0";
        if (isSupportDeviceThirdVersion()) {
            version = SPHelper.getDeviceThirdVersion();
            if (TextUtils.isEmpty(version)) {
                if (needSystemInfo) {
                    getSystemComponentInfo();
                    return;
                }
                version = String.valueOf(mDevice.version);
            }
        }
        String finalVersion = version;
        DeviceManager.checkDeviceInitUpgrade(mDevice.mDeviceAddress, mDevice.mDeviceName, mDevice.mDeviceId, version, new DeviceManager.OnDeviceCallback<OtaEntity.OtaInfo>() {
            @Override
            public void onSuccess(OtaEntity.OtaInfo otaInfo) {
                saveBindLog("从服务器端检测设备OTA初始化信息成功 otaInfo=" + otaInfo);
                if (HomeHelperKt.needInitUpgrade(otaInfo, finalVersion)) {
                    saveBindLog("检测到当前设备需要执行初始化升级流程");
                    FamilyAccountDevice device = GreenDaoUtil.getFamilyAccountDeviceByAddress(mDevice.mDeviceAddress);
                    if (device != null) {
                        device.setNeedInitUpgrade(true);
                        try {
                            // If updating the row throws, the device is added instead.
                            device.update();
                        } catch (Exception e) {
                            GreenDaoUtil.addFamilyAccountDevice(device);
                        }
                    }
                    if (isAttachView()) {
                        getView().startInitUpgrade();
                    }
                } else {
                    saveBindLog("检测到当前设备不需要执行初始化升级流程，设备绑定成功");
                    FamilyAccountDevice device = GreenDaoUtil.getFamilyAccountDeviceByAddress(mDevice.mDeviceAddress);
                    if (device != null) {
                        device.setNeedInitUpgrade(false);
                        try {
                            device.update();
                        } catch (Exception e) {
                            GreenDaoUtil.addFamilyAccountDevice(device);
                        }
                    }
                    if (isAttachView()) {
                        getView().onBindSuccess(mDevice, false, false, false);
                    }
                    actionAfterBindSuccess();
                }
            }

            @Override
            public void onFailed(int code, String message) {
                saveBindLog("从服务器检测设备是否需要执行初始化升级失败。code=" + code + ",message=" + message);
                if (isAttachView()) {
                    getView().checkDeviceInitFailed();
                }
            }
        });
    }

    /**
     * 获取设备三级版本号
     */
    private void getSystemComponentInfo() {
        saveBindLog("开始获取系统组件信息，用户获取三级版本号");
        BLEManager.unregisterGetDeviceParaCallBack(mSystemComponentCallback);
        BLEManager.registerGetDeviceParaCallBack(mSystemComponentCallback);
        BLEManager.getFirmwareAndBt3Version();
    }

    public void getQuickAppItemList() {
        if (getSupportFunctionInfo().V3_get_menu_list) {
            BLEManager.registerGetDeviceParaCallBack(mDeviceParaCallBack);
            BLEManager.getMenuList();
        } else {
            formatMenuList();
        }
    }

    /**
     * 从服务器获取最新的支持迁移的Pro设备清单
     */
    public void getLatestProDeviceWhiteList() {
        if (!NetworkUtil.isConnected(IdoApp.getAppContext())) {
            saveBindLog("准备获取最新的Pro设备迁移清单，但是此时没有网络");
            return;
        }
        saveBindLog("开始从服务器获取最新的支持迁移的Pro设备清单。");
        DeviceApi.api.getLatestProDeviceMigrationMenu().enqueue(new ApiCallback<BaseEntityNew<List<ServerBean.ServerProDeviceWhiteResponse>>>() {
            @Override
            public void onSuccess(BaseEntityNew<List<ServerBean.ServerProDeviceWhiteResponse>> entity) {
                if (entity.getResult() != null && entity.getResult().size() > 0) {
                    saveBindLog("从服务器上面获取到的最新的设备白名单=" + GsonUtil.toJson(entity.getResult()));
                    SPHelper.updateProDeviceWhiteList(entity.getResult());
                } else {
                    saveBindLog("从服务器上面获取到的Pro设备白名单为空。");
                }
            }

            @Override
            public void onError(Throwable error, int code, String message) {
                saveBindLog("从服务器上面获取最新的支持迁移的Pro设备清单失败");
            }
        });
    }

    private void actionAfterBindSuccess() {
        uploadDevice();
        long userId = RunTimeUtil.getInstance().getUserId();
        FamilyAccountDevice device = GreenDaoUtil.getFamilyAccountDeviceByAddress(mDevice.mDeviceAddress);
        //设备已关联账号时使用该账号初始化配置
        DeviceConfigHelper.initConfig(device != null ? device.getUserId() : userId);
    }

    public String getBackgroundOperationProtectionUrl() {
        ServerEnum serverEnum = ServerEnum.getLocalServerEnum();
        String url;
        switch (serverEnum) {
            case Ali:
                url = "https://%s-h5.app-cloud.example/#/%d/protectGuide/index".replace("%s", "ali");
                break;
            case India:
                url = "https://%s-h5.app-cloud.example/#/%d/protectGuide/index".replace("%s", "in");
                break;
            case China:
                url = "https://%s-h5.app-cloud.example/#/%d/protectGuide/index".replace("%s", "cn");
                break;
            case USA:
                url = "https://%s-h5.app-cloud.example/#/%d/protectGuide/index".replace("%s", "us");
                break;
            default:
                url = "https://%s-h5.app-cloud.example/#/%d/protectGuide/index".replace("%s", "eu");
                break;
        }
        // %d is replaced with the language code after the region. "zh" and "cn" both map to "cn".
        return url.replace("%d", getAppLanguage());
    }

    private String getAppLanguage() {
        String languageCode = LanguageCodeHelper.getLanguageHealthCodeByDeviceCode(LanguageCodeHelper.getDeviceLanguageCode());
        return !languageCode.isEmpty() && (languageCode.contentEquals("zh") || languageCode.contentEquals("cn")) ? "cn" : languageCode;
    }

    private final BaseDeviceParaCallBack mDeviceParaCallBack = new BaseDeviceParaCallBack() {
        @Override
        public void onGetMenuList(MenuList.DeviceReturnInfo deviceReturnInfo) {
            super.onGetMenuList(deviceReturnInfo);
            BLEManager.unregisterGetDeviceParaCallBack(mDeviceParaCallBack);
            formatV3MenuList(deviceReturnInfo);
        }

    };

    private void clearCache() {
        //重置绑定状态
        mBindSuccess = false;
        mProDevice = false;
        isBinding = false;
    }

    private final BaseConnCallback mConnCallback = new BaseConnCallback() {

        @Override
        public void onConnectSuccess(String address) {
            super.onConnectSuccess(address);
            saveBindLog("onConnectSuccess macAddress=" + address);
            BLEManager.unregisterConnectCallBack(mConnCallback);
            mHandler.removeCallbacks(mConnectTimeoutRunnable);
            // The view hears about the connection only after DELAY_MILLIS (1.5 s). The connect
            // timeout is cleared first so it cannot fire during that delay.
            mHandler.postDelayed(mConnectSuccessRunnable, DELAY_MILLIS);
        }

        @Override
        public void onConnectFailed(ConnectFailedReason reason, String mac) {
            super.onConnectFailed(reason, mac);
            isBinding = false;
            BLEManager.unregisterConnectCallBack(mConnCallback);
            mHandler.removeCallbacks(mConnectTimeoutRunnable);
            if (isAttachView()) {
                int errorCode;
                switch (reason) {

                    //手机蓝牙已关闭
                    case BLUETOOTH_SWITCH_CLOSED:
                        errorCode = 403;
                        break;
                    //设备正在升级
                    case IN_UPGRADING_STATUS:
                        errorCode = 404;
                        break;
                    case ENCRYPTED_FAILED:
                        errorCode = 408;
                        break;
                    case MAC_ADDRESS_INVALID:
                        errorCode = 401;
                        break;
                    case NOT_IN_BIND_STATUS:
                        errorCode = 402;
                        break;
                    case ENABLE_NOTIFY_FAILED:
                        errorCode = 407;
                        break;
                    //发现service失败
                    case DISCOVER_SERVICE_FAILED:
                        errorCode = 406;
                        break;
                    case SYSTEM_GATT_ERROR:
                        errorCode = 405;
                        saveBindLog("onConnectFailed errorCode ：SYSTEM_GATT_ERROR");
                        // A SYSTEM_GATT_ERROR gets exactly one delayed reconnect, 1600 ms later,
                        // with no failure reported. The counter is never reset in this class, so a
                        // later GATT error on this presenter reports 405 at once.
                        if (gatt_retyr_times == 0) {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    saveBindLog("gatt error 延时重新连接");
                                    connectDevice(mDevice, false);
                                }
                            }, 1600);
                            gatt_retyr_times++;
                            return;
                        }
                        break;
                    default:
                        errorCode = 409;
                        break;
                }
                saveBindLog("onConnectFailed errorCode ：" + errorCode);
                mErrorCode = errorCode;
                getView().onConnectFailed(errorCode);
            }
        }

        @Override
        public void onInDfuMode(BLEDevice device) {
            super.onInDfuMode(device);
            saveBindLog("onInDfuMode ：" + device.toString());
            isBinding = false;
            BLEManager.unregisterConnectCallBack(mConnCallback);
            mHandler.removeCallbacks(mConnectTimeoutRunnable);
            mErrorCode = 404;
            if (isAttachView()) {
                getView().onConnectFailed(mErrorCode);
                getView().onSearchedDFUDevice(device);
            }
        }
    };

    /**
     * The callbacks are unregistered before disconnecting, so the disconnect cannot trigger a
     * failure report through mConnCallback.
     */
    private final Runnable mConnectTimeoutRunnable = () -> {
        unregisterCallback();
        BLEManager.disConnect();
        mErrorCode = 410;
        if (isAttachView()) {
            getView().onConnectFailed(410);
        }
        saveBindLog("onConnectFailed timeout，errorCode ：" + 410);
    };

    private final Runnable mConnectSuccessRunnable = () -> {
        if (isAttachView()) {
            getView().onConnectSuccess();
        }
    };

    private final BaseDeviceInfoCallback mDeviceInfoCallback = new BaseDeviceInfoCallback() {
        @Override
        public void onGetBasicInfo(BasicInfo basicInfo) {
            super.onGetBasicInfo(basicInfo);
            if (basicInfo == null) {
                mHandler.removeCallbacks(mDeviceInfoTimeoutRunnable);
                isBinding = false;
                saveBindLog("onGetBasicInfo basicInfo null，errorCode ：" + 412);
                mErrorCode = 412;
                if (isAttachView()) {
                    getView().onConnectFailed(mErrorCode);
                }
            } else {
                saveBindLog("onGetBasicInfo success ：" + basicInfo);
                mDevice.version = basicInfo.firmwareVersion;
                //不在白名单但是deviceType!=0的情况
                if (basicInfo.deivceId != 503 && basicInfo.dev_type != 0 && !isDeviceSupported(basicInfo.deivceId, mDevice.mDeviceName)) {
                    saveBindLog("onGetBasicInfo success , need connect by //非Very fit / Very fit pro设备接入时，增加新弹窗 不在白名单，并且deviceType !=0时 ");
                    unregisterCallback();
                    mHandler.removeCallbacks(mDeviceInfoTimeoutRunnable);

                    if (isAttachView()) {
                        getView().onBindWrongDeviceOther(mDevice);
                    }
                    return;
                }
                // An old Pro device that needs the upgrade flow skips the dev_type 0 whitelist
                // rejection below and continues binding.
                if (HomeHelperKt.needUpgradeForPro(mDevice.mDeviceId, mDevice.version)) {

                } else if (basicInfo.dev_type == 0 && !isDeviceSupported(basicInfo.deivceId, mDevice.mDeviceName)) {
                    saveBindLog("onGetBasicInfo success , need connect by SolmeZaPro");
                    unregisterCallback();
                    mHandler.removeCallbacks(mDeviceInfoTimeoutRunnable);

                    if (isAttachView()) {
                        bindFailed(417, false);
                        getView().onBindWrongDevice(mDevice);
                    }
                    return;
                }

                mIsSupportBindConfirm = basicInfo.show_bind_choice_ui != 0;
                mDeviceShape = basicInfo.shape;
                // 206系列旧固件绑定超时后需要重启设备
                isID206BindTimeout2Restart = getID206SeriesIdSet().contains(basicInfo.deivceId) && (basicInfo.firmwareVersion <= 60) && (basicInfo.pairFlag != 1);
                // Must be called before getFunctionTables so the SDK treats this table request as
                // the first bind.
                BLEManager.setIsFirstBindBeforeGetFuncTable();
                saveBindLog("getFunctionTables start...");
                BLEManager.getFunctionTables();
            }
        }

        @Override
        public void onGetFunctionTable(SupportFunctionInfo supportFunctionInfo) {
            super.onGetFunctionTable(supportFunctionInfo);
            // The info timeout is cleared on both outcomes. A null table ends the bind with 413.
            mHandler.removeCallbacks(mDeviceInfoTimeoutRunnable);
            if (supportFunctionInfo == null) {
                isBinding = false;
                saveBindLog("onGetFunctionTable supportFunctionInfo null ，errorCode ：" + 413);
                mErrorCode = 413;
                if (isAttachView()) {
                    getView().onConnectFailed(mErrorCode);
                }
            } else {
                saveBindLog("onGetFunctionTable success ：" + supportFunctionInfo.toString());
                saveDeviceFunctionInfo(supportFunctionInfo);
                BLEManager.unregisterGetDeviceInfoCallBack(mDeviceInfoCallback);
                if (isAttachView()) {
                    getView().onGetDeviceInfoSuccess();
                }
            }
        }
    };

    private final Runnable mDeviceInfoTimeoutRunnable = () -> {
        saveBindLog("getBasicInfoFromDevice timeout errorCode ：" + 411);
        unregisterCallback();
        mErrorCode = 411;
        if (isAttachView()) {
            getView().onConnectFailed(411);
        }
    };

    private final BaseBindCallback mBindCallback = new BaseBindCallback() {
        @Override
        public void onSuccess() {
            super.onSuccess();
            bindSuccess();
        }

        @Override
        public void onFailed(BindCallBack.BindFailedError error) {
            super.onFailed(error);
            saveBindLog("bindDevice onFailed ：" + error);
            isBinding = false;
            if (error == BindCallBack.BindFailedError.ERROR_DEVICE_ALREADY_IN_BIND_STATE) {
                bindFailed(415, true);
            } else if (error == BindCallBack.BindFailedError.ERROR_ENCRYPTED) {
                bindFailed(416, false);
            } else {
                bindFailed(417, false);
            }
        }

        @Override
        public void onCancel() {
            super.onCancel();
            saveBindLog("bindDevice onCancel");
            bindFailed(418, false);
        }

        @Override
        public void onReject() {
            super.onReject();
            saveBindLog("bindDevice onReject");
            bindFailed(419, false);
        }

        @Override
        public void onNeedAuth(int type) {
            // Entering the auth code can take longer than the bind timeout allows, so the timeout
            // is restarted at 45 s. This replaces the 30 s bind timer rather than adding to it.
            super.onNeedAuth(type);
            saveBindLog("bindDevice onNeedAuth");
            // 等待用户输入验证码，重新计算超时
            mHandler.removeCallbacks(mBindTimeoutRunnable);
            mHandler.postDelayed(mBindTimeoutRunnable, TIMEOUT_INPUT_AUTH_CODE);
            if (isAttachView()) {
                getView().onNeedAuthCode(type);
            }
        }
    };

    /**
     * Bind timeout. Callbacks are unregistered first so a late bind result cannot follow the
     * timeout. A still-connected 206-series device on old firmware is rebooted rather than
     * disconnected, as decided from its basic info. Error code 414 is reported even when the link
     * had already dropped.
     */
    private final Runnable mBindTimeoutRunnable = () -> {
        saveBindLog("bindDevice timeout errorCode ：" + 414);
        unregisterCallback();
        saveBindLog("bindDevice timeout isConnected : " + isConnected());
        if (isConnected()) {
            if (isID206BindTimeout2Restart) {
                saveBindLog("bindDevice timeout，reBoot");
                BLEManager.reBoot();
            } else {
                saveBindLog("bindDevice timeout，disConnect");
                disConnect();
            }
        }
        mErrorCode = 414;
        if (isAttachView()) {
            getView().onBindTimeOut(mErrorCode);
        }

    };
}
