package com.vallelia.life.module.home

import android.text.TextUtils
import com.vallelia.ble.BLEManager
import com.vallelia.ble.LocalDataManager
import com.vallelia.ble.callback.SportPlanCallBack
import com.vallelia.ble.protocol.model.SportPlan
import com.vallelia.common.IdoApp
import com.vallelia.common.net.BaseEntityNew
import com.vallelia.common.utils.GsonUtil
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.common.utils.NetworkUtil
import com.vallelia.life.R
import com.vallelia.life.SolmeZaLifecycleCallbacks
import com.vallelia.life.bean.MySleepMusicEntity
import com.vallelia.life.bean.RunPlanDetailInfo
import com.vallelia.life.bean.ServerBean
import com.vallelia.life.bean.SystemMessageBean
import com.vallelia.life.data.listener.ApiCallback
import com.vallelia.life.data.me.AccountRepository
import com.vallelia.life.data.me.remote.AccountManager
import com.vallelia.life.database.model.MessageEntity
import com.vallelia.life.database.model.RunPlanDetailH5
import com.vallelia.life.database.model.ServiceMusicInfo
import com.vallelia.life.enums.ServerEnum
import com.vallelia.life.module.device.music.MusicUploadManager
import com.vallelia.life.util.AppLogUploadManager
import com.vallelia.life.util.DateUtil
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil
import com.vallelia.life.util.eventbus.EventBusHelper
import com.vallelia.life.util.getRunPlanUsersRegisterDialog

class HomeFragmentPresenter : BaseHomeFragmentPresenter<IHomeView>(), MusicUploadManager.OnMusicTransferListener {

    /**
     * 根据当前服务器区域返回跑步页面地址
     */
    fun getRunningUrl(): String {
        // Each known region substitutes its code into the same host pattern, e.g. Europe gives the
        // "eu" host; other regions use the default host.
        return when (ServerEnum.getLocalServerEnum()) {
            ServerEnum.China -> "https://%d-healthmanage.example/running".replace("%d", "cn")
            ServerEnum.Europe -> "https://%d-healthmanage.example/running".replace("%d", "eu")
            ServerEnum.USA -> "https://%d-healthmanage.example/running".replace("%d", "us")
            ServerEnum.India -> "https://%d-healthmanage.example/running".replace("%d", "in")
            else -> "https://ali-healthmanage.example/running"
        }
    }

    fun querySleepMusicInfo() {
        if (NetworkUtil.isConnected(IdoApp.getAppContext())) {
            printAndSave("查询睡眠音乐信息", null)
            AccountManager.requestSleepMusicInfo(object :
                ApiCallback<MySleepMusicEntity> {
                override fun onSuccess(response: MySleepMusicEntity?) {
                    // The response is asserted non-null, so a null success response throws here.
                    response!!
                    printAndSave("查询睡眠音乐信息${response.result}", null)
                    // An empty result leaves the stored sleep music untouched, so an empty server
                    // list never clears the saved music.
                    if (response.result.isNotEmpty()) {
                        val serviceMusicList = mutableListOf<ServiceMusicInfo>()
                        for (sleepMusicBean in response.result) {
                            val serviceMusicInfo = ServiceMusicInfo()
                            serviceMusicInfo.musicId = sleepMusicBean.id
                            serviceMusicInfo.linkUrl = sleepMusicBean.linkUrl
                            serviceMusicInfo.imageUrl = sleepMusicBean.imageUrl
                            serviceMusicInfo.preImageUrl = sleepMusicBean.preImageUrl
                            // Names not in the known list become an empty string rather than the
                            // server's name.
                            serviceMusicInfo.name = getSleepMusicName(sleepMusicBean.name)
                            // Every saved entry starts as not playing, whatever state it had
                            // before.
                            serviceMusicInfo.isPlay = false
                            serviceMusicList.add(serviceMusicInfo)
                        }
                        GreenDaoUtil.setSleepMusicInfoAll(serviceMusicList)
                    }
                }

                // Errors are ignored, so the stored music list stays as it was.
                override fun onError(t: Throwable?, code: Int, message: String?) {

                }
            })
        }
    }

    private var mMedalCheckDuration: Int = 0

    private lateinit var mCheckMedalAction: Runnable

    fun startMedalCheckTask() {
        // Removing any pending run first means repeated calls restart the delay rather than
        // queueing several checks.
        mTimeOutHandler.removeCallbacks(mCheckMedalAction)
        // The delay is mMedalCheckDuration in milliseconds; at its initial 0 the check is posted
        // to run on the next handler pass.
        mTimeOutHandler.postDelayed(mCheckMedalAction, mMedalCheckDuration.toLong())
    }

