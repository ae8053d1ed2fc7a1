package com.vallelia.life.module.user.medal.helper.partner

import com.vallelia.life.module.user.medal.helper.MedalDetail

class WearDays7(userId: Long) : BasePartnerMedal(userId) {
    /**
     * Unlike the other wear-day medals, the id is read from the enum entry.
     */
    override fun getMedalId(): Int = MedalDetail.SOLMEZA_WRIST_7.mMedalId

    override fun getTargetValue(): Int = MedalDetail.SOLMEZA_WRIST_7.mTargetValue

    override fun getMedalEnum(): MedalDetail = MedalDetail.SOLMEZA_WRIST_7
}
