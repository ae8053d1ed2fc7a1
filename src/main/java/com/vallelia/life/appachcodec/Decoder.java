package com.vallelia.life.appachcodec;

/**
 * Generic form of decoding for any object type; it throws DecoderException on failure.
 */
public interface Decoder {
    Object decode(Object source) throws DecoderException;
}
