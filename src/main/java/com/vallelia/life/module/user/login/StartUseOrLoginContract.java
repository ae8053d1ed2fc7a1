package com.vallelia.life.module.user.login;

/**
 * Contract between the start or login screen and its presenter; the activity implements View.
 */
public interface StartUseOrLoginContract {

    /**
     * The loading and result callbacks are no-ops in the activity; the navigation methods carry
     * the behaviour.
     */
    interface View {
        void showLoading();

        void hideLoading();

        void showSuccess();

        void showError(String errorMsg);


        /**
         * 开始使用，跳转搜索绑定界面
         */
        void goSearchDevices();

        /**
         * 跳转登录界面
         */
        void goLogin();

        /**
         * 退出App
         */
        void quitApp();

        /**
         * 显示隐私政策弹窗
         */
        void showPrivateAndPolicy();
    }
}