    /**
     * 将服务器返回的中文音乐名转换为当前语言的名称
     */
    fun getSleepMusicName(name: String): String {
        // The server sends fixed Chinese names; each known one maps to a localized string and any
        // other name maps to an empty string.
        return when (name) {
            "大雨" -> {
                LanguageUtil.getLanguageText(R.string.key_4216)
            }
            "河流" -> {
                LanguageUtil.getLanguageText(R.string.key_4219)
            }
            "燃烧" -> {
                LanguageUtil.getLanguageText(R.string.key_4217)
            }
            "舒缓" -> {
                LanguageUtil.getLanguageText(R.string.key_4221)
            }
            "雨声" -> {
                LanguageUtil.getLanguageText(R.string.key_3521)
            }
            "钢琴曲" -> {
                LanguageUtil.getLanguageText(R.string.key_6357)
            }
            "平静下来" -> {
                LanguageUtil.getLanguageText(R.string.key_4222)
            }
            "林间流水" -> {
                LanguageUtil.getLanguageText(R.string.key_6356)
            }
            else -> {
                ""
            }
        }
    }

    private lateinit var sportPlanCallBack: SportPlanCallBack.ICallBack
    fun sportPlanCallBackDetail() {
        // Unregistering first keeps repeated calls from registering the same callback twice and
        // receiving each device reply more than once.
        BLEManager.unregisterSportPlanCallBack(sportPlanCallBack)
        BLEManager.registerSportPlanCallBack(sportPlanCallBack)
        val supportFunctionInfo = LocalDataManager.getSupportFunctionInfo()
        // Without a connection or plan support the callback stays registered but no request is
        // made, so no reply arrives.
        if (BLEManager.isConnected() && supportFunctionInfo.v3_support_sports_plan ) {
            val sportPlan = SportPlan()
            // Operate 4 asks the device for its current plan; the request is only sent when
            // connected and the device reports sports plan support.
            sportPlan.operate = 4
            BLEManager.getSportPlan(sportPlan)
        }

    }

    fun sportPlanuUnregisterSportPlanCallBack() {
        BLEManager.unregisterSportPlanCallBack(sportPlanCallBack)
    }

    private fun showSyncPlanRunDialog() {
        val title: String = LanguageUtil.getLanguageText(R.string.key_6670)
        val content: String = LanguageUtil.getLanguageText(R.string.key_6669)
        getRunPlanUsersRegisterDialog(
            title,
            content,
            SolmeZaLifecycleCallbacks.getInstance().topActivity,
            {
                // Event 940 is posted before the plan data is sent, so listeners are notified even
                // if the send fails.
                EventBusHelper.post(940)
                // Type 2 sends the full plan contents rather than the start command.
                sendSetPlanToDevice(2)
            }, { }
        ).show()
    }

    /**
     * type 为 2 时下发计划数据，否则下发开始计划
     */
    fun sendSetPlanToDevice(type: Int) {
        // The H5 plan stored for the current user is the single source for every header field, so
        // a plan must already be saved before this is called.
        val h5Data: RunPlanDetailH5 =
            GreenDaoUtil.queryRunPlanH5Data(
                RunTimeUtil.getInstance().userId
            )
        val sportPlan = SportPlan()
        sportPlan.type = h5Data.type
        sportPlan.version = h5Data.version
        sportPlan.day = h5Data.day
        sportPlan.year = h5Data.year
        sportPlan.month = h5Data.month
        sportPlan.hour = h5Data.hour
        sportPlan.min = h5Data.minute
        sportPlan.sec = h5Data.second
        sportPlan.day_num = h5Data.dayNum
        // The operate value is the caller's type, so the same header serves both the plan-data
        // send and the start-plan command.
        sportPlan.operate = type
        sportPlan.items = ArrayList()
        // Backslashes are stripped before parsing because the stored day plan content is escaped
        // JSON; parsing the raw string would fail on the escaped quotes.
        val dayPlanContentJsonStr: String = h5Data.dayPlanContent
        val planContentBeans: MutableList<RunPlanDetailInfo.DayPlanContentBean?> =
            GsonUtil.analysisJsonArrayToList(
                dayPlanContentJsonStr.replace(
                    "\\",
                    ""
                ), Array<RunPlanDetailInfo.DayPlanContentBean?>::class.java
            )
        // Only type 2 builds the per-day items from the stored plan content; any other type sends
        // the same header with an empty items list to start the plan instead.
        if (type == 2) {
            for (iTem in planContentBeans.indices) {
                val itemsBean = SportPlan.PlanContent()
                itemsBean.item = ArrayList()
                itemsBean.num = planContentBeans[iTem]!!.num
                itemsBean.type = planContentBeans[iTem]!!.type
                // A day with no action content is still added with an empty item list, so the
                // number and order of days sent to the device match the stored plan.
                if (planContentBeans != null && planContentBeans[iTem]!!.actionContent != null) {
                    for (i in planContentBeans[iTem]!!.actionContent.indices) {
                        val actionBean = SportPlan.ActionContent()
                        actionBean.low_heart = planContentBeans[iTem]!!.actionContent[i]!!.lowHeart
                        actionBean.type = planContentBeans[iTem]!!.actionContent[i]!!.type
                        actionBean.height_heart = planContentBeans[iTem]!!.actionContent[i]!!.heightHeart
                        actionBean.time = planContentBeans[iTem]!!.actionContent[i]!!.time
                        itemsBean.item.add(actionBean)
                    }
                    sportPlan.items.add(itemsBean)
                } else {
                    sportPlan.items.add(itemsBean)
                }
            }
            BLEManager.setSportPlanDataSend(sportPlan)
        } else {
            BLEManager.setStartSportPlan(sportPlan)
        }
    }

