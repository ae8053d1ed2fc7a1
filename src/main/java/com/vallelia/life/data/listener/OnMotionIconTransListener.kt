package com.vallelia.life.data.listener

/**
 *  描述：运动类型图标转换进度
 */
interface OnMotionIconTransListener {
    fun onIconTransStart()
    /**
     * progress counts converted icons out of maxCount.
     */
    fun onIconTransProgress(progress: Int, maxCount : Int)
    fun onIconTransComplete(isSuccess: Boolean)
}
