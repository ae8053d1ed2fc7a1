package com.vallelia.life.util

import com.vallelia.ble.LocalDataManager
import com.vallelia.common.log.CommonLogUtil
import com.vallelia.common.log.LogPathImpl
import com.vallelia.life.data.api.entity.DialMarket
import com.vallelia.life.data.api.entity.DialMarketDetail
import com.vallelia.life.data.api.entity.MyDialListEntity
import com.vallelia.life.data.api.entity.TopDialPlateEntity
import com.vallelia.life.database.GreenDaoManager
import com.vallelia.life.database.model.CollectedDialInfo
import com.vallelia.life.database.model.CollectedDialInfoDao
import com.vallelia.life.database.model.DaoSession
import com.vallelia.life.database.model.DialDetailInfo
import com.vallelia.life.database.model.DialDetailInfoDao
import com.vallelia.life.database.model.DialInfo
import com.vallelia.life.database.model.DialInfoDao
import com.vallelia.life.database.model.DialTypeInfo
import com.vallelia.life.database.model.DialTypeInfoDao
import com.vallelia.life.database.model.MyDialInfo
import com.vallelia.life.database.model.MyDialInfoDao
import com.vallelia.life.database.model.TopDialInfo
import com.vallelia.life.database.model.TopDialInfoDao
import com.vallelia.life.database.model.UsageRecordDialInfo
import com.vallelia.life.database.model.UsageRecordDialInfoDao
import org.greenrobot.greendao.query.WhereCondition

object DialDaoUtils {

    val daoSession: DaoSession
        get() = GreenDaoManager.getInstance().daoSession

    //region 功能说明：查询当前登录账号的本地置顶表盘
    @JvmStatic
    fun queryTopDialList(): MutableList<TopDialPlateEntity.DialPlate>? {
        // The spread of extra conditions keeps the device filter first; any added condition
        // narrows the result further.
        return daoSession.topDialInfoDao.queryBuilder()
            .where(
                TopDialInfoDao.Properties.DeviceId.eq(deviceId()),
                *buildTopDialWhere()
            )
            .list()?.map(TopDialInfo::toDialPlate)?.toMutableList()
    }
    //endregion

