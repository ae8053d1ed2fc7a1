/*
 * Builds the address that the web page screen loads, which always ends with the phone's language
 * as a query parameter.
 */
package com.vallelia.life.module.device.presenter;

import android.text.TextUtils;

import com.vallelia.life.base.BasePresenter;
import com.vallelia.life.module.device.view.ICommWebView;
import com.vallelia.life.net.BaseUrlInterceptor;

import java.util.Locale;

/**
 * The web page screen: the address of a page by its type (privacy policy, agreement, help, the
 * user-experience program...), on the app's server in the phone's language.
 */
public class WebViewPresenter extends BasePresenter<ICommWebView> {

    /**
     * The given address with the phone's language added, or, without one, the page of the type on
     * the app's server.
     */
    public String getUrlByType(int type, String url) {
        String language = Locale.getDefault().getLanguage();
        // A null or empty address picks the page by type on the app base URL; for example, type 3
        // with language en gives the base URL plus h5/3?language=en.
        if (TextUtils.isEmpty(url)) {
            return BaseUrlInterceptor.formatBasUrl("app") + "h5/" + type + "?language=" + language;
        }
        // Appends with & when the address already has a query, and otherwise starts one with ?.
        return url + (url.contains("?") ? "&" : "?") + "language=" + language;
    }
}
