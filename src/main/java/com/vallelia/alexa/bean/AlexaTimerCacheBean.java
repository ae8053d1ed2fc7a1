package com.vallelia.alexa.bean;

/**
 * Holds a timer token together with its scheduled time in milliseconds; the token is null and the
 * time 0 until set.
 */
public class AlexaTimerCacheBean {

    private String token;
    private long scheduledTimeMillis;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getScheduledTimeMillis() {
        return scheduledTimeMillis;
    }

    public void setScheduledTimeMillis(long scheduledTimeMillis) {
        this.scheduledTimeMillis = scheduledTimeMillis;
    }

    /**
     * Prints the token and time for logging.
     */
    @Override
    public String toString() {
        return "AlexaTimerCacheBean{" +
                "token='" + token + '\'' +
                ", scheduledTimeMillis=" + scheduledTimeMillis +
                '}';
    }
}
