/*
 * Carries no data: the base token is always null, and only the type matters.
 */
package com.vallelia.alexa.data;

/**
 * The user's inactivity time is to be reset.
 */
public class AvsResetUserItem extends AvsItem {
    public AvsResetUserItem() {
        super(null);
    }
}
