package com.vallelia.life.database.model.middleModel;

import com.vallelia.common.net.BaseEntity;
import com.vallelia.life.database.model.WalkDayData;

/**
 * Response wrapper whose payload is the walk data of one day, held in result.
 */
public class WalkEntity extends BaseEntity {
    public WalkDayData result;
}
