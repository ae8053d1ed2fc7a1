/*
 * Holds one height as whole centimetres and whole inches, converting with UnitUtil whenever one
 * side changes so the two always describe the same height. initHeight seeds both values from the
 * stored profile. setHeightType takes the value of the picker being left and tells the view to
 * redraw its ruler. The getters give the current values.
 */
package com.vallelia.life.module.user.userdata.height;

import com.vallelia.life.database.model.UserInfo;
import com.vallelia.life.util.UnitUtil;

/**
 * Keeps the height in both units while the user switches between centimetres (type 1) and feet
 * and inches (type 2). A user's height is kept in centimetres with unit 1, in inches otherwise.
 */
public class HeightPresenter implements HeightContract.Presenter {

    /**
     * The height shown when the user has none yet.
     */
    private static final int DEFAULT_HEIGHT_CM = 170;

    private final HeightContract.View mView;
    private int mHeightType = 1;
    private int mHeightCm = DEFAULT_HEIGHT_CM;
    /**
     * Starts consistent with mHeightCm, so a user without a height still gets matching values in
     * both units.
     */
    private int mHeightInch = Math.round(UnitUtil.cm2Inch(DEFAULT_HEIGHT_CM));

    public HeightPresenter(HeightContract.View view) {
        mView = view;
    }

    @Override
    public void initHeight(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        // Any unit but 1, such as 0 or 3, is treated as feet and inches.
        mHeightType = userInfo.getHeightUnit() == 1 ? 1 : 2;
        float height = userInfo.getHeight();
        if (height > 0) {
            if (mHeightType == 1) {
                // A stored 170.6 with unit 1 becomes 171 cm, and the inch value is then derived
                // from the rounded centimetres.
                mHeightCm = Math.round(height);
                mHeightInch = Math.round(UnitUtil.cm2Inch(mHeightCm));
            } else {
                mHeightInch = Math.round(height);
                mHeightCm = UnitUtil.inch2Cm(mHeightInch);
            }
        }
    }

    @Override
    public void setHeightType(int type, int[] height) {
        // The picker of the other unit holds the height the user chose there; an empty picker
        // (nothing shown yet) leaves the height as it is.
        if (type == 1 && height.length == 2 && height[0] > 0) {
            mHeightInch = UnitUtil.inch2foot(height);
            mHeightCm = UnitUtil.inch2cm(height);
        } else if (type != 1 && height.length == 1 && height[0] > 0) {
            mHeightCm = height[0];
            mHeightInch = Math.round(UnitUtil.cm2Inch(height[0]));
        }
        // The type changes even when the height is kept. The ruler is redrawn after both values
        // are set, so it reads the new ones.
        mHeightType = type;
        mView.setRulerView(type);
    }

    @Override
    public int getHeightType() {
        return mHeightType;
    }

    @Override
    public int getHeightCm() {
        return mHeightCm;
    }

    @Override
    public int getHeightInch() {
        return mHeightInch;
    }
}
