/*
 * Pairs the nickname and avatar screen with a presenter. The presenter uploads a picked avatar,
 * checks and stores the nickname, and then tells the view where to go next. The view shows loading
 * and messages while this runs.
 */
package com.vallelia.life.module.user.userdata.nickname;

import com.vallelia.common.base.BasePresenter;
import com.vallelia.common.base.BaseView;

/**
 * Contract between the nickname and avatar screen (NewNicknameActivity) and its presenter.
 */
public interface NicknameContract {

    interface View extends BaseView<Presenter> {
        void goMain();

        void goInputUserdata();

        void showLoading();

        void hideLoading();

        void showMessage(String message);

        void changeForwardEnable(boolean isEnable);

        void setAvatar(String path);

        /**
         * The avatar chosen: a picture on the phone (isLocalAvatar) still to upload, or the
         * server's address of one uploaded.
         */
        void saveAvatarPath(String path, boolean isLocalAvatar);

        /**
         * Shown after saving when the screen was not reached from the start-use flow.
         */
        void showCloundSyncDialog();
    }

    interface Presenter extends BasePresenter {
        /**
         * The picture that the user picked becomes his avatar.
         */
        void updateProfile(String path);

        /**
         * Keeps the nickname (and the avatar, uploaded first when it is a picture on the phone),
         * then goes on: to the profile from the start-use flow, else to the main screen.
         */
        void checkNicknameSize(String nickname, String avatarPath, boolean isLocalAvatar, boolean isFromStartUse);
    }
}
