package com.vallelia.life.module.user.medal.detail

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.coroutineScope
import com.vallelia.common.log.LogPathImpl
import com.vallelia.common.utils.BitmapUtil
import com.vallelia.common.utils.ImageLoaderUtil
import com.vallelia.common.utils.StatusBarUtil
import com.vallelia.life.R
import com.vallelia.life.base.BaseActivity
import com.vallelia.life.base.BaseMessage
import com.vallelia.life.database.model.NewMedalInfo
import com.vallelia.life.module.home.printAndSave
import com.vallelia.life.module.share.OverallSituationShareActivity
import com.vallelia.life.module.share.OverallSituationSharePresenter
import com.vallelia.life.module.user.medal.helper.MedalFactory
import com.vallelia.life.module.user.medal.helper.sportTracking.SportCountsTypeCommMedal
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.ShareUtil
import com.vallelia.life.util.eventbus.EventBusHelper
import com.vallelia.life.util.systembar.ImmersionBar
import kotlinx.android.synthetic.main.activity_new_medal_deail_layout.*
import java.io.File
import java.util.Calendar
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MedalDetailActivity: BaseActivity<MedalDetailPresenter>(), IMedalDetailView {

    companion object {
        const val NEW_MEDAL = "NEW_MEDAL"
        const val MEDAL_ID = "medal_id"
        const val MEDAL_CATEGORY_ID = "medal_category_id"
        const val SHOW_PROGRESS = "show_progress"

        @JvmStatic
        fun startActivity(activity: Activity, userId: Long, categoryId: Int, medalId: Int, newMedal: Boolean, showProgress: Boolean){
            val intent = Intent(activity, MedalDetailActivity::class.java)
            intent.putExtra("intent_userId", userId)
            intent.putExtra(MEDAL_CATEGORY_ID, categoryId)
            intent.putExtra(MEDAL_ID, medalId)
            intent.putExtra(NEW_MEDAL, newMedal)
            intent.putExtra(SHOW_PROGRESS, showProgress)
            activity.startActivity(intent)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_new_medal_deail_layout
    }

    override fun needEventBus(): Boolean {
        return true
    }

    override fun viewCreate() {
        super.viewCreate()
        ImmersionBar.with(this)
            .titleBarMarginTop(R.id.lay_contents)
            .navigationBarEnable(false)
            .statusBarDarkFont(false)
            .init()
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.initLayout(1)
        mTitleBar.setTitle(R.string.key_3599)
        mTitleBar.setLeftImg(R.mipmap.medal_btn_back)
        mTitleBar.setRightImg(R.mipmap.medal_share)
        mTitleBar.setTitleColor(Color.WHITE)
        mTitleBar.getTitleLayoutAll(this).setBackgroundColor(Color.TRANSPARENT)
        mTitleBar.setRightOnClick {
            toShare()
        }
        initMedalParams()
        initMedalBgParams()
    }

    private fun initMedalParams(){
        val widthPixels = resources.displayMetrics.widthPixels
        val medalWidth = widthPixels - resources.getDimensionPixelSize(R.dimen.sw_dp_36) * 2
        val layoutParams = img_medal?.layoutParams as LinearLayout.LayoutParams
        layoutParams.width = medalWidth
        layoutParams.height = layoutParams.width
        // The top margin centres the square medal vertically on the screen and then subtracts the
        // title bar and status bar above the content. Example: height 2340, medal 972, title 150,
        // status 80 gives 684 - 230 = 454.
        val theory =  (resources.displayMetrics.heightPixels - layoutParams.height) / 2 - resources.getDimensionPixelSize(
            R.dimen.common_tittle_height) - StatusBarUtil.getStatusBarHeight(this)
        // On short screens the centring can go negative, so the margin is clamped at zero.
        val rt = if(theory < 0) 0 else theory
        layoutParams.topMargin = rt
        img_medal?.layoutParams = layoutParams
    }

    private fun initMedalBgParams(){
        // This reads the top margin set by initMedalParams, so it must run after that method.
        val layoutParams = img_medal?.layoutParams as LinearLayout.LayoutParams
        val params = lay_medal_bg?.layoutParams
        // The background spans the status bar, title bar and medal margin scaled by 1.6, e.g. (80
        // + 150 + 454) * 1.6 = 1094px.
        params?.height =
            ((StatusBarUtil.getStatusBarHeight(this) + resources.getDimensionPixelSize(R.dimen.common_tittle_height) + layoutParams.topMargin) * 1.6f).roundToInt()
        lay_medal_bg?.layoutParams = params
    }

    override fun initData() {
        super.initData()
        // Each intent extra falls back to the presenter's current value when it is absent, so a
        // partial intent keeps the presenter defaults.
        mPresenter.mCategoryId = intent.getIntExtra(MEDAL_CATEGORY_ID, mPresenter.mCategoryId)
        mPresenter.mMedalId = intent.getIntExtra(MEDAL_ID, mPresenter.mMedalId)
        mPresenter.mNewMedal = intent.getBooleanExtra(NEW_MEDAL, mPresenter.mNewMedal)
        mPresenter.mUserId = intent.getLongExtra("intent_userId", mPresenter.mUserId)
        mPresenter.mShowProgress = intent.getBooleanExtra(SHOW_PROGRESS, mPresenter.mShowProgress)
        mPresenter.initData()
    }

    override fun initMedalInfoFailed() {
        supportFinishAfterTransition()
    }

    override fun setMedalIcon(url: String?) {
        // An empty url leaves the current image untouched and does not load a placeholder.
        if(!url.isNullOrEmpty()){
            ImageLoaderUtil.loadImg(img_medal, url, R.mipmap.medal_list_default)
        }
    }

    override fun setMedalIcon(iconResId: Int) {
        // A value of -1 means no local icon, and the view is left as it is.
        if(iconResId != -1){
            img_medal?.setBackgroundResource(iconResId)
        }
    }

    override fun setMedalTitle(title: String) {
        tv_title?.text = title
        tv_title_share?.text = title
    }

    override fun setMedalDescOne(desc: String?) {
        tv_desc_one?.text = desc
        // Each description line is hidden when empty so that no blank gap is left in the layout.
        tv_desc_one?.visibility = if(desc.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    override fun setMedalDescTwo(desc: String?) {
        tv_desc_two?.text = desc
        tv_desc_two?.visibility = if(desc.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    override fun setMedalDescThree(desc: String?) {
        tv_desc_three?.text = desc
        tv_desc_three?.visibility = if(desc.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
    override fun updateMedalBgVisibility(show: Boolean) {
        lay_medal_bg?.visibility = if(show) View.VISIBLE else View.GONE
    }

    private fun toShare(){
        OverallSituationShareActivity.startActivity(this)
        // The share layout is swapped in before the capture so that it is measured and drawn when
        // the bitmap is taken.
        ll_normal_content?.visibility = View.GONE
        fl_share_content?.visibility = View.VISIBLE
        line_share_logo?.visibility = View.VISIBLE
        img_share_logo?.visibility = View.VISIBLE
        // A newly earned medal builds its share text from the medal helper; otherwise the second
        // description line already shown on the detail page is reused.
        if(mPresenter.mNewMedal){
            // The non-null assertion throws if the factory has no helper for this user, category
            // and medal.
            val medalData = MedalFactory.getMedalHelper(mPresenter.mUserId, mPresenter.mCategoryId, mPresenter.mMedalId)!!
            // This medal type builds its share text from the stored record of the earned medal
            // rather than from getAllGetMedalInfo.
            if(medalData is SportCountsTypeCommMedal){
                val historyNewMedalData =  GreenDaoUtil.queryHasGetNewMedalInfo(mPresenter.mUserId, mPresenter.mCategoryId, mPresenter.mMedalId)
                tv_medal_desc?.text = medalData.getShareMedalDesc(historyNewMedalData)
            } else {
                tv_medal_desc?.text = medalData.getShareMedalDesc(medalData.getAllGetMedalInfo())
            }
        } else {
            tv_medal_desc?.text = mPresenter.mMedalDescTwo
        }

        val userInfo = GreenDaoUtil.queryUserInfo(mPresenter.mUserId)
        val userAvatarUrl = userInfo.avatarUrl

        if (!userAvatarUrl.isNullOrEmpty()) {
            ImageLoaderUtil.loadImg(img_user_header, userAvatarUrl, R.mipmap.ic_avatar_default)
        } else {
            img_user_header?.setImageResource(R.mipmap.ic_avatar_default)
        }
        // The shown name falls back from display name to account to email, whichever is first
        // non-empty.
        if(!userInfo.displayName.isNullOrEmpty()){
            tv_user_name?.text = userInfo.displayName
        } else if(!userInfo.account.isNullOrEmpty()){
            tv_user_name?.text = userInfo.account
        } else {
            tv_user_name?.text = userInfo.email
        }
        // The share image is square and 100dp narrower than the screen, e.g. 1080px wide with
        // 100dp = 300px gives a 780px square.
        val layoutParams = img_medal_share?.layoutParams as LinearLayout.LayoutParams
        layoutParams.width = resources.displayMetrics.widthPixels - resources.getDimensionPixelSize(R.dimen.sw_dp_100)
        layoutParams.height = layoutParams.width
        img_medal_share?.layoutParams = layoutParams
        if(!mPresenter.mMedalIconUrl.isNullOrEmpty()){
            ImageLoaderUtil.loadImg(img_medal_share, mPresenter.mMedalIconUrl, R.mipmap.medal_list_default)
        } else if(mPresenter.mMedalIconResId != -1){
            img_medal_share?.setBackgroundResource(mPresenter.mMedalIconResId)
        }
        val shareData = this@MedalDetailActivity
        // The capture runs in the lifecycle scope, so it is cancelled if the activity is destroyed
        // during the delay; the normal content then stays hidden.
        lifecycle.coroutineScope.launch {
            try {
                // Let the share layout render before capturing it as a bitmap
                delay(500L)
                // The cache directory is created before saving because the bitmap is written under
                // the share picture path, and a missing folder would make the save fail.
                val file = File(LogPathImpl.getInstance().cachePath)
                if (!file.exists() || !file.isDirectory) {
                    file.mkdirs()
                }
                BitmapUtil.saveBitmap(
                    BitmapUtil.loadBitmapFromView(
                        shareData.fl_share_content,
                        shareData.resources.getColor(R.color.color_181D24)
                    ),
                    OverallSituationSharePresenter.mScreenLongPicturePath
                )
                // Both branches restore the normal layout and post message 936, the success branch
                // with the picture path and the failure branch with null, so the share screen
                // always gets an answer.
                withContext(Dispatchers.Main){
                    EventBusHelper.post(BaseMessage(936, OverallSituationSharePresenter.mScreenLongPicturePath))
                    ll_normal_content?.visibility = View.VISIBLE
                    fl_share_content?.visibility = View.GONE
                }
            }catch (e: Exception){
                withContext(Dispatchers.Main){
                    EventBusHelper.post(BaseMessage(936, null))
                    ll_normal_content?.visibility = View.VISIBLE
                    fl_share_content?.visibility = View.GONE
                }
            }
        }
    }

    override fun handleMessage(message: BaseMessage<*>?) {
        // A null message returns before the base handler runs.
        if(message == null){
            return
        }
        super.handleMessage(message)
        when (message.type) {
            606 -> {
                if(message.data is NewMedalInfo){
                    val tempData = message.data as NewMedalInfo
                    // A 606 message is acted on only when both the category and medal id match the
                    // medal on screen, so updates for other medals are ignored.
                    if(tempData.categoryId == mPresenter.mCategoryId && tempData.medalId == mPresenter.mMedalId){
                        mPresenter.initData()
                    }
                }
            }
            862 -> {
                try{
                    // A failed decode or save is logged instead of crashing the screen.
                    val bitmap = BitmapFactory.decodeFile(ShareUtil.path)
                    BitmapUtil.saveBitmap(this, bitmap, Calendar.getInstance().time.toString())
                }catch (e: Exception){
                    e.printStackTrace()
                    printAndSave("奖章详情分享失败,error=${e.message}")
                }
            }
            else -> {}
        }
    }
}
