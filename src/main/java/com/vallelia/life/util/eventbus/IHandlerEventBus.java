package com.vallelia.life.util.eventbus;

import com.vallelia.life.base.BaseMessage;

/**
 * Implemented by classes that react to BaseMessage events delivered through the event bus.
 */
public interface IHandlerEventBus {

    void handleMessage(BaseMessage message);
}
