package com.vallelia.life.module.user.medal.my

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View

import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.vallelia.common.log.LogPathImpl
import com.vallelia.common.utils.BitmapUtil
import com.vallelia.common.utils.ImageLoaderUtil
import com.vallelia.common.utils.PermissionUtil
import com.vallelia.life.R
import com.vallelia.life.base.BaseClickActivity
import com.vallelia.life.base.BaseMessage
import com.vallelia.life.module.home.printAndSave
import com.vallelia.life.module.share.OverallSituationShareActivity
import com.vallelia.life.module.share.OverallSituationSharePresenter
import com.vallelia.life.module.user.medal.detail.MedalDetailActivity
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil
import com.vallelia.life.util.ShareUtil
import com.vallelia.life.util.eventbus.EventBusHelper

import java.io.File
import java.util.Calendar

import kotlinx.android.synthetic.main.activity_my_medal_layout.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyMedalActivity : BaseClickActivity<MyMedalPresenter>(), IMyMedalView {

    companion object {
        @JvmStatic
        fun startActivity(userId: Long, activity: Activity) {
            val i = Intent(activity, MyMedalActivity::class.java)
            i.putExtra("intent_userId", userId)
            activity.startActivity(i)
        }
    }

    private val PERMISSION_CODE = 2021

    private val mDataList = mutableListOf<MyMedalGroupAdapter.TypeInfo>()

    private val mAdapter by lazy {
        // Item width is the screen width minus sw_dp_12 on each side, e.g. 1080 px minus 2 × 36 px
        // gives 1008 px.
        MyMedalGroupAdapter(this, mDataList, this, resources.displayMetrics.widthPixels - resources.getDimensionPixelSize(R.dimen.sw_dp_12) * 2)
    }

    override fun getLayoutResId(): Int = R.layout.activity_my_medal_layout

    override fun initViews() {
        super.initViews()

        setStatusBarColor(resources.getColor(R.color.color_181D24), false)
        mTitleBar.initLayout(1)
        mTitleBar.setLeftImg(R.mipmap.medal_btn_back)
        mTitleBar.setRightImg(R.mipmap.medal_share)
        mTitleBar.getTitleLayoutAll(this).setBackgroundColor(Color.TRANSPARENT)

        mTitleBar.setRightOnClick {
            if (checkAndRequestStoragePermission()) {
                showMedalListShareDialog()
            }
        }

        recycler.adapter = mAdapter
    }

    override fun initData() {
        super.initData()

        // Falls back to the signed-in user when the intent carries no user id.
        mPresenter.mUserId = intent.getLongExtra("intent_userId", RunTimeUtil.getInstance().userId)
        mPresenter.loadData(lifecycleScope)
    }

    override fun clickAction(view: View) {
        if (view.id == com.watch.life.R.id.lay_medal && view.tag is MyMedalAdapter.Info) {
            val info = view.tag as MyMedalAdapter.Info
            MedalDetailActivity.startActivity(this, mPresenter.mUserId, info.categoryId, info.medalId, info.newMedal, false)
        }
    }

    /**
     * The new-medal group always sits at index 0. The old one is replaced, and an empty result
     * removes it without adding a new one.
     */
    override fun onGetNewMedalSuccess(medalList: List<MyMedalAdapter.Info>) {
        if (mDataList.isNotEmpty() && mDataList.first().type == 1) {
            mDataList.removeAt(0)
        }
        if (medalList.isNotEmpty()) {
            mDataList.add(0, MyMedalGroupAdapter.TypeInfo(1, medalList))
        }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Keeps only a leading new-medal group (type 1) and drops everything else, so repeated museum
     * loads don't stack. An empty museum list leaves just that group, or nothing.
     */
    override fun onGetMuseumSuccess(medalList: List<MyMedalAdapter.Info>) {
        if (mDataList.isNotEmpty() && mDataList.first().type == 1) {
            val info = mDataList.first()
            mDataList.clear()
            mDataList.add(info)
        } else {
            mDataList.clear()
        }
        if (medalList.isNotEmpty()) {
            // A type 0 entry with an empty list goes before the type 2 museum group.
            mDataList.add(MyMedalGroupAdapter.TypeInfo(0, mutableListOf<MyMedalAdapter.Info>()))
            mDataList.add(MyMedalGroupAdapter.TypeInfo(2, medalList))
        }

        // Refreshing while the list is scrolling is pushed back by 500 ms instead of running
        // immediately.
        try {
            if (recycler.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                mAdapter.notifyDataSetChanged()
            } else {
                recycler.postDelayed({
                    mAdapter.notifyDataSetChanged()
                }, 500)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun updateHasGetMedalCount(medalCount: Int) {
        // A count of zero or less clears the text instead of showing "0".
        if (medalCount > 0) {
            tv_has_get_count.text = String.format(getLanguageText(R.string.key_3602), medalCount)
        } else {
            tv_has_get_count.text = ""
        }
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun requestPermissionsSuccess(requestCode: Int) {
        super.requestPermissionsSuccess(requestCode)
        if (requestCode == PERMISSION_CODE) {
            // Both permissions are checked again because the callback fires for this request code
            // even when only one was granted.
            if (PermissionUtil.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showMedalListShareDialog()
            }
        }
    }

    /**
     * Returns true only when both storage permissions are already granted. Otherwise it asks for
     * them and returns false; the dialog is then opened from requestPermissionsSuccess.
     */
    private fun checkAndRequestStoragePermission(): Boolean {
        return if (PermissionUtil.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            true
        } else {
            requestPermissions(PERMISSION_CODE,
                *arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            )
            false
        }
    }

    private fun showMedalListShareDialog() {
        val info = GreenDaoUtil.queryUserInfo(mPresenter.mUserId)
        if (!info.avatarUrl.isNullOrEmpty()) {
            ImageLoaderUtil.loadImg(img_avatar, info.avatarUrl, R.mipmap.ic_avatar_default)
        } else {
            img_avatar.setImageResource(R.mipmap.ic_avatar_default)
        }
        OverallSituationShareActivity.startActivity(this)
        lay_user_info.visibility = View.VISIBLE
        ll_bottom_code.visibility = View.VISIBLE
        // The name shown is displayName, then account, then email, whichever is first non-empty.
        if (!info.displayName.isNullOrEmpty()) {
            tv_user_name.text = info.displayName
        } else if (!info.account.isNullOrEmpty()) {
            tv_user_name.text = info.account
        } else {
            tv_user_name.text = info.email
        }
        // The share layout is at least the screen height minus sw_dp_159, so a short medal list
        // still fills the image.
        ll_share_layout.minimumHeight = resources.displayMetrics.heightPixels - resources.getDimensionPixelSize(
            R.dimen.sw_dp_159)

        // The new-medal group (type 1) is cut to its first 60 entries for sharing; other groups
        // pass through unchanged. shareList is built but never given to an adapter here, so the
        // bitmap is drawn from ll_share_layout as it currently stands.
        val shareList = mutableListOf<MyMedalGroupAdapter.TypeInfo>()
        for (d in mDataList) {
            if (d.type == 1 && d.dataList.size > 60) {
                shareList.add(MyMedalGroupAdapter.TypeInfo(d.type, d.dataList.subList(0, 60)))
            } else {
                shareList.add(d)
            }
        }
        // The capture runs half a second after the share screen starts and the user card and code
        // footer are shown, so the layout can lay out with them before it is drawn into the long
        // bitmap.
        lifecycle.coroutineScope.launch {
            try {
                delay(500)
                val f = File(LogPathImpl.getInstance().cachePath)
                if (!f.exists() || !f.isDirectory) {
                    f.mkdirs()
                }
                // 生成内容长图
                var bitmap = BitmapUtil.getLongBitmapFromLayout(ll_share_layout, resources.getColor(R.color.color_181D24))
                BitmapUtil.saveBitmap(bitmap, OverallSituationSharePresenter.mScreenLongPicturePath)

                withContext(Dispatchers.Main) {
                    EventBusHelper.post(
                        BaseMessage(936, OverallSituationSharePresenter.mScreenLongPicturePath)
                    )
                    lay_user_info.visibility = View.GONE
                    ll_bottom_code.visibility = View.GONE
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    EventBusHelper.post(
                        BaseMessage(936, null)
                    )
                    lay_user_info.visibility = View.GONE
                    ll_bottom_code.visibility = View.GONE
                }
            }
        }
    }

    override fun handleMessage(message: BaseMessage<*>?) {
        // A null message returns before the base handler is called.
        if (message == null) {
            return
        }
        super.handleMessage(message)

        when (message.type) {
            606 -> {
                // Message type 606 reloads the medal data.
                mPresenter?.loadData(lifecycleScope)
            }
            862 -> {
                // 将分享图片保存到本地
                try {
                    val bitmap = BitmapFactory.decodeFile(ShareUtil.path)
                    BitmapUtil.saveBitmap(this, bitmap, Calendar.getInstance().time.toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                    "奖章列表分享失败,error=${e.message}".printAndSave()
                }
            }
        }
    }

    override fun needEventBus(): Boolean = true
}
