package com.vallelia.life.util;

import android.text.TextUtils;

import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.common.log.CommonLogUtil;
import com.vallelia.common.log.LogPathImpl;
import com.vallelia.life.database.model.FamilyAccountDevice;
import com.vallelia.life.database.model.FamilyAccountInfo;
import com.vallelia.life.database.model.UserInfo;
import com.vallelia.life.util.EditAccountManager.AcconutBooleanListener;
import com.vallelia.life.util.EditAccountManager.AcconutListener;
import com.vallelia.life.util.EditAccountManager.AcconutMessageListener;
import com.vallelia.life.util.EditAccountManager.AcconutStringListener;
import com.vallelia.life.util.EditAccountManager.RegisterAcconutListener;
import com.vallelia.life.util.EditAccountManager.TargetAcconutListener;

import java.util.ArrayList;
import java.util.List;

public class AccoutDeviceManager {
    private static final String TAG = "AccoutDeviceManager";

    public static void addFamilyAccountDevice(FamilyAccountDevice mFamilyAccountInfo) {
        if (null != mFamilyAccountInfo) {
            GreenDaoUtil.addFamilyAccountDevice(mFamilyAccountInfo);
            saveLoginLog("addFamilyAccountDevice" + mFamilyAccountInfo);
        }
    }

    /**
     * Takes the first entry of the time-stamp-ordered list as the current device. An empty string,
     * never null, is returned when the user has no stored devices.
     */
    public static String getCurrentConnectFromUser(long userId){
        String address = "";
        List<FamilyAccountDevice> deviceList = GreenDaoUtil.getDeviceListByTimeStamp(userId);
        if (null != deviceList && deviceList.size() > 0){
            address = deviceList.get(0).getMDeviceAddress();
        }
        return address;
    }

    /**
     * Refreshes both the bind and connect time stamps to the same moment and saves the record
     * again, which changes its position in the lists ordered by time stamp. An empty address or an
     * unknown device is ignored without logging.
     */
    public static void updateDeviceConnectTime(String mac){
        if (TextUtils.isEmpty(mac)) {
            return;
        }

        FamilyAccountDevice familyAccountDevice = GreenDaoUtil.getFamilyAccountDeviceByAddress(mac);
        if (familyAccountDevice == null) {
            return;
        } else {
            familyAccountDevice.setDeviceBindTimeStamp(System.currentTimeMillis());
            familyAccountDevice.setDeviceConnectTimeStamp(System.currentTimeMillis());
            GreenDaoUtil.addFamilyAccountDevice(familyAccountDevice);
            saveLoginLog("updateDeviceConnectTime" + familyAccountDevice);
        }
    }

    /**
     * Builds a new device record for the user with quick setting and the Alexa selection off and
     * an initial upgrade pending. An empty address is ignored. Other fields keep the defaults of
     * the model class.
     */
    public static void addFamilyAccountDevice(long userId, String mac) {
        if (TextUtils.isEmpty(mac)) {
            return;
        }
        FamilyAccountDevice familyAccountDevice = new FamilyAccountDevice();
        familyAccountDevice.setUserId(userId);
        familyAccountDevice.setIsSelectAlex(false);
        familyAccountDevice.setIsQuickSetting(false);
        familyAccountDevice.setMDeviceAddress(mac);
        familyAccountDevice.setNeedInitUpgrade(true);
        GreenDaoUtil.addFamilyAccountDevice(familyAccountDevice);
        saveLoginLog("addFamilyAccountDevice" + familyAccountDevice);
    }

    public static void addMember(FamilyAccountInfo familyAccountInfo) {
        if (null != familyAccountInfo) {
            GreenDaoUtil.addMember(familyAccountInfo);
        }

    }

    public static void deleteMember(final long userId){
        GreenDaoUtil.deleteMember(userId);
    }

    public static List<FamilyAccountInfo> getAllFamilyAccountInfoList(long hostUserId){
        return GreenDaoUtil.getAllFamilyAccountInfoList(hostUserId);
    }

    /**
     * Collects the members of the logged-in host, each with its device list attached. Members with
     * no stored devices are left out, so the result can be shorter than the member list, and it is
     * never null.
     */
    public static List<FamilyAccountInfo> getFamilyAccountInfoAndDevice(){
        List<FamilyAccountInfo> familyAccountList =  new ArrayList<FamilyAccountInfo>();
        List<FamilyAccountInfo> memebrList = getAllFamilyAccountInfoList(RunTimeUtil.getInstance().getUserId());
        if (null != memebrList && memebrList.size() != 0){
            for (int i = 0 ; i < memebrList.size() ; i++){
                FamilyAccountInfo accountInfo = memebrList.get(i);
                List<FamilyAccountDevice> familyAccountDeviceList = GreenDaoUtil.getDeviceListByTimeStamp(accountInfo.getUserId());
                if (null != familyAccountDeviceList && familyAccountDeviceList.size() > 0){
                    saveFamilyLoginLog("addFamilyAccountDevice："+ accountInfo.getUserId() +":size" + familyAccountDeviceList.size());
                    // The device list is set on the member objects returned by the database query,
                    // not on copies made here.
                    accountInfo.setFamilyAccountDeviceList(familyAccountDeviceList);
                    familyAccountList.add(accountInfo);
                }
            }
        }
        return familyAccountList;
    }

