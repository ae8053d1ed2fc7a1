package com.vallelia.life.module.home.chartdetail.alldate.sleep

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.vallelia.life.R
import com.vallelia.life.base.BaseActivity
import com.vallelia.life.module.home.chartdetail.alldate.SleepDetailInfo
import com.vallelia.life.module.home.chartdetail.alldate.SleepDetailInfoItem
import com.vallelia.life.module.home.chartdetail.alldate.sleep.detail.SleepTypeDetailActivity

class SleepAllDataActivity : BaseActivity<SleepAllDataPresenter>(), ISleepAllDataView, View.OnClickListener {
    private val mDataList = mutableListOf<SleepDetailInfo>()

    companion object {
        const val PAGE_TYPE = "page_type"
        @JvmStatic
        fun startActivity(activity: Activity) {
            val intent = Intent(activity, SleepAllDataActivity::class.java)
            activity.startActivity(intent)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_sleep_all_data
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitle(getLanguageText(R.string.key_5031))
            .setBarBackground(R.color.color_F2F3F6)
        setStatusBarColor(getColor(R.color.color_F2F3F6), true)
    }

    override fun initData() {
        super.initData()
        mPresenter.loadData(lifecycle.coroutineScope)
    }

    /**
     * Rows are appended, not replaced, and a new adapter is set even when the list is empty, so
     * the recycler view always gets an adapter.
     */
    override fun onDataLoadSuccess(dataList: MutableList<SleepDetailInfo>) {
        if (dataList.isNotEmpty()) {
            mDataList.addAll(dataList)
        }
        findViewById<RecyclerView>(R.id.recycler_view).adapter = SleepAllDataAdapter(this, mDataList, this)
    }

    override fun onClick(v: View?) {
        // Each stage layout carries its row position as its tag; views without a tag are ignored.
        val tag: Any = v?.tag ?: return
        if (tag is Int) {
            // A stale position from a recycled row could fall outside the list, so the bounds are
            // checked before indexing.
            if (tag >= 0  && tag < mDataList.size) {
                val dataInfo = mDataList[tag]
                var index = 0
                // The index must match the order the adapter reads: 0 awake, 1 eye, 2 shadow, 3
                // deep. Any other view id opens nothing.
                when(v.id) {
                    R.id.lay_awake -> {
                        index = 0
                    }
                    R.id.lay_eye -> {
                        index = 1
                    }
                    R.id.lay_shadow -> {
                        index = 2
                    }
                    R.id.lay_deep -> {
                        index = 3
                    }
                    else -> return
                }
                // Assumes every row's dataList holds at least four SleepDetailInfoItem entries; a
                // shorter list or another type throws here.
                SleepTypeDetailActivity.startActivity(this, dataInfo.dataList[index].secondDetail)
            }
        }
    }
}
