package com.vallelia.life.module.home.bloodpressure.adjust;

/**
 * @desc 等待结果监听
 */
interface WaitResultListener {
    /**
     * Called once the awaited result is ready.
     */
    void complete();
}
