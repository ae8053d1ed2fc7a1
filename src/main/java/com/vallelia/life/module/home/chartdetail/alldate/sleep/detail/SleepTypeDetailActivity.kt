package com.vallelia.life.module.home.chartdetail.alldate.sleep.detail

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.vallelia.alexa.util.GsonUtil
import com.vallelia.life.R
import com.vallelia.life.base.BaseClickActivity
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.module.home.chartdetail.alldate.SleepSecondDetailInfo
import com.vallelia.life.module.home.chartdetail.alldate.sleep.detailinfo.SleepDetailInfoActivity

/**
 * Shows one sleep type's segments as a list; tapping a row opens SleepDetailInfoActivity for that
 * segment's info.
 */
class SleepTypeDetailActivity : BaseClickActivity<BasePresenter<*>?>() {

    private var mDetailInfo: SleepSecondDetailInfo? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_sleep_type_detail_layout
    }

    override fun initViews() {
        super.initViews()
        setTitle(R.string.key_5031)
        mTitleBar.setBarBackground(R.color.color_F2F3F6)
        setStatusBarColor(getColor(R.color.color_F2F3F6), true)
    }

    override fun initData() {
        super.initData()
        // The payload is a JSON string under "intent_key", written by startActivity below; both
        // sides must use the same key and type.
        val intentJson = intent.getStringExtra("intent_key")
        // A missing or empty extra closes the screen instead of showing an empty list.
        if (intentJson.isNullOrEmpty()) {
            supportFinishAfterTransition()
        } else {
            val detailInfo = GsonUtil.fromJson(intentJson, SleepSecondDetailInfo::class.java)
            if (detailInfo == null) {
                supportFinishAfterTransition()
            } else {
                // Set only after a successful parse, so clickAction can rely on it once rows
                // exist.
                mDetailInfo = detailInfo
                findViewById<TextView>(R.id.tv_title).text = mDetailInfo!!.title

                val recycler = findViewById<RecyclerView>(R.id.recycler)
                recycler.adapter = SleepTypeDetailAdapter(this, mDetailInfo!!.dataList, this)
            }
        }
    }

    override fun clickAction(view: View) {
        val tagObject = view.tag
        when (view.id) {
            R.id.lay_detail -> {
                if (tagObject is Int) {
                    // The row index comes from the view tag; an index outside dataList is ignored
                    // rather than throwing.
                    if (tagObject < 0 || tagObject >= mDetailInfo!!.dataList.size) return
                    SleepDetailInfoActivity.startActivity(this, mDetailInfo!!.dataList[tagObject].info)
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun startActivity(activity: Activity, data: SleepSecondDetailInfo) {
            val intent = Intent(activity, SleepTypeDetailActivity::class.java)
            intent.putExtra("intent_key", GsonUtil.toJson(data))
            activity.startActivity(intent)
        }
    }
}
