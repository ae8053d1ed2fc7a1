/*
 * Tests two presenters on their own and one web page. BrandMallDetailPresenter's addresses are
 * read after switching the stored server code between China and Europe, and its country lookup
 * answers through an attached view callback. BackgroundOperationProtectionPresenter sends its view
 * the user's token on init and then each notification. BackgroundOperationProtectionActivity does
 * the same through its WebView once the page has finished loading.
 */
package com.vallelia.life.module.wap;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.vallelia.common.utils.SPUtils;
import com.vallelia.life.data.me.AccountRepository;
import com.vallelia.life.enums.ServerEnum;
import com.vallelia.life.module.home.healthmanager.H5ToAppConstant;
import com.vallelia.life.module.user.backgroundoperation.BackgroundOperationProtectionActivity;
import com.vallelia.life.module.user.backgroundoperation.BackgroundOperationProtectionPresenter;
import com.vallelia.life.module.user.backgroundoperation.BackgroundOperationProtectionView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The brand mall page's addresses by region, and the background-run protection page's messages.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellPresentersTest {

    @Test
    public void mallAddressesFollowTheServerRegion() throws Exception {
        BrandMallDetailPresenter presenter = new BrandMallDetailPresenter();
        // The server code is read on each call, so changing the preference changes the next result
        // without a new presenter.
        SPUtils.put(ServerEnum.KEY_SERVER_CODE, ServerEnum.China.Code);
        assertEquals("https://cn-device.vendorhost.example", presenter.getServerSite());
        assertEquals("https://cn-buried.vendorhost.example", presenter.getBuriedServerSite());
        SPUtils.put(ServerEnum.KEY_SERVER_CODE, ServerEnum.Europe.Code);
        assertEquals("https://device.vendorhost.example", presenter.getServerSite());

        // Capacity one, since only one answer is expected.
        BlockingQueue<String> sites = new ArrayBlockingQueue<>(1);
        // The view callback puts the answer in the queue; poll waits up to five seconds and
        // returns null if no answer came, which fails the check.
        presenter.attachView(sites::add);
        // The country code is stored before the lookup reads it.
        SPUtils.put("request_country_code", "49");
        presenter.getAmazonCode();
        assertEquals("GM", sites.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void protectionPageGetsTheUserAndTheClicks() {
        List<String> sent = new ArrayList<>();
        List<JsonObject> data = new ArrayList<>();
        BackgroundOperationProtectionPresenter presenter = new BackgroundOperationProtectionPresenter();
        presenter.attachView((BackgroundOperationProtectionView) (json, name) -> {
            sent.add(name);
            data.add(json);
        });
        // The token is saved before init so that the first message carries it.
        AccountRepository.getInstance().saveUserToken("token-1");
        presenter.sendInitDataToWeb();
        // Sending the same notification twice yields one message, so the view gets two in all: the
        // init and one "open".
        presenter.sendNotificationToWeb("open");
        presenter.sendNotificationToWeb("open");
        assertEquals(2, sent.size());
        assertEquals(H5ToAppConstant.GET_USER_INFO_APP, sent.get(0));
        assertEquals("token-1", data.get(0).get("token").getAsString());
        assertEquals("sendNotificationToWeb", sent.get(1));
        assertEquals("open", data.get(1).get("data").getAsString());
    }

    @Test
    public void protectionPageGetsTheUserOnceLoadedAndCallsTheAppBack() {
        AccountRepository.getInstance().saveUserToken("token-1");
        // A plain activity serves as the starting context, and its shadow records the Intent that
        // startActivity builds.
        Activity bind = Robolectric.buildActivity(Activity.class).setup().get();
        BackgroundOperationProtectionActivity.Companion.startActivity(bind, "https://example.org/keep-alive");
        BackgroundOperationProtectionActivity page = Robolectric.buildActivity(BackgroundOperationProtectionActivity.class,
                shadowOf(bind).getNextStartedActivity()).setup().get();
        // The page's WebView is taken as the first child of the content view.
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("https://example.org/keep-alive", shadow.getLastLoadedUrl());
        // Nothing is evaluated before the page has finished loading.
        assertNull(shadow.getLastEvaluatedJavascript());

        // Calling onPageFinished directly plays the end of the load, after which the page runs the
        // user-info function with the token.
        shadow.getWebViewClient().onPageFinished(web, "https://example.org/keep-alive");
        assertTrue(shadow.getLastEvaluatedJavascript().startsWith("javascript:" + H5ToAppConstant.GET_USER_INFO_APP + "("));
        assertTrue(shadow.getLastEvaluatedJavascript().contains("token-1"));

        ((BackgroundOperationProtectionActivity) shadow.getJavascriptInterface("solmeza")).sendNotificationToWeb("open");
        // The evaluation is idled through the main looper before the check.
        ShadowLooper.idleMainLooper();
        // The message reaches the page as a JSON object with a data field, wrapped in single
        // quotes inside the call.
        assertEquals("javascript:sendNotificationToWeb('{\"data\":\"open\"}')", shadow.getLastEvaluatedJavascript());
    }
}
