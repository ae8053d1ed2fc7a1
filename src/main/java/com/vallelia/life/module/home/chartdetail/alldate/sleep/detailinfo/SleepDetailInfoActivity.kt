package com.vallelia.life.module.home.chartdetail.alldate.sleep.detailinfo

import android.app.Activity
import android.content.Intent
import android.widget.TextView

import com.vallelia.alexa.util.GsonUtil
import com.vallelia.life.R
import com.vallelia.life.base.BaseActivity
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.module.home.chartdetail.alldate.SleepDetailItemInfo

/**
 * Shows one sleep segment's title, value, start and end time and device details, passed in as
 * JSON.
 */
class SleepDetailInfoActivity : BaseActivity<BasePresenter<*>?>() {

    override fun getLayoutResId(): Int {
        return R.layout.activity_sleep_detail_info_layout
    }

    override fun initData() {
        super.initData()
        // Title and bar colours are set in initData here, before the payload is checked, so they
        // apply even when the screen closes at once.
        setTitle(R.string.key_2058)
        mTitleBar.setBarBackground(R.color.color_F2F3F6)
        setStatusBarColor(getColor(R.color.color_F2F3F6), true)
        val intentJson = intent.getStringExtra("intent_key")
        // An empty or missing extra, or JSON that parses to null, finishes the screen.
        if (intentJson.isNullOrEmpty()) {
            supportFinishAfterTransition()
        } else {
            val detailInfo = GsonUtil.fromJson(intentJson, SleepDetailItemInfo::class.java)
            if (detailInfo == null) {
                supportFinishAfterTransition()
            } else {
                findViewById<TextView>(R.id.tv_title).text = detailInfo.title
                findViewById<TextView>(R.id.tv_value).text = detailInfo.showValue
                findViewById<TextView>(R.id.tv_start_time).text = detailInfo.startTime
                findViewById<TextView>(R.id.tv_end_time).text = detailInfo.endTime

                //设备名
                val deviceName = detailInfo.deviceName
                val deviceCustomName = detailInfo.deviceCustomName
                // With a custom name the text reads as device name followed by the custom name in
                // brackets; otherwise only the device name is shown.
                val deviceNameValue = if (deviceCustomName.isNullOrEmpty()) {
                    deviceName
                } else {
                    "$deviceName(${detailInfo.deviceCustomName})"
                }
                findViewById<TextView>(R.id.tv_device_name).text = deviceNameValue

                //设备mac地址
                findViewById<TextView>(R.id.tv_device_mac).text = detailInfo.deviceMac
            }
        }
    }

    companion object {
        @JvmStatic
        fun startActivity(activity: Activity, data: SleepDetailItemInfo) {
            val intent = Intent(activity, SleepDetailInfoActivity::class.java)
            intent.putExtra("intent_key", GsonUtil.toJson(data))
            activity.startActivity(intent)
        }
    }
}
