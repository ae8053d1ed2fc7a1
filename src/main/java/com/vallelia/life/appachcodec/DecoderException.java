/*
 * A checked exception for input that cannot be decoded; it carries only a message and no cause.
 */
package com.vallelia.life.appachcodec;

/**
 * Thrown by a Decoder or BinaryDecoder when its input cannot be decoded.
 */
public class DecoderException extends Exception {

    public DecoderException(String message) {
        super(message);
    }
}
