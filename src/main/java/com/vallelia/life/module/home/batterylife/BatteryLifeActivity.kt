package com.vallelia.life.module.home.batterylife

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.vallelia.life.R
import com.vallelia.life.base.BaseClickActivity

class BatteryLifeActivity : BaseClickActivity<BatteryLifePresenter>(), IBatteryLifeView {
    private val mDataList = mutableListOf<BatteryLifeAdapter.DataBean?>()
    /**
     * Shares mDataList with the adapter by reference, so updateDataList refills this same list
     * instead of replacing it.
     */
    private val mAdapter by lazy { BatteryLifeAdapter(this, mDataList, this) }


    override fun getLayoutResId(): Int {
        return R.layout.activity_battery_life_layout
    }

    override fun initViews() {
        super.initViews()
        val color = getColor(R.color.color_F2F3F6)
        mTitleBar.setTitle(getLanguageText(R.string.key_4319))
        mTitleBar.setTitleLayoutAllBgcolor(this, color)
        setStatusBarColor(color, true)
        findViewById<RecyclerView>(R.id.recycler).adapter = mAdapter
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so the list is reloaded each time the screen becomes visible
        // again.
        mPresenter.getData()
    }


    override fun updateDataList(list: List<BatteryLifeAdapter.DataBean?>) {
        mDataList.clear()
        // An empty list leaves mDataList cleared, and the adapter then shows no rows.
        if (list.isNotEmpty()) {
            mDataList.addAll(list)
        }
        mAdapter.notifyDataSetChanged()
    }

    override fun clickAction(view: View) {
        val tag = view.tag
        when (view.id) {
            com.watch.life.R.id.lay_setting -> {
                if (tag !is Int) return
                // The tag is the adapter position of the tapped row, so it is bounds-checked
                // against the current list before it is used.
                if (tag in 0 until mDataList.size) {
                    // A NORMAL row's entry is never null, so !! holds for a tag set by
                    // onBindViewHolder.
                    mDataList[tag]!!.targetClass.also {
                        startActivity(Intent(this, it))
                    }
                }
            }
        }
    }
}
