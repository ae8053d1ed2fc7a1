package com.vallelia.life.module.home.detail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.vallelia.common.utils.DipPixelUtil;
import com.vallelia.life.base.BaseActivity;
import com.vallelia.life.bean.MenstrualCycle;
import com.vallelia.life.customview.MenstrualCycleView;
import com.vallelia.life.customview.recyclerview.BaseLinearLayoutManager;
import com.vallelia.life.customview.recyclerview.CommonRecyclerViewAdapter;
import com.vallelia.life.customview.recyclerview.CommonRecyclerViewHolder;
import com.vallelia.life.customview.viewgroup.CustomItemLabelView;
import com.vallelia.life.module.device.activity.MenstrualCycleSettingActivity;
import com.vallelia.life.module.home.HomeHelperKt;
import com.vallelia.life.util.DateUtil;
import com.vallelia.life.util.RunTimeUtil;
import com.watch.life.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Shows menstrual cycle rows for one user; the user comes from the "intent_userId" extra and
 * defaults to the signed-in user.
 */
public class MenstrualCycleActivity extends BaseActivity<MenstrualCyclePresenter> implements IMenstrualCycleView {
    public static final int REQUEST_CODE_MENSTRUAL_SETTING = 1;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private MenstrualCycleActivity mActivity;
    private CommonRecyclerViewAdapter<MenstrualCycle> mAdapter;
    long userId;

    @Override
    protected int getLayoutResId() {
        return com.vallelia.life.R.layout.activity_menstrual_cycle;
    }

    @Override
    public void initViews() {
        super.initViews();
        mActivity = this;

        mRecyclerView.setLayoutManager(new BaseLinearLayoutManager(mActivity));
        mAdapter = new CommonRecyclerViewAdapter<MenstrualCycle>(mActivity,
                com.vallelia.life.R.layout.item_menstrual_cycle, new ArrayList<>()) {
            @Override
            protected void convert(CommonRecyclerViewHolder holder, MenstrualCycle menstrualCycle, int position) {
                bindData2View(holder, menstrualCycle, position);
            }
        };
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // The presenter needs the user id before any calculation, so it is set first.
        userId = getIntent().getLongExtra("intent_userId", RunTimeUtil.getInstance().getUserId());
        mPresenter.setUserId(userId);
        mPresenter.calculateMenstrualCycleDataNew();
    }


