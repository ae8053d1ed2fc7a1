package com.vallelia.life.module.user.userdata.addfamily;

import com.vallelia.life.base.IBaseLoadingView;

/**
 * View contract for the family-member data entry screen; the presenter checks attachment before
 * most calls, but updateProfile and showInitBirthDialog's path differ.
 */
public interface AddFamilyUserDataInputView extends IBaseLoadingView {

    void saveAvatarPath(String avatarPath, boolean isDefaultIcon);

    void goMainActivity();

    void setAvatar(String avatar);

    void showBirthDialog(int[] startDate, int[] mSelectedDate);

    void showMessage(String msg);

    void hideLoading();
}
