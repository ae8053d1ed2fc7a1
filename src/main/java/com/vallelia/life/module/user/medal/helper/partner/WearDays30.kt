package com.vallelia.life.module.user.medal.helper.partner

import com.vallelia.life.module.user.medal.helper.MedalDetail
import com.vallelia.life.module.user.medal.helper.WRIST_30

class WearDays30(userId: Long) : BasePartnerMedal(userId) {
    /**
     * The id comes from the WRIST_30 constant, while the target comes from the enum entry.
     */
    override fun getMedalId(): Int = WRIST_30

    override fun getTargetValue(): Int = MedalDetail.SOLMEZA_WRIST_30.mTargetValue

    override fun getMedalEnum(): MedalDetail = MedalDetail.SOLMEZA_WRIST_30
}
