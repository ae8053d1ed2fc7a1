package com.vallelia.life.module.guide;

import android.os.Bundle;

import butterknife.BindView;

import com.vallelia.common.utils.LanguageUtil;
import com.vallelia.common.widget.textview.RegularTextView;
import com.vallelia.life.R;
import com.vallelia.life.base.BaseFragment;

/**
 * Second page of the guide; its body text is set in refreshLanguage so a language change can
 * replace it.
 */
public class GuideSecondFragment extends BaseFragment {

    @BindView(R.id.rtv_context)
    RegularTextView mRegularTextViewContext;

    /**
     * The Bundle is empty; it is set so every page is created the same way, with room for
     * arguments.
     */
    public static GuideSecondFragment newInstance() {
        Bundle args = new Bundle();
        GuideSecondFragment fragment = new GuideSecondFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void refreshLanguage() {
        super.refreshLanguage();
        mRegularTextViewContext.setText(LanguageUtil.getLanguageText(R.string.key_1901));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_guide_second;
    }

}
