/*
 * Pairs the height picker with a presenter that keeps the height in centimetres and in inches. On
 * a unit switch the view calls setHeightType, and the presenter updates both values and then
 * answers with setRulerView.
 */
package com.vallelia.life.module.user.userdata.height;

import com.vallelia.common.base.BasePresenter;
import com.vallelia.common.base.BaseView;
import com.vallelia.life.database.model.UserInfo;

/**
 * Contract between the height picker (InputHeightFragment) and its presenter.
 */
public interface HeightContract {

    interface View extends BaseView<Presenter> {
        void showMessage(String msg);

        void changeForwardEnable(boolean enable);

        void setCurrentIndex(int index);

        void showLoading();

        void hideLoading();

        void setForward();

        void setHeight(int heightCm, int heightInch);

        int getHeight();

        /**
         * type 1 shows centimetres, any other feet and inches.
         */
        void setRulerView(int type);
    }

    interface Presenter extends BasePresenter {
        /**
         * A null profile, or one with no height, leaves the presenter's default height.
         */
        void initHeight(UserInfo userInfo);

        /**
         * The unit to show (1 cm, 2 feet and inches) and the height that the picker of the other
         * unit shows ({cm}, or {feet, inches}).
         */
        void setHeightType(int type, int[] height);

        /**
         * 1 or 2, as the profile or the last setHeightType left it.
         */
        int getHeightType();

        int getHeightCm();

        /**
         * The height in whole inches.
         */
        int getHeightInch();
    }
}
