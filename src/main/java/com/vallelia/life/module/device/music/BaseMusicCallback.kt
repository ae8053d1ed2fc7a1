package com.vallelia.life.module.device.music

import com.vallelia.ble.callback.OperateCallBack

/**
 * Description 解决：一些页面重载了这么多接口，别的页面没有重载这么多接口，那么需要写很多废代码
 * 所以需要用这个类，进行扩展，这样只需要重载需要的接口
 */
open class BaseMusicCallback :OperateCallBack.IMusicCallBack {
    /**
     * Every callback is an empty no-op, so a subclass overrides only the events it cares about.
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
