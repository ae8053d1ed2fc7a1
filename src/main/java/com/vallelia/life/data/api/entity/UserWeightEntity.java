package com.vallelia.life.data.api.entity;

import com.vallelia.common.net.BaseEntity;
import com.vallelia.life.database.model.UserWeight;

/**
 * Response wrapper carrying one UserWeight as its result.
 */
public class UserWeightEntity extends BaseEntity {

    private UserWeight result;

    public UserWeight getResult() {
        return result;
    }

    public void setResult(UserWeight result) {
        this.result = result;
    }
}
