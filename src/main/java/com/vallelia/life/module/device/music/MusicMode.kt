package com.vallelia.life.module.device.music

import java.io.Serializable

/**
 * Serializable so instances can travel in an Intent or Bundle.
 */
class MusicMode(
    var id: Int,
    var name: String = "",
    var singer: String = "",    // 歌手
    var size: Double = 0.0,
    var check: Boolean = false,
    var duration: Long = 0,    // 时长
    var isAdd: Boolean = false,//是否是新添加的

    var album: String = "",    // 专辑
    var filePath: String = ""  // 文件路径
) :Serializable{
    /**
     * Equality and hash use id only, so two songs that share an id count as equal in sets and
     * maps.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        val musicMode = other as MusicMode
        return id == musicMode.id
    }

    override fun hashCode(): Int {
        return id
    }

    override fun toString(): String {
        // Labels here differ from the fields: desc prints singer and artist prints album.
        return "MusicMode(id=$id, name='$name', desc='$singer', size=$size, check=$check, duration=$duration, isAdd=$isAdd, artist='$album', filePath='$filePath')"
    }


}
