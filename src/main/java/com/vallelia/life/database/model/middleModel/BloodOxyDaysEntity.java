package com.vallelia.life.database.model.middleModel;

import com.vallelia.common.net.BaseEntity;
import com.vallelia.life.database.model.ServerMultiDaysBloodOxy;

/**
 * Response wrapper whose payload is blood-oxygen data spanning several days, held in result.
 */
public class BloodOxyDaysEntity extends BaseEntity {
    public ServerMultiDaysBloodOxy result;
}
