package com.vallelia.life.module.wap;

import android.app.Activity;
import android.content.Intent;

import com.vallelia.life.R;
import com.vallelia.life.base.BaseActivity;
import com.vallelia.life.base.BasePresenter;
import com.vallelia.life.base.IBaseView;

/**
 * The brand's mall, a web page. Only its entry, which the device pages open, is here; the app shell part brings the screen itself.
 */
public class BrandMallActivity extends BaseActivity<BasePresenter<IBaseView>> {
    public static void startActivity(Activity activity, String url, String deviceId) {
        activity.startActivity(new Intent(activity, BrandMallActivity.class).putExtra("intent_url", url).putExtra("device_id", deviceId));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.part17_activity_blank;
    }

    @Override
    protected void initLabelLanguage() {
        super.initLabelLanguage();
        mTitleBar.setTitle(getLanguageText(R.string.part17_title_mall));
    }
}
