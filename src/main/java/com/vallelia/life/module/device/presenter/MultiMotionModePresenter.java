package com.vallelia.life.module.device.presenter;

import android.os.Handler;

import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.callback.SettingCallBack;
import com.vallelia.ble.protocol.model.SportModeSort;
import com.vallelia.ble.protocol.model.SportModeSortV3;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.ble.protocol.model.SupportSportInfoV3;
import com.vallelia.life.base.BaseCmdPresenter;
import com.vallelia.life.base.BaseDeviceParaCallBack;
import com.vallelia.life.bean.SortBean;
import com.vallelia.life.module.device.view.IMultiMotionModeView;
import com.vallelia.life.util.FunctionHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MultiMotionModePresenter extends BaseCmdPresenter<IMultiMotionModeView> {

    private Handler mHandler;
    private BaseDeviceParaCallBack mParaCallBack;

    public void getMultiMotionModeData() {
        SupportFunctionInfo supportFunctionInfo = getSupportFunctionInfo();
        if (supportFunctionInfo.V3_support_v3_get_sport_sort_field) {
            sendCmd2GetData();
        } else {
            if (!isAttachView()) {
                return;
            }
            List<SortBean> sortBeans = getMotionTypeStateList();
            getView().onGetSportSortData(sortBeans);
            int[] limitCount = getShowCount(sortBeans.size());
            getView().onGetLimitedMotionTypeCount(limitCount[0], limitCount[1]);
        }
    }

    private void sendCmd2GetData() {
        BaseDeviceParaCallBack deviceParaCallBack = getDeviceParaCallback();
        // Unregistering first keeps the same callback from being registered twice when the fetch
        // is repeated.
        BLEManager.unregisterGetDeviceParaCallBack(deviceParaCallBack);
        BLEManager.registerGetDeviceParaCallBack(deviceParaCallBack);
        if (mHandler == null) {
            mHandler = new Handler();
        }
        // Clears any earlier pending timeout so repeated requests keep only one running.
        mHandler.removeCallbacksAndMessages(null);
        // Timeout of 20 seconds: if no V3 sport info arrives, the callback is unregistered and the
        // view is told the fetch failed.
        mHandler.postDelayed(() -> {
            BLEManager.unregisterGetDeviceParaCallBack(mParaCallBack);
            if (!isAttachView()) {
                return;
            }
            getView().onGetDataFromDeviceFailed();
        }, 20000L);
        BLEManager.getSupportSportInfoV3();
    }

    private BaseDeviceParaCallBack getDeviceParaCallback() {
        if (mParaCallBack == null) {
            mParaCallBack = new BaseDeviceParaCallBack() {
                @Override
                public void onGetSupportSportInfoV3(SupportSportInfoV3 supportSportInfoV3) {
                    super.onGetSupportSportInfoV3(supportSportInfoV3);
                    // Unregisters and cancels the timeout before the view check, so a detached
                    // view still leaves no callback or timer behind.
                    BLEManager.unregisterGetDeviceParaCallBack(mParaCallBack);
                    if (mHandler != null) {
                        mHandler.removeCallbacksAndMessages(null);
                    }
                    if (!isAttachView()) {
                        return;
                    }
                    if (supportSportInfoV3 == null) {
                        getView().onGetDataFromDeviceFailed();
                    } else {
                        //显示列表顺序：先显示设备已选状态数据，再显示未选状态数据
                        List<SortBean> sortBeans = formatMotionTypeStateList(supportSportInfoV3);
                        getView().onGetSportSortData(sortBeans);
                        // Limits come from the device here, not from getShowCount.
                        getView().onGetLimitedMotionTypeCount(supportSportInfoV3.maxShowNum, supportSportInfoV3.minShowNum);
                    }
                }
            };
        }
        return mParaCallBack;
    }

    /**
     * Returns device-selected types first, in device order and marked selected, then the remaining
     * supported types unselected. An empty or null device list returns the supported list
     * unchanged with nothing selected. Device types not in the supported list are skipped.
     */
    private List<SortBean> formatMotionTypeStateList(SupportSportInfoV3 supportSportInfoV3) {
        List<SortBean> sortBeans = FunctionHelper.getSupportMotionTypeList();
        List<Integer> options = supportSportInfoV3.sportTypes;
        if (options == null || options.isEmpty()) {
            return sortBeans;
        }
        List<SortBean> sortBeansNew = new ArrayList<>();
        for (Integer option : options) {
            for (int i = 0; i < sortBeans.size(); i++) {
                SortBean sortBean = sortBeans.get(i);
                if (sortBean != null && sortBean.getType() == option) {
                    sortBean.setSelected(true);
                    sortBeansNew.add(sortBean);
                    // Removing the match means a type repeated in the device list is only added
                    // once.
                    sortBeans.remove(i);
                    break;
                }
            }
        }
        if (!sortBeans.isEmpty()) {
            sortBeansNew.addAll(sortBeans);
        }
        return sortBeansNew;
    }

    /**
     * Returns {max, min} shown counts. Without function info, {8, 4}. For the V3 table the max is
     * unbounded. Otherwise min is 1 when the count is 4 or less, else 4; e.g. 10 types with no
     * sort flag gives {8, 4}, 3 types gives {3, 1}.
     */
    public int[] getShowCount(int totalCount) {
        SupportFunctionInfo supportFunctionInfo = LocalDataManager.getSupportFunctionInfo();
        if (supportFunctionInfo == null) {
            return new int[]{8, 4};
        }
        if (supportFunctionInfo.ex_table_main7_v3_sports_type) {
            return new int[]{Integer.MAX_VALUE, totalCount <= 4 ? 1 : 4};
        } else if (supportFunctionInfo.sport_mode_sort) {
            return new int[]{supportFunctionInfo.sport_show_num, supportFunctionInfo.sport_show_num <= 4 ? 1 : 4};
        }
        return new int[]{Math.min(totalCount, 8), totalCount <= 4 ? 1 : 4};
    }


    private List<SortBean> getMotionTypeStateList() {
        List<SortBean> supportMotionTypeList = FunctionHelper.getSupportMotionTypeList();
        SupportFunctionInfo supportFunctionInfo = LocalDataManager.getSupportFunctionInfo();
        if (supportFunctionInfo == null) {
            return supportMotionTypeList;
        }
        //显示列表顺序：先显示设备已选状态数据，再显示未选状态数据
        List<SortBean> list = new ArrayList<>();
        if (supportFunctionInfo.ex_table_main7_v3_sports_type) {
            SportModeSortV3 sportModeSortV3 = LocalDataManager.getSportModeSortV3();
            if (sportModeSortV3 == null || sportModeSortV3.item == null || sportModeSortV3.item.size() == 0) {
                return supportMotionTypeList;
            }
            for (SportModeSortV3.SportModeSortItemV3 sortItem : sportModeSortV3.item) {
                for (SortBean sortBean : supportMotionTypeList) {
                    if (sortItem.type == sortBean.getType()) {
                        // Removing while iterating is only allowed because break follows
                        // immediately; dropping the break would throw
                        // ConcurrentModificationException.
                        supportMotionTypeList.remove(sortBean);
                        sortBean.setSelected(true);
                        list.add(sortBean);
                        break;
                    }
                }
            }
        } else if (supportFunctionInfo.sport_mode_sort) {
            SportModeSort sportModeSort = LocalDataManager.getSportModeSort();
            if (sportModeSort == null || sportModeSort.items == null || sportModeSort.items.length == 0) {
                return supportMotionTypeList;
            }
            SportModeSort.SportModeSortItem[] items = sportModeSort.items;
            // 对数组进行排序
            Arrays.sort(items, (item1, item2) -> {
                if (item1 == null || item2 == null) {
                    return 0;
                }
                return item1.index - item2.index;
            });
            // A null item surviving the sort would throw here on item.type.
            for (SportModeSort.SportModeSortItem item : items) {
                for (SortBean sortBean : supportMotionTypeList) {
                    if (item.type == sortBean.getType()) {
                        supportMotionTypeList.remove(sortBean);
                        sortBean.setSelected(true);
                        list.add(sortBean);
                        break;
                    }
                }
            }
        }
        //最后追加未设置状态的数据
        list.addAll(supportMotionTypeList);
        return list;
    }


    public void sendMotionType2Device(ArrayList<SortBean> motionTypeList) {
        SupportFunctionInfo supportFunctionInfo = LocalDataManager.getSupportFunctionInfo();
        if (supportFunctionInfo == null) {
            return;
        }
        // V3 is used when either V3 flag is set, even if sport_mode_sort is also set. Indexes
        // start at 1 and follow list order.
        if (supportFunctionInfo.ex_table_main7_v3_sports_type || supportFunctionInfo.V3_support_v3_get_sport_sort_field) {
            SportModeSortV3 sportModeSortV3 = new SportModeSortV3();
            sportModeSortV3.num = motionTypeList.size();
            sportModeSortV3.item = new ArrayList<>();
            for (int i = 0; i < motionTypeList.size(); i++) {
                SportModeSortV3.SportModeSortItemV3 sortItem = new SportModeSortV3.SportModeSortItemV3();
                sortItem.index = i + 1;
                sortItem.type = motionTypeList.get(i).getType();
                sportModeSortV3.item.add(sortItem);
            }
            BLEManager.setSportModeSortInfoV3(sportModeSortV3);
        } else if (supportFunctionInfo.sport_mode_sort) {
            SportModeSort sportModeSort = new SportModeSort();
            SportModeSort.SportModeSortItem[] items = new SportModeSort.SportModeSortItem[motionTypeList.size()];
            for (int i = 0; i < motionTypeList.size(); i++) {
                items[i] = new SportModeSort.SportModeSortItem();
                items[i].index = i + 1;
                items[i].type = motionTypeList.get(i).getType();
            }
            sportModeSort.items = items;
            // Result of the legacy command is not reported to the view; only SPORT_SORT_V3 success
            // or failure reaches it.
            BLEManager.setSportModeSortInfo(sportModeSort);
        } else {
            if (!isAttachView()) {
                return;
            }
            getView().onSetMotionTypeFailed();
        }
    }

    @Override
    protected void onSetCmdSuccess(SettingCallBack.SettingType type, Object value) {
        super.onSetCmdSuccess(type, value);
        if (!isAttachView()) {
            return;
        }
        if (type == SettingCallBack.SettingType.SPORT_SORT_V3) {
            getView().onSetMotionTypeSuccess();
        }
    }

    @Override
    protected void onSetCmdFailed(SettingCallBack.SettingType type) {
        super.onSetCmdFailed(type);
        if (!isAttachView()) {
            return;
        }
        if (type == SettingCallBack.SettingType.SPORT_SORT_V3) {
            getView().onSetMotionTypeFailed();
        }
    }


    @Override
    public void detachView() {
        super.detachView();
        // Cancels a pending timeout so it cannot call into a detached view; the device callback
        // stays registered until a reply arrives.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
