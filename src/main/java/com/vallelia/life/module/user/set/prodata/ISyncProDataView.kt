package com.vallelia.life.module.user.set.prodata

import com.vallelia.life.base.IBaseView

interface ISyncProDataView: IBaseView {
    /**
     * filePath and syncProDataId are passed on when a sync begins; this interface gives no meaning
     * to either beyond their types.
     */
    fun startSyncView(filePath: String, syncProDataId: Long)
    fun syncSuccessView()
    fun syncFailedView()
    fun showDialogMessage(message: String)
}
