package com.vallelia.life.module.sport.bean;

import java.io.Serializable;

/**
 * Serializable so heart-rate points can be passed whole, for example in an Intent or Bundle; both
 * fields are plain ints with no unit enforced here.
 */
public class TimeLineHeartRateItem implements Serializable {

    private int hrTime;
    private int hrValue;

    public int getHrTime() {
        return hrTime;
    }

    public void setHrTime(int hrTime) {
        this.hrTime = hrTime;
    }

    public int getHrValue() {
        return hrValue;
    }

    public void setHrValue(int hrValue) {
        this.hrValue = hrValue;
    }

    @Override
    public String toString() {
        return "TimeLineHeartRateItem{" +
                "hrTime=" + hrTime +
                ", hrValue=" + hrValue +
                '}';
    }
}
