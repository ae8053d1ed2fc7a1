package com.vallelia.life.module.user.userdata.newinput;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallelia.common.dialog.WaitingDialog;
import com.vallelia.common.log.CommonLogUtil;
import com.vallelia.common.log.LogPathImpl;
import com.vallelia.common.utils.LanguageUtil;
import com.vallelia.life.base.BaseActivity;
import com.vallelia.life.base.BaseMessage;
import com.vallelia.life.base.SingleTopIntent;
import com.vallelia.life.database.model.UserInfo;
import com.vallelia.life.dialog.InputChooseBirthDialogFragment;
import com.vallelia.life.dialog.InputChooseSexDialogFragment;
import com.vallelia.life.enums.RegisterEnum;
import com.vallelia.life.module.bind.SearchAndBindActivity;
import com.vallelia.life.module.device.activity.UserExperienceActivity;
import com.vallelia.life.module.home.HomeHelperKt;
import com.vallelia.life.module.main.MainActivity;
import com.vallelia.life.module.user.country.CountryInfo;
import com.vallelia.life.module.user.login.LoginActivity;
import com.vallelia.life.module.user.userdata.height.InputHeightFragment;
import com.vallelia.life.module.user.userdata.weight.InputWeightFragment;
import com.vallelia.life.util.RunTimeUtil;
import com.vallelia.life.util.SPHelper;
import com.vallelia.life.util.SPUtils;
import com.vallelia.life.util.UnitUtil;
import com.vallelia.life.util.eventbus.EventBusHelper;
import com.vallelia.life.util.family.FamilyRouter;
import com.watch.life.R;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * @describe：新用户信息录入页
 */

