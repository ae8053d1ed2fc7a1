package com.vallelia.life.data.api.entity;

import com.vallelia.common.net.BaseEntity;
import com.vallelia.life.database.model.UserHeight;

/**
 * Response wrapper carrying one UserHeight as its result.
 */
public class UserHeightEntity extends BaseEntity {

    private UserHeight result;

    public UserHeight getResult() {
        return result;
    }

    public void setResult(UserHeight result) {
        this.result = result;
    }
}
