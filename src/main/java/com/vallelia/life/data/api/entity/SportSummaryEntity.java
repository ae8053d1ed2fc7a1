package com.vallelia.life.data.api.entity;

import com.vallelia.common.net.BaseEntity;
import com.vallelia.life.database.model.SportSummary;

/**
 * Response wrapper carrying one SportSummary as its result.
 */
public class SportSummaryEntity extends BaseEntity {
    private SportSummary result;

    public SportSummary getResult() {
        return result;
    }

    public void setResult(SportSummary result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Prints only the result; inherited status and message are left out.
        return "SportSummaryEntity{" +
                "result=" + result +
                '}';
    }
}
