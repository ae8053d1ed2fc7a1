package com.vallelia.life.enums

/**
 * Four fixed layout variants.
 */
enum class TreedEnum {
    TREED_ONE,
    TREED_TWO_TO_ONE,
    TREED_TWO_TO_TWO,
    TREED_TWO_TO_THREE
}
