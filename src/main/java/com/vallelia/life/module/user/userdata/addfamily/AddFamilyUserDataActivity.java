package com.vallelia.life.module.user.userdata.addfamily;

import android.content.Context;
import android.content.Intent;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallelia.common.IdoApp;
import com.vallelia.common.dialog.WaitingDialog;
import com.vallelia.common.log.CommonLogUtil;
import com.vallelia.common.log.LogPathImpl;
import com.vallelia.common.utils.ImageLoaderUtil;
import com.vallelia.common.utils.LanguageUtil;
import com.vallelia.common.utils.PermissionUtil;
import com.vallelia.common.utils.ResourceUtil;
import com.vallelia.life.R;
import com.vallelia.life.base.BaseActivity;
import com.vallelia.life.base.BaseMessage;
import com.vallelia.life.base.TextLengthWatcher;
import com.vallelia.life.database.model.FamilyAccountInfo;
import com.vallelia.life.database.model.UserInfo;
import com.vallelia.life.dialog.ChoosePhotoDialogFragment;
import com.vallelia.life.dialog.InputChooseBirthDialogFragment;
import com.vallelia.life.dialog.InputChooseSexDialogFragment;
import com.vallelia.life.module.home.HomeHelperKt;
import com.vallelia.life.module.user.userdata.height.InputHeightFragment;
import com.vallelia.life.module.user.userdata.weight.InputWeightFragment;
import com.vallelia.life.util.GreenDaoUtil;
import com.vallelia.life.util.RunTimeUtil;
import com.vallelia.life.util.UnitUtil;
import com.vallelia.life.util.eventbus.EventBusHelper;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.GlideImageLoader;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Screen for filling in a newly created family member's profile (nickname, avatar, gender, birth
 * month, height, weight) and saving it through the presenter. The finish button is enabled only
 * once gender, birth, height and weight have each been chosen.
 */
