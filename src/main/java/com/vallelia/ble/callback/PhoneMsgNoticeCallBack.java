/*
 * Forwards a new phone message, given as an int type and text content, to every listener
 * registered with CallBackManager.
 */
package com.vallelia.ble.callback;

/**
 * 手机消息提醒回调 Listeners are registered with {@link CallBackManager}; each static method tells every
 * listener on the main thread.
 */
public class PhoneMsgNoticeCallBack {

    public interface ICallBack {
        void onNewMessage(int type, String content);
    }

    /**
     * type is passed through as a raw int without checks, and content is not checked for null.
     */
    public static void onNewMessage(final int type, final String content) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack each : CallBackManager.getInstance().getPhoneMsgNoticeCallBacks()) {
                    each.onNewMessage(type, content);
                }
            }
        });
    }

}
