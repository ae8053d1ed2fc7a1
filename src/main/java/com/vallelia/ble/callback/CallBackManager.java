package com.vallelia.ble.callback;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide registry of listener lists for each kind of device event. Lists are plain
 * ArrayLists with no locking, so adds, removes and reads are expected to happen on one thread;
 * dispatch code reads through the package-private getters, which hand out copies.
 */
public final class CallBackManager {

    /**
     * Each list keeps registration order and allows the same listener twice; a duplicate is then
     * notified twice, and one remove call drops only one of the entries.
     */
    private List<ScanCallBack.ICallBack> scanCallBacks = new ArrayList<>();
    private List<ConnectCallBack.ICallBack> connectCallBacks = new ArrayList<>();
    private List<SettingCallBack.ICallBack> settingCallBacks = new ArrayList<>();
    private List<BindCallBack.ICallBack> bindCallBacks = new ArrayList<>();
    private List<UnbindCallBack.ICallBack> unbindCallBacks = new ArrayList<>();
    private List<AppExchangeDataCallBack.ICallBack> appExchangeDataCallBacks = new ArrayList<>();
    private List<DeviceExchangeDataCallBack.ICallBack> deviceExchangeDataCallBacks = new ArrayList<>();
    private List<AppSendDataCallBack.ICallBack> appSendDataCallBacks = new ArrayList<>();
    private List<AppSendAllPhoneContactsCallBack.ICallBack> appSendAllPhoneContactsCallBacks = new ArrayList<>();
    private List<BloodPressureMeasureCallBack.ICallBack> bloodPressureMeasureCallBacks = new ArrayList<>();
    private List<AppControlDeviceCallBack.ICallBack> appControlDeviceCallBacks = new ArrayList<>();
    private List<DeviceControlAppCallBack.ICallBack> deviceControlAppCallBacks = new ArrayList<>();
    private List<GetDeviceInfoCallBack.ICallBack> getDeviceInfoCallBacks = new ArrayList<>();
    private List<PhoneMsgNoticeCallBack.ICallBack> phoneMsgNoticeCallBacks = new ArrayList<>();
    private List<SyncCallBack.IHealthCallBack> syncHealthCallBacks = new ArrayList<>();
    private List<SyncCallBack.IActivityCallBack> syncActivityCallBacks = new ArrayList<>();
    private List<SyncCallBack.IConfigCallBack> syncConfigCallBacks = new ArrayList<>();
    private List<RebootCallback.ICallBack> rebootCallBacks = new ArrayList<>();
    private List<EnterDfuModeCallback.ICallBack> enterDfuModeCallBacks = new ArrayList<>();
    private List<QueryStatusCallBack.ICallBack> queryStatusCallBacks = new ArrayList<>();
    private List<DeviceGattCallBack.ICallBack> deviceGattCallBacks = new ArrayList<>();
    private List<OtherProtocolCallBack.ICallBack> otherProtocolCallBacks = new ArrayList<>();
    private List<SyncV3CallBack.ICallBack> syncV3CallBacks = new ArrayList<>();
    private List<GetDeviceParaCallBack.ICallBack> getDeviceParaCallBacks = new ArrayList<>();
    private List<DeviceParaChangedCallBack.ICallBack> deviceParaChangedCallBacks = new ArrayList<>();
    private List<DeviceResponseCommonCallBack.ICallBack> deviceResponseCommonCallBacks = new ArrayList<>();
    private List<VoiceCallBack.ICallBack> voiceCallBacks = new ArrayList<>();
    private List<DeviceLogCallBack.ICallBack> deviceLogCallBacks = new ArrayList<>();
    private List<V3AppExchangeDataCallBack.ICallBack> v3AppExchangeDataCallBacks = new ArrayList<>();
    private List<AutoConnectErrorHappenListener.IListener> autoConnectErrorListeners = new ArrayList<>();
    private List<DeviceUpgradeEventListener.IListener> deviceUpgradeEventListeners = new ArrayList<>();
    private List<OperateCallBack.ICallBack> operateCallBacks = new ArrayList<>();
    private List<SetPressCalibrationCallBack.ICallBack> setPressCalibrationCallBacks = new ArrayList<>();
    private List<OperateCallBack.IMusicCallBack> operateMusicCallBacks = new ArrayList<>();
    private List<DeviceVoiceChangedCallBack.ICallBack> deviceVoiceChangedCallBacks = new ArrayList<>();
    private List<NotifyHelper.NotifyCallBack> notifyCallBacks = new ArrayList<>();
    private List<UserHabitCallBack.ICallBack> userHabitCallBacks = new ArrayList<>();
    private List<SportPlanCallBack.ICallBack> sportPlanCallBacks = new ArrayList<>();
    private List<NoticeSportActionToggleCallBack.ICallBack> noticeSportActionToggleCallBacks = new ArrayList<>();
    private List<PressCalibrationVersionInfoCallBack.ICallBack> pressCalibrationVersionInfoCallBacks = new ArrayList<>();
    private List<GetDataCommonCallBack.ICallBack> getDataCommonCallBacks = new ArrayList<>();