    /**
     * 是否为当前主账号下的家庭成员
     */
    public static boolean isFamilyAccount(long userId){
        // A user id of 0 is rejected before any query, so it is never reported as a family member.
        if (userId == 0){
            return false;
        }
        List<FamilyAccountInfo> memebrList = getAllFamilyAccountInfoList(RunTimeUtil.getInstance().getUserId());
        if (null != memebrList && memebrList.size() != 0){
            for (int i = 0 ; i < memebrList.size() ; i++){
                if (userId == memebrList.get(i).getUserId()){
                    return true;
                }
            }
        }
        return false;
        
    }

    /**
     * Maps a device address to an ownership code: 1 when it belongs to the logged-in host account,
     * 2 when it belongs to a user that has a member record, and 3 when the address is not stored
     * or its owner has no member record.
     */
    public static int getDeviceState(String mac){
        FamilyAccountDevice familyAccountDevice = GreenDaoUtil.getFamilyAccountDeviceByAddress(mac);
        if (null == familyAccountDevice){
            saveFamilyLoginLog("device 找不到" +mac);
            return 3;
        }

        saveFamilyLoginLog("device " + familyAccountDevice.toString() + "主账号：userid:" +RunTimeUtil.getInstance().getUserId());
        // Comparing against the runtime user id means the result changes when a different account
        // logs in, even for the same stored device.
        if (familyAccountDevice.getUserId() == RunTimeUtil.getInstance().getUserId()){  //主账号下的设备
            return 1;
        } else { //家庭成员账号
            // A device owned by another user id only counts as a family device if that id still
            // has a member record; a leftover device of a removed member falls through to 3.
            FamilyAccountInfo familyAccountInfo = GreenDaoUtil.getMemberAccountInfo(familyAccountDevice.getUserId());
            if (null != familyAccountInfo){
                return 2;
            } else  {
                saveFamilyLoginLog("不是家庭成员" + familyAccountDevice.getUserId());
                return 3;
            }
        }
    }

    public static void removeFamilyAccountDevice(String address){
        GreenDaoUtil.removeFamilyAccountDevice(address);
    }


    public static void uploadFamilyAccountHead(long accountId,String path,AcconutMessageListener listener) {
        saveFamilyLoginLog("uploadFamilyAccountHead  userId:" + accountId + " path:" +path );
        EditAccountManager.getNewIntance().uploadFamilyAccountHead(accountId,path,listener);
    }

    /**
     * The log label reads as a login entry, though this call deletes the server account.
     */
    public static void deleteServerAccount(long accountId,AcconutListener listener) {
        saveFamilyLoginLog("userAccountlogin  accountId:" + accountId);
        EditAccountManager.getNewIntance().deleteServerAccount(accountId,listener);
    }

    public static void userlogin(String userMail, String logincode, AcconutListener acconutListener) {
        saveLoginLog("userAccountlogin  userMail:" + userMail);
        EditAccountManager.getNewIntance().userlogin(userMail,logincode,acconutListener);
    }

    public static void userAccountlogin(String userAccount,String code,AcconutListener acconutListener) {
        EditAccountManager.getNewIntance().userAccountlogin(userAccount,code,acconutListener);
    }

    public static void registerChildAccount(String userAccount,String code,String controy,String safetyEmail,RegisterAcconutListener acconutListener) {
        saveFamilyLoginLog("registerChildAccount  userAccount:" + userAccount + ",controy:" +controy + " ,safetyMail:" +safetyEmail );
        EditAccountManager.getNewIntance().registerChildAccount(userAccount,code,controy,safetyEmail,acconutListener);
    }

    public static void pwdAuthOnBind(long hostUserId,String userAccount,String password,RegisterAcconutListener registerListener) {
        saveFamilyLoginLog("pwdAuthOnBind  userAccount:" + userAccount);
        EditAccountManager.getNewIntance().pwdAuthOnBind(hostUserId,userAccount,password,registerListener);
    }

    public static void codeAuthOnBind(long hostUserId,String userAccount,String code,RegisterAcconutListener registerListener) {
        saveFamilyLoginLog("codeAuthOnBind  userAccount:" + userAccount);
        EditAccountManager.getNewIntance().codeAuthOnBind(hostUserId,userAccount,code,registerListener);
    }

