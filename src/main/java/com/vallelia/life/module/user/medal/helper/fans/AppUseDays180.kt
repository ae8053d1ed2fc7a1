package com.vallelia.life.module.user.medal.helper.fans

import com.vallelia.life.module.user.medal.helper.FANS_180
import com.vallelia.life.module.user.medal.helper.MedalDetail

/**
 * Medal for app use days; the id, target and enum all point at the SOLMEZA_FANS_180 tier and must
 * change together.
 */
class AppUseDays180(userId: Long) : BaseFansMedal(userId) {

    override fun getMedalId(): Int = FANS_180

    override fun getTargetValue(): Int = MedalDetail.SOLMEZA_FANS_180.mTargetValue

    override fun getMedalEnum(): MedalDetail = MedalDetail.SOLMEZA_FANS_180

}
