/*
 * One bar of a step chart; date is text and value starts at 0.
 */
package com.vallelia.life.bean

/**
 * A day's bar of a step chart: its date and its steps.
 */
class StepChartBean {
    var date: String? = null
    var value: Int = 0
}
