package com.vallelia.life.syncdownload

/**
 * Marker interface with no members of its own.
 */
interface IBaseTaskExecutedTotalCallBack
