package com.vallelia.life.module.home.chartdetail.alldate.itemdetail.normal

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.vallelia.alexa.util.GsonUtil
import com.vallelia.life.R
import com.vallelia.life.base.BaseActivity
import com.vallelia.life.module.home.chartdetail.alldate.ItemDeviceInfo

class ItemDetailActivity : BaseActivity<ItemDetailPresenter>(){
    override fun initViews() {
        super.initViews()
        mTitleBar.setTitle(getLanguageText(R.string.key_2058))
            .setBarBackground(R.color.color_F2F3F6)
        setStatusBarColor(getColor(R.color.color_F2F3F6), true)
        // A missing or empty extra skips parsing, so info stays null and the screen closes.
        val info = intent.getStringExtra("intent_key")?.takeIf { it.isNotEmpty() }?.let {
            GsonUtil.fromJson(it,ItemDeviceInfo::class.java)
        }
        info?.let {
            findViewById<TextView>(R.id.tv_type_name).text = it.title
            // Value and unit are joined with one space, for example "72 bpm".
            findViewById<TextView>(R.id.tv_value).text = "${it.showValue} ${it.showUnit}"
            findViewById<TextView>(R.id.tv_measure_time).text = it.measureTime
            // Append the custom name in parentheses when one is set
            val name = if (it.deviceCustomName.isNullOrEmpty()){
                it.deviceName
            } else {
                "${it.deviceName}(${it.deviceCustomName})"
            }
            findViewById<TextView>(R.id.tv_device_name).text = name
            findViewById<TextView>(R.id.tv_device_mac).text = it.deviceMac
        } ?: supportFinishAfterTransition()
    }

    override fun getLayoutResId(): Int  = R.layout.activity_item_detail

    companion object {
        @JvmStatic
        fun startActivity(activity: Activity, detailInfo: ItemDeviceInfo){
            var intent = Intent(activity, ItemDetailActivity::class.java)
            // The key must match the one read in initViews, or the screen finds no data and
            // closes.
            intent.putExtra("intent_key",GsonUtil.toJson(detailInfo))
            activity.startActivity(intent)
        }
    }
}
