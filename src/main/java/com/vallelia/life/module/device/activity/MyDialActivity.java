/*
 * Hosts MyDialFragment, which holds all of this screen's content, under the my dial title.
 */
package com.vallelia.life.module.device.activity;

import com.vallelia.life.R;
import com.vallelia.life.base.BaseActivity;
import com.vallelia.life.base.BasePresenter;
import com.vallelia.life.base.IBaseView;
import com.vallelia.life.module.device.fragment.MyDialFragment;

/**
 * 我的表盘: the user's watch faces (MyDialFragment).
 */
public class MyDialActivity extends BaseActivity<BasePresenter<IBaseView>> {
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_dial;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // When the activity is recreated, the fragment manager restores the fragment itself, so a
        // new one is added only while the container is empty. commitNow attaches it before
        // initViews returns.
        if (getSupportFragmentManager().findFragmentById(R.id.my_dial_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.my_dial_container, new MyDialFragment())
                    .commitNow();
        }
    }

    @Override
    protected void initLabelLanguage() {
        super.initLabelLanguage();
        mTitleBar.setTitle(getLanguageText(R.string.title_my_dial));
    }
}
