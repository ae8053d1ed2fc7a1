package com.vallelia.life.module.sport.history.detail

import com.vallelia.life.module.score.ScoreHelper

/**
 * Shows the rating prompt for scene 6; touches UI, so call on the main thread.
 */
internal fun showRatingTips() {
    // 展示评分提示
    ScoreHelper.showTipsScenes(ScoreHelper.KEY_SHARE_SPORT_OR_WEEK)
}
