package com.vallelia.life.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.watch.life.R;

public class MeasureResultDialog_ViewBinding implements Unbinder {
    private MeasureResultDialog target;

    private View tvCancel;
    private View tvConfirm;

    /**
     * Both buttons must exist in the layout; findRequiredView throws if either id is missing, so
     * the layout cannot drop one.
     */
    public MeasureResultDialog_ViewBinding(final MeasureResultDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        tvCancel = view;
        // Debouncing drops rapid repeat taps, so onClick is not run twice for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
        tvConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Unbinding twice is an error: the first call clears target, and a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Listeners are removed before the view references are dropped so that a late tap cannot
        // reach the released dialog.
        tvCancel.setOnClickListener(null);
        tvCancel = null;
        tvConfirm.setOnClickListener(null);
        tvConfirm = null;
    }
}
