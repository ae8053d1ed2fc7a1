package com.vallelia.life.database.model.middleModel;

import com.vallelia.common.net.BaseEntity;
import com.vallelia.life.database.model.ServerHeartRateDayData;

import java.util.List;

/**
 * Response wrapper whose payload is heart-rate data for a range of days, one entry per day.
 */
public class HeartRateDateAreaEntity extends BaseEntity {
    public List<ServerHeartRateDayData> result;
}
