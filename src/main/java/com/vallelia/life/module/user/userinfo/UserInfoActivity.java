/*
 * Loads the signed-in user's UserInfo from the local database, or starts a new one with both units
 * set to 1 when none is stored, and fills the rows from it. Each picker writes straight into
 * mUserInfo and then calls changed(), which raises mChanged and redraws every row through
 * showProfile(). The name field is read only in onPause. There it is compared with the stored
 * name, and the whole record is saved once through InputUserDataPresenter when anything changed.
 */
package com.vallelia.life.module.user.userinfo;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import com.vallelia.common.utils.ImageLoaderUtil;
import com.vallelia.common.widget.textview.MediumTextView;
import com.vallelia.life.R;
import com.vallelia.life.base.BaseActivity;
import com.vallelia.life.database.model.UserInfo;
import com.vallelia.life.dialog.InputChooseBirthDialogFragment;
import com.vallelia.life.dialog.InputChooseSexDialogFragment;
import com.vallelia.life.module.user.emailcheck.CheckEmailActivity;
import com.vallelia.life.module.user.userdata.height.InputHeightFragment;
import com.vallelia.life.module.user.userdata.newinput.InputUserDataPresenter;
import com.vallelia.life.module.user.userdata.weight.InputWeightFragment;
import com.vallelia.life.module.user.view.ViewMeInfo;
import com.vallelia.life.util.DateUtil;
import com.vallelia.life.util.GreenDaoUtil;
import com.vallelia.life.util.RunTimeUtil;
import com.vallelia.life.util.SPHelper;
import com.vallelia.life.util.UnitUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

/**
 * 个人资料: the user's name, avatar, gender, birth month, height and weight, and his account,
 * e-mail and region. What he changes is kept on the phone, the server and the watch when he
 * leaves the page.
 */
public class UserInfoActivity extends BaseActivity {

    MediumTextView mTvName;
    EditText mEtNameValue;
    ImageView mIvAvatar;
    ImageView mIvAvatarAdd;
    ViewMeInfo mViewMeInfoSex;
    ViewMeInfo mViewInfoAge;
    ViewMeInfo mViewInfoHeight;
    ViewMeInfo mViewInfoWeight;
    ViewMeInfo mViewInfoAccount;
    ViewMeInfo mViewInfoEmail;
    ViewMeInfo mViewInfoArea;

    /**
     * The one record every picker edits; it stays unsaved until onPause.
     */
    private UserInfo mUserInfo;
    /**
     * True once a value differs from what was loaded or last saved; onPause clears it before
     * saving.
     */
    private boolean mChanged;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initViews() {
        mTvName.setText(getLanguageText(R.string.key_393));
        mViewMeInfoSex.setStartText(getLanguageText(R.string.key_790));
        mViewInfoAge.setStartText(getLanguageText(R.string.key_599));
        mViewInfoHeight.setStartText(getLanguageText(R.string.key_590));
        mViewInfoWeight.setStartText(getLanguageText(R.string.key_680));
        mViewInfoAccount.setStartText(getLanguageText(R.string.key_2699));
        mViewInfoEmail.setStartText(getLanguageText(R.string.key_849));
        mViewInfoArea.setStartText(getString(R.string.area));
    }

    @Override
    protected void initData() {
        long userId = RunTimeUtil.getInstance().getUserId();
        mUserInfo = GreenDaoUtil.queryUserInfo(userId);
        // With no stored record the page starts from an empty one for this user; it reaches the
        // database only if something is changed and the page is then paused.
        if (mUserInfo == null) {
            mUserInfo = new UserInfo();
            mUserInfo.setUserId(userId);
            mUserInfo.setHeightUnit(1);
            mUserInfo.setWeightUnit(1);
        }
        mEtNameValue.setText(mUserInfo.getDisplayName());
        ImageLoaderUtil.loadCircleImage(mIvAvatar, mUserInfo.getAvatarUrl(), R.mipmap.ic_avatar_default);
        // An account missing from the record falls back to the last account signed in with, for
        // display only; the record keeps its empty account.
        String account = TextUtils.isEmpty(mUserInfo.getAccount()) ? SPHelper.getRecentLoginAccount() : mUserInfo.getAccount();
        mViewInfoAccount.setEndText(account);
        mViewInfoEmail.setEndText(mUserInfo.getEmail());
        mViewInfoArea.setEndText(mUserInfo.getAreaCode());
        showProfile();
    }

