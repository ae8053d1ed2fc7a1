package com.vallelia.life.module.device.activity;

import com.vallelia.life.R;
import com.vallelia.life.base.BaseActivity;
import com.vallelia.life.base.BasePresenter;
import com.vallelia.life.base.IBaseView;

/**
 * 快捷回复: the replies the watch offers to a message.
 * No code of this screen is in the first commit: the screen is there, with its title, for the
 * places that open it.
 */
public class QuickReplyMsgActivity extends BaseActivity<BasePresenter<IBaseView>> {
    @Override
    protected int getLayoutResId() {
        return R.layout.part17_activity_blank;
    }

    @Override
    protected void initLabelLanguage() {
        super.initLabelLanguage();
        mTitleBar.setTitle(getLanguageText(R.string.part17_title_quick_reply));
    }
}
