package com.vallelia.life.module.device.activity;

import com.vallelia.life.R;
import com.vallelia.life.base.BaseActivity;

/**
 * Shows a fixed notification tips layout whose title is set from a string resource.
 */
public class NotificationTipsActivity extends BaseActivity {

    @Override
    protected void initLabelLanguage() {
        // Calls the base method first, then overrides the title it may have set.
        super.initLabelLanguage();
        mTitleBar.setTitle(getLanguageText(R.string.key_1143));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_notification_tips;
    }
}
