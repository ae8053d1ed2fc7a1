package com.vallelia.life.customview.calendar.child

/**
 * Stores per-key day numbers and their display data; a key's two lists are meant to be read
 * together by index.
 */
open class ChildCalendarDataHelper {

    private val mDateList = mutableMapOf<String, List<Int>>()
    private val mLabelList = mutableMapOf<String, List<Calendar.Date>>()

    /**
     * 根据指定Key [date] ，设置显示当前这一天信息的日期数据
     */
    fun setDateList(date: String, list: List<Int>) {
        mDateList[date] = list
    }

    /**
     * 移除指定年月 [date] 的日期数组信息
     */
    fun removeDateList(date: String) {
        mDateList.remove(date)
    }

    /**
     * 根据指定Key [date] ，获取当前这一天信息的日期数据
     */
    fun getDateList(date: String): List<Int>? {
        return mDateList[date]
    }

    /**
     * 根据指定Key [date] ，设置日历UI展示属性的数据
     */
    fun setLabelList(date: String, list: List<Calendar.Date>) {
        mLabelList[date] = list
    }

    fun removeLabelList(date: String) {
        mLabelList.remove(date)
    }

    /**
     * 根据指定Key [date] ，获取日历UI展示属性的数据
     */
    fun getLabelList(date: String): List<Calendar.Date>? {
        return mLabelList[date]
    }

    /**
     * Clears only the selection flags; the lists and keys stay in place.
     */
    fun resetData() {
        for (pair in this.mLabelList) {
            for (date in pair.value) {
                date.selected = false
            }
        }
    }

    /**
     * 获取所有的日期数组信息
     */
    fun getAllDate(): Map<String, List<Int>> {
        // Returns the live map, not a copy, so later changes made here show through to the caller.
        return mDateList
    }

    /**
     * 获取所有的日历UI展示属性的数据信息
     */
    fun getAllLabelList(): Map<String, List<Calendar.Date>> {
        return mLabelList
    }

    fun release() {
        mDateList.clear()
        mLabelList.clear()
    }

    fun release(date: String) {
        mDateList.remove(date)
        mLabelList.remove(date)
    }

    companion object {

        /**
         * One shared instance for the process, created on first use.
         */
        private val mInstance: ChildCalendarDataHelper by lazy { ChildCalendarDataHelper() }

        @JvmStatic
        fun getInstance(): ChildCalendarDataHelper {
            return mInstance
        }
    }
}
