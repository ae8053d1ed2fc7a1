package com.vallelia.life.module.home

import android.os.Handler
import android.os.Looper
import com.vallelia.life.base.BasePresenter

abstract class BaseHomeFragmentPresenter<V : IBaseHomeView> : BasePresenter<V>() {

    companion object {
        @JvmField var mIsSyncing = false
        @JvmField var mProgress = 0
        @JvmField var mHasNewDeviceVersion = false
        @JvmField var mIsBatterySaveMode = false
        @JvmField var mIsInstallDial = false
        @JvmField var mIsNeedScoreDialog = false
        @JvmField var mIsBackground = false
    }

    abstract class HomeTask {
        abstract suspend fun execute()
    }

    val TAG: String? = javaClass.simpleName
    protected val mTimeOutHandler = Handler(Looper.getMainLooper())
}
