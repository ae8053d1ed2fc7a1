package com.vallelia.life.data.device.local

import com.vallelia.common.log.CommonLogUtil
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.data.ExecutorDispatcher
import com.vallelia.life.data.Func
import com.vallelia.life.data.api.entity.DialMarket
import com.vallelia.life.data.api.entity.DialMarketDetail
import com.vallelia.life.data.api.entity.MyDialListEntity.DialInfo
import com.vallelia.life.data.api.entity.TopDialPlateEntity
import com.vallelia.life.data.device.remote.DeviceManager
import com.vallelia.life.data.listener.Callback
import com.vallelia.life.database.model.TopDialInfo
import com.vallelia.life.util.DialDaoUtils
import com.vallelia.life.util.ListUtils
import java.util.concurrent.Future

object DeviceLocalRepository {

    private fun saveTopDialList(list: List<TopDialPlateEntity.DialPlate>) {
        // An empty list returns early, so nothing is queued and no callback log is written.
        if (ListUtils.isNullOrEmpty(list)) return
        //save top dial list.
        addSubscriber(object : Func<Boolean> {
            override fun call(): Boolean {
                // The catch turns a conversion or DAO failure into false, so onFailed is not
                // reached from here and onSuccess logs false instead.
                try {
                    val topDialList = arrayListOf<TopDialInfo>()
                    list.forEach { dial ->
                        val topDial = TopDialInfo()
                        topDial.fromDialPlate(dial)
                        topDialList.add(topDial)
                    }
                    DialDaoUtils.saveTopDialList(topDialList)
                    return true
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                return false
            }

        }, object : Callback<Boolean> {
            override fun onSuccess(data: Boolean) {
                CommonLogUtil.printAndSave("saveTopDialList：$data")
            }

            override fun onFailed(errMsg: String) {
                CommonLogUtil.printAndSave("saveTopDialList onFailed")
            }
        })
    }


    private fun queryTopDialListFromLocal(callback: DeviceManager.OnDeviceCallback<List<TopDialPlateEntity.DialPlate>>) {
        CommonLogUtil.printAndSave("queryTopDialListFromLocal")
        addSubscriber(object : Func<List<TopDialPlateEntity.DialPlate>> {
            override fun call(): List<TopDialPlateEntity.DialPlate> {
                // A null DAO result becomes an empty list, so the callback never gets null from
                // this query.
                return DialDaoUtils.queryTopDialList() ?: arrayListOf()
            }
        }, callback)
    }

    /**
     * 保存 表盘商店的 表盘类型数据
     */
    fun saveMarketDialTypeToLocal(isFirst: Boolean, list: List<DialMarket.DialType>?) {
        // A null or empty list returns before dispatch, and that guard is what makes the list!!
        // below hold.
        if (ListUtils.isNullOrEmpty(list)) return
        logP("saveMarketDialTypeToLocal：isFirst = $isFirst")
        addSubscriber(object : Func<Boolean> {
            override fun call(): Boolean {
                // This save has no try/catch, so a DAO exception reaches onFailed.
                DialDaoUtils.saveMarketDialType(isFirst, list!!)
                return true
            }

        }, object : Callback<Boolean> {
            override fun onSuccess(data: Boolean) {
                logP("saveMarketDialTypeToLocal，success：$data")
            }

            override fun onFailed(errMsg: String) {
                logP("saveMarketDialTypeToLocal，failed：$errMsg")
            }
        })
    }

    /**
     * 保存表盘商店表盘详情数据
     */
    fun saveMarketDialDetailToLocal(isFirst: Boolean, dialTypeId: Int, pageData: DialMarketDetail.DialInfoDetail?) {
        if (pageData == null) return
        logP("saveMarketDialTypeToLocal：isFirst = $isFirst, dialTypeId = $dialTypeId")
        addSubscriber(object : Func<Boolean> {
            override fun call(): Boolean {
                // A fresh DialType carrying only id, language and faceList wraps the page, because
                // the DAO saves detail data per type.
                val type = DialMarket.DialType()
                type.id = dialTypeId
                // The system language at save time is stored on the type, so the saved detail is
                // tied to that language.
                type.language = LanguageUtil.getSystemLanguage()
                // A null items list is stored as empty, so the DAO never receives null.
                type.faceList = pageData.items ?: arrayListOf()
                DialDaoUtils.saveMarketDialDetail(isFirst, type)
                return true
            }
        }, object : Callback<Boolean> {
            override fun onSuccess(data: Boolean) {
                logP("saveMarketDialTypeToLocal，success：$data")
            }

            override fun onFailed(errMsg: String) {
                logP("saveMarketDialTypeToLocal，failed：$errMsg")
            }
        })
    }

    /**
     * 从本地中获取所有的表盘商店的表盘类型数据
     */
    fun queryMarketDialListFromLocal(callback: DeviceManager.OnDeviceCallback<List<DialMarket.DialType>>) {
        logP("queryMarketDialListFromLocal")
        addSubscriber(object : Func<List<DialMarket.DialType>> {
            override fun call(): List<DialMarket.DialType>? {
                // A null result becomes an empty list for the same reason.
                return DialDaoUtils.queryMarketDialType() ?: arrayListOf()
            }

        }, callback)
    }

    /**
     * 获取不同类型的表盘详细数据
     */
    fun queryMarketDialDetailListById(dialTypeId: Int, page: Int, pageSize: Int, callback: DeviceManager.OnDeviceCallback<DialMarketDetail.DialInfoDetail>) {
        logP("queryMarketDialDetailListById")
        addSubscriber(object : Func<DialMarketDetail.DialInfoDetail> {
            override fun call(): DialMarketDetail.DialInfoDetail? {
                // Looks in the stored detail data first. When that page has no items, the per-type
                // dial info is used instead, so an empty detail page never hides data saved
                // through the other path.
                var data = DialDaoUtils.queryMarketDialDetailInfoByType(dialTypeId, page, pageSize)
                if (ListUtils.isNullOrEmpty(data?.items)) {
                    data = DialDaoUtils.queryMarketDialInfoByType(dialTypeId, page, pageSize)
                }
                return data
            }
        }, callback)
    }

    /**
     * 保存我的表盘到本地 数据库中
     */
    fun saveMyDialToLocal(list: List<DialInfo>?) {
        logP("saveMyDialToLocal")
        // The log is written even when the list turns out null or empty and nothing is saved.
        if (ListUtils.isNullOrEmpty(list)) return
        addSubscriber(object : Func<Boolean> {
            override fun call(): Boolean {
                DialDaoUtils.saveMyDialList(list!!)
                return true
            }
        }, object : Callback<Boolean> {
            override fun onSuccess(data: Boolean) {
                logP("saveMyDialToLocal，success：$data")
            }

            override fun onFailed(errMsg: String) {
                logP("saveMyDialToLocal，failed：$errMsg")
            }
        })
    }

    /**
     * 根据名称在本地中获取表盘数据
     * 注意： 过滤不掉 同名的表盘
     */
    fun queryMyDialFromLocalByNames(names: List<String>, callback: DeviceManager.OnDeviceCallback<List<DialInfo>>) {
        logP("queryMyDialFromLocalByNames")
        addSubscriber(object : Func<List<DialInfo>> {
            override fun call(): List<DialInfo>? {
                val data = arrayListOf<DialInfo>()
                // Names without a match are skipped. The result follows the order of names and may
                // be shorter than it, and a repeated name adds the same dial again.
                names.forEach {
                    DialDaoUtils.queryMyDialByName(it)?.run {
                        data.add(this)
                    }
                }
                return data
            }
        }, callback)
    }


    /**
     * 保存 / 查询 使用过的 表盘记录
     */
    fun saveUsageDialRecordList(page: Int, info: DialMarketDetail.DialInfoDetail) {
        addSubscriber(object : Func<Boolean> {
            override fun call(): Boolean? {
                // A failed save is only printed here and true is still returned, so the callback
                // always reports success.
                try {
                    // Page 1 is passed as true, so only the first page is flagged as first. Later
                    // pages go in with false.
                    DialDaoUtils.saveDialUsageRecord(page == 1, info)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                return true
            }
        }, object : Callback<Boolean> {
            override fun onSuccess(data: Boolean) {
                logP("saveUsageDialRecordList，success：$data")
            }

            override fun onFailed(errMsg: String) {
                logP("saveUsageDialRecordList，failed：$errMsg")
            }
        })
    }

    fun queryUsageDialRecordList(page: Int, pageSize: Int, callback: DeviceManager.OnDeviceCallback<DialMarketDetail.DialInfoDetail>) {
        logP("queryUsageDialRecordList")
        addSubscriber(object : Func<DialMarketDetail.DialInfoDetail> {
            override fun call(): DialMarketDetail.DialInfoDetail? {
                // The DAO result goes out unchanged and may be null.
                return DialDaoUtils.queryDialUsageRecord(page, pageSize)
            }
        }, callback)
    }

    /**
     * 保存 / 查询 收藏的表盘
     */
    fun saveCollectedDialRecordList(page: Int, info: DialMarketDetail.DialInfoDetail) {
        addSubscriber(object : Func<Boolean> {
            override fun call(): Boolean? {
                // Same swallow-and-return-true pattern as the usage record save, so onFailed is
                // not reached from a DAO exception.
                try {
                    // Page 1 is passed as true, the same first-page rule as the usage record save.
                    DialDaoUtils.saveCollectedDial(page == 1, info)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                return true
            }
        }, object : Callback<Boolean> {
            override fun onSuccess(data: Boolean) {
                logP("saveUsageDialRecordList，success：$data")
            }

            override fun onFailed(errMsg: String) {
                logP("saveUsageDialRecordList，failed：$errMsg")
            }
        })
    }

    fun queryCollectedDialRecordList(page: Int, pageSize: Int, callback: DeviceManager.OnDeviceCallback<DialMarketDetail.DialInfoDetail>) {
        logP("queryUsageDialRecordList")
        addSubscriber(object : Func<DialMarketDetail.DialInfoDetail> {
            override fun call(): DialMarketDetail.DialInfoDetail? {
                return DialDaoUtils.queryCollectedDial(page, pageSize)
            }
        }, callback)
    }

    /**
     * query the my dial info by dialId
     */
    fun queryMyDialByDialId(id: Long, callback: DeviceManager.OnDeviceCallback<DialInfo>) {
        logP("queryMyDialByDialId: $id")
        addSubscriber(object : Func<DialInfo> {
            override fun call(): DialInfo? {
                // Lookup order: my dials, then dial info, then detail info, then top dials. The
                // first non-null hit wins, and null reaches onSuccess when all four miss.
                var info = DialDaoUtils.queryMyDialByDialId(id)
                if (info == null) {
                    info = DialDaoUtils.queryDialFromDialInfoByDialId(id)
                    if (info == null) {
                        info = DialDaoUtils.queryMyDialFromDetailInfoByDialId(id)
                        if (info == null) {
                            info = DialDaoUtils.queryMyDialFromTopDialByDialId(id)
                        }
                    }
                }
                return info
            }
        }, callback)
    }


    /**
     * Runs func on the ExecutorDispatcher worker and posts the outcome to the main thread, so
     * callbacks may touch UI. Any Exception from func becomes onFailed with code 0 and an empty
     * message when the exception has none; Errors are not caught.
     */
    private fun <T> addSubscriber(func: Func<T>, callback: DeviceManager.OnDeviceCallback<T>): Future<*> {
        return ExecutorDispatcher.getInstance().dispatch {
            try {
                val data: T = func.call()
                ExecutorDispatcher.getInstance().dispatchOnMainThread { callback.onSuccess(data) }
            } catch (e: java.lang.Exception) {
                ExecutorDispatcher.getInstance().dispatchOnMainThread { callback.onFailed(0, e.message ?: "") }
            }
        }
    }

    /**
     * Same dispatch pattern for the plain Callback type, whose onFailed takes only a message.
     */
    private fun <T> addSubscriber(func: Func<T>, callback: Callback<T>): Future<*>? {
        return ExecutorDispatcher.getInstance().dispatch {
            try {
                val data: T = func.call()
                ExecutorDispatcher.getInstance().dispatchOnMainThread { callback.onSuccess(data) }
            } catch (e: java.lang.Exception) {
                ExecutorDispatcher.getInstance().dispatchOnMainThread { callback.onFailed(e.message ?: "") }
            }
        }
    }

    internal fun logP(msg: String?) {
        CommonLogUtil.printAndSave(msg)
    }
}
