package com.vallelia.life.dialog;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallelia.common.base.BaseDialogFragment;
import com.vallelia.common.utils.DipPixelUtil;
import com.vallelia.common.utils.LanguageUtil;
import com.vallelia.life.R;

/**
 * Bottom sheet for picking a sex. It uses 1 for male and 2 for female, and any other stored value
 * shows as female.
 */
public class InputChooseSexDialogFragment extends BaseDialogFragment {

    @BindView(R.id.tv_your_gender)
    TextView tvYourGender;

    @BindView(R.id.tv_input_male)
    TextView tvMale;

    @BindView(R.id.tv_input_female)
    TextView tvFemale;

    int sex;

    private static final String CHOOSE_SEX = "select_sex";
    /**
     * Static, and replaced by each newInstance call. It is cleared when the fragment that set it
     * is destroyed, so it is null if the fragment is recreated without one, and sure() then
     * reports to the host activity when it is a listener.
     */
    private static OnChooseSexListener onChooseSexListener;

    private OnChooseSexListener ownListener;

    public static InputChooseSexDialogFragment newInstance(
            OnChooseSexListener chooseSexListener, int selectedSex) {
        onChooseSexListener = chooseSexListener;
        InputChooseSexDialogFragment fragment = new InputChooseSexDialogFragment();
        fragment.ownListener = chooseSexListener;
        Bundle arguments = new Bundle();
        arguments.putInt(CHOOSE_SEX, selectedSex);
        fragment.setArguments(arguments);
        fragment.setStyle(STYLE_NO_TITLE, R.style.AlertDialog_Dark);
        return fragment;
    }

    public interface OnChooseSexListener {
        void chooseSex(int sex);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_input_choose_sex;
    }

    @Override
    protected void initUI(View root) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            window.getDecorView().setPadding(DipPixelUtil.dip2px(10),
                    0,
                    DipPixelUtil.dip2px(10),
                    DipPixelUtil.dip2px(15));
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;//显示在底部
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }

        tvYourGender.setText(LanguageUtil.getLanguageText(R.string.key_790));
        tvMale.setText(LanguageUtil.getLanguageText(R.string.key_384));
        tvFemale.setText(LanguageUtil.getLanguageText(R.string.key_430));

        Bundle args = getArguments();
        // Defaults to male (1) when the key is absent. getArguments() must be non-null, which
        // holds only when the fragment came from newInstance.
        sex = args.getInt(CHOOSE_SEX, 1);
        if (sex == 1) {
            chooseMale();
        } else {
            chooseFemale();
        }
    }

    @OnClick(R.id.tv_input_male)
    public void chooseMale() {
        sex = 1;
        tvMale.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.man, 0,
                R.mipmap.icon_radio_checked, 0);
        tvFemale.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.women, 0,
                R.mipmap.icon_radio_normal, 0);
    }

    @OnClick(R.id.tv_input_female)
    public void chooseFemale() {
        sex = 2;
        tvMale.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.man, 0,
                R.mipmap.icon_radio_normal, 0);
        tvFemale.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.women, 0,
                R.mipmap.icon_radio_checked, 0);
    }

    @OnClick(R.id.tvOk)
    public void sure() {
        OnChooseSexListener listener = onChooseSexListener;
        if (listener == null && getActivity() instanceof OnChooseSexListener) {
            listener = (OnChooseSexListener) getActivity();
        }
        if (listener != null) {
            listener.chooseSex(sex);
        }
        dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (onChooseSexListener == ownListener) {
            onChooseSexListener = null;
        }
        ownListener = null;
    }

    /**
     * Rotating to landscape closes the dialog without calling the listener. Using StateLoss avoids
     * a crash when the state is already saved.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            dismissAllowingStateLoss();
        }
    }
}
