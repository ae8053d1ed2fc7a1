package com.vallelia.life.module.user.set.data.googlefit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.auth.api.signin.internal.zzi;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.HistoryClient;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.data.HealthDataTypes;
import com.google.android.gms.fitness.data.HealthFields;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.data.SleepStages;
import com.google.android.gms.fitness.request.DataDeleteRequest;
import com.google.android.gms.fitness.request.SessionInsertRequest;
import com.vallelia.ble.data.manage.database.HealthSleepItem;
import com.vallelia.common.IdoApp;
import com.vallelia.common.log.CommonLogUtil;
import com.vallelia.common.log.LogPathImpl;
import com.vallelia.common.utils.GsonUtil;
import com.vallelia.common.utils.NetworkUtil;
import com.vallelia.common.utils.TimeUtil;
import com.vallelia.life.SolmeZaApp;
import com.vallelia.life.bean.GoogleFitBean;
import com.vallelia.life.data.me.AccountRepository;
import com.vallelia.life.database.model.BloodPressure;
import com.vallelia.life.database.model.CalorieDayData;
import com.vallelia.life.database.model.PrivateSafeSetting;
import com.vallelia.life.database.model.ServerHeartRateDayData;
import com.vallelia.life.database.model.ServerSleepDayData;
import com.vallelia.life.database.model.SportDistanceBean;
import com.vallelia.life.database.model.StepDayData;
import com.vallelia.life.database.model.UserInfo;
import com.vallelia.life.module.user.set.data.DataShareActivity;
import com.vallelia.life.module.user.set.data.GoogleFitPreference;
import com.vallelia.life.module.user.set.data.GoogleFitUpload;
import com.vallelia.life.util.AsyncTaskUtil;
import com.vallelia.life.util.DateUtil;
import com.vallelia.life.util.GreenDaoUtil;
import com.vallelia.life.util.HealthDataUtil;
import com.vallelia.life.util.RunTimeUtil;
import com.vallelia.life.util.UnitUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class GoogleFitNewPresenter {
    private static final String TAG = "GoogleFitNewPresenter";
    public static final int GOOGLE_SIGN_IN = 3;
    private GoogleSignInAccount account;

    private static final int GOOGLE_FIT_PERMISSIONS_REQUEST_CODE = 0x0a;

    private final FitnessOptions fitnessOptions = FitnessOptions.builder()
            .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_WRITE)
            .addDataType(DataType.TYPE_DISTANCE_DELTA, FitnessOptions.ACCESS_WRITE)
            .addDataType(DataType.TYPE_HEART_RATE_BPM, FitnessOptions.ACCESS_WRITE)
            .addDataType(DataType.TYPE_WEIGHT, FitnessOptions.ACCESS_WRITE)
            .addDataType(DataType.TYPE_CALORIES_EXPENDED, FitnessOptions.ACCESS_WRITE)
            .addDataType(DataType.TYPE_HEIGHT, FitnessOptions.ACCESS_WRITE)
            .addDataType(DataType.TYPE_SLEEP_SEGMENT, FitnessOptions.ACCESS_WRITE)
            .addDataType(HealthDataTypes.TYPE_BLOOD_PRESSURE, FitnessOptions.ACCESS_WRITE)
            .build();

    /**
     * Refreshed at the start of each createDataSet, so every database query keyed on mUserId uses
     * the current user, while the on/off switch and the settings write read the current user
     * id each time.
     */
    long mUserId = RunTimeUtil.getInstance().getUserId();

    private static volatile GoogleFitNewPresenter instance;

    /**
     * Double-checked locking: the field is volatile, so a thread that sees a non-null instance
     * also sees it fully constructed, and the lock is only taken on the first calls.
     */
    public static GoogleFitNewPresenter getInstance() {
        if (instance == null) {
            synchronized (GoogleFitNewPresenter.class) {
                if (instance == null) {
                    instance = new GoogleFitNewPresenter();
                }
            }
        }
        return instance;
    }

    private GoogleFitNewPresenter() {
    }

    public void connectGoogle(Activity activity) {
        if (activity == null) {
            saveGoogleFitLog("准备连接GoogleFit但是 activity=null");
        } else {
            if (!NetworkUtil.isConnected(activity)) {
                saveGoogleFitLog("准备连接GoogleFit，但是此时没有网络");
            } else {
                try {
                    account = GoogleSignIn.getLastSignedInAccount(IdoApp.getAppContext());
                    if (account == null || account.isExpired()) {
                        saveGoogleFitLog("检测到上次已经登录了GoogleFit，但是登录已经失效需要重新登录 activity=" + activity.getClass().getSimpleName());
                        // With no cached account at all, sign-in is only started from
                        // DataShareActivity, so other screens never pop a Google sign-in on their
                        // own; an expired account triggers sign-in from any activity.
                        if (account != null || activity instanceof DataShareActivity) {
                            signIn(activity);
                        }
                    } else {
                        saveGoogleFitLog("检测到用户已经登录了GoogleFit，并且上次登录没有失效，开始订阅数据");
                        subscriber(activity, account);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    signIn(activity);
                }
            }
        }
    }

    public void disconnect(Activity activity) {
        Fitness.getConfigClient(activity, GoogleSignIn.getAccountForExtension(activity, fitnessOptions)).disableFit()
                .addOnSuccessListener(aVoid -> {
                    saveGoogleFitLog("断开GoogleFit成功");
                    // After Fit is disabled, the sign-in screen is shown again only when the call
                    // came from DataShareActivity.
                    if (activity instanceof DataShareActivity) {
                        signIn(activity);
                    }
                })
                .addOnFailureListener(e -> saveGoogleFitLog("断开GoogleFit失败"));
    }

    /**
     * Defaults to false when the user has no PrivateSafeSetting row, so uploads stay off until the
     * setting exists and is enabled.
     */
    private boolean getGoogleFitPermissionIsOpen() {
        PrivateSafeSetting privateSafeSetting = GreenDaoUtil.queryPrivateSafeSetting(RunTimeUtil.getInstance().getUserId());
        if (privateSafeSetting != null) {
            return privateSafeSetting.getSaveToGoogleFit();
        } else {
            return false;
        }
    }

    /**
     * Gatekeeper before any recording or upload: both the Fit scopes in fitnessOptions and, from
     * API 29, the ACTIVITY_RECOGNITION runtime permission must be granted. If either is missing it
     * requests what is missing and stops; the flow resumes when handleSignInResult is called
     * again.
     */
    private void subscriber(Activity activity, GoogleSignInAccount account) {
        boolean googleFitPermission = GoogleSignIn.hasPermissions(account, fitnessOptions);
        boolean recognitionPermission = true;
        // ACTIVITY_RECOGNITION only became a runtime permission on API 29, so older devices count
        // as granted.
        if (Build.VERSION.SDK_INT >= 29) {
            recognitionPermission = ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED;
        }

        if (!googleFitPermission || !recognitionPermission) {
            saveGoogleFitLog("准备订阅，但是用户没有开启相关权限，现在开始请求开启相应权限 hasGoogleFitPermission=" + googleFitPermission + ",hasRecognitionPermission=" + recognitionPermission);
            if(!googleFitPermission) {
                GoogleSignIn.requestPermissions(
                        activity,
                        GOOGLE_FIT_PERMISSIONS_REQUEST_CODE,
                        account,
                        fitnessOptions);
            }
            if (!recognitionPermission) {
                ActivityCompat.requestPermissions(activity, new String[]{
                        android.Manifest.permission.ACTIVITY_RECOGNITION}, 100);
            }
            return;
        }

        // The upload switch is turned on only after all permissions are confirmed.
        PrivateSafeSetting privateSafeSetting = GreenDaoUtil.queryPrivateSafeSetting(RunTimeUtil.getInstance().getUserId());
        if (privateSafeSetting != null) {
            privateSafeSetting.setSaveToGoogleFit(true);
            privateSafeSetting.update();
        }
        // subscribed lives in memory only, so after a process restart subscriptionData runs once
        // again before uploading.
        if (!subscribed) {
            subscriptionData(activity, account);
        } else {
            saveGoogleFitLog("检测到用户已经订阅了，开始上传数据");
            uploadData();
        }
    }

    /**
     * The order of this list is the order in which subscriptions are made, one at a time.
     */
    private void subscriptionData(Activity activity, GoogleSignInAccount account) {
        LinkedList<DataType> pendingSubscribeDataType = new LinkedList<>();
        pendingSubscribeDataType.add(DataType.TYPE_STEP_COUNT_DELTA);
        pendingSubscribeDataType.add(DataType.TYPE_DISTANCE_DELTA);
        pendingSubscribeDataType.add(DataType.TYPE_HEIGHT);
        pendingSubscribeDataType.add(DataType.TYPE_WEIGHT);
        pendingSubscribeDataType.add(DataType.TYPE_HEART_RATE_BPM);
        pendingSubscribeDataType.add(DataType.TYPE_CALORIES_EXPENDED);
        pendingSubscribeDataType.add(DataType.TYPE_SLEEP_SEGMENT);
        subscribe(activity, account, pendingSubscribeDataType);

    }

    private boolean subscribed = false;

    /**
     * Subscribes one data type per call and recurses from the listener, so at most one request is
     * in flight. An empty list returns without uploading.
     */
    private void subscribe(Activity activity, GoogleSignInAccount account, LinkedList<DataType> pendingSubscribeDataType) {
        if (pendingSubscribeDataType.isEmpty()) {
            return;
        }
        DataType dataType = pendingSubscribeDataType.pollFirst();
        try {
            Fitness.getRecordingClient(getContext(), account).subscribe(dataType)
                    .addOnSuccessListener(aVoid -> {
                        // Set on the first success, even if later types fail.
                        subscribed = true;
                        saveGoogleFitLog("subscribed Successfully! " + dataType);
                        if (pendingSubscribeDataType.isEmpty()) {
                            saveGoogleFitLog("所有事项都订阅完成，开始上传数据");
                            uploadData();
                        } else {
                            subscribe(activity, account, pendingSubscribeDataType);
                        }
                    })
                    .addOnFailureListener(e -> {
                        String error = e.getLocalizedMessage();
                        saveGoogleFitLog("订阅事项失败 dataType=" + dataType + ",activity=" + activity + ",error=" + error);
                        // A message holding "error=5000" stops the chain, and sign-in is only
                        // started from DataShareActivity; any other failure skips that type and
                        // moves on, so one bad type does not block the rest or the upload.
                        if (!TextUtils.isEmpty(error) && error.contains("error=5000")) {
                            if (activity instanceof DataShareActivity) {
                                signIn(activity);
                            }
                        } else {
                            if (pendingSubscribeDataType.isEmpty()) {
                                saveGoogleFitLog("所有事项都订阅完成，开始上传数据");
                                uploadData();
                            } else {
                                subscribe(activity, account, pendingSubscribeDataType);
                            }
                        }
                    });
        } catch (Exception e) {
            saveGoogleFitLog("订阅事项出现异常，重新登录,error="+e.getLocalizedMessage());
            e.printStackTrace();
            if (activity instanceof DataShareActivity) {
                signIn(activity);
            }
        }
    }

    private int mReadGoogleFitSteps = 0;

    public void uploadData() {
        mReadGoogleFitSteps = 0;
        if (!getGoogleFitPermissionIsOpen()) {
            saveGoogleFitLog("googleFit.....开关未开");
            return;
        }
        if (!NetworkUtil.isConnected(SolmeZaApp.getApp())) {
            saveGoogleFitLog("没有网络");
            return;
        }
        // Window covers the six days before today's date start: 86400000 * 6 = 518,400,000 ms,
        // which still fits in an int.
        long today = DateUtil.getTodayDate().getTime();
        long startTime = today - 86400000 * 6;
        // Clears everything this client can delete in the window before inserting the rebuilt data
        // for the same window, so repeated uploads replace the values rather than adding to them.
        DataDeleteRequest request = new DataDeleteRequest.Builder()
                .setTimeInterval(startTime, today, TimeUnit.MILLISECONDS)
                .deleteAllData()
                .deleteAllSessions()
                .build();
        Fitness.getHistoryClient(getContext(), GoogleSignIn.getAccountForExtension(getContext(), fitnessOptions))
                .deleteData(request)
                .addOnSuccessListener(aVoid -> {
                    saveGoogleFitLog("Data deleted successfully!= ");
                    updateData();
                })
                .addOnFailureListener(e -> {
                    saveGoogleFitLog("There was an error with the deletion request= ");
                    updateData();
                });
    }


    private void updateData() {
        uploadData2GoogleFit(createDataSet());
    }

    public void uploadData2GoogleFit(List<DataSet> dataSetList) {
        // An empty data set list still uploads when a sleep session request was built.
        if (dataSetList.isEmpty() && mSleepRequest == null) {
            saveGoogleFitLog("没有需要上传的数据");
            return;
        }
        // Re-reads the account here because upload can be reached from paths that never went
        // through sign-in in this process.
        account = GoogleSignIn.getLastSignedInAccount(IdoApp.getAppContext());
        saveGoogleFitLog("upload: " + account);
        if (account == null) {
            saveGoogleFitLog("开始上传数据，但是GoogleFit登录账号为空");
        } else {
            // All inserts are issued from a background task; each Fit call completes
            // asynchronously through its own listeners.
            new AsyncTaskUtil(new AsyncTaskUtil.IAsyncTaskCallBack() {
                @Override
                public Object doInBackground(String... params) {
                    uploadHealthData(dataSetList);
                    uploadSleepData();
                    uploadBloodPressureData();

                    long todayTimeStamp = DateUtil.getTodayDate().getTime();
                    String endTime = TimeUtil.convTime(todayTimeStamp);
                    // Heart rate looks back ten days: 86400000 * 10 = 864,000,000 ms, still inside
                    // int range, while the other types use six days.
                    String startTime = TimeUtil.convTime(todayTimeStamp - 86400000 * 10);
                    List<GoogleFitBean> avgHeartRate = getAvgHeartRate(startTime, endTime);
                    List<DataSet> avgHeartRateList = new ArrayList<>();
                    if (avgHeartRate != null) {
                        saveGoogleFitLog("createDataSet avgHeartRate = " + avgHeartRate.toString());
                        for (int i = 0; i < avgHeartRate.size(); i++) {
                            GoogleFitBean googleFitBean = avgHeartRate.get(i);
                            DataSet createSet = createDataForRequest(
                                    DataType.TYPE_HEART_RATE_BPM,
                                    Field.FIELD_BPM,
                                    googleFitBean.getData(),
                                    googleFitBean.getStartTime(),
                                    googleFitBean.getEndTime(),
                                    TimeUnit.MILLISECONDS);
                            avgHeartRateList.add(createSet);
                        }
                        if (avgHeartRateList.size() > 0) {
                            uploadHealthData(avgHeartRateList);
                        }
                    }


                    return null;
                }

                @Override
                public void onPostExecute(Object o) {

                }
            }).execute("");
        }
    }

    private float mDeltaDistance;//要上传的增量距离数据
    private float mHeight;//身高
    private float mWeight;//体重
    private int mDeltaStep;//要上传的增量步数
    private float mDeltaCalorie;//要上传的增量卡路里

    private void uploadSleepData() {
        if (mSleepRequest == null) return;
        if (account != null)
            Fitness.getSessionsClient(getContext(), account).insertSession(mSleepRequest)
                    .addOnSuccessListener(aVoid -> {
                        // Both session uploads store mSleepStartTime as the start time on success.
                        GoogleFitPreference.getInstance().saveGoogleFitStartTime(mSleepStartTime);
                        saveGoogleFitLog("睡眠数据上传到GoogleFit成功");
                    })
                    .addOnFailureListener(e -> {
                        saveGoogleFitLog("上传睡眠数据失败 error=" + e.getLocalizedMessage());
                    });
        else {
            saveGoogleFitLog("开始上传睡眠数据，但是账号为空");
        }
    }

    private void uploadBloodPressureData() {
        if (mBloodPressureRequest == null) return;
        if (account != null)
            Fitness.getSessionsClient(getContext(), account).insertSession(mBloodPressureRequest)
                    .addOnSuccessListener(aVoid -> {
                        GoogleFitPreference.getInstance().saveGoogleFitStartTime(mSleepStartTime);
                        saveGoogleFitLog("血压数据上传到GoogleFit成功");
                    })
                    .addOnFailureListener(e -> {
                        saveGoogleFitLog("血压睡眠数据失败 error=" + e.getLocalizedMessage());
                    });
        else {
            saveGoogleFitLog("开始血压睡眠数据，但是账号为空");
        }
    }

    /**
     * Each data set is inserted separately; the success listener branches on the data type name to
     * update the matching stored value.
     */
    private void uploadHealthData(List<DataSet> dataSetList) {
        if (dataSetList.size() > 0) {
            HistoryClient historyClient = Fitness.getHistoryClient(getContext(), account);

            // Snapshot of stored totals taken before any insert, so each success writes the
            // snapshot value plus this run's delta field.
            GoogleFitUpload googleFitUpload = GoogleFitPreference.getInstance().googleFitUpload();
            for (DataSet set : dataSetList) {
                String name = set.getDataType().getName();
                historyClient.insertData(set)
                        .addOnSuccessListener(aVoid -> {
                            if (name.contains("step_count")) {
                                saveGoogleFitLog("上传步数成功,lastStep = ");
                                GoogleFitPreference.getInstance().saveGoogleFitTime(System.currentTimeMillis());
                                GoogleFitPreference.getInstance().saveGoogleFitStep(googleFitUpload.getLastStepCount() + mDeltaStep);
                            } else if (name.contains("distance")) {
                                saveGoogleFitLog("上传距离成功,lastDistance = " + googleFitUpload.getLastDistance()
                                        + " ,needUploadDistance=" + mDeltaDistance);
                                GoogleFitPreference.getInstance().saveGoogleFitTime(System.currentTimeMillis());
                                GoogleFitPreference.getInstance().saveGoogleFitDistance(googleFitUpload.getLastDistance() + mDeltaDistance);
                            } else if(name.contains("calories")){
                                saveGoogleFitLog("上传卡路里成功,lastCal = " + googleFitUpload.getLastCal()+ " ,needUploadCal=" + mDeltaCalorie);
                                GoogleFitPreference.getInstance().saveGoogleFitTime(System.currentTimeMillis());
                                GoogleFitPreference.getInstance().saveGoogleFitCal(googleFitUpload.getLastCal() + mDeltaCalorie);
                            } else if (name.contains("height")) {
                                saveGoogleFitLog("上传身高成功=" + mHeight);
                                GoogleFitPreference.getInstance().saveGoogleFitTime(System.currentTimeMillis());
                                GoogleFitPreference.getInstance().saveGoogleFitHeight(mHeight);
                            } else if (name.contains("weight")) {
                                saveGoogleFitLog("上传体重成功=" + mWeight);
                                GoogleFitPreference.getInstance().saveGoogleFitTime(System.currentTimeMillis());
                                GoogleFitPreference.getInstance().saveGoogleFitWeight(mWeight);
                            } else if (name.contains("sleep")) {
                                saveGoogleFitLog("上传睡眠成功=");
                                GoogleFitPreference.getInstance().saveGoogleFitTime(System.currentTimeMillis());
                                GoogleFitPreference.getInstance().saveGoogleFitWeight(mWeight);
                            }
                        })
                        .addOnFailureListener(e -> {
                            if (name.contains("step_count")) {
                                saveGoogleFitLog("上传的google fit的step_count失败");
                            } else if (name.contains("distance")) {
                                saveGoogleFitLog("上传的google fit的distance失败");
                            } else if (name.contains("calories")) {
                                saveGoogleFitLog("上传的google fit的calories失败");
                            } else if (name.contains("height")) {
                                saveGoogleFitLog("上传的google fit的height失败");
                            } else if (name.contains("weight")) {
                                saveGoogleFitLog("上传的google weight失败");
                            }
                        });
            }
        }
    }

    /**
     * Builds the history data sets for steps, distance, calories, height, weight and blood
     * pressure, and as a side effect rebuilds mSleepRequest. Step and distance entries come
     * straight from createDataForRequest; height and weight are only added when not null.
     */
    private List<DataSet> createDataSet() {
        List<DataSet> dataSetList = new ArrayList<>();
        mUserId = RunTimeUtil.getInstance().getUserId();

        long today = DateUtil.getTodayDate().getTime();
        long startTime = today - 86400000 * 6;
        String endTime = TimeUtil.convTime(today);
        String startTimeStr = TimeUtil.convTime(startTime);
        TimeUnit dataUnit = TimeUnit.MILLISECONDS;

        List<GoogleFitBean> deltaStep = getDeltaStep(startTimeStr, endTime);
        saveGoogleFitLog("createDataSet deltaStep = " + deltaStep);
        if (deltaStep != null) {
            saveGoogleFitLog("createDataSet deltaStep = " + deltaStep.toString());
            for (int i = 0; i < deltaStep.size(); i++) {
                GoogleFitBean googleFitBean = deltaStep.get(i);
                DataSet createSet = createDataForRequest(
                        DataType.TYPE_STEP_COUNT_DELTA,
                        Field.FIELD_STEPS,
                        googleFitBean.getData(),
                        googleFitBean.getStartTime(),
                        googleFitBean.getEndTime(),
                        dataUnit);
                dataSetList.add(createSet);
            }
        }

        List<GoogleFitBean> deltaDistance = getDeltaDistance(startTimeStr, endTime);
        saveGoogleFitLog("createDataSet mDeltaDistance = " + mDeltaDistance);
        if (deltaDistance != null) {
            saveGoogleFitLog("createDataSet mDeltaDistance = " + deltaDistance.toString());
            for (int i = 0; i < deltaDistance.size(); i++) {
                GoogleFitBean googleFitBean = deltaDistance.get(i);
                DataSet createSet = createDataForRequest(
                        DataType.TYPE_DISTANCE_DELTA,
                        Field.FIELD_DISTANCE,
                        googleFitBean.getData(),
                        googleFitBean.getStartTime(),
                        googleFitBean.getEndTime(),
                        dataUnit);
                dataSetList.add(createSet);
            }
        }

        List<GoogleFitBean> deltaCalorie = getDeltaCalorie(startTimeStr, endTime);
        saveGoogleFitLog("createDataSet deltaCalorie = " + mDeltaDistance);
        if (deltaCalorie != null) {
            saveGoogleFitLog("createDataSet deltaCalorie = " + deltaCalorie.toString());
            for (int i = 0; i < deltaCalorie.size(); i++) {
                GoogleFitBean googleFitBean = deltaCalorie.get(i);
                // Zero calorie buckets are dropped here as well as in getDeltaCalorie.
                if(googleFitBean.getData() != 0) {
                    DataSet createSet = createDataForRequest(
                            DataType.TYPE_CALORIES_EXPENDED,
                            Field.FIELD_CALORIES,
                            googleFitBean.getData(),
                            googleFitBean.getStartTime(),
                            googleFitBean.getEndTime(),
                            dataUnit);
                    dataSetList.add(createSet);
                }
            }
        }

        GoogleFitUpload googleFitUpload = GoogleFitPreference.getInstance().googleFitUpload();
        UserInfo userInfo = AccountRepository.getInstance().getUserInfo();
        if (userInfo != null) {
            mHeight = userInfo.getHeight();
        }
        // Height is sent whenever it is positive, since the window delete removes the previous
        // value each run.
        if (mHeight > 0) {
            saveGoogleFitLog("createDataSet mHeight = " + mHeight);
            DataSet createSet = createDataForRequest(
                    DataType.TYPE_HEIGHT,
                    Field.FIELD_HEIGHT,
                    mHeight / 100,
                    startTime,
                    today,
                    dataUnit);
            if (createSet != null) dataSetList.add(createSet);
        }

        // Fit expects kilograms, so pound and stone values are converted first. mWeight keeps its
        // old value when userInfo is null.
        if (userInfo != null) {
            int weightUnit = userInfo.getWeightUnit();
            // 2: 磅, 3: 英石, 其他按公斤处理
            switch (weightUnit) {
                case 2: {
                    mWeight = UnitUtil.getPound2Kg(userInfo.getWeight());
                    break;
                }
                case 3: {
                    mWeight = UnitUtil.getSt2Kg(userInfo.getWeight());
                    break;
                }
                default: {
                    mWeight = userInfo.getWeight();
                    break;
                }
            }
        }
        // Same rule as height: any positive weight is sent.
        if (mWeight > 0) {
            saveGoogleFitLog("createDataSet mWeight = " + mWeight);
            DataSet createSet = createDataForRequest(
                    DataType.TYPE_WEIGHT,
                    Field.FIELD_WEIGHT,
                    mWeight,
                    startTime,
                    today,
                    dataUnit);
            if (createSet != null) dataSetList.add(createSet);
        }

        // Must run inside createDataSet because uploadData2GoogleFit reads mSleepRequest right
        // after this list is built.
        createSleepDataRequest(startTimeStr, endTime);

        DataSet bloodPressureDataRequest = createBloodPressureDataRequest(startTimeStr, endTime, googleFitUpload);
        if (bloodPressureDataRequest != null) {
            dataSetList.add(bloodPressureDataRequest);
        }

        return dataSetList;
    }

    /**
     * Turns each bean into a single-point data set of the given type and field; a null list gives
     * an empty result.
     */
    private List<DataSet> heartRateData(TimeUnit dataUnit, List<GoogleFitBean> data, String logMessage, DataType dataType, Field
            timeProvider) {
        List<DataSet> dataS = new ArrayList<>();
        if (data != null) {
            saveGoogleFitLog(logMessage + data.toString());
            for (int i = 0; i < data.size(); i++) {
                GoogleFitBean googleFitBean = data.get(i);
                DataSet createSet = createDataForRequest(
                        dataType,
                        timeProvider,
                        googleFitBean.getData(),
                        googleFitBean.getStartTime(),
                        googleFitBean.getEndTime(),
                        dataUnit);
                dataS.add(createSet);
            }
        }
        return dataS;

    }

    private SessionInsertRequest mSleepRequest;
    private long mSleepStartTime;

    /**
     * Builds one session that spans all sleep days in the range, from the first day's start to the
     * end of the last item of the last day. When there are no days, mSleepRequest stays null and
     * sleep is skipped.
     */
    private void createSleepDataRequest(String startDate, String endDate) {
        mSleepRequest = null;
        List<ServerSleepDayData> sleepDailyDataList = GreenDaoUtil.getSleepDailyDataListGoogleFit(mUserId, startDate, endDate);
        if (sleepDailyDataList == null || sleepDailyDataList.size() == 0) {
            return;
        }
        long startSleepTime = 0;
        long endSleepTime = 0;
        DataSource mStepCountDataSource = new DataSource.Builder()
                .setType(DataSource.TYPE_RAW)
                .setDataType(DataType.TYPE_SLEEP_SEGMENT)
                .setAppPackageName(getContext())
                .setStreamName("Verfit - health data")
                .build();

        List<DataPoint> sleepDataPointList = new ArrayList<>();
        for (int i = 0; i < sleepDailyDataList.size(); i++) {
            ServerSleepDayData sleepDayData = sleepDailyDataList.get(i);
            long start2EndSleepTime = TimeUtil.convTimeYmdhmsToLong(sleepDayData.getStartTime());
            List<HealthSleepItem> healthSleepItems = HealthDataUtil.formatSleepItems(sleepDayData.getItems());
            if (i == 0) startSleepTime = TimeUtil.convTimeYmdhmsToLong(sleepDayData.getStartTime()); //睡眠开始时间

            // Item offsets are minute counts added up from the day's start. The first end gets +1
            // s and each later one -1 s. For offsets 30 then 20 from 23:00:00, the ends are
            // 23:30:01 and then 23:50:00.
            long addTime = 0; //每个睡眠点的开始结束时间都不是按整点整分改变的，需要使用此变量来计算
            // The first segment of a day starts at the day's sleep start; each later one starts
            // where the previous one ended.
            long startTime = TimeUtil.convTimeYmdhmsToLong(sleepDayData.getStartTime());
            for (int j = 0; j < healthSleepItems.size(); j++) {
                HealthSleepItem sleepItem = healthSleepItems.get(j);
                if (addTime == 0)
                    addTime = start2EndSleepTime + (sleepItem.offsetMinute * 60 * 1000) + 1000;
                else addTime = addTime + (sleepItem.offsetMinute * 60 * 1000) - 1000;
                int sleepStatus = sleepItem.getSleepStatus();
                DataPoint sleepDataPoint = null;
                // Status 1 to 4 map to Fit sleep stages; any other status adds no point but still
                // moves addTime forward.
                switch (sleepStatus) {
                    case 1: // 清醒
                        sleepDataPoint = DataPoint.builder(mStepCountDataSource)
                                .setTimeInterval(startTime, addTime, TimeUnit.MILLISECONDS)
                                .setField(Field.FIELD_SLEEP_SEGMENT_TYPE, SleepStages.AWAKE)
                                .build();
                        break;
                    case 2: // 浅睡眠
                        sleepDataPoint = DataPoint.builder(mStepCountDataSource)
                                .setTimeInterval(startTime, addTime, TimeUnit.MILLISECONDS)
                                .setField(Field.FIELD_SLEEP_SEGMENT_TYPE, SleepStages.SLEEP_LIGHT)
                                .build();
                        break;
                    case 3: // 深度睡眠
                        sleepDataPoint = DataPoint.builder(mStepCountDataSource)
                                .setTimeInterval(startTime, addTime, TimeUnit.MILLISECONDS)
                                .setField(Field.FIELD_SLEEP_SEGMENT_TYPE, SleepStages.SLEEP_DEEP)
                                .build();
                        break;
                    case 4: // 快速眼动
                        sleepDataPoint = DataPoint.builder(mStepCountDataSource)
                                .setTimeInterval(startTime, addTime, TimeUnit.MILLISECONDS)
                                .setField(Field.FIELD_SLEEP_SEGMENT_TYPE, SleepStages.SLEEP_REM)
                                .build();
                        break;
                }
                if (sleepDataPoint != null) sleepDataPointList.add(sleepDataPoint);
                startTime = addTime;
                // Only the last item of the last day sets the session end; if that day has no
                // items, endSleepTime stays 0.
                if (i == sleepDailyDataList.size() - 1 && j == healthSleepItems.size() - 1) {
                    endSleepTime = addTime; // 睡眠结束时间
                }
            }
        }

        DataSet sleepDataSet = DataSet.builder(mStepCountDataSource).addAll(sleepDataPointList).build();
        Session session = new Session.Builder()
                .setName("sleep")
                .setIdentifier("sleep_identifier")
                .setDescription("sleep_description")
                .setStartTime(startSleepTime, TimeUnit.MILLISECONDS)
                .setEndTime(endSleepTime, TimeUnit.MILLISECONDS)
                .setActivity("sleep")
                .build();
        mSleepRequest = new SessionInsertRequest.Builder().setSession(session).addDataSet(sleepDataSet).build();
    }

    private SessionInsertRequest mBloodPressureRequest;

    /**
     * Returns one data set with one point per stored reading in the range, or null when there are
     * none. It is inserted through the history client with the other sets.
     */
    private DataSet createBloodPressureDataRequest(String startDate, String endDate, GoogleFitUpload googleFitUpload) {
        List<BloodPressure> bloodPressureList = GreenDaoUtil.queryBloodPressureByDate(mUserId, startDate, endDate);
        if (bloodPressureList == null || bloodPressureList.size() == 0) {
            saveGoogleFitLog("无血压数据上传");
            return null;
        }
        List<DataPoint> bloodPressureDataPointList = new ArrayList<>();
        DataSource mStepCountDataSource = new DataSource.Builder()
                .setAppPackageName(IdoApp.getAppContext())
                .setType(DataSource.TYPE_RAW)
                .setDataType(HealthDataTypes.TYPE_BLOOD_PRESSURE)
                .setStreamName("Verfit - health data")
                .build();

        for (int j = 0; j < bloodPressureList.size(); j++) {
            BloodPressure bloodPressure = bloodPressureList.get(j);
            bloodPressureDataPointList.add(DataPoint.builder(mStepCountDataSource)
                    .setTimestamp(bloodPressure.getTimeStamp(), TimeUnit.MILLISECONDS) // 血压没有时间段，就一个时间戳
                    .setField(HealthFields.FIELD_BLOOD_PRESSURE_SYSTOLIC, (float) bloodPressure.getShrinkAvg()) // 收缩压/高压
                    .setField(HealthFields.FIELD_BLOOD_PRESSURE_DIASTOLIC, (float) bloodPressure.getStretchAvg()) // 舒张压/低压
                    .setField(HealthFields.FIELD_BODY_POSITION, 2)
                    .setField(HealthFields.FIELD_BLOOD_PRESSURE_MEASUREMENT_LOCATION, 3)
                    .build());
        }
        DataSet bloodPressureDataSet = DataSet.builder(mStepCountDataSource).addAll(bloodPressureDataPointList).build();
        return bloodPressureDataSet;

    }

    /**
     * 从每天的心率图表数据中取出平均心率，转换为上传数据
     */
    private List<GoogleFitBean> getAvgHeartRate(String startDate, String endDate) {
        List<GoogleFitBean> heartRateList = new ArrayList<>();
        List<ServerHeartRateDayData> heartRateDayDataList = GreenDaoUtil.getHeartRateByDate(mUserId, startDate, endDate);
        if (heartRateDayDataList == null || heartRateDayDataList.size() == 0)
            return heartRateList;
        for (int i = 0; i < heartRateDayDataList.size(); i++) {
            List<int[]> avgHeartRateData = GsonUtil.analysisJsonArrayToList(heartRateDayDataList.get(i).getChartItems(), int[][].class);
            long todayStartTimeStamp = TimeUtil.convTimeYmdhmsToLong(heartRateDayDataList.get(i).getDate() + " 00:00:00");
            if (avgHeartRateData != null) {
                //赋予平均心率数据
                for (int k = 0; k < avgHeartRateData.size(); k++) {
                    if (avgHeartRateData.get(k)[0] != 0) {
                        GoogleFitBean googleFitBean = new GoogleFitBean();
                        googleFitBean.setStartTime(todayStartTimeStamp);
                        googleFitBean.setEndTime(todayStartTimeStamp + avgHeartRateData.get(k)[1] * 1000);
                        googleFitBean.setData(avgHeartRateData.get(k)[0]);
                        heartRateList.add(googleFitBean);
                    }
                }
            }
        }
        return heartRateList;
    }

    /**
     * Items hold 15-minute slots from midnight; each odd index j is summed with j-1 into a
     * 30-minute bucket. Example: j = 1 runs 00:00:01 to 00:30:00. todayTimeStamp advances 15
     * minutes on every index, including skipped zero buckets, so the times stay aligned.
     */
    private List<GoogleFitBean> getDeltaCalorie(String startDate, String endDate) {
        List<GoogleFitBean> stepList = new ArrayList<>();
        List<CalorieDayData> calorieDailyDataList = GreenDaoUtil.getCalorieDailyDataList(mUserId, startDate, endDate);
        if (calorieDailyDataList == null || calorieDailyDataList.size() == 0)
            return stepList;
        List<String> qianDateList = new ArrayList<>();
        for (int i = 0; i < calorieDailyDataList.size(); i++) {
            int[] calorieValueData = GsonUtil.fromJson(calorieDailyDataList.get(i).getItems(), int[].class);
            long todayTimeStamp = TimeUtil.convTimeYmdhmsToLong(calorieDailyDataList.get(i).getDate() + " 00:00:00");
            if (calorieValueData != null) {
                //每两个相邻的15分钟数据累加为一个数据点
                for (int j = 0; j < calorieValueData.length; j += 1) {
                    if (j != 0 && ((j + 1) % 2 == 0)) {
                        int data = calorieValueData[j] + calorieValueData[j - 1];
                        if (data == 0) {
                            todayTimeStamp += 15 * 60 * 1000;
                            continue;
                        }
                        GoogleFitBean googleFitBean = new GoogleFitBean();
                        // The +1 s start keeps a bucket from sharing its first instant with the
                        // previous bucket's end.
                        googleFitBean.setStartTime(todayTimeStamp - 15 * 60 * 1000 + 1000);
                        googleFitBean.setEndTime(todayTimeStamp + 15 * 60 * 1000);
                        googleFitBean.setData(calorieValueData[j] + calorieValueData[j - 1]);
                        stepList.add(googleFitBean);
                        qianDateList.add(calorieDailyDataList.get(i).getDate());
                    }
                    todayTimeStamp += 15 * 60 * 1000;
                }
            }
        }
        return stepList;
    }

    /**
     * One point per non-zero 15-minute slot from midnight: slot j spans midnight + j*15 min + 1 s
     * to midnight + (j+1)*15 min, so slot 2 is 00:30:01 to 00:45:00. Zero slots still advance the
     * clock.
     */
    private List<GoogleFitBean> getDeltaStep(String startDate, String endDate) {
        List<GoogleFitBean> stepList = new ArrayList<>();
        List<StepDayData> stepDayDataList = GreenDaoUtil.getStepDailyDataList(mUserId, startDate, endDate);
        if (stepDayDataList == null || stepDayDataList.size() == 0) {
            return stepList;
        }

        for (int i = 0; i < stepDayDataList.size(); i++) {
            int[] stepValueData = GsonUtil.fromJson(stepDayDataList.get(i).getItems(), int[].class);
            long todayTimeStamp = TimeUtil.convTimeYmdhmsToLong(stepDayDataList.get(i).getDate() + " 00:00:00");
            if (stepValueData != null) {
                for (int j = 0; j < stepValueData.length; j++) {
                    if (stepValueData[j] == 0) {
                        todayTimeStamp += 15 * 60 * 1000;
                        continue;
                    }
                    GoogleFitBean googleFitBean = new GoogleFitBean();
                    googleFitBean.setStartTime(todayTimeStamp + 1000);
                    googleFitBean.setEndTime(todayTimeStamp + 15 * 60 * 1000);
                    googleFitBean.setData(stepValueData[j]);
                    stepList.add(googleFitBean);
                    todayTimeStamp += 15 * 60 * 1000;
                }
            }
        }
        return stepList;
    }

    /**
     * Items are pairs whose second value is the distance for one hour from midnight; hour j spans
     * j:00:01 to (j+1):00:00. Zero hours are skipped but still advance the clock.
     */
    private List<GoogleFitBean> getDeltaDistance(String startDate, String endDate) {
        List<GoogleFitBean> distanceList = new ArrayList<>();
        List<SportDistanceBean> stepDayDataList = GreenDaoUtil.querySportDistanceByDateArea(mUserId, startDate, endDate);
        if (stepDayDataList == null || stepDayDataList.size() == 0)
            return distanceList;
        for (int i = 0; i < stepDayDataList.size(); i++) {
            String itemsStr = stepDayDataList.get(i).getItems();
            long todayTimeStamp = TimeUtil.convTimeYmdhmsToLong(stepDayDataList.get(i).getDate() + " 00:00:00");
            if (!TextUtils.isEmpty(itemsStr)) {
                List<int[]> distanceValueData = GsonUtil.analysisJsonArrayToList(itemsStr, int[][].class);
                if (distanceValueData != null) {
                    for (int j = 0; j < distanceValueData.size(); j++) {
                        if (distanceValueData.get(j)[1] == 0) {
                            todayTimeStamp += 60 * 60 * 1000;
                            continue;
                        }
                        GoogleFitBean googleFitBean = new GoogleFitBean();
                        googleFitBean.setStartTime(todayTimeStamp + 1000);
                        googleFitBean.setEndTime(todayTimeStamp + 60 * 60 * 1000);
                        googleFitBean.setData(distanceValueData.get(j)[1]);
                        distanceList.add(googleFitBean);
                        todayTimeStamp += 60 * 60 * 1000;
                    }
                }
            }
        }
        return distanceList;
    }

    /**
     * Builds a one-point data set for the interval. If start is not before end, start is moved to
     * one minute before end. Height and weight values must be a Float, and step values must be a
     * Float, which is cut to int; other types take Integer as int and anything else as float. Any
     * exception is logged and gives null.
     */
    private DataSet createDataForRequest(DataType dataType, Field field, Object values, long startTime, long endTime, TimeUnit timeUnit) {
        if (startTime >= endTime) {
            startTime = endTime - 1000 * 60;
        }
        try {
            DataSet dataSet = DataSet.create(new DataSource.Builder()
                    .setAppPackageName(IdoApp.getAppContext())
                    .setDataType(dataType)
                    .setStreamName("Verfit - health data")
                    .setType(DataSource.TYPE_RAW)
                    .build());
            DataPoint dataPoint = dataSet.createDataPoint()
                    .setTimeInterval(startTime,
                            endTime,
                            timeUnit);
            saveGoogleFitLog("时间戳开始时间:" + dataType + simpleDateFormat.format(new Date(startTime)));
            saveGoogleFitLog("时间戳结束时间:" + simpleDateFormat.format(new Date(endTime)));
            saveGoogleFitLog("createDataForRequest  dataType = " + dataType + "；数据为values = " + values);
            if (dataType == DataType.TYPE_WEIGHT || dataType == DataType.TYPE_HEIGHT) {
                dataPoint.getValue(field).setFloat((Float) values);
            } else {
                if (dataType == DataType.TYPE_STEP_COUNT_DELTA) {
                    dataPoint.setIntValues(((Float) values).intValue());
                } else if (dataType == DataType.TYPE_HEART_RATE_BPM) {
                    dataPoint.setFloatValues((float) values);//心率
                } else {
                    if (values instanceof Integer) {
                        dataPoint.setIntValues((Integer) values);
                    } else {
                        dataPoint.setFloatValues((float) values);
                    }
                }
            }
            saveGoogleFitLog("dataPoint = " + dataPoint);
            dataSet.add(dataPoint);
            return dataSet;
        } catch (Exception e) {
            saveGoogleFitLog("createDataForRequest e :" + e.getMessage());
            return null;
        }
    }

    private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    /**
     * Uses the default sign-in scopes plus email; Fit scopes are requested later in subscriber. If
     * starting the intent throws, the log directory is created so the error can be saved.
     */
    private void signIn(Activity activity) {
        try {
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(
                    GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .build();
            GoogleSignInClient client = GoogleSignIn.getClient(IdoApp.getAppContext(), gso);
            activity.startActivityForResult(client.getSignInIntent(), GOOGLE_SIGN_IN);
        } catch (Exception e) {
            File file = new File(LogPathImpl.getInstance().getGoogleFitLogPath());
            if (!file.exists() || !file.isDirectory()) {
                file.mkdirs();
            }
            saveGoogleFitLog(e.getMessage());
        }
    }

    public void saveGoogleFitLog(String msg) {
        // Empty messages, including a null exception message, are dropped.
        if (TextUtils.isEmpty(msg))
            return;
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().getGoogleFitLogPath(), TAG, msg);
    }

    private Context getContext() {
        return IdoApp.getAppContext();
    }

    public void handleSignInResult(int requestCode, Intent data, Activity activity) {
        saveGoogleFitLog("handleSignInResult: " + requestCode);
        // Handles both the sign-in result and the Fit permission result, since both come back with
        // a sign-in intent.
        if (requestCode != GOOGLE_SIGN_IN && requestCode != GOOGLE_FIT_PERMISSIONS_REQUEST_CODE) {
            return;
        }
        try {
            GoogleSignInResult signInResult = zzi.getSignInResultFromIntent(data);
            // Reads the result status first so a failed result is logged with its status instead
            // of going to getResult.
            if (signInResult != null && signInResult.isSuccess()) {
                account = GoogleSignIn
                        .getSignedInAccountFromIntent(data)
                        .getResult(ApiException.class);
                // Goes back through subscriber, which checks permissions again and can loop into
                // another request if a grant is still missing.
                if (account != null)
                    subscriber(activity, account);
            } else {
                saveGoogleFitLog("signInResult:failed ");
                if (signInResult != null)
                    saveGoogleFitLog("signInResult:failed " + signInResult.getStatus());
            }
        } catch (ApiException e) {
            saveGoogleFitLog("signInResult:failed code=" + e.getStatusCode());
        }
    }
}
