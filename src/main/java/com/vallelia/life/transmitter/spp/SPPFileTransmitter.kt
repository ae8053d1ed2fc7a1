package com.vallelia.life.transmitter.spp

import com.vallelia.life.transmitter.Transmitter

/**
 * Only one instance exists; the private constructor leaves the companion property as the sole way
 * to obtain it.
 */
class SPPFileTransmitter private constructor() : Transmitter() {

    /**
     * The holder object is initialised on first access, so the instance is created lazily and
     * exactly once.
     */
    private object SingleInstanceHolder {
        val INSTANCE = SPPFileTransmitter()
    }

    companion object {
        @JvmStatic
        val instance = SingleInstanceHolder.INSTANCE
    }
}
