/*
 * Exercises the account, device and health data managers end to end against a LocalServer started
 * inside the test process. setUp starts a server and writes its URL and the local server code into
 * SPUtils so that the app's requests go to it; tearDown stops whichever server is current. Most
 * tests sign in first and store the token, then call a manager with a callback that puts either
 * its result or a "code:message" failure into an AtomicReference. await pumps the main looper
 * until that reference is filled, so results and failures can be compared with ErrorCode values
 * and localised texts.
 */
package com.vallelia.life.data;

import android.app.Application;
import android.content.Intent;

import com.vallelia.common.net.BaseEntity;
import com.vallelia.common.net.BaseEntityNew;
import com.vallelia.common.net.ErrorCode;
import com.vallelia.common.utils.LanguageUtil;
import com.vallelia.common.utils.SPUtils;
import com.vallelia.life.R;
import com.vallelia.life.SolmeZaApp;
import com.vallelia.life.bean.RunUserActionProcessRecord;
import com.vallelia.life.bean.SavePrivateSafeSettingBean;
import com.vallelia.life.bean.ServerBean;
import com.vallelia.life.data.api.entity.DeviceInfo;
import com.vallelia.life.data.device.remote.DeviceManager;
import com.vallelia.life.data.health.remote.HealthDataManager;
import com.vallelia.life.data.me.AccountRepository;
import com.vallelia.life.data.me.remote.AccountManager;
import com.vallelia.life.data.listener.OnResultCallback;
import com.vallelia.life.data.listener.OnResultLoginRegisterCallback;
import com.vallelia.common.net.http.Result;
import com.vallelia.life.database.model.PrivateSafeSetting;
import com.vallelia.life.enums.ServerEnum;
import com.vallelia.life.util.GreenDaoUtil;
import com.vallelia.life.server.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The server data layer against the server replacement: the app's settings point it at a
 * LocalServer, and each request goes out through the app's Retrofit services and comes back
 * through ApiCallback.
 */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class ServerDataLayerTest {

    /**
     * The token test replaces this server, so tearDown always stops the current one.
     */
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        // One hour in milliseconds (60 × 60 × 1000 = 3,600,000). The expired-token test passes 0
        // here instead.
        server = useServer(new LocalServer(60 * 60 * 1000L));
        // Resets the app's static counter before each test, so the token test's check that only
        // one login page opens starts from a known state.
        SolmeZaApp.isFirstTokenInvalid.set(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static LocalServer useServer(LocalServer server) {
        SPUtils.put("request_country_code", "");
        // Both the Local server code and this server's URL must be stored before any request is
        // built, or requests would not reach this server.
        SPUtils.put(ServerEnum.KEY_SERVER_CODE, ServerEnum.Local.Code);
        SPUtils.put(ServerEnum.KEY_LOCAL_SERVER_URL, server.getUrl());
        return server;
    }

    @Test
    public void accountSettingsGoToTheServerAndBack() {
        // Signs in first, so the request carries a stored token.
        signIn("anna@example.org");
        AtomicReference<Object> answer = new AtomicReference<>();
        // Success stores the response status and failure stores the message, so a failure shows up
        // as a mismatched value rather than a timeout.
        AccountManager.saveHomeCard(new ServerBean.HomeCardRequest("[1,2]", "[3]", "2", 5L), new AccountManager.OnCommCallback<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity entity) {
                answer.set(entity.status);
            }

            @Override
            public void onFailed(String message) {
                answer.set(message);
            }
        });
        assertEquals(ErrorCode.SUCCESS, await(answer));

        // The privacy settings kept on the phone go up, and come back as the server keeps them.
        PrivateSafeSetting setting = new PrivateSafeSetting();
        setting.setUserId(42L);
        setting.setSavePrivateData(true);
        setting.setSaveHealthData(false);
        setting.setSaveSportData(true);
        GreenDaoUtil.addPrivateSafeSetting(setting);
        // This call takes no callback, so the loop below polls the server: up to 50 reads, each
        // awaited for up to 10 s, stopping at the first non-empty list.
        AccountManager.savePrivateSafeConfig(42L);
        List<SavePrivateSafeSettingBean.SavePrivateSafeSettingBeanItem> items = null;
        for (int i = 0; i < 50 && items == null; i++) {
            AtomicReference<Object> read = new AtomicReference<>();
            AccountManager.getPrivateSafeSetting(new AccountManager.OnCommCallback<BaseEntityNew<List<SavePrivateSafeSettingBean.SavePrivateSafeSettingBeanItem>>>() {
                @Override
                public void onSuccess(BaseEntityNew<List<SavePrivateSafeSettingBean.SavePrivateSafeSettingBeanItem>> entity) {
                    // "none yet" marks an empty result. await still returns, and the loop tries
                    // again.
                    read.set(entity.getResult() == null || entity.getResult().isEmpty() ? "none yet" : entity.getResult());
                }

                @Override
                public void onFailed(String message) {
                    read.set(message);
                }
            });
            Object result = await(read);
            if (result instanceof List) {
                items = (List<SavePrivateSafeSettingBean.SavePrivateSafeSettingBeanItem>) result;
            }
        }
        assertNotNull(items);
        // The items come back in the order user info, health data, sport data, with true mapped to
        // "ON" and false to "OFF", matching the three flags set above.
        assertEquals(new SavePrivateSafeSettingBean.SavePrivateSafeSettingBeanItem("UPLOAD_USER_INFO", "ON"), items.get(0));
        assertEquals(new SavePrivateSafeSettingBean.SavePrivateSafeSettingBeanItem("UPLOAD_HEALTH_DATA", "OFF"), items.get(1));
        assertEquals(new SavePrivateSafeSettingBean.SavePrivateSafeSettingBeanItem("UPLOAD_SPORT_DATA", "ON"), items.get(2));
    }

    @Test
    public void devicesAreUploadedAndReadBack() throws Exception {
        signIn("anna@example.org");
        // Each upload is awaited before the next starts, and each must answer TRUE.
        for (int id : new int[]{7, 9}) {
            AtomicReference<Object> uploaded = new AtomicReference<>();
            DeviceManager.uploadDevice(id, "Watch " + id, "1.0." + id, "AA:BB:CC:00:00:0" + id, "2024-05-01 10:00:00", callback(uploaded));
            assertEquals(Boolean.TRUE, await(uploaded));
        }
        AtomicReference<Object> read = new AtomicReference<>();
        // Of the two uploaded devices, the query for "9" must return that one device only.
        DeviceManager.queryDeviceInfoList(callback(read), "9");
        List<DeviceInfo> devices = (List<DeviceInfo>) await(read);
        assertEquals(1, devices.size());
        assertEquals("9", devices.get(0).getDeviceId());
        assertEquals("Watch 9", devices.get(0).getDeviceName());
        assertEquals("AA:BB:CC:00:00:09", devices.get(0).getMac());
    }

    @Test
    public void runPlanActionRecordsAreUploaded() {
        signIn("anna@example.org");
        RunUserActionProcessRecord record = new RunUserActionProcessRecord();
        record.setEventCode("RUNNING_PLAN");
        AtomicReference<Object> answer = new AtomicReference<>();
        AccountManager.addBatchUserActionRecordRunPlan(new OnResultCallback() {
            @Override
            public void onSuccess(Result result) {
                answer.set(result.getData());
            }

            @Override
            public void onFailed(String errorMsg) {
                answer.set(errorMsg);
            }
        }, List.of(record));
        assertEquals(Boolean.TRUE, await(answer));
    }

    @Test
    public void anExpiredTokenReachesTheFailurePathAndTheLoginPage() throws Exception {
        server.stop();
        // With 0 passed in, the token from the sign-in below is expected to be already expired on
        // its first use.
        server = useServer(new LocalServer(0));
        signIn("anna@example.org");
        AtomicReference<Object> failure = new AtomicReference<>();
        DeviceManager.queryDeviceInfoList(callback(failure), "7");
        assertEquals(ErrorCode.TOKEN_EXPIRED + ":" + LanguageUtil.getLanguageText(R.string.key_1328), await(failure));
        // getNextStartedActivity removes the intent it returns, so the check further down sees
        // only activities started after this one.
        Intent login = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.vallelia.life.module.user.login.StartUseOrLoginActivity", login.getComponent().getClassName());
        // A token that the server never issued fails the same way, without a second login page.
        AccountRepository.getInstance().saveUserToken("not-issued");
        // Cleared so that await waits for the new answer instead of returning the old one.
        failure.set(null);
        DeviceManager.queryDeviceInfoList(callback(failure), "7");
        assertEquals(ErrorCode.INVALIDATE_TOKEN + ":" + LanguageUtil.getLanguageText(R.string.key_1328), await(failure));
        assertEquals(null, shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void serverErrorsReachTheFailurePathWithTheirText() {
        AtomicReference<Object> failure = new AtomicReference<>();
        // No sign-in here; the server answers this body with REQUEST_PARAMATER_ERROR and the
        // key_714 text.
        HealthDataManager.clearHealthData(RequestBody.create(MediaType.parse("application/json"), "start=2019-01-01"),
                new HealthDataManager.OnHealthDataCallback<BaseEntity>() {
                    @Override
                    public void onSuccess(BaseEntity baseEntity) {
                        failure.set("success");
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        failure.set(code + ":" + msg);
                    }
                });
        assertEquals(ErrorCode.REQUEST_PARAMATER_ERROR + ":" + LanguageUtil.getLanguageText(R.string.key_714), await(failure));
        // No server at all: the call fails with -1 and the general text.
        server.stop();
        // Cleared again for the same reason: after stop(), the next answer must come from the
        // failed connection.
        failure.set(null);
        DeviceManager.queryDeviceInfoList(callback(failure), "7");
        assertEquals(-1 + ":" + LanguageUtil.getLanguageText(R.string.key_478), await(failure));
    }

    /** Signs in through the sign-in stand-in and keeps the token, as the login page does. */
    private static void signIn(String account) {
        // On failure the reference holds an Integer code, so the String cast below throws and
        // fails the test at sign-in.
        AtomicReference<Object> token = new AtomicReference<>();
        AccountRepository.getInstance().requestSignIn(account, "secret", new OnResultLoginRegisterCallback() {
            @Override
            public void onSuccess(Result result) {
                token.set(result.getData());
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                token.set(errorCode);
            }
        });
        AccountRepository.getInstance().saveUserToken((String) await(token));
    }

    /**
     * Generic so that one helper serves both the Boolean upload answers and the List<DeviceInfo>
     * query answers. Failures become "code:message" strings.
     */
    private static <T> DeviceManager.OnDeviceCallback<T> callback(AtomicReference<Object> answer) {
        return new DeviceManager.OnDeviceCallback<T>() {
            @Override
            public void onSuccess(T t) {
                answer.set(t);
            }

            @Override
            public void onFailed(int code, String message) {
                answer.set(code + ":" + message);
            }
        };
    }

    /** Runs the main looper, where answers arrive, until one is there. */
    private static Object await(AtomicReference<Object> answer) {
        // Answers are delivered on the main looper, so the test thread must idle it itself. yield
        // gives the network threads time to run, and the deadline is 10,000 ms. A success that
        // delivers null leaves the reference empty, so that case ends in the "no answer"
        // assertion.
        long end = System.currentTimeMillis() + 10_000;
        while (answer.get() == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.yield();
        }
        assertNotNull("no answer", answer.get());
        return answer.get();
    }
}
