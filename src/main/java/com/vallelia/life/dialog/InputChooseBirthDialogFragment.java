package com.vallelia.life.dialog;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.vallelia.common.utils.TimeUtil;
import com.vallelia.life.R;
import com.vallelia.life.util.SPUtils;
import com.watch.life.wheelview.adapter.NumericWheelAdapter;
import com.watch.life.wheelview.listener.OnItemSelectedListener;
import com.watch.life.wheelview.view.WheelView;

import java.util.Calendar;
import java.util.Locale;

/**
 * Bottom-anchored picker for a birth year and month. The day wheel is never read: ensureBirth
 * reports only year and month.
 */
public class InputChooseBirthDialogFragment extends BaseDialogFragment {

    WheelView mWheelYear;
    WheelView mWheelMonth;
    WheelView mWheelDay;

    @BindView(R.id.tv_your_birthday)
    TextView tvYourBirthday;

    @BindView(R.id.tv_low_age_tip)
    TextView tvLowAgeTip;

    private int mStartYear = 1921;
    private int mEndYear = 2021;
    /**
     * Both arrays hold {year, month}, with month 1-based. initData replaces them with the bundle
     * arrays.
     */
    private int[] mSelectedDate = new int[2];
    private int[] mStartDate = new int[2];

    private String mDateStyle = "yyyy-MM-dd";
    private static final String TAG = "InputChooseBirthDialogFragment";
    private static final String SELECTED_DATE = "selected_date";
    private static final String START_DATE = "start_date";
    private static final String DATE_STYLE = "date_style";
    private boolean isShowHint;

    /**
     * The listener is kept in a static field, not in the arguments. The newest call replaces it
     * for every instance, and it is not restored after process death.
     */
    public static InputChooseBirthDialogFragment newInstance(
            int[] startDate,
            int[] selectedDate,
            String dateStyle,
            OnChooseBirthListener birthListener) {
        InputChooseBirthDialogFragment.mBirthListener = birthListener;
        InputChooseBirthDialogFragment fragment = new InputChooseBirthDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putIntArray(START_DATE, startDate);
        arguments.putIntArray(SELECTED_DATE, selectedDate);
        arguments.putString(DATE_STYLE, dateStyle);
        fragment.setArguments(arguments);
        fragment.setStyle(STYLE_NO_TITLE, R.style.AlertDialog_Dark);
        return fragment;
    }

    public interface OnChooseBirthListener {
        void chooseBirth(int year, int month);
    }

