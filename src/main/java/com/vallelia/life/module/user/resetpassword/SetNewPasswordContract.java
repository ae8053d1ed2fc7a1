package com.vallelia.life.module.user.resetpassword;

import com.vallelia.common.base.BasePresenter;
import com.vallelia.common.base.BaseView;
import com.vallelia.life.database.model.UserInfo;

/**
 * Contract between the new-password screen and its presenter.
 */
public interface SetNewPasswordContract {

    interface View extends BaseView<Presenter> {
        void showError(String s);

        void showLoading();

        void setSubmitEnable(boolean pEnable);

        void goback(String pid);

        void showSuccess(UserInfo userInfo);

        void showSuccess();

    }

    interface Presenter extends BasePresenter {

        void doResetPassword(String onlyCode, String newpassword, String reconfirmpassword);

        /**
         * Expected to answer through setSubmitEnable on the view.
         */
        void checkSubmitEnable(String newPassword, String reNewPassword);
    }
}
