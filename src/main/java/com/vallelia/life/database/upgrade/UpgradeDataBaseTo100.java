package com.vallelia.life.database.upgrade;

/**
 * Upgrade step that adds the PENDING column to DEVICE_FUNCTION_EXCEPTION.
 */
public class UpgradeDataBaseTo100 extends BaseUpgrateDataBase {

    @Override
    public boolean processUpgrade(StandardDatabaseWraper database) {
        processDeviceFunctionException(database);
        return true;
    }

    /**
     * 说明:为表 DEVICE_FUNCTION_EXCEPTION 增加字段 PENDING
     */
    private void processDeviceFunctionException(StandardDatabaseWraper database) {
        // The default of 0 gives rows that already exist a PENDING value of 0.
        String sql = "alter table DEVICE_FUNCTION_EXCEPTION add column PENDING integer default 0";
        database.execSql(sql);
    }
}
