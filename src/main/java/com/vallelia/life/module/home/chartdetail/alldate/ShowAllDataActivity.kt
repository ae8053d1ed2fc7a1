package com.vallelia.life.module.home.chartdetail.alldate

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import com.vallelia.alexa.util.GsonUtil
import com.vallelia.life.R
import com.vallelia.life.base.BaseActivity
import com.vallelia.life.base.BasePresenter
import kotlin.jvm.JvmStatic

class ShowAllDataActivity : BaseActivity<BasePresenter<*>>() {

    companion object {
        @JvmStatic
        fun startActivity(activity: Activity, userId: Long, dataType: Int, dateType: Int, date: String? = null, dataList: List<ItemDetail>? = null) {
            with(Intent(activity, ShowAllDataActivity::class.java))  {
                putExtras(bundleOf(
                    Pair("intent_userId", userId),
                    Pair("intent_key", dataType),
                    Pair("data", GsonUtil.toJson(dataList)),
                    Pair("date_type", dateType),
                    Pair("date", date)
                ))
                activity.startActivity(this)
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_all_data
    }

    override fun initViews() {
        super.initViews()
        // Title bar and status bar share one colour so the header reads as a single band.
        mTitleBar.setTitle(getLanguageText(R.string.key_5031)).setBarBackground(R.color.color_F2F3F6)
        setStatusBarColor(getColor(R.color.color_F2F3F6), true)
    }

    override fun initData() {
        super.initData()
        intent.extras?.let {
            // Missing extras fall back to getLong/getInt defaults of 0, so a caller must always
            // pass these keys.
            val userId = it.getLong("intent_userId")
            val dataType = it.getInt("intent_key")
            val dataList = mutableListOf<ItemDetail>()
            // Empty or absent JSON leaves dataList empty and the fragment still opens, never with
            // a null list.
            it.getString("data")?.let { data ->
                if (data.isNotEmpty()) {
                    GsonUtil.analysisJsonObjectToList(data, ItemDetail::class.java)?.let { detailList -> if (detailList.isNotEmpty()) dataList.addAll(detailList) }
                }
            }
            val dateType = it.getInt("date_type")
            val date = it.getString("date")
            // commitAllowingStateLoss lets the fragment swap run even after state is saved, at the
            // cost of possibly losing it on restore.
            supportFragmentManager.beginTransaction().replace(R.id.frame_layout, HealthDataDayListDetailFragment.getInstant(userId, dataType, dateType, date, dataList)).commitAllowingStateLoss()
        }
    }

}
