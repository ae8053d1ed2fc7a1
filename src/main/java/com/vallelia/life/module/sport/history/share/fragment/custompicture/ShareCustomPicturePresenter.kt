package com.vallelia.life.module.sport.history.share.fragment.custompicture

import com.vallelia.life.R
import com.vallelia.life.module.home.getShowDateDesc
import com.vallelia.life.module.sport.history.share.fragment.base.ShareBasePresenter
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil

class ShareCustomPicturePresenter : ShareBasePresenter<IShareCustomPictureView>() {


    /**
     * Defaults to the signed-in user; another id is treated as a family account.
     */
    var mUserId: Long = RunTimeUtil.getInstance().userId

    /**
     * -1 until set; if no record matches, the sport time is never updated.
     */
    var mActivityId = -1L

    var mLocalPicturePath: String? = null

    var mBgResId = -1

    /**
     * 加载用户信息和显示运动结束时间
     */
    fun loadData() {
        // The signed-in user's profile and family accounts are read from different tables.
        if (mUserId == RunTimeUtil.getInstance().userId) {
            val userInfo = GreenDaoUtil.queryUserInfo(mUserId)
            getView()?.updateUserInfo(userInfo?.avatarUrl, userInfo?.showName)
        } else {
            val userInfo = GreenDaoUtil.getFamilyAccountInfo(mUserId)
            getView()?.updateUserInfo(userInfo?.avatarUrl, userInfo?.showName)
        }

        GreenDaoUtil.querySportHealth(mActivityId)?.apply {
            // endTime is parsed as "yyyy-MM-dd HH:mm:ss" and shown in the user's date style plus
            // hours and minutes.
            val time = getShowDateDesc(
                endTime, "yyyy-MM-dd HH:mm:ss",
                RunTimeUtil.getInstance().dateStyle.mYearMonthDay + " HH:mm"
            )
            getView()?.updateSportTime(time)
        }
    }

    /**
     * 获取分享页背景图片列表
     */
    fun getBgInfoList(): List<ShareCustomPictureBgAdapter.ImageInfo> {
        // The camera entry is always first and never selected. The five backgrounds follow, and
        // one is selected only when it equals mBgResId; the default -1 selects none.
        val res = ArrayList<ShareCustomPictureBgAdapter.ImageInfo>()
        val resCamera = R.mipmap.sport_share_custom_camera
        val bgRes1 = R.mipmap.sport_share_custom_one
        val bgRes2 = R.mipmap.sport_share_custom_two
        val bgRes3 = R.mipmap.sport_share_custom_three
        val bgRes4 = R.mipmap.sport_share_custom_four
        val bgRes5 = R.mipmap.sport_share_custom_five

        res.add(ShareCustomPictureBgAdapter.ImageInfo(resCamera, false))
        res.add(ShareCustomPictureBgAdapter.ImageInfo(bgRes1, mBgResId == bgRes1))
        res.add(ShareCustomPictureBgAdapter.ImageInfo(bgRes2, mBgResId == bgRes2))
        res.add(ShareCustomPictureBgAdapter.ImageInfo(bgRes3, mBgResId == bgRes3))
        res.add(ShareCustomPictureBgAdapter.ImageInfo(bgRes4, mBgResId == bgRes4))
        res.add(ShareCustomPictureBgAdapter.ImageInfo(bgRes5, mBgResId == bgRes5))

        return res
    }


}
