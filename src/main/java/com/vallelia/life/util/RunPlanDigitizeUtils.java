package com.vallelia.life.util;

import android.os.Build;

import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.common.IdoApp;
import com.vallelia.common.log.CommonLogUtil;
import com.vallelia.common.net.http.Result;
import com.vallelia.common.utils.NetworkUtil;
import com.vallelia.life.bean.RunUserActionProcessRecord;
import com.vallelia.life.data.listener.OnResultCallback;
import com.vallelia.life.data.me.remote.AccountManager;
import com.vallelia.life.database.model.SportHealth;
import com.vallelia.life.enums.ServerEnum;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Builds one run-related action record from a finished SportHealth entry and uploads it as a
 * single-element batch; the upload result is not used.
 */
public class RunPlanDigitizeUtils {


    public static void saveRunPlanBuried(SportHealth sportHealth) {
        boolean isNetwork = NetworkUtil.isConnected(IdoApp.getAppContext());
        if (!isNetwork) {
            return;
        }
        // Upload at most once every 30 seconds
        if (System.currentTimeMillis() - addBatchUserActionRecordTime <= 30 * 1000) {
            return;
        }

        // Stamped before the upload starts, so a failed upload still blocks retries for 30
        // seconds.
        addBatchUserActionRecordTime = System.currentTimeMillis();
        CommonLogUtil.printAndSave("保存户跑步计划埋点");

        List<RunUserActionProcessRecord> lists = new ArrayList<>();
        RunUserActionProcessRecord actionProcessRecord = new RunUserActionProcessRecord();

        String site = getServerSite();

        // Only actType 40 to 45 inclusive count as a running course; both bounds are exclusive.
        if (sportHealth.actType < 46 && sportHealth.actType > 39) {
            //使用跑步课程 USING RUNNING COURSE
            actionProcessRecord.setActionName("使用跑步课程");
            actionProcessRecord.setEventCode("USING_RUNNING_COURSE");
            actionProcessRecord.setBusinessType("RUNNING_COURSE");
        } else if (sportHealth.actType == 80) {
//                使用跑后拉伸 USING AFTER RUNNING ENTRY
            actionProcessRecord.setActionName("使用跑后拉伸");
            actionProcessRecord.setEventCode("USING_AFTER_RUNNING_ENTRY");
            actionProcessRecord.setBusinessType("TENSILE_AFTER_RUNNING");

        } else {
//        执行跑步计划 RUNNING PLAN 其他情况， 都按完成跑步计划打点
            actionProcessRecord.setActionName("执行跑步计划");
            actionProcessRecord.setEventCode("RUNNING_PLAN");
            actionProcessRecord.setBusinessType("EXECUTE_RUNNING_PLAN");
        }

        actionProcessRecord.setArea(site);
        actionProcessRecord.setEndTime(sportHealth.getEndTime());
        actionProcessRecord.setStartTime(sportHealth.getStartTime());
        // The cast keeps only the low 32 bits of the user id.
        actionProcessRecord.setUserId((int) RunTimeUtil.getInstance().getUserId());
        actionProcessRecord.setAppVersion("2.3.5");
        actionProcessRecord.setDeviceId(sportHealth.getDeviceName());
        actionProcessRecord.setOsType(2);
        actionProcessRecord.setOsVersion(String.valueOf(Build.VERSION.SDK_INT));
        actionProcessRecord.setUsedDays(1);
        actionProcessRecord.setType(3);
        actionProcessRecord.setMac(sportHealth.getSourceMac());
        actionProcessRecord.setReachRate(sportHealth.getCompletionRate());
        actionProcessRecord.setBusinessModule(2);
        // Device version is left unset when no current device is known.
        BLEDevice currentDevice = LocalDataManager.getCurrentDeviceInfo();
        if (currentDevice != null) {
            actionProcessRecord.setDeviceVersion(String.valueOf(currentDevice.version));
        }
        lists.add(actionProcessRecord);
        AccountManager.addBatchUserActionRecordRunPlan(new OnResultCallback() {
            @Override
            public void onSuccess(Result result) {

            }

            @Override
            public void onFailed(String msg) {

            }
        }, lists);

    }

    private static long addBatchUserActionRecordTime;
    /**
     * Maps the local server region to a short area code; any region not listed falls back to
     * "ali".
     */
    public static String getServerSite() {
        ServerEnum localServerEnum = ServerEnum.getLocalServerEnum();
        String site;
        switch (localServerEnum) {
            case China:
                site = "cn";
                break;
            case Europe:
                site = "eu";
                break;
            case USA:
                site = "us";
                break;
            case India:
                site = "in";
                break;
            default:
                site = "ali";
                break;
        }
        return site;
    }


    /**
     * Picks one element uniformly at random; an empty list makes nextInt throw
     * IllegalArgumentException.
     */
    public static String getRandomArray(List<String> arr) {
        return arr.get(new Random().nextInt(arr.size()));
    }
}
