/*
 * Typed by its payload class T; result can be read directly or through getResult and setResult.
 */
package com.vallelia.common.net;

/**
 * A server answer that carries its payload in result, beside the status and message of
 * BaseEntity.
 */
public class BaseEntityNew<T> extends BaseEntity {

    public T result;

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
