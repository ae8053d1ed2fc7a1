package com.vallelia.life.database.model.middleModel;

import com.vallelia.common.net.BaseEntity;
import com.vallelia.life.database.model.ServerSleepDayData;

/**
 * Response wrapper whose payload is the sleep data of one day, held in result.
 */
public class SleepEntity extends BaseEntity {
    public ServerSleepDayData result;
}
