/*
 * A plain holder with no status of its own; toString prints the payload, for example
 * Result{data=null} when none was set.
 */
package com.vallelia.common.net.http;

/**
 * The outcome handed to an OnResultCallback: the payload of a request in data.
 */
public class Result<T> {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "Result{data=" + data + "}";
    }
}
