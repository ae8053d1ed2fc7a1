package com.vallelia.ble.event.stat.one;

import android.text.TextUtils;

import com.vallelia.ble.event.stat.one.faildata.FailedEvent;
import com.vallelia.ble.event.stat.one.faildata.FailedEventRecord;
import com.vallelia.ble.event.stat.one.faildata.FailedEventStore;
import com.vallelia.ble.log.LogGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 失败事件缓存
 * </pre>
 */

class FailedEventCache {

    /**
     * Mirrors the stored failed events so removeFailedData can match on timestamps without reading
     * the store.
     */
    static List<FailedEvent> failedDataList = new ArrayList<>();

    /**
     * 重新发送已缓存的失败事件
     */
    static void reloadFailedData() {
        // The in-memory list is rebuilt from the store on every reload, so earlier entries are
        // dropped first.
        failedDataList.clear();
        List<FailedEvent> failedEvents = FailedEventStore.getInstance().getAll();
        for (FailedEvent failedEvent : failedEvents){
            // Entries without a timestamp are skipped; they can neither be resent nor matched for
            // removal later.
            if (failedEvent == null || TextUtils.isEmpty(failedEvent.getTimestamp())){
                continue;
            }

            failedDataList.add(failedEvent);

            FailedEventRecord record = new FailedEventRecord();
            record.setData(failedEvent.getData());
            // The stored timestamp is the decimal text written by saveFailedData, so parseLong
            // reverses it; text that is not a number throws here.
            record.setTimestamp(Long.parseLong(failedEvent.getTimestamp()));

            // Entries are resent one at a time, each as its own record.
            EventReporter.sendEventMessage(record);
        }
    }

    /**
     * 缓存失败的事件
     */
    static void saveFailedData(LogGroup message){
        // A timestamp of 0 marks a message that cannot be tracked, so it is never stored.
        if (message != null && message.getTimestamp() != 0){
            FailedEvent failedEvent = new FailedEvent();
            // The timestamp is stored as decimal text, for example 1700 becomes "1700", and it is
            // the key used for removal.
            failedEvent.setTimestamp(message.getTimestamp() + "");
            failedEvent.setData(message.toJsonString());

            FailedEventStore.getInstance().save(failedEvent);
        }
    }

    /**
     * 移除成功的事件
     */
    static void removeFailedData(LogGroup message){
        if (message != null && message.getTimestamp() != 0){
            List<FailedEvent> failedEvents = new ArrayList<>();
            // The loop walks a copy, so removing from failedDataList inside it does not break the
            // iteration.
            failedEvents.addAll(failedDataList);

            for (FailedEvent failedEvent : failedEvents){
                if (failedEvent == null || TextUtils.isEmpty(failedEvent.getTimestamp())){
                    continue;
                }

                // Matching compares the text forms; every entry with an equal timestamp is
                // removed, duplicates included.
                if (failedEvent.getTimestamp().equals(message.getTimestamp()+"")){
                    failedDataList.remove(failedEvent);
                    FailedEventStore.getInstance().remove(failedEvent.getTimestamp());
                }
            }
        }
    }

}
