package com.vallelia.alexa.callbacks;

import java.util.Date;
import java.util.List;

/**
 * Receives the results of handled directives: stop recording, reauthorize, controller results,
 * reminders, timers, alarms and notifications.
 */
public interface HandleDirectiveCallback {
    // 处理各种directive，
    public void stopRecord(String bleVersionTag);

    public void eauthorizerAmazon();

    public void handlerToggleControlerResult(boolean isSuccess);

    public void handlerRangeControlerResult();

    /**
     * The end date and a separate millisecond offset are both passed; the label may be shown with
     * the reminder.
     */
    public void handlerReminder(String token,Date enddate, long offSetScheduledTimeMillis,String lable);

    /**
     * The timer length is given in seconds.
     */
    public void handlerTimer(String token,int second);

    public void handlerAlarm(String token,Date startDate,long offSetStartDateTime);

    public void cancelAlarm(String token);

    public void handlerNotification(boolean isEnable);

    /**
     * Cancels several alarms by token at once.
     */
    public void cancelAlarms(List<String> tokens);

}
