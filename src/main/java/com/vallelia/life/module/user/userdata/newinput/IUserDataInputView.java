package com.vallelia.life.module.user.userdata.newinput;

import com.vallelia.life.base.IBaseLoadingView;

/**
 * View for the new-user profile input screen; the presenter decides which of the three navigation
 * targets to call.
 */
public interface IUserDataInputView extends IBaseLoadingView {

    /**
     * Both arrays are handed unchanged to the birth picker dialog, one as its default and one as
     * its displayed value.
     */
    void showBirthDialog(int[] defaultBirth, int[] displayBirth);

    void showMessage(String message);

    void goRegister();

    void goMain();

    void goSearchAndBind();
}
