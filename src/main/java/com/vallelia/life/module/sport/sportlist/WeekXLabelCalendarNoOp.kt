/*
 * A single shared object of the callback type, whose call reads nothing and changes nothing.
 */
package com.vallelia.life.module.sport.sportlist

import java.util.Calendar

/**
 * A calendar callback that does nothing, passed where no per-index adjustment is needed.
 */
internal object WeekXLabelCalendarNoOp : (Int, Calendar) -> Unit {
  override fun invoke(xIndex: Int, calendar: Calendar) {
    // no-op
  }
}
