package com.vallelia.life.module.alexa;

import com.vallelia.life.R;
import com.vallelia.life.base.BaseActivity;
import com.vallelia.life.base.BasePresenter;
import com.vallelia.life.base.IBaseView;

/**
 * The voice assistant's guide. Only its entry, which the device pages open, is here; the voice assistant part brings the screen itself.
 */
public class AlexaGuideActivity extends BaseActivity<BasePresenter<IBaseView>> {
    @Override
    protected int getLayoutResId() {
        return R.layout.part17_activity_blank;
    }

    @Override
    protected void initLabelLanguage() {
        super.initLabelLanguage();
        mTitleBar.setTitle(getLanguageText(R.string.part17_title_alexa));
    }
}
