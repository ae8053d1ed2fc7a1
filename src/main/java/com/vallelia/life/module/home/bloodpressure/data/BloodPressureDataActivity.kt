package com.vallelia.life.module.home.bloodpressure.data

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

class BloodPressureDataActivity : BaseActivity<BloodPressureDataPresenter>(), IBloodPressureDataView {

    /**
     * Each entry is one group, keyed by KEY_TITLE; its index must match the same index in
     * mChildDataList.
     */
    val mGroupDataList = ArrayList<MutableMap<String, String>>() //组数据集合
    val mChildDataList = ArrayList<MutableList<MutableMap<String, String>>>() //子项数据集合

    /**
     * mGroupFrom的值最后要与data（组数据集合的map的key值一一对应）
     * mGroupTo的联统一item_blood_pressure_expanded_group_layout.xml和item_blood_pressure_collapsed_group_layout.xml中各控件的id
     */
    private val mGroupFrom = arrayOf(KEY_TITLE)
    /**
     * Must stay the same length and order as mGroupFrom; getGroupView pairs them by index.
     */
    private val mGroupTo = intArrayOf(R.id.tv_title)
    /**
     * mChildFrom的值最后要与data（子项数据集合的map的key值一一对应）
     * mChildTo的联统一item_blood_pressure_child_layout.xml和item_blood_pressure_last_child_layout.xml中各控件的id
     */
    private val mChildFrom = arrayOf(KEY_VALUE, KEY_DATE)
    /**
     * Must stay the same length and order as mChildFrom; getChildView pairs them by index.
     */
    private val mChildTo = intArrayOf(R.id.tv_value, R.id.tv_date)

    /**
     * Lazy so the adapter is built after the lists exist and only once; it holds these same list
     * objects, so refilling them and notifying is enough.
     */
    val mAdapter: SimpleExpandableListAdapter by lazy {
        object : SimpleExpandableListAdapter(
            this, mGroupDataList, R.layout.item_blood_pressure_expanded_group_layout,
            R.layout.item_blood_pressure_collapsed_group_layout, mGroupFrom, mGroupTo,
            mChildDataList, R.layout.item_blood_pressure_child_layout,
            R.layout.item_blood_pressure_last_child_layout, mChildFrom, mChildTo) {

            override fun getGroupView(groupPosition: Int, isExpanded: Boolean,
                                      convertView: View?, parent: ViewGroup?): View? {
                //判断 convertView 是否可复用
                var v = convertView
                // A group view is reused only when its root id matches the expanded or collapsed
                // state, since the two states use different layouts.
                if(null == v || (!isExpanded && v.id != R.id.collapsed)
                    || (isExpanded && v.id != R.id.expanded)) {
                    //不可复用时定义新的view
                    v = newGroupView(isExpanded, parent)
                }
                val n = mGroupFrom.size
                val dataSet: MutableMap<String, String> = mGroupDataList[groupPosition]
                for(i in 0 until n) {
                    val tv = v!!.findViewById<TextView>(mGroupTo[i])
                    tv.text = dataSet[mGroupFrom[i]]
                }
                return v
            }

            override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean,
                                       convertView: View?, parent: ViewGroup?): View? {
                // Child rows are read straight from mChildDataList, so its group order must match
                // mGroupDataList one for one.
                val dataSet = mChildDataList[groupPosition][childPosition]
                val last = mChildDataList[groupPosition].size - 1 == childPosition
                //判断 convertView 是否可复用
                var v = convertView
                // The last-child check uses the group's own list size, not isLastChild, so the
                // last row always gets the last-child layout.
                if(null == v || (last && v?.id != R.id.last_child) || (!last && v?.id != R.id.child)) {
                    //不可复用时定义新的view
                    v = newChildView(last, parent)
                }
                val n = mChildTo.size
                for(i in 0 until n) {
                    val tv = v!!.findViewById<TextView>(mChildTo[i])
                    tv.text = dataSet[mChildFrom[i]]
                }
                return v
            }
        }
    }

    companion object {
        @JvmStatic
        val KEY_TITLE = "title"
        @JvmStatic
        val KEY_VALUE = "value"
        @JvmStatic
        val KEY_DATE = "date"
        @JvmStatic
        fun startActivity(activity: Activity, userId: Long) {
            val intent = Intent(activity, BloodPressureDataActivity::class.java)
            intent.putExtra("intent_userId", userId)
            activity.startActivity(intent)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_blood_data_layout
    }

    override fun initViews() {
        super.initViews()
        val bgColor = resources.getColor(R.color.color_F2F3F6)
        setStatusBarColor(bgColor, true)
        mTitleBar.getTitleLayoutAll(this).setBackgroundColor(bgColor)
        val expandableListView = findViewById<ExpandableListView>(R.id.expandable_view)
        expandableListView.setAdapter(mAdapter)
        mTitleBar.setTitle(R.string.key_3723)
    }

    override fun initData() {
        super.initData()
        // Falls back to the current runtime user when the extra is missing.
        mPresenter.mUserId = intent.getLongExtra("intent_userId", RunTimeUtil.getInstance().userId)
        mPresenter.getData()
    }

    override fun onDataLoadSuccess(groupDataList: List<MutableMap<String, String>>,
                                   childDataList: List<MutableList<MutableMap<String, String>>>) {
        mGroupDataList.clear()
        mChildDataList.clear()
        // The empty layout is shown only when both lists are empty; otherwise the list is shown
        // even if one side is empty.
        if (groupDataList.isEmpty() && childDataList.isEmpty()) {
            findViewById<LinearLayout>(R.id.lay_empty).visibility = View.VISIBLE
            findViewById<ExpandableListView>(R.id.expandable_view).visibility = View.GONE
        } else {
            if (groupDataList.isNotEmpty()) {
                mGroupDataList.addAll(groupDataList)
            }
            if (childDataList.isNotEmpty()) {
                mChildDataList.addAll(childDataList)
            }
            findViewById<LinearLayout>(R.id.lay_empty).visibility = View.GONE
            findViewById<ExpandableListView>(R.id.expandable_view).visibility = View.VISIBLE
            // Only needed on the non-empty branch because the adapter reads the shared lists in
            // place.
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun expandGroup(groupPosition: Int) {
        // Out-of-range positions are ignored, so a call made with no data does nothing.
        if (groupPosition >= 0 && groupPosition < mGroupDataList.size) {
            findViewById<ExpandableListView>(R.id.expandable_view).expandGroup(groupPosition, true)
        }
    }

}