    //region 功能说明：保存当前登录用户下某个设备的置顶表盘
    @JvmStatic
    fun saveTopDialList(list: List<TopDialInfo>) {
        try {
            list.forEach {
                it.userId = userId()
                it.deviceId = deviceId()
                it.mac = deviceMac()
            }
            //清空旧数据
            daoSession.topDialInfoDao.queryBuilder()
                .where(TopDialInfoDao.Properties.DeviceId.eq(deviceId()))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This insert runs even when the delete above throws, so a failed clear leaves old rows
        // beside the new ones, kept apart only by insert-or-replace on matching keys.
        daoSession.topDialInfoDao.insertOrReplaceInTx(list)
    }
    //endregion

    //region 功能说明：保存、更新表盘市场表盘种类网络数据缓存
    @JvmStatic
    fun saveMarketDialType(isFirstPage: Boolean = true, list: List<DialMarket.DialType>) {
        // An empty list returns before the first-page clear, so the old cache survives an empty
        // reply.
        if (list.isEmpty()) {
            return
        }
        val deviceId = deviceId()
        val deviceMac = deviceMac()
        val userId = userId()
        if (isFirstPage) {
            CommonLogUtil.printAndSave(LogPathImpl.getInstance().dialLogPath, "saveMarketDialType，清理本地缓存")
            try {
                // deviceId() is read again here instead of the captured local; the two match only
                // while the current device does not change during this call.
                daoSession.dialTypeInfoDao.queryBuilder()
                    .where(DialTypeInfoDao.Properties.DeviceId.eq(deviceId()))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                daoSession.dialInfoDao.queryBuilder()
                    .where(DialInfoDao.Properties.DeviceId.eq(deviceId))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val dialTypeList = list.map {
            DialTypeInfo().apply {
                fromDialType(it)
                // The map result is discarded; the apply block is there only to stamp device id,
                // mac and user id onto each face entity in place before the insert below.
                this.faceList.map {
                    it.apply {
                        this.deviceId = deviceId
                        this.mac = deviceMac
                        this.userId = userId
                    }
                }
                this.deviceId = deviceId
                this.mac = deviceMac
                this.userId = userId
                // Faces are inserted once per type while the type list is being built, before the
                // types themselves are written, so a failure partway through leaves faces stored
                // without their type row.
                daoSession.dialInfoDao.insertInTx(this.faceList)
            }
        }
        daoSession.dialTypeInfoDao.insertOrReplaceInTx(dialTypeList)
    }

    @JvmStatic
    fun queryMarketDialType(): List<DialMarket.DialType>? {
        val deviceId = deviceId()
        return daoSession.dialTypeInfoDao.queryBuilder()
            .where(DialTypeInfoDao.Properties.DeviceId.eq(deviceId))
            .limit(7)
            .list()?.map {
                it.apply {
                    // Faces are matched by the stored type id plus the device id, so a type cached
                    // for another device never picks up this device's faces.
                    this.faceList = daoSession.dialInfoDao.queryBuilder()
                        .where(
                            DialInfoDao.Properties.DialTypeId.eq(it.id),
                            DialInfoDao.Properties.DeviceId.eq(deviceId)
                        )
                        .list() ?: arrayListOf()
                }.toDialType()
            }?.toMutableList()
    }
    //endregion

    //region 功能说明：保存表盘市场表盘详情
    @JvmStatic
    fun saveMarketDialDetail(isFirstPage: Boolean = true, dialType: DialMarket.DialType?) {
        // A null type or one with no faces does nothing, including no clearing on the first page.
        if (dialType != null && ListUtils.isNotEmpty(dialType.faceList)) {
            val deviceId = deviceId()
            val deviceMac = deviceMac()
            val userId = userId()
            if (isFirstPage) {
                CommonLogUtil.printAndSave(
                    LogPathImpl.getInstance().dialLogPath,
                    "saveMarketDialType，清理本地缓存：${dialType.id}"
                )
                // Only the detail rows for this one type on this device are cleared, so other
                // types stay cached.
                try {
                    daoSession.dialDetailInfoDao.queryBuilder()
                        .where(
                            DialDetailInfoDao.Properties.DeviceId.eq(deviceId),
                            DialDetailInfoDao.Properties.DialTypeId.eq(dialType.id)
                        )
                        .buildDelete()
                        .executeDeleteWithoutDetachingEntities()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            val dialList = dialType.faceList.map {
                DialDetailInfo().apply {
                    fromDialPlate(it)
                    this.deviceId = deviceId
                    this.mac = deviceMac
                    this.userId = userId
                    this.dialTypeId = dialType.id
                }
            }
            // Always true once the face list was non-empty, as the map keeps the same length.
            if (ListUtils.isNotEmpty(dialList)) {
                daoSession.dialDetailInfoDao.insertInTx(dialList)
            }
        }
    }

    @JvmStatic
    fun queryMarketDialInfoByType(
        dialTypeId: Int,
        page: Int,
        pageSize: Int
    ): DialMarketDetail.DialInfoDetail {
        val deviceId = deviceId()
        // A page size of zero or less falls back to 20, and a page below 1 falls back to 1, so the
        // offset is never negative. Page 3 with size 20 skips 40 rows.
        val currentPageSize = if (pageSize <= 0) 20 else pageSize
        val currentPage = if (page <= 0) 1 else page
        val dialInfoDetail = DialMarketDetail.DialInfoDetail()
        val list = daoSession.dialInfoDao.queryBuilder()
            .where(
                DialInfoDao.Properties.DialTypeId.eq(dialTypeId),
                DialInfoDao.Properties.DeviceId.eq(deviceId)
            )
            .offset((currentPage - 1) * currentPageSize)
            .limit(currentPageSize)
            .list()?.map {
                it.toMarketDial()
            } ?: arrayListOf()
        dialInfoDetail.items = list
        dialInfoDetail.currentPage = currentPage
        // pageSize reports how many rows this page actually holds, not the requested size, so the
        // last page may report fewer.
        dialInfoDetail.pageSize = dialInfoDetail.items.size
        val total = daoSession.dialInfoDao.queryBuilder()
            .where(
                DialInfoDao.Properties.DialTypeId.eq(dialTypeId),
                DialInfoDao.Properties.DeviceId.eq(deviceId)
            )
            .count()
        // Ceiling division with no float step: total 41, page size 20 gives (41 + 19) / 20 = 3
        // pages; a total of 0 gives 0 pages.
        dialInfoDetail.totalPages = ((total + currentPageSize - 1) / currentPageSize).toInt()
        // count() returns a Long; toInt() truncates past Int.MAX_VALUE.
        dialInfoDetail.numRows = total.toInt()
        return dialInfoDetail
    }

    @JvmStatic
    fun queryMarketDialDetailInfoByType(
        dialTypeId: Int,
        page: Int,
        pageSize: Int
    ): DialMarketDetail.DialInfoDetail {
        val deviceId = deviceId()
        val currentPageSize = if (pageSize <= 0) 20 else pageSize
        val dialInfoDetail = DialMarketDetail.DialInfoDetail()
        val list = daoSession.dialDetailInfoDao.queryBuilder()
            .where(
                DialDetailInfoDao.Properties.DialTypeId.eq(dialTypeId),
                DialDetailInfoDao.Properties.DeviceId.eq(deviceId)
            )
            .offset((page - 1) * currentPageSize)
            .limit(currentPageSize)
            .list()?.map {
                it.toMarketDial()
            } ?: arrayListOf()
        dialInfoDetail.items = list
        // The page is stored as passed, including values below 1.
        dialInfoDetail.currentPage = page
        dialInfoDetail.pageSize = dialInfoDetail.items.size
        val total = daoSession.dialDetailInfoDao.queryBuilder()
            .where(
                DialDetailInfoDao.Properties.DialTypeId.eq(dialTypeId),
                DialDetailInfoDao.Properties.DeviceId.eq(deviceId)
            )
            .count()
        dialInfoDetail.totalPages = ((total + currentPageSize - 1) / currentPageSize).toInt()
        dialInfoDetail.numRows = total.toInt()
        return dialInfoDetail
    }
    //endregion

    //region 功能说明：根据bin名称获取表盘市场表盘详情缓存
    @JvmStatic
    fun queryDialByName(dialName: String): DialInfo? {
        return daoSession.dialInfoDao.queryBuilder()
            .where(
                DialInfoDao.Properties.DeviceId.eq(deviceId()),
                DialInfoDao.Properties.OtaFaceName.eq(dialName)
            )
            .unique()
    }
    //endregion

    //region 功能说明：保存当前登录账号的我的表盘及云端数据
    @JvmStatic
    fun saveMyDialList(
        list: List<MyDialListEntity.DialInfo>
    ) {
        // An empty list leaves the existing rows untouched instead of clearing them, so an empty
        // server reply does not wipe the cached list.
        if (list.isNotEmpty()) {
            //清空旧数据
            try {
                // Rows are cleared by mac here, while the market tables are cleared by device id;
                // a mac change leaves the old rows in place.
                daoSession.myDialInfoDao.queryBuilder()
                    .where(MyDialInfoDao.Properties.Mac.eq(deviceMac()))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            //更新新数据
            val deviceId = deviceId()
            val deviceMac = deviceMac()
            val userId = userId()
            val dialList = list.map {
                MyDialInfo().apply {
                    fromMyDial(it)
                    this.deviceId = deviceId
                    this.mac = deviceMac
                    this.userId = userId
                }
            }
            daoSession.myDialInfoDao.insertOrReplaceInTx(dialList)
        }
    }
    //endregion

    //region 功能说明：查我的表盘中的表盘，并获取表盘描述信息
    //描述：根据bin名称查询表盘
    @JvmStatic
    fun queryMyDialByName(dialName: String): MyDialListEntity.DialInfo? {
        return daoSession.myDialInfoDao.queryBuilder()
            .where(
                MyDialInfoDao.Properties.Mac.eq(deviceMac()),
                MyDialInfoDao.Properties.OtaFaceName.eq(dialName)
            )
            .unique()?.toMyDial()
    }

    //endregion
    @JvmStatic
    fun queryMyDialByDialId(dialId: Long): MyDialListEntity.DialInfo? {
        return daoSession.myDialInfoDao.queryBuilder()
            .where(
                MyDialInfoDao.Properties.Mac.eq(deviceMac()),
                MyDialInfoDao.Properties.DialId.eq(dialId)
            )
            .unique()?.toMyDial()
    }

    //region 功能说明：在市场表盘dialInfo里根据dialId查表盘，并返回表盘描述信息
    @JvmStatic
    fun queryDialFromDialInfoByDialId(dialId: Long): MyDialListEntity.DialInfo? {
        return daoSession.dialInfoDao.queryBuilder()
            .where(
                DialInfoDao.Properties.DeviceId.eq(deviceId()),
                DialInfoDao.Properties.DialId.eq(dialId)
            )
            .unique()?.toMyDial()
    }
    //endregion

    //region 功能说明：根据dialId从多表中搜索json，获取表盘描述
    @JvmStatic
    fun queryMyDialFromDetailInfoByDialId(
        dialId: Long
    ): MyDialListEntity.DialInfo? {
        return daoSession.dialDetailInfoDao.queryBuilder()
            .where(
                DialDetailInfoDao.Properties.DeviceId.eq(deviceId()),
                DialDetailInfoDao.Properties.DialId.eq(dialId)
            )
            .unique()?.toMyDial()
    }

    @JvmStatic
    fun queryMyDialFromTopDialByDialId(
        dialId: Long
    ): MyDialListEntity.DialInfo? {
        return daoSession.topDialInfoDao.queryBuilder()
            .where(
                TopDialInfoDao.Properties.DeviceId.eq(deviceId()),
                TopDialInfoDao.Properties.DialId.eq(dialId)
            )
            .unique()?.toMyDial()
    }
    //endregion

    //region 功能说明：保存当前账号的表盘使用历史
    @JvmStatic
    fun saveDialUsageRecord(
        isFirstPage: Boolean,
        info: DialMarketDetail.DialInfoDetail
    ) {
        // Only the first page clears the old history; later pages add to it, so a paged load must
        // start at the first page or stale rows stay.
        if (isFirstPage) {//需要更新第一页数据
            try {
                // History is cleared and queried by user id alone, so it spans every device for
                // that account.
                daoSession.usageRecordDialInfoDao.queryBuilder()
                    .where(UsageRecordDialInfoDao.Properties.UserId.eq(userId()))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val deviceId = deviceId()
        val deviceMac = deviceMac()
        val userId = userId()
        val dialList = info.items?.map {
            UsageRecordDialInfo().apply {
                fromDialPlate(it)
                this.deviceId = deviceId
                this.mac = deviceMac
                this.userId = userId
            }
        }?.apply {
            // The fields were already set in the map above; this second pass writes the same
            // values again.
            this.forEach {
                it.deviceId = deviceId
                it.mac = deviceMac
                it.userId = userId
            }
        }
        // A null item list or an empty one skips the insert, which after a first-page clear leaves
        // the table empty.
        if (ListUtils.isNotEmpty(dialList)) {
            daoSession.usageRecordDialInfoDao.insertOrReplaceInTx(dialList)
        }
    }
    //endregion

    //region 功能说明：查询当前登录账号的表盘使用历史
    @JvmStatic
    fun queryDialUsageRecord(page: Int, pageSize: Int): DialMarketDetail.DialInfoDetail {
        val userId = userId()
        val dialInfoDetail = DialMarketDetail.DialInfoDetail()
        val currentPage = if (page <= 0) 1 else page
        val currentPageSize = if (pageSize <= 0) 20 else pageSize
        val list = daoSession.usageRecordDialInfoDao.queryBuilder()
            .where(UsageRecordDialInfoDao.Properties.UserId.eq(userId))
            .offset((currentPage - 1) * currentPageSize)
            .limit(currentPageSize)
            .list()
            ?.map {
                it.toMarketDial()
            } ?: arrayListOf()
        dialInfoDetail.items = list.toMutableList()
        dialInfoDetail.currentPage = currentPage
        dialInfoDetail.pageSize = dialInfoDetail.items.size
        val total = daoSession.usageRecordDialInfoDao.queryBuilder()
            .where(UsageRecordDialInfoDao.Properties.UserId.eq(userId))
            .count()
        // Same ceiling division: 21 rows at size 20 gives 2 pages.
        dialInfoDetail.totalPages = ((total + currentPageSize - 1) / currentPageSize).toInt()
        dialInfoDetail.numRows = total.toInt()
        return dialInfoDetail
    }
    //endregion

    //region 功能说明：保存当前账号的收藏表盘
    @JvmStatic
    fun saveCollectedDial(isFirstPage: Boolean, info: DialMarketDetail.DialInfoDetail) {
        if (isFirstPage) {
            try {
                // Collections are cleared by user id alone, like the history table, and only on
                // the first page.
                daoSession.collectedDialInfoDao.queryBuilder()
                    .where(CollectedDialInfoDao.Properties.UserId.eq(userId()))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        val deviceId = deviceId()
        val deviceMac = deviceMac()
        val userId = userId()
        val dialList = info.items?.map {
            CollectedDialInfo().apply {
                fromDialPlate(it)
                this.deviceId = deviceId
                this.mac = deviceMac
                this.userId = userId
            }
        }?.apply {
            this.forEach {
                it.deviceId = deviceId
                it.mac = deviceMac
                it.userId = userId
            }
        }
        if (ListUtils.isNotEmpty(dialList)) {
            daoSession.collectedDialInfoDao.insertOrReplaceInTx(dialList)
        }
    }
    //endregion

    //region 功能说明：查询当前登录账号的收藏表盘
    @JvmStatic
    fun queryCollectedDial(page: Int, pageSize: Int): DialMarketDetail.DialInfoDetail {
        val userId = userId()
        val dialInfoDetail = DialMarketDetail.DialInfoDetail()
        val currentPage = if (page <= 0) 1 else page
        val currentPageSize = if (pageSize <= 0) 20 else pageSize
        val list = daoSession.collectedDialInfoDao.queryBuilder()
            .where(CollectedDialInfoDao.Properties.UserId.eq(userId))
            .offset((currentPage - 1) * currentPageSize)
            .limit(currentPageSize)
            .list()
            ?.map {
                it.toMarketDial()
            } ?: arrayListOf()
        dialInfoDetail.items = list.toMutableList()
        dialInfoDetail.currentPage = currentPage
        dialInfoDetail.pageSize = dialInfoDetail.items.size
        val total = daoSession.collectedDialInfoDao.queryBuilder()
            .where(CollectedDialInfoDao.Properties.UserId.eq(userId))
            .count()
        // Same page count rule as the other paged queries.
        dialInfoDetail.totalPages = ((total + currentPageSize - 1) / currentPageSize).toInt()
        dialInfoDetail.numRows = total.toInt()
        return dialInfoDetail
    }
    //endregion

    //region 功能说明：获取用户id
    private fun userId(): Long {
        return RunTimeUtil.getInstance().userId
    }
    //endregion

    //region 功能说明：获取设备mac
    private fun deviceMac(): String {
        // Reads the address of whatever device is current at call time; callers that capture it
        // once keep a single value for the whole save.
        return LocalDataManager.getCurrentDeviceInfo().mDeviceAddress
    }
    //endregion

    //region 功能说明：获取设备id
    private fun deviceId(): Int {
        return WallpaperDialManager.getDeviceId()
    }
    //endregion

    /**查询置顶表盘的条件，当前条件为空**/
    private fun buildTopDialWhere(): Array<WhereCondition> {
        // An empty array adds no extra conditions, so top dials are filtered by device id alone.
        return arrayOf()
    }
}
