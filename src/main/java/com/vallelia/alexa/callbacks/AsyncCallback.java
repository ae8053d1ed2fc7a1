package com.vallelia.alexa.callbacks;

public interface AsyncCallback<D, E> {
    // 授权，准备工作，
    public void authorize();

    // 准备完成，可以开始解析
    public void startParse();

    // 授权成功
    public void success(D result);

    // 授权失败
    public void failure(E error);

    /**
     * Receives a token string when work begins.
     */
    public void start(String token);

    /**
     * Called after the run ends.
     */
    public void complete();
}
