package com.vallelia.ble.event.stat.one;

import com.vallelia.ble.logs.LogTool;
import com.vallelia.ble.log.Log2;

/**
 * <pre>
 *     desc   : 事件上报
 * </pre>
 */

public class EventStat{

    // ===================================== public method ==========================================

    /**
     * 事件收集：连接失败
     */
    public static void reportConnectFailed(){
        // Connect failures are reported as a plain named event with no extra fields.
        reportEvent("connect_failed");
    }

    /**
     * 事件收集：带时间
     */
    public static void reportWithTime(long time){
        EventReporter.sendLog(EventFactory.createTimeLog(time));
    }

    /**
     * 事件收集：带时间和补充信息
     */
    public static void reportWithTimeAndInfo(long time, String info){
        EventReporter.sendLog(EventFactory.createTimeInfoLog(time, info));
    }

    /**
     * 事件收集：带时间和详情
     */
    public static void reportWithTimeDetails(
            long time,
            String before,
            String during,
            String after){
        EventReporter.sendLog(EventFactory.createTimeDetailLog(time, before, during, after));
    }

    /**
     * 事件收集
     */
    public static void reportEvent(String event){
        // Every report method builds one Log2 and hands it to EventReporter; none of them batch.
        EventReporter.sendLog(EventFactory.createEventLog(event));
    }

    /**
     * 事件收集 + extra
     */
    public static void reportEventWithExtra(String event, String extra){
        EventReporter.sendLog(EventFactory.createEventExtraLog(event, extra));
    }

    /**
     * 反馈收集
     */
    public static void reportFeedback(String type, String extra, final IEventStatCallBack callback){
        // Feedback goes through submitLog so the caller's callback is passed along; the other
        // report methods pass a null callback.
        EventReporter.submitLog(FeedbackEvent.createFeedbackLog(type, extra), callback);
    }

    public static void reportFlag(boolean flag){
        EventReporter.sendLog(EventFactory.createFlagLog(flag));
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 事件收集：未扫描到已绑定的设备
     */
    public static void reportDeviceNotFound(){
        // Not finding a bound device during a scan is sent as a plain named event.
        reportEvent("not_find_device");
    }

    public static void reportEventByKey(String key){
        EventReporter.sendLog(EventFactory.createKeyLog(key));
    }


    /**
     * The default log takes no arguments, so every field comes from EventFactory.
     */
    public static void reportDefault(){EventReporter.sendLog(EventFactory.createDefaultLog());}

    public static void reportDetail(String detail){
        EventReporter.sendLog(EventFactory.createDetailLog(detail));
    }

    /**
     * 事件收集：init
     */
    public static void reportInitLog(){
        // Pending events are flushed before the init log is built, so the init log is not queued
        // behind them.
        EventReporter.flush();
        Log2 logEntity = EventFactory.createInitLog();

        // The init log is also written locally so it can be seen even if the upload does not
        // arrive.
        LogTool.d("Event", logEntity.toString());
        EventReporter.sendLog(logEntity);
    }

    public static void reportSecondary(String secondary){EventReporter.sendLog(EventFactory.createSecondaryLog(secondary));}

    public static void reportAfterDefault(){EventReporter.sendLog(EventFactory.createAfterDefaultLog());}

    public static void reportSyncEvent(String event) {
        EventReporter.sendLog(EventFactory.createSyncLog(event));
    }


    public static void reportFailure(String failure){EventReporter.sendLog(EventFactory.createFailureLog(failure));}

    public static void reportStatus(String status){EventReporter.sendLog(EventFactory.createStatusLog(status));}

    public static void reportCause(String cause){EventReporter.sendLog(EventFactory.createCauseLog(cause));}

    public static void reportType(String type){EventReporter.sendLog(EventFactory.createTypeLog(type));}

    public static void reportExtra(String extra){EventReporter.sendLog(EventFactory.createExtraLog(extra));}
}
