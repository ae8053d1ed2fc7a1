package com.vallelia.life.module.user.medal.helper.fans

import com.vallelia.life.module.user.medal.helper.FANS_10
import com.vallelia.life.module.user.medal.helper.MedalDetail

/**
 * Medal for app use days; the target comes from MedalDetail.SOLMEZA_FANS_10, so the id, target and
 * enum must stay on the same tier.
 */
class AppUseDays10(userId: Long) : BaseFansMedal(userId) {

    override fun getMedalId(): Int = FANS_10

    override fun getTargetValue(): Int = MedalDetail.SOLMEZA_FANS_10.mTargetValue

    override fun getMedalEnum(): MedalDetail = MedalDetail.SOLMEZA_FANS_10

}
