package com.vallelia.life.module.home.bloodpressure.adjust;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.vallelia.common.dialog.CommBottomConfirmDialog;
import com.vallelia.common.log.CommonLogUtil;
import com.vallelia.common.log.LogPathImpl;
import com.vallelia.common.utils.LanguageUtil;
import com.vallelia.life.base.BaseActivity;
import com.vallelia.life.customview.NormalToast;
import com.vallelia.life.customview.UserInfoNumberSelectDialogFragment;
import com.vallelia.life.database.model.UserInfo;
import com.vallelia.life.dialog.BirthdayYMDateDialogFragment;
import com.vallelia.life.dialog.InputChooseSexDialogFragment;
import com.vallelia.life.module.home.HomeHelperKt;
import com.vallelia.life.module.user.userdata.weight.InputWeightFragment;
import com.vallelia.life.module.user.view.ViewMeInfo;
import com.vallelia.life.util.DateUtil;
import com.vallelia.life.util.RunTimeUtil;
import com.vallelia.life.util.SPUtils;
import com.vallelia.life.util.UnitUtil;
import com.vallelia.life.util.eventbus.EventBusHelper;
import com.watch.life.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * 为血压校准设置用户信息的页面
 */
public class BloodPressureSetUserInfoActivity extends BaseActivity<BloodPressureUserInfoPresenter> implements IBloodPressureUserInfoView, View.OnClickListener {

    private static final String TAG = BloodPressureSetUserInfoActivity.class.getSimpleName();

    @BindView(R.id.view_info_sex)
    ViewMeInfo mViewMeInfoSex;
    @BindView(R.id.view_info_age)
    ViewMeInfo mViewInfoAge;
    @BindView(R.id.view_info_height)
    ViewMeInfo mViewInfoHeight;
    @BindView(R.id.view_info_weight)
    ViewMeInfo mViewInfoWeight;

