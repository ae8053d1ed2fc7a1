/*
 * The sorted modes and the limits on how many may show arrive separately. A failed read from the
 * watch and the result of a change each have their own callback.
 */
package com.vallelia.life.module.device.view;

import com.vallelia.life.base.IBaseView;
import com.vallelia.life.bean.SortBean;
import java.util.List;

/**
 * The sport modes of the watch: the modes and which it shows, how many it may show, and whether a change took.
 */
public interface IMultiMotionModeView extends IBaseView {

    void onGetSportSortData(List<SortBean> sortBeans);

    void onGetLimitedMotionTypeCount(int maxCount, int minCount);

    void onGetDataFromDeviceFailed();

    void onSetMotionTypeSuccess();

    void onSetMotionTypeFailed();
}
