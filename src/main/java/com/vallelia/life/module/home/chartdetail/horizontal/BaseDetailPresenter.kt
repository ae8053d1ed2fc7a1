package com.vallelia.life.module.home.chartdetail.horizontal

import com.vallelia.common.log.CommonLogUtil
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.database.model.UnitSetting
import com.vallelia.life.util.DateUtil
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil

import java.util.Calendar
import java.util.Locale

abstract class BaseDetailPresenter<T  : BaseDetailView>: BasePresenter<T>() {

    companion object {
        private val TAG = BaseDetailPresenter::class.java.simpleName
    }

    /**
     * Latest allowed offset, today; future offsets are refused by updateDateOffset and getData.
     */
    val OFFSET_MAX = 0
    protected var mDateOffset = OFFSET_MAX
    var mXMinValue = 0
    var mXMaxValue = 0
    protected var mDate:String?=null
    private var mLocalRunable: Runnable? = null

    /**
     * 更新当前日期的offset，并且刷新页面
     * @param dateOffset 相对于当前日期的偏移天数，负值表示过去，正值表示将来，单位为天
     */
    fun updateDateOffset(dateOffset: Int){
        // An unchanged offset is ignored, so a repeated call does not clear the cached date or the
        // view cache.
        if (dateOffset!=mDateOffset&&dateOffset<= OFFSET_MAX){
            mDateOffset = dateOffset
            mDate = null
            CommonLogUtil.d(TAG,"mDateOffset=$mDateOffset")
            onTypeChanged()
        }
    }


    /**
     * Local reading is the default, since readOnlyFromLocal returns true unless overridden; a user
     * id of -1 also forces the local path.
     */
    fun getData(){
        if (mDateOffset> OFFSET_MAX) return
        calculateDate()
        if (getUserId()!=-1L&&!readOnlyFromLocal()) {
            getDetailByDay(mDate)
        }else{
            CommonLogUtil.d(TAG,"从本地读取数据")
            startLoadDataFromLocal()
        }
    }
    /**
     * 获取底部横坐标的刻度标签
     */
    open fun getBottomLabeList(): MutableList<String> {
        val result = mutableListOf<String>()
        result.add("0:00")
        result.add("06:00")
        result.add("12:00")
        result.add("18:00")
        result.add("24:00")
        return result
    }

    /**
     * 获取当前时间制式
     * @return 时间制式，未设置时为1
     */
    fun getTimeFormat():Int{
        // Falls back to format 1 when no time setting is stored for the user.
        val timeSet =  GreenDaoUtil.queryTimeSet(RunTimeUtil.getInstance().userId)
        return timeSet?.timeFormat?:1
    }
    fun getUnitSet(): UnitSetting? {
        return RunTimeUtil.getInstance().showUnitSet
    }
    private fun getLocalRunable():Runnable{
        return Runnable {
            readDataFromLocal()
        }
    }

    protected fun getUserId():Long{
        return RunTimeUtil.getInstance().userId
    }
    /**
     * Any pending local read is removed before posting, so fast repeated calls run
     * readDataFromLocal once for the latest state; the runnable is reused across calls.
     */
    protected fun startLoadDataFromLocal(){
        if (mLocalRunable!=null){
            view?.getRootView()?.removeCallbacks(mLocalRunable)
        }
        if (mLocalRunable==null){
            mLocalRunable = getLocalRunable()
        }
        view?.getRootView()?.post(mLocalRunable)
    }

    /**
     * 是否只从本地读取数据，true：表示不管是否登入，都从本地读取数据，false：表示根据登入情况通过网络或者本地读取数据
     */
    protected open fun readOnlyFromLocal():Boolean{
        return true
    }
    /**
     * 计算当前显示的日期，以及最大和最小的刻度值
     */
    protected fun calculateDate(){
        val calendar = Calendar.getInstance(Locale.getDefault())
        mXMinValue = 1
        mXMaxValue = 24
        calendar.add(Calendar.DATE, mDateOffset)
        mDate = DateUtil.format(calendar.time, "yyyy-MM-dd")

        view?.updateXMaxValue(mXMaxValue)
        view?.updateXMinValue(mXMinValue)
        view?.refreshBottomView()
        CommonLogUtil.d(TAG, "mDate=$mDate,mDateOffest=$mDateOffset")
    }

    /**
     * 类型改变时，清除view上的缓存，并取消待执行的本地读取
     */
    protected open fun onTypeChanged(){
        view?.clearCache()
        if (view?.getRootView() != null && mLocalRunable!=null)
            view?.getRootView()?.removeCallbacks(mLocalRunable)
    }

    /**
     * 从服务器获取指定日期的数据
     */
    protected open fun getDetailByDay(startDate:String?){
        CommonLogUtil.d(TAG,"getDetailByDay startDate=$startDate")
    }

    protected abstract fun readDataFromLocal()
}
