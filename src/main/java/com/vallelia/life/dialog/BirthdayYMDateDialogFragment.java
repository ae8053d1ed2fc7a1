package com.vallelia.life.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallelia.common.base.BaseDialogFragment;
import com.vallelia.common.utils.ResourceUtil;
import com.vallelia.life.R;
import com.watch.life.wheelview.adapter.NumericWheelAdapter;
import com.watch.life.wheelview.view.WheelView;

import java.util.Calendar;
import java.util.Locale;

/**
 * Bottom sheet with year and month wheels; reports the chosen year and 1-based month on confirm.
 */
public class BirthdayYMDateDialogFragment extends BaseDialogFragment {
    private static final String TAG = "BirthdayDateDialogFragment";

    private static final String START_DATE = "start_date";
    private static final String END_DATE = "end_date";
    private static final String SELECTED_DATE = "selected_date";
    private static final String TEXT_DESC = "desc_text";
    private static final String LIMIT_AGE = "limit_age";
    private static final String DATE_STYLE = "date_style";

    private int[] mStartDate;
    private int[] mEndDate;
    private int[] mSelectedDate;

    private int mPreSelectedYear = 0;
    private int mPreSelectedMonth = 0;

    private boolean mLimitAge = true;
    private String mDateStyle = "yyyy-MM-dd";

    WheelView mWheelYear;
    WheelView mWheelMonth;

    @BindView(R.id.tvOk)
    TextView mTvConfirm;
    @BindView(com.watch.life.R.id.tv_desc)
    TextView mTvDesc;

    public interface OnDateSelectedListener {
        void onDateSelected(int year, int month);
    }

    public void setOnDateSelectedListener(OnDateSelectedListener onDateSelectedListener) {
        this.mOnDateSelectedListener = onDateSelectedListener;
    }

    private OnDateSelectedListener mOnDateSelectedListener;

    public static BirthdayYMDateDialogFragment newInstance(int[] startDate, int[] selectedDate, String dateStyle) {
        BirthdayYMDateDialogFragment dialogFragment = new BirthdayYMDateDialogFragment();
        Bundle args = new Bundle();
        args.putIntArray(START_DATE, startDate);
        args.putIntArray(SELECTED_DATE, selectedDate);
        args.putString(DATE_STYLE, dateStyle);
        dialogFragment.setArguments(args);
        dialogFragment.setStyle(STYLE_NO_TITLE, R.style.AlertDialog_Dark);
        return dialogFragment;
    }

    public static BirthdayYMDateDialogFragment newInstance(int[] startDate, int[] selectedDate, String descText, String dateStyle) {
        BirthdayYMDateDialogFragment dialogFragment = new BirthdayYMDateDialogFragment();
        Bundle args = new Bundle();
        args.putIntArray(START_DATE, startDate);
        args.putIntArray(SELECTED_DATE, selectedDate);
        args.putString(TEXT_DESC, descText);
        args.putString(DATE_STYLE, dateStyle);
        dialogFragment.setArguments(args);
        dialogFragment.setStyle(STYLE_NO_TITLE, R.style.AlertDialog_Dark);
        return dialogFragment;
    }

    public static BirthdayYMDateDialogFragment newInstance(int[] startDate, int[] endDate, int[] selectedDate, String dateStyle) {
        BirthdayYMDateDialogFragment dialogFragment = new BirthdayYMDateDialogFragment();
        Bundle args = new Bundle();
        args.putIntArray(START_DATE, startDate);
        args.putIntArray(END_DATE, endDate);
        args.putIntArray(SELECTED_DATE, selectedDate);
        args.putString(DATE_STYLE, dateStyle);
        dialogFragment.setArguments(args);
        dialogFragment.setStyle(STYLE_NO_TITLE, R.style.AlertDialog_Dark);
        return dialogFragment;
    }

