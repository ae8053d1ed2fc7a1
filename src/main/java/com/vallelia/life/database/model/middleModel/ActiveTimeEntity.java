package com.vallelia.life.database.model.middleModel;

import com.vallelia.common.net.BaseEntity;
import com.vallelia.life.database.model.ActiveTimeDayData;

/**
 * Response wrapper whose payload is the active-time data of one day, held in result.
 */
public class ActiveTimeEntity extends BaseEntity {
    public ActiveTimeDayData result;
}
