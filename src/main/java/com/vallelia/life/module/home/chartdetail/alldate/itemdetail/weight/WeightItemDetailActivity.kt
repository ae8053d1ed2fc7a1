package com.vallelia.life.module.home.chartdetail.alldate.itemdetail.weight

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.vallelia.alexa.util.GsonUtil
import com.vallelia.life.R
import com.vallelia.life.base.BaseActivity
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.module.home.chartdetail.alldate.ItemDeviceInfo

class WeightItemDetailActivity : BaseActivity<BasePresenter<*>>(){
    override fun initViews() {
        super.initViews()
        mTitleBar.setTitle(getLanguageText(R.string.key_2058))
            .setBarBackground(R.color.color_F2F3F6)
        setStatusBarColor(getColor(R.color.color_F2F3F6), true)
        // Same parsing as the normal detail screen; a missing or empty extra closes this screen.
        val info = intent.getStringExtra("intent_key")?.takeIf { it.isNotEmpty() }?.let {
            GsonUtil.fromJson(it, ItemDeviceInfo::class.java)
        }
        // Weight shows only value and measure time, so the layout has no device rows.
        info?.let {
            findViewById<TextView>(R.id.tv_value).text = "${it.showValue} ${it.showUnit}"
            findViewById<TextView>(R.id.tv_measure_time).text = it.measureTime
        } ?: supportFinishAfterTransition()
    }

    override fun getLayoutResId(): Int  = R.layout.activity_item_weight_detail

    companion object {
        @JvmStatic
        fun startActivity(activity: Activity, detailInfo: ItemDeviceInfo){
            var intent = Intent(activity, WeightItemDetailActivity::class.java)
            // Uses the same "intent_key" as initViews; both must change together.
            intent.putExtra("intent_key",GsonUtil.toJson(detailInfo))
            activity.startActivity(intent)
        }
    }
}
