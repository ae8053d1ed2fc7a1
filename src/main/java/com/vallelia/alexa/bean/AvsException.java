package com.vallelia.alexa.bean;

/**
 * Checked exception passed to IAlexaCallBack.failure; its constructors only forward to Exception.
 */
public class AvsException extends Exception {
    public AvsException() {
        super();
    }

    public AvsException(String message) {
        super(message);
    }

    public AvsException(Throwable cause) {
        super(cause);
    }

    public AvsException(String message, Throwable cause) {
        super(message, cause);
    }
}
