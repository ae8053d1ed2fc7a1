package com.vallelia.life.ble;

import com.vallelia.common.net.BaseEntity;

/**
 * Result of a privacy and security request: an entity on success, an error string on failure.
 */
public interface PrivacyandSecurityCallBack {

        void onSuccess(BaseEntity baseEntity);

        void onFailed(String error);
}