public class InputUserDataActivity extends BaseActivity<InputUserDataPresenter> implements IUserDataInputView,
        InputChooseSexDialogFragment.OnChooseSexListener, InputChooseBirthDialogFragment.OnChooseBirthListener {

    private static final String TAG = "InputUserDataActivity";
    @BindView(com.vallelia.life.R.id.ib_left_bottom)
    ImageButton ibLeftBottom;
    @BindView(com.vallelia.life.R.id.tv_right_bottom)
    TextView tvRightBottom;
    private UserInfo tempUserInfo;  //临时存储用户信息
    private CountryInfo transmitCountryInfo; //选择好的国家信息
    private String fromWhere = ""; //从哪个页面位置进入用户信息完善页面
    @BindView(com.vallelia.life.R.id.tv_input_data_title)
    TextView tvInputData;
    @BindView(com.vallelia.life.R.id.tv_input_data_tip)
    TextView tvInputDataTip;
    @BindView(com.vallelia.life.R.id.tv_input_data_secrecy)
    TextView tvInputDataSecrecy;
    @BindView(com.vallelia.life.R.id.tv_gender)
    TextView tvGender;
    @BindView(com.vallelia.life.R.id.tv_gender_choose)
    TextView tvGenderChoose;
    @BindView(com.vallelia.life.R.id.tv_birth)
    TextView tvBirth;
    @BindView(com.vallelia.life.R.id.tv_birth_choose)
    TextView tvBirthChoose;
    @BindView(com.vallelia.life.R.id.tv_height)
    TextView tvHeight;
    @BindView(com.vallelia.life.R.id.tv_height_choose)
    TextView tvHeightChoose;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(com.vallelia.life.R.id.tv_weight_choose)
    TextView tvWeightChoose;
    @BindView(com.vallelia.life.R.id.tv_login_use_account)
    TextView tvLoginUseAccount;
    @BindView(com.vallelia.life.R.id.userExperienceLayout)
    View userExperienceLayout;
    @BindView(R.id.tv_user_experience)
    TextView tvUserExperience;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;
    private boolean isFromMemberActivity = false; // 从会员页进入时，下一步需要不同的处理
    private boolean isShowUserExperience = true;

    @Override
    protected void initPresenter() {
        super.initPresenter();
    }

    @Override
    public void initViews() {
        setStatusBarColor(getColor(com.vallelia.life.R.color.color_bg), true);
        tvInputData.setText(getLanguageText(com.vallelia.life.R.string.key_1735));
        tvInputDataTip.setText(getLanguageText(com.vallelia.life.R.string.key_1736));
        tvInputDataSecrecy.setText(getLanguageText(com.vallelia.life.R.string.key_1737));
        tvGender.setText(getLanguageText(com.vallelia.life.R.string.key_790));
        tvGenderChoose.setText(getLanguageText(com.vallelia.life.R.string.key_1738));
        tvBirth.setText(getLanguageText(com.vallelia.life.R.string.key_140));
        tvBirthChoose.setText(getLanguageText(com.vallelia.life.R.string.key_1738));
        tvHeight.setText(getLanguageText(com.vallelia.life.R.string.key_590));
        tvHeightChoose.setText(getLanguageText(com.vallelia.life.R.string.key_1738));
        tvWeight.setText(getLanguageText(com.vallelia.life.R.string.key_680));
        tvWeightChoose.setText(getLanguageText(com.vallelia.life.R.string.key_1738));
        tvLoginUseAccount.setText(getLanguageText(com.vallelia.life.R.string.key_1739));
        ibLeftBottom.setVisibility(View.INVISIBLE);
        tvRightBottom.setText(getLanguageText(com.vallelia.life.R.string.key_759));
        // Next stays disabled until all four fields are chosen. The back button is hidden because
        // this screen has no previous step.
        tvRightBottom.setEnabled(false);
        CommonLogUtil.d(TAG, "initView");
        initUserExperience();
    }

    private void initUserExperience() {
        tvUserExperience.setMovementMethod(LinkMovementMethod.getInstance());
        String agreeFull = getLanguageText(com.vallelia.life.R.string.key_2877)+" "+getLanguageText(com.vallelia.life.R.string.key_2878);
        String userExperience = getLanguageText(com.vallelia.life.R.string.key_2878);
        SpannableString spannable = new SpannableString(agreeFull);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new SingleTopIntent(InputUserDataActivity.this, UserExperienceActivity.class));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(com.vallelia.life.R.color.color_4F6EB9));
            }
        };
        // The span covers only the key_2878 text inside the joined sentence. If a translation does
        // not contain it, the text is shown with no link.
        int i = agreeFull.indexOf(userExperience);
        if (i != -1) {
            spannable.setSpan(clickableSpan, i, i + userExperience.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        tvUserExperience.setText(spannable);
    }

    @Override
    protected void initData() {
        fromWhere = getIntent().getStringExtra("from_where_to_input_user");
        isFromMemberActivity = getIntent().getBooleanExtra("original_from_member_activity",false);
        // Entries from NewNicknameActivity or MainActivity hide both the account login link and
        // the user-experience opt-in. goMain and goSearchAndBind then skip saving the opt-in
        // choice.
        if(TextUtils.equals(fromWhere,"NewNicknameActivity")|| TextUtils.equals(fromWhere,"MainActivity")){
            isShowUserExperience = false;
            tvLoginUseAccount.setVisibility(View.GONE);
        }else{
            isShowUserExperience = true;
            tvLoginUseAccount.setVisibility(View.VISIBLE);
        }
        userExperienceLayout.setVisibility(isShowUserExperience?View.VISIBLE:View.GONE);
        if (!TextUtils.isEmpty(fromWhere)) {
            CommonLogUtil.d(TAG, "initData -- fromWhere = " + fromWhere);
        }
        transmitCountryInfo = (CountryInfo) getIntent().getSerializableExtra("country");
        // Defaults are gender 1 and unit 1 for height and weight, so the sex dialog opens with 1
        // preselected even though the gender label still shows the placeholder.
        tempUserInfo = new UserInfo();
        if(transmitCountryInfo!=null) {
            tempUserInfo.setAreaCode(transmitCountryInfo.countryCode);
        }
        tempUserInfo.setGender(1);
        tempUserInfo.setWeightUnit(1);
        tempUserInfo.setHeightUnit(1);
        //设置崩溃标志
        SPUtils.put("input_user_data_exception_kill", true);
        CommonLogUtil.d(TAG, "INPUT_USER_DATA_EXCEPTION_KILL = true");
    }

    @OnClick(com.vallelia.life.R.id.tv_gender_choose)
    public void chooseGender() {
        InputChooseSexDialogFragment.newInstance(this, tempUserInfo.getGender()).show(getSupportFragmentManager());
    }

    @OnClick(com.vallelia.life.R.id.tv_birth_choose)
    public void chooseBirth() {
        mPresenter.showInitBirthDialog(tempUserInfo);
    }

    @OnClick(com.vallelia.life.R.id.tv_height_choose)
    public void chooseHeight() {
        InputHeightFragment fragment = InputHeightFragment.newInstance(tempUserInfo);
        fragment.show(getSupportFragmentManager());
        fragment.setOnHeightEnsureListener((unitType, heights) -> {
            if (unitType == 1) {
                tvHeightChoose.setText(heights[0] + getLanguageText(com.vallelia.life.R.string.key_5138));
                tempUserInfo.setHeight(heights[0]);
                tempUserInfo.setHeightUnit(1);
            } else {
                // In imperial mode heights[0] is feet and heights[1] is inches, shown as 5'9", and
                // the stored height comes from UnitUtil.inch2foot of both.
                tvHeightChoose.setText(heights[0] + "\'" + heights[1] + "\"");
                tempUserInfo.setHeight(UnitUtil.inch2foot(heights)); 
                tempUserInfo.setHeightUnit(2);
            }
            tvRightBottom.setEnabled(inputUserDataAllOrNot());
        });
    }

    @OnClick(com.vallelia.life.R.id.tv_weight_choose)
    public void chooseWeight() {
        InputWeightFragment fragment = InputWeightFragment.newInstance(tempUserInfo);
        fragment.show(getSupportFragmentManager());
        fragment.setOnWeightEnsureListener((weight, unitType) -> {
            CommonLogUtil.d(TAG,"onWeightEnsure weight = "+ weight + ",unitType = "+ unitType );
            if(unitType == 1){
                String getLanguageKey = getLanguageText(com.vallelia.life.R.string.key_5143);
                tvWeightChoose.setText(weight + getLanguageKey);
            }else if(unitType == 2)   {
                String getLanguageKey = getLanguageText(
                        com.vallelia.life.R.string.key_1010);
                tvWeightChoose.setText(weight + getLanguageKey);
            }else{ //英石
                // Weight is converted to stone before it is stored, so tempUserInfo keeps the
                // value in the chosen unit, and weightUnit tells its meaning.
                weight = UnitUtil.getKg2St(weight);
                CommonLogUtil.d(TAG,"onWeightEnsure 公斤转英石后 weight = "+ weight);
                String str = getLanguageText(com.vallelia.life.R.string.key_5145);
                // Going through String.valueOf avoids the binary expansion of a double, so the
                // label shows 2 decimals, for example 10.456 becomes 10.46.
                tvWeightChoose.setText(new BigDecimal(String.valueOf(weight)).setScale(2, RoundingMode.HALF_UP)+str);
            }
            tempUserInfo.setWeight(weight);
            tempUserInfo.setWeightUnit(unitType);
            tvRightBottom.setEnabled(inputUserDataAllOrNot());
        });
    }

    @OnClick(com.vallelia.life.R.id.tv_login_use_account)
    public void goLogin() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    @OnClick(com.vallelia.life.R.id.ib_left_bottom)
    public void goBack() {
        supportFinishAfterTransition();
    }

    @OnClick(com.vallelia.life.R.id.tv_right_bottom)
    public void nextStep() {
        if (tempUserInfo != null) {
            Log.d("InputUserDataActivity", "临时保存的用户信息：" + tempUserInfo.toString());
        }
        mPresenter.nextStep(fromWhere, tempUserInfo);
    }

    @Override
    public void showLoading() {
        WaitingDialog.showDialog(this);
    }

    @Override
    public void dismissLoading() {
        WaitingDialog.hideDialog();
    }

    @Override
    public void showBirthDialog(int[] defaultBirth, int[] displayBirth) {
        InputChooseBirthDialogFragment.newInstance(defaultBirth, displayBirth, RunTimeUtil.getInstance().getDateStyle().getMYearMonth(),this).show(getSupportFragmentManager());
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void goRegister() {
        //标志为设置正常
        SPUtils.put("input_user_data_exception_kill", false);
        //存储用户正在输入的信息
        SPUtils.put("input_user_data_exception_gender", tempUserInfo.getGender());
        SPUtils.put("input_user_data_exception_birth", tempUserInfo.getBirthday());
        SPUtils.put("input_user_data_exception_height", tempUserInfo.getHeight());
        SPUtils.put("input_user_data_exception_height_unit", tempUserInfo.getHeightUnit());
        SPUtils.put("input_user_data_exception_weight",  tempUserInfo.getWeight());
        SPUtils.put("input_user_data_exception_weight_unit", tempUserInfo.getWeightUnit());

        CommonLogUtil.printAndSave(LogPathImpl.getInstance().getLoginRegisterLogPath(), TAG,"完善资料去注册,是否加入了用户体验 = "+cbAgreement.isChecked()+" ,userId="+RunTimeUtil.getInstance().getUserId());
        FamilyRouter.jumpToRegisterActivity(this, RegisterEnum.INPUT_USER_DATA.getFromWhere(), tempUserInfo,transmitCountryInfo,cbAgreement.isChecked());
        supportFinishAfterTransition();
    }

    @Override
    public void goMain() {
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().getLoginRegisterLogPath(), TAG,"完善资料去主页,是否加入了用户体验 = "+cbAgreement.isChecked()+" ,userId="+RunTimeUtil.getInstance().getUserId()+",isShowUserExperience="+isShowUserExperience);
        if(isShowUserExperience){
            SPHelper.setJoinUserExperience(RunTimeUtil.getInstance().getUserId(),cbAgreement.isChecked());
        }
        //跳转到主页，设置标志为正常
        SPUtils.put("input_user_data_exception_kill", false);
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TASK drops the onboarding activities below, so Back from the main screen does not
        // come back here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        supportFinishAfterTransition();
    }

    @Override
    public void goSearchAndBind() {
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().getLoginRegisterLogPath(), TAG,"完善资料去绑定,是否加入了用户体验 = "+cbAgreement.isChecked()+" ,userId="+RunTimeUtil.getInstance().getUserId()+",isShowUserExperience="+isShowUserExperience);
        if(isShowUserExperience){
            SPHelper.setJoinUserExperience(RunTimeUtil.getInstance().getUserId(),cbAgreement.isChecked());
        }
        //跳转到绑定页，设置标志为正常
        SPUtils.put("input_user_data_exception_kill", false);
        // When this screen was reached from the member page, an event is posted for the listener
        // to handle the bind step, and no bind screen is opened here.
        if (isFromMemberActivity) {
            EventBusHelper.post(887);
        } else {
            SearchAndBindActivity.jump2BindDevice(this, true, true);
        }
        supportFinishAfterTransition();
    }

    @Override
    public void chooseSex(int sex) {
        if (sex == 1) {
            tvGenderChoose.setText(getLanguageText(com.vallelia.life.R.string.key_384));
        } else {
            tvGenderChoose.setText(getLanguageText(com.vallelia.life.R.string.key_430));
        }
        if (tempUserInfo == null) {
            tempUserInfo = new UserInfo();
        }
        tempUserInfo.setGender(sex);
        tvRightBottom.setEnabled(inputUserDataAllOrNot()); //是否可以点击下一个
    }

    @Override
    public void chooseBirth(int year, int month) {
        String showMonth = month < 10 ? "0" + month : String.valueOf(month);
        // The day is fixed at 01 because only a year and month are picked, for example 1990, 3
        // becomes 1990-03-01 before it is formatted in the user's date style.
        tvBirthChoose.setText(HomeHelperKt.getShowDateDesc(String.format("%d-%02d-01",year,month),"yyyy-MM-dd", RunTimeUtil.getInstance().getDateStyle().getMYearMonth()));

        if (tempUserInfo == null) {
            tempUserInfo = new UserInfo();
        }
        // The birthday is stored as yyyy-MM with a zero-padded month, for example 1990-03.
        tempUserInfo.setBirthday(year + "-" + showMonth);
        tvRightBottom.setEnabled(inputUserDataAllOrNot());
    }

    /**
     * 性别、出生日期、身高、体重都已选择后，下一步按钮才可以点
     *
     * @return true，按钮才可以点
     */
    private boolean inputUserDataAllOrNot() {
        // The Next button is enabled only when none of the four choice labels still shows the
        // key_1738 placeholder text, so a field counts as filled by its label and not by
        // tempUserInfo. The cast assumes each label holds a plain String, not a Spannable.
        return !(TextUtils.equals((String) tvGenderChoose.getText(), LanguageUtil.getLanguageText(com.vallelia.life.R.string.key_1738)) ||
                TextUtils.equals((String) tvBirthChoose.getText(), LanguageUtil.getLanguageText(com.vallelia.life.R.string.key_1738)) ||
                TextUtils.equals((String) tvHeightChoose.getText(), LanguageUtil.getLanguageText(com.vallelia.life.R.string.key_1738)) ||
                TextUtils.equals((String) tvWeightChoose.getText(), LanguageUtil.getLanguageText(com.vallelia.life.R.string.key_1738)));
    }

    @Override
    public void handleMessage(BaseMessage message) {
        super.handleMessage(message);
        // Message 889 closes this screen from elsewhere in the app, and it does not touch the
        // crash flag.
        if(message.getType() == 889) {
            finishAfterTransition();
        }
    }

    @Override
    protected int getLayoutResId() {
        return com.vallelia.life.R.layout.activity_input_user_data;
    }

}
