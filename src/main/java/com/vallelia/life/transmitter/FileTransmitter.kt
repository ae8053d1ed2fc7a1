/*
 * Holds the one app-wide file transmitter, so all file transfers share a single queue and running
 * task.
 */
package com.vallelia.life.transmitter

/**
 * The transmitter of files sent over the BLE link (music, watch faces).
 */
class FileTransmitter private constructor() : Transmitter() {

    companion object {
        private val INSTANCE = FileTransmitter()

        @JvmStatic
        fun getInstance(): FileTransmitter = INSTANCE
    }
}
