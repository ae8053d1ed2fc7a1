/*
 * Carries a list of alert tokens instead of a single one, so the base token is always null.
 */
package com.vallelia.alexa.data;

import java.util.List;

/**
 * Several alerts are to be deleted at once.
 */
public class AvsDeleteAlertsItem extends AvsItem {
    private final List<String> tokens;

    public AvsDeleteAlertsItem(List<String> tokens) {
        super(null);
        this.tokens = tokens;
    }

    public List<String> getTokens() {
        return tokens;
    }
}
