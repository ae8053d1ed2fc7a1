package com.vallelia.life.module.user.userdata.height;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallelia.common.base.BaseDialogFragment;
import com.vallelia.common.dialog.WaitingDialog;
import com.vallelia.common.log.CommonLogUtil;
import com.vallelia.common.log.LogPathImpl;
import com.vallelia.common.utils.DipPixelUtil;
import com.vallelia.common.utils.LanguageUtil;
import com.vallelia.common.utils.NumUtil;
import com.vallelia.common.utils.ResourceUtil;
import com.vallelia.common.widget.view.UserInfoPickerView;
import com.vallelia.life.R;
import com.vallelia.life.customview.NormalToast;
import com.vallelia.life.database.model.UserInfo;
import com.vallelia.life.util.UnitUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom-sheet dialog for picking a height, either in cm or in feet and inches. Only type 1 means
 * cm; any other value means feet/inches.
 */
public class InputHeightFragment extends BaseDialogFragment implements HeightContract.View {

    private static final String TAG = "InputHeightFragment";
    private static final int maxFeetValue = 9;
    private HeightContract.Presenter mPresenter;

    @BindView(R.id.ruler_height_cm)
    UserInfoPickerView pickerViewHeightCm;//  厘米
    @BindView(R.id.ruler_height_feetinch)
    UserInfoPickerView pickerViewHeight;// 英尺英寸

    @BindView(R.id.tv_ensure)
    TextView tvEnsure;
    /**
     * This is static, so every instance shares it. The last newInstance call decides the user
     * whose height is shown.
     */
    private static UserInfo tempUserInfo;
    /**
     * This remembers the feet value from the previous scroll, so the inch list can be swapped back
     * when the user leaves 9 feet.
     */
    private String lastFeetValue;  // 上一个英尺值
    private String lastInchValue;  // 上一个英尺对应的英寸值

    private List<String> mCmList, mLeftList, mRightList, mRightList2;

    public void setOnHeightEnsureListener(OnHeightEnsureListener mOnHeightEnsureListener) {
        this.mOnHeightEnsureListener = mOnHeightEnsureListener;
    }

    private OnHeightEnsureListener mOnHeightEnsureListener;

    public static InputHeightFragment newInstance(UserInfo info) {
        // Set this before the fragment is created, because initData and initUI read it later.
        tempUserInfo = info;
        InputHeightFragment inputAgeFragment = new InputHeightFragment();
        // 设置对话框样式
        inputAgeFragment.setStyle(STYLE_NO_TITLE, R.style.AlertDialog_Dark);
        return inputAgeFragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_height_input;
    }

