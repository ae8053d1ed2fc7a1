/*
 * Loads the URL from the start intent at once, so the page shows before the region is known, and
 * asks the presenter for the site value. When the presenter answers through getUserLocaleString,
 * the same URL is loaded again with a site parameter added.
 */
package com.vallelia.life.module.wap;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.vallelia.life.R;
import com.vallelia.life.base.BaseActivity;

/**
 * The brand's mall, a web page: the page the device pages open, in the phone's language, and then
 * for the mall site of the user's region, once the presenter has found it (from the phone's
 * location or the country the user chose).
 */
public class BrandMallActivity extends BaseActivity<BrandMallDetailPresenter> implements IBrandManagerView {
    private WebView mWebView;
    private String mUrl;

    public static void startActivity(Activity activity, String url, String deviceId) {
        activity.startActivity(new Intent(activity, BrandMallActivity.class).putExtra("intent_url", url).putExtra("device_id", deviceId));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_brand_mall;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mWebView = findViewById(R.id.mall_web);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // the mall's links open in this page
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initLabelLanguage() {
        super.initLabelLanguage();
        mTitleBar.setTitle(getLanguageText(R.string.title_mall));
    }

    @Override
    protected void initData() {
        super.initData();
        mUrl = getIntent().getStringExtra("intent_url");
        // This first load has no site parameter; getUserLocaleString replaces it later.
        mWebView.loadUrl(mUrl);
        mPresenter.getAmazonCode();
    }

    @Override
    public void getUserLocaleString(String amazonSite) {
        // The answer may come off the main thread, and WebView must be used on that thread. A URL
        // that already has a query gets "&site=…", one without gets "?site=…". Because mUrl itself
        // is never changed, repeated answers never stack parameters.
        runOnUiThread(() -> mWebView.loadUrl(mUrl + (mUrl.contains("?") ? "&" : "?") + "site=" + amazonSite));
    }
}
