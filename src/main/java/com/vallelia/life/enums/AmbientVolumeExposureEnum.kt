package com.vallelia.life.enums

/**
 * Both bounds are inclusive-looking, but LOW ends at 75 and NORMAL starts at 75, so a reading of
 * 75 fits two ranges.
 */
enum class AmbientVolumeExposureEnum(minVolume : Int, maxVolume : Int){
    HIGH(90, 120), MEDIUM(80, 89), NORMAL(75, 79), LOW(0, 75);
    var minVolume = 0
    var maxVolume = 0

    init {
        this.minVolume = minVolume
        this.maxVolume = maxVolume
    }
}
