package com.vallelia.life.util.eventbus;

import android.os.Handler;

import com.vallelia.alexa.util.AlexaNewAlarmUtil;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.protocol.model.SportModeSort;
import com.vallelia.ble.protocol.model.SportModeSortV3;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.ble.protocol.model.SupportSportInfoV3;
import com.vallelia.life.base.BaseDeviceParaCallBack;
import com.vallelia.life.bean.SortBean;
import com.vallelia.life.util.FunctionHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MultiMotionBean {

    public static MultiMotionBean multiMotionBean;
    /**
     * Ten seconds, in milliseconds, to wait for the device's sport list before reporting failure.
     */
    protected static final int CMD_TIMEOUT = 1000 * 10;

    private List<SortBean> motionTypeList;
    private int deviceId;
    private int deviceVersion;
    private boolean isSynSportdevice;
    private Handler mHandler;
    private BaseDeviceParaCallBack mParaCallBack;
    private MotionTypeCallBack mMotionTypeCallBack;

    public static MultiMotionBean getNewIntance() {
        if (multiMotionBean == null){
            // The lock object is a class from another package, so it is shared with any other code
            // locking on that class.
            synchronized (AlexaNewAlarmUtil.class){
                if (multiMotionBean == null){
                    multiMotionBean = new MultiMotionBean();
                }
            }
        }
        return multiMotionBean;
    }

    public void setMotionTypeList(List<SortBean> motionTypeList) {
        this.motionTypeList = motionTypeList;
    }

    public List<SortBean> getMotionTypeList() {
        return motionTypeList;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public int getDeviceVersion() {
        return deviceVersion;
    }

    public void setDeviceVersion(int deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public boolean isSynSportdevice() {
        return isSynSportdevice;
    }

    public void setSynSportdevice(boolean synSportdevice) {
        isSynSportdevice = synSportdevice;
    }

    public void getMultiMotionModeData(MotionTypeCallBack motionTypeCallBack){
        SupportFunctionInfo functionInfo = LocalDataManager.getSupportFunctionInfo();
        if (null == functionInfo) {
            functionInfo = new SupportFunctionInfo();
        }
        // When the device can report its sort, the list is filled later and the callback is told;
        // otherwise the list is built from stored data at once and the callback is never called.
        if (functionInfo.V3_support_v3_get_sport_sort_field) {
            sendCmd2GetData(motionTypeCallBack);
        } else {
            motionTypeList = getMotionTypeStateList();
        }
    }

    private void sendCmd2GetData(MotionTypeCallBack motionTypeCallBack) {
        BaseDeviceParaCallBack deviceParaCallBack = getDeviceParaCallback(motionTypeCallBack);
        // Unregistering before registering keeps a repeated request from adding the same callback
        // twice.
        BLEManager.unregisterGetDeviceParaCallBack(deviceParaCallBack);
        BLEManager.registerGetDeviceParaCallBack(deviceParaCallBack);

        if (mHandler == null){
            mHandler = new Handler();
        }
        // Clearing every pending message drops a timeout left from an earlier request, so only the
        // latest request can time out.
        mHandler.removeCallbacksAndMessages(null);
        // The timeout unregisters mParaCallBack and reports failure, while a reply within ten
        // seconds clears this runnable first, so at most one of the two callbacks fires.
        mHandler.postDelayed(() -> {
            BLEManager.unregisterGetDeviceParaCallBack(mParaCallBack);
            motionTypeCallBack.onFailed("getMotionTypeStateList fail out time");
        }, CMD_TIMEOUT);

        BLEManager.getSupportSportInfoV3();
    }

    /**
     * mParaCallBack is created once and reused; each call records the latest MotionTypeCallBack,
     * which is the one notified on success.
     */
    private BaseDeviceParaCallBack getDeviceParaCallback(MotionTypeCallBack motionTypeCallBack){
        mMotionTypeCallBack = motionTypeCallBack;
        if (mParaCallBack == null){
            mParaCallBack = new BaseDeviceParaCallBack() {
                @Override
                public void onGetSupportSportInfoV3(SupportSportInfoV3 supportSportInfoV3) {
                    super.onGetSupportSportInfoV3(supportSportInfoV3);
                    BLEManager.unregisterGetDeviceParaCallBack(mParaCallBack);
                    if(mHandler != null){
                        mHandler.removeCallbacksAndMessages(null);
                    }

                    motionTypeList = formatMotionTypeStateList(supportSportInfoV3);
                    mMotionTypeCallBack.onSuccess();
                }
            };
        }
        return mParaCallBack;
    }

    private List<SortBean> formatMotionTypeStateList(SupportSportInfoV3 supportSportInfoV3) {
        List<SortBean> supportMotionTypeList = FunctionHelper.getSupportMotionTypeList();

        List<Integer> sportTypes = supportSportInfoV3.sportTypes;
        if (sportTypes != null && !sportTypes.isEmpty()) {
            List<SortBean> sortItemV3s = new ArrayList<>();
            // 设备已有的类型按顺序选中并添加，其余追加到底部
            for (Integer typeItem : sportTypes) {
                for (int i = 0; i < supportMotionTypeList.size(); i++) {
                    SortBean sportModeSortItem = supportMotionTypeList.get(i);
                    if (sportModeSortItem != null && sportModeSortItem.getType() == typeItem.intValue()) {
                        sportModeSortItem.setSelected(true);
                        sortItemV3s.add(sportModeSortItem);
                        // Removing at i and breaking at once is what keeps the index loop valid
                        // after the list shrinks.
                        supportMotionTypeList.remove(i);
                        break;
                    }
                }
            }

            // Whatever the device did not report is appended after the selected entries, still
            // unselected.
            if (!supportMotionTypeList.isEmpty()) {
                sortItemV3s.addAll(supportMotionTypeList);
            }
            return sortItemV3s;
        }
        // With no device types, the supported list is returned as is, with no entry marked
        // selected.
        return supportMotionTypeList;
    }

    /**
     * Without capability info or a stored sort, the plain supported list comes back with nothing
     * marked selected.
     */
    public List<SortBean> getMotionTypeStateList(){
        List<SortBean> supportMotionTypeList = FunctionHelper.getSupportMotionTypeList();
        SupportFunctionInfo supportFunctionInfo = LocalDataManager.getSupportFunctionInfo();
        if (supportFunctionInfo == null) {
            return supportMotionTypeList;
        }

        List<SortBean> motionTypeState = new ArrayList<>();
        if (supportFunctionInfo.ex_table_main7_v3_sports_type) {
            SportModeSortV3 sportModeSortV3 = LocalDataManager.getSportModeSortV3();
            if (sportModeSortV3 == null) {
                return supportMotionTypeList;
            }
            if (sportModeSortV3.item == null || sportModeSortV3.item.size() == 0) {
                return supportMotionTypeList;
            }
            for (SportModeSortV3.SportModeSortItemV3 item : sportModeSortV3.item) {
                for (SortBean sportItem : supportMotionTypeList) {
                    if (item.type == sportItem.getType()) {
                        // Removing from the list being iterated is only tolerated because the loop
                        // breaks right after; dropping the break would throw
                        // ConcurrentModificationException.
                        supportMotionTypeList.remove(sportItem);
                        sportItem.setSelected(true);
                        motionTypeState.add(sportItem);
                        break;
                    }
                }
            }

        } else if (supportFunctionInfo.sport_mode_sort) {
            SportModeSort sportModeSort = LocalDataManager.getSportModeSort();
            if (sportModeSort == null) {
                return supportMotionTypeList;
            }
            if (sportModeSort.items == null || sportModeSort.items.length == 0) {
                return supportMotionTypeList;
            }
            SportModeSort.SportModeSortItem[] items = sportModeSort.items;

            // sort item
            Arrays.sort(items, (o1, o2) -> {
                if (o1 == null || o2 == null) {
                    return 0;
                }
                return o1.index - o2.index;
            });
            for (SportModeSort.SportModeSortItem item : items) {
                for (SortBean sportItem : supportMotionTypeList) {
                    if (item.type == sportItem.getType()) {
                        supportMotionTypeList.remove(sportItem);
                        sportItem.setSelected(true);
                        motionTypeState.add(sportItem);
                        break;
                    }
                }
            }
        }
        // Unmatched supported types follow the selected ones, so the result is selected-in-order
        // then the rest.
        motionTypeState.addAll(supportMotionTypeList);
        return motionTypeState;

    }

    /**
     * Only selected entries are sent, numbered from 1 in list order; for example selected types A,
     * C give indexes 1 and 2.
     */
    public void sendMotionType2Device(){

        if (motionTypeList == null || motionTypeList.size() == 0) {
            return;
        }
        List<SortBean> sortBeans = new ArrayList<>();
        for (int i = 0; i < motionTypeList.size(); i++) {
            boolean isSelected = motionTypeList.get(i).isSelected();
            if (isSelected) {
                sortBeans.add(motionTypeList.get(i));
            }
        }
        SupportFunctionInfo supportFunctionInfo = LocalDataManager.getSupportFunctionInfo();
        if (supportFunctionInfo == null) {
            return;
        }
        // The V3 format is used whenever either V3 flag is set, and the legacy format only
        // otherwise; with no flag nothing is sent.
        if (supportFunctionInfo.ex_table_main7_v3_sports_type || supportFunctionInfo.V3_support_v3_get_sport_sort_field) {
            SportModeSortV3 sportModeSortV3 = new SportModeSortV3();
            sportModeSortV3.num = sortBeans.size();
            sportModeSortV3.item = new ArrayList<>();
            for (int i = 0; i < sortBeans.size(); i++) {

                SportModeSortV3.SportModeSortItemV3 SportModeSortItemV3 = new SportModeSortV3.SportModeSortItemV3();
                int index = i + 1;
                SportModeSortItemV3.index = index;
                SportModeSortItemV3.type = sortBeans.get(i).getType();

                sportModeSortV3.item.add(SportModeSortItemV3);
            }

            BLEManager.setSportModeSortInfoV3(sportModeSortV3);
        } else {
            if (supportFunctionInfo.sport_mode_sort) {
                SportModeSort sportModeSort = new SportModeSort();

                SportModeSort.SportModeSortItem[] items = new SportModeSort.SportModeSortItem[sortBeans.size()];
                for (int i = 0; i < sortBeans.size(); i++) {
                    items[i] = new SportModeSort.SportModeSortItem();
                    items[i].index = i + 1;
                    items[i].type = sortBeans.get(i).getType();
                }
                sportModeSort.items = items;

                BLEManager.setSportModeSortInfo(sportModeSort);
            }
        }
    }

    public interface MotionTypeCallBack{
        void onSuccess();
        void onFailed(String errorMsg);
    }
}
