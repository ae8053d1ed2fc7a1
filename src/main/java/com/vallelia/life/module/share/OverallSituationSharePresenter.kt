package com.vallelia.life.module.share

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import androidx.lifecycle.LifecycleCoroutineScope
import com.vallelia.common.log.LogPathImpl
import com.vallelia.life.SolmeZaLifecycleCallbacks
import com.vallelia.life.base.BasePresenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OverallSituationSharePresenter : BasePresenter<IOverallSituationShareView>() {

    //存在就意味着支持TIKTOK
    var mSupportTiktokShare = false;

    private data class ShareSortInfo(
            val packageName: String,
            val activityName: String,
            val sortId: Int,
    )

    /**
     * 这里是正常分享的时候主页面的排序
     */
    private fun getDefaultShareAppSortList(): List<ShareSortInfo> {
        val result = mutableListOf<ShareSortInfo>()

        /**
         * The sortId values are the display order, from 1 to 18. One app can show up more than
         * once, once for each share activity it offers.
         */
        result.add(ShareSortInfo("com.whatsapp", "com.whatsapp.contact.picker.ContactPicker", 1))
        result.add(ShareSortInfo("com.facebook.katana", "com.facebook.composer.shareintent.ImplicitShareIntentHandlerDefaultAlias", 2))
        result.add(ShareSortInfo("com.facebook.katana", "com.facebook.inspiration.platformsharing.activity.InpirationCameraShareDefaultAlias", 3))
        result.add(ShareSortInfo("com.twitter.android", "com.twitter.app.dm.DMActivity", 4))
        result.add(ShareSortInfo("com.twitter.android", "com.twitter.composer.ComposerActivity", 5))
        result.add(ShareSortInfo("org.telegram.messenger", "org.telegram.ui.LaunchActivity", 6))
        result.add(ShareSortInfo("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI", 7))
        result.add(ShareSortInfo("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI", 8))
        result.add(ShareSortInfo("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity", 9))
        result.add(ShareSortInfo("com.zhiliaoapp.musically", "com.ss.android.ugc.aweme.share.SystemShareActivity", 10))
        result.add(ShareSortInfo("com.sina.weibo", "com.sina.weibo.composerinde.ComposerDispatchActivity", 11))
        result.add(ShareSortInfo("com.sina.weibo", "com.sina.weibo.weiyou.share.WeiyouShareDispatcher", 12))
        result.add(ShareSortInfo("com.facebook.orca", "com.facebook.messenger.intents.ShareIntentHandler", 13))
        result.add(ShareSortInfo("com.facebook.orca", "com.facebook.messenger.intents.MediaEditShareIntentHandler", 14))
        result.add(ShareSortInfo("com.instagram.android", "com.instagram.share.handleractivity.ShareHandlerActivity", 15))
        result.add(ShareSortInfo("com.instagram.android", "com.instagram.direct.share.handler.DirectExternalMediaShareActivityPhotoInterop", 16))
        result.add(ShareSortInfo("com.snapchat.android", "com.snap.mushroom.MainActivity", 17))
        result.add(ShareSortInfo("com.discord", "com.discord.share.ShareActivity", 18))

        return result
    }

    internal data class AppInfo(val resolveInfo: ResolveInfo, var sortId: Int)

    fun startInitData(coroutineScope: LifecycleCoroutineScope) {
        coroutineScope.launch {
            //第一次加载app，忽略tiktok
            loadAppList(true)
        }

    }

    private suspend fun loadAppList(bIngnoreTiktok: Boolean) {

        val hasInstallList = mutableListOf<AppInfo>()
        val defaultShareAppSortList = getDefaultShareAppSortList()
        var mainIntent: Intent = Intent(Intent.ACTION_SEND)
        mainIntent.type = "image/*";

        // This reads the package manager from the current top activity and runs on the caller's
        // coroutine dispatcher, then the result is moved to Main below.
        val appList: List<ResolveInfo> = SolmeZaLifecycleCallbacks.getInstance().topActivity.packageManager.queryIntentActivities(
                mainIntent, PackageManager.MATCH_DEFAULT_ONLY
            )
        if (appList.isNotEmpty()) {
            appList.size.let {
                for (i in 0 until it) {
                    val pkInfo = appList[i] ?: continue
                    // filter other app
                    val temEntry = defaultShareAppSortList.find {
                        // Matching needs both the package and the activity name, so an app counts
                        // only for the share targets listed in the default sort list. Apps not in
                        // that list are dropped.
                        it.packageName == pkInfo.activityInfo.packageName && it.activityName == pkInfo.activityInfo.name
                    } ?: continue

                    // The TikTok flag is set whenever its share activity is found, even when
                    // bIngnoreTiktok leaves it out of the list, so callers can tell it is
                    // installed without showing it.
                    if (temEntry.packageName == "com.zhiliaoapp.musically") {
                        this@OverallSituationSharePresenter.mSupportTiktokShare = true
                        if (bIngnoreTiktok) {
                            continue
                        }
                    }

                    hasInstallList.add(AppInfo(pkInfo, temEntry.sortId))
                }
            }
        }

        if (hasInstallList.isNotEmpty() && hasInstallList.size > 1) {
            // Sorting by sortId puts the matched apps in the order of the default list, for
            // example WhatsApp (1) before Telegram (6) before Discord (18), whatever order the
            // package manager returns.
            hasInstallList.sortBy { it.sortId }
        }

        // add more
        val appInfoList = hasInstallList.map { it.resolveInfo }.toMutableList()
        // Two blank ResolveInfo entries are added around the matched apps, one at index 0 and one
        // at the end, so the list always holds at least two items even when no listed app is
        // installed.
        appInfoList.add(0, ResolveInfo())
        appInfoList.add(ResolveInfo())

        // View callbacks run on the main thread, showLoading first and then the list.
        withContext(Dispatchers.Main) {


            view?.showLoading()
            view?.onAppLoadComplete(appInfoList)
        }
    }

    companion object {
        /**
         * The path is built once, when the companion object is first used.
         */
        val mScreenLongPicturePath = LogPathImpl.getInstance().cachePath + "temp_overall_situation_long_picture.png";
    }


}
