package com.vallelia.life.module.sport.history.share

import android.app.Activity
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.vallelia.common.adapter.FragmentPagerStateAdapter
import com.vallelia.life.R
import com.vallelia.life.base.BaseClickActivity
import com.vallelia.life.module.sport.history.share.fragment.base.ShareBaseFragment
import com.vallelia.life.module.sport.history.share.fragment.custompicture.ShareCustomPictureFragment
import com.vallelia.life.module.sport.history.share.fragment.longpicture.ShareLongPictureFragment
import com.vallelia.life.util.eventbus.EventBusHelper
import com.vallelia.life.util.systembar.ImmersionBar

/**
 * Screen that renders a sport record as shareable pictures, one pager page per share style, and
 * sends the image to a chosen app or the gallery.
 */
class SportRecordShareActivity : BaseClickActivity<SportRecordSharePresenter>(),
    ISportRecordShareView, ISportRecordShareCallback {

    override fun viewCreate() {
        super.viewCreate()
        ImmersionBar.with(this)
            .titleBarMarginTop(com.watch.life.R.id.lay_content)
            .navigationBarEnable(false)
            .statusBarDarkFont(true)
            .init()
    }

    companion object {
        const val KEY_RECORD_ID = "activity_id"
        const val KEY_SHOW_GPS_SHARE = "show_gps_share"
        @JvmStatic
        fun startActivity(activity: Activity, userId: Long, activityId: Long, showGpsShare: Boolean) {
            val intent = Intent(activity, SportRecordShareActivity::class.java)
            intent.putExtra("intent_userId", userId)
            intent.putExtra(KEY_RECORD_ID, activityId)
            intent.putExtra(KEY_SHOW_GPS_SHARE, showGpsShare)
            activity.startActivity(intent)
        }
    }

    private val mFragmentList = mutableListOf<ShareBaseFragment<*>>()
    private val mTitleList = mutableListOf<String>()
    private val mAppInfoList = mutableListOf<ResolveInfo>()
    private var mPreSelectedPosition = 0

    private val mPagerAdapter by lazy {
        FragmentPagerStateAdapter<ShareBaseFragment<*>>(supportFragmentManager, mFragmentList, mTitleList)
    }
    private val mShareAdapter by lazy {
        ShareAdapter(this, mAppInfoList, this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_sport_record_share_layout
    }

    override fun initViews() {
        super.initViews()
        // Keeps up to four neighbouring pages alive so switching tabs does not rebuild a page
        // before its picture is captured.
        findViewById<ViewPager>(R.id.pager).offscreenPageLimit = 4
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)

        findViewById<RecyclerView>(R.id.recycler_share).adapter = mShareAdapter
        findViewById<ViewPager>(R.id.pager).adapter = mPagerAdapter
        findViewById<TabLayout>(R.id.lay_tab_layout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab == null || mAppInfoList.isEmpty()) return
                // Only when the first page is the long picture is the app list rebuilt with
                // TikTok; it is shown on page 0 and dropped on other tabs.
                if (mPreSelectedPosition != 0 && tab.position == 0 && mFragmentList[0] is ShareLongPictureFragment) {
                    if (mPresenter.mSupportTiktokShare) {
                        mPresenter.refreshShareAppList(lifecycle.coroutineScope, filterTikTok = false)
                    }
                } else if (mPreSelectedPosition == 0 && tab.position != 0 && mFragmentList[0] is ShareLongPictureFragment) {
                    if (mPresenter.mSupportTiktokShare) {
                        mPresenter.refreshShareAppList(lifecycle.coroutineScope, filterTikTok = true)
                    }
                }
                // Updated even when nothing is refreshed, so the next selection compares against
                // the real previous tab.
                mPreSelectedPosition = tab.position
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
        })
    }

    override fun initData() {
        super.initData()
        // Missing extras keep the presenter's current values rather than overwriting them.
        mPresenter.mUserId = intent.getLongExtra("intent_userId", mPresenter.mUserId)
        mPresenter.mShowGpsShare = intent.getBooleanExtra(KEY_SHOW_GPS_SHARE, mPresenter.mShowGpsShare)
        // A missing record id arrives as -1; if the presenter rejects the id the screen closes
        // without loading.
        if (!mPresenter.setActivityId(intent.getLongExtra(KEY_RECORD_ID, -1))) {
            supportFinishAfterTransition()
        } else {
            mPresenter.startInitData(lifecycle.coroutineScope)
        }
    }

    override fun onShareChildPageComplete(sharePageList: List<ShareBaseFragment<*>>, tabTitleList: List<String>) {
        // Pages and titles are matched by index, so a mismatched pair is ignored and the current
        // pages are kept.
        if (sharePageList.size !=  tabTitleList.size) return
        mFragmentList.clear()
        mTitleList.clear()
        findViewById<TabLayout>(R.id.lay_tab_layout).removeAllTabs()
        if (!sharePageList.isNullOrEmpty()) {
            mFragmentList.addAll(sharePageList)
        }
        if (!tabTitleList.isNullOrEmpty()) {
            mTitleList.addAll(tabTitleList)
        }
        for (value in tabTitleList) {
            val tab = findViewById<TabLayout>(R.id.lay_tab_layout).newTab()
                    .setText(value)
                    .setId(value.hashCode())
            tab.text = value
            findViewById<TabLayout>(R.id.lay_tab_layout).addTab(tab)
        }
        mPagerAdapter.notifyDataSetChanged()
    }

    override fun removePage(shareFragment: ShareBaseFragment<*>) {
        // Pages, titles and tabs share one index; all three must be removed together or later
        // lookups shift.
        val index = mFragmentList.indexOf(shareFragment)
        if (index > -1) {
            mFragmentList.removeAt(index)
            mTitleList.removeAt(index)
            findViewById<TabLayout>(R.id.lay_tab_layout).removeTabAt(index)
            mPagerAdapter.notifyDataSetChanged()
        }
    }

    override fun getBgRadius(): Int {
        return resources.getDimensionPixelSize(R.dimen.sw_dp_8)
    }

    override fun onAppLoadComplete(appList: List<ResolveInfo>) {
        mAppInfoList.clear()
        if (!appList.isNullOrEmpty()) {
            mAppInfoList.addAll(appList)
        }
        mShareAdapter.notifyDataSetChanged()
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun clickAction(view: View) {
        when (view.id) {
            com.watch.life.R.id.img_back -> {
                supportFinishAfterTransition()
            }
            R.id.lay_share_item -> {
                if (view.tag is Int) {
                    val index = view.tag as Int
                    // Item 0 saves to the gallery and the last item opens the system chooser;
                    // every item between targets one resolved app.
                    if (index == 0) {
                        startSharePicture(null, true)
                        mPresenter.mShareActionType = ACTION_LOCAL_SAVE
                        mPresenter.mShareAppPackageName = packageName
                        // The share type is read from the selected tab, which assumes tab and
                        // pager positions stay aligned.
                        mPresenter.mShareImgType = mFragmentList[findViewById<TabLayout>(R.id.lay_tab_layout).selectedTabPosition].getShareType()
                        mPresenter.uploadActionData()
                    } else if (index == mAppInfoList.size - 1) {
                        startSharePicture(null, false)
                        // System shares are reported in onStop, once the chooser has taken the
                        // foreground, not here.
                        mPresenter.mShareActionType = ACTION_SHARE_SYSTEM
                        mPresenter.mShareAppPackageName = packageName
                    } else {
                        val index1 = view.tag as Int
                        if (index1 >= 0 && index1 < mAppInfoList.size) {
                            val info = mAppInfoList[index1]
                            mPresenter.mShareActionType = ACTION_SHARE_OTHER
                            mPresenter.mShareAppPackageName = info.activityInfo.packageName
                            mPresenter.mShareImgType = mFragmentList[findViewById<TabLayout>(R.id.lay_tab_layout)
                                .selectedTabPosition].getShareType()
                            startSharePicture(info, false)
                            mPresenter.uploadActionData()
                        }
                    }
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        if (mPresenter.mShareActionType == ACTION_SHARE_SYSTEM) {
            mPresenter.mShareImgType = mFragmentList[findViewById<TabLayout>(R.id.lay_tab_layout)
                .selectedTabPosition].getShareType()
            mPresenter.uploadActionData()
            // Reset to -1 so returning and stopping again does not report the same share twice.
            mPresenter.mShareActionType = -1
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 1004 is forwarded, and only to the first custom-picture page.
        if (resultCode == 1004) {
            mFragmentList.forEach {
                if (it is ShareCustomPictureFragment) {
                    it.onActivityResult(requestCode, resultCode, data)
                    return
                }
            }
        }
    }

    private fun startSharePicture(resolveInfo: ResolveInfo?, savePicture: Boolean) {
        showLoadingDialog()
        // The page captures its own bitmap; the first callback gets the bitmap, the second runs on
        // failure.
        mFragmentList[findViewById<ViewPager>(R.id.pager).currentItem].startScreenPicture({
            dismissLoadingDialog()
            val url = MediaStore.Images.Media.insertImage(contentResolver, it, "IMG_${System.currentTimeMillis()}", "share")
            // A failed gallery insert returns null and the step stops silently after the loading
            // dialog closes.
            if (url.isNullOrEmpty()) {
                return@startScreenPicture
            }
            val savedUri = Uri.parse(url)
            if (savePicture) {
                showToast(R.string.key_6529)
                return@startScreenPicture
            }
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "image/*"
            intent.putExtra(Intent.EXTRA_STREAM, savedUri)
            // Without a ResolveInfo the intent stays implicit, so Android shows its chooser.
            resolveInfo?.run {
                intent.setClassName(activityInfo.packageName, activityInfo.name)
            }
            EventBusHelper.post(935)
            startActivity(intent)
        }, { picturePath ->
            if (savePicture) {
                showToast(R.string.key_6530)
            }
            dismissLoadingDialog()
        })
    }

    override fun getPagerWidth(): Int {
        val params = findViewById<ViewPager>(R.id.pager).layoutParams as LinearLayout.LayoutParams
        // Pager width is the screen width minus its side margins, e.g. 1080 − 48 − 48 = 984 px.
        return resources.displayMetrics.widthPixels - params.marginStart - params.marginEnd
    }
}
