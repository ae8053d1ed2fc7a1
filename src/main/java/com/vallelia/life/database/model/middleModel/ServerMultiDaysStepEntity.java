package com.vallelia.life.database.model.middleModel;

import com.vallelia.common.net.BaseEntity;
import com.vallelia.life.database.model.StepDayData;

import java.util.List;

/**
 * Response wrapper for multi-day step data; the list is reached through getDatas and setDatas,
 * though the field is named result.
 */
public class ServerMultiDaysStepEntity extends BaseEntity {

    private List<StepDayData> result;

    public List<StepDayData> getDatas() {
        return result;
    }

    public void setDatas(List<StepDayData> result) {
        this.result = result;
    }

}
