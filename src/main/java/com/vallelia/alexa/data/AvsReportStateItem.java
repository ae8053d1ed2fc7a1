/*
 * Holds the three identifiers needed to answer a state request. They are set one by one through
 * setters after construction, and each stays null until set, so a reader must check for null. The
 * base token is always null because the constructor passes none.
 */
package com.vallelia.alexa.data;

/**
 * The voice service asks for the state of one of the watch's endpoints.
 */
public class AvsReportStateItem extends AvsItem {
    private String messageId;
    private String correlationToken;
    private String endpointId;

    public AvsReportStateItem() {
        super(null);
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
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
}
