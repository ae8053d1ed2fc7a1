/*
 * A single shared callback instance that ignores its index and leaves the given calendar as it is.
 */
package com.vallelia.life.module.sport.sportlist

import java.util.Calendar

/**
 * A calendar callback that does nothing, used where the label calendar needs no change.
 */
internal object DayXLabelCalendarNoOp : (Int, Calendar) -> Unit {
  override fun invoke(xIndex: Int, calendar: Calendar) {
    // no-op
  }
}
