/*
 * Holds one alert's type, due time and label as strings, with checks for the three known types and
 * a conversion of the due time to epoch milliseconds.
 */
package com.vallelia.alexa.data;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * An alert to set: an alarm, a timer or a reminder (its type), due at its scheduled time
 * (ISO 8601, such as 2026-12-14T07:30:00+0000), with the label the user gave it.
 */
public class AvsSetAlertItem extends AvsItem {
    public static final String TIMER = "TIMER";
    public static final String ALARM = "ALARM";
    public static final String REMINDER = "REMINDER";

    private final String type;
    private final String scheduledTime;
    private final String label;

    public AvsSetAlertItem(String token, String type, String scheduledTime, String label) {
        super(token);
        this.type = type;
        this.scheduledTime = scheduledTime;
        this.label = label;
    }

    public String getType() {
        return type;
    }

    public String getScheduledTime() {
        return scheduledTime;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Exact, case-sensitive match; a null or unknown type makes all three checks false.
     */
    public boolean isTimer() {
        return TIMER.equals(type);
    }

    public boolean isAlarm() {
        return ALARM.equals(type);
    }

    public boolean isReminder() {
        return REMINDER.equals(type);
    }

    /**
     * The scheduled time in milliseconds since 1970.
     */
    public long getScheduledTimeMillis() throws ParseException {
        // Strips the first fractional-seconds part and turns "Z" into "+0000" so the pattern's Z
        // field can read it; for example, "07:30:00.250Z" becomes "07:30:00+0000". A new formatter
        // on each call avoids sharing one across threads. A null time throws NullPointerException,
        // and text the pattern can't read throws ParseException.
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
                .parse(scheduledTime.replaceFirst("\\.\\d+", "").replace("Z", "+0000")).getTime();
    }
}
