package com.vallelia.life.database.model.middleModel;

import com.vallelia.common.net.BaseEntity;
import com.vallelia.life.database.model.StepDayData;

/**
 * Response wrapper whose payload is the step data of one day, held in result.
 */
public class StepEntity extends BaseEntity {
    public StepDayData result;
}
