/*
 * Keeps the dialog request id given with the stop, unchecked and possibly null.
 */
package com.vallelia.alexa.data;

/**
 * The voice service heard the end of the request: the recording is to stop.
 */
public class AvsStopCaptureItem extends AvsItem {
    private final String dialogRequestId;

    public AvsStopCaptureItem(String token, String dialogRequestId) {
        super(token);
        this.dialogRequestId = dialogRequestId;
    }

    public String getDialogRequestId() {
        return dialogRequestId;
    }
}
