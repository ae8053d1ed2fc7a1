package com.vallelia.life.module.home.rate.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.LinearLayout
import android.widget.SimpleExpandableListAdapter
import android.widget.TextView

import com.vallelia.life.R
import com.vallelia.life.base.BaseActivity
import com.vallelia.life.util.RunTimeUtil

class RateNoticeActivity : BaseActivity<RateNoticePresenter>(), IRateNoticeView {
    companion object {
        @JvmStatic
        val KEY_TITLE = "title"

        @JvmStatic
        val KEY_VALUE = "value"

        @JvmStatic
        val KEY_UNIT = "unit"

        @JvmStatic
        val KEY_DATE = "date"

        @JvmStatic
        fun startActivity(activity: Activity, userId: Long) {
            val intent = Intent(activity, RateNoticeActivity::class.java)
            intent.putExtra("intent_userId", userId)
            activity.startActivity(intent)
        }
    }

    val mGroupDataList: MutableList<Map<String, String>> = mutableListOf()
    val mChildDataList: MutableList<MutableList<Map<String, String>>> = mutableListOf()
    private val mGroupFrom: Array<String> = arrayOf(KEY_TITLE)
    private val mGroupTo: IntArray = intArrayOf(com.watch.life.R.id.tv_title)
    private val mChildFrom: Array<String> = arrayOf(KEY_VALUE, KEY_UNIT, KEY_DATE)
    private val mChildTo: IntArray = intArrayOf(
        com.watch.life.R.id.tv_value,
        com.watch.life.R.id.tv_unit,
        com.watch.life.R.id.tv_date
    )
    val mAdapter: SimpleExpandableListAdapter by lazy {
        object : SimpleExpandableListAdapter(
            this,
            mGroupDataList,
            R.layout.item_rate_notice_expanded_group_layout,
            R.layout.item_rate_notice_collapsed_group_layout,
            mGroupFrom,
            mGroupTo,
            mChildDataList,
            R.layout.item_rate_notice_child_layout,
            R.layout.item_rate_notice_last_child_layout,
            mChildFrom,
            mChildTo
        ) {
            override fun getGroupView(
                groupPosition: Int,
                isExpanded: Boolean,
                convertView: View?,
                parent: ViewGroup
            ): View {
                // A recycled view is reused only when its root id matches the current expanded or
                // collapsed state, since the two states use different layouts.
                val view = if (convertView != null &&
                    (isExpanded && convertView.id == R.id.expanded
                            || !isExpanded && convertView.id == R.id.collapsed)
                ) {
                    // 可复用时用 convertView（要注意展开/折叠状态）
                    convertView
                } else {
                    newGroupView(isExpanded, parent)
                }

                val length = mGroupFrom.size
                val data = mGroupDataList[groupPosition]
                for (i in 0 until length) {
                    val v = view.findViewById<TextView>(mGroupTo[i])
                    v.text = data[mGroupFrom[i]]
                }
                return view
            }

            override fun getChildView(
                groupPosition: Int,
                childPosition: Int,
                isLastChild: Boolean,
                convertView: View?,
                parent: ViewGroup
            ): View {
                // The last-child layout is chosen from the list size rather than isLastChild, so
                // the final row of each year always gets it.
                val data = mChildDataList[groupPosition][childPosition]
                val isLast = mChildDataList[groupPosition].size - 1 == childPosition

                // Same reuse rule as groups: the root id must match last_child or child, otherwise
                // a fresh view is inflated.
                val view = if (convertView != null &&
                    (isLast && convertView.id == R.id.last_child
                            || !isLast && convertView.id == R.id.child)
                ) {
                    convertView
                } else {
                    newChildView(isLast, parent)
                }

                val length = mChildTo.size
                for (i in 0 until length) {
                    val v = view.findViewById<TextView>(mChildTo[i])
                    val text = data[mChildFrom[i]]
                    v.text = text
                }
                return view
            }
        }
    }

    override fun initViews() {
        super.initViews()
        val backgroundColor = resources.getColor(R.color.color_F2F3F6)
        setStatusBarColor(backgroundColor, true)
        mTitleBar.getTitleLayoutAll(this).setBackgroundColor(backgroundColor)
        val expandableView = findViewById<ExpandableListView>(R.id.expandable_view)
        expandableView.setAdapter(mAdapter)
        mTitleBar.setTitle(R.string.key_3274)
    }

    override fun initData() {
        super.initData()
        // Falls back to the current runtime user when the caller passed no id.
        val userId = intent.getLongExtra("intent_userId", RunTimeUtil.getInstance().userId)
        mPresenter.mUserId = userId
        mPresenter.getData()
    }

    override fun onDataLoadSuccess(
        groupDataList: List<Map<String, String>>,
        childDataList: MutableList<MutableList<Map<String, String>>>
    ) {
        mGroupDataList.clear()
        mChildDataList.clear()
        // Both lists are cleared first, so an empty result shows the empty layout instead of stale
        // rows.
        if (!groupDataList.isNullOrEmpty() || !childDataList.isNullOrEmpty()) {
            if (!groupDataList.isNullOrEmpty()) {
                mGroupDataList.addAll(groupDataList)
            }
            if (!childDataList.isNullOrEmpty()) {
                mChildDataList.addAll(childDataList)
            }
            findViewById<LinearLayout>(R.id.lay_empty).visibility = View.GONE
            findViewById<View>(R.id.expandable_view).visibility = View.VISIBLE
            // The adapter holds these same list instances, so refilling them and notifying is
            // enough to redraw.
            mAdapter.notifyDataSetChanged()
        } else {
            findViewById<LinearLayout>(R.id.lay_empty).visibility = View.VISIBLE
            findViewById<View>(R.id.expandable_view).visibility = View.GONE
        }
    }

    override fun expandGroup(groupPosition: Int) {
        // Out-of-range indices are ignored, which covers a call made after an empty load.
        if (groupPosition in 0 until mGroupDataList.size) {
            findViewById<ExpandableListView>(R.id.expandable_view).expandGroup(groupPosition, true)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_rate_notice_layout
    }
}
