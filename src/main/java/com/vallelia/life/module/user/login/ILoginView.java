package com.vallelia.life.module.user.login;

import com.vallelia.life.base.IBaseView;
import com.vallelia.life.data.api.entity.UserAccountNameEntity;

import java.util.List;

public interface ILoginView extends IBaseView {
    void showGetCodeSuccess(String code);

    void goForgetPassword(String email);

    void startCountDown();

    void setGetCodeEnable(boolean isEnable);

    void setSubmitEnable(boolean isEnable);

    void jumpInputDataActivity();

    void showMessage(String message);

    /**
     * Called when the user must pick one of several accounts.
     */
    void chooseAccountName(List<UserAccountNameEntity.AccountBean> datas);

    void showLoading(String message);

    void hideLoading();

    /**
     * The error code is passed along with the text so the view can react per code.
     */
    void showError(int errorCode, String message);

    void goNextActivity();
}