    /**
     * Lazily created, not volatile and not guarded, so two threads calling getInstance at the same
     * time before first use could each build their own instance with separate listener lists.
     */
    private static CallBackManager instance;

    /**
     * Private so that every caller shares the single instance from getInstance.
     */
    private CallBackManager() {

    }

    /**
     * The first call creates the instance; later calls return that same object. It is created on
     * whichever thread calls first, and its Handler is bound to the main looper, so the creating
     * thread does not matter for posting.
     */
    public static CallBackManager getInstance() {
        if (instance == null) {
            instance = new CallBackManager();
        }
        return instance;
    }

    /**
     * Returns a fresh copy so a listener that registers or unregisters while being notified does
     * not change the list being iterated, which would otherwise throw
     * ConcurrentModificationException. The same pattern holds for every getter below.
     */
    List<QueryStatusCallBack.ICallBack> getQueryStatusCallBacks() {
        ArrayList<QueryStatusCallBack.ICallBack> callBacks = new ArrayList<>();
        callBacks.addAll(queryStatusCallBacks);
        return callBacks;
    }

    List<RebootCallback.ICallBack> getRebootCallBacks() {
        ArrayList<RebootCallback.ICallBack> callBacks = new ArrayList<>();
        callBacks.addAll(rebootCallBacks);
        return callBacks;
    }

    List<ScanCallBack.ICallBack> getScanCallBacks() {
        ArrayList<ScanCallBack.ICallBack> callBacks = new ArrayList<>();
        callBacks.addAll(scanCallBacks);
        return callBacks;
    }

    List<SetPressCalibrationCallBack.ICallBack> getSetPressCalibrationCallBacks() {
        ArrayList<SetPressCalibrationCallBack.ICallBack> callBacks = new ArrayList<>();
        callBacks.addAll(setPressCalibrationCallBacks);
        return callBacks;
    }

    List<SettingCallBack.ICallBack> getSettingCallBacks() {
        ArrayList<SettingCallBack.ICallBack> callBacks = new ArrayList<>();
        callBacks.addAll(settingCallBacks);
        return callBacks;
    }

    List<SportPlanCallBack.ICallBack> getSportPlanCallBacks() {
        ArrayList<SportPlanCallBack.ICallBack> callBacks = new ArrayList<>();
        callBacks.addAll(sportPlanCallBacks);
        return callBacks;
    }

    List<SyncCallBack.IActivityCallBack> getSyncActivityCallBacks() {
        ArrayList<SyncCallBack.IActivityCallBack> callBacks = new ArrayList<>();
        callBacks.addAll(syncActivityCallBacks);
        return callBacks;
    }

    List<SyncCallBack.IConfigCallBack> getSyncConfigCallBacks() {
        ArrayList<SyncCallBack.IConfigCallBack> callBacks = new ArrayList<>();
        callBacks.addAll(syncConfigCallBacks);
        return callBacks;
    }

