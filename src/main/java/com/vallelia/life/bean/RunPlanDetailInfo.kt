/*
 * Only a namespace for the two nested types; a day holds its list of action entries.
 */
package com.vallelia.life.bean

/**
 * A day of a running plan as the plan page stores it: its number, its type and its actions.
 */
class RunPlanDetailInfo {

    class DayPlanContentBean {
        var num: Int = 0
        var type: Int = 0
        /**
         * Starts as an empty list rather than null, but its entries may be null.
         */
        var actionContent: List<ActionContentBean?> = emptyList()
    }

    /**
     * One action of a day: its type, time and heart rate range.
     */
    class ActionContentBean {
        var type: Int = 0
        var time: Int = 0
        var lowHeart: Int = 0
        var heightHeart: Int = 0
    }
}
