package com.vallelia.life.util

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType

object PinyinUtils {
    @JvmStatic
    fun convertChinese2Pinyin(chinese: String): String {
        val defaultFormat = HanyuPinyinOutputFormat()
        defaultFormat.caseType= HanyuPinyinCaseType.LOWERCASE
        defaultFormat.toneType= HanyuPinyinToneType.WITHOUT_TONE
        // Lowercase pinyin without tones, joined with no separator; the true flag keeps chars that
        // have no pinyin.
        return PinyinHelper.toHanYuPinyinString(chinese, defaultFormat, "", true)
    }
}