    public static BirthdayYMDateDialogFragment newInstance(int[] startDate, int[] endDate, int[] selectedDate, String descText, boolean limitAge, String dateStyle) {
        BirthdayYMDateDialogFragment dialogFragment = new BirthdayYMDateDialogFragment();
        Bundle args = new Bundle();
        args.putIntArray(START_DATE, startDate);
        args.putIntArray(END_DATE, endDate);
        args.putIntArray(SELECTED_DATE, selectedDate);
        args.putString(TEXT_DESC, descText);
        args.putBoolean(LIMIT_AGE, limitAge);
        args.putString(DATE_STYLE, dateStyle);
        dialogFragment.setArguments(args);
        dialogFragment.setStyle(STYLE_NO_TITLE, R.style.AlertDialog_Dark);
        return dialogFragment;
    }

    @Override
    protected void initUI(View view) {
        super.initUI(view);

        if (getDialog() != null && getDialog().getWindow() != null) {
            /*调整dialog宽度*/
            Window window = getDialog().getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            window.setAttributes(lp);
        }

        if (TextUtils.isEmpty(mDateStyle)) {
            mDateStyle = "yyyy/M";
        }

        // Only the relative order of "y" and "m" matters, so case is folded first; "MM/yyyy" puts
        // the month wheel on the left.
        mDateStyle = mDateStyle.toLowerCase(Locale.CHINA);
        int yearIndex = mDateStyle.indexOf("y");
        int monthIndex = mDateStyle.indexOf("m");
        // With the month before the year the two layout wheels are swapped, and every later use of
        // mWheelYear and mWheelMonth follows the swap.
        if (monthIndex < yearIndex) {
            //如果month在前，那么交换一下wheelview的位置。
            mWheelYear = view.findViewById(R.id.wheel_month);
            mWheelMonth = view.findViewById(R.id.wheel_year);

        } else {
            mWheelYear = view.findViewById(R.id.wheel_year);
            mWheelMonth = view.findViewById(R.id.wheel_month);
        }

        mWheelYear.setTextColorCenter(ResourceUtil.getColor(R.color.color_131825));
        mWheelYear.setTextColorOut(ResourceUtil.getColor(R.color.color_CCCDD1));
        mWheelMonth.setTextColorCenter(ResourceUtil.getColor(R.color.color_131825));
        mWheelMonth.setTextColorOut(ResourceUtil.getColor(R.color.color_CCCDD1));


        // Must run after initData has filled the date arrays, since the wheels' ranges come from
        // them.
        initTimePicker();

    }

    @Override
    protected String getLanguage() {
        return super.getLanguage();
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle args = getArguments();
        if (args != null) {
            mStartDate = args.getIntArray(START_DATE);
            mEndDate = args.getIntArray(END_DATE);
            mSelectedDate = args.getIntArray(SELECTED_DATE);
            // mTvDesc is bound before initData runs; a missing description clears the text to
            // empty.
            mTvDesc.setText(args.getString(TEXT_DESC, ""));
            mLimitAge = args.getBoolean(LIMIT_AGE, mLimitAge);
            mDateStyle = args.getString(DATE_STYLE, mDateStyle);
        }
        // Any end date that is not exactly {year, month} is replaced; with the age limit, now
        // 2024-05 gives {2008, 5}.
        if (mEndDate == null || mEndDate.length != 2) {
            Calendar curCalendar = Calendar.getInstance();
            if (mLimitAge) {
                mEndDate = new int[]{curCalendar.get(Calendar.YEAR) - 16, curCalendar.get(Calendar.MONTH) + 1};
            } else {
                mEndDate = new int[]{curCalendar.get(Calendar.YEAR), curCalendar.get(Calendar.MONTH) + 1};
            }
        }

        // Derived from mEndDate, so the end date must be settled first; limited, {2008, 5} gives
        // {1924, 5}, otherwise {1908, 5}.
        if (mStartDate == null || mStartDate.length != 2) {
            if (mLimitAge) {
                //默认最小16岁。按照最大年龄：100岁算起
                mStartDate = new int[]{mEndDate[0] - 100 + 16, mEndDate[1]};
            } else {
                //不限制年龄时，从mEndDate往前100年开始。
                mStartDate = new int[]{mEndDate[0] - 100, mEndDate[1]};
            }
        }

        // Without a valid selection the first selectable month is chosen.
        if (mSelectedDate == null || mSelectedDate.length != 2) {
            //没有默认出生日期，默认选中起始年月
            mSelectedDate = new int[]{mStartDate[0], mStartDate[1]};
        }

    }

