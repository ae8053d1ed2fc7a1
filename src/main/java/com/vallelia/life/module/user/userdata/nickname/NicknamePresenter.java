/*
 * Checks the nickname and uploads a picked avatar when it is a picture on the phone. It then
 * writes both into the stored profile through InputUserDataPresenter.saveUserInfo. The view shows
 * loading from the check until the server has answered the save, then goes to the profile input or
 * the cloud sync dialog.
 */
package com.vallelia.life.module.user.userdata.nickname;

import android.text.TextUtils;

import com.vallelia.common.net.http.Result;
import com.vallelia.common.utils.LanguageUtil;
import com.vallelia.life.R;
import com.vallelia.life.data.listener.OnResultCallback;
import com.vallelia.life.data.me.AccountRepository;
import com.vallelia.life.database.model.UserInfo;
import com.vallelia.life.module.user.userdata.newinput.InputUserDataPresenter;
import com.vallelia.life.util.GreenDaoUtil;
import com.vallelia.life.util.RunTimeUtil;

/**
 * The new user's nickname and avatar, kept with his profile (on the phone and the server).
 */
public class NicknamePresenter implements NicknameContract.Presenter {

    /**
     * The longest nickname.
     */
    private static final int MAX_NICKNAME_LENGTH = 64;

    private final NicknameContract.View mView;

    public NicknamePresenter(NicknameContract.View view) {
        mView = view;
        // Registers with the view as soon as it is built, so the view can call it right after
        // construction.
        view.setPresenter(this);
    }

    @Override
    public void updateProfile(String path) {
        mView.setAvatar(path);
        // Marked local so that checkNicknameSize uploads it before saving.
        mView.saveAvatarPath(path, true);
    }

    @Override
    public void checkNicknameSize(final String nickname, String avatarPath, boolean isLocalAvatar, final boolean isFromStartUse) {
        // Length counts UTF-16 chars: 64 passes, while 65 or an empty name shows the message and
        // saves nothing.
        if (TextUtils.isEmpty(nickname) || nickname.length() > MAX_NICKNAME_LENGTH) {
            mView.showMessage(LanguageUtil.getLanguageText(R.string.key_2039));
            return;
        }
        mView.showLoading();
        if (isLocalAvatar && !TextUtils.isEmpty(avatarPath)) {
            AccountRepository.getInstance().uploadUserAvatarOnly(avatarPath, new OnResultCallback() {
                @Override
                public void onSuccess(Result result) {
                    // The upload's result data, as a string, is stored as the avatar address.
                    save(nickname, String.valueOf(result.getData()), isFromStartUse);
                }

                @Override
                public void onFailed(String errorMessage) {
                    // A failed upload stops here, and the nickname is not saved either.
                    mView.hideLoading();
                    mView.showMessage(errorMessage);
                }
            });
        } else {
            save(nickname, avatarPath, isFromStartUse);
        }
    }

    private void save(String nickname, String avatarUrl, boolean isFromStartUse) {
        long userId = RunTimeUtil.getInstance().getUserId();
        UserInfo userInfo = GreenDaoUtil.queryUserInfo(userId);
        if (userInfo == null) {
            userInfo = new UserInfo();
            userInfo.setUserId(userId);
        }
        userInfo.setDisplayName(nickname);
        // An empty address keeps the avatar already stored.
        if (!TextUtils.isEmpty(avatarUrl)) {
            userInfo.setAvatarUrl(avatarUrl);
            userInfo.setServerImageUrl(true);
        }
        // This runs once the server answers, whether it took the profile or not.
        InputUserDataPresenter.saveUserInfo(userInfo, () -> {
            mView.hideLoading();
            if (isFromStartUse) {
                mView.goInputUserdata();
            } else {
                mView.showCloundSyncDialog();
            }
        });
    }
}
