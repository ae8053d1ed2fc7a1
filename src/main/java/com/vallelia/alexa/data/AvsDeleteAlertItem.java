/*
 * Adds nothing to AvsItem; its token names the alert to delete.
 */
package com.vallelia.alexa.data;

/**
 * An alert (alarm, timer or reminder) is to be deleted.
 */
public class AvsDeleteAlertItem extends AvsItem {
    public AvsDeleteAlertItem(String token) {
        super(token);
    }
}
