/*
 * Adds a delta and a default-delta flag to the controller fields, set only through setters; if
 * neither setter is called they read 0.0 and false.
 */
package com.vallelia.alexa.data.capability;

/**
 * A setting of the watch to change by a step (the delta, or the setting's own step when the
 * delta is the default one).
 */
public class AvsAdjustRangeValueItem extends AvsCapabilityItem {
    /**
     * No range is enforced; any double, including a negative one, is stored.
     */
    private double rangeValueDelta;
    private boolean rangeValueDeltaDefault;

    public double getRangeValueDelta() {
        return rangeValueDelta;
    }

    public void setRangeValueDelta(double rangeValueDelta) {
        this.rangeValueDelta = rangeValueDelta;
    }

    public boolean isRangeValueDeltaDefault() {
        return rangeValueDeltaDefault;
    }

    public void setRangeValueDeltaDefault(boolean rangeValueDeltaDefault) {
        this.rangeValueDeltaDefault = rangeValueDeltaDefault;
    }
}
