package com.vallelia.life.database.model.middleModel;

import com.vallelia.common.net.BaseEntity;
import com.vallelia.life.data.api.entity.MyDialListEntity;

/**
 * Response wrapper whose payload is a single dial entry, held in result.
 */
public class DialEntity extends BaseEntity {
    public MyDialListEntity.DialInfo result;
}
