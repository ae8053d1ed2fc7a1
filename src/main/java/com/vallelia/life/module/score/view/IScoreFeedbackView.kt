package com.vallelia.life.module.score.view

import com.vallelia.life.base.IBaseLoadingView

/**
 * Form values the presenter reads back from the feedback screen, plus callbacks for commit
 * success, errors and a newly added picture path.
 */
interface IScoreFeedbackView : IBaseLoadingView {

    fun commitFeedBackSuccess()

    val feedType: Int

    val contract: String

    val des: String

    val picList: MutableList<String>

    val isCheck: Boolean

    fun showError(message: String)

    fun notifyAdapter(path: String)
}
