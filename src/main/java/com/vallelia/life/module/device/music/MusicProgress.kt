package com.vallelia.life.module.device.music

/**
 * 传输文件的进度
 */
class MusicProgress(var index: Int, var total: Int, var progress: Int, var size: Int)
