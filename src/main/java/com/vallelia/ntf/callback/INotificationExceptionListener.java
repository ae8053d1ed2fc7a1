package com.vallelia.ntf.callback;

/**
 * @Desc 通知异常的监听回调
 */
public interface INotificationExceptionListener {
    /**
     * The flag tells whether notification handling is in an exception state.
     */
    void onNotificationException(boolean isException);
}
