package com.vallelia.life.data.cache.delay

import java.util.concurrent.Delayed

/**
 *  描述：间隔任务
 */

interface DelayTask : Delayed
