package com.vallelia.life.module.familyaccount.home;

import android.app.Activity;
import android.content.Intent;

import com.vallelia.life.R;
import com.vallelia.life.base.BaseActivity;
import com.vallelia.life.base.BasePresenter;
import com.vallelia.life.base.IBaseView;

/**
 * A family member's home page. Only its entry, which the device pages open, is here; the family part brings the screen itself.
 */
public class FamilyHomeActivity extends BaseActivity<BasePresenter<IBaseView>> {
    public static void startActivity(Activity activity, long userId) {
        activity.startActivity(new Intent(activity, FamilyHomeActivity.class).putExtra("intent_userId", userId));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.part17_activity_blank;
    }

    @Override
    protected void initLabelLanguage() {
        super.initLabelLanguage();
        mTitleBar.setTitle(getLanguageText(R.string.part17_title_family));
    }
}