    @Override
    protected void initUI(View parent) {
        // Pads the window and pins it full-width to the bottom edge, so the dialog appears as a
        // bottom sheet.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                decorView.setPadding(DipPixelUtil.dip2px(10), 0, DipPixelUtil.dip2px(10), DipPixelUtil.dip2px(15));
                WindowManager.LayoutParams params = window.getAttributes();
                params.gravity = Gravity.BOTTOM;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setAttributes(params);
            }
        }

        CommonLogUtil.printAndSave(LogPathImpl.getInstance().getLoginRegisterLogPath(), TAG, "initView ");
        // With no user info, neither tab is selected and no picker is configured.
        if (tempUserInfo != null) {
            // Any unit other than 1 opens the feet/inch tab.
            if (tempUserInfo.getHeightUnit() != 1) {
                switchInch();
            } else {
                switchCm();
            }
        }
    }

    int normalTextColor = ResourceUtil.getColor(R.color.color_82868F);
    int selectTextColor = ResourceUtil.getColor(R.color.color_131825);
    ColorStateList normalBgColor = ColorStateList.valueOf(ResourceUtil.getColor(R.color.color_F1F2F6));
    ColorStateList selectBgColor = ColorStateList.valueOf(ResourceUtil.getColor(R.color.white));


    @OnClick({com.watch.life.R.id.tv_cm, com.watch.life.R.id.tv_inch})
    public void tabclick(View v) {
        switch (v.getId()) {
            case com.watch.life.R.id.tv_inch:
                switchInch();
                break;
            case com.watch.life.R.id.tv_cm:
                switchCm();
                break;
        }
    }

    @BindView(com.watch.life.R.id.tv_cm)
    TextView mTvCm;
    @BindView(com.watch.life.R.id.tv_inch)
    TextView mTvInch;
    @BindView(R.id.tab_user_height)
    LinearLayout tabUserHeight;

    int[] height;

    /**
     * Switching to cm passes the current feet/inch picker values as a 2-element array. The
     * presenter then works from what the user had chosen, not from a fresh default.
     */
    private void switchCm() {
        mTvCm.setTextColor(selectTextColor);
        mTvInch.setTextColor(normalTextColor);
        mTvCm.setBackgroundTintList(selectBgColor);
        mTvInch.setBackgroundTintList(normalBgColor);

        // The layout is [feet, inches].
        height = new int[2];
        height[0] = NumUtil.parseInt(pickerViewHeight.getLeftSelectData());
        height[1] = NumUtil.parseInt(pickerViewHeight.getRightSelectData());
        mPresenter.setHeightType(1, height);
    }

    /**
     * Switching to feet/inches passes the cm picker value as a 1-element array.
     */
    private void switchInch() {
        mTvCm.setTextColor(normalTextColor);
        mTvInch.setTextColor(selectTextColor);
        mTvCm.setBackgroundTintList(normalBgColor);
        mTvInch.setBackgroundTintList(selectBgColor);

        height = new int[1];
        height[0] = NumUtil.parseInt(pickerViewHeightCm.getLeftSelectData());
        mPresenter.setHeightType(2, height);
    }

    /**
     * 切换显示
     *
     * @param type type=1 显示厘米，否则显示英尺英寸
     */
    @Override
    public void setRulerView(int type) {
        // Only 1 shows the cm picker; every other type shows feet/inches.
        if (type == 1) {
            pickerViewHeight.setVisibility(View.GONE);
            pickerViewHeightCm.setVisibility(View.VISIBLE);
            pickerViewHeightCm.setLeftSelect(mPresenter.getHeightCm() + "");
            setCmView();
        } else {
            pickerViewHeight.setVisibility(View.VISIBLE);
            pickerViewHeightCm.setVisibility(View.GONE);
            setFeetInchView();
        }
    }

    /**
     * The wheel data and styling are built once. Later calls only re-select the presenter's
     * current value.
     */
    private void setCmView() {
        if (mCmList == null) {
            mCmList = new ArrayList<>();
            //身高取值范围30cm-300cm
            for (int i = 30; i <= 300; i++) {
                mCmList.add(String.valueOf(i));
            }
            int mainTextColor = ResourceUtil.getColor(R.color.color_131825);
            int otherTextColor = ResourceUtil.getColor(R.color.color_CCCDD1);
            pickerViewHeightCm.setCenterTextColor(mainTextColor);
            pickerViewHeightCm.setUnitTextColor(mainTextColor);
            pickerViewHeightCm.setLeftWeelCenterTextColor(mainTextColor);
            pickerViewHeightCm.setRightWheelCenterTextColor(mainTextColor);
            pickerViewHeightCm.setLeftWeelOutTextColor(otherTextColor);
            pickerViewHeightCm.setRightWheelOutTextColor(otherTextColor);
            pickerViewHeightCm.setWheelTextSize(20);
            pickerViewHeightCm.setViewStyle(1);
            pickerViewHeightCm.setUnitText(LanguageUtil.getLanguageText(R.string.key_5138));
            pickerViewHeightCm.setLeftData(mCmList);
        }
        // Done after setLeftData, so that on the first call the value already exists in the wheel.
        pickerViewHeightCm.setLeftSelect(mPresenter.getHeightCm() + "");
    }

    /**
     * Feet run from 1 to 9. For feet 1 to 8, inches run from 0 to 11. At 9 feet, inches stop at
     * 10, which makes 9'10" the largest height.
     */
    private void setFeetInchView() {
        // Any exception while setting up the pickers is only printed. In that case the wheels may
        // stay partly configured.
        try {
            if (mLeftList == null) {
                mLeftList = new ArrayList<>();
                mRightList = new ArrayList<>();
                mRightList2 = new ArrayList<>();

                for (int i = 1; i <= maxFeetValue; i++) {
                    mLeftList.add(String.valueOf(i));
                }

                // Inch list for feet 1 to 8: "0" to "11".
                for (int i = 0; i <= 11; i++) {
                    mRightList.add(String.valueOf(i));
                }

                mRightList2 = new ArrayList<>();
                // Inch list for 9 feet: "0" to "10".
                for (int i = 0; i <= 10; i++) {
                    mRightList2.add(String.valueOf(i));
                }

                int mainTextColor = ResourceUtil.getColor(R.color.color_131825);
                int otherTextColor = ResourceUtil.getColor(R.color.color_CCCDD1);
                pickerViewHeight.setCenterTextColor(mainTextColor);
                pickerViewHeight.setUnitTextColor(mainTextColor);
                pickerViewHeight.setLeftWeelCenterTextColor(mainTextColor);
                pickerViewHeight.setRightWheelCenterTextColor(mainTextColor);
                pickerViewHeight.setLeftWeelOutTextColor(otherTextColor);
                pickerViewHeight.setRightWheelOutTextColor(otherTextColor);
                pickerViewHeight.setDoubleUnitTextColor(mainTextColor);
                pickerViewHeight.setWheelTextSize(20);
                pickerViewHeight.setViewStyle(3);
                pickerViewHeight.setDoubleUnitText(LanguageUtil.getLanguageText(R.string.key_5141), LanguageUtil.getLanguageText(R.string.key_5142));
                // The inch wheel is swapped only when the feet value moves onto 9 or away from 9.
                // Otherwise the current list and selection are kept.
                pickerViewHeight.setLeftClickListener(position -> {
                    if (TextUtils.equals(pickerViewHeight.getLeftSelectData(), "9")) {
                        lastInchValue = pickerViewHeight.getRightSelectData();
                        lastFeetValue = "9";
                        pickerViewHeight.setRightData(mRightList2);
                        // "11" does not exist in the 9-foot list, so it is clamped. For example,
                        // 8'11" scrolled to 9 feet becomes 9'10".
                        if (TextUtils.equals(lastInchValue, "11")) {
                            pickerViewHeight.setRightSelect("10");
                        } else {
                            pickerViewHeight.setRightSelect(lastInchValue);
                        }
                    } else if (TextUtils.equals(lastFeetValue, "9") && !TextUtils.equals(pickerViewHeight.getLeftSelectData(), lastFeetValue + "")) {
                        lastInchValue = pickerViewHeight.getRightSelectData();
                        lastFeetValue = pickerViewHeight.getLeftSelectData();
                        pickerViewHeight.setRightData(mRightList);
                        pickerViewHeight.setRightSelect(lastInchValue);
                    }
                });
            }
            // The presenter's inch height is split into [feet, inches]. For example, 70 inches
            // gives [5, 10].
            int[] data = UnitUtil.inch2inch(mPresenter.getHeightInch());
            int feet = data[0];
            int inch = data[1];
            pickerViewHeight.setLeftData(mLeftList);
            // The matching inch list must be set before the inch selection below; otherwise a
            // 9-foot height could select "11".
            pickerViewHeight.setRightData(feet == maxFeetValue ? mRightList2 : mRightList);
            // Seeds the listener's memory, so the first scroll away from 9 feet restores the full
            // inch list.
            lastFeetValue = String.valueOf(feet);
            pickerViewHeight.setLeftSelect(String.valueOf(feet));
            pickerViewHeight.setRightSelect(String.valueOf(inch));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initListener(View parent) {

    }

    @Override
    protected void initData() {
        // The presenter is created here and initialised from the shared static user info.
        mPresenter = new HeightPresenter(this);
        mPresenter.initHeight(tempUserInfo);
    }

    @Override
    public void showMessage(String msg) {
        NormalToast.showToast(msg);
    }

    @Override
    public void changeForwardEnable(boolean enable) {
        CommonLogUtil.d(TAG, "changeForwardEnable: " + enable);
    }

    @Override
    public void setCurrentIndex(int index) {

    }

    @Override
    public void showLoading() {
        WaitingDialog.showDialog(getActivity());
    }

    @Override
    public void hideLoading() {
        WaitingDialog.hideDialog();
    }

    @Override
    public void setForward() {

    }

    @Override
    public void setHeight(int heightCm, int heightInch) {

    }

    /**
     * The dialog closes only when a listener is set. With no listener, the tap does nothing.
     */
    @OnClick(R.id.tv_ensure)
    public void clickEnsure() {
        if (mOnHeightEnsureListener == null) {
            return;
        }
        // Type 1 sends [cm]. Otherwise the callback gets [feet, inches] with unit 2.
        if (mPresenter.getHeightType() == 1) {
            height = new int[1];
            height[0] = NumUtil.parseInt(pickerViewHeightCm.getLeftSelectData());
            mOnHeightEnsureListener.onHeightEnsure(1, height);
        } else {
            height = new int[2];
            height[0] = NumUtil.parseInt(pickerViewHeight.getLeftSelectData());
            height[1] = NumUtil.parseInt(pickerViewHeight.getRightSelectData());
            mOnHeightEnsureListener.onHeightEnsure(2, height);
        }
        dismiss();
    }

    @Override
    public void setPresenter(HeightContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public int getHeight() {
        return 0;
    }

    public interface OnHeightEnsureListener {
        /**
         * unit 1 means height is [cm]; unit 2 means height is [feet, inches].
         */
        void onHeightEnsure(int unit, int[] height);
    }
}
