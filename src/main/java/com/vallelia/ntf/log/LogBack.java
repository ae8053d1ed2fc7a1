package com.vallelia.ntf.log;

public interface LogBack {
    /**
     * Receives one log line at a time as plain text.
     */
    void printLog(String log);
}
