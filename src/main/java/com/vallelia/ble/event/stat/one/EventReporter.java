package com.vallelia.ble.event.stat.one;

import android.text.TextUtils;

import com.vallelia.ble.log.Log2;
import com.vallelia.ble.log.LogGroup;

/**
 * <pre>
 *     desc   : 事件上报
 * </pre>
 */

public class EventReporter {

    static void flush(){
        flushPending();
    }

    public static void sendLog(Log2 log){
        submitLog(log, null);
    }

    private static void sendLogWithCallback(Log2 log, IEventStatCallBack callback) {
        sendLogWithIp(log, "", callback);
    }

    private static void sendLogWithIp(Log2 log, String ip, IEventStatCallBack callback) {
        // An empty ip is looked up from the device; if that is also empty, a placeholder with
        // spaces is used so the group never gets an empty source.
        if (TextUtils.isEmpty(ip)){
            ip = NetworkInfoProvider.getInstance().getIpAddress();
            if (TextUtils.isEmpty(ip)){
                ip = " no ip ";
            }
        }
        // Each log is wrapped in its own group under the library's fixed topic name.
        LogGroup logGroup = new LogGroup("IDO_BLE_LIB", ip);
        logGroup.addLog(log);
        sendEventMessageWithCallback(logGroup, callback);
    }

    /**
     * 事件上报
     */
    static void sendEventMessage(LogGroup message){
        sendEventMessageWithCallback(message, null);
    }

    /**
     * Has an empty body, so every send path ends here and delivers nothing.
     */
    private static void sendEventMessageWithCallback(LogGroup message, IEventStatCallBack callback){

    }

    /**
     * Has an empty body, so flush does nothing.
     */
    private static void flushPending(){

    }

    /**
     * All public send paths go through here; passing null means nobody is notified.
     */
    public static void submitLog(Log2 log, IEventStatCallBack callback){
        sendLogWithCallback(log, callback);
    }

}
