package com.vallelia.life.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.watch.life.R;

public class MeasurementsWereRecordedDialog_ViewBinding implements Unbinder {
    private MeasurementsWereRecordedDialog target;

    private View tvCancel;
    private View tvConfirm;

    /**
     * Binds the same two ids as the dialog's onClick switch; any other id falls through that
     * switch and is ignored.
     */
    public MeasurementsWereRecordedDialog_ViewBinding(final MeasurementsWereRecordedDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        tvCancel = view;
        // Each button gets a debouncing listener so one quick double tap yields a single callback.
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
        // Guards against a second unbind; target is cleared first, so repeating the call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        tvCancel.setOnClickListener(null);
        tvCancel = null;
        tvConfirm.setOnClickListener(null);
        tvConfirm = null;
    }
}