    //添加家庭账号
    public static void pwdAuthAddMember(String userAccount, String password, boolean isFlag, RegisterAcconutListener registerListener) {
        saveFamilyLoginLog("pwdAuthAddMember  userAccount:" + userAccount);
        EditAccountManager.getNewIntance().pwdAuthAddMember(userAccount,password,isFlag,registerListener);
    }

    public static void codeAuthAddMember(String userAccount, String code, boolean isFlag, RegisterAcconutListener registerListener) {
        saveFamilyLoginLog("codeAuthAddMember  userAccount:" + userAccount);
        EditAccountManager.getNewIntance().codeAuthAddMember(userAccount,code,isFlag,registerListener);
    }

    /**
     * 向指定账号发送邀请
     */
    public static void sendInivite(String account, int type,AcconutBooleanListener acconutListener) {
        saveFamilyLoginLog("sendInivite  userAccount:" + account + " type:" + type);
        EditAccountManager.getNewIntance().sendInivite(account,type,acconutListener);
    }

    /**
     * Fails with code -1 and an empty message, without a server call, when the member is not
     * stored locally or has no read token. The listener must not be null.
     */
    public static void getUserChildTarget(long userId, TargetAcconutListener targetListener){
        saveFamilyLoginLog("getUserChildTarget  accountId:" + userId);
        FamilyAccountInfo familyAccountInfo = GreenDaoUtil.getMemberAccountInfo(userId);
        if (null == familyAccountInfo || TextUtils.isEmpty(familyAccountInfo.getReadToken())){
            targetListener.onFailed(-1,"");
            return;
        }
        EditAccountManager.getNewIntance().getUserChildTarget(familyAccountInfo.getReadToken(),userId,targetListener);
    }

    public static void isUsePrimaryEmail(AcconutBooleanListener acconutListener) {
        EditAccountManager.getNewIntance().isUsePrimaryEmail(acconutListener);
    }

    public static void accountForgetPassword(String account,String type,AcconutStringListener acconutListener) {
        saveLoginLog("accountForgetPassword  account:" + account +" type:" + type );
        EditAccountManager.getNewIntance().validAccount(account,type,acconutListener);
    }

    /**
     * A null account is reported to the listener as failure -1 instead of being sent, so the
     * listener must not be null.
     */
    public static void updateFamilyAccount(FamilyAccountInfo mFamilyAccountInfo, boolean isSync, RegisterAcconutListener acconutListener) {
        if (null != mFamilyAccountInfo){
            saveFamilyLoginLog("updateFamilyAccountDevice--mFamilyAccountInfo=" + mFamilyAccountInfo.toString());
            EditAccountManager.getNewIntance().updateFamilyAccount(mFamilyAccountInfo,isSync,acconutListener);
        } else {
            acconutListener.onFailed(-1,"");
        }
    }

    public static void requestAccountCheckCode(long accountId,String code,AcconutMessageListener acconutListener) {
        saveLoginLog("requestAccountCheckCode:"+ accountId);
        EditAccountManager.getNewIntance().requestAccountCheckCode(accountId,code,acconutListener);
    }

    /**
     * Chooses where the verification code goes. For the logged-in user it is the stored mobile
     * number or email, depending on whether the user logged in by mobile. For anyone else it is
     * the member's secure email.
     */
    public static void getCode(long userId, String areaCode, String type, AcconutStringListener acconutListener) {
        saveLoginLog("getCode  accountId:" +userId + " areaCode:" + areaCode + " type:" + type);
        String secureAccount = "";
        if (userId == RunTimeUtil.getInstance().getUserId()) {
            UserInfo userInfo = GreenDaoUtil.queryUserInfo(RunTimeUtil.getInstance().getUserId());
            if (userInfo != null) {
                if (SPHelper.isMobileLogin()) {
                    secureAccount = userInfo.getMobile();
                } else {
                    secureAccount = userInfo.getEmail();
                }
            }
        } else {
            FamilyAccountInfo familyAccountInfo = GreenDaoUtil.getMemberAccountInfo(userId);
            if (null != familyAccountInfo){
                secureAccount = familyAccountInfo.getSecureEmail();
            }
        }

        // A missing user record, missing member record or empty contact value all end here as
        // failure -1 with an empty message, and no request is sent.
        if (TextUtils.isEmpty(secureAccount)) {
            acconutListener.onFailed(-1,"");
            return;
        }
        EditAccountManager.getNewIntance().requestGetCode(areaCode,secureAccount,type,acconutListener);
    }

