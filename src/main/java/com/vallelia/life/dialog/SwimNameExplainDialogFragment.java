/*
 * Shows the sport type's name as the title above a fixed explanatory text, both set when the view
 * is built, and closes on its one button.
 */
package com.vallelia.life.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.vallelia.common.base.BaseDialogFragment;
import com.vallelia.common.utils.LanguageUtil;
import com.vallelia.life.R;
import com.vallelia.life.data.cache.MotionTypeManager;

/**
 * Tells what the name of a swim record's sport type means (the swim screen's "about" button).
 */
public class SwimNameExplainDialogFragment extends BaseDialogFragment {
    /**
     * Argument key for the sport type code passed to newInstance.
     */
    private static final String TYPE = "type";

    public static SwimNameExplainDialogFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        SwimNameExplainDialogFragment fragment = new SwimNameExplainDialogFragment();
        fragment.setArguments(args);
        fragment.setStyle(STYLE_NO_TITLE, R.style.AlertDialog_Dark);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_swim_name_explain;
    }

    @Override
    protected void initUI(View view) {
        // Without arguments the type falls back to 0. The title comes from MotionTypeManager for
        // that code, and the message is the same text for every type.
        int type = getArguments() == null ? 0 : getArguments().getInt(TYPE);
        ((TextView) view.findViewById(R.id.tv_title)).setText(MotionTypeManager.getMotionTypeName(type));
        ((TextView) view.findViewById(R.id.tv_message)).setText(LanguageUtil.getLanguageText(R.string.swim_name_explain));
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> dismissAllowingStateLoss());
    }
}
