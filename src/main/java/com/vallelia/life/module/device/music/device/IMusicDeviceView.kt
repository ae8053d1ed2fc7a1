package com.vallelia.life.module.device.music.device

import com.vallelia.life.module.device.base.IBaseOperateView
import com.vallelia.life.module.device.music.MusicMode

/**
 * description : 推送本地音乐到设备接口
 */
interface IMusicDeviceView : IBaseOperateView {
    /**
     * 请求获取设备音乐数失败
     */
    fun setFail()

    /**
     * 设备无音乐数据
     */
    fun setNoDeviceData()

    /**
     * 设置设备音乐列表
     */
    fun setDeviceMusicList(musicList: List<MusicMode>)

    /**
     * 设置设备音乐数
     */
    fun setTotalMusic(total: Int)

    /**
     * 接口调用删除成功
     */
    fun deleteSuccess()

    /**
     * 创建新文件夹成功
     */
    fun onCreateNewFolderSuccess()

    /**
     * 创建新文件夹失败
     */
    fun onCreateNewFolderFailed()

    /**
     * 添加到文件夹成功
     */
    fun onAddToFolderSuccess()

    /**
     * 添加到文件夹失败
     */
    fun onAddToFolderFailed()
}