    /**
     * 未登录（游客）时上报访客日志
     */
    fun uploadVisitorUserInfo() {
        // No saved token means the user is a visitor, so the anonymous log is uploaded only then.
        if (TextUtils.isEmpty(AccountRepository.getToken(IdoApp.getAppContext()))) {
            AppLogUploadManager.uploadVisitorLog(AppLogUploadManager.LogInfo.USER_ANONYMOUS)
        }
    }

    /**
     * 系统紧急消息
     */
    private fun getSystemUrgentMessageList() {
        printAndSave("开始从服务器加载系统紧急消息")
        // Requests page 1 with 3 items per page.
        AccountRepository.getInstance().getSystemUrgentMessageList(1, 3, object :
            AccountManager.OnCommCallback<SystemMessageBean?>() {
            override fun onSuccess(result: SystemMessageBean?) {
                // A null result reports neither success nor failure to the view.
                if (result != null) {
                    val itemsBeans = result.items
                    // A null or empty item list is shown as a failure, the same way a failed
                    // request is.
                    if (itemsBeans == null || itemsBeans.isEmpty()) {
                        view?.onSystemUrgentMessageFail()
                    } else {
                        for (itemsBean in itemsBeans) {
                            // The server's update time is read as UTC in this format and stored as
                            // a local epoch time in milliseconds.
                            val createTime = DateUtil.toUtcAfterToLocalDate(
                                itemsBean.updateAt,
                                "yyyy-MM-dd HH:mm:ss"
                            ).time
                            val entity =
                                MessageEntity()
                            entity.messageId = itemsBean.id
                            // Type 6 marks these entries as system urgent messages in the local
                            // message table.
                            entity.type = 6
                            entity.userId = RunTimeUtil.getInstance().userId
                            entity.hasRead = itemsBean.readFlag
                            entity.createTime = createTime
                            entity.categoryId = itemsBean.categoryId
                            entity.category = itemsBean.category
                            entity.linkType = itemsBean.linkType
                            entity.title = itemsBean.title

                            entity.imageUrl = itemsBean.imageUrl
                            entity.description = itemsBean.description
                            entity.messageType = itemsBean.messageType
                            GreenDaoUtil.addSystemMessageMessageEntity(entity)
                        }
                        // The view is told of success only after every item has been saved
                        // locally.
                        view?.onSystemUrgentMessageSuccess(itemsBeans)
                    }
                }
            }

            override fun onFailed(message: String) {
                view?.onSystemUrgentMessageFail()
                printAndSave("从服务器上面获取系统紧急消息失败----message=$message")
            }
        })
    }

    fun getSystemMessageRead(messageId: Int) {
        // The outcome is ignored in both cases, so a failed read report is not retried or shown.
        AccountManager.getSystemMessageRead(messageId, object : AccountManager.OnCommCallback<Any?>() {
            override fun onSuccess(result: Any?) {
            }

            override fun onFailed(message: String) {
            }
        })
    }

    fun getSystemMessageOperateLater(messageId: Int) {
        // The outcome is ignored in both cases, so a failed request is not retried or shown.
        AccountManager.getSystemMessageOperateLater(messageId, object : AccountManager.OnCommCallback<Any?>() {
            override fun onSuccess(result: Any?) {
            }

            override fun onFailed(message: String) {
            }
        })
    }

    private fun getInvitedMessageNum() {
        // A logged-out user gets a zero member count without a network request.
        if (!hasLogin()) {
            view?.onMemberChanged(false, 0, null, 0)
        } else {
            printAndSave("开始从服务器加载邀请消息数量。")
            AccountManager.getFamilyInviteAndShareNum(object : ApiCallback<BaseEntityNew<List<ServerBean.BindAuthMesasgeList.ServerEntity>>> {
                override fun onSuccess(response: BaseEntityNew<List<ServerBean.BindAuthMesasgeList.ServerEntity>>) {
                    // A null result counts as zero invitations.
                    updateMemberUI(if (response.result == null) 0 else response.result!!.size)
                }

                override fun onError(t: Throwable?, code: Int, message: String?) {
                    printAndSave("从服务器加载邀请消息数量失败 code=$code,message=$message")
                    // A failed request shows zero rather than keeping an older count.
                    updateMemberUI(0)
                }
            })


        }

    }

    /**
     * The three requests run independently; one failing does not stop the others.
     */
    fun refreshHttpRequest() {
        queryUnReadMessageCount()
        getSystemUrgentMessageList()
        getInvitedMessageNum()
    }

    fun getCurrentDeviceIcon(): Int {
        return R.mipmap.home_device_circle_icon
    }

    override fun onUserInfoChanged() {

    }

    override fun updateDeviceBindState(hasBind: Boolean) {

    }

    companion object
}