    List<SyncCallBack.IHealthCallBack> getSyncHealthCallBacks() {
        ArrayList<SyncCallBack.IHealthCallBack> callBacks = new ArrayList<>();
        callBacks.addAll(syncHealthCallBacks);
        return callBacks;
    }

    List<SyncV3CallBack.ICallBack> getSyncV3CallBacks() {
        ArrayList<SyncV3CallBack.ICallBack> callBacks = new ArrayList<>();
        callBacks.addAll(syncV3CallBacks);
        return callBacks;
    }

    List<UnbindCallBack.ICallBack> getUnbindCallBacks() {
        ArrayList<UnbindCallBack.ICallBack> callBacks = new ArrayList<>();
        callBacks.addAll(unbindCallBacks);
        return callBacks;
    }

    /**
     * Read by NotifyHelper inside a Runnable that already runs on the main thread, so the copy is
     * taken at dispatch time, not at post time; a listener removed between post and run is not
     * notified.
     */
    List<NotifyHelper.NotifyCallBack> getNotifyCallBacks() {
        ArrayList<NotifyHelper.NotifyCallBack> callBacks = new ArrayList<>();
        callBacks.addAll(notifyCallBacks);
        return callBacks;
    }

    List<UserHabitCallBack.ICallBack> getUserHabitCallBacks() {
        ArrayList<UserHabitCallBack.ICallBack> callBacks = new ArrayList<>();
        callBacks.addAll(userHabitCallBacks);
        return callBacks;
    }

    List<V3AppExchangeDataCallBack.ICallBack> getV3AppExchangeDataCallBacks() {
        ArrayList<V3AppExchangeDataCallBack.ICallBack> callBacks = new ArrayList<>();
        callBacks.addAll(v3AppExchangeDataCallBacks);
        return callBacks;
    }

    List<VoiceCallBack.ICallBack> getVoiceCallBacks() {
        ArrayList<VoiceCallBack.ICallBack> callBacks = new ArrayList<>();
        callBacks.addAll(voiceCallBacks);
        return callBacks;
    }

    List<AppControlDeviceCallBack.ICallBack> getAppControlDeviceCallBacks() {
        ArrayList<AppControlDeviceCallBack.ICallBack> callBacks = new ArrayList<>();
        callBacks.addAll(appControlDeviceCallBacks);
        return callBacks;
    }

    /**
     * Null is not rejected; a null entry would be handed to dispatch code that calls methods on
     * every element, raising NullPointerException there. The same applies to every add method.
     */
    public void addAppControlDeviceCallBack(AppControlDeviceCallBack.ICallBack callBack) {
        this.appControlDeviceCallBacks.add(callBack);
    }


    public void addAppExchangeDataCallBack(AppExchangeDataCallBack.ICallBack callBack) {
        this.appExchangeDataCallBacks.add(callBack);
    }

    public void addAppSendAllPhoneContactsCallBack(AppSendAllPhoneContactsCallBack.ICallBack callBack) {
        this.appSendAllPhoneContactsCallBacks.add(callBack);
    }


    public void addAppSendDataCallBack(AppSendDataCallBack.ICallBack callBack) {
        this.appSendDataCallBacks.add(callBack);

    }

    public void addAutoConnectErrorHappenListener(AutoConnectErrorHappenListener.IListener listener) {
        this.autoConnectErrorListeners.add(listener);
    }

    public void addBindCallBack(BindCallBack.ICallBack callBack) {
        this.bindCallBacks.add(callBack);
    }

    public void addBloodPressureMeasureCallBack(BloodPressureMeasureCallBack.ICallBack callBack) {
        this.bloodPressureMeasureCallBacks.add(callBack);
    }

    public void addConnectCallBack(ConnectCallBack.ICallBack callBack) {
        this.connectCallBacks.add(callBack);
    }

    public void addDeviceControlAppCallBack(DeviceControlAppCallBack.ICallBack callBack) {
        this.deviceControlAppCallBacks.add(callBack);
    }


