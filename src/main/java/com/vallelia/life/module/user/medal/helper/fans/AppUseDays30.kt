package com.vallelia.life.module.user.medal.helper.fans

import com.vallelia.life.module.user.medal.helper.FANS_30
import com.vallelia.life.module.user.medal.helper.MedalDetail

/**
 * Medal for app use days; the id, target and enum all point at the SOLMEZA_FANS_30 tier and must
 * change together.
 */
class AppUseDays30(userId: Long):BaseFansMedal(userId){

    override fun getMedalId(): Int = FANS_30

    override fun getTargetValue(): Int = MedalDetail.SOLMEZA_FANS_30.mTargetValue

    override fun getMedalEnum(): MedalDetail = MedalDetail.SOLMEZA_FANS_30

}
