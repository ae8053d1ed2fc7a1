package com.vallelia.life.module.user.newhealthreport

import com.vallelia.life.module.score.ScoreHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class HealthReportRestartTask {

    /**
     * Switches to the main thread because showing tips touches the UI; KEY_SHARE_SPORT_OR_WEEK selects the tips scene.
     */
    suspend fun run() {
        withContext(Dispatchers.Main) {
            ScoreHelper.showTipsScenes(ScoreHelper.KEY_SHARE_SPORT_OR_WEEK)
        }
    }
}
