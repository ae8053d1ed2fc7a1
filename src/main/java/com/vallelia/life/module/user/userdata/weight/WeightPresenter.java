/*
 * initWeight converts the stored weight to kilograms. setWeightType reads back the ruler value
 * before switching units. The getters round the kilogram value for use.
 */
package com.vallelia.life.module.user.userdata.weight;

import com.vallelia.life.database.model.UserInfo;
import com.vallelia.life.util.UnitUtil;

/**
 * Keeps the weight in kilograms while the user switches the ruler between kilograms (1), pounds
 * (2) and stones (3, chosen on the kilogram scale). A user's weight is kept in his unit.
 */
public class WeightPresenter implements WeightContract.Presenter {

    /**
     * The weight shown when the user has none yet.
     */
    private static final float DEFAULT_WEIGHT_KG = 60f;

    private final WeightContract.View mView;
    private int mWeightType = 1;
    private float mWeightKg = DEFAULT_WEIGHT_KG;
    /**
     * Whether the ruler shows a unit yet: until it does, its value is not the user's.
     */
    private boolean mRulerShown;

    public WeightPresenter(WeightContract.View view) {
        mView = view;
    }

    @Override
    public void initWeight(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        // A unit outside 1 to 3 becomes kilograms.
        mWeightType = userInfo.getWeightUnit() >= 1 && userInfo.getWeightUnit() <= 3 ? userInfo.getWeightUnit() : 1;
        float weight = userInfo.getWeight();
        if (weight > 0) {
            mWeightKg = mWeightType == 2 ? UnitUtil.getPound2Kg(weight)
                    : mWeightType == 3 ? UnitUtil.getSt2Kg(weight) : weight;
        }
    }

    @Override
    public void setWeightType(int type, float rulerValue) {
        // The first call only sets the unit. After that, when the unit shown so far is pounds, the
        // ruler value is converted to kilograms. A kilogram or stone value, both on the kilogram
        // scale, is taken as kilograms, and 0 keeps the weight.
        if (mRulerShown && rulerValue > 0) {
            mWeightKg = mWeightType == 2 ? UnitUtil.getPound2Kg(rulerValue) : rulerValue;
        }
        mRulerShown = true;
        mWeightType = type;
        mView.setRulerView(type);
    }

    @Override
    public int getWeightType() {
        return mWeightType;
    }

    @Override
    public float getWeightKg() {
        // 62.345 becomes 623.45, rounds to 623, and returns 62.3.
        return Math.round(mWeightKg * 10) / 10f;
    }

    @Override
    public float getWeightBan() {
        // Whole pounds, converted from the unrounded kilograms.
        return Math.round(UnitUtil.getKg2Pound(mWeightKg));
    }
}
