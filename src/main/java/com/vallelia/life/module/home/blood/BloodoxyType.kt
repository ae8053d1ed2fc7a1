package com.vallelia.life.module.home.blood

/**
 * Selects which blood-oxygen series is shown: daytime readings or readings taken during sleep.
 */
enum class BloodoxyType{
    NORMAL,SLEEP
}
