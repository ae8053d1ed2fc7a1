package com.vallelia.life.appachcodec;

/**
 * Transforms a byte array, throwing EncoderException when encoding fails.
 */
public interface BinaryEncoder {
    byte[] encode(byte[] source) throws EncoderException;
}
