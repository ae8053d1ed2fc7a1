package com.vallelia.alexa.callbacks;

/**
 * Receives recorded voice bytes chunk by chunk, then an end code.
 */
public interface ChunkPostCallback {
    void addVoiceData(byte[] data);
    void endRecording(int code);
}
