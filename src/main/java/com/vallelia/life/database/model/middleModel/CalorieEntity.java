package com.vallelia.life.database.model.middleModel;

import com.vallelia.common.net.BaseEntity;
import com.vallelia.life.database.model.CalorieDayData;

/**
 * Response wrapper whose payload is the calorie data of one day, held in result.
 */
public class CalorieEntity extends BaseEntity {
    public CalorieDayData result;
}
