package com.vallelia.life.module.user.userdata.weight;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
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
import com.vallelia.common.utils.ResourceUtil;
import com.vallelia.life.R;
import com.vallelia.life.customview.NormalToast;
import com.vallelia.life.customview.RulerView;
import com.vallelia.life.database.model.UserInfo;

/**
 * Bottom-anchored dialog for picking a body weight on a ruler in one of three unit modes (1, 2,
 * 3), reporting the chosen value and mode to an OnWeightEnsureListener.
 */
public class InputWeightFragment extends BaseDialogFragment implements WeightContract.View {

    private static final String TAG = "InputWeightFragment";

    @BindView(com.watch.life.R.id.ruler_weight)
    RulerView rulerWeight;

    @BindView(com.watch.life.R.id.tv_kg)
    TextView mTvKg;
    @BindView(com.watch.life.R.id.tv_lb)
    TextView mTvLg;
    @BindView(com.watch.life.R.id.tv_st)
    TextView mTvSt;


    int normalTextColor = ResourceUtil.getColor(R.color.color_82868F);
    int selectTextColor = ResourceUtil.getColor(R.color.color_131825);
    ColorStateList normalBgColor = ColorStateList.valueOf(ResourceUtil.getColor(R.color.color_F1F2F6));
    ColorStateList selectBgColor = ColorStateList.valueOf(ResourceUtil.getColor(R.color.white));

    /**
     * Static, so it survives across instances: the one-argument newInstance leaves whatever the
     * previous two-argument call set, and it starts as true.
     */
    private static boolean mIsShowTab = true;
    private WeightContract.Presenter mPresenter;
    /**
     * Static handoff from newInstance to onViewCreated and initData; it is not kept in arguments,
     * so a fragment recreated after the static is cleared sees null and skips unit selection.
     */
    private static UserInfo tempUserInfo;

    @BindView(R.id.tab_user_weight)
    LinearLayout tabUserWeight;


    private OnWeightEnsureListener mOnWeightEnsureListener;

    public void setOnWeightEnsureListener(OnWeightEnsureListener mOnWeightEnsureListener) {
        this.mOnWeightEnsureListener = mOnWeightEnsureListener;
    }

    public interface OnWeightEnsureListener {
        void onWeightEnsure(float weight, int weightType);
    }

    /**
     * Both factories write shared static state before the fragment exists, so creating a second
     * dialog changes what an already-created one reads.
     */
    public static InputWeightFragment newInstance(UserInfo userInfo, boolean showTab) {
        tempUserInfo = userInfo;
        mIsShowTab = showTab;
        InputWeightFragment fragment = new InputWeightFragment();
        fragment.setStyle(STYLE_NO_TITLE, R.style.AlertDialog_Dark);
        return fragment;
    }

