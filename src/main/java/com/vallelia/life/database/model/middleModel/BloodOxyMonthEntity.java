package com.vallelia.life.database.model.middleModel;

import com.vallelia.common.net.BaseEntity;
import com.vallelia.life.database.model.ServerMultiMonthBloodOxy;

/**
 * Response wrapper whose payload is blood-oxygen data spanning several months, held in result.
 */
public class BloodOxyMonthEntity extends BaseEntity {
    public ServerMultiMonthBloodOxy result;
}
