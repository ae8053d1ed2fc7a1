package com.vallelia.life.module.home.detail;

import android.text.TextUtils;

import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.protocol.model.Menstrual;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.life.base.BasePresenter;
import com.vallelia.life.bean.MenstrualCycle;
import com.vallelia.life.database.model.FamilyAccountInfo;
import com.vallelia.life.database.model.LifeCycleItemBean;
import com.vallelia.life.module.home.HomeHelperKt;
import com.vallelia.life.util.DateUtil;
import com.vallelia.life.util.GreenDaoUtil;
import com.vallelia.life.util.SPHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 经期周期
 */
public class MenstrualCyclePresenter extends BasePresenter<IMenstrualCycleView> {
    private long mUserId;

    public boolean isConnected() {
        return BLEManager.isConnected();
    }

    /**
     * Managing another user needs a stored family account with a non-empty admin token.
     */
    public boolean hasManagePermission() {
        FamilyAccountInfo accountInfo = GreenDaoUtil.getFamilyAccountInfo(mUserId);
        return accountInfo != null && !TextUtils.isEmpty(accountInfo.getAdminToken());
    }

    public boolean isSupportMenstrualCycle() {
        SupportFunctionInfo supportFunctionInfo = LocalDataManager.getSupportFunctionInfo();
        if (supportFunctionInfo == null) return false;
        return supportFunctionInfo.ex_main3_menstruation;
    }

