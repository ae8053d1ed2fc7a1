/*
 * Adds nothing to AvsItem; the type alone marks the request to show.
 */
package com.vallelia.alexa.data;

/**
 * The notification indicator is to be shown.
 */
public class AvsSetIndicator extends AvsItem {
    public AvsSetIndicator(String token) {
        super(token);
    }
}
