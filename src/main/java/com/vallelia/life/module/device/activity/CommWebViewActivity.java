/*
 * Shows either a web address or an HTML string in a bridge-capable WebView, chosen by the
 * launching intent's extras. initData reads the extras, and initEvent configures the WebView and
 * starts the load, first letting the presenter rewrite the URL from the type unless splicing is
 * turned off. initLabelLanguage picks a title from the type when the caller gave none. The
 * WebViewClient callbacks share the loadError flag to switch between the page and the
 * network-error layout. Pull-to-refresh is enabled only after a failed load, so onRefresh can
 * retry the same content. Page scripts can call goBind and goHelp, and Back walks the WebView
 * history before closing.
 */
package com.vallelia.life.module.device.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.vallelia.common.log.CommonLogUtil;
import com.vallelia.common.utils.LanguageUtil;
import com.vallelia.common.utils.NetworkUtil;
import com.vallelia.life.R;
import com.vallelia.life.base.BaseActivity;
import com.vallelia.life.base.SingleTopIntent;
import com.vallelia.life.customview.viewgroup.CommLoadingView;
import com.vallelia.life.module.bind.SearchAndBindActivity;
import com.vallelia.life.module.device.presenter.WebViewPresenter;
import com.vallelia.life.module.device.view.ICommWebView;
import com.vallelia.life.util.FileUtil;
import com.vallelia.life.util.RunTimeUtil;
import com.vallelia.life.util.SPHelper;
import com.vallelia.smartrefresh.layout.SmartRefreshLayout;
import com.vallelia.smartrefresh.layout.api.RefreshLayout;
import com.vallelia.smartrefresh.layout.listener.OnRefreshListener;

public class CommWebViewActivity extends BaseActivity<WebViewPresenter> implements ICommWebView, OnRefreshListener {
    private static final String TAG = CommWebViewActivity.class.getSimpleName();

    public final static String TYPE = "type";
    public static final String TITLE = "title";
    public final static String FORM_URL = "form_url";
    public static final String IS_SHOW_BUTTON = "isShowButton";

    public final static String TYPE_RICH_TEXT = "rich_text";
    public static final String NEED_SPLICING_URL = "need_splicing_url";

    /**
     * Page type from the TYPE extra. It drives the title in initTitle, the URL the presenter
     * builds, and Back handling, where type 21 skips web history.
     */
    private int mType;
    /**
     * When true, mUrl holds HTML markup rather than an address, and both initEvent and onRefresh
     * load it with loadDataWithBaseURL.
     */
    private boolean mIsRichText = false;

    //如果不传，能找到资源的用默认标题；其他显示空
    private String mTitle = null;
    private String mUrl;
    /**
     * Defaults to true, so the presenter rewrites mUrl unless the caller passes NEED_SPLICING_URL
     * as false; the field value also serves as the getBooleanExtra default.
     */
    private boolean mNeedSplicingUrl = true;
    /**
     * Set by onReceivedError and cleared by onPageStarted; onPageFinished reads it to decide
     * whether the page or the error layout is shown.
     */
    private boolean loadError;
    private boolean isShowButton;//是否显示按钮

