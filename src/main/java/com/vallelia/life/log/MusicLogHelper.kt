package com.vallelia.life.log

import android.text.TextUtils
import com.vallelia.common.log.CommonLogUtil
import com.vallelia.common.log.LogPathImpl

/**
 * Writes audio-related log lines into the music log path.
 */
object MusicLogHelper {

    /**
     * 保存音讯相关日志
     */
    fun saveMusicLog(tag: String?, log: String?) {
        // TextUtils.isEmpty treats null and "" alike, so an empty message is never printed or
        // saved; a null tag still goes through.
        if (TextUtils.isEmpty(log)) {
            return
        }
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().musicLogPath, tag, log)
    }

}
