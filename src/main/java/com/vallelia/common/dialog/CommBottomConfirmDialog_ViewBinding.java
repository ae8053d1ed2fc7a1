/*
 * Wires a CommBottomConfirmDialog to its layout. The constructor finds each view by id in source,
 * stores it in the dialog's fields, and routes the two button clicks to doClickCancel and
 * doClickConfirm. unbind undoes all of this and may run only once; afterwards the dialog's view
 * fields are null again.
 */
package com.vallelia.common.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallelia.common.R;

/**
 * Binds the views and clicks of CommBottomConfirmDialog; subclasses' bindings build on it.
 */
public class CommBottomConfirmDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks this binding as cleared.
     */
    private CommBottomConfirmDialog target;

    /**
     * The button views are kept so that unbind can remove their click listeners.
     */
    private View tvCancelView;
    private View tvConfirmView;

    public CommBottomConfirmDialog_ViewBinding(final CommBottomConfirmDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException naming this description when the id is
        // missing from the layout, so a renamed view fails at bind time.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'doClickCancel'");
        target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        tvCancelView = view;
        // DebouncingOnClickListener drops a click that comes before the previous one has been
        // handled, so a double tap cannot dismiss twice or call the listener twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClickCancel(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'doClickConfirm'");
        target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClickConfirm(p0);
            }
        });
        target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
        target.mRtvTitle = Utils.findRequiredViewAsType(source, R.id.rtv_title, "field 'mRtvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommBottomConfirmDialog target = this.target;
        // A second call to unbind fails here instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCancel = null;
        target.mTvConfirm = null;
        target.mTvMessage = null;
        target.mRtvTitle = null;

        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
    }
}
