/*
 * Fills the instance, correlation token and endpoint at construction and keeps the target value;
 * namespace is left null, and setRangeValue can overwrite the value later.
 */
package com.vallelia.alexa.data.capability;

/**
 * A setting of the watch to set to a value.
 */
public class AvsSetRangeValueItem extends AvsCapabilityItem {
    private double rangeValue;

    public AvsSetRangeValueItem(String instance, String correlationToken, String endpointId, double rangeValue) {
        setInstance(instance);
        setCorrelationToken(correlationToken);
        setEndpointId(endpointId);
        this.rangeValue = rangeValue;
    }

    public double getRangeValue() {
        return rangeValue;
    }

    public void setRangeValue(double rangeValue) {
        this.rangeValue = rangeValue;
    }
}