    public void addDeviceExchangeDataCallBack(DeviceExchangeDataCallBack.ICallBack callBack) {
        this.deviceExchangeDataCallBacks.add(callBack);
    }

    public void addDeviceGattCallBack(DeviceGattCallBack.ICallBack callBack) {
        this.deviceGattCallBacks.add(callBack);
    }

    public void addDeviceLogCallBack(DeviceLogCallBack.ICallBack callBack) {
        this.deviceLogCallBacks.add(callBack);
    }

    public void addDeviceParaChangedCallBack(DeviceParaChangedCallBack.ICallBack callBack) {
        this.deviceParaChangedCallBacks.add(callBack);
    }

    public void addDeviceResponseCommonCallBack(DeviceResponseCommonCallBack.ICallBack callBack) {
        this.deviceResponseCommonCallBacks.add(callBack);
    }

    public void addDeviceUpgradeEventListener(DeviceUpgradeEventListener.IListener listener) {
        this.deviceUpgradeEventListeners.add(listener);
    }


    public void addDeviceVoiceChangedCallBack(DeviceVoiceChangedCallBack.ICallBack callBack) {
        this.deviceVoiceChangedCallBacks.add(callBack);
    }


    public void addEnterDfuModeCallback(EnterDfuModeCallback.ICallBack callBack) {
        this.enterDfuModeCallBacks.add(callBack);
    }

    public void addGetDataCommonCallBack(GetDataCommonCallBack.ICallBack callBack) {
        this.getDataCommonCallBacks.add(callBack);
    }


    public void addGetDeviceInfoCallBack(GetDeviceInfoCallBack.ICallBack callBack) {
        this.getDeviceInfoCallBacks.add(callBack);
    }


    public void addGetDeviceParaCallBack(GetDeviceParaCallBack.ICallBack callBack) {
        this.getDeviceParaCallBacks.add(callBack);
    }


    public void addNoticeSportActionToggleCallBack(NoticeSportActionToggleCallBack.ICallBack callBack) {
        this.noticeSportActionToggleCallBacks.add(callBack);
    }

    public void addOperateCallBack(OperateCallBack.ICallBack callBack) {
        this.operateCallBacks.add(callBack);
    }


    public void addOperateMusicCallBack(OperateCallBack.IMusicCallBack callBack) {
        this.operateMusicCallBacks.add(callBack);
    }


    public void addOtherProtocolCallBack(OtherProtocolCallBack.ICallBack callBack) {
        this.otherProtocolCallBacks.add(callBack);
    }

    public void addPhoneMsgNoticeCallBack(PhoneMsgNoticeCallBack.ICallBack callBack) {
        this.phoneMsgNoticeCallBacks.add(callBack);
    }

    public void addPressCalibrationVersionInfoCallBack(PressCalibrationVersionInfoCallBack.ICallBack callBack) {
        this.pressCalibrationVersionInfoCallBacks.add(callBack);
    }

    public void addQueryStatusCallBack(QueryStatusCallBack.ICallBack callBack) {
        this.queryStatusCallBacks.add(callBack);
    }

    public void addRebootCallBack(RebootCallback.ICallBack callBack) {
        this.rebootCallBacks.add(callBack);
    }


    public void addScanCallBack(ScanCallBack.ICallBack callBack) {
        this.scanCallBacks.add(callBack);
    }

    public void addSetPressCalibrationCallBack(SetPressCalibrationCallBack.ICallBack callBack) {
        this.setPressCalibrationCallBacks.add(callBack);
    }


    public void addSettingCallBack(SettingCallBack.ICallBack callBack) {
        this.settingCallBacks.add(callBack);
    }

    public void addSportPlanCallBack(SportPlanCallBack.ICallBack callBack) {
        this.sportPlanCallBacks.add(callBack);
    }

    public void addSyncActivityCallBack(SyncCallBack.IActivityCallBack callBack) {
        this.syncActivityCallBacks.add(callBack);
    }

