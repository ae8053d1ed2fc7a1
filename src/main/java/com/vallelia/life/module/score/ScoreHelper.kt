package com.vallelia.life.module.score

import com.vallelia.life.util.SPUtils

/**
 * Stand-in for the app shell part's ScoreHelper (module/score), with only what the home page
 * calls: it records the scenes in which the rating prompt was asked for, which that part shows.
 */
object ScoreHelper {

    /**
     * Asks for the rating prompt of [scenes] (5: the home page after a day's first data).
     */
    @JvmStatic
    fun showTipsScenes(scenes: Int) {
        SPUtils.put("score_tips_scenes", scenes)
    }
}