    @Override
    protected void initEvent() {
        mViewInfoEmail.setOnClickListener(v -> checkEmail());
        mViewMeInfoSex.setOnClickListener(v -> InputChooseSexDialogFragment.newInstance(sex -> {
            mUserInfo.setGender(sex);
            changed();
        }, mUserInfo.getGender()).show(getSupportFragmentManager()));
        mViewInfoAge.setOnClickListener(v -> {
            // If the current year is Y, the earliest choice is January of Y − 100.
            int[] start = {DateUtil.getCurrentDate()[0] - 100, 1};
            // Preselects the stored month, or January thirty years back when none is stored.
            int[] selected = birth();
            InputChooseBirthDialogFragment.newInstance(start, selected,
                    RunTimeUtil.getInstance().getDateStyle().getMYearMonth(), (year, month) -> {
                        // Kept as year-month with a two-digit month: 1990 and 5 give "1990-05",
                        // the form birth() splits back.
                        mUserInfo.setBirthday(String.format(Locale.US, "%d-%02d", year, month));
                        changed();
                    }).show(getSupportFragmentManager());
        });
        mViewInfoHeight.setOnClickListener(v -> {
            InputHeightFragment fragment = InputHeightFragment.newInstance(mUserInfo);
            fragment.show(getSupportFragmentManager());
            fragment.setOnHeightEnsureListener((unit, heights) -> {
                mUserInfo.setHeightUnit(unit);
                // With unit 1 the first picked value is kept as it is; otherwise
                // UnitUtil.inch2foot combines the picked parts into one height.
                mUserInfo.setHeight(unit == 1 ? heights[0] : UnitUtil.inch2foot(heights));
                changed();
            });
        });
        mViewInfoWeight.setOnClickListener(v -> {
            InputWeightFragment fragment = InputWeightFragment.newInstance(mUserInfo);
            fragment.show(getSupportFragmentManager());
            fragment.setOnWeightEnsureListener((weight, unitType) -> {
                // Stones are chosen on the kilogram scale and kept as stones.
                mUserInfo.setWeight(unitType == 3 ? UnitUtil.getKg2St(weight) : weight);
                mUserInfo.setWeightUnit(unitType);
                changed();
            });
        });
    }

    /**
     * An e-mail not yet shown to be his is checked with a code.
     */
    private void checkEmail() {
        // A tap does nothing when no e-mail is stored or the stored one is already valid.
        if (!TextUtils.isEmpty(mUserInfo.getEmail()) && !mUserInfo.getValidEmail()) {
            startActivity(new Intent(this, CheckEmailActivity.class));
        }
    }

    /**
     * Returns {year, month} of the stored birthday: "1990-05" gives {1990, 5}. An empty birthday,
     * or one without a dash, gives January thirty years before the current year.
     */
    private int[] birth() {
        String birthday = mUserInfo.getBirthday();
        if (!TextUtils.isEmpty(birthday) && birthday.split("-").length >= 2) {
            String[] parts = birthday.split("-");
            return new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1])};
        }
        return new int[]{DateUtil.getCurrentDate()[0] - 30, 1};
    }

    /**
     * Every picker ends here, so the rows always show the record's current values.
     */
    private void changed() {
        mChanged = true;
        showProfile();
    }

    private void showProfile() {
        // Gender 2 and 1 each have their own label; any other value shows an empty text.
        mViewMeInfoSex.setEndText(mUserInfo.getGender() == 2 ? getLanguageText(R.string.key_430)
                : mUserInfo.getGender() == 1 ? getLanguageText(R.string.key_384) : "");
        mViewInfoAge.setEndText(mUserInfo.getBirthday());
        float height = mUserInfo.getHeight();
        // A height of zero or less is shown as empty rather than as 0.
        if (height <= 0) {
            mViewInfoHeight.setEndText("");
        } else if (mUserInfo.getHeightUnit() == 1) {
            // With unit 1 the height is rounded to a whole number: 172.6 shows as 173 followed by
            // the unit label.
            mViewInfoHeight.setEndText(Math.round(height) + getLanguageText(R.string.key_5138));
        } else {
            // Any other unit rounds the height and shows the first two values from inch2inch as
            // feet and inches, as in 5'9".
            int[] feetInch = UnitUtil.inch2inch(Math.round(height));
            mViewInfoHeight.setEndText(feetInch[0] + "'" + feetInch[1] + "\"");
        }
        float weight = mUserInfo.getWeight();
        int unit = mUserInfo.getWeightUnit();
        // The float goes through String.valueOf so BigDecimal rounds the printed value. 65.45f
        // gives "65.45" and then 65.5, whereas new BigDecimal(65.45f) would hold 65.4499969… and
        // give 65.4. Stones (unit 3) keep two decimals; other units keep one.
        mViewInfoWeight.setEndText(weight <= 0 ? "" : new BigDecimal(String.valueOf(weight)).setScale(unit == 3 ? 2 : 1, RoundingMode.HALF_UP)
                + getLanguageText(unit == 2 ? R.string.key_1010 : unit == 3 ? R.string.key_5145 : R.string.key_5143));
    }

    /**
     * Leaving the page keeps what changed.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // The name is trimmed, and a null stored name counts as empty, so an untouched empty field
        // is not a change.
        String name = mEtNameValue.getText().toString().trim();
        if (!TextUtils.equals(name, mUserInfo.getDisplayName() == null ? "" : mUserInfo.getDisplayName())) {
            mUserInfo.setDisplayName(name);
            mChanged = true;
        }
        if (mChanged) {
            // Cleared before saving, so a later pause without new edits does not save again.
            mChanged = false;
            InputUserDataPresenter.saveUserInfo(mUserInfo, null);
        }
    }
}