    /**
     * Builds only the current cycle from the latest stored life cycle record and sends it
     * expanded.
     */
    public void calculateMenstrualCycleDataNew() {
        if (!isAttachView()) return;
        //从最新一条记录算出最新一次月经周期的日期
        LifeCycleItemBean lifeCycleItemBean = HomeHelperKt.queryLatestLifeCycle(mUserId);
        // Zero cycle or period length would make the division below fail or give meaningless
        // dates, so an empty list is sent.
        if (lifeCycleItemBean == null
                || lifeCycleItemBean.getItemList() == null || lifeCycleItemBean.getItemList().size() == 0
                || lifeCycleItemBean.getMensesCycle() == 0 || lifeCycleItemBean.getMensesDays() == 0) {
            getView().onGetMenstrualCycleData(new ArrayList<>());
            return;
        }
        int mCycleDays = lifeCycleItemBean.getMensesCycle();
        int mPeriodDays = lifeCycleItemBean.getMensesDays();

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateUtil.string2Date(lifeCycleItemBean.getMonth(), "yyyy-MM"));
        // The day of month of the last menstruation start is the first value of the last entry in
        // the item list.
        int startMenstruationDateInt = (Integer) ((List<?>) lifeCycleItemBean.getItemList().get(lifeCycleItemBean.getItemList().size() - 1)).get(0);
        calendar.set(Calendar.DAY_OF_MONTH, startMenstruationDateInt);
        Date lastMenstrualDate = calendar.getTime();
        Date today = DateUtil.getTodayDate();
        // Counts inclusively; a start equal to today gives diff 1.
        int diff = DateUtil.daysBetween(lastMenstrualDate, today) + 1;
        if (diff < 0) {
            getView().onGetMenstrualCycleData(new ArrayList<>());
            return;
        }
        // Rounds up to the cycle that contains today: diff 30 with a 28 day cycle gives total 2,
        // so the current cycle starts 28 days after the last recorded start.
        int total = diff / mCycleDays;
        int mod = diff % mCycleDays;
        if (mod > 0) {
            total++;
        }
        Date startLongestDate = DateUtil.getSpecifiedDayBefore(lastMenstrualDate, -mCycleDays * (total - 1));
        MenstrualCycle longestCycle = new MenstrualCycle(startLongestDate, mPeriodDays, mCycleDays);
        ArrayList<MenstrualCycle> menstrualCycleList = new ArrayList<>();
        menstrualCycleList.add(longestCycle);
        longestCycle.isShow = true;
        getView().onGetMenstrualCycleData(menstrualCycleList);
    }


    /**
     * Builds cycles from stored device settings, walking each record back from today or from the
     * start of the cycle built before.
     */
    public void calculateMenstrualCycleData() {
        if (!isAttachView()) return;
        ArrayList<MenstrualCycle> menstrualCycles = new ArrayList<>();
        Date latsDate = null;
        List<Menstrual> menstrualList = SPHelper.getMenstrualList();
        for (Menstrual menstrual : menstrualList) {
            if (menstrual == null || menstrual.menstrual_cycle == 0 || menstrual.menstrual_length == 0) {
                continue;
            }
            Date latestLongestDate = DateUtil.getDate(menstrual.last_menstrual_year, menstrual.last_menstrual_month, menstrual.last_menstrual_day);
            Date today = latsDate == null ? DateUtil.getTodayDate() : latsDate;
            int diff = DateUtil.daysBetween(latestLongestDate, today) + 1;

            int total = diff / menstrual.menstrual_cycle;
            int mod = diff % menstrual.menstrual_cycle;

            // 余数不少于20天 算上最新的一次
            boolean hasNewestCycle = false;
            // A remainder of at least 20 days on an older record counts as one more cycle, whose
            // length is measured rather than configured.
            if (mod >= 20 && latsDate != null) {
                total++;
                hasNewestCycle = true;
            }
            // 最新一次 算上未满一个周期的部分
            if (latsDate == null && mod > 0) {
                total++;
            }

            // With no whole cycle the record's start still becomes the boundary for the next
            // record, if none is set yet.
            if (total <= 0) {
                if (latsDate == null) {
                    latsDate = latestLongestDate;
                }
                continue;
            }
            // Goes from the latest cycle down to the oldest, so the list stays newest first and
            // latsDate ends on the oldest start.
            for (int i = total - 1; i >= 0; i--) {
                Date startLongestDate = DateUtil.getSpecifiedDayBefore(latestLongestDate, -menstrual.menstrual_cycle * i);
                MenstrualCycle longestCycle = null;
                if (i == total - 1) {
                    int realCycleLen;
                    realCycleLen = DateUtil.daysBetween(startLongestDate, (latsDate == null ? DateUtil.getTodayDate() : latsDate));
                    if (hasNewestCycle) {
                        longestCycle = new MenstrualCycle(startLongestDate, menstrual.menstrual_length, realCycleLen);
                    } else {
                        // A measured length above 90 days, or the cycle in progress, falls back to
                        // the configured cycle length.
                        realCycleLen = realCycleLen > 90 || latsDate == null ? menstrual.menstrual_cycle : realCycleLen;
                        longestCycle = new MenstrualCycle(startLongestDate, menstrual.menstrual_length, realCycleLen);
                    }
                } else {
                    longestCycle = new MenstrualCycle(startLongestDate, menstrual.menstrual_length, menstrual.menstrual_cycle);
                }
                menstrualCycles.add(longestCycle);
                latsDate = startLongestDate;
            }
        }

        if (!menstrualCycles.isEmpty()) {
            menstrualCycles.get(0).isShow = true;
        }

        // 显示最新的一条
        ArrayList<MenstrualCycle> menstrualCycleList = new ArrayList<>();
        // Only the newest cycle is sent to the view.
        if (menstrualCycles.size() > 0) {
            menstrualCycleList.add(menstrualCycles.get(0));
        }

        getView().onGetMenstrualCycleData(menstrualCycleList);
    }

    private ArrayList<MenstrualCycle> getTestMenstrualCycleData() {
        ArrayList<MenstrualCycle> menstrualCycles = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            Date startLongestDate = DateUtil.getSpecifiedDayBefore(DateUtil.getTodayDate(), (35 + 1) * i);
            MenstrualCycle longestCycle = new MenstrualCycle(startLongestDate, 6, 35);
            if (i == 0) {
                longestCycle.isShow = true;
            }
            menstrualCycles.add(longestCycle);
        }
        return menstrualCycles;
    }

    public long getUserId() {
        return mUserId;
    }

    public void setUserId(long userId) {
        mUserId = userId;
    }
}
