/*
 * Declares what a Transmitter reports for each transfer task. Progress and shutdown have empty
 * defaults, so an implementer must handle only start, success and failure.
 */
package com.vallelia.life.transmitter;

import com.vallelia.life.transmitter.task.TransferTask;

import java.util.List;

/**
 * What a {@link Transmitter} tells of its tasks, each named by its module (6 music, 7 watch face)
 * and its type (which file of the module): its start, its progress (0 to 100) and its end, on the
 * main thread. onTransferShutdown names the tasks that a cancel took out of the queue, the one
 * that was running first.
 */
public interface IconTransmitterListener {

    void onTransferStart(int moduleType, int type);

    default void onTransferProgress(int moduleType, int type, int progress) {
    }

    void onTransferSuccess(int moduleType, int type);

    void onTransferFailed(int moduleType, int type);

    default void onTransferShutdown(List<TransferTask> remainList) {
    }
}
