package com.vallelia.life.util

import com.vallelia.common.utils.FileUtil
import com.vallelia.life.data.Constant
import java.nio.charset.Charset

object MusicUtils {
    @JvmStatic
    fun truncateMusicName(oldName: String, limitLength: Int): String {
        val utf8: Charset = Charset.forName("UTF8")
        val jUnicodeStr: ByteArray = oldName.toByteArray(utf8)
        val len = jUnicodeStr.size
        if (len <= limitLength) {
            return oldName
        }
        var totalBytes = 0
        val sb = StringBuffer()
        // Walks backwards from the end so the tail of the name is kept; the built string is
        // reversed at the end.
        for (i in oldName.length - 1 downTo 0) {
            val oneChar = oldName[i]
            val jUnicodeCharacter: String = oneChar.toString()
            val jUtf8: Charset = Charset.forName("UTF8")
            // Each UTF-16 char is encoded alone, so a surrogate half encodes to one replacement
            // byte and the count differs from the whole-string size.
            val jutf8Str: ByteArray = jUnicodeCharacter.toByteArray(jUtf8)
            val jutf8Len = jutf8Str.size
            totalBytes += jutf8Len
            // Stops at the first char that would exceed the byte limit, e.g. limit 5 with "ab中文"
            // keeps "ab中" (1+1+3 bytes).
            if (totalBytes > limitLength) {
                break
            }
            sb.append(oneChar)
        }
        return sb.reverse().toString() //从末尾截取的字符反转回原顺序
    }

    @JvmStatic
    fun truncate(oldName: String, limitLength: Int): String {
        val utf8: Charset = Charset.forName("UTF8")
        val jomeByte: ByteArray = oldName.toByteArray(utf8)
        val temp = jomeByte.size
        if (temp <= limitLength) {
            return oldName
        }
        var totalBytes = 0
        val sb = StringBuffer()
        // Keeps the head of the name, cutting at the first char whose UTF-8 bytes would pass
        // limitLength.
        for (i in 0 until oldName.length) {
            val oneChar = oldName[i]
            val jUnicodeCharacter: String = oneChar.toString()
            val jUtf8: Charset = Charset.forName("UTF8")
            val jutf8Str: ByteArray = jUnicodeCharacter.toByteArray(jUtf8)
            val jutf8Len = jutf8Str.size
            totalBytes += jutf8Len
            if (totalBytes > limitLength) {
                break
            }
            sb.append(oneChar)
        }
        return sb.toString()
    }

    @JvmStatic
    fun isMusicFile(name: String): Boolean {
        return name.endsWith(".mp3", true) || name.endsWith(".aac", true)
    }

    @JvmStatic
    fun truncate(oldName: String): String {
        // Names not ending in .mp3 or .aac (any case) pass through unchanged.
        if (!isMusicFile(oldName)) {
            return oldName
        }
        val endOfFileName = FileUtil.getFileSuffix(oldName)//后缀名
        val oldMusicFileName =
            FileUtil.getNoSuffixFileNameFromPath(oldName) // 不带后缀名
        // Only the name without suffix is cut to MAX_MUSIC_NAME_LENGTH bytes; the suffix is
        // appended back afterwards.
        val newMusicFileName = truncate(oldMusicFileName, Constant.MAX_MUSIC_NAME_LENGTH)
        return "$newMusicFileName.$endOfFileName"
    }

    fun equals(firstFile: String, secondFile: String): Boolean {
        // Two names count as equal when their truncated forms match, so names differing only past
        // the byte limit compare equal.
        return truncate(firstFile) == truncate(secondFile)
    }

}
