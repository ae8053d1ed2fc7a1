/*
 * Turns the connected watch's function table into the lists that the settings pages use.
 * getSupportMotionTypeList pairs each sport flag of SupportFunctionInfo with a Sport100Type
 * constant by position and keeps the flagged ones. isSupportSportMode only asks whether that list
 * is non-empty. getAllQuickAppList is a fixed list, and is302Or303 tests the current device's id.
 */
package com.vallelia.life.util;

import android.content.Context;

import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.protocol.model.Sport100Type;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.common.IdoApp;
import com.vallelia.life.bean.SortBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * What the connected watch offers, read from its function table.
 */
public class FunctionHelper {

    /**
     * The sport types that the watch's function table lists, in the table's order, each with its
     * name, none selected.
     */
    public static List<SortBean> getSupportMotionTypeList() {
        // An empty list, not null, comes back when no function table is stored.
        List<SortBean> list = new ArrayList<>();
        SupportFunctionInfo info = LocalDataManager.getSupportFunctionInfo();
        if (info == null) {
            return list;
        }
        // This array and types below are parallel: entry i of one belongs to entry i of the other,
        // 47 in each. A new sport must go into both at the same position; if supported were
        // shorter, the loop would throw ArrayIndexOutOfBoundsException.
        boolean[] supported = {
                info.sport_type0_walk, info.sport_type0_run, info.sport_type0_by_bike, info.sport_type0_on_foot,
                info.sport_type0_swim, info.sport_type0_mountain_climbing, info.sport_type0_badminton, info.sport_type0_other,
                info.sport_type1_fitness, info.sport_type1_spinning, info.sport_type1_ellipsoid, info.sport_type1_treadmill,
                info.sport_type1_sit_up, info.sport_type1_push_up, info.sport_type1_dumbbell, info.sport_type1_weightlifting,
                info.sport_type2_bodybuilding_exercise, info.sport_type2_yoga, info.sport_type2_rope_skipping, info.sport_type2_table_tennis,
                info.sport_type2_basketball, info.sport_type2_footballl, info.sport_type2_volleyball, info.sport_type2_tennis,
                info.sport_type3_golf, info.sport_type3_baseball, info.sport_type3_skiing, info.sport_type3_roller_skating,
                info.sport_type3_dance,
                info.outdoor_run, info.indoor_run, info.outdoor_cycle, info.indoor_cycle, info.outdoor_walk, info.indoor_walk,
                info.pool_swim, info.open_water_swim, info.elliptical, info.rower, info.HIIT, info.cricket, info.pilates,
                info.zumba, info.sport_type_traditional_strength_training, info.sport_type3_strength_training,
                info.sport_type3_core_training, info.sport_type3_tidy_up_relax};
        int[] types = {
                Sport100Type.SPORT_TYPE_WALK, Sport100Type.SPORT_TYPE_RUN, Sport100Type.SPORT_TYPE_CYCLING, Sport100Type.SPORT_TYPE_ONFOOT,
                Sport100Type.SPORT_TYPE_SWIM, Sport100Type.SPORT_TYPE_CLIMB, Sport100Type.SPORT_TYPE_BADMINTON, Sport100Type.SPORT_TYPE_OTHER,
                Sport100Type.SPORT_TYPE_FITNESS, Sport100Type.SPORT_TYPE_DYNAMIC, Sport100Type.SPORT_TYPE_ELLIPOSID, Sport100Type.SPORT_TYPE_TREADMILL,
                Sport100Type.SPORT_TYPE_SIT_UP, Sport100Type.SPORT_TYPE_PUSHUP, Sport100Type.SPORT_TYPE_DUMBBELLS, Sport100Type.SPORT_TYPE_LIFTING,
                Sport100Type.SPORT_TYPE_AEROBICS, Sport100Type.SPORT_TYPE_YOGA, Sport100Type.SPORT_TYPE_ROPE, Sport100Type.SPORT_TYPE_PINGPONG,
                Sport100Type.SPORT_TYPE_BASKETBALL, Sport100Type.SPORT_TYPE_SOCKER, Sport100Type.SPORT_TYPE_VOLLEYBALL, Sport100Type.SPORT_TYPE_TENNISBALL,
                Sport100Type.SPORT_TYPE_GOLF, Sport100Type.SPORT_TYPE_BASEBALL, Sport100Type.SPORT_TYPE_SKI, Sport100Type.SPORT_TYPE_ROLLER,
                Sport100Type.SPORT_TYPE_DANCING,
                Sport100Type.SPORT_TYPE_OUTDOOR_RUN, Sport100Type.SPORT_TYPE_INDOOR_RUN, Sport100Type.SPORT_TYPE_OUTDOOR_CYCLE,
                Sport100Type.SPORT_TYPE_INDOOR_CYCLE, Sport100Type.SPORT_TYPE_OUTDOOR_WALK, Sport100Type.SPORT_TYPE_INDOOR_WALK,
                Sport100Type.SPORT_TYPE_POOL_SWIM, Sport100Type.SPORT_TYPE_WATER_SWIM, Sport100Type.SPORT_TYPE_ELLIPTICAL,
                Sport100Type.SPORT_TYPE_ROWER, Sport100Type.SPORT_TYPE_HIIT, Sport100Type.SPORT_TYPE_CRICKET, Sport100Type.SPORT_TYPE_PILATES,
                Sport100Type.SPORT_TYPE_ZUMBA, Sport100Type.SPORT_TYPE_TRADITIONAL_STRENGTH_TRAINING,
                Sport100Type.SPORT_TYPE_FUNCTIONAL_STRENGTH_TRAINING, Sport100Type.SPORT_TYPE_CORE_TRAINING,
                Sport100Type.SPORT_TYPE_ORGANIZE_AND_RELAX};
        Context context = IdoApp.getAppContext();
        // The loop runs by index over types, so the list follows the arrays' order, not the
        // numeric order of the Sport100Type values.
        for (int i = 0; i < types.length; i++) {
            // The contains check compares with SortBean's equals against a fresh unselected bean.
            // A type appearing twice is skipped only if that equality matches on the type.
            if (supported[i] && !list.contains(new SortBean(types[i], false))) {
                // named by the sport type's text (motion_<type>)
                int nameId = context.getResources().getIdentifier("motion_" + types[i], "string", context.getPackageName());
                list.add(new SortBean(types[i], nameId, false));
            }
        }
        return list;
    }

    /**
     * Whether the user can choose the watch's sport modes: its function table lists sport types.
     */
    public static boolean isSupportSportMode() {
        // Builds the whole list, with a resource lookup per supported sport, just to test for
        // emptiness. The result is false when no function table is stored.
        return !getSupportMotionTypeList().isEmpty();
    }

    /**
     * Every quick app (menu item) type that the watch's menu can hold.
     */
    public static List<Integer> getAllQuickAppList() {
        // A new ArrayList on each call, so a caller may add or remove entries without changing
        // later results.
        return new ArrayList<>(Arrays.asList(2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 20));
    }

    /**
     * Whether the connected watch is the model 302 or 303.
     */
    public static boolean is302Or303() {
        BLEDevice device = LocalDataManager.getCurrentDeviceInfo();
        // False when no device is current.
        return device != null && (device.mDeviceId == 302 || device.mDeviceId == 303);
    }
}
