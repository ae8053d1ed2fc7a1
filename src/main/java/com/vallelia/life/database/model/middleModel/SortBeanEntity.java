package com.vallelia.life.database.model.middleModel;

import com.vallelia.common.net.BaseEntity;
import com.vallelia.life.database.model.SortBeanUpload;

import java.util.List;

/**
 * Response wrapper whose payload is a list of SortBeanUpload entries.
 */
public class SortBeanEntity extends BaseEntity {
    public List<SortBeanUpload> result;
}
