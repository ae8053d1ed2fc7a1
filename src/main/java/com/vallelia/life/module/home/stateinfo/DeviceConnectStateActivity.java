package com.vallelia.life.module.home.stateinfo;

import android.app.Activity;
import android.content.Intent;

import com.vallelia.life.R;
import com.vallelia.life.base.BaseActivity;
import com.vallelia.life.base.BasePresenter;
import com.vallelia.life.base.IBaseView;

/**
 * The state of the watch's connection and what stops it. Only its entry, which the device pages open, is here; the home part brings the screen itself.
 */
public class DeviceConnectStateActivity extends BaseActivity<BasePresenter<IBaseView>> {
    public static void startActivity(Activity activity, long userId, boolean showMore, boolean showReuse) {
        Intent intent = new Intent(activity, DeviceConnectStateActivity.class);
        intent.putExtra("intent_userId", userId);
        intent.putExtra("intent_key", showMore);
        intent.putExtra("intent_url", showReuse);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.part17_activity_blank;
    }

    @Override
    protected void initLabelLanguage() {
        super.initLabelLanguage();
        mTitleBar.setTitle(getLanguageText(R.string.part17_title_connect_state));
    }
}
