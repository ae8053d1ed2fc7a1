/*
 * startMonitor arms one delayed task on a background thread of its own, and removeMonitor cancels
 * it, so the two calls must bracket each main-thread message. If the removal comes later than
 * BLOCK_TIME, the task has already run on the monitor thread and saved the main thread's stack as
 * it stood at that moment.
 */
package com.vallelia.common.log.blockmonitor;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.vallelia.common.log.CommonLogUtil;
import com.vallelia.common.log.LogPathImpl;

/**
 * Watches the main thread's messages for BlockDetectByPrinter: a message still running after
 * BLOCK_TIME has the main thread's stack saved in the bug log.
 */
public class LogMonitor {

    /**
     * In milliseconds: a message that takes 1500 ms is logged, and one that takes 900 ms is not.
     */
    private static final long BLOCK_TIME = 1000L;
    private static final LogMonitor INSTANCE = new LogMonitor();

    private final Handler mHandler;
    private final Runnable mLogStack = () -> {
        StringBuilder stack = new StringBuilder("main thread blocked:");
        for (StackTraceElement element : Looper.getMainLooper().getThread().getStackTrace()) {
            stack.append("\n\tat ").append(element);
        }
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().getBugLogPath(), "BlockMonitor", stack.toString());
    };

    public static LogMonitor getInstance() {
        return INSTANCE;
    }

    private LogMonitor() {
        HandlerThread thread = new HandlerThread("block-monitor");
        thread.start();
        mHandler = new Handler(thread.getLooper());
    }

    public void startMonitor() {
        mHandler.postDelayed(mLogStack, BLOCK_TIME);
    }

    public void removeMonitor() {
        // Removes every pending post of this runnable, including extra ones left by repeated
        // startMonitor calls.
        mHandler.removeCallbacks(mLogStack);
    }
}
