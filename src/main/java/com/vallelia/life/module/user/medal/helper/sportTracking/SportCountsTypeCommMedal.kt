package com.vallelia.life.module.user.medal.helper.sportTracking

import com.vallelia.life.module.user.medal.helper.MedalDetail
import com.vallelia.life.module.user.medal.helper.SPORT_TRACK_COMM

/**
 * Sport tracking medal with a fixed target of 300 that, unlike the others, is not shown by
 * default.
 */
class SportCountsTypeCommMedal(userId: Long) : BaseSportTrackMedal(userId){

    override fun getTargetValue(): Int {
        return 300
    }

    override fun getMedalEnum(): MedalDetail {
        return MedalDetail.SPORT_TRACKING_COMM
    }

    override fun getMedalId(): Int {
        return SPORT_TRACK_COMM
    }

    override fun showDefault(): Boolean {
        return false
    }

}