    /**
     * 年、月滚轮联动：年份变化时按起止年月重新设置月份范围。
     */
    private void initTimePicker() {
        initYearAndMonth();
        mWheelYear.setOnItemSelectedListener(index -> {
            // Wheel indices are offsets from the start year, matching the year adapter's range.
            int year = index + mStartDate[0];
            int startMonth = 1;
            if (year == mStartDate[0]) {
                //首年。以mStartDate为基准
                mPreSelectedMonth = Math.max(mPreSelectedMonth, mStartDate[1]);
                startMonth = mStartDate[1];

            }

            int endMonth = 12;
            if (year == mEndDate[0]) {
                //只有终年才以mEndDate为基准。
                mPreSelectedMonth = Math.min(mPreSelectedMonth, mEndDate[1]);
                endMonth = mEndDate[1];
            }
            mWheelMonth.setAdapter(new NumericWheelAdapter(startMonth, endMonth));
            // The month wheel is rebuilt on each year change, so its index is recomputed from the
            // clamped month.
            mWheelMonth.setCurrentItem(mPreSelectedMonth - startMonth);

            mPreSelectedYear = year;

            /*当前所选月份的最大天数*/
            Calendar calendar = Calendar.getInstance(Locale.CHINA);
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, mPreSelectedMonth);
            calendar.add(Calendar.MONTH, -1);

            int maxDaysOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);


        });
        mWheelMonth.setOnItemSelectedListener(index -> {
            int month;
            // Month indices are offsets from the first month the adapter shows, which is the start
            // month only in the start year.
            if (mPreSelectedYear == mStartDate[0]) {
                //首年。以mStartDate[1]+index为基准。
                month = mStartDate[1] + index;
            } else {
                //不是首年。月份全都是1++
                month = 1 + index;
            }
            mPreSelectedMonth = month;
        });

    }

    private void initYearAndMonth() {
        mWheelYear.setCyclic(false);
        mWheelYear.setItemsVisibleCount(5);
        mWheelMonth.setCyclic(false);
        mWheelMonth.setItemsVisibleCount(5);
        // Year range is inclusive of both ends, e.g. 1924..2008 gives 85 items.
        mWheelYear.setAdapter(new NumericWheelAdapter(mStartDate[0], mEndDate[0]));
        mPreSelectedYear = mSelectedDate[0];
        mWheelYear.setCurrentItem(mSelectedDate[0] - mStartDate[0]);
        int startMonth = 1;
        // A selection in the start or end year shows only that year's permitted months.
        if (mSelectedDate[0] == mStartDate[0]) {
            startMonth = mStartDate[1];
        }
        int endMonth = 12;
        if (mSelectedDate[0] == mEndDate[0]) {
            endMonth = mEndDate[1];
        }
        mWheelMonth.setAdapter(new NumericWheelAdapter(startMonth, endMonth));
        // A selected month outside the range gives an out-of-range index; nothing here clamps it.
        mWheelMonth.setCurrentItem(mSelectedDate[1] - startMonth);
        mPreSelectedMonth = mSelectedDate[1];

        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.set(Calendar.YEAR, mSelectedDate[0]);
        calendar.set(Calendar.MONTH, mSelectedDate[1]);
        calendar.add(Calendar.MONTH, -1);

    }

    /**
     * Reports the last year and month seen by the wheel listeners, not values read back from the
     * wheels.
     */
    @OnClick(R.id.tvOk)
    public void toConfirm(View view) {

        if (mOnDateSelectedListener != null) {
            mOnDateSelectedListener.onDateSelected(mPreSelectedYear, mPreSelectedMonth);
        }

        // Dismissing with state loss allowed avoids an exception when confirm arrives after state
        // is saved.
        dismissAllowingStateLoss();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_birthday_date_ym;
    }


    @Override
    protected int getWindowAnimations() {
        return R.style.DialogAnimSlideInBottom;
    }

}
