/*
 * One shared instance of the calendar callback type whose call ignores both its arguments.
 */
package com.vallelia.life.module.sport.sportlist

import java.util.Calendar

/**
 * A calendar callback that leaves the calendar unchanged for every x index.
 */
internal object MonthXLabelCalendarNoOp : (Int, Calendar) -> Unit {
  override fun invoke(xIndex: Int, calendar: Calendar) {
    // no-op
  }
}
