package com.vallelia.life.database.model.middleModel;

import com.vallelia.common.net.BaseEntity;
import com.vallelia.life.database.model.ServerBloodOxyDayData;

/**
 * Response wrapper whose payload is the blood-oxygen data of one day, held in result.
 */
public class BloodOxyEntity extends BaseEntity {
    public ServerBloodOxyDayData result;
}
