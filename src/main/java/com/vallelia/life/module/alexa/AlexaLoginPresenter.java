/*
 * Drives the voice assistant's code-based sign-in for an IAlexaView. authorize fetches a user code
 * pair for the screen to show. getDeviceTokenByCBLAuth then polls on the main-looper handler until
 * a token arrives, the codes expire, or an error other than a waiting one comes. mPolling marks
 * the one live poll, and every queued task and callback checks it by identity, so stopPolling,
 * detachView, logout or a newer code pair end an older poll without a word. Token, logout and
 * language calls go straight to AlexaApi and report back only while a view is attached.
 */
package com.vallelia.life.module.alexa;

import android.os.Handler;
import android.os.Looper;

import com.vallelia.alexa.AlexaApi;
import com.vallelia.alexa.bean.AvsException;
import com.vallelia.alexa.callbacks.AuthorizationCallback;
import com.vallelia.alexa.callbacks.IAlexaCallBack;
import com.vallelia.alexa.callbacks.TokenResponseCallback;
import com.vallelia.alexa.data.TokenResponse;
import com.vallelia.alexa.data.UserCodeResponse;
import com.vallelia.alexa.log.AlexaLogUtil;
import com.vallelia.alexa.manager.TokenManager;
import com.vallelia.common.IdoApp;
import com.vallelia.life.base.BasePresenter;

/**
 * The voice assistant's sign-in by code: gets a code pair (authorize), then asks for the token
 * every interval the service gave until the user has typed the code on the verification page,
 * keeps it (TokenManager), and signs out. Also the language in which the assistant speaks.
 */
public class AlexaLoginPresenter extends BasePresenter<IAlexaView> {

    /**
     * These are substrings looked for in a token failure's message; either one means the user has
     * not finished yet, so polling continues until the deadline.
     */
    private static final String PENDING = "authorization_pending";
    private static final String SLOW_DOWN = "slow_down";

    /**
     * Main-looper handler for the poll delays and the language results; stopPolling clears
     * everything queued on it, including a language result not yet delivered.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /** The code pair being waited for; a new one ends the wait for the last. */
    private UserCodeResponse mPolling;

    public void authorize() {
        TokenManager.requestUserCode(new AuthorizationCallback<UserCodeResponse>() {
            @Override
            public void onSuccess(UserCodeResponse result) {
                AlexaLogUtil.printAndSave("Alexa authorize user code " + result.getUser_code());
                if (isAttachView()) {
                    getView().onAuthorizeSuccess(result);
                }
            }

            @Override
            public void onCancel() {
                if (isAttachView()) {
                    getView().onAuthorizeCancel();
                }
            }

            @Override
            public void onError(Exception ae) {
                if (isAttachView()) {
                    getView().onAuthorizeFailed(ae);
                }
            }
        });
    }

    /**
     * Waits for the token of the code pair, asking every interval until it comes or the codes
     * expire.
     */
    public void getDeviceTokenByCBLAuth(UserCodeResponse userCode) {
        // Set before the first request so the queued task passes the identity check; replacing it
        // makes a poll of an earlier pair stop at its next check.
        mPolling = userCode;
        // expires_in is taken as seconds: 600 gives a deadline 600000 ms from now.
        long deadline = System.currentTimeMillis() + userCode.getExpires_in() * 1000;
        // The first request also waits one interval; it is not sent at once.
        pollToken(userCode, deadline);
    }

    public void stopPolling() {
        mPolling = null;
        // Removes the pending poll task; a request already sent still returns, but its callback
        // finds mPolling changed and does nothing.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void pollToken(UserCodeResponse userCode, long deadline) {
        // Each round waits the service's interval in seconds, at least one: an interval of 0 gives
        // 1000 ms, of 5 gives 5000 ms; a slow_down answer does not lengthen it here.
        mHandler.postDelayed(() -> {
            // A task queued before stopPolling or a newer pair is dropped here without sending a
            // request.
            if (mPolling != userCode) {
                return;
            }
            TokenManager.requestDeviceToken(userCode, new TokenResponseCallback() {
                @Override
                public void onSuccess(TokenResponse response) {
                    // Late answers for an abandoned pair are ignored, so a token for it is never
                    // saved.
                    if (mPolling != userCode) {
                        return;
                    }
                    // Cleared before saving so that no further round of this pair runs.
                    mPolling = null;
                    // The token is stored before the device is switched to the assistant and
                    // before the view hears of success.
                    TokenManager.saveToken(IdoApp.getAppContext(), response);
                    AlexaApi.switchDeviceForAlexa();
                    if (isAttachView()) {
                        getView().onGetDeviceTokenByCBLAuthSuccess();
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    if (mPolling != userCode) {
                        return;
                    }
                    // String.valueOf turns a null message into "null", which matches neither code
                    // and so ends the poll as a failure.
                    String message = String.valueOf(e.getMessage());
                    // Only the two waiting codes, and only before the deadline, schedule another
                    // round; any other error, or a wait past expiry, reports failure once.
                    if ((message.contains(PENDING) || message.contains(SLOW_DOWN)) && System.currentTimeMillis() < deadline) {
                        pollToken(userCode, deadline);
                    } else {
                        mPolling = null;
                        if (isAttachView()) {
                            getView().onGetDeviceTokenByCBLAuthFailed(new AvsException(e));
                        }
                    }
                }
            });
        }, Math.max(1, userCode.getInterval()) * 1000);
    }

    public void getToken() {
        // Reports the token string AlexaApi gives, or its error, to an attached view; this has no
        // part in the polling.
        AlexaApi.getToken(IdoApp.getAppContext(), new IAlexaCallBack() {
            @Override
            public void success(String result) {
                if (isAttachView()) {
                    getView().onGetTokenSuccess(result);
                }
            }

            @Override
            public void failure(AvsException error) {
                if (isAttachView()) {
                    getView().onGetTokenFailed(error);
                }
            }
        });
    }

    public void logout() {
        // Ends any poll first so a late token cannot be saved after sign-out.
        stopPolling();
        AlexaApi.logout(IdoApp.getAppContext());
        // Success is reported as soon as AlexaApi.logout returns, with no result checked;
        // onLogoutFailed is not called from here.
        if (isAttachView()) {
            getView().onLogoutSuccess();
        }
    }

    public void loadDefaultAlexaLanguage() {
        if (isAttachView()) {
            getView().loadDefaultAlexaLanguage(AlexaApi.getLanguage());
        }
    }

    public void switchLanguage(String language) {
        // Both outcomes go through postLanguageResult, so the view is updated on the main looper
        // whichever thread runs the callback.
        AlexaApi.switchLangauge(language, new IAlexaCallBack() {
            @Override
            public void success(String result) {
                postLanguageResult(true);
            }

            @Override
            public void failure(AvsException error) {
                postLanguageResult(false);
            }
        });
    }

    private void postLanguageResult(boolean success) {
        mHandler.post(() -> {
            if (isAttachView()) {
                getView().switchLanguageResult(success);
            }
        });
    }

    @Override
    public void detachView() {
        // Stopping before the view detaches keeps queued rounds from requesting tokens for a
        // screen that is gone.
        stopPolling();
        super.detachView();
    }
}
