/*
 * Stores the gateway string exactly as given, without any check; readers decide how to use it.
 */
package com.vallelia.alexa.data;

/**
 * The voice service's address that the app now talks to.
 */
public class AvsSetGatewayItem extends AvsItem {
    private final String gateway;

    public AvsSetGatewayItem(String token, String gateway) {
        super(token);
        this.gateway = gateway;
    }

    public String getGateway() {
        return gateway;
    }
}
