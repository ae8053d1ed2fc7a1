package com.vallelia.life.module.sport.sportlist

import com.vallelia.life.util.RunTimeUtil

internal object WeekStartProvider : () -> Int {
  /**
   * Reads the week start on every call, so a changed setting is picked up.
   */
  override fun invoke(): Int {
    return RunTimeUtil.getInstance().weekStart
  }
}