    public static InputWeightFragment newInstance(UserInfo userInfo) {
        tempUserInfo = userInfo;
        InputWeightFragment fragment = new InputWeightFragment();
        fragment.setStyle(STYLE_NO_TITLE, R.style.AlertDialog_Dark);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        CommonLogUtil.printAndSave(LogPathImpl.getInstance().getLoginRegisterLogPath(), TAG, "onViewCreated ");

        // With null user info no tab is highlighted and setWeightType is never called here, so the
        // ruler keeps whatever initWeight set up.
        if (tempUserInfo != null) {
            // 1 = kg, 2 = lb, anything else = st
            switch (tempUserInfo.getWeightUnit()) {
                case 1:
                    switchKg();
                    break;
                case 2:
                    switchLg();
                    break;
                default:
                    switchSt();
                    break;
            }
        }

        // Hiding the tab row only removes the unit buttons; the unit chosen above still applies.
        tabUserWeight.setVisibility(mIsShowTab ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initUI(View view) {

        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            window.getDecorView().setPadding(DipPixelUtil.dip2px(10), 0, DipPixelUtil.dip2px(10), DipPixelUtil.dip2px(15));
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }

        CommonLogUtil.printAndSave(LogPathImpl.getInstance().getLoginRegisterLogPath(), TAG, "initView ");
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_weight_input;
    }

    @Override
    protected void initData() {
        mPresenter = new WeightPresenter(this);
        // Must run before onViewCreated uses mPresenter in switchKg, switchLg and switchSt, or
        // those calls throw on a null presenter.
        mPresenter.initWeight(tempUserInfo);
    }

    protected void initView() {
    }

    @OnClick(R.id.tv_ensure)
    public void clickEnsure() {
        // With no listener the button does nothing and the dialog stays open.
        if (mOnWeightEnsureListener == null) return;
        // Reads the ruler value in whatever unit is currently shown, so the receiver must
        // interpret weight together with weightType.
        mOnWeightEnsureListener.onWeightEnsure(rulerWeight.getCenterData(), mPresenter.getWeightType());
        dismiss();
    }

    @OnClick({com.watch.life.R.id.tv_kg, com.watch.life.R.id.tv_lb, com.watch.life.R.id.tv_st})
    public void tabclick(View view) {
        int id = view.getId();
        if (id == com.watch.life.R.id.tv_kg) {
            switchKg();
        } else if (id == com.watch.life.R.id.tv_lb) {
            switchLg();
        } else if (id == com.watch.life.R.id.tv_st) {
            switchSt();
        }
    }

    private void switchKg() {

        mTvKg.setTextColor(selectTextColor);
        mTvLg.setTextColor(normalTextColor);
        mTvSt.setTextColor(normalTextColor);

        mTvKg.setBackgroundTintList(selectBgColor);
        mTvLg.setBackgroundTintList(normalBgColor);
        mTvSt.setBackgroundTintList(normalBgColor);

        // Passes the value still on the ruler, in the previous unit, so the presenter can convert
        // it when the unit changes.
        mPresenter.setWeightType(1, rulerWeight.getCenterData());

    }

    private void switchLg() {

        mTvKg.setTextColor(normalTextColor);
        mTvLg.setTextColor(selectTextColor);
        mTvSt.setTextColor(normalTextColor);

        mTvKg.setBackgroundTintList(normalBgColor);
        mTvLg.setBackgroundTintList(selectBgColor);
        mTvSt.setBackgroundTintList(normalBgColor);

        mPresenter.setWeightType(2, rulerWeight.getCenterData());
    }

    private void switchSt() {
        mTvKg.setTextColor(normalTextColor);
        mTvLg.setTextColor(normalTextColor);
        mTvSt.setTextColor(selectTextColor);

        mTvKg.setBackgroundTintList(normalBgColor);
        mTvLg.setBackgroundTintList(normalBgColor);
        mTvSt.setBackgroundTintList(selectBgColor);

        // Mode 3 reuses the kilogram scale and kilogram value in setRulerView, differing only in
        // its label string.
        mPresenter.setWeightType(3, rulerWeight.getCenterData());
    }

    @Override
    public void showMessage(String msg) {
        NormalToast.showToast(msg);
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
        if (mOnWeightEnsureListener != null) {
            // Only logs; no navigation happens here.
            CommonLogUtil.printAndSave(LogPathImpl.getInstance().getLoginRegisterLogPath(), TAG, "设置体重界面开始跳转到下一页--设置目标 ");
        }
    }

    @Override
    public void toSetGoal() {
    }

    @Override
    public void setPresenter(WeightContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void setRulerView(int type) {
        if (type == 1) {
            // The type-2 range of 22 to 551 is about 2.2 times the type-1 range of 10 to 250,
            // matching pounds against kilograms.
            rulerWeight.initData(getString(R.string.key_5143), "", 250, 10, 1, 5, 1);
            rulerWeight.setData(mPresenter.getWeightKg());
        } else if (type == 2) {
            rulerWeight.initData(getString(R.string.key_1010), "", 551, 22, 1, 5, 2);
            rulerWeight.setData(mPresenter.getWeightBan());
        } else {
            rulerWeight.initData(getString(R.string.key_5145), "", 250, 10, 1, 5, 3);
            rulerWeight.setData(mPresenter.getWeightKg());
        }
    }

    @Override
    public void changeForwardEnable(boolean enable) {
        CommonLogUtil.d(TAG, "changeForwardEnable: " + enable);
    }
}
