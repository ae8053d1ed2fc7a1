/*
 * newInstance stores the starting time and the mode in the arguments. initUI finds the three
 * pickers and fixes the minute range. initData sets the hour range and the picker values for the
 * chosen mode. On confirm, the picker values are turned back into a 24-hour hour plus a period;
 * then the dialog is dismissed and the listener is told. Cancel only dismisses.
 */
package com.vallelia.common.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;

import com.vallelia.common.R;
import com.vallelia.common.base.BaseDialogFragment;

import java.util.Locale;

/**
 * Picks a time of day: hour and minute, in 24-hour form or in 12-hour form with the two period
 * labels given (before noon first). The listener gets the period (0 before noon, 1 after) and the
 * time in 24-hour form.
 */
public class TimeDialogFragment extends BaseDialogFragment {

    public interface OnItemSelectedListener {
        /**
         * position is the period index, 0 or 1, in 24-hour mode too; hour runs from 0 to 23 and
         * minute from 0 to 59.
         */
        void onTimeSelected(int position, int hour, int minute);
    }

    private static final String HOUR = "hour";
    private static final String MINUTE = "minute";
    private static final String IS_24 = "is24";
    private static final String PERIODS = "periods";

    private OnItemSelectedListener mListener;
    private NumberPicker mPeriodPicker;
    private NumberPicker mHourPicker;
    private NumberPicker mMinutePicker;

    public static TimeDialogFragment newInstance(int hour, int minute) {
        return newInstance(hour, minute, true, null);
    }

    public static TimeDialogFragment newInstance(int hour, int minute, boolean is24, String[] periods) {
        Bundle args = new Bundle();
        args.putInt(HOUR, hour);
        args.putInt(MINUTE, minute);
        // Falls back to 24-hour form when the labels are missing or fewer than two, because
        // NumberPicker.setDisplayedValues throws when it gets fewer labels than there are values.
        args.putBoolean(IS_24, is24 || periods == null || periods.length < 2);
        args.putStringArray(PERIODS, periods);
        TimeDialogFragment dialog = new TimeDialogFragment();
        dialog.setArguments(args);
        dialog.setStyle(STYLE_NO_TITLE, R.style.AlertDialog_Dark);
        return dialog;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_time_picker;
    }

    @Override
    protected int getWindowAnimations() {
        return R.style.DialogAnimSlideInBottom;
    }

    @Override
    protected void initUI(View view) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.BOTTOM;
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(wlp);
        }
        mPeriodPicker = view.findViewById(R.id.picker_period);
        mHourPicker = view.findViewById(R.id.picker_hour);
        mMinutePicker = view.findViewById(R.id.picker_minute);
        mMinutePicker.setMinValue(0);
        mMinutePicker.setMaxValue(59);
        // Pads to two digits, so 5 shows as 05; Locale.US keeps Western digits whatever the
        // phone's language.
        mMinutePicker.setFormatter(value -> String.format(Locale.US, "%02d", value));
    }

    @Override
    protected void initData() {
        Bundle args = requireArguments();
        int hour = args.getInt(HOUR);
        boolean is24 = args.getBoolean(IS_24);
        if (is24) {
            mPeriodPicker.setVisibility(View.GONE);
            mHourPicker.setMinValue(0);
            mHourPicker.setMaxValue(23);
            mHourPicker.setValue(hour);
        } else {
            mPeriodPicker.setMinValue(0);
            mPeriodPicker.setMaxValue(1);
            mPeriodPicker.setDisplayedValues(args.getStringArray(PERIODS));
            // Hours 0 to 11 fall before noon, so 9 selects period 0 and 15 selects period 1.
            mPeriodPicker.setValue(hour < 12 ? 0 : 1);
            mHourPicker.setMinValue(1);
            mHourPicker.setMaxValue(12);
            // Maps the 24-hour hour onto 1 to 12: 0 becomes 12, 13 becomes 1, and 12 stays 12.
            mHourPicker.setValue(hour % 12 == 0 ? 12 : hour % 12);
        }
        mMinutePicker.setValue(args.getInt(MINUTE));
    }

    @Override
    protected void initListener(View view) {
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // Read again from the same arguments that initData used, so both ends agree on the
            // mode.
            boolean is24 = requireArguments().getBoolean(IS_24);
            int hour = mHourPicker.getValue();
            int period;
            if (is24) {
                // The period is derived in 24-hour form as well, so the listener always gets one:
                // 14 gives 1.
                period = hour < 12 ? 0 : 1;
            } else {
                period = mPeriodPicker.getValue();
                // Back to 24-hour form: 12 before noon gives 0, 12 after noon gives 12, and 3
                // after noon gives 15.
                hour = hour % 12 + (period == 1 ? 12 : 0);
            }
            // The dialog is dismissed before the listener runs; dismissAllowingStateLoss does not
            // throw if the state has already been saved.
            dismissAllowingStateLoss();
            if (mListener != null) {
                mListener.onTimeSelected(period, hour, mMinutePicker.getValue());
            }
        });
    }
}
