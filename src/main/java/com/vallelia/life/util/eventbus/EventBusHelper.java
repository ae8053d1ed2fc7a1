package com.vallelia.life.util.eventbus;

import com.vallelia.life.base.BaseMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * Thin wrappers over the default EventBus that carry BaseMessage events.
 */
public class EventBusHelper {

    /**
     * Unregistering first lets the same subscriber call this repeatedly without a double
     * registration error.
     */
    public static void register(Object subscriber) {
        unregister(subscriber);
        EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void post(int messageType) {
        BaseMessage event = new BaseMessage(messageType);
        post(event);
    }

    public static void post(BaseMessage event) {
        EventBus.getDefault().post(event);
    }

    /**
     * A sticky event stays cached, so a subscriber registering later still receives the last one
     * posted.
     */
    public static void postSticky(int messageType) {
        BaseMessage event = new BaseMessage(messageType);
        postSticky(event);
    }

    public static void postSticky(BaseMessage event) {
        EventBus.getDefault().postSticky(event);
    }
}
