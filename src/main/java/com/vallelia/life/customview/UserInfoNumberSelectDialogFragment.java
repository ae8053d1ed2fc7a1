/*
 * Holds the unit and starting value passed to newInstance in the fragment's arguments, and
 * initData copies them into mUnit and mValue. initUI then places the dialog at the bottom of the
 * screen at full width and sets up the picker wheels and their first selection from those fields.
 * toConfirm reads the wheels back, turns them into one text value, dismisses the dialog and
 * reports the unit and value to the listener. The picker rows are strings, so the numbers go into
 * the picker and come back out as text.
 */
package com.vallelia.life.customview;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.vallelia.common.base.BaseDialogFragment;
import com.vallelia.common.utils.LanguageUtil;
import com.vallelia.common.utils.NumUtil;
import com.vallelia.common.widget.view.UserInfoPickerView;
import com.vallelia.life.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 身高选择弹窗
 * Picks a height: in centimetres (unit 1, one wheel) or in feet and inches (unit 2, two wheels).
 * The choice goes back as text: whole centimetres, or decimal feet (5'6" gives "5.5").
 */
public class UserInfoNumberSelectDialogFragment extends BaseDialogFragment {
    private static final String UNIT = "unit";
    private static final String VALUE = "value";

    TextView tvTitle;
    TextView mTvConfirm;
    UserInfoPickerView mCustomPickerView;

    /**
     * Stays 1 (centimetres) when the arguments carry no unit; any value other than 1 is treated as
     * feet and inches.
     */
    private int mUnit = 1;
    private String mValue;
    private OnItemSelectedListener mOnItemSelectedListener;

    public interface OnItemSelectedListener {
        /**
         * @param unit  1 cm, 2 ft
         * @param value whole centimetres, or decimal feet
         */
        void onItemSelected(int unit, String value);
    }

    public static UserInfoNumberSelectDialogFragment newInstance(int unit, String value) {
        Bundle args = new Bundle();
        args.putInt(UNIT, unit);
        args.putString(VALUE, value);
        UserInfoNumberSelectDialogFragment fragment = new UserInfoNumberSelectDialogFragment();
        fragment.setArguments(args);
        // The style is set here, before the dialog is shown, so that it takes effect.
        fragment.setStyle(STYLE_NO_TITLE, R.style.AlertDialog_Dark);
        return fragment;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_user_info_number_select;
    }

    @Override
    protected int getWindowAnimations() {
        return R.style.DialogAnimSlideInBottom;
    }

    @Override
    protected void initData() {
        Bundle args = getArguments();
        if (args != null) {
            mUnit = args.getInt(UNIT, 1);
            mValue = args.getString(VALUE);
        }
    }

    @Override
    protected void initUI(View view) {
        // No window is available without a dialog, and the window layout is then skipped.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(getMargin(), 0, getMargin(), 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        // A value that is not positive (zero, or anything that parses to zero) falls back to the
        // defaults below.
        float value = NumUtil.parseFloat(mValue);
        if (mUnit == 1) {
            mCustomPickerView.setViewStyle(1);
            mCustomPickerView.setLeftData(range(30, 300));
            mCustomPickerView.setUnitText(LanguageUtil.getLanguageText(R.string.key_5138));
            // Rows run 30 to 300 cm; a stored 172.6 selects "173", and a value that is not
            // positive selects 175.
            mCustomPickerView.setLeftSelect(String.valueOf(value > 0 ? Math.round(value) : 175));
        } else {
            // Feet are the truncated whole part; the fraction becomes inches, e.g. 5.75 gives 5 ft
            // and round(0.75 * 12) = 9 in.
            int feet = (int) value;
            // The cap keeps the wheel within 0..11: 5.99 would round to 12 inches, which has no
            // row, so it shows 11.
            int inch = Math.min(11, Math.round((value - feet) * 12));
            mCustomPickerView.setViewStyle(3);
            mCustomPickerView.setLeftData(range(1, 9));
            mCustomPickerView.setRightData(range(0, 11));
            mCustomPickerView.setDoubleUnitText(LanguageUtil.getLanguageText(R.string.key_5141),
                    LanguageUtil.getLanguageText(R.string.key_5142));
            mCustomPickerView.setLeftSelect(String.valueOf(feet > 0 ? feet : 5));
            // When feet is 0 (value under 1 ft or not parsed), both wheels fall back to 5 ft 9 in
            // and the computed inches are ignored.
            mCustomPickerView.setRightSelect(String.valueOf(feet > 0 ? inch : 9));
        }
    }

    /**
     * Both ends are inclusive: range(0, 11) gives the twelve strings "0" to "11", and a from
     * greater than to gives an empty list.
     */
    private static List<String> range(int from, int to) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }

    public void toConfirm(View view) {
        String value;
        if (mUnit == 1) {
            value = mCustomPickerView.getLeftSelectData();
        } else {
            // Integer.parseInt throws if a wheel returns text that is not a whole number.
            int feet = Integer.parseInt(mCustomPickerView.getLeftSelectData());
            int inch = Integer.parseInt(mCustomPickerView.getRightSelectData());
            // Float division: 5 ft 6 in gives "5.5", while 5 ft 4 in gives about 5.3333, which
            // initUI reads back as round(0.333 * 12) = 4 in.
            value = String.valueOf(feet + inch / 12f);
        }
        // The dialog is dismissed before the listener runs, and allowing state loss keeps this
        // from throwing after the host's state is saved.
        dismissAllowingStateLoss();
        if (mOnItemSelectedListener != null) {
            mOnItemSelectedListener.onItemSelected(mUnit, value);
        }
    }
}
