package com.vallelia.common.net;

/**
 * The status holds the code compared against ErrorCode, and the message starts empty rather than
 * null when the response carries none.
 */
public class BaseEntity {

    /**
     * 请求返回的错误代码
     */
    public int status;

    /**
     * 请求返回的错误信息
     */
    public String message = "";
}
