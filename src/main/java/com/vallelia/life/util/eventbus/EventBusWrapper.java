/*
 * Bridges EventBusHelper and an IHandlerEventBus. register stores the handler and then subscribes
 * this wrapper, onEvent forwards each message, and unregister unsubscribes before dropping the
 * handler.
 */
package com.vallelia.life.util.eventbus;

import com.vallelia.life.base.BaseMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subscribes on behalf of a class that is no activity or fragment (a service, a task): each
 * BaseMessage posted on the event bus goes to its handleMessage on the main thread.
 */
public class EventBusWrapper {

    private IHandlerEventBus mHandler;

    public void register(IHandlerEventBus handler) {
        mHandler = handler;
        EventBusHelper.register(this);
    }

    public void unregister() {
        EventBusHelper.unregister(this);
        mHandler = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseMessage message) {
        // The null check skips a message that arrives after unregister has cleared the handler.
        if (mHandler != null) {
            mHandler.handleMessage(message);
        }
    }
}
