package com.vallelia.life.module.device.member

import com.vallelia.life.base.IBaseView

/**
 * No screen-specific callbacks; the member guide page only needs the base view contract.
 */
interface IMemberView : IBaseView {
}
