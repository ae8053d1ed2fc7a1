package com.vallelia.life.module.home.detail;

import com.vallelia.life.base.IBaseView;
import com.vallelia.life.bean.MenstrualCycle;

import java.util.List;

public interface IMenstrualCycleView extends IBaseView {
    /**
     * Called with an empty list when no usable cycle record exists, so the view is told even when
     * there is nothing to show.
     */
    void onGetMenstrualCycleData(List<MenstrualCycle> list);
}
