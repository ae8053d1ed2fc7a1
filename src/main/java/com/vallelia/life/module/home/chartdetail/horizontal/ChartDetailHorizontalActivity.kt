package com.vallelia.life.module.home.chartdetail.horizontal

import android.graphics.RectF
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.vallelia.common.adapter.FragmentPagerStateAdapter
import com.vallelia.common.log.CommonLogUtil
import com.vallelia.life.R
import com.vallelia.life.base.BaseActivity
import com.vallelia.life.customview.charter.CustomChatBar
import com.vallelia.life.module.home.pressure.detail.horizontal.PresureDetailHorizontalFragment
import com.vallelia.life.module.home.rate.horizontal.RateDetailHorizontalFragment

import java.util.LinkedList

/**
 *
 * 横向数据页面，显示各种项目的底层页面。如：心率，压力等
 */
class ChartDetailHorizontalActivity: BaseActivity<ChartDetailHorizontalPresenter>(), ViewPager.OnPageChangeListener,
    View.OnClickListener,CustomChatBar.ChartClickListener {
    companion object {
        const val PAGE_TYPE = "page_type"
        const val DATE_OFFSET = "date_offset"
        const val DETAIL_PRESSURE = 1
        const val DETAIL_RATE=2
    }
    private val TAG = ChartDetailHorizontalActivity::class.java.simpleName

    private var mPageType = 0
    private var mDateOffset = 0
    private val DEFAULT_LOAD_COUNT = 3  //默认加载的fragment数量
    private val mFragmentList = LinkedList<Fragment>()
    private var mPagerAdaper:FragmentPagerStateAdapter<Fragment>?=null
    override fun getLayoutResId(): Int {
        return R.layout.activity_chart_detail_horizontal_layout
    }

    override fun initData() {
        super.initData()
        mPageType = intent.getIntExtra(PAGE_TYPE,mPageType)
        mDateOffset = intent.getIntExtra(DATE_OFFSET,mDateOffset)
        // Clamped to at most -1 so the three pages centred on it never include a future day; for
        // offset -1 the pages are -2, -1, 0.
        val index = Math.min(mDateOffset,-1)
        when(mPageType){
            DETAIL_PRESSURE -> {
                findViewById<TextView>(R.id.tv_title).text = getLanguageText(R.string.key_800)
                // Page i covers day offset index-1+i, so page 1 shows the requested day.
                for (i in index-1 until index-1+DEFAULT_LOAD_COUNT){
                    mFragmentList.add(PresureDetailHorizontalFragment.getInstance(i))
                }
            }

            DETAIL_RATE -> {
                findViewById<TextView>(R.id.tv_title).text = getLanguageText(R.string.key_779)
                for (i in index-1 until index-1+DEFAULT_LOAD_COUNT){
                    mFragmentList.add(RateDetailHorizontalFragment.getInstance(i))
                }
            }
            else -> {
                supportFinishAfterTransition()
            }
        }
        mPagerAdaper = FragmentPagerStateAdapter(supportFragmentManager,mFragmentList,null)
        findViewById<ViewPager>(R.id.viewpager).adapter = mPagerAdaper
        // Offsets above -1, meaning today, open on the last page, today. mDateOffset then holds
        // the offset of page 0 minus... kept so that mDateOffset+pos gives the day of the page to
        // the right.
        if (mDateOffset>-1) { //默认如果偏移值在 -1之上，就显示最新的
            mDateOffset = -DEFAULT_LOAD_COUNT+1 //每次从默认位置滚动，offset都值缩小一，这样加上当前的offset 就是实际的offset
            findViewById<ViewPager>(R.id.viewpager).currentItem = DEFAULT_LOAD_COUNT-1
            findViewById<TextView>(R.id.tv_date).text = mPresenter.caluteDateByOffset(0)
        }else{
            // mDateOffset holds the day of page 0, so page 1 shows mDateOffset+1, as the date
            // label below uses.
            mDateOffset = index - 1
            findViewById<ViewPager>(R.id.viewpager).currentItem = 1
            findViewById<TextView>(R.id.tv_date).text = mPresenter.caluteDateByOffset(index)
        }
    }

    override fun initViews() {
        super.initViews()
        findViewById<ImageView>(R.id.img_left).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_right).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_rolate).setOnClickListener(this)
        findViewById<ViewPager>(R.id.viewpager).addOnPageChangeListener(this)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        findViewById<LinearLayout>(R.id.lay_tip).removeAllViews()
    }

    override fun onPageSelected(position: Int) {
        CommonLogUtil.d(TAG,"onPageSelected=$position")
        // Reaching an edge page rotates the list and jumps back to page 1, which gives endless
        // scrolling with three fragments.
        if (position==0){ //向前滚动日期
            scrollToLeft()
        }else if (position==DEFAULT_LOAD_COUNT-1){ //向后滚动日期
            scrollToRight()
        }else{ //同一个页面切换
           val fragment = mFragmentList[position]
            findViewById<LinearLayout>(R.id.lay_bottom).removeAllViews()
            if (fragment is BaseDetailCallback<*, *>){
                val layoutId = fragment.getBottomViewLayoutResId()
                if (layoutId!=-1){
                    // A layout id of -1 means the page has no bottom view.
                    val view = layoutInflater.inflate(layoutId!!,null)
                    findViewById<LinearLayout>(R.id.lay_bottom).addView(view)
                    fragment.setBottomView(view)
                }
            }

        }
    }

    override fun onStartDragChart() {

    }

    override fun onStopDragChart() {
    }

    override fun onChartClick(
        target: View,
        chartRectF: RectF,
        dataIndex: Int,
        chartIndex: Int,
        bottomLinePosition: Float
    ): Boolean {
        return false
    }

    override fun onChartClickCancel(target: View) {

    }

    override fun onClick(v: View?) {
        when(v?.id){
            com.watch.life.R.id.img_left -> {
                //向左切换日期
                CommonLogUtil.d(TAG,"向右切换日期")
                scrollToLeft()
            }

            com.watch.life.R.id.img_right -> {
                CommonLogUtil.d(TAG,"向右切换日期")
                // While page 0 is later than three days ago, today is already within the three
                // pages, so the pager only moves right without rotating.
                if (mDateOffset>-DEFAULT_LOAD_COUNT){
                    var pos = findViewById<ViewPager>(R.id.viewpager).currentItem
                    if (pos<DEFAULT_LOAD_COUNT-1) {  //如果没有滚到最右边，就直接滚动到底部
                        findViewById<ViewPager>(R.id.viewpager).currentItem = pos+1
                        findViewById<TextView>(R.id.tv_date).text =
                            mPresenter.caluteDateByOffset(mDateOffset+pos+1)
                    }
                }else{
                    scrollToRight()
                }
            }
            com.watch.life.R.id.img_rolate -> {
                supportFinishAfterTransition()
            }
        }
    }

    private fun scrollToLeft(){
        if (mFragmentList.isEmpty()) return
        if (mPagerAdaper==null) return
        // The rightmost fragment is moved to the front and given the new day for page 0, one
        // before the old page 0.
        val fragment = mFragmentList.pollLast()
        mFragmentList.addFirst(fragment)
        if (fragment is BaseDetailCallback<*, *>){
            fragment.refreshTypeAndOffset(--mDateOffset)  //把偏移值改变，并且更新页面数据
        }
        mPagerAdaper?.notifyDataSetChanged()
        findViewById<ViewPager>(R.id.viewpager).currentItem = 1
        findViewById<TextView>(R.id.tv_date).text =
            mPresenter.caluteDateByOffset(mDateOffset+1)
    }

    private fun scrollToRight(){
        if (mFragmentList.isEmpty()) return
        if (mPagerAdaper==null) return
        // Stops once today is already in the loaded pages, so no future day is shown.
        if (mDateOffset>-DEFAULT_LOAD_COUNT) return  //如果是已经是当天，就不能再滚动了
        val fragment = mFragmentList.pollFirst()
        mFragmentList.addLast(fragment)
        if (fragment is BaseDetailCallback<*, *>){
            // The front fragment moves to the end and gets the day two after the new page 0, e.g.
            // page 0 at -5 gives the last page -3.
            fragment.refreshTypeAndOffset(++mDateOffset+DEFAULT_LOAD_COUNT-1)  //把偏移值改变，并且更新页面数据
        }
        mPagerAdaper?.notifyDataSetChanged()
        findViewById<ViewPager>(R.id.viewpager).currentItem = 1
        findViewById<TextView>(R.id.tv_date).text =
            mPresenter.caluteDateByOffset(mDateOffset+1)
    }

    override fun needPortrait(): Boolean {
        return false
    }

}
