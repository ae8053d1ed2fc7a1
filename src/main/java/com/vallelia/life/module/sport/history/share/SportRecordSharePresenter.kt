package com.vallelia.life.module.sport.history.share

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import androidx.lifecycle.LifecycleCoroutineScope
import com.vallelia.common.IdoApp
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.common.utils.NetworkUtil
import com.vallelia.life.R
import com.vallelia.life.SolmeZaLifecycleCallbacks
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.database.model.SportHealth
import com.vallelia.life.module.home.fitness.calculateAge
import com.vallelia.life.module.home.printAndSave
import com.vallelia.life.module.sport.history.share.fragment.custompicture.ShareCustomPictureFragment
import com.vallelia.life.module.sport.history.share.fragment.gpspicture.ShareGpsPictureFragment
import com.vallelia.life.module.sport.history.share.fragment.longpicture.ShareLongPictureFragment
import com.vallelia.life.module.sport.history.share.fragment.punchpicture.SharePunchPictureFragment
import com.vallelia.life.module.sport.history.share.fragment.rectpicture.ShareRectPictureFragment
import com.vallelia.life.module.sport.history.share.fragment.base.ShareBaseFragment
import com.vallelia.life.util.AppLogUploadManager
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SportRecordSharePresenter : BasePresenter<ISportRecordShareView>() {

    val TAG = "SportRecordSharePresenter"

    lateinit var mSportHealth: SportHealth

    /** 上报数据 */
    //分享操作类型
    var mShareActionType = -1
    //分享图片类型
    var mShareImgType = TYPE_LONG
    //运动类型
    var mSportType = -1
    //分享App包名
    var mShareAppPackageName = ""
    //用户性别
    var mGender = -1
    //年龄
    var mAge = -1

    /**
     * Captured when the presenter is created; loadDefaultData compares it with the current user id
     * to choose the profile source.
     */
    var mUserId : Long = RunTimeUtil.getInstance().userId

    var mShowGpsShare = false
    var mSupportTiktokShare = false

    //默认展示排序的应用
    private data class ShareSortInfo(

        val packageName: String,
        val activityName: String,
        val sortId: Int
    )

    /**
     * The sortId values set the display order once matches are sorted; a package may appear twice
     * with different activities, each with its own rank.
     */
    private fun getDefaultShareAppSortList() : List<ShareSortInfo> {
        // 分享顺序：WhatsApp(com.whatsapp) ->原始facebook(com.facebook.katana) ->原始twitter(com.twitter.android) ->原始Telegram(org.telegram.messenger)
        // -> 微信(com.tencent.mm) ->QQ(com.tencent.mobileqq) ->原始tiktok(com.zhiliaoapp.musically) ->微博(com.sina.weibo)
        // -> facebook messenger(com.facebook.orca) ->instagram(com.instagram.android) ->snapchat(com.snapchat.android)-> discord(com.discord)

        val list = ArrayList<ShareSortInfo>()
        list.add(ShareSortInfo("com.whatsapp", "com.whatsapp.contact.picker.ContactPicker", 1))  //WhatsApp
        list.add(ShareSortInfo("com.facebook.katana",  "com.facebook.composer.shareintent.ImplicitShareIntentHandlerDefaultAlias", 2)) //facebook
        list.add(ShareSortInfo("com.facebook.katana", "com.facebook.inspiration.platformsharing.activity.InpirationCameraShareDefaultAlias", 3))    //facebook
        list.add(ShareSortInfo("com.twitter.android", "com.twitter.app.dm.DMActivity", 4)) //Twitter
        list.add(ShareSortInfo("com.twitter.android", "com.twitter.composer.ComposerActivity", 5)) //Twitter
        list.add(ShareSortInfo("org.telegram.messenger", "org.telegram.ui.LaunchActivity", 6))  //Telegram
        list.add(ShareSortInfo("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI", 7)) //微信好友
        list.add(ShareSortInfo("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI", 8))  //朋友圈
        list.add(ShareSortInfo("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity", 9))  //QQ
        list.add(ShareSortInfo("com.zhiliaoapp.musically", "com.ss.android.ugc.aweme.share.SystemShareActivity", 10))    //原始tiktok
        list.add(ShareSortInfo("com.sina.weibo", "com.sina.weibo.composerinde.ComposerDispatchActivity", 11)) //微博
        list.add(ShareSortInfo("com.sina.weibo", "com.sina.weibo.weiyou.share.WeiyouShareDispatcher", 12))
        list.add(ShareSortInfo("com.facebook.orca", "com.facebook.messenger.intents.ShareIntentHandler",13))
        list.add(ShareSortInfo("com.facebook.orca", "com.facebook.messenger.intents.MediaEditShareIntentHandler",14))
        list.add(ShareSortInfo("com.instagram.android", "com.instagram.share.handleractivity.ShareHandlerActivity",15))
        list.add(ShareSortInfo("com.instagram.android", "com.instagram.direct.share.handler.DirectExternalMediaShareActivityPhotoInterop",16))
        list.add(ShareSortInfo("com.snapchat.android", "com.snap.mushroom.MainActivity",17))
        list.add(ShareSortInfo("com.discord", "com.discord.share.ShareActivity",18))

        return list
    }

    /**
     * Returns false without setting mSportHealth when no record exists; mSportHealth must be set
     * before startInitData, since the later steps read it.
     */
    fun setActivityId(activityId: Long) : Boolean {
        val sportRecord = GreenDaoUtil.querySportHealth(activityId)
        if (null == sportRecord) {
            printAndSave("没有找到对应的运动记录", TAG)
            return false
        }
        mSportHealth = sportRecord
        return true
    }

    //加载点击item对应的详情界面
    fun startInitData(coroutineScope: LifecycleCoroutineScope) {
        // The three loads run in this order in one coroutine, so the page list and the app list
        // use the gender, age and sport type set by loadDefaultData.
        coroutineScope.launch {
            loadDefaultData()
            loadPageList()
            loadAppList(true)
        }
    }

    //初始化加载本地默认数据
    private fun loadDefaultData(){
        // Any exception here, including an uninitialized mSportHealth, is only printed, which
        // leaves mSportType at -1 while the earlier fields may already be set.
        try {
            // The profile is read from the user table only when mUserId is still the signed-in
            // user; any other id is read from the family account table. If neither returns a
            // record, gender and age stay at -1.
            if(mUserId == RunTimeUtil.getInstance().userId) { //当前用户
                val userInfo = GreenDaoUtil.queryUserInfo(mUserId)
                userInfo?.let {
                    //用户性别
                    mGender = it.gender
                    //计算年龄
                    mAge = calculateAge(it.birthday)
                }
            }else {
                val familyAccountInfo = GreenDaoUtil.getFamilyAccountInfo(mUserId)
                familyAccountInfo?.let {
                    //用户性别
                    mGender = it.gender
                    //计算年龄
                    mAge = calculateAge(it.birthDay)
                }
            }

            //获取运动类型
            mSportType = mSportHealth.type

        }catch (e : Exception) {
            e.printStackTrace()
        }
    }

    //加载分享页面列表
    private suspend fun loadPageList() {
        val fragmentList = ArrayList<ShareBaseFragment<*>>()
        val tabs = ArrayList<String>()
        //长列图片分享
        fragmentList.add(ShareLongPictureFragment.getInstance())
        tabs.add(LanguageUtil.getLanguageText(R.string.key_6363))

        //矩形图片分享
        fragmentList.add(ShareRectPictureFragment.getInstance(mUserId, mSportHealth.activityId))
        tabs.add(LanguageUtil.getLanguageText(R.string.key_6364))

        //带有GPS轨迹图片分享
        if (mShowGpsShare) {
            fragmentList.add(ShareGpsPictureFragment.getInstance(mUserId, mSportHealth.activityId))
            tabs.add(LanguageUtil.getLanguageText(R.string.key_6365))
        }else {
            printAndSave("不支持GPS $mShowGpsShare", TAG)
        }

        //补卡图片分享
        fragmentList.add(SharePunchPictureFragment.getInstance(mUserId, mSportHealth.activityId))
        tabs.add(LanguageUtil.getLanguageText(R.string.key_6366))

        //自定义图片分享
        fragmentList.add(ShareCustomPictureFragment.getInstance(mUserId, mSportHealth.activityId))
        tabs.add(LanguageUtil.getLanguageText(R.string.key_1547))

        // Views are touched only on the main dispatcher; the view may already be detached, hence
        // the null-safe calls.
        withContext(Dispatchers.Main) {
            view?.showLoading()
            view?.onShareChildPageComplete(fragmentList, tabs)
        }
    }

    /**
     * Rebuilds only the app list, leaving the share pages as they are.
     */
    fun refreshShareAppList(coroutineScope: LifecycleCoroutineScope,filterTikTok: Boolean){
        coroutineScope.launch {
            loadAppList(filterTikTok)
        }
    }

    private data class AppInfo(
        val resolveInfo: ResolveInfo,
        var sortId: Int
    )
    //加载可分享应用列表
    @SuppressLint("QueryPermissionsNeeded")
    private suspend fun loadAppList(filterTikTok : Boolean) {
        val shareList = ArrayList<AppInfo>()
        val defaultShareInfoList = getDefaultShareAppSortList()
        //查询支持分享图片的应用
        val temp = Intent(Intent.ACTION_SEND)
        temp.type = "image/*"
        /**
         * MATCH_DEFAULT_ONLY limits the query to activities that accept the default category, the
         * set an implicit ACTION_SEND would reach.
         */
        val resInfoList = SolmeZaLifecycleCallbacks.getInstance().topActivity.packageManager.queryIntentActivities(temp,
            PackageManager.MATCH_DEFAULT_ONLY
        )
        if (resInfoList.isNotEmpty()) {
            for (i in 0 until resInfoList.size) {
                val info = resInfoList[i]
                if(info != null) {
                    val appInfo = defaultShareInfoList.firstOrNull {
                        it.packageName == info.activityInfo.packageName && it.activityName == info.activityInfo.name
                    }
                    appInfo?.let {
                        // A matching TikTok handler sets mSupportTiktokShare even when
                        // filterTikTok drops it from the list, so the flag reports presence on the
                        // device, not visibility in the list.
                        if (it.packageName == "com.zhiliaoapp.musically") {
                            //判断是否存在tiktok
                            mSupportTiktokShare = true
                            if (filterTikTok) {
                                return@let
                            }
                        }
                        shareList.add(AppInfo(info, appInfo.sortId))
                    }
                }
            }
        }
        //按分享顺序对列表进行排序
        if (shareList.isNotEmpty() && shareList.size > 1) {
            shareList.sortBy { it.sortId }
        }
        val resultInfoList = shareList.map { it.resolveInfo }.toMutableList()
        /**
         * The list handed to the view always has at least two entries: an empty ResolveInfo at the
         * front and another at the end wrap the matched apps, so an empty match still yields two
         * placeholders.
         */
        resultInfoList.add(0, ResolveInfo()) //在第一个位置插入一个空数据
        resultInfoList.add(ResolveInfo()) //在最后一个位置插入一个空数据
        withContext(Dispatchers.Main){
            view?.onAppLoadComplete(resultInfoList)
        }
    }

    /**
     * 运动数据分享上报
     */
    fun uploadActionData() {

        // Without a network connection the share event is dropped instead of being queued.
        if(!NetworkUtil.isConnected(IdoApp.getAppContext())) {
            return
        }

        //分享日志点位
        AppLogUploadManager.uploadSportShareLog(AppLogUploadManager.LogInfo.SPORT_SHARE_SUCCESS, mShareActionType, mShareImgType,
            mSportType.toString(), mShareAppPackageName, mGender, mAge, null)
    }
}