    private String birthday = "";

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, BloodPressureSetUserInfoActivity.class));
    }

    @Override
    protected int getLayoutResId() {
        return com.vallelia.life.R.layout.activity_blood_pressure_set_user_info;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initViews() {
        super.initViews();
        mTitleBar.initLayout(3);
        mTitleBar.setLeftText(com.vallelia.life.R.string.key_507);
        mTitleBar.setRightText(com.vallelia.life.R.string.key_710);
        mTitleBar.setTitle(com.vallelia.life.R.string.key_3724);
        int color = getColor(com.vallelia.life.R.color.color_4F6EB9);
        mTitleBar.setLeftTextColor(color);
        mTitleBar.setRightTextColor(color);
        mViewMeInfoSex.setStartText(getLanguageText(com.vallelia.life.R.string.key_790));
        mViewInfoAge.setStartText(getLanguageText(com.vallelia.life.R.string.key_599));
        mViewInfoHeight.setStartText(getLanguageText(com.vallelia.life.R.string.key_590));
        mViewInfoWeight.setStartText(getLanguageText(com.vallelia.life.R.string.key_680));

        mTitleBar.setLeftTextOnClick(v -> finish());
        // Save is requested before finish, so the presenter gets its save call while the page is
        // still alive.
        mTitleBar.setRightOnClick(v -> {
            mPresenter.saveUserInfo();
            finish();
        });
        mPresenter.initUserData();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_info_sex:
                InputChooseSexDialogFragment.newInstance(new InputChooseSexDialogFragment.OnChooseSexListener() {
                    @Override
                    public void chooseSex(int sex) {
                        mPresenter.doChooseSex(sex);
                    }
                }, LanguageUtil.getLanguageText(com.vallelia.life.R.string.key_430).contentEquals(mViewMeInfoSex.getEndText()) ? 2 : 1).show(getSupportFragmentManager());
                break;
            case R.id.view_info_age:
                // The birthday picker opens only after the presenter has supplied a birthday
                // through setBirthday.
                if (!TextUtils.isEmpty(birthday)) {
                    mPresenter.showCurrentBirthday(birthday);
                }
                break;
            case R.id.view_info_height:
                mPresenter.setHeight(mViewInfoHeight.getEndText());
                break;
            case R.id.view_info_weight:
                mPresenter.setWeight(mViewInfoWeight.getEndText());
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back also saves, so leaving by the system back key keeps edits the same way the right
        // title button does.
        mPresenter.saveUserInfo();
        super.onBackPressed();
    }

    @Override
    public void setGender(int gender) {
        // Genders other than 1 and 2 leave the existing label unchanged.
        if (gender == 1) {
            mViewMeInfoSex.setEndText(LanguageUtil.getLanguageText(com.vallelia.life.R.string.key_384));
        } else if (gender == 2) {
            mViewMeInfoSex.setEndText(LanguageUtil.getLanguageText(com.vallelia.life.R.string.key_430));
        }
    }

    @Override
    public void setBirthday(String birthday) {
        this.birthday = birthday;
        // The stored birthday is shown as year and month in the user's date style.
        mViewInfoAge.setEndText(HomeHelperKt.getShowDateDesc(birthday, "yyyy/MM", RunTimeUtil.getInstance().getDateStyle().getMYearMonth()));
    }

    @Override
    public void setHeight(String height) {
        mViewInfoHeight.setEndText(height);
    }

    @Override
    public void setHeightUnit(String unit) {
    }

    @Override
    public void setWeight(String weight) {
        mViewInfoWeight.setEndText(weight);
    }

    @Override
    public void setWeightUnit(String unit) {
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void dismissLoading() {
        dismissLoadingDialog();
    }


    @Override
    public void saveInfoSuccess() {
    }

    @Override
    public void saveInfoFailed(String msg) {

    }

    @Override
    public void showMessage(String msg) {
        NormalToast.showToast(msg);
    }

    @Override
    public void showPickDialog(int unit, String value) {
        UserInfoNumberSelectDialogFragment dialog = UserInfoNumberSelectDialogFragment.newInstance(unit, value);
        dialog.show(getSupportFragmentManager());
        dialog.setOnItemSelectedListener((selUnit, selValue) -> {
            switch (selUnit) {
                case 1:
                    mPresenter.updateHeight(selValue, 1);
                    break;
                case 2:
                    // Only selector units 1 and 2 reach the presenter; any other unit from the
                    // picker is dropped without a change.
                    mPresenter.updateHeight(selValue, 2);
                    break;
            }
        });
    }

    @Override
    public void showWeightDialog(int unit, float weight) {
        UserInfo userInfo = new UserInfo();
        userInfo.setWeightUnit(unit);
        userInfo.setWeight(weight);
        // Gender is read back from the shown label, with the same rule as the sex dialog, so the
        // weight dialog sees the gender currently on screen.
        int gender = LanguageUtil.getLanguageText(com.vallelia.life.R.string.key_430).contentEquals(mViewMeInfoSex.getEndText()) ? 2 : 1;
        userInfo.setGender(gender);
        InputWeightFragment inputWeightFragment = InputWeightFragment.newInstance(userInfo, false);
        inputWeightFragment.show(getSupportFragmentManager());
        inputWeightFragment.setOnWeightEnsureListener(new InputWeightFragment.OnWeightEnsureListener() {
            @Override
            public void onWeightEnsure(float weight, int unitType) {
                CommonLogUtil.d(TAG, "onWeightEnsure weight = "+weight+",unitType = "+unitType);
                // For unit 3 the value goes through UnitUtil.getKg2St before reaching the
                // presenter; units 1 and 2 pass the value as it came back from the dialog.
                float aimWeight = unitType == 3 ? UnitUtil.getKg2St(weight) : weight;
                mPresenter.updateWeight(aimWeight, unitType);
            }
        });
    }

    @Override
    public void setBirthday(int[] selectableYears, int[] selectableMonths, int[] selectableDays) {
        // The country code is read once here to decide on the under-age notice shown inside the
        // picker.
        String currCutCountryCode = (String) SPUtils.get("choose_country_code", "");
        boolean isLowCountryCode = LanguageUtil.hasLowIntervalCountry(currCutCountryCode);
        BirthdayYMDateDialogFragment fragment = BirthdayYMDateDialogFragment.newInstance(selectableYears, selectableMonths, selectableDays,
                isLowCountryCode ? getLanguageText(com.vallelia.life.R.string.key_1151) : "", isLowCountryCode, RunTimeUtil.getInstance().getDateStyle().getMYearMonth());
        // The picker month is treated as 1-based: the calendar gets the month, then steps back
        // one, and the day is pinned to the 1st. The 1st is set first so that setting year and
        // month cannot roll over from a day like the 31st.
        fragment.setOnDateSelectedListener((year, month) -> {
            Calendar calendar = Calendar.getInstance(Locale.CHINA);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.add(Calendar.MONTH, -1);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            String currCountryCode = (String) SPUtils.get("choose_country_code", "");
            String birthday = DateUtil.format(calendar.getTime(), "yyyy-MM-dd");
            CommonLogUtil.printAndSave(LogPathImpl.getInstance().getLoginRegisterLogPath(), TAG, "setBirthday: 拿到的生日 -- " + birthday);
            int userAge = DateUtil.getAgeByBirthday(birthday, "yyyy-MM-dd");
            // The under-16 prompt needs both the country read when the dialog opened and the one
            // stored now to be low-interval countries; otherwise the birthday is saved at once.
            if (isLowCountryCode && userAge < 16 && LanguageUtil.hasLowIntervalCountry(currCountryCode)) {
                showLowDialog(birthday);
            } else {
                this.mPresenter.setBirthday(birthday);
            }
        });
        fragment.show(getSupportFragmentManager());
    }

    private void showLowDialog(String birthday) {
        CommBottomConfirmDialog dialog = CommBottomConfirmDialog.newInstance(getString(com.vallelia.life.R.string.key_1046),
                getString(com.vallelia.life.R.string.key_1151), getString(com.vallelia.life.R.string.key_521), getString(com.vallelia.life.R.string.key_507), true, false);
        CommBottomConfirmDialog ensureDialog = dialog.setOnConfirmListener(view -> EventBusHelper.post(306));
        // Cancelling the prompt still keeps the chosen birthday; confirming only posts event 306
        // and saves nothing.
        ensureDialog.setCancelListener(view -> mPresenter.setBirthday(birthday));
        dialog.show(getSupportFragmentManager());
    }
}
