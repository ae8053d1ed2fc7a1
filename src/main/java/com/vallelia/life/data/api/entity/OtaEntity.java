/*
 * Exposes the upgrade offer as a public field that callers must null-check before reading either
 * version text.
 */
package com.vallelia.life.data.api.entity;

import com.vallelia.common.net.BaseEntity;

/**
 * The server's answer to a firmware check: the upgrade it offers, if any.
 */
public class OtaEntity extends BaseEntity {
    public OtaInfo result;

    public static class OtaInfo {
        /**
         * The firmware version offered, and the system component version it carries.
         */
        public String version;
        /**
         * Text, like version; any comparison or parsing is up to the caller.
         */
        public String firmwareVersion;
    }
}
