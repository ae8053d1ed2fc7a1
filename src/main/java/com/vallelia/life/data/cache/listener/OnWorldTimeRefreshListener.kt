package com.vallelia.life.data.cache.listener

/**
 * 描述： 世界时间列表刷新监听
 */
interface OnWorldTimeRefreshListener {

    /**
     * Receives the refreshed world time list as ints.
     */
    fun onWorldTimeRefresh(list: List<Int>)
}
