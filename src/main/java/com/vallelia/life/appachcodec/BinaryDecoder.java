package com.vallelia.life.appachcodec;

/**
 * Transforms a byte array, throwing DecoderException on input it cannot decode.
 */
public interface BinaryDecoder {
    byte[] decode(byte[] source) throws DecoderException;
}
