package com.vallelia.life.module.device.contract.search

import com.vallelia.life.base.IBaseView
import com.vallelia.life.module.device.contract.PhoneDto

/**
 * View contract for the contact search screen; the presenter pushes the phone list here, and both
 * the list and its entries may be null.
 */
interface IContractSearchView  :IBaseView{
    /**
     * 更新电话集合
     */
    fun setPhoneDtosList(photoDtos: List<PhoneDto?>?)
}
