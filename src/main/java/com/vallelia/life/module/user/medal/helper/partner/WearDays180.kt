package com.vallelia.life.module.user.medal.helper.partner

import com.vallelia.life.module.user.medal.helper.MedalDetail
import com.vallelia.life.module.user.medal.helper.WRIST_180

class WearDays180(userId: Long) : BasePartnerMedal(userId) {
    /**
     * The id comes from the WRIST_180 constant, while the target comes from the enum entry.
     */
    override fun getMedalId(): Int = WRIST_180

    override fun getTargetValue(): Int = MedalDetail.SOLMEZA_WRIST_180.mTargetValue

    override fun getMedalEnum(): MedalDetail = MedalDetail.SOLMEZA_WRIST_180
}
