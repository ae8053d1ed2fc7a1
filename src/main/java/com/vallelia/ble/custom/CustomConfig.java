/*
 * Holds one process-wide settings instance, created when the class loads; encryptedSPData starts
 * false, the Java default, until the app sets it.
 */
package com.vallelia.ble.custom;

/**
 * The SDK's switches set by the app; stored preference values are kept in plain text unless
 * encryption is switched on.
 */
public class CustomConfig {

    private static final CustomConfig config = new CustomConfig();

    private boolean encryptedSPData;

    public static CustomConfig getConfig() {
        return config;
    }

    public boolean isEncryptedSPData() {
        return encryptedSPData;
    }

    public void setEncryptedSPData(boolean encryptedSPData) {
        this.encryptedSPData = encryptedSPData;
    }
}
