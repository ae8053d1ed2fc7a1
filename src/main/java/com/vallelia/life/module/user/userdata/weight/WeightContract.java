/*
 * Pairs the weight ruler with a presenter that keeps the weight in kilograms. On a unit switch the
 * view calls setWeightType, and the presenter answers with setRulerView.
 */
package com.vallelia.life.module.user.userdata.weight;

import com.vallelia.common.base.BasePresenter;
import com.vallelia.common.base.BaseView;
import com.vallelia.life.database.model.UserInfo;

/**
 * Contract between the weight ruler (InputWeightFragment) and its presenter.
 */
public interface WeightContract {

    interface View extends BaseView<Presenter> {
        void showMessage(String msg);

        void showLoading();

        void hideLoading();

        void setForward();

        void toSetGoal();

        /**
         * type 1 kilograms, 2 pounds, 3 stones (on the kilogram scale).
         */
        void setRulerView(int type);

        void changeForwardEnable(boolean enable);
    }

    interface Presenter extends BasePresenter {
        /**
         * A null profile, or a weight of 0 or less, keeps 60 kg.
         */
        void initWeight(UserInfo userInfo);

        /**
         * The unit to show, and the value that the ruler shows in the unit shown so far.
         */
        void setWeightType(int type, float rulerValue);

        int getWeightType();

        /**
         * Rounded to one decimal place.
         */
        float getWeightKg();

        /**
         * The weight in pounds.
         */
        float getWeightBan();
    }
}
