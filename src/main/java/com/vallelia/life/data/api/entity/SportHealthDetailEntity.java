package com.vallelia.life.data.api.entity;

import com.vallelia.common.net.BaseEntity;
import com.vallelia.life.database.model.SportHealth;

/**
 * Wraps one SportHealth record as the result of a detail response.
 */
public class SportHealthDetailEntity extends BaseEntity {
    private SportHealth result;

    /**
     * No no-argument constructor is declared, so any creation must supply the result, which may be
     * null.
     */
    public SportHealthDetailEntity(SportHealth result){
        this.result = result;
    }

    public SportHealth getResult() {
        return result;
    }

    public void setResult(SportHealth result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "SportHealthDetailEntity{" +
                "result=" + result +
                '}';
    }
}
