package com.vallelia.life.module.home.rate.vertical

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView

import com.vallelia.common.base.BaseDialogFragment
import com.vallelia.common.utils.DipPixelUtil
import com.vallelia.life.R
import com.vallelia.life.customview.recyclerview.CommonRecyclerViewAdapter
import com.vallelia.life.customview.recyclerview.CommonRecyclerViewHolder
import com.vallelia.life.customview.recyclerview.MultiItemTypeAdapterForRV
import com.vallelia.life.module.home.fitness.calculateAge
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil

class RateRestingBottomDialog : BaseDialogFragment(), View.OnClickListener {

    companion object {
        private const val USER_ID_KEY = "intent_userId"

        @JvmStatic
        fun getInstance(userId: Long): RateRestingBottomDialog {
            val dialog = RateRestingBottomDialog()
            dialog.arguments = bundleOf(USER_ID_KEY to userId)
            return dialog
        }
    }

    private var mManSelected = false
    internal var mSelectAgePosition = 0//选中的年龄段
    private val mOverSlowColor = Color.parseColor("#FF8650")
    private val mExcellentColor = Color.parseColor("#FF5268")
    private val mGoodColor = Color.parseColor("#FF4545")
    private val mFasterColor = Color.parseColor("#EE1F1F")
    private val mOverSpeedColor = Color.parseColor("#CB0023")
    private var mUserId: Long = RunTimeUtil.getInstance().userId

