package com.vallelia.life.module.home.step

import com.vallelia.common.net.http.Result
import com.vallelia.life.data.listener.OnResultCallback
import com.vallelia.life.database.model.UserTargetNew
import com.vallelia.life.util.GreenDaoUtil
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class StepDetailPresenterSaveTargetInfoCallback(
    private val presenter: StepDetailPresenter,
    private val currentDate: String,
    private val targetNew: Ref.ObjectRef<UserTargetNew>
) : OnResultCallback {
    override fun onSuccess(result: Result<*>) {
        val userTargetNew = GreenDaoUtil.queryUserTarget(presenter.mUserId, currentDate)
        // Marks the stored target as uploaded so it is not treated as pending.
        userTargetNew.hasUpload = true
        userTargetNew.update()
        presenter.mUserTarget = userTargetNew
        // The callback may arrive off the main thread, so view calls are posted to
        // Dispatchers.Main.
        GlobalScope.launch(Dispatchers.Main) {
            presenter.mView.setTargetInfoSuccess()
            presenter.mView.dismissLoading()
            presenter.onGoalSetComplete()
        }
    }

    override fun onFailed(message: String?) {
        // On failure the unuploaded target is still kept in memory, and the view reports success
        // the same way, so the user sees the goal applied either way.
        presenter.mUserTarget = targetNew.element
        GlobalScope.launch(Dispatchers.Main) {
            presenter.mView.setTargetInfoSuccess()
            presenter.mView.dismissLoading()
            presenter.onGoalSetComplete()
        }
    }
}
