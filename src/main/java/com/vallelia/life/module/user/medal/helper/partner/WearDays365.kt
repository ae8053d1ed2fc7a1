package com.vallelia.life.module.user.medal.helper.partner

import com.vallelia.life.module.user.medal.helper.MedalDetail
import com.vallelia.life.module.user.medal.helper.WRIST_365

class WearDays365(userId: Long) : BasePartnerMedal(userId) {
    /**
     * The id comes from the WRIST_365 constant, while the target comes from the enum entry.
     */
    override fun getMedalId(): Int = WRIST_365

    override fun getTargetValue(): Int = MedalDetail.SOLMEZA_WRIST_365.mTargetValue

    override fun getMedalEnum(): MedalDetail = MedalDetail.SOLMEZA_WRIST_365
}