    private static OnChooseBirthListener mBirthListener;

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_input_choose_birth;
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
        // initData must run before this, because it assigns the wheel fields and the date arrays.
        // Otherwise mWheelYear is null here.
        initTimePicker(mStartDate, mSelectedDate);
    }

    @Override
    protected void initData() {
        Bundle args = getArguments();
        String countryCode = (String) SPUtils.get("choose_country_code", "");
        isShowHint = LanguageUtil.hasLowIntervalCountry(countryCode);
        if (args != null) {
            mStartDate = args.getIntArray(START_DATE);
            mSelectedDate = args.getIntArray(SELECTED_DATE);
            mDateStyle = args.getString(DATE_STYLE, mDateStyle);
        }
        initDateStyle();

        tvLowAgeTip.setVisibility(isShowHint ? View.VISIBLE : View.GONE);
    }

    /**
     * Maps the wheels to the three layout slots in the order y, m and d appear in the style. For
     * example, "dd-MM-yyyy" puts day in the first slot and year in the third. If the style has no
     * day, the third slot is hidden.
     */
    private void initDateStyle() {
        if (TextUtils.isEmpty(mDateStyle)) {
            // The style is lowercased on the next line, so "MM" and "mm" both find the month.
            mDateStyle = "yyyy-mm-dd";
        }
        mDateStyle = mDateStyle.toLowerCase(Locale.CHINA);
        int yearIndex = mDateStyle.indexOf("y");
        int monthIndex = mDateStyle.indexOf("m");
        int dayIndex = mDateStyle.indexOf("d");

        // With no 'd', only year and month order matter. The layout's first two slots are swapped
        // when the year comes after the month.
        if (dayIndex < 0) {

            if (yearIndex > monthIndex) {
                mWheelMonth = (WheelView) getView().findViewById(R.id.wheel_year);
                mWheelYear = (WheelView) getView().findViewById(R.id.wheel_month);
            } else {
                mWheelYear = (WheelView) getView().findViewById(R.id.wheel_year);
                mWheelMonth = (WheelView) getView().findViewById(R.id.wheel_month);
            }
            mWheelDay = (WheelView) getView().findViewById(com.watch.life.R.id.wheel_day);
            mWheelDay.setVisibility(View.GONE);
        } else {
            // A letter missing from the style has index -1. That can make no branch match, and the
            // style then falls through to the dym layout.
            if (monthIndex > yearIndex && monthIndex < dayIndex) {
                //ymd
                mWheelYear = (WheelView) getView().findViewById(R.id.wheel_year);
                mWheelMonth = (WheelView) getView().findViewById(R.id.wheel_month);
                mWheelDay = (WheelView) getView().findViewById(com.watch.life.R.id.wheel_day);
            } else if (monthIndex > dayIndex && monthIndex < yearIndex) {
                //dmy
                mWheelDay = (WheelView) getView().findViewById(R.id.wheel_year);
                mWheelMonth = (WheelView) getView().findViewById(R.id.wheel_month);
                mWheelYear = (WheelView) getView().findViewById(com.watch.life.R.id.wheel_day);
            } else if (dayIndex > yearIndex && dayIndex < monthIndex) {
                //ydm
                mWheelYear = (WheelView) getView().findViewById(R.id.wheel_year);
                mWheelDay = (WheelView) getView().findViewById(R.id.wheel_month);
                mWheelMonth = (WheelView) getView().findViewById(com.watch.life.R.id.wheel_day);
            } else if (dayIndex > monthIndex && dayIndex < yearIndex) {
                //mdy
                mWheelMonth = (WheelView) getView().findViewById(R.id.wheel_year);
                mWheelDay = (WheelView) getView().findViewById(R.id.wheel_month);
                mWheelYear = (WheelView) getView().findViewById(com.watch.life.R.id.wheel_day);
            } else if (yearIndex > monthIndex && yearIndex < dayIndex) {
                //myd
                mWheelMonth = (WheelView) getView().findViewById(R.id.wheel_year);
                mWheelYear = (WheelView) getView().findViewById(R.id.wheel_month);
                mWheelDay = (WheelView) getView().findViewById(com.watch.life.R.id.wheel_day);
            } else {
                //dym
                mWheelDay = (WheelView) getView().findViewById(R.id.wheel_year);
                mWheelYear = (WheelView) getView().findViewById(R.id.wheel_month);
                mWheelMonth = (WheelView) getView().findViewById(com.watch.life.R.id.wheel_day);
            }
        }
    }

    /**
     * Year range is [mStartYear, mEndYear]. With the hint shown, the end year is 16 years back, so
     * someone born in 2010 cannot be picked in 2024.
     */
    private void initTimePicker(int[] startDate, int[] selectedDate) {
        String current = TimeUtil.getCurrentYearDate();
        mEndYear = Integer.parseInt(current);
        mEndYear = isShowHint ? mEndYear - 16 : mEndYear;

        if (startDate == null) {
            // With no start date the range spans 101 years, for example 1924 to 2024.
            mStartYear = mEndYear - 100;
        } else {
            mStartYear = startDate[0];
        }
        mWheelYear.setAdapter(new NumericWheelAdapter(mStartYear, mEndYear));
        mWheelYear.setCyclic(false);
        mWheelYear.setItemsVisibleCount(5);
        int defaultYear = selectedDate[0];
        // The adapter index is an offset from the start year. A selected year of 1990 with a start
        // of 1924 gives index 66.
        mWheelYear.setCurrentItem(defaultYear - mStartYear);

        // This array is built but never passed to any wheel; the month adapter is set in
        // setYearsMonth.
        String[] months = new String[12];
        for (int i = 0; i < months.length; i++) {
            months[i] = String.format("%02d", (i + 1));
        }

        // Must run before setCurrentItem below, since it installs the month adapter. Its month
        // reading at this point still comes from an empty wheel.
        setYearsMonth(defaultYear);
        mWheelMonth.setCyclic(false);
        mWheelMonth.setItemsVisibleCount(5);
        mWheelMonth.setCurrentItem(selectedDate[1] - 1);

        mWheelYear.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                int currentYear = index + mStartYear;
                setYearsMonth(currentYear);
            }
        });
    }

    /**
     * Limits the month wheel to the current month when currentYear is the latest allowed year. It
     * moves the selection down if it now falls past the end.
     */
    private void setYearsMonth(int currentYear) {
        //根据年份更新可选月份
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int maxYear = year;
        maxYear = isShowHint ? maxYear - 16 : maxYear;

        int month = mWheelMonth.getCurrentItem() + 1;
        //每月最大天数
        cal.set(currentYear, month, 1);
        cal.add(Calendar.DATE, -1);
        int maxDay = cal.get(Calendar.DATE);

        int targetMonth = month;
        if (maxYear == currentYear) {//最大可选年份
            cal = Calendar.getInstance();
            int maxMonth = cal.get(Calendar.MONTH);
            maxMonth += 1;
            if (month > maxMonth) {
                targetMonth = maxMonth;
            }
            mWheelMonth.setAdapter(new NumericWheelAdapter(1, maxMonth));
        } else {
            mWheelMonth.setAdapter(new NumericWheelAdapter(1, 12));
        }

        if (month != targetMonth) {
            mWheelMonth.setCurrentItem(targetMonth - 1);
        }
    }

    @OnClick(R.id.tvOk)
    public void ensureBirth() {
        if (mBirthListener == null) return;

        // Converts wheel indices back: year is start plus offset, and month is index plus 1.
        int year = mWheelYear.getCurrentItem() + mStartYear;
        int month = mWheelMonth.getCurrentItem() + 1;


        mBirthListener.chooseBirth(year, month);
        dismiss();
    }
}
