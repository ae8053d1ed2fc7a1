package com.vallelia.life.bean;

/**
 * Generic reply wrapper; resultCode and code are both error codes, and data may be null.
 */
public class ResultBean<T> {

    public int resultCode;//错误码
    public String message;//错误消息
    public int code;//错误码
    public T data;//返回数据

}
