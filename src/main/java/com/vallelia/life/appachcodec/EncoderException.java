/*
 * A checked exception for input that cannot be encoded; it carries only a message and no cause.
 */
package com.vallelia.life.appachcodec;

/**
 * Thrown by a BinaryEncoder when its input cannot be encoded.
 */
public class EncoderException extends Exception {

    public EncoderException(String message) {
        super(message);
    }
}
