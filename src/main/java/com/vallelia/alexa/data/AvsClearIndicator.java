/*
 * Adds nothing to AvsItem; the type alone marks the clear request.
 */
package com.vallelia.alexa.data;

/**
 * The notification indicator is to be cleared.
 */
public class AvsClearIndicator extends AvsItem {
    public AvsClearIndicator(String token) {
        super(token);
    }
}
