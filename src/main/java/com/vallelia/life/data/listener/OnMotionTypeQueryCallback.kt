package com.vallelia.life.data.listener

import com.vallelia.life.bean.MotionTypeBean

/**
 *  描述：运动类型查询回调
 */
interface OnMotionTypeQueryCallback {
    /**
     * Receives the queried motion types as a mutable list.
     */
    fun onMotionTypeQuery(types: ArrayList<MotionTypeBean>)
}
