package com.vallelia.life.module.user.medal.list

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.base.BaseClickActivity
import com.vallelia.life.base.BaseMessage
import com.vallelia.life.module.user.medal.detail.MedalDetailActivity
import com.vallelia.life.module.user.medal.list.MedalTypeAdapter.TypeInfo
import com.vallelia.life.module.user.medal.my.MyMedalActivity
import com.vallelia.life.util.RunTimeUtil

class MedalListActivity : BaseClickActivity<MedalListPresenter>(),
    IMedalListView{

    /**
     * Backing list shared with the adapter; index 0 holds the HEADER entry whenever recent medals
     * exist.
     */
    private val mGroupInfoList = mutableListOf<TypeInfo>()

    private val mGroupAdapter by lazy {
        MedalTypeAdapter(this, mGroupInfoList, this)
    }

    override fun initViews() {
        super.initViews()
        with(mTitleBar) {
            initLayout(0)
            setTitle(R.string.key_3599)
            val color = getColor(R.color.color_181D24)
            getTitleLayoutAll(this@MedalListActivity).setBackgroundColor(color)
            setLeftImg(R.mipmap.medal_btn_back)
            setTitleColor(Color.WHITE)
            this@MedalListActivity.setStatusBarColor(color, false)
        }

        findViewById<RecyclerView>(R.id.type_recycler).adapter = mGroupAdapter
    }

    override fun initData() {
        super.initData()
        mPresenter.mUserId = intent.getLongExtra("intent_userId", RunTimeUtil.getInstance().userId)
        mPresenter.loadData(lifecycleScope)
    }

    override fun onRecentGetSuccess(dataList: List<RecentMedalInfo>) {
        // Drop any previous header first, so that repeated loads never stack two headers at the
        // top.
        if (mGroupInfoList.isNotEmpty() && mGroupInfoList.first().type == MedalTypeAdapter.HEADER) {
            mGroupInfoList.removeAt(0)
        }

        // With no recent medals the header is left out entirely instead of being shown empty.
        if (dataList.isNotEmpty()) {
            mGroupInfoList.add(
                0,
                TypeInfo(MedalTypeAdapter.HEADER, groupTitle = LanguageUtil.getLanguageText(R.string.key_3600),
                    childDataList = dataList)
            )
        }

        mGroupAdapter.notifyDataSetChanged()
    }

    override fun onGetMedalGroupSuccess(dataList: List<TypeInfo>) {
        var recentInfo: TypeInfo? = null
        // The header comes from a separate callback, so it is kept across the clear below; the
        // groups are replaced.
        if (mGroupInfoList.isNotEmpty() && mGroupInfoList.first().type == MedalTypeAdapter.HEADER) {
            recentInfo = mGroupInfoList.first()
        }

        mGroupInfoList.clear()

        // Re-insert the kept header ahead of the groups so it stays at index 0.
        recentInfo?.let {
            mGroupInfoList.add(it)
        }
        if (dataList.isNotEmpty()) {
            mGroupInfoList.addAll(dataList)
        }

        mGroupAdapter.notifyDataSetChanged()
    }

    override fun clickAction(view: View) {
        when (view.id) {
            R.id.lay_all_get -> {
                MyMedalActivity.startActivity(mPresenter.mUserId, this)
            }

            com.watch.life.R.id.lay_medal -> {
                if (view.tag is RecentMedalInfo) {
                    val recentMedalInfo: RecentMedalInfo = view.tag as RecentMedalInfo
                    val mUserId = mPresenter.mUserId
                    val categoryId = recentMedalInfo.categoryId
                    val medalId = recentMedalInfo.medalId
                    val unlocked = recentMedalInfo.newMedal
                    // True only when maxProgress is above zero and currentProgress is set; a zero
                    // or null maximum means no progress is shown.
                    val progressValue =
                            recentMedalInfo.maxProgress != null && recentMedalInfo.maxProgress!! > 0
                                    && recentMedalInfo.currentProgress != null
                    MedalDetailActivity.startActivity(this, mUserId, categoryId, medalId, unlocked, progressValue)
                }
            }
        }
    }

    override fun getLayoutResId() = R.layout.activity_medal_list_layout

    override fun needEventBus() = true

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun handleMessage(message: BaseMessage<*>?) {
        super.handleMessage(message)
        // Message type 606 triggers a full reload of both the recent medals and the groups.
        if (message?.type == 606) {
            // Results arrive through the two success callbacks, which replace the list contents in
            // place.
            mPresenter?.loadData(lifecycleScope)
        }
    }

    companion object{
        @JvmStatic
        fun startActivity(activity: Activity, userId: Long){
            val intent = Intent(activity, MedalListActivity::class.java)
            intent.putExtra("intent_userId", userId)
            activity.startActivity(intent)
        }
    }
}
