package com.vallelia.life.module.sport.history.newswim;

import android.text.TextUtils;

import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.protocol.model.Units;
import com.vallelia.common.log.LogPathImpl;
import com.vallelia.common.utils.GsonUtil;
import com.vallelia.common.utils.ResourceUtil;
import com.vallelia.life.R;
import com.vallelia.life.base.BaseMessage;
import com.vallelia.life.base.BasePresenter;
import com.vallelia.life.data.cache.MotionTypeManager;
import com.vallelia.life.data.health.HealthRepository;
import com.vallelia.life.data.listener.OnResponseCallback;
import com.vallelia.life.database.model.FamilyAccountInfo;
import com.vallelia.life.database.model.SportHealth;
import com.vallelia.life.database.model.SportSwimItem;
import com.vallelia.life.log.SportLogHelper;
import com.vallelia.life.module.sport.history.newswim.model.SportSwimChildItem;
import com.vallelia.life.module.sport.history.newswim.model.SportSwimGroupItem;
import com.vallelia.life.util.GreenDaoUtil;
import com.vallelia.life.util.RunTimeUtil;
import com.vallelia.life.util.eventbus.EventBusHelper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Builds the swim detail screen from one stored SportHealth record: pool or open-water summary,
 * per-interval rows, split rows, pace and SWOLF.
 */
public class SportNewSwimPresenter extends BasePresenter<ISportNewSwimView> {
    private static final String TAG = "SportSwimPresenter";
    private SportHealth mSportHealth;
    /**
     * Conversion factors for yard pools: unit turns metres into yards and unitSub turns yards into
     * metres (1 yd = 0.9144 m, 1 m ≈ 1.0936 yd). Both are 1 for metre pools.
     */
    private double unit = 1.0936;
    private double unitSub = 0.9144;
    private HashMap<Integer, Integer> mPostures = new HashMap<>();
    private List<SportSwimBean> swimDetailBeans = new ArrayList<>();


    /**
     * Must run before the other methods, which read mSportHealth and the unit factors. When the
     * record is missing the view is sent back, but the unit factors are still set.
     */
    public void setActivityId(long id) {
        mSportHealth = GreenDaoUtil.querySportHealth(id);
        if(mSportHealth==null&&getView()!=null)
        {
            getView().toBack();
        }
        // A poolUnit of 1 means no conversion; any other value is treated as yards.
        if (getPoolUnits().swimPoolUnit == 1) {
            unit = 1;
            unitSub = 1;
        } else {
            unitSub = 0.9144;
            unit = 1.0936;
        }
    }



    /**
     * Spreads each interval's totals evenly over its distance, one SportSwimBean per unit of
     * distance, then groups the beans into splits of subSectionCount units each. subSectionCount
     * must not be zero, or the modulo below fails.
     */
    public void showSportSubsectionDetail(SportHealth sportHealth, int subSectionCount) {

        if (getView() == null) {
            return;
        }

        String swolfItems = sportHealth.getSwolf().getItems();
        List<SportSwimItem> items = GsonUtil.analysisJsonObjectToList(swolfItems, SportSwimItem.class);
        swimDetailBeans.clear();
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                SportSwimItem swimItem = items.get(i);
                // An interval with zero distance ends the whole method at once, and nothing is
                // shown, even if the intervals before it were valid.
                if (swimItem.distance == 0) {
                    return;
                }
                // For a 50 m interval in a yard pool the loop runs ceil(50 × 1.0936) = 55 times,
                // once per yard.
                for (int d = 0; d < swimItem.distance * unit; d++) {
                    SportSwimBean sportSwimBean = new SportSwimBean();
                    // Each bean gets one unit's share of the interval's totals; for example 60 s
                    // over 50 m gives 1.2 s per metre.
                    sportSwimBean.swimTime = swimItem.duration * 1.0f / swimItem.distance * unitSub;
                    sportSwimBean.restTime = swimItem.differenceTime * 1.0f / swimItem.distance * unitSub;
                    sportSwimBean.avgPace = swimItem.speed * 1.0f / swimItem.distance * unitSub;
                    sportSwimBean.swimCounnt = swimItem.strokesNumber * 1.0f / swimItem.distance * unitSub;
                    sportSwimBean.swolf = swimItem.swolf * 1.0f / swimItem.distance * unitSub;
                    swimDetailBeans.add(sportSwimBean);
                }

            }
            List<SportSwimGroupItem> sportSwimGroupItems = new ArrayList<>();
            SportSwimGroupItem sportSwimGroupItem = new SportSwimGroupItem();
            // A count that does not divide evenly gets one extra, shorter last split; flag 1 adds
            // that split.
            if (swimDetailBeans.size() % subSectionCount == 0) {
                swimDataResult(subSectionCount, sportSwimGroupItem, 0, 0);
            } else {
                swimDataResult(subSectionCount, sportSwimGroupItem, 0, 1);
            }