    private val mAgeList = mutableListOf<Pair<Int, Int>>()//第一个数是开始年龄，第二个数是结束年龄
    private val mAgeAdapter: CommonRecyclerViewAdapter<Pair<Int, Int>> by lazy {
        object : CommonRecyclerViewAdapter<Pair<Int, Int>>(
            context,
            R.layout.dialog_rate_resting_info,
            mAgeList
        ) {
            override fun convert(
                holder: CommonRecyclerViewHolder,
                itemData: Pair<Int, Int>,
                position: Int
            ) {
                val tvTitle = holder.itemView.findViewById<TextView>(R.id.tv_title)
                val space = holder.itemView.findViewById<Space>(R.id.space)
                // Only the last row hides its trailing space, so the final item sits flush with
                // the list's end.
                if (position == datas.size - 1) {
                    // The last age band ends at Int.MAX_VALUE, so it is shown as an open range:
                    // first 66 gives the label ">65" instead of "66-2147483647".
                    tvTitle.text = ">${itemData.first - 1}"
                    space.visibility = View.GONE
                } else {
                    tvTitle.text = "${itemData.first}-${itemData.second}"
                    space.visibility = View.VISIBLE
                }
                // The selected row is drawn dark with white text; every other row uses a light
                // background with dark text.
                if (position == mSelectAgePosition) {
                    tvTitle.backgroundTintList =
                        ColorStateList.valueOf(resources.getColor(R.color.color_131825))
                    tvTitle.setTextColor(Color.WHITE)
                } else {
                    tvTitle.backgroundTintList =
                        ColorStateList.valueOf(resources.getColor(R.color.color_F1F2F6))
                    tvTitle.setTextColor(resources.getColor(R.color.color_131825))
                }
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_silent_rate_info
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.dialog_translate)
    }

    override fun initUI(view: View) {
        // Horizontal and bottom padding keep the bottom sheet 8 dp away from the screen edges.
        dialog?.window?.let { window ->
            window.decorView.setPadding(
                DipPixelUtil.dip2px(8f), 0, DipPixelUtil.dip2px(8f),
                DipPixelUtil.dip2px(8f)
            )
            val layoutParams = window.attributes
            layoutParams.gravity = Gravity.BOTTOM
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            // The dialog fills four fifths of the screen height; on a 2000 px tall screen that is
            // 1600 px.
            layoutParams.height =
                resources.displayMetrics.heightPixels * 4 / 5
            window.attributes = layoutParams
        }
        //更新年龄范围数据
        val age: Int
        // The signed-in user's profile and a family member's profile live in different tables, so
        // gender and birthday are read from whichever one matches mUserId.
        if (mUserId == RunTimeUtil.getInstance().userId) {
            val userInfo = GreenDaoUtil.queryUserInfo(mUserId)
            // Gender value 1 selects the male tables; any other value, including an unset one,
            // falls through to the female tables.
            mManSelected = userInfo.gender == 1
            age = calculateAge(userInfo.birthday)
        } else {
            val familyAccount = GreenDaoUtil.getFamilyAccountInfo(mUserId)
            mManSelected = familyAccount.gender == 1
            age = calculateAge(familyAccount.birthDay)
        }
        mAgeList.clear()
        if (mManSelected) {
            mAgeList.addAll(getManRestingAgeAreaList())
            //根据当前性别设置选中效果
            switchToManTabStyle()
        } else {
            mAgeList.addAll(getWomenRestingAgeAreaList())
            //根据当前性别设置选中效果
            switchToWomenTabStyle()
        }
        //更新默认选中用户所在年龄段
        for ((index, ageArea) in mAgeList.withIndex()) {
            // Age bands are inclusive at both ends. Ages under 18 match no band, so the selection
            // stays at its previous value, which is 0 (the 18-25 band) on first open.
            if (age <= ageArea.second && ageArea.first <= age) {
                mSelectAgePosition = index
                break
            }
        }
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler)
        recyclerView?.adapter = mAgeAdapter
        //更新图表数据
        requireView().findViewById<RestingRateChart>(R.id.chart)?.mBottomLabelList?.clear()
        requireView().findViewById<RestingRateChart>(R.id.chart)?.mLeftLabelList?.clear()
        requireView().findViewById<RestingRateChart>(R.id.chart)?.mBottomLabelList?.addAll(
            getChartBottomLabelList()
        )
        requireView().findViewById<RestingRateChart>(R.id.chart)?.mLeftLabelList?.addAll(
            getChartLeftLabelList()
        )

        val tvTitle = requireView().findViewById<TextView>(R.id.tv_man)
        tvTitle?.setOnClickListener(this)
        val tvWomen = requireView().findViewById<TextView>(R.id.tv_women)
        tvWomen?.setOnClickListener(this)

        mAgeAdapter.setOnItemClickListener(object :
            MultiItemTypeAdapterForRV.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                // Tapping the row that is already selected does nothing, which avoids a redundant
                // refresh and redraw.
                if (position != mSelectAgePosition) {
                    mSelectAgePosition = position
                    // The whole list is refreshed because both the old and the new row must change
                    // their highlight colors.
                    mAgeAdapter.notifyDataSetChanged()
                    //更新右侧图表
                    updateChart()
                }
            }

            override fun onItemLongClick(
                view: View,
                holder: RecyclerView.ViewHolder,
                position: Int
            ): Boolean {
                return false
            }

        })
        updateChart()
    }

    /**
     * This must run before initUI, which reads mUserId to choose between the user and
     * family-account lookups.
     */
    override fun initData() {
        super.initData()
        if (arguments != null) {
            // The argument overrides the default signed-in user id. A missing key keeps the
            // default, so getInstance without a matching key still shows the current user.
            mUserId = arguments!!.getLong(USER_ID_KEY, mUserId)
        }
    }

    override fun initListener(view: View) {
        super.initListener(view)
        requireView().findViewById<ImageView>(R.id.img_close)
            ?.setOnClickListener {
                // The dialog is dismissed with state loss allowed, so closing after the host has
                // saved its state does not throw.
                dismissAllowingStateLoss()
            }
    }

    //切换女生tab为选中状态
    private fun switchToWomenTabStyle() {
        requireView().findViewById<TextView>(R.id.tv_women)
            ?.setBackgroundResource(R.drawable.shape_rectangle_bg_white_18_corner)
        requireView().findViewById<TextView>(R.id.tv_women)
            ?.setTextColor(resources.getColor(R.color.color_131825))

        requireView().findViewById<TextView>(R.id.tv_man)?.setBackground(null)
        requireView().findViewById<TextView>(R.id.tv_man)
            ?.setTextColor(resources.getColor(R.color.color_82868F))
    }

    //切换男生tab为选中状态
    private fun switchToManTabStyle() {
        requireView().findViewById<TextView>(R.id.tv_man)
            ?.setBackgroundResource(R.drawable.shape_rectangle_bg_white_18_corner)
        requireView().findViewById<TextView>(R.id.tv_man)
            ?.setTextColor(resources.getColor(R.color.color_131825))
        requireView().findViewById<TextView>(R.id.tv_women)?.setBackground(null)
        requireView().findViewById<TextView>(R.id.tv_women)
            ?.setTextColor(resources.getColor(R.color.color_82868F))
    }

    private fun updateChart() {
        // The chart's data list is replaced in place and then redrawn with invalidate, so the
        // chart instance is reused rather than recreated.
        requireView().findViewById<RestingRateChart>(R.id.chart)?.mChartDataList?.clear()
        // The level table is chosen by the band's start age alone. Each start value (18, 26, 36,
        // 46, 56, 66) falls into exactly one age branch of the level functions.
        requireView().findViewById<RestingRateChart>(R.id.chart)?.mChartDataList?.addAll(
            if (mManSelected)
                getManRestingLevelList(mAgeList[mSelectAgePosition].first)
            else
                getWomenRestingLevelList(mAgeList[mSelectAgePosition].first)
        )
        requireView().findViewById<RestingRateChart>(R.id.chart)?.invalidate()
    }

    //生成tab左侧年龄段
    private fun getManRestingAgeAreaList(): MutableList<Pair<Int, Int>> {
        return mutableListOf(
            Pair(18, 25),
            Pair(26, 35),
            Pair(36, 45),
            Pair(46, 55),
            Pair(56, 65),
            Pair(66, Int.MAX_VALUE)
        );
    }

    /**
     * The female band boundaries match the male ones, so a band index means the same age range on
     * both tabs.
     */
    private fun getWomenRestingAgeAreaList(): MutableList<Pair<Int, Int>> {
        return mutableListOf(
            Pair(18, 25),
            Pair(26, 35),
            Pair(36, 45),
            Pair(46, 55),
            Pair(56, 65),
            Pair(66, Int.MAX_VALUE)
        );
    }

    /**
     * Builds five heart-rate levels for the band containing age. Each ChartInfo takes an upper
     * bound, a lower bound, a label and a color. For ages under 26, a resting rate of 70 falls in
     * "62-73", the third level.
     */
    private fun getManRestingLevelList(age: Int): MutableList<RestingRateChart.ChartInfo> {
        val list = mutableListOf<RestingRateChart.ChartInfo>()
        if (0 <= age && age < 26) {
            list.add(RestingRateChart.ChartInfo(48, 48, "<49", mOverSlowColor))
            list.add(RestingRateChart.ChartInfo(61, 49, "49-61", mExcellentColor))
            list.add(RestingRateChart.ChartInfo(73, 62, "62-73", mGoodColor))
            list.add(RestingRateChart.ChartInfo(99, 74, "74-99", mFasterColor))
            // The top level is open-ended with Int.MAX_VALUE as its upper bound, mirroring the
            // last age band.
            list.add(RestingRateChart.ChartInfo(Int.MAX_VALUE, 99, ">99", mOverSpeedColor))
        } else if (26 <= age && age < 36) {
            list.add(RestingRateChart.ChartInfo(48, 48, "<49", mOverSlowColor))
            list.add(RestingRateChart.ChartInfo(61, 49, "49-61", mExcellentColor))
            list.add(RestingRateChart.ChartInfo(74, 62, "62-74", mGoodColor))
            list.add(RestingRateChart.ChartInfo(99, 75, "75-99", mFasterColor))
            list.add(RestingRateChart.ChartInfo(Int.MAX_VALUE, 99, ">99", mOverSpeedColor))
        } else if (36 <= age && age < 46) {
            list.add(RestingRateChart.ChartInfo(49, 49, "<50", mOverSlowColor))
            list.add(RestingRateChart.ChartInfo(62, 50, "50-62", mExcellentColor))
            list.add(RestingRateChart.ChartInfo(75, 63, "63-75", mGoodColor))
            list.add(RestingRateChart.ChartInfo(99, 76, "76-99", mFasterColor))
            list.add(RestingRateChart.ChartInfo(Int.MAX_VALUE, 99, ">99", mOverSpeedColor))
        } else if (46 <= age && age < 56) {
            list.add(RestingRateChart.ChartInfo(49, 49, "<50", mOverSlowColor))
            list.add(RestingRateChart.ChartInfo(63, 50, "50-63", mExcellentColor))
            list.add(RestingRateChart.ChartInfo(76, 64, "64-76", mGoodColor))
            list.add(RestingRateChart.ChartInfo(99, 77, "77-99", mFasterColor))
            list.add(RestingRateChart.ChartInfo(Int.MAX_VALUE, 99, ">99", mOverSpeedColor))
        } else if (56 <= age && age < 66) {
            list.add(RestingRateChart.ChartInfo(50, 50, "<51", mOverSlowColor))
            list.add(RestingRateChart.ChartInfo(61, 51, "51-61", mExcellentColor))
            list.add(RestingRateChart.ChartInfo(75, 62, "62-75", mGoodColor))
            list.add(RestingRateChart.ChartInfo(99, 76, "76-99", mFasterColor))
            list.add(RestingRateChart.ChartInfo(Int.MAX_VALUE, 99, ">99", mOverSpeedColor))
        } else {
            list.add(RestingRateChart.ChartInfo(49, 49, "<50", mOverSlowColor))
            list.add(RestingRateChart.ChartInfo(61, 50, "50-61", mExcellentColor))
            list.add(RestingRateChart.ChartInfo(73, 62, "62-73", mGoodColor))
            list.add(RestingRateChart.ChartInfo(99, 74, "74-99", mFasterColor))
            list.add(RestingRateChart.ChartInfo(Int.MAX_VALUE, 99, ">99", mOverSpeedColor))
        }
        return list
    }

    /**
     * Uses the same five-level layout and colors as the male table, with different bounds per age
     * band.
     */
    private fun getWomenRestingLevelList(age: Int): MutableList<RestingRateChart.ChartInfo> {
        val list = mutableListOf<RestingRateChart.ChartInfo>()
        if (0 <= age && age < 26) {
            list.add(RestingRateChart.ChartInfo(53, 53, "<54", mOverSlowColor))
            list.add(RestingRateChart.ChartInfo(65, 54, "54-65", mExcellentColor))
            list.add(RestingRateChart.ChartInfo(78, 66, "66-78", mGoodColor))
            list.add(RestingRateChart.ChartInfo(99, 79, "79-99", mFasterColor))
            list.add(RestingRateChart.ChartInfo(Int.MAX_VALUE, 99, ">99", mOverSpeedColor))
        } else if (26 <= age && age < 36) {
            list.add(RestingRateChart.ChartInfo(53, 53, "<54", mOverSlowColor))
            list.add(RestingRateChart.ChartInfo(64, 54, "54-64", mExcellentColor))
            list.add(RestingRateChart.ChartInfo(76, 65, "65-76", mGoodColor))
            list.add(RestingRateChart.ChartInfo(99, 77, "77-99", mFasterColor))
            list.add(RestingRateChart.ChartInfo(Int.MAX_VALUE, 99, ">99", mOverSpeedColor))
        } else if (36 <= age && age < 46) {
            list.add(RestingRateChart.ChartInfo(53, 53, "<54", mOverSlowColor))
            list.add(RestingRateChart.ChartInfo(64, 54, "54-64", mExcellentColor))
            list.add(RestingRateChart.ChartInfo(78, 65, "65-78", mGoodColor))
            list.add(RestingRateChart.ChartInfo(99, 79, "79-99", mFasterColor))
            list.add(RestingRateChart.ChartInfo(Int.MAX_VALUE, 99, ">99", mOverSpeedColor))
        } else if (46 <= age && age < 56) {
            list.add(RestingRateChart.ChartInfo(53, 53, "<54", mOverSlowColor))
            list.add(RestingRateChart.ChartInfo(65, 54, "54-65", mExcellentColor))
            list.add(RestingRateChart.ChartInfo(77, 66, "66-77", mGoodColor))
            list.add(RestingRateChart.ChartInfo(99, 78, "78-99", mFasterColor))
            list.add(RestingRateChart.ChartInfo(Int.MAX_VALUE, 99, ">99", mOverSpeedColor))
        } else if (56 <= age && age < 66) {
            list.add(RestingRateChart.ChartInfo(53, 53, "<54", mOverSlowColor))
            list.add(RestingRateChart.ChartInfo(64, 54, "54-64", mExcellentColor))
            list.add(RestingRateChart.ChartInfo(77, 65, "65-77", mGoodColor))
            list.add(RestingRateChart.ChartInfo(99, 78, "78-99", mFasterColor))
            list.add(RestingRateChart.ChartInfo(Int.MAX_VALUE, 99, ">99", mOverSpeedColor))
        } else {
            list.add(RestingRateChart.ChartInfo(49, 49, "<50", mOverSlowColor))
            list.add(RestingRateChart.ChartInfo(61, 50, "50-61", mExcellentColor))
            list.add(RestingRateChart.ChartInfo(73, 62, "62-73", mGoodColor))
            list.add(RestingRateChart.ChartInfo(99, 74, "74-99", mFasterColor))
            list.add(RestingRateChart.ChartInfo(Int.MAX_VALUE, 99, ">99", mOverSpeedColor))
        }
        return list
    }

    //生成图表底部label
    private fun getChartBottomLabelList(): MutableList<String> {
        return mutableListOf(
            getString(R.string.key_3462),
            getString(R.string.key_2195),
            getString(R.string.key_2192),
            getString(R.string.key_3460),
            getString(R.string.key_3463)
        )
    }

    //生成图表左侧label
    private fun getChartLeftLabelList(): MutableList<String> {
        // These left-axis labels are fixed heart-rate values running from 40 to 120 in steps of
        // 20.
        return mutableListOf("40", "60", "80", "100", "120")
    }

    /**
     * Each gender tab is ignored when it is already active, so only a real switch rebuilds the
     * list and the chart.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_man -> {
                if (!mManSelected) {
                    mManSelected = true
                    // Switching gender resets the selection to the first band before the list is
                    // refilled, so mSelectAgePosition always indexes a valid entry when
                    // updateChart runs.
                    mSelectAgePosition = 0
                    switchToManTabStyle()
                    mAgeList.clear()
                    mAgeList.addAll(getManRestingAgeAreaList())
                    mAgeAdapter.notifyDataSetChanged()
                    // The list is scrolled back to the top so the newly selected first row is
                    // visible.
                    requireView().findViewById<RecyclerView>(R.id.recycler)?.scrollToPosition(0)

                    updateChart()
                }
            }
            R.id.tv_women -> {
                if (mManSelected) {
                    mManSelected = false
                    mSelectAgePosition = 0
                    switchToWomenTabStyle()
                    mAgeList.clear()
                    mAgeList.addAll(getWomenRestingAgeAreaList())
                    mAgeAdapter.notifyDataSetChanged()
                    requireView().findViewById<RecyclerView>(R.id.recycler)?.scrollToPosition(0)

                    updateChart()
                }
            }
        }
    }
}
