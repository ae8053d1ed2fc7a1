package com.vallelia.life.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallelia.life.R;

/**
 * Binds the confirm button and description text for the year-month dialog, routing confirm clicks
 * to toConfirm.
 */
public class BirthdayYMDateDialogFragment_ViewBinding implements Unbinder {
    private BirthdayYMDateDialogFragment target;

    private View view7f0901e1;

    public BirthdayYMDateDialogFragment_ViewBinding(BirthdayYMDateDialogFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tvOk, "field 'mTvConfirm' and method 'toConfirm'");
        target.mTvConfirm = Utils.castView(view, R.id.tvOk, "field 'mTvConfirm'", TextView.class);
        // Kept only so unbind can detach the click listener from this view.
        view7f0901e1 = view;
        // Debouncing drops rapid repeat taps so toConfirm is not invoked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.toConfirm(clickedView);
            }
        });
        target.mTvDesc = Utils.findRequiredViewAsType(source, com.watch.life.R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    }

    @Override
    public void unbind() {
        BirthdayYMDateDialogFragment target = this.target;
        // Unbinding twice throws, so callers must unbind exactly once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvConfirm = null;
        target.mTvDesc = null;

        view7f0901e1.setOnClickListener(null);
        view7f0901e1 = null;
    }
}
