package com.vallelia.life.module.user.set.prodata

import com.vallelia.life.module.user.set.prodata.model.SyncProDataStatus

/**
 * 同步pro数据到本地以及服务器. Only the state and the cancel that the developer menu uses are here;
 * the account part brings the sync itself.
 */
class SyncProDataTask private constructor() {

    companion object {
        private val mInstance: SyncProDataTask by lazy { SyncProDataTask() }

        fun getInstance(): SyncProDataTask = mInstance
    }

    var mSyncStatus = SyncProDataStatus.DEFAULT
        private set

    fun cancelSyncProData() {
        mSyncStatus = SyncProDataStatus.CANCEL
    }
}
