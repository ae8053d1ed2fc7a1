package com.vallelia.life.module.sport.sportlist

import com.vallelia.life.module.score.ScoreHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SportListActivity {

    /**
     * Must switch to Main because the tip touches the UI while the coroutine may run elsewhere.
     */
    private val initData1: suspend CoroutineScope.() -> Unit = {
        //显示评分的提示
        withContext(Dispatchers.Main) { ScoreHelper.showTipsScenes(7) }
    }

    /**
     * A no-op callable object used where a () -> Unit is expected.
     */
    object showGuideRegisterDialog2: () -> Unit {
        override fun invoke() {}
    }

    /**
     * 显示评分的提示
     */
    private val showScoreDialog2: suspend CoroutineScope.() -> Unit = {
        ScoreHelper.showTipsScenes(7)
    }
}
