/*
 * Shows a fixed explanation of why a country is asked for, in the app's dark dialog style, until
 * its one button closes it.
 */
package com.vallelia.life.dialog;

import android.view.View;

import com.vallelia.common.base.BaseDialogFragment;
import com.vallelia.life.R;

/**
 * Tells why the app asks for the country or region: it picks the server that keeps the user's
 * data.
 */
public class ChooseCountryExplainDialogFragment extends BaseDialogFragment {

    public static ChooseCountryExplainDialogFragment newInstance() {
        ChooseCountryExplainDialogFragment fragment = new ChooseCountryExplainDialogFragment();
        fragment.setStyle(STYLE_NO_TITLE, R.style.AlertDialog_Dark);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_choose_country_explain;
    }

    @Override
    protected void initListener(View view) {
        // dismissAllowingStateLoss closes the dialog even after the host's state was saved, where
        // a plain dismiss would throw.
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> dismissAllowingStateLoss());
    }
}