    /**
     * 获取当前设备绑定的账号id
     */
    public static long getCurrentDeviceAccountId(){
        long currentAccountId = RunTimeUtil.getInstance().getUserId();
        if (null != LocalDataManager.getCurrentDeviceInfo() && !TextUtils.isEmpty(LocalDataManager.getCurrentDeviceInfo().mDeviceAddress)){
            currentAccountId = GreenDaoUtil.getUserIdByMac(LocalDataManager.getCurrentDeviceInfo().mDeviceAddress);
        }
        return currentAccountId;
    }

    /**
     * Returns true both for a device owned by the current user and for an address with no stored
     * record, so an unknown device is treated as the host's. Only an empty address or a record
     * owned by another user gives false.
     */
    public static boolean isHostDevice(String mac) {
        if (TextUtils.isEmpty(mac)){
            return false;
        }
        FamilyAccountDevice accountDevice = GreenDaoUtil.getFamilyAccountDeviceByAddress(mac);
        if (null != accountDevice && (accountDevice.getUserId() != RunTimeUtil.getInstance().getUserId())) {
            saveLoginLog("mac:" + accountDevice.toString());
            return false;
        }
        saveLoginLog("mac:" + (null == accountDevice ? "null" : accountDevice.toString()));
        return true;
    }

    /**
     * Returns null for an empty address or when no record exists. Otherwise it returns the stored
     * record itself.
     */
    public static FamilyAccountDevice getDeviceFromDataBase(String mac) {
        FamilyAccountDevice localAccountDevice = null;
        if (TextUtils.isEmpty(mac)){
            return null;
        }
        FamilyAccountDevice accountDevice = GreenDaoUtil.getFamilyAccountDeviceByAddress(mac);
        if (null == accountDevice) {
            return null;
        }
        localAccountDevice = accountDevice;
        return localAccountDevice;
    }

    /**
     * False when there is no current device, its address is empty, or it has no stored record.
     */
    public static boolean isQuickSetting() {
        boolean isFlag = false;
        BLEDevice currentDevice = LocalDataManager.getCurrentDeviceInfo();
        if (null != currentDevice && !TextUtils.isEmpty(currentDevice.mDeviceAddress)) {

            FamilyAccountDevice accountDevice = GreenDaoUtil.getFamilyAccountDeviceByAddress(currentDevice.mDeviceAddress);

            if (null != accountDevice) {
                isFlag = accountDevice.getIsQuickSetting();
            }
        }
        return isFlag;
    }

    /**
     * Null when there is no current device, its address is empty, or it has no stored record.
     * Callers must handle null.
     */
    public static String getSwitchStatus() {
        String switchStatus = null;
        BLEDevice currentDevice = LocalDataManager.getCurrentDeviceInfo();
        if (null != currentDevice && !TextUtils.isEmpty(currentDevice.mDeviceAddress)) {
            FamilyAccountDevice accountDevice = GreenDaoUtil.getFamilyAccountDeviceByAddress(currentDevice.mDeviceAddress);
            if (null != accountDevice) {
                switchStatus = accountDevice.getSwitchStatus();
            }
        }
        return switchStatus;
    }

    /**
     * Does nothing when the current device has no stored record, so a status set before the record
     * exists is not kept.
     */
    public static void updateSwitchStatus(String switchStatus) {
        BLEDevice currentDevice = LocalDataManager.getCurrentDeviceInfo();
        if (null != currentDevice && !TextUtils.isEmpty(currentDevice.mDeviceAddress)) {
            FamilyAccountDevice accountDevice = GreenDaoUtil.getFamilyAccountDeviceByAddress(currentDevice.mDeviceAddress);
            if (null != accountDevice) {
                accountDevice.setSwitchStatus(switchStatus);
                GreenDaoUtil.updateFamilyAccountDevice(accountDevice);
            }
        }
    }

    /**
     * Login and registration events go to their own log file, separate from the family account log
     * below.
     */
    private static void saveLoginLog(String message) {
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().getLoginRegisterLogPath(), TAG, message);
    }

    private static void saveFamilyLoginLog(String message) {
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().getFamilyAccountLogPath(), TAG, message);
    }

    /**
     * Only clears the per-device preference entries for each of the user's devices. The device
     * rows in the database are left in place.
     */
    public static void deleteAccountDevice(long userId){
        saveFamilyLoginLog("deleteAccountDevice" + userId);
        List<FamilyAccountDevice> familyAccountDeviceList = GreenDaoUtil.getDeviceListByTimeStamp(userId);
        if (null != familyAccountDeviceList && familyAccountDeviceList.size() > 0){
            for (int i = 0 ; i < familyAccountDeviceList.size() ; i ++){
                FamilyAccountDevice familyAccountDevice = familyAccountDeviceList.get(i);
                SPHelper.removeDevice(familyAccountDevice.getMDeviceAddress());
            }
        }
    }
}
