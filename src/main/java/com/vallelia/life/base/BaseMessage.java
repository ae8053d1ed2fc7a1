/*
 * Carries one EventBus event. Receivers branch on the fixed type and read data, which is null when
 * the one-argument constructor was used.
 */
package com.vallelia.life.base;

/**
 * The app's EventBus message: a type number and an optional value.
 */
public class BaseMessage<T> {

    private final int type;
    /**
     * Not final, because the one-argument constructor leaves it null.
     */
    private T data;

    public BaseMessage(int type) {
        this.type = type;
    }

    public BaseMessage(int type, T data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "BaseMessage{type=" + type + ", data=" + data + '}';
    }
}
