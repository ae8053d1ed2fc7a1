package com.vallelia.life.module.home.chartdetail.alldate.sleep

import androidx.lifecycle.LifecycleCoroutineScope
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.module.home.chartdetail.alldate.calculateSleepDetailData
import com.vallelia.life.util.RunTimeUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SleepAllDataPresenter : BasePresenter<ISleepAllDataView>() {
    var mUserId: Long = RunTimeUtil.getInstance().userId

    /**
     * Runs on the lifecycle scope, so the work is cancelled when the owner is destroyed and the
     * view is never called after that.
     */
    fun loadData(lifecycleCoroutineScope: LifecycleCoroutineScope) {
        lifecycleCoroutineScope.launch {
            val allData = calculateSleepDetailData(mUserId)
            withContext(Dispatchers.Main) {
                // getView() may be null once detached, and then the result is dropped.
                getView()?.onDataLoadSuccess(allData)
            }
        }
    }
}