            sportSwimGroupItems.add(sportSwimGroupItem);
            ArrayList<Integer> integers = new ArrayList<>();

            getView().showSportSubsectionSwimRecord(sportSwimGroupItems, integers);
        }
    }


    /***
     *
     * 展示自动间歇数据
     */
    public void showSportAutoDetail(SportHealth sportHealth) {
        if (getView() == null) {
            return;
        }
        getView().showSportDataView(true);

        getView().setShareView(true);

        // Deleting someone else's record is allowed only through a family account that has an
        // admin token.
        if (mSportHealth.getUserId() != RunTimeUtil.getInstance().getUserId()) {
            FamilyAccountInfo familyAccountInfo = GreenDaoUtil.getFamilyAccountInfo(mSportHealth.getUserId());
            if (familyAccountInfo != null && !TextUtils.isEmpty(familyAccountInfo.getAdminToken())) {
                getView().setRightButtonView(true);
            } else {
                getView().setRightButtonView(false);
            }
        } else {
            getView().setRightButtonView(true);
        }


        SportLogHelper.saveSportLog(TAG, "getSwimSportData: " + sportHealth.toString());


        // Type 55 is open water. It has no lengths, so only time, calories and duration are shown.
        if (mSportHealth.getType() == 55) {// 公开水域
            getView().hidePoolSwimView();
            getView().setOpenWaterData(sportHealth.getStartTime(), sportHealth.getNumCalories(), sportHealth.getTotalSeconds());
        } else {
            getView().hideOpenWaterSwimView();
            getView().setIndoorSwimNormalData(sportHealth);
            String swolfItems = sportHealth.getSwolf().getItems();
            List<SportSwimItem> items = GsonUtil.analysisJsonObjectToList(swolfItems, SportSwimItem.class);

            List<SportSwimGroupItem> sportSwimGroupItems = new ArrayList<>();
            SportSwimGroupItem sportSwimGroupItem = new SportSwimGroupItem();
            if (items != null && items.size() > 0) {
                for (int i = 0; i < items.size(); i++) {
                    SportSwimChildItem sportSwimChildItem = new SportSwimChildItem();
                    sportSwimChildItem.setPace(items.get(i).speed);
                    // Distance is rounded after conversion, so 25 m in a yard pool shows as 27.
                    sportSwimChildItem.setDistance((int) Math.round(items.get(i).getDistance() * unit));
                    sportSwimChildItem.setTotalCount(items.get(i).strokesNumber);
                    sportSwimChildItem.setWarmupSeconds(items.get(i).duration);
                    sportSwimChildItem.setRestSeconds(items.get(i).differenceTime);
                    sportSwimGroupItem.addChild(sportSwimChildItem);
                    sportSwimChildItem.id = sportSwimGroupItem.children.size();
                }
                sportSwimGroupItem.id = 0;
                sportSwimGroupItems.add(sportSwimGroupItem);

                ArrayList<Integer> integers = new ArrayList<>();


                getView().showSportAutoSwimRecord(sportSwimGroupItems, integers);
            }
        }
    }

    /**
     * Shows the METs value to one decimal place with a trailing ".0" removed, for example "6.25"
     * becomes "6.3" and "7.0" becomes "7". It shows "--" when there are no calories or when the
     * value is empty, not a number, or not above zero.
     */
    private void updateStrength(String exerciseIntensity, int calory) {
        String mets = "--";
        if (calory > 0 && !TextUtils.isEmpty(exerciseIntensity)) {
            float metsf = 0;
            // A value that does not parse leaves metsf at 0, which falls through to "--".
            try {
                metsf = Float.parseFloat(exerciseIntensity);
            } catch (Exception e) {

            }

            if (metsf > 0) {
                BigDecimal bigDecimal = new BigDecimal(exerciseIntensity);
                bigDecimal = bigDecimal.setScale(1, RoundingMode.HALF_UP);
                mets = bigDecimal.toString();
                if (mets.endsWith(".0")) {
                    mets = mets.substring(0, mets.length() - 2);
                }
            }
        }
        if (getView() == null) {
            return;
        }
        getView().updateMets(mets);
    }


    /**
     *
     * @param number distance that the pace and the stroke count are given per
     */
    public void showPaceDetail(SportHealth sportHealth, int number) {
        if (getView() == null) {
            return;
        }
        List<Integer> postures = new ArrayList<>();
        mPostures.clear();
        String items = sportHealth.getSwolf().getItems();
        int calculateSwolf = 0;
        int distance = 0;
        int totalSeconds = 0;
        int speed = 0;
        int strokesNumber = 0;
        if (items != null) {
            List<SportSwimItem> swimItems = GsonUtil.analysisJsonObjectToList(items, SportSwimItem.class);
            if (swimItems != null) {
                for (int i = 0; i < swimItems.size(); i++) {
                    if (!postures.contains(swimItems.get(i).getSwimmingPosture())) {
                        postures.add(swimItems.get(i).getSwimmingPosture());
                    }
                    calculateSwolf += swimItems.get(i).swolf;

                    Integer numbers = mPostures.get(swimItems.get(i).getSwimmingPosture());

                    distance += swimItems.get(i).distance;
                    totalSeconds += swimItems.get(i).duration;
                    strokesNumber += swimItems.get(i).getStrokesNumber();

                    if (numbers != null) {
                        mPostures.put(swimItems.get(i).swimmingPosture, (int) Math.round(numbers + swimItems.get(i).distance * unit));
                    } else {
                        mPostures.put(swimItems.get(i).swimmingPosture, (int) (swimItems.get(i).distance * unit));
                    }
                }
                // SWOLF is summed per length and then scaled to a distance of number. The result
                // is the average over all items, adjusted for pool length against number.
                double s = sportHealth.getPoolDistance();
                // An empty swimItems list makes the divisor 0, and the rounding then returns
                // Long.MAX_VALUE.
                long swolfAvg = Math.round(calculateSwolf / (swimItems.size() * (s / (number * unitSub))));

                getView().showSwolfView(swolfAvg + "");
            }
        }


        String speedStr = "00'00''";
        if (distance > 0) {
            // Integer division: for 300 s over 150 m with number 100, the pace is 200 s, shown as
            // 3'20''.
            speed = (int) (totalSeconds * number * unitSub / distance);
            if (speed >= 60) {
                speedStr = speed / 60 + "'";
                int dur = speed % 60;
                speedStr += dur < 10 ? ("0" + dur) + "''" : dur + "''";
            } else {
                String sec = (speed % 60) < 10 ? "0" + speed + "''" : speed + "''";
                speedStr = "00'" + sec;
            }
        }


        String pace = "";
        // With no distance, the stroke part is shown as 0 so that nothing is divided by zero.
        if (distance == 0) {
            pace = speedStr + "/0";
        } else {
            pace = speedStr + "/" + (int) (strokesNumber * number * unitSub / distance);
        }
        getView().showPaceAndSwolf(pace, postures, mPostures);
    }


    /**
     * Adds one child row per split. Split j covers bean indexes from index up to index +
     * subSectionCount, and indexes past the end of the list are skipped, so the last partial split
     * sums only what is left.
     */
    private void swimDataResult(double subSectionCount, SportSwimGroupItem sportSwimGroupItem, int index, int flag) {
        for (int j = 0; j < (int) (swimDetailBeans.size() / subSectionCount) + flag; j++) {

            SportSwimChildItem sportSwimChildItem = new SportSwimChildItem();
            // n is the split's cumulative distance label, for example splits of 100 give 100, 200,
            // 300.
            double n = subSectionCount + j * subSectionCount;
            sportSwimChildItem.setDistance((int) Math.round(n));
            float pace = 0, avaCount = 0, shw = 0, swimTime = 0, restTime = 0;
            for (int m = index; m < index + subSectionCount; m++) {
                if (m < n) {
                    if (m < swimDetailBeans.size()) {
                        pace += swimDetailBeans.get(m).avgPace;
                        avaCount += swimDetailBeans.get(m).swimCounnt;
                        shw += swimDetailBeans.get(m).swolf;
                        swimTime += swimDetailBeans.get(m).swimTime;
                        restTime += swimDetailBeans.get(m).restTime;
                    }
                }


            }
            index = (int) (index + subSectionCount);
            sportSwimChildItem.setPace(Math.round(pace));
            sportSwimChildItem.setSwolf(Math.round(shw));
            sportSwimChildItem.setTotalCount(Math.round(avaCount));
            sportSwimChildItem.setWarmupSeconds(Math.round(swimTime));
            sportSwimGroupItem.id = 0;
            sportSwimChildItem.id = sportSwimGroupItem.children.size();
            sportSwimChildItem.setRestSeconds(Math.round(restTime));
            sportSwimGroupItem.addChild(sportSwimChildItem);
        }
    }

    public void getSwimNameByType(int type) {
        if (getView() == null) {
            return;
        }
        getView().setSwimName(MotionTypeManager.Companion.getMotionTypeName(type));

        updateStrength(mSportHealth.getExerciseIntensity(), mSportHealth.getNumCalories());
    }

    /**
     * Maps a stroke code to its label, and any code other than 1, 2 or 4 gets the default label.
     */
    public String getSwimmingPostureName(int type) {
        String name = "";
        switch (type) {
            case 1:
                name = ResourceUtil.getString(R.string.key_954);
                break;
            case 2:
                name = ResourceUtil.getString(R.string.key_709);
                break;
            case 4:
                name = ResourceUtil.getString(R.string.key_455);
                break;
            default:
                name = ResourceUtil.getString(R.string.key_254);
                break;
        }
        return name;
    }

    /**
     * The pool unit always comes from the app's unit settings and overrides whatever value the
     * device supplied.
     */
    public Units getPoolUnits() {
        Units units = LocalDataManager.getUnits();
        if (units == null) {
            units = new Units();
        }
        units.swimPoolUnit = RunTimeUtil.getInstance().getUnitSet().getPoolUnit();
        return units;
    }

    public SportHealth getSportHealth() {
        return mSportHealth;
    }


    /**
     * A record with a sid is deleted on the server first, and the local copy is removed only after
     * the server succeeds. A record without a sid was never uploaded, so only the local copy is
     * deleted.
     */
    public void deleteRecord() {
        if (!TextUtils.isEmpty(mSportHealth.getSid())) {
            if (getView() != null) {
                getView().showLoading();
            }
            HealthRepository.getInstance().deleteRecord(mSportHealth.getSid(), new OnResponseCallback() {
                @Override
                public void onSuccess() {
                    if (getView() != null) {
                        getView().hideLoading();
                    }
                    SportLogHelper.saveSportLog(TAG, "deleteRecord onSuccess: ${mSportHealth!!.sid},$dateTime");
                    GreenDaoUtil.deleteLocalSportRecord(mSportHealth.getActivityId());
                    // Event 850 carries the activity id so that other screens can drop the deleted
                    // record.
                    EventBusHelper.post(new BaseMessage(850, mSportHealth.getActivityId()));
                    if (getView() != null) {
                        getView().toBack();
                    }
                }

                @Override
                public void onFailed(String msg) {
                    if (getView() != null) {
                        getView().hideLoading();
                    }
                    SportLogHelper.saveSportLog(TAG, "onFailed: ${mSportHealth!!.sid},$message");
                }
            });
        } else {
            SportLogHelper.saveSportLog(TAG, "mSid is null: $dateTime");
            GreenDaoUtil.deleteLocalSportRecord(mSportHealth.getActivityId());
            EventBusHelper.post(new BaseMessage(850, mSportHealth.getActivityId()));
            if (getView() != null) {
                getView().toBack();
            }
        }
    }

    /**
     * @return 长图保存路径
     */
    public String getShotFilePath() {
        return LogPathImpl.getInstance().getCachePath() + "temp_sport_record_long_picture.png";
    }
}
