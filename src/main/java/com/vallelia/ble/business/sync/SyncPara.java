package com.vallelia.ble.business.sync;

import java.util.HashSet;
import java.util.Set;

/**
 * Sync settings; the total timeout defaults to 3 * 60 * 1000 = 180000 ms, and config data sync is
 * off unless set.
 */
public class SyncPara {
    /**
     * 同步总超时时间（单位：毫秒）
     */
    public long timeoutMillisecond = 3 * 60 * 1000;


    /**
     * 同步回调
     */
    public ISyncDataListener iSyncDataListener;

    /**
     * 回调同步进度
     */
    public ISyncProgressListener iSyncProgressListener;

    /**
     * 是否同步设备配置数据
     * 默认不进行同步
     * */
    public boolean isNeedSyncConfigData;

    /**
     * The kinds of record (HealthSyncManager.onData) that the sync has given.
     */
    public final Set<String> syncedKinds = new HashSet<>();

    @Override
    public String toString() {
        return "SyncPara{" +
                "timeoutMillisecond=" + timeoutMillisecond +
                ", iSyncDataListener=" + iSyncDataListener +
                ", iSyncProgressListener=" + iSyncProgressListener +
                ", isNeedSyncConfigData=" + isNeedSyncConfigData +
                '}';
    }
}
