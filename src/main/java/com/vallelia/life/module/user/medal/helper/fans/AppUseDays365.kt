package com.vallelia.life.module.user.medal.helper.fans

import com.vallelia.life.module.user.medal.helper.FANS_365
import com.vallelia.life.module.user.medal.helper.MedalDetail

/**
 * Medal for app use days; the id, target and enum all point at the SOLMEZA_FANS_365 tier and must
 * change together.
 */
class AppUseDays365(userId: Long) : BaseFansMedal(userId) {

    override fun getMedalId(): Int = FANS_365

    override fun getTargetValue(): Int = MedalDetail.SOLMEZA_FANS_365.mTargetValue

    override fun getMedalEnum(): MedalDetail = MedalDetail.SOLMEZA_FANS_365

}
