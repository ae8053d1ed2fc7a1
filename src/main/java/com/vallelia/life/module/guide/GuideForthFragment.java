package com.vallelia.life.module.guide;

import android.os.Bundle;

import butterknife.BindView;

import com.vallelia.common.utils.LanguageUtil;
import com.vallelia.common.widget.textview.RegularTextView;
import com.vallelia.life.R;
import com.vallelia.life.base.BaseFragment;

/**
 * Fourth page of the guide; its text is set in refreshLanguage so a language change can replace
 * it.
 */
public class GuideForthFragment extends BaseFragment {

    @BindView(R.id.rtv_context)
    RegularTextView mRegularTextViewTitle;

    /**
     * The Bundle is empty; it is set so every page is created the same way, with room for
     * arguments.
     */
    public static GuideForthFragment newInstance() {
        Bundle args = new Bundle();
        GuideForthFragment fragment = new GuideForthFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void refreshLanguage() {
        super.refreshLanguage();
        mRegularTextViewTitle.setText(LanguageUtil.getLanguageText(R.string.key_1903));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_guide_fourth;
    }

}
