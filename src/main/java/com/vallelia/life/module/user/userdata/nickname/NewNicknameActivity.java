package com.vallelia.life.module.user.userdata.nickname;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallelia.alexa.AlexaApi;
import com.vallelia.alexa.bean.AvsException;
import com.vallelia.alexa.callbacks.IAlexaCallBack;
import com.vallelia.ble.BLEManager;
import com.vallelia.common.IdoApp;
import com.vallelia.common.base.BaseCoreActivity;
import com.vallelia.common.dialog.WaitingDialog;
import com.vallelia.common.log.CommonLogUtil;
import com.vallelia.common.log.LogPathImpl;
import com.vallelia.common.utils.ImageLoaderUtil;
import com.vallelia.common.utils.LanguageUtil;
import com.vallelia.common.utils.PermissionUtil;
import com.vallelia.common.utils.ResourceUtil;
import com.vallelia.life.R;
import com.vallelia.life.base.SingleTopIntent;
import com.vallelia.life.ble.DeviceConfigHelper;
import com.vallelia.life.customview.NormalToast;
import com.vallelia.life.data.me.AccountRepository;
import com.vallelia.life.dialog.ChoosePhotoDialogFragment;
import com.vallelia.life.module.alexa.AlexaHelpActivity;
import com.vallelia.life.module.main.MainActivity;
import com.vallelia.life.module.user.userdata.newinput.InputUserDataActivity;
import com.vallelia.life.module.user.view.OnTextChangedListener;
import com.vallelia.life.module.user.view.ViewMePhone;
import com.vallelia.life.util.PhoneUtil;
import com.vallelia.life.util.SPUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.GlideImageLoader;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.util.ArrayList;

/**
 * Screen where a user sets a nickname and avatar; it either skips ahead or submits through the
 * presenter, then routes to the main screen, the Alexa help screen or the user data input screen.
 */
public class NewNicknameActivity extends BaseCoreActivity implements NicknameContract.View, PermissionUtil.RequestResult {
    private static final String TAG = "NewNicknameActivity";

    private static final int ALBUM_REQUEST_CODE = 10001;

    @BindView(R.id.tv_title_nickname_avatar)
    TextView mTvTitleNicknameAvatar;
    @BindView(R.id.tv_set_name_avatar_tip)
    TextView mTvSetNameAvatarTip;
    @BindView(R.id.tv_nickname_title)
    TextView tvNicknameTitle;
    @BindView(R.id.et_nickname)
    ViewMePhone etNickname;
    @BindView(R.id.laterTv)
    TextView tvLeftBottom;
    @BindView(R.id.tv_right_bottom)
    TextView tvRightBottom;
    @BindView(R.id.iv_register_avatar)
    ImageView mIvAvatar;

    private final int SELECT_FILE_SIZE = 1;
    static final int CAMERA_REQUEST_CODE = 10002;

    private NicknameContract.Presenter mPresenter;

