package com.vallelia.life.bean

import java.io.Serializable

/**
 * One motion (sport) type that the watch can record: its type code, name, group (MotionGroupType)
 * and iconFlag, the bits of the icon sizes that exist for it (1 small, 2 middle, 4 large, 8 x).
 */
data class MotionTypeBean(
    var type: Int = 0,
    var name: String? = null,
    @MotionGroupType var groupType: Int = MotionGroupType.INVALID,
    var iconFlag: Int = 0,
    @MotionResourceStatus var resourceStatus: Int = MotionResourceStatus.NOT_EXIST
) : Serializable
