package com.vallelia.life.database.model.middleModel;

import com.vallelia.common.net.BaseEntity;
import com.vallelia.life.database.model.ServerHeartRateDayData;

/**
 * Response wrapper whose payload is the heart-rate data of one day, held in result.
 */
public class HeartRateDateEntity extends BaseEntity {
    public ServerHeartRateDayData result;
}
