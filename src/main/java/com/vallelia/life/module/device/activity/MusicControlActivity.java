/*
 * Opens a screen with the blank layout and only the music control title; it holds no settings of
 * its own.
 */
package com.vallelia.life.module.device.activity;

import com.vallelia.life.R;
import com.vallelia.life.base.BaseActivity;
import com.vallelia.life.base.BasePresenter;
import com.vallelia.life.base.IBaseView;

/**
 * 音乐控制: the watch controls the phone's music.
 * No code of this screen is in the first commit: the screen is there, with its title, for the
 * places that open it.
 */
public class MusicControlActivity extends BaseActivity<BasePresenter<IBaseView>> {
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_blank;
    }

    @Override
    protected void initLabelLanguage() {
        super.initLabelLanguage();
        // The title is read through getLanguageText, like the titles of the other screens.
        mTitleBar.setTitle(getLanguageText(R.string.title_music_control));
    }
}
