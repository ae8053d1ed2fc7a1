package com.vallelia.alexa;

import com.vallelia.alexa.data.AvsDeleteAlertItem;
import com.vallelia.alexa.data.AvsDeleteAlertsItem;
import com.vallelia.alexa.data.AvsSetAlertItem;
import com.vallelia.alexa.data.AvsStopCaptureItem;
import com.vallelia.alexa.data.capability.AvsAdjustRangeValueItem;
import com.vallelia.alexa.data.capability.AvsSetRangeValueItem;
import com.vallelia.alexa.data.capability.AvsToggleControllerItem;

/**
 * Receives directives decoded from Alexa and passes them to the app.
 */
public interface AlexaEventCallback {
    //To indicate if the notification alert in the App is enabled or disabled
    void handlerNotification(boolean status);

    void stopRecord(AvsStopCaptureItem item);

    /**
     * Alarms, timers and reminders all arrive as AvsSetAlertItem.
     */
    void setAlarm(AvsSetAlertItem item);
    void cancelAlarm(AvsDeleteAlertItem item);

    /**
     * Deletes several alerts in one call, unlike cancelAlarm.
     */
    void cancelAlarms(AvsDeleteAlertsItem item);

    void setTimer(AvsSetAlertItem item);

    /**
     * Range and toggle handlers carry values sent by the capability controllers.
     */
    void handleSetRangeController(AvsSetRangeValueItem item);

    void handleToggleController(AvsToggleControllerItem item);

    void handleAdjustRangeController(AvsAdjustRangeValueItem item);

    void setReminder(AvsSetAlertItem item);
}
