/*
 * These are the callbacks through which AlexaLoginPresenter delivers each step's outcome: the code
 * pair, the token poll, the stored token, sign-out and the assistant's language, called only while
 * the view is attached.
 */
package com.vallelia.life.module.alexa;

import com.vallelia.alexa.bean.AvsException;
import com.vallelia.alexa.data.UserCodeResponse;
import com.vallelia.life.base.IBaseView;

/**
 * The voice assistant's sign-in screens, as AlexaLoginPresenter tells them its results.
 */
public interface IAlexaView extends IBaseView {

    /**
     * Carries the code pair to show the user and to hand back to getDeviceTokenByCBLAuth.
     */
    void onAuthorizeSuccess(UserCodeResponse userCodeResponse);

    void onAuthorizeFailed(Exception e);

    void onAuthorizeCancel();

    void onLogoutSuccess();

    void onLogoutFailed(AvsException e);

    void onGetTokenSuccess(String token);

    void onGetTokenFailed(AvsException e);

    void onLostPackageData(String date);

    void onGetDeviceTokenByCBLAuthSuccess();

    /**
     * The exception wraps the last token failure: an error other than a waiting one, or a wait
     * past the codes' expiry.
     */
    void onGetDeviceTokenByCBLAuthFailed(AvsException e);

    void loadDefaultAlexaLanguage(String language);

    void switchLanguageResult(boolean success);
}