public class AddFamilyUserDataActivity extends BaseActivity<AddFamilyUserDataPresenter> implements AddFamilyUserDataInputView,
        InputChooseSexDialogFragment.OnChooseSexListener, InputChooseBirthDialogFragment.OnChooseBirthListener
        , TextLengthWatcher.OnTextChangedListener {
    private static final String TAG = "AddFamilyUserDataActivity";
    private FamilyAccountInfo familyAccountInfo;
    private static final int ALBUM_REQUEST_CODE = 10001;
    static final int CAMERA_REQUEST_CODE = 10002;

    @BindView(R.id.tv_input_data_title)
    TextView tvInputData;
    @BindView(R.id.tv_add_family_account_tip)
    TextView tvInputDataTip;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_gender_choose)
    TextView tvGenderChoose;
    @BindView(R.id.tv_birth)
    TextView tvBirth;
    @BindView(R.id.tv_birth_choose)
    TextView tvBirthChoose;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.tv_height_choose)
    TextView tvHeightChoose;
    @BindView(com.watch.life.R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_weight_choose)
    TextView tvWeightChoose;
    @BindView(R.id.tv_add_family_account_finish)
    TextView tvAddFamilyAccountFinish;
    @BindView(R.id.et_add_family_nickname)
    EditText mEtAddFamilyNickName;
    @BindView(R.id.iv_register_avatar)
    ImageView mIvAvatar;

    private long familyAccountId = 0L;

    String mPathAvatar;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_family_user_data;
    }


    @Override
    protected void initPresenter() {
        super.initPresenter();
    }

    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());//设置图片加载器
        imagePicker.setShowCamera(true);//显示拍照按钮
        imagePicker.setCrop(true);//允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(1);//选中数量限制
        imagePicker.setStyle(CropImageView.Style.CIRCLE);//裁剪框的形
        // The crop frame is 3/5 of the screen width in both directions. For example, a 1080 px
        // wide screen gives a 648 x 648 frame.
        imagePicker.setFocusWidth(getResources().getDisplayMetrics().widthPixels * 3 / 5);//裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(getResources().getDisplayMetrics().widthPixels * 3 / 5);//裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(200);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(200);//保存文件的高度。单位像素
        imagePicker.setMultiMode(false);//多选模式
    }

    @Override
    public void initViews() {
        setStatusBarColor(getColor(R.color.color_bg), true);
        tvInputData.setText(getLanguageText(R.string.key_2052));
        tvInputDataTip.setText(getLanguageText(R.string.key_2054));
        tvGender.setText(getLanguageText(R.string.key_790));
        tvGenderChoose.setText(getLanguageText(R.string.key_1738));
        tvBirth.setText(getLanguageText(R.string.key_140));
        tvBirthChoose.setText(getLanguageText(R.string.key_1738));
        tvHeight.setText(getLanguageText(R.string.key_590));
        tvHeightChoose.setText(getLanguageText(R.string.key_1738));
        tvWeight.setText(getLanguageText(R.string.key_680));
        tvWeightChoose.setText(getLanguageText(R.string.key_1738));
        tvAddFamilyAccountFinish.setText(getLanguageText(R.string.key_710));
        initImagePicker();

    }

    @Override
    protected void initData() {
        // The member id comes from the "family_add_info" extra. If it is missing, the id is 0 and
        // the member lookup below is done with 0.
        familyAccountId = getIntent().getLongExtra("family_add_info", 0);
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().getFamilyAccountLogPath(), TAG, "child userid=" + familyAccountId);
        familyAccountInfo = GreenDaoUtil.getMemberAccountInfo(familyAccountId);
        // When no member record is found, familyAccountInfo stays null. Every later handler that
        // touches it (finish, gender, height, weight, avatar) would then throw.
        if (null == familyAccountInfo) {
            CommonLogUtil.printAndSave(LogPathImpl.getInstance().getFamilyAccountLogPath(), TAG, "child familyAccountInfo == null");
            return;
        }
        // The member takes area code and country from the parent account, so both are set before
        // anything is saved.
        UserInfo info = GreenDaoUtil.queryUserInfo(familyAccountInfo.getParrentUserId());
        if (info != null) {
            familyAccountInfo.setAreaCode(info.getAreaCode());
            familyAccountInfo.setCountry(info.getCountry());
            CommonLogUtil.printAndSave(LogPathImpl.getInstance().getFamilyAccountLogPath(), TAG,
                    "完善子用户信息时候，赋值区域信息，AreaCode=" + info.getAreaCode() + " ,Country=" + info.getCountry());
        }
        // Gender defaults to 1, so the gender dialog opens with that value preselected. The label
        // still shows the "not chosen" text until the user picks.
        familyAccountInfo.setGender(1);

    }

    @Override
    protected void initEvent() {
        // Nicknames are limited to 64 characters. The watcher reports the text back through
        // onAfterTextChanged.
        mEtAddFamilyNickName.addTextChangedListener(new TextLengthWatcher(64,this));

    }

    @OnClick(R.id.tv_add_family_account_finish)
    public void addFamilyAccountFinish() {
        // The nickname is passed to the presenter before the birthday is normalised and the
        // account is saved, so the saved record includes it.
        mPresenter.saveFamilyNickname(mEtAddFamilyNickName.getText().toString(), familyAccountInfo);
        String birthDay  = familyAccountInfo.getBirthDay();
        if (!TextUtils.isEmpty(birthDay)) {
            // chooseBirth stores only "yyyy-MM". A two-part value gets "-01" added, for example
            // "1990-05" becomes "1990-05-01". A value already in three parts is left as it is.
            String[] split = birthDay.split("-");
            if (split.length == 2){
                birthDay = birthDay + "-01";
                familyAccountInfo.setBirthDay(birthDay);
            }

        }else {
            // An empty birthday is only logged. The account is still saved below.
            CommonLogUtil.printAndSave(LogPathImpl.getInstance().getFamilyAccountLogPath(),
                    TAG,"完善用户信息界面保存的生日为空");
        }
        mPresenter.saveAccountInfo(familyAccountInfo);
    }

    private void editFamilyCustomName() {
        // 将光标设置到末尾
        mEtAddFamilyNickName.requestFocus();
        Selection.setSelection(mEtAddFamilyNickName.getText(), mEtAddFamilyNickName.getText().toString().length());
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEtAddFamilyNickName, InputMethodManager.SHOW_IMPLICIT);
    }

    @OnClick(R.id.rl_avatar_and_plus)
    public void toUpdateAvatar(View view) {
        setAvatar2(view);
    }

    /**
     * The left button of the photo dialog opens the camera and the right button opens the album.
     * Both take the same permission-then-picker path.
     */
    public void setAvatar2(View view) {
        ChoosePhotoDialogFragment fragment = ChoosePhotoDialogFragment.newInstance(ResourceUtil.getString(R.string.key_773), ResourceUtil.getString(R.string.key_433));
        fragment.show(getSupportFragmentManager());
        fragment.setLeftClickListener(v -> {
            requestCameraPermission();
            fragment.dismissAllowingStateLoss();
        });
        fragment.setRightClickListener(v -> {
            requestStoragePermission();
            fragment.dismissAllowingStateLoss();
        });
    }

    private void requestCameraPermission() {
        if (checkSelfPermission(PermissionUtil.getCameraPermission())) {
            toCamera();
        } else {
            // If the user grants permission, the callback is expected to call toCamera. The same
            // applies to openChooser for ALBUM_REQUEST_CODE. The request codes tell the two cases
            // apart.
            requestPermissions(CAMERA_REQUEST_CODE, this, PermissionUtil.getCameraPermission());
        }
    }

    private void requestStoragePermission() {
        if (checkSelfPermission(PermissionUtil.getStoragePermission())) {
            openChooser(ALBUM_REQUEST_CODE);
        } else {
            requestPermissions(ALBUM_REQUEST_CODE, this, PermissionUtil.getStoragePermission());
        }
    }

    private void openChooser(int requestCode) {
        Intent intent = new Intent(IdoApp.getAppContext(), ImageGridActivity.class);
        startActivityForResult(intent, requestCode);
    }

    private void toCamera() {
        // This starts ImageGridActivity with EXTRAS_TAKE_PICKERS, so the picker goes straight to
        // taking a photo instead of showing the gallery grid.
        Intent intent = new Intent(IdoApp.getAppContext(), ImageGridActivity.class);
        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true);
        startActivityForResult(intent, CAMERA_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CommonLogUtil.d(TAG, "onActivityResult: " + requestCode + "," + resultCode);
        // Only ImagePicker's own result code is handled. Cancels and other codes fall through with
        // nothing changed.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (null == data) {
                return;
            }
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (images == null || images.size() == 0) {
                return;
            }
            //路径
            String cutFilePath = images.get(0).path;
            if (TextUtils.isEmpty(cutFilePath)) {
                return;
            }
            CommonLogUtil.d(TAG, "onActivityResult: " + cutFilePath);
            // Album and camera results are handled the same way: both upload the file for this
            // member id.
            switch (requestCode) {
                case ALBUM_REQUEST_CODE:
                    mPresenter.updateProfile(familyAccountId, cutFilePath);
                    break;
                case CAMERA_REQUEST_CODE:
                    mPresenter.updateProfile(familyAccountId, cutFilePath);
                    break;
            }
        }
    }

    /**
     * 选择性别
     */
    @OnClick(R.id.tv_gender_choose)
    public void chooseGender() {
        InputChooseSexDialogFragment.newInstance(this, familyAccountInfo.getGender()).show(getSupportFragmentManager());
    }

    /**
     * 出生月份
     */
    @OnClick(R.id.tv_birth_choose)
    public void chooseBirth() {
        // 显示出生月份dialog
        mPresenter.showInitBirthDialog(familyAccountInfo);
    }

    /**
     * 身高
     */
    @OnClick(R.id.tv_height_choose)
    public void chooseHeight() {
        UserInfo info = new UserInfo();
        info.setHeightUnit(mPresenter.getHeightUnit());
        info.setHeight(familyAccountInfo.getHeight());
        info.setGender(familyAccountInfo.getGender());
        InputHeightFragment fragment = InputHeightFragment.newInstance(info);
        fragment.show(getSupportFragmentManager());
        fragment.setOnHeightEnsureListener(new InputHeightFragment.OnHeightEnsureListener() {
            @Override
            public void onHeightEnsure(int unitType, int[] value) {
                // unitType 1 is metric, and value[0] is stored as the height. Any other unit is
                // feet and inches, converted by UnitUtil.inch2foot before storing, and saved as
                // unit 2.
                if (unitType == 1) {
                    tvHeightChoose.setText(value[0] + getLanguageText(R.string.key_5138));
                    familyAccountInfo.setHeight(value[0]);
                    familyAccountInfo.setHeightUnit(1);
                    mPresenter.setHeightUnit(1);
                } else {
                    tvHeightChoose.setText(value[0] + "'" + value[1] + "\"");
                    familyAccountInfo.setHeight(UnitUtil.inch2foot(value));
                    familyAccountInfo.setHeightUnit(2);
                    mPresenter.setHeightUnit(2);
                }
                // The finish button is re-checked after each selection because the check reads the
                // labels, not the model.
                tvAddFamilyAccountFinish.setEnabled(inputUserDataAllOrNot());
            }
        });
    }

    @OnClick(R.id.tv_weight_choose)
    public void chooseWeight() {
        UserInfo info = new UserInfo();
        info.setWeightUnit(mPresenter.getWeightUnit());
        info.setWeight(familyAccountInfo.getWeight());
        info.setGender(familyAccountInfo.getGender());
        InputWeightFragment fragment = InputWeightFragment.newInstance(info);
        fragment.show(getSupportFragmentManager());
        fragment.setOnWeightEnsureListener(new InputWeightFragment.OnWeightEnsureListener() {
            @Override
            public void onWeightEnsure(float weight, int unitType) {
                CommonLogUtil.d(TAG,"onWeightEnsure weight = " + weight + ",unitType = "+unitType);
                if (unitType == 1) {
                    String unit = getLanguageText(R.string.key_5143);
                    tvWeightChoose.setText(weight + unit);
                } else if (unitType == 2){
                    String unit = getLanguageText(R.string.key_1010);
                    tvWeightChoose.setText(weight + unit);
                } else {
                    // For units other than 1 and 2, the weight arrives in kilograms and is
                    // converted to stone. It is shown rounded to 2 places, but the unrounded value
                    // is stored.
                    weight = UnitUtil.getKg2St(weight);
                    CommonLogUtil.d(TAG,"onWeightEnsure 公斤转英石后 weight = " + weight);
                    String unit = getLanguageText(R.string.key_5145);
                    tvWeightChoose.setText(new BigDecimal(String.valueOf(weight))
                            .setScale(2, RoundingMode.HALF_UP) + unit);
                }

                // The stored weight is in whatever unit was chosen, and the unit is recorded next
                // to it. The presenter also remembers the unit for the next time the dialog opens.
                familyAccountInfo.setWeight(weight);
                familyAccountInfo.setWeightUnit(unitType);
                mPresenter.setWeightUnit(unitType);
                tvAddFamilyAccountFinish.setEnabled(inputUserDataAllOrNot());
            }
        });
    }

    /**
     * Back is swallowed on purpose, so the only way out of this screen is finishing the profile.
     */
    @Override
    public void onBackPressed() {
        //此界面禁止返回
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
    public void showBirthDialog(int[] year, int[] month) {
        InputChooseBirthDialogFragment.newInstance(year, month,RunTimeUtil.getInstance().getDateStyle().getMYearMonth(), this).show(getSupportFragmentManager());
    }

    @Override
    public void showMessage(String str) {
        showToast(str);
    }

    @Override
    public void goMainActivity() {
        // Event 892 carries the member id so other screens can react to the new member before this
        // one closes.
        EventBusHelper.post(new BaseMessage(892, familyAccountId));
        finishAfterTransition();
    }

    /**
     * 选择了性别
     *
     * @param gender int
     */
    @Override
    public void chooseSex(int gender) {
        if (gender == 1) {
            tvGenderChoose.setText(getLanguageText(R.string.key_384));
        } else {
            tvGenderChoose.setText(getLanguageText(R.string.key_430));
        }
        familyAccountInfo.setGender(gender);
        tvAddFamilyAccountFinish.setEnabled(inputUserDataAllOrNot());
    }

    /**
     * 选择了出生日期
     *
     * @param year  int
     * @param month int
     */
    @Override
    public void chooseBirth(int year, int month) {
        // The display string is padded with day 01 only so it can be parsed as yyyy-MM-dd. The
        // model keeps year and month only.
        tvBirthChoose.setText(HomeHelperKt.getShowDateDesc(String.format("%d-%02d-01", year, month),"yyyy-MM-dd",
                RunTimeUtil.getInstance().getDateStyle().getMYearMonth()));
        familyAccountInfo.setBirthDay(String.format(Locale.US, "%d-%02d", year, month));
        tvAddFamilyAccountFinish.setEnabled(inputUserDataAllOrNot());
    }

    private boolean inputUserDataAllOrNot() {
        // Completeness is worked out by comparing each label with the "not chosen" text
        // (key_1738). Any flow that changes a value without updating its label will not be
        // counted. The cast assumes each label holds a String.
        boolean genderNo =  TextUtils.equals((String) tvGenderChoose.getText(), LanguageUtil.getLanguageText(R.string.key_1738));
        boolean birthNo = TextUtils.equals((String) tvBirthChoose.getText(), LanguageUtil.getLanguageText(R.string.key_1738));
        boolean heightNo = TextUtils.equals((String) tvHeightChoose.getText(), LanguageUtil.getLanguageText(R.string.key_1738));
        boolean weightNo = TextUtils.equals((String) tvWeightChoose.getText(), LanguageUtil.getLanguageText(R.string.key_1738));
        return !genderNo && !birthNo && !heightNo && !weightNo;
    }

    /**
     * 设置昵称
     */
    @Override
    public void onAfterTextChanged(String s) {
        // Writing the text back fires the watcher again. The caret is then moved to the end
        // because setText resets it.
        mEtAddFamilyNickName.setText(s);
        Selection.setSelection(mEtAddFamilyNickName.getText(), mEtAddFamilyNickName.getText().toString().length());
    }

    @Override
    public void hideLoading() {
        WaitingDialog.hideDialog();
    }

    @Override
    public void setAvatar(String avatar) {
        ImageLoaderUtil.loadCircleImage(mIvAvatar, avatar, R.mipmap.ic_avatar_default);
    }

    @Override
    public void saveAvatarPath(String remotePath, boolean needLoadNet) {
        this.mPathAvatar = remotePath;
        // The avatar URL is only put on the model here. It is persisted when the account is saved
        // on finish.
        familyAccountInfo.setAvatarUrl(mPathAvatar);
        if (!needLoadNet) {
            CommonLogUtil.d(TAG, "上传服务器成功 imgPath = " + remotePath);
        }
    }


}
