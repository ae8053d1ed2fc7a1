package com.vallelia.life.module.test

import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.EditText

import com.vallelia.life.R
import com.vallelia.life.base.BaseClickActivity
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.data.device.remote.DeviceManager
import com.vallelia.life.util.SPHelper

/**
 * Debug screen that stores a latitude/longitude pair in preferences and then re-queries the
 * country code so the stored position takes effect.
 */
class MockLocationActivity : BaseClickActivity<BasePresenter<*>>() {
    override fun getLayoutResId(): Int = R.layout.activity_mock_location_layout

    override fun initViews() {
        super.initViews()
        setStatusBarColor(resources.getColor(R.color.color_131825), false)
        mTitleBar.getTitleLayoutAll(this).setBackgroundColor(Color.TRANSPARENT)
        mTitleBar.setTitle("\u6a21\u62df\u4f4d\u7f6e")
        mTitleBar.setTitleColor(Color.WHITE)

        findViewById<Button>(R.id.tv_confirm).setOnClickListener(this)
        findViewById<Button>(R.id.tv_clear).setOnClickListener(this)

        // Fields are prefilled from the stored pair, so reopening the screen shows the values
        // currently in use.
        findViewById<EditText>(R.id.et_lat).setText(SPHelper.getAlexaLat())
        findViewById<EditText>(R.id.et_long).setText(SPHelper.getAlexaLon())
    }

    override fun clickAction(view: View) {
        when (view.id) {
            com.watch.life.R.id.tv_clear -> {
                findViewById<EditText>(R.id.et_lat).setText(null)
                findViewById<EditText>(R.id.et_long).setText(null)
                // Clearing writes null for both values, so fields and storage stay empty together.
                SPHelper.setAlexaLat(null)
                SPHelper.setAlexaLon(null)
            }
            com.watch.life.R.id.tv_confirm -> {
                var lat = findViewById<EditText>(R.id.et_lat).text?.toString()
                var lon = findViewById<EditText>(R.id.et_long).text?.toString()
                // Both fields must be non-empty; if either is blank nothing is saved and the
                // screen stays open. The text is stored as typed, with no numeric check.
                if (!lat.isNullOrEmpty() && !lon.isNullOrEmpty()) {
                    try {
                        SPHelper.setAlexaLat(lat)
                        SPHelper.setAlexaLon(lon)
                        // The country code is queried only after both values are saved, so the
                        // query sees the new pair.
                        DeviceManager.queryCountryCode(null)
                        // The screen closes only when saving and the query throw nothing; on an
                        // exception it stays open.
                        supportFinishAfterTransition()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
