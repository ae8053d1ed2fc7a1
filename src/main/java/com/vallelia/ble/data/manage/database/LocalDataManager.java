/*
 * Offers an instance-based access point whose getSupportFunctionInfo only forwards to the static
 * method of com.vallelia.ble.LocalDataManager, so both always return the same value.
 */
package com.vallelia.ble.data.manage.database;

import com.vallelia.ble.protocol.model.SupportFunctionInfo;

/**
 * The instance form of {@link com.vallelia.ble.LocalDataManager} that the SDK's text helpers use.
 */
public class LocalDataManager {

    /**
     * Created eagerly when the class loads, so getManager never returns null.
     */
    private static final LocalDataManager manager = new LocalDataManager();

    public static LocalDataManager getManager() {
        return manager;
    }

    public SupportFunctionInfo getSupportFunctionInfo() {
        return com.vallelia.ble.LocalDataManager.getSupportFunctionInfo();
    }
}