    private boolean isFromStartUse = false;
    /*
     * 是否从会员中心跳进来
     * */
    private boolean isFromMemberActivity = false;
    String mPathAvatar;
    boolean mIsLocalAvatar;

    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        //显示拍照按钮
        imagePicker.setShowCamera(true);
        //允许裁剪
        imagePicker.setCrop(true);
        //是否按矩形区域保存
        imagePicker.setSaveRectangle(true);
        // 设置单选还是多选
        imagePicker.setSelectLimit(SELECT_FILE_SIZE);
        //裁剪框的形状
        imagePicker.setStyle(CropImageView.Style.CIRCLE);
        // The crop focus box is a square three fifths of the screen width, so on a 1080 px wide
        // screen it is 648 x 648 px.
        imagePicker.setFocusWidth(getResources().getDisplayMetrics().widthPixels * 3 / 5);
        imagePicker.setFocusHeight(getResources().getDisplayMetrics().widthPixels * 3 / 5);
        // The cropped avatar is saved at 200 x 200 px, whatever the size of the focus box.
        imagePicker.setOutPutX(200);
        imagePicker.setOutPutY(200);
        imagePicker.setMultiMode(false);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_nickname_new;
    }

    @Override
    protected void initViews() {
        setStatusBarColor(getColor(R.color.color_bg), true);
        mTvTitleNicknameAvatar.setText(LanguageUtil.getLanguageText(R.string.key_1758));
        mTvSetNameAvatarTip.setText(LanguageUtil.getLanguageText(R.string.key_1759));
        tvNicknameTitle.setText(LanguageUtil.getLanguageText(R.string.key_393));
        etNickname.setNameHint(LanguageUtil.getLanguageText(R.string.key_2039));
        // Nicknames are capped at 64 characters as the user types.
        etNickname.addFilter(new InputFilter.LengthFilter(64));

        tvLeftBottom.setText(LanguageUtil.getLanguageText(R.string.key_1477));
        tvLeftBottom.setVisibility(View.VISIBLE);
        tvRightBottom.setText(LanguageUtil.getLanguageText(R.string.key_759));
        // Stays disabled until the text listener sees a non-empty nickname.
        tvRightBottom.setEnabled(false);

        initImagePicker();
    }

    @Override
    protected void initData() {
        isFromStartUse = getIntent().getBooleanExtra("original_from_start_use", false);
        isFromMemberActivity = getIntent().getBooleanExtra("original_from_member_activity", false);

        mPresenter = new NicknamePresenter(this);
        // Set to true on entry and cleared by both bottom buttons, so a true value read later
        // means the user left this screen without pressing either one.
        SPUtils.put("new_nickname_exception_kill", true);

        etNickname.setOnTextChangedListener(new OnTextChangedListener() {
            @Override
            public void changed(String s) {
                // Any nickname with at least one character enables the next button, and an empty
                // one disables it again.
                if (s.length() > 0) {
                    changeForwardEnable(true);
                } else {
                    changeForwardEnable(false);
                }
            }
        });
    }

    @Override
    public void setPresenter(NicknameContract.Presenter presenter) {
    }

    @OnClick(R.id.iv_register_avatar)
    public void toUpdateAvatar(View view) {
        setAvatar2(view);
    }

    public void setAvatar2(View mIconAddMore) {
        final ChoosePhotoDialogFragment photoDialogFragment = ChoosePhotoDialogFragment.newInstance(ResourceUtil.getString(R.string.key_773),
                ResourceUtil.getString(R.string.key_433));
        photoDialogFragment.show(getSupportFragmentManager());
        // Left button opens the camera and right button opens the album; both check permission
        // first and close the dialog whether or not permission was granted.
        photoDialogFragment.setLeftClickListener(view -> {
            CommonLogUtil.d(TAG, "onClick: ");
            requestCameraPermission();

            photoDialogFragment.dismissAllowingStateLoss();
        });
        photoDialogFragment.setRightClickListener(view -> {
            requestStoragePermission();
            photoDialogFragment.dismissAllowingStateLoss();
        });
    }

    private void openChooser(int requestCode) {
        // The album and the camera share the picker activity; only the "TAKE" extra in toCamera
        // makes it open the camera.
        Intent intent = new Intent(IdoApp.getAppContext(), ImageGridActivity.class);
        startActivityForResult(intent, requestCode);
    }

    private void requestStoragePermission() {
        //获取权限（如果没有权限）
        if (checkSelfPermission(PermissionUtil.getStoragePermission())) {
            openChooser(ALBUM_REQUEST_CODE);
        } else {
            // When permission is not yet granted, the request goes out with this request code and
            // this activity as the result callback. Nothing opens until that result comes back.
            requestPermissions(ALBUM_REQUEST_CODE, this, PermissionUtil.getStoragePermission());
        }

    }

    private void requestCameraPermission() {
        if (checkSelfPermission(PermissionUtil.getCameraPermission())) {
            toCamera();
        } else {
            requestPermissions(CAMERA_REQUEST_CODE, this, PermissionUtil.getCameraPermission());
        }
    }

    private void toCamera() {
        Intent intent = new Intent(IdoApp.getAppContext(), ImageGridActivity.class);
        intent.putExtra("TAKE", true);
        startActivityForResult(intent, CAMERA_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Once the requested permission is granted, continue to the album or the camera.
        if (requestCode == ALBUM_REQUEST_CODE && checkSelfPermission(PermissionUtil.getStoragePermission())) {
            openChooser(ALBUM_REQUEST_CODE);
        } else if (requestCode == CAMERA_REQUEST_CODE && checkSelfPermission(PermissionUtil.getCameraPermission())) {
            toCamera();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CommonLogUtil.d(TAG, "onActivityResult: " + requestCode + "," + resultCode);
        // Only result code 1004 with data is handled. Any other result code, a missing or empty
        // item list, or an empty path leaves the avatar unchanged.
        if (resultCode == 1004 && data != null) {
            ArrayList<ImageItem> imageItemArrayList = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (imageItemArrayList == null || imageItemArrayList.size() == 0) {
                return;
            }
            // Only the first item is used; the select limit is 1.
            String path = imageItemArrayList.get(0).path;
            if (TextUtils.isEmpty(path)) {
                return;
            }
            switch (requestCode) {
                case ALBUM_REQUEST_CODE:
                    //从相册选择
                    CommonLogUtil.d(TAG, "onActivityResult: " + path);
                    mPresenter.updateProfile(path);
                    break;
                // This case has no break and falls into default, which only breaks, so the upload
                // runs once.
                case CAMERA_REQUEST_CODE:
                    //拍照模式选择
                    mPresenter.updateProfile(path);
                default:
                    break;
            }
        }
    }


    @OnClick(R.id.laterTv)
    public void laterOn() {
        AccountRepository.getInstance().updateDisplayNameOnly();
        SPUtils.put("new_nickname_exception_kill", false);
        CommonLogUtil.d(TAG, "laterOn -- isFromStartUse = " + isFromStartUse + ", isFromMemberActivity = " + isFromMemberActivity);
        // Users who came from the start-use flow or the member center continue to user data input.
        // All others go to the main screen through showCloundSyncDialog.
        if (isFromStartUse || isFromMemberActivity) {
            goInputUserdata();
        } else {
            showCloundSyncDialog();
        }
    }


    @OnClick(R.id.tv_right_bottom)
    public void nextStep() {
        PhoneUtil.hideKeyboard(this);
        SPUtils.put("new_nickname_exception_kill", false);
        // The presenter receives the nickname, the last saved avatar path and its local flag, and
        // the start-use flag. mPathAvatar stays null until saveAvatarPath is called.
        mPresenter.checkNicknameSize(etNickname.getPhone(), mPathAvatar, mIsLocalAvatar, isFromStartUse);
    }

    @Override
    public void goMain() {
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().getLoginRegisterLogPath(), TAG, "新用户注册成功：isBind= " + BLEManager.isBind() + " ,isSupportAlexa="
                + DeviceConfigHelper.getSupportFunctionInfo().ex_table_main7_voice_transmission);
        // Alexa sign-in is checked only when a device is bound and it supports voice transmission.
        // Otherwise the user goes straight to the main screen.
        if (BLEManager.isBind() && DeviceConfigHelper.getSupportFunctionInfo().ex_table_main7_voice_transmission) {
            //支持AVS
            AlexaApi.getToken(this, new IAlexaCallBack() {
                @Override
                public void success(String result) {
                    MainActivity.startActivity(NewNicknameActivity.this, MainActivity.INDEX_HOME);
                    ActivityCompat.finishAfterTransition(NewNicknameActivity.this);
                }

                @Override
                public void failure(AvsException exception) {
                    CommonLogUtil.printAndSave(LogPathImpl.getInstance().getLoginRegisterLogPath(), TAG, "新用户注册成功， alexa未登录跳到 AlexaHelpActivity");
                    // If the Alexa token fetch fails, AlexaHelpActivity opens in register mode
                    // instead of the main screen.
                    SingleTopIntent intent = new SingleTopIntent(NewNicknameActivity.this, AlexaHelpActivity.class);
                    intent.putExtra("mode_register", true);
                    startActivity(intent);
                    ActivityCompat.finishAfterTransition(NewNicknameActivity.this);
                }
            });
        } else {
            MainActivity.startActivity(this, MainActivity.INDEX_HOME);
            ActivityCompat.finishAfterTransition(NewNicknameActivity.this);
        }
    }


    @Override
    public void goInputUserdata() {
        Intent intent = new Intent(NewNicknameActivity.this, InputUserDataActivity.class);
        intent.putExtra("from_where_to_input_user", "NewNicknameActivity");
        // Passes the member center flag on so the next screen can keep the same routing.
        intent.putExtra("original_from_member_activity", isFromMemberActivity);
        startActivity(intent);
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().getLoginRegisterLogPath(), TAG, "从昵称头像页跳转到: InputUserDataActivity");

        ActivityCompat.finishAfterTransition(NewNicknameActivity.this);
    }

    @Override
    public void showLoading() {
        WaitingDialog.showDialog(this);
    }

    @Override
    public void hideLoading() {
        WaitingDialog.hideDialog();
    }

    @Override
    public void showMessage(String message) {
        NormalToast.showToast(message);
    }

    @Override
    public void changeForwardEnable(boolean isEnable) {
        tvRightBottom.setEnabled(isEnable);
    }

    @Override
    public void setAvatar(String path) {
        ImageLoaderUtil.loadCircleImage(mIvAvatar, path, R.mipmap.ic_avatar_default);
    }

    @Override
    public void saveAvatarPath(String path, boolean isLocalAvatar) {
        mPathAvatar = path;
        mIsLocalAvatar = isLocalAvatar;
    }

    @Override
    public void showCloundSyncDialog() {
        goMain();
    }
}