    public void addSyncConfigCallBack(SyncCallBack.IConfigCallBack callBack) {
        this.syncConfigCallBacks.add(callBack);
    }

    public void addSyncHealthCallBack(SyncCallBack.IHealthCallBack callBack) {
        this.syncHealthCallBacks.add(callBack);
    }

    public void addSyncV3CallBack(SyncV3CallBack.ICallBack callBack) {
        this.syncV3CallBacks.add(callBack);
    }

    public void addUnbindCallBack(UnbindCallBack.ICallBack callBack) {
        this.unbindCallBacks.add(callBack);
    }

    public void addUserHabitCallBack(UserHabitCallBack.ICallBack callBack) {
        this.userHabitCallBacks.add(callBack);
    }


    public void addV3AppExchangeDataCallBack(V3AppExchangeDataCallBack.ICallBack callBack) {
        this.v3AppExchangeDataCallBacks.add(callBack);
    }


    public void addVoiceCallBack(VoiceCallBack.ICallBack callBack) {
        this.voiceCallBacks.add(callBack);
    }


    public void addNotifyCallBack(NotifyHelper.NotifyCallBack callBack) {
        this.notifyCallBacks.add(callBack);
    }


    /**
     * Runs the task inline when already on the main thread, so callers on the main thread see
     * listeners invoked before this method returns; from any other thread the task is queued and
     * runs later, after this method returns. Code that depends on ordering must allow for both
     * cases.
     */
    void runOnMainThread(Runnable runnable) {
        // Compares looper identity; a background thread without a looper gets null here and so
        // always takes the post branch.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            // An exception thrown by a listener inside the posted task propagates on the main
            // thread, not to the caller.
            mainHandler.post(runnable);
        }
    }

    /**
     * Initialised when the singleton is constructed, which happens after all field initialisers
     * above by declaration order; it is created before runOnMainThread can first be called, since
     * that needs an instance.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());


    List<AppExchangeDataCallBack.ICallBack> getAppExchangeDataCallBacks() {
        ArrayList<AppExchangeDataCallBack.ICallBack> callBacks = new ArrayList<>();
        callBacks.addAll(appExchangeDataCallBacks);
        return callBacks;
    }


    /**
     * Removal uses equals, which by default is identity, so the exact object passed to the add
     * call must be passed here. Removing an unregistered listener does nothing. The same applies
     * to every remove method.
     */
    public void removeAppControlDeviceCallBack(AppControlDeviceCallBack.ICallBack callBack) {
        this.appControlDeviceCallBacks.remove(callBack);
    }


    public void removeAppExchangeDataCallBack(AppExchangeDataCallBack.ICallBack callBack) {
        this.appExchangeDataCallBacks.remove(callBack);
    }

    public void removeAppSendAllPhoneContactsCallBack(AppSendAllPhoneContactsCallBack.ICallBack callBack) {
        this.appSendAllPhoneContactsCallBacks.remove(callBack);
    }


    public void removeAppSendDataCallBack(AppSendDataCallBack.ICallBack callBack) {
        this.appSendDataCallBacks.remove(callBack);

    }

    public void removeAutoConnectErrorHappenListener(AutoConnectErrorHappenListener.IListener listener) {
        this.autoConnectErrorListeners.remove(listener);
    }

    public void removeBindCallBack(BindCallBack.ICallBack callBack) {
        this.bindCallBacks.remove(callBack);
    }

    public void removeBloodPressureMeasureCallBack(BloodPressureMeasureCallBack.ICallBack callBack) {
        this.bloodPressureMeasureCallBacks.remove(callBack);
    }

    public void removeConnectCallBack(ConnectCallBack.ICallBack callBack) {
        this.connectCallBacks.remove(callBack);
    }

    public void removeDeviceControlAppCallBack(DeviceControlAppCallBack.ICallBack callBack) {
        this.deviceControlAppCallBacks.remove(callBack);
    }


    public void removeDeviceExchangeDataCallBack(DeviceExchangeDataCallBack.ICallBack callBack) {
        this.deviceExchangeDataCallBacks.remove(callBack);
    }

    public void removeDeviceGattCallBack(DeviceGattCallBack.ICallBack callBack) {
        this.deviceGattCallBacks.remove(callBack);
    }

    public void removeDeviceLogCallBack(DeviceLogCallBack.ICallBack callBack) {
        this.deviceLogCallBacks.remove(callBack);
    }

    public void removeDeviceParaChangedCallBack(DeviceParaChangedCallBack.ICallBack callBack) {
        this.deviceParaChangedCallBacks.remove(callBack);
    }

    public void removeDeviceResponseCommonCallBack(DeviceResponseCommonCallBack.ICallBack callBack) {
        this.deviceResponseCommonCallBacks.remove(callBack);
    }

    public void removeDeviceUpgradeEventListener(DeviceUpgradeEventListener.IListener listener) {
        this.deviceUpgradeEventListeners.remove(listener);
    }


    public void removeDeviceVoiceChangedCallBack(DeviceVoiceChangedCallBack.ICallBack callBack) {
        this.deviceVoiceChangedCallBacks.remove(callBack);
    }


    public void removeEnterDfuModeCallback(EnterDfuModeCallback.ICallBack callBack) {
        this.enterDfuModeCallBacks.remove(callBack);
    }

    public void removeGetDataCommonCallBack(GetDataCommonCallBack.ICallBack callBack) {
        this.getDataCommonCallBacks.remove(callBack);
    }


    public void removeGetDeviceInfoCallBack(GetDeviceInfoCallBack.ICallBack callBack) {
        this.getDeviceInfoCallBacks.remove(callBack);
    }


    public void removeGetDeviceParaCallBack(GetDeviceParaCallBack.ICallBack callBack) {
        this.getDeviceParaCallBacks.remove(callBack);
    }


    public void removeNoticeSportActionToggleCallBack(NoticeSportActionToggleCallBack.ICallBack callBack) {
        this.noticeSportActionToggleCallBacks.remove(callBack);
    }

    public void removeOperateCallBack(OperateCallBack.ICallBack callBack) {
        this.operateCallBacks.remove(callBack);
    }


    public void removeOperateMusicCallBack(OperateCallBack.IMusicCallBack callBack) {
        this.operateMusicCallBacks.remove(callBack);
    }

    public void removeOtherProtocolCallBack(OtherProtocolCallBack.ICallBack callBack) {
        this.otherProtocolCallBacks.remove(callBack);
    }

    public void removePhoneMsgNoticeCallBack(PhoneMsgNoticeCallBack.ICallBack callBack) {
        this.phoneMsgNoticeCallBacks.remove(callBack);
    }

    public void removePressCalibrationVersionInfoCallBack(PressCalibrationVersionInfoCallBack.ICallBack callBack) {
        this.pressCalibrationVersionInfoCallBacks.remove(callBack);
    }

    public void removeQueryStatusCallBack(QueryStatusCallBack.ICallBack callBack) {
        this.queryStatusCallBacks.remove(callBack);
    }

    public void removeRebootCallBack(RebootCallback.ICallBack callBack) {
        this.rebootCallBacks.remove(callBack);
    }


    public void removeScanCallBack(ScanCallBack.ICallBack callBack) {
        this.scanCallBacks.remove(callBack);
    }

    public void removeSetPressCalibrationCallBack(SetPressCalibrationCallBack.ICallBack callBack) {
        this.setPressCalibrationCallBacks.remove(callBack);
    }


    public void removeSettingCallBack(SettingCallBack.ICallBack callBack) {
        this.settingCallBacks.remove(callBack);
    }

    public void removeSportPlanCallBack(SportPlanCallBack.ICallBack callBack) {
        this.sportPlanCallBacks.remove(callBack);
    }


    public void removeSyncActivityCallBack(SyncCallBack.IActivityCallBack callBack) {
        this.syncActivityCallBacks.remove(callBack);
    }

    public void removeSyncConfigCallBack(SyncCallBack.IConfigCallBack callBack) {
        this.syncConfigCallBacks.remove(callBack);
    }

    public void removeSyncHealthCallBack(SyncCallBack.IHealthCallBack callBack) {
        this.syncHealthCallBacks.remove(callBack);
    }

    public void removeSyncV3CallBack(SyncV3CallBack.ICallBack callBack) {
        this.syncV3CallBacks.remove(callBack);
    }

    public void removeUnbindCallBack(UnbindCallBack.ICallBack callBack) {
        this.unbindCallBacks.remove(callBack);
    }

    public void removeUserHabitCallBack(UserHabitCallBack.ICallBack callBack) {
        this.userHabitCallBacks.remove(callBack);
    }


    public void removeV3AppExchangeDataCallBack(V3AppExchangeDataCallBack.ICallBack callBack) {
        this.v3AppExchangeDataCallBacks.remove(callBack);
    }


    public void removeVoiceCallBack(VoiceCallBack.ICallBack callBack) {
        this.voiceCallBacks.remove(callBack);
    }


    public void removeNotifyCallBack(NotifyHelper.NotifyCallBack callBack) {
        this.notifyCallBacks.remove(callBack);
    }


    List<AppSendAllPhoneContactsCallBack.ICallBack> getAppSendAllPhoneContactsCallBacks() {
        ArrayList<AppSendAllPhoneContactsCallBack.ICallBack> callBacks = new ArrayList<>();
        callBacks.addAll(appSendAllPhoneContactsCallBacks);
        return callBacks;
    }

    List<AppSendDataCallBack.ICallBack> getAppSendDataCallBacks() {
        ArrayList<AppSendDataCallBack.ICallBack> callBacks = new ArrayList<>();
        callBacks.addAll(appSendDataCallBacks);
        return callBacks;
    }

    /**
     * Same copy-on-read behaviour as the other getters, written with the copy constructor.
     */
    List<AutoConnectErrorHappenListener.IListener> getAutoConnectErrorHappenListeners() {
        return new ArrayList<>(autoConnectErrorListeners);
    }

    List<BindCallBack.ICallBack> getBindCallBacks() {
        ArrayList<BindCallBack.ICallBack> callBacks = new ArrayList<>();
        callBacks.addAll(bindCallBacks);
        return callBacks;
    }

    List<BloodPressureMeasureCallBack.ICallBack> getBloodPressureMeasureCallBacks() {
        ArrayList<BloodPressureMeasureCallBack.ICallBack> callBacks = new ArrayList<>();
        callBacks.addAll(bloodPressureMeasureCallBacks);
        return callBacks;
    }

    List<ConnectCallBack.ICallBack> getConnectCallBacks() {
        ArrayList<ConnectCallBack.ICallBack> callBacks = new ArrayList<>();
        callBacks.addAll(connectCallBacks);
        return callBacks;
    }

    List<DeviceControlAppCallBack.ICallBack> getDeviceControlAppCallBacks() {
        ArrayList<DeviceControlAppCallBack.ICallBack> callBacks = new ArrayList<>();
        callBacks.addAll(deviceControlAppCallBacks);
        return callBacks;
    }

    List<DeviceExchangeDataCallBack.ICallBack> getDeviceExchangeDataCallBacks() {
        ArrayList<DeviceExchangeDataCallBack.ICallBack> callBacks = new ArrayList<>();
        callBacks.addAll(deviceExchangeDataCallBacks);
        return callBacks;
    }

    List<DeviceGattCallBack.ICallBack> getDeviceGattCallBacks() {
        ArrayList<DeviceGattCallBack.ICallBack> callBacks = new ArrayList<>();
        callBacks.addAll(deviceGattCallBacks);
        return callBacks;
    }

    List<DeviceLogCallBack.ICallBack> getDeviceLogCallBacks() {
        ArrayList<DeviceLogCallBack.ICallBack> callBacks = new ArrayList<>();
        callBacks.addAll(deviceLogCallBacks);
        return callBacks;
    }

    List<DeviceParaChangedCallBack.ICallBack> getDeviceParaChangedCallBacks() {
        ArrayList<DeviceParaChangedCallBack.ICallBack> callBacks = new ArrayList<>();
        callBacks.addAll(deviceParaChangedCallBacks);
        return callBacks;
    }

    List<DeviceResponseCommonCallBack.ICallBack> getDeviceResponseCommonCallBacks() {
        ArrayList<DeviceResponseCommonCallBack.ICallBack> callBacks = new ArrayList<>();
        callBacks.addAll(deviceResponseCommonCallBacks);
        return callBacks;
    }

    List<DeviceUpgradeEventListener.IListener> getDeviceUpgradeEventListeners() {
        return new ArrayList<>(deviceUpgradeEventListeners);
    }


    List<DeviceVoiceChangedCallBack.ICallBack> getDeviceVoiceChangedCallBacks() {
        ArrayList<DeviceVoiceChangedCallBack.ICallBack> callBacks = new ArrayList<>();
        callBacks.addAll(deviceVoiceChangedCallBacks);
        return callBacks;
    }


    List<EnterDfuModeCallback.ICallBack> getEnterDfuModeCallBacks() {
        ArrayList<EnterDfuModeCallback.ICallBack> callBacks = new ArrayList<>();
        callBacks.addAll(enterDfuModeCallBacks);
        return callBacks;
    }


    List<GetDeviceInfoCallBack.ICallBack> getGetDeviceInfoCallBacks() {
        ArrayList<GetDeviceInfoCallBack.ICallBack> callBacks = new ArrayList<>();
        callBacks.addAll(getDeviceInfoCallBacks);
        return callBacks;
    }


    List<GetDeviceParaCallBack.ICallBack> getGetDeviceParaCallBacks() {
        ArrayList<GetDeviceParaCallBack.ICallBack> callBacks = new ArrayList<>();
        callBacks.addAll(getDeviceParaCallBacks);
        return callBacks;
    }

    List<GetDataCommonCallBack.ICallBack> getGetDataCommonCallBacks() {
        ArrayList<GetDataCommonCallBack.ICallBack> callBacks = new ArrayList<>();
        callBacks.addAll(getDataCommonCallBacks);
        return callBacks;
    }


    List<NoticeSportActionToggleCallBack.ICallBack> getNoticeSportActionToggleCallBacks() {
        ArrayList<NoticeSportActionToggleCallBack.ICallBack> callBacks = new ArrayList<>();
        callBacks.addAll(noticeSportActionToggleCallBacks);
        return callBacks;
    }

    List<OperateCallBack.ICallBack> getOperateCallBacks() {
        ArrayList<OperateCallBack.ICallBack> callBacks = new ArrayList<>();
        callBacks.addAll(operateCallBacks);
        return callBacks;
    }


    List<OperateCallBack.IMusicCallBack> getOperateMusicCallBacks() {
        ArrayList<OperateCallBack.IMusicCallBack> callBacks = new ArrayList<>();
        callBacks.addAll(operateMusicCallBacks);
        return callBacks;
    }

    List<OtherProtocolCallBack.ICallBack> getOtherProtocolCallBacks() {
        ArrayList<OtherProtocolCallBack.ICallBack> callBacks = new ArrayList<>();
        callBacks.addAll(otherProtocolCallBacks);
        return callBacks;
    }

    List<PhoneMsgNoticeCallBack.ICallBack> getPhoneMsgNoticeCallBacks() {
        ArrayList<PhoneMsgNoticeCallBack.ICallBack> callBacks = new ArrayList<>();
        callBacks.addAll(phoneMsgNoticeCallBacks);
        return callBacks;
    }

    List<PressCalibrationVersionInfoCallBack.ICallBack> getPressCalibrationVersionInfoCallBacks() {
        ArrayList<PressCalibrationVersionInfoCallBack.ICallBack> callBacks = new ArrayList<>();
        callBacks.addAll(pressCalibrationVersionInfoCallBacks);
        return callBacks;
    }


}
