package com.vallelia.life.bean

/**
 * The user's place among others by steps over a period, as the server ranks it.
 */
class StepRankingBean(
    /** The ranked user. */
    var userId: Long = 0,
    /** His steps over the period. */
    var totalSteps: Int = 0
)