    @Override
    protected void initEvent() {
        super.initEvent();
        // The settings icon appears only when the feature is supported and the user is the
        // signed-in one or holds an admin token for this family account.
        if (mPresenter.isSupportMenstrualCycle() &&
                (userId == RunTimeUtil.getInstance().getUserId() || mPresenter.hasManagePermission())) {
            mTitleBar.initLayout(1)
                    .setRightImg(com.vallelia.life.R.mipmap.icon_setting)
                    .setRightOnClick(view -> {
                        // Settings need a live device connection, so a toast is shown instead of
                        // opening the screen.
                        if (!mPresenter.isConnected()) {
                            showToast(getLanguageText(com.vallelia.life.R.string.key_476));
                            return;
                        }
                        Intent intent = new Intent(mActivity, MenstrualCycleSettingActivity.class);
                        intent.putExtra("intent_userId", userId);
                        startActivityForResult(intent, REQUEST_CODE_MENSTRUAL_SETTING);
                    });
        } else {
            mTitleBar.initLayout(0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Recalculates after settings return whatever the result code, since settings may have
        // changed cycle or period length.
        if (requestCode == REQUEST_CODE_MENSTRUAL_SETTING) {
            mPresenter.calculateMenstrualCycleDataNew();
        }
    }

    /**
     * Binds one cycle row; isShow decides whether the detail block is expanded and which arrow is
     * drawn.
     */
    private void bindData2View(CommonRecyclerViewHolder holder, MenstrualCycle menstrualCycle, final int position) {
        final boolean isShow = menstrualCycle.isShow;
        CustomItemLabelView itemMenstrual = (CustomItemLabelView) holder.getView(com.vallelia.life.R.id.item_menstrual);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(menstrualCycle.startDate);
        String startDate = HomeHelperKt.getShowDateDesc(calendar, RunTimeUtil.getInstance().getDateStyle().getMMonthDay());
        // The calendar is reset to the start date before each formatting call because later steps
        // move it to other dates.
        calendar.setTime(menstrualCycle.startDate);
        String startDate2 = HomeHelperKt.getShowDateDesc(calendar, RunTimeUtil.getInstance().getDateStyle().getMMonthDay());
        calendar.setTime(menstrualCycle.endDate);
        String endDate = HomeHelperKt.getShowDateDesc(calendar, RunTimeUtil.getInstance().getDateStyle().getMMonthDay());
        String startEndDate = startDate2 + "-" + endDate;
        itemMenstrual.setTitle(startEndDate);
        itemMenstrual.setDrawableRight(isShow ? com.vallelia.life.R.mipmap.arrow_down : com.vallelia.life.R.mipmap.arrow_right);

        MenstrualCycleView menstrualCycleView = (MenstrualCycleView) holder.getView(com.vallelia.life.R.id.menstrual_cycle_view);
        menstrualCycleView.setData(menstrualCycle);

        TextView mtvMenstrualValue = (TextView) holder.getView(com.vallelia.life.R.id.mtv_menstrual_value);
        mtvMenstrualValue.setText(formatTextStyle(menstrualCycle.menstrualLength +
                        " " + getResources().getString(com.vallelia.life.R.string.key_5122),
                String.valueOf(menstrualCycle.menstrualLength)));

        // 经期
        calendar.setTime(DateUtil.getSpecifiedDayBefore(menstrualCycle.startDate, -(menstrualCycle.menstrualLength - 1)));
        String endDate2 = HomeHelperKt.getShowDateDesc(calendar, RunTimeUtil.getInstance().getDateStyle().getMMonthDay());
        TextView mtvMenstrualDate = (TextView) holder.getView(com.vallelia.life.R.id.mtv_menstrual_date);
        mtvMenstrualDate.setText(String.format("%s-%s", startDate, endDate2));

        // 排卵
        TextView mtvOvulationValue = (TextView) holder.getView(com.vallelia.life.R.id.mtv_ovulation_value);
        // 排卵距离开始日期几天
        int ovulationDays = DateUtil.daysBetween(menstrualCycle.startDate, menstrualCycle.ovulationDate) + 1;
        mtvOvulationValue.setText(formatTextStyle(getResources().getString(com.vallelia.life.R.string.key_937, ovulationDays), String.valueOf(ovulationDays)));
        calendar.setTime(menstrualCycle.ovulationDate);
        String endDate3 = HomeHelperKt.getShowDateDesc(calendar, RunTimeUtil.getInstance().getDateStyle().getMMonthDay());
        TextView mtvOvulationDate = (TextView) holder.getView(com.vallelia.life.R.id.mtv_ovulation_date);
        mtvOvulationDate.setText(endDate3);

        // 经期周期
        TextView mtvMenstrualCycleValue = (TextView) holder.getView(com.vallelia.life.R.id.mtv_menstrual_cycle_value);
        mtvMenstrualCycleValue.setText(formatTextStyle(menstrualCycle.cycleLength +
                        " " + getResources().getString(com.vallelia.life.R.string.key_5122),
                String.valueOf(menstrualCycle.cycleLength)));
        TextView mtvMenstrualCycleDate = (TextView) holder.getView(com.vallelia.life.R.id.mtv_menstrual_cycle_date);
        mtvMenstrualCycleDate.setText(startEndDate);

        // 详情根据是否显示状态
        holder.getView(com.vallelia.life.R.id.layout_menstrual_detail).setVisibility(isShow ? View.VISIBLE : View.GONE);

        // Accordion behaviour: collapse every row, then toggle the tapped one, so at most one row
        // is open.
        itemMenstrual.setOnClickListener(v -> {
            List<MenstrualCycle> menstrualCycles = mAdapter.getDatas();
            for (int i = 0; i < menstrualCycles.size(); i++) {
                MenstrualCycle menstrualCycle1 = menstrualCycles.get(i);
                menstrualCycle1.isShow = false;
            }
            // Uses the isShow captured at bind time, which matches the row state because every
            // toggle rebinds all rows.
            menstrualCycles.get(position).isShow = !isShow;
            mAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Enlarges and blackens the first occurrence of v inside text; if v is absent the span still
     * starts at index 0 with v's length.
     */
    private SpannableString formatTextStyle(String text, String v) {
        boolean contains = text.contains(v);
        int startIndex = 0;
        if (contains) {
            int temp = text.indexOf(v);
            if (temp != -1) {
                startIndex = temp;
            }
        }
        SpannableString spannableString = new SpannableString(text);
        //Span.SPAN_EXCLUSIVE_EXCLUSIVE spans cannot have a zero length
        spannableString.setSpan(new AbsoluteSizeSpan(DipPixelUtil.sp2px(21.0F)), startIndex, startIndex + v.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), startIndex, startIndex + v.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    protected void initLabelLanguage() {
        super.initLabelLanguage();
        mTitleBar.setTitle(getLanguageText(com.vallelia.life.R.string.key_2665));
    }

    @Override
    public void onGetMenstrualCycleData(List<MenstrualCycle> menstrualCycles) {
        // Items replace those already listed, so each call shows only the latest rows.
        mAdapter.getDatas().clear();
        mAdapter.addAll(menstrualCycles);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Does nothing when activity is null.
     */
    public static void startActivity(Activity activity, long userId) {
        if (activity == null) return;
        Intent intent = new Intent(activity, MenstrualCycleActivity.class);
        intent.putExtra("intent_userId", userId);
        activity.startActivity(intent);
    }
}
