package com.vallelia.life.data.api.entity;

import com.vallelia.common.net.BaseEntity;
import com.vallelia.life.database.model.UserTargetNew;

/**
 * Response wrapper carrying one UserTargetNew as its result.
 */
public class UserTargetEntity extends BaseEntity {
    private UserTargetNew result;

    public UserTargetNew getResult() {
        return result;
    }

    public void setResult(UserTargetNew result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Prints only the result, not the inherited status or message.
        return "UserTargetEntity{" +
                "result=" + result +
                '}';
    }
}
