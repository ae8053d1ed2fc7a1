package com.vallelia.life.bean

/**
 * The user's place among others by steps over a period, as the server ranks it.
 */
class StepRankingBean
