/*
 * Base for the watch controller items. It fixes the base token at null and keeps four identifying
 * strings that subclasses or callers set afterwards through setters. Each stays null until set, so
 * a handler must check it before using it to find the setting or to answer.
 */
package com.vallelia.alexa.data.capability;

import com.vallelia.alexa.data.AvsItem;

/**
 * A controller directive on one of the watch's endpoints (a setting of the watch, named by its
 * instance), answered under its correlation token.
 */
public abstract class AvsCapabilityItem extends AvsItem {
    private String instance;
    private String correlationToken;
    private String endpointId;
    /**
     * AvsSetRangeValueItem's constructor leaves this null.
     */
    private String namespace;

    public AvsCapabilityItem() {
        super(null);
    }

    public String getInstance() {
        return instance;
    }

    public void setInstance(String instance) {
        this.instance = instance;
    }

    public String getCorrelationToken() {
        return correlationToken;
    }

    public void setCorrelationToken(String correlationToken) {
        this.correlationToken = correlationToken;
    }

    public String getEndpointId() {
        return endpointId;
    }

    public void setEndpointId(String endpointId) {
        this.endpointId = endpointId;
    }

    public String getNamespace() {
        return namespace;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }
}
