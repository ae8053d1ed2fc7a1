package com.vallelia.life.module.device.music

import com.vallelia.ble.protocol.model.MusicOperate

/**
 * Description:歌单
 */
class MusicSheet constructor(
    // 歌单名称
    var name: String,
    var id: Int, // 歌单id
    var count: Int, // 歌单下歌曲数量
    var isCheck: Boolean, // 是否选中
    var musicFolder: MusicOperate.MusicFolder?=null // 音乐文件夹信息
)
