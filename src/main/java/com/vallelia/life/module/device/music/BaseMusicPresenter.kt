package com.vallelia.life.module.device.music

import com.vallelia.ble.BLEManager
import com.vallelia.ble.callback.OperateCallBack
import com.vallelia.life.base.BaseCmdPresenter
import com.vallelia.life.base.IBaseView
import com.vallelia.life.log.MusicLogHelper

/**
 * Description
 * 解决：一些页面重载了这么多接口，别的页面没有重载这么多接口，那么需要写很多废代码
 * 所以需要用这个类，进行扩展，这样只需要重载需要的接口
 */
open class BaseMusicPresenter<V : IBaseView?> : BaseCmdPresenter<V>(),
    OperateCallBack.IMusicCallBack {

    /**
     * Registers this presenter for music operation results once init runs; the callbacks arrive
     * through BLEManager.
     */
    override fun init() {
        super.init()
        BLEManager.registerOperateMusicCallBack(this)
    }

    /**
     * Unregisters before the base detach so no music callback reaches a presenter whose view is
     * gone.
     */
    override fun detachView() {
        BLEManager.unregisterOperateMusicCallBack(this)
        super.detachView()
    }

    /**
     * Tags each log line with the concrete subclass name, so several music screens can share one
     * log.
     */
    fun printAndSave(msg: String) {
        MusicLogHelper.saveMusicLog(this.javaClass.simpleName, msg)
    }

    /**
     * Empty defaults; subclasses override only the music events they handle.
     */
    override fun onAddFolder(type: OperateCallBack.OperateType?, isSuccess: Boolean) {}
    override fun onDeleteFolderMusic(type: OperateCallBack.OperateType?, isSuccess: Boolean) {}
    override fun onAddMusic(type: OperateCallBack.OperateType?, isSuccess: Boolean, musicId: Int) {}
    override fun onDeleteFolder(type: OperateCallBack.OperateType?, isSuccess: Boolean) {}
    override fun onModifyFolder(type: OperateCallBack.OperateType?, isSuccess: Boolean) {}
    override fun onDeleteMusic(type: OperateCallBack.OperateType?, isSuccess: Boolean) {}
    override fun onImportFolder(type: OperateCallBack.OperateType?, isSuccess: Boolean) {}
    override fun onInvalid(type: OperateCallBack.OperateType?, isSuccess: Boolean) {}


}
