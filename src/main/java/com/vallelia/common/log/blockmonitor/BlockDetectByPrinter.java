package com.vallelia.common.log.blockmonitor;

import android.os.Looper;
import android.util.Printer;

/**
 * 线程阻塞检测.
 * <p>
 * 原理: 给主线程Looper设置Printer, 根据每个Message分发开始和结束时打印的log通知LogMonitor,
 * 如果某个Message执行时间太长就会收到阻塞信息.
 */
public class BlockDetectByPrinter {

    /**
     * Replaces any Printer already set on the main Looper, and calling it again installs a second
     * one in place of the first.
     */
    public static void start() {
        Looper.getMainLooper().setMessageLogging(new Printer() {
            private static final String START = ">>>>> Dispatching";
            private static final String END = "<<<<< Finished";

            @Override
            public void println(String x) {

                // Matched by prefix only, so this depends on the exact text the Looper logs before
                // and after each message; if that text changes, monitoring silently stops.
                if (x.startsWith(START)) {
                    LogMonitor.getInstance().startMonitor();
                }
                if (x.startsWith(END)) {
                    LogMonitor.getInstance().removeMonitor();
                }
            }
        });
    }
}
