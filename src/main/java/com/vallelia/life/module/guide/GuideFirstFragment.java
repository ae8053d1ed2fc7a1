package com.vallelia.life.module.guide;

import android.os.Bundle;

import butterknife.BindView;

import com.vallelia.common.utils.LanguageUtil;
import com.vallelia.common.widget.textview.RegularTextView;
import com.vallelia.life.R;
import com.vallelia.life.base.BaseFragment;

/**
 * First page of the guide; its one text is set in refreshLanguage, not in the layout, so a
 * language change can replace it.
 */
public class GuideFirstFragment extends BaseFragment {

    @BindView(R.id.rtv_context)
    RegularTextView mRegularTextViewTitle;

    /**
     * The Bundle is empty; it is set so every page is created the same way, with room for
     * arguments.
     */
    public static GuideFirstFragment newInstance() {
        Bundle args = new Bundle();
        GuideFirstFragment fragment = new GuideFirstFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void refreshLanguage() {
        super.refreshLanguage();
        mRegularTextViewTitle.setText(LanguageUtil.getLanguageText(R.string.key_1900));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_guide_first;
    }
}
