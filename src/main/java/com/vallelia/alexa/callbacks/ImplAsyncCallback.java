package com.vallelia.alexa.callbacks;

/**
 * Empty AsyncCallback implementation; callers can subclass it and override only the steps they
 * need.
 */
public class ImplAsyncCallback <D,E> implements AsyncCallback<D,E>{
    @Override
    public void start(String token) {

    }

    @Override
    public void complete() {

    }

    @Override
    public void authorize() {

    }

    @Override
    public void startParse() {

    }

    @Override
    public void success(D result) {

    }

    @Override
    public void failure(E error) {

    }
}
