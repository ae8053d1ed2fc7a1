/*
 * Callbacks through which the privacy presenter hands the screen the stored settings or a failed
 * load, and the outcome of clearing the server's data; progress is shown through IBaseLoadingView.
 */
package com.vallelia.life.module.user.set.privacyandsecurity;

import com.vallelia.life.base.IBaseLoadingView;
import com.vallelia.life.database.model.PrivateSafeSetting;

/**
 * The privacy settings screen, told what its presenter read, saved and cleared.
 */
public interface IPrivacyAndSecurityView extends IBaseLoadingView {

    void getConfigSuccess(PrivateSafeSetting setting);

    void getConfigFailed();

    void deleteServerDataSuccess();

    void deleteServerDataFailed();
}
