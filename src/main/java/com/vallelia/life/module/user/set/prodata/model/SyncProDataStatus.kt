package com.vallelia.life.module.user.set.prodata.model

/**
 * SyncProData 同步Pro数据的状态
 * @param DEFAULT 默认状态
 * @param SYNCING 同步中状态
 * @param SUCCESS 同步成功状态
 * @param FAILED 同步失败状态
 * @param CANCEL 同步取消状态
 */
enum class SyncProDataStatus {
    /**
     * DEFAULT is the state before any sync starts; CANCEL is separate from FAILED.
     */
    DEFAULT,SYNCING, SUCCESS, FAILED,CANCEL;
}