    @BindView(com.watch.life.R.id.layout_parent)
    LinearLayout mLayParent;
    @BindView(com.watch.life.R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(com.watch.life.R.id.web_view)
    BridgeWebView mWebView;//和h5交互时，直接使用这个类型，这个又封装了几个功能
    @BindView(com.watch.life.R.id.progressBar)
    ProgressBar mProgressBar;

    @BindView(com.watch.life.R.id.comm_loading_view)
    CommLoadingView mCommLoadingView;

    @BindView(com.watch.life.R.id.layout_network_error)
    LinearLayout mLayoutNetworkError;

    @BindView(R.id.btn)
    TextView commitBtn;//按钮

    @Override
    protected void initData() {
        super.initData();
        // A missing TYPE extra gives 1, which initTitle maps to the key_610 title when no TITLE is
        // passed.
        mType = getIntent().getIntExtra(TYPE, 1);
        mUrl = getIntent().getStringExtra(FORM_URL);
        mTitle = getIntent().getStringExtra(TITLE);
        mIsRichText = getIntent().getBooleanExtra(TYPE_RICH_TEXT, false);
        mNeedSplicingUrl = getIntent().getBooleanExtra(NEED_SPLICING_URL, mNeedSplicingUrl);
        isShowButton = getIntent().getBooleanExtra(IS_SHOW_BUTTON, false);
    }

    @Override
    public void initViews() {
        super.initViews();
        mTitleBar.setLeftOnClick(v -> onBackPressed());

        commitBtn.setOnClickListener(view -> {
            // The flag is flipped, stored under the current user id, and the label is redrawn from
            // it. Its starting value is read from storage only in initTitle's type 15 branch; for
            // any other type it starts as false.
            isJoin = !isJoin;
            SPHelper.setJoinUserExperience(RunTimeUtil.getInstance().getUserId(), isJoin);
            commitBtn.setText(isJoin ? LanguageUtil.getLanguageText(R.string.key_2879) : LanguageUtil.getLanguageText(R.string.key_2880));
        });

    }

    @Override
    protected void initEvent() {
        super.initEvent();
        //设置webView样式
        initWebView();
        // initWebView has already installed the settings, the JS interface and both clients, so
        // the first load below reports to them.
        mRefreshLayout.setOnRefreshListener(this);
        // The overlay stays up until progress reaches 100, the page finishes, an error arrives or
        // onGetH5 runs.
        mCommLoadingView.setVisibility(View.VISIBLE);

        // The URL is resolved only here; onRefresh reuses the resolved mUrl without calling the
        // presenter again.
        if (mNeedSplicingUrl) {
            mUrl = mPresenter.getUrlByType(mType, mUrl);
        }

        CommonLogUtil.d(TAG, mUrl);
        if (mIsRichText) {
            // With a null base URL, mUrl is treated as the markup itself, not as a location.
            mWebView.loadDataWithBaseURL(null, mUrl, "text/html", "utf-8", null);
        } else {
            mWebView.loadUrl(mUrl);
        }
    }

    @Override
    protected void initLabelLanguage() {
        super.initLabelLanguage();
        //根据类型设置标题
        initTitle();
    }

    private void initWebView() {
        WebSettings settings = mWebView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        // JavaScript must be on both for the page and for the interface registered below, which
        // exposes goBind and goHelp to page scripts.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        //添加js交互接口类，进行交互操作
        mWebView.addJavascriptInterface(this, "solmeza");

        //设置缩放
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);

        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");

        // The cache mode is chosen once, at setup, from connectivity. Online loads always fetch
        // fresh content, and offline loads fall back to cached copies. It is not checked again
        // when the user refreshes.
        if (NetworkUtil.isConnected(this)) {
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (mProgressBar != null) {
                    mProgressBar.setProgress(newProgress);
                    // At 100 the progress bar and the loading overlay are both hidden;
                    // onPageStarted shows the bar again for the next load.
                    if (newProgress == 100) {
                        mProgressBar.setVisibility(View.GONE);
                        mCommLoadingView.setVisibility(View.GONE);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        //设置WebViewClient，找不到网页时自己处理，否则跳到系统浏览器中打开
        mWebView.setWebViewClient(new BridgeWebViewClient(mWebView) {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Callbacks can arrive after the activity is destroyed, and returning here avoids
                // touching its views then.
                if (isDestroyed())
                    return;
                // Reset for each load, so an error from an earlier attempt does not keep the error
                // layout after a retry succeeds.
                loadError = false;
                if (mProgressBar != null)
                    mProgressBar.setVisibility(View.VISIBLE);
                if (mLayoutNetworkError != null)
                    mLayoutNetworkError.setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (isDestroyed())
                    return;
                if (mRefreshLayout == null) {
                    return;
                }
                mRefreshLayout.finishRefresh();
                mCommLoadingView.setVisibility(View.GONE);

                // Example: a failed load fires onReceivedError, which sets loadError, and then
                // onPageFinished. This branch hides the WebView, shows the error layout and
                // enables pull-to-refresh for a retry. A successful retry clears the flag in
                // onPageStarted, and the else branch disables refresh again.
                if (loadError) {
                    mRefreshLayout.setEnableRefresh(true);
                    mWebView.setVisibility(View.GONE);
                    mLayoutNetworkError.setVisibility(View.VISIBLE);
                } else {
                    //如果加载正常，将错误提示隐藏
                    mLayoutNetworkError.setVisibility(View.GONE);
                    mWebView.setVisibility(View.VISIBLE);
                    //下拉刷新不可用
                    mRefreshLayout.setEnableRefresh(false);
                }
            }

            //网络错误的时处理方法
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The flag is recorded before the destroyed check; the switch between page and
                // error layout is left to onPageFinished.
                loadError = true;
                if (isDestroyed())
                    return;
                mRefreshLayout.finishRefresh();
                mCommLoadingView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * A caller-supplied title always wins. Otherwise the type maps to a language-text title, and
     * unlisted types such as 4, 16, 17 or anything above 22 leave the title null. Type 6 also
     * turns off refresh and load-more. Type 15 loads the stored join flag and shows the button
     * only if the IS_SHOW_BUTTON extra was true.
     */
    private void initTitle() {
        String title = mTitle;
        if (TextUtils.isEmpty(title)) {
            switch (mType) {
                case 1:
                    title = getLanguageText(R.string.key_610);
                    break;
                case 2:
                    title = getLanguageText(R.string.key_846);
                    break;
                case 3:
                    title = getLanguageText(R.string.key_836);
                    break;
                case 5:
                    title = getLanguageText(R.string.key_335);
                    break;
                case 6:
                    title = getLanguageText(R.string.key_83);

                    //禁用下拉刷新功能
                    mRefreshLayout.setEnableRefresh(false);
                    mRefreshLayout.setEnableLoadMore(false);
                    mRefreshLayout.setEnableAutoLoadMore(false);
                    break;
                case 7:
                    title = getLanguageText(R.string.key_1294);
                    break;
                case 8:
                    title = getLanguageText(R.string.key_1763);
                    break;
                case 9:
                    title = getLanguageText(R.string.key_6116);
                    break;
                case 10:
                case 11:
                    title = getLanguageText(R.string.key_2422);
                    break;
                case 12:
                    title = getLanguageText(R.string.key_4360);
                    break;
                case 13:
                    title = getLanguageText(R.string.key_797);
                    break;
                case 14:
                    title = getLanguageText(R.string.key_83);
                    break;
                case 15:
                    title = getLanguageText(R.string.key_2878);
                    // This is the only place isJoin is loaded from storage, so the button label
                    // reflects the saved choice only for type 15.
                    isJoin = SPHelper.isJoinUserExperience(RunTimeUtil.getInstance().getUserId());
                    commitBtn.setText(isJoin ? LanguageUtil.getLanguageText(R.string.key_2879) : LanguageUtil.getLanguageText(R.string.key_2880));
                    commitBtn.setVisibility(isShowButton ? View.VISIBLE : View.GONE);
                    break;
                case 18:
                    title = getLanguageText(R.string.key_3041);
                    break;
                case 19:
                    title = getLanguageText(R.string.key_3033);
                    break;
                case 20:
                    title = getLanguageText(R.string.key_3025);
                    break;
                case 21:
                    title = "Amazon";
                    break;
                case 22:
                    title = getLanguageText(R.string.key_4598);
                    break;
            }
        }
        mTitleBar.setTitle(title);

    }

    /**
     * Join state behind the type 15 button; it is loaded in initTitle and toggled by the button's
     * click listener.
     */
    boolean isJoin;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_comm_webview;
    }

    @Override
    public void onBackPressed() {
        // Type 21 closes on Back without stepping through the WebView history.
        if (mType == 21) {
            super.onBackPressed();
            return;
        }
        // Other types step back one page at a time and close the activity only when no history is
        // left.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Presenter callback. It ends the refresh and loading states whether or not anything loads,
     * and it loads the bundled asset only when FileUtil.fileExists(path) is true; otherwise the
     * current page stays.
     */
    @Override
    public void onGetH5(String path) {
        mRefreshLayout.finishRefresh();
        mCommLoadingView.setVisibility(View.GONE);
        if (FileUtil.fileExists(path)) {
            mWebView.loadUrl("file:///android_asset/" + path);
        }
    }

    /**
     * Reloads the same mUrl in the same mode as initEvent. The refresh indicator is stopped later,
     * by onPageFinished or onReceivedError.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (mIsRichText) {
            mWebView.loadDataWithBaseURL(null, mUrl, "text/html", "utf-8", null);
        } else {
            mWebView.loadUrl(mUrl);
        }
    }

    /**
     * Runs when a page script calls it through the registered interface, on the WebView's bridge
     * thread rather than the main thread. It opens the bind search screen through SingleTopIntent.
     */
    @JavascriptInterface
    public void goBind() {
        Intent intent = new SingleTopIntent(this, SearchAndBindActivity.class);
        startActivity(intent);
    }

    /**
     * Opens a new instance of this screen with type 14 and no URL or title. The title therefore
     * comes from initTitle, and because splicing defaults to true, the presenter builds the URL
     * from type 14 and a null URL.
     */
    @JavascriptInterface
    public void goHelp() {
        Intent intent = new Intent(this, CommWebViewActivity.class);
        intent.putExtra(CommWebViewActivity.TYPE, 14);
        startActivity(intent);
    }
}
