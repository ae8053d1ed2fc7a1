package com.vallelia.life.module.sport.sportlist

import com.vallelia.life.database.model.UnitSetting
import com.vallelia.life.util.RunTimeUtil

internal object ShowUnitSettingProvider : () -> UnitSetting? {
  /**
   * May return null, so callers must handle a missing unit setting.
   */
  override fun invoke(): UnitSetting? {
    return RunTimeUtil.getInstance().showUnitSet
  }
}
