package com.vallelia.life.module.sport.sportlist

import com.vallelia.common.IdoApp
import com.vallelia.common.utils.NetworkUtil
import com.vallelia.life.R
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.data.cache.MotionTypeManager
import com.vallelia.life.database.model.SportHealth
import com.vallelia.life.module.home.printAndSave
import com.vallelia.life.module.sport.sportlist.dialog.sporttype.SportTypeSelectedDialog
import com.vallelia.life.syncdownload.DataDownLoadService
import com.vallelia.life.syncdownload.ITaskExecutedCallBack
import com.vallelia.life.util.getLanguageText
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SportListPresenter : BasePresenter<ISportListView>(), ITaskExecutedCallBack {

    private val TAG = SportListPresenter::class.java.simpleName
    private val mUserId = RunTimeUtil.getInstance().getCurrentUserId()
    private val mTypeList = mutableListOf<SportTypeSelectedDialog.ItemBean>()
    private var mSportType: Int = 0

    private val mSourceDateFormat = SimpleDateFormat()
    private val mFocusList = mutableListOf<Long>()

    // Returns true when no sport history task is still loading or has failed.
    private suspend fun checkHistoryLoadState(): Boolean {
        // When no user is logged in there is nothing to wait for, so loading counts as complete
        // and no listener is added.
        if (!RunTimeUtil.getInstance().hasLogin()) {
            return true
        }
        val calendar = Calendar.getInstance()
        val endTime = mSourceDateFormat.format(calendar.time)
        // The window runs from 100 years ago to now, so in practice every sport history task
        // recorded for this user is checked.
        calendar.add(Calendar.YEAR, -100)
        val startTime = mSourceDateFormat.format(calendar.time)
        val loadingIds = GreenDaoUtil.queryLoadingOrFailedTask(
            mUserId,
            startTime,
            endTime,
            "yyyy-MM-dd HH:mm:ss",
            mutableListOf(SportHealth::class.java.simpleName)
        )
        // mFocusList is rebuilt on every check, so it only holds ids from the latest query and
        // none from earlier runs.
        mFocusList.clear()
        // A null result is handled the same as an empty one: everything is loaded, and the
        // callback is removed.
        if (loadingIds == null || (loadingIds.first.size + loadingIds.second.size) == 0) {
            printAndSave("所有运动历史数据都加载完成了", TAG)
            //检测到全部加载完成，就移除监听
            removeHistoryTaskListener()
            return true
        } else {
            // The listener is registered before any request goes out, so callbacks for the ids
            // pulled below are not missed.
            addHistoryTaskListener()
            if (loadingIds.second.size > 0) {
                //有加载失败的，检测下网络，
                if (NetworkUtil.isConnected(IdoApp.getAppContext())) {
                    //继续加载
                    printAndSave("检测到有运动历史数据加载失败了，同时当前有网络，开始重新请求", TAG)
                    withContext(Dispatchers.Main) {
                        view?.onHistoryLoading()
                    }
                    // Only failed ids are pulled again; in-progress ids are tracked in mFocusList
                    // but not requested a second time.
                    val requestIds = arrayListOf<Long>()
                    if (loadingIds.first.size > 0) {
                        //加上正在加载的id
                        mFocusList.addAll(loadingIds.first)
                    }
                    // This check is always true here, because this branch is only reached when
                    // loadingIds.second is non-empty.
                    if (loadingIds.second.size > 0) {
                        mFocusList.addAll(loadingIds.second)
                        requestIds.addAll(loadingIds.second)
                    }
                    DataDownLoadService.requestPullData(requestIds)
                    return false
                } else {
                    // Without a network, failed tasks cannot be retried, so the view shows the
                    // failure while the listener stays registered.
                    printAndSave("检测到有加载失败的任务，并且此时没有网络，运动数据加载失败", TAG)
                    withContext(Dispatchers.Main) {
                        view?.onHistoryLoadFailed()
                    }
                    return false
                }
            } else {
                printAndSave("检测到有运动历史数据正在加载中，显示数据正在加载", TAG)
                withContext(Dispatchers.Main) {
                    view?.onHistoryLoading()
                }
                if (loadingIds.first.size > 0) {
                    //加上正在加载的id
                    mFocusList.addAll(loadingIds.first)
                }
                return false
            }
        }
    }


    private fun addHistoryTaskListener() {
        printAndSave("添加运动历史数据加载监听", TAG)
        DataDownLoadService.addTaskExecutedCallback(this)
    }

    private fun removeHistoryTaskListener() {
        printAndSave("移除运动历史数据加载监听", TAG)
        DataDownLoadService.removeTaskExecutedCallback(this)
    }

    private suspend fun reallyRefreshTypeList() {
        // The type list is only built once while it is empty; after that, only the data types are
        // collected again.
        if (mTypeList.isEmpty()) {
            collectSportType()
        }
        collectSportDataType()
    }


    private suspend fun collectSportType() {
        mTypeList.clear()
        mTypeList.add(
            SportTypeSelectedDialog.ItemBean(
                0,
                getLanguageText(R.string.key_662),
                mSportType == 0
            )
        )
        val cursorSportDataType = GreenDaoUtil.execSql(
            "select TYPE from SPORT_HEALTH where USER_ID=$mUserId group by TYPE order by END_TIME desc",
            null
        )
        if (cursorSportDataType.count > 0) {
            while (cursorSportDataType.moveToNext()) {
                val dataType = cursorSportDataType.getInt(0)
                val dataTypeName = MotionTypeManager.getMotionTypeName(dataType)
                // Types with an empty name are dropped, so they never show up as options.
                if (dataTypeName.isNotEmpty()) {
                    mTypeList.add(
                        SportTypeSelectedDialog.ItemBean(
                            dataType,
                            dataTypeName,
                            mSportType == dataType
                        )
                    )
                }
            }
        }
        // Any exception from close is ignored, so a failed close never stops the list from
        // reaching the view.
        try {
            cursorSportDataType.close()
        } catch (e: Exception) {
        }
        withContext(Dispatchers.Main) {
            view?.refreshSportTypeList(this@SportListPresenter.getMTypeList())
        }

    }

}
