package com.vallelia.common.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallelia.common.R;

/**
 * Wires the views of this class on top of the parent binding. Each click view is kept so that
 * unbind can detach its listener.
 */
public class CommCenterConfirmDialog_ViewBinding extends CommBottomConfirmDialog_ViewBinding {
    private CommCenterConfirmDialog target;

    private View tvCancelView;
    private View tvConfirmView;
    private View tvCancelTwoView;
    private View tvConfirmTwoView;

    public CommCenterConfirmDialog_ViewBinding(CommCenterConfirmDialog target, View source) {
        // The parent binds its own fields first; the fields bound here then overwrite any shared
        // ids on the same target.
        super(target, source);

        this.target = target;

        target.mRtvTitle = Utils.findRequiredViewAsType(source, R.id.rtv_title, "field 'mRtvTitle'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'doClickCancel'");
        target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        tvCancelView = view;
        // The debouncing listener drops rapid repeat taps, so a double tap does not dismiss the
        // dialog and fire the callback twice.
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

        view = Utils.findRequiredView(source, R.id.tv_cancel_two, "field 'mTvCancelTwo' and method 'doClickCancel'");
        target.mTvCancelTwo = Utils.castView(view, R.id.tv_cancel_two, "field 'mTvCancelTwo'", TextView.class);
        tvCancelTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClickCancel(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_confirm_two, "field 'mTvConfirmTwo' and method 'doClickConfirm'");
        target.mTvConfirmTwo = Utils.castView(view, R.id.tv_confirm_two, "field 'mTvConfirmTwo'", TextView.class);
        tvConfirmTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClickConfirm(p0);
            }
        });

        target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
        target.llBenStyleAbout = Utils.findRequiredViewAsType(source, R.id.ll_btn_style_about, "field 'llBenStyleAbout'", LinearLayout.class);
        target.llBenStyleUpAndDown = Utils.findRequiredViewAsType(source, R.id.ll_btn_style_up_and_down, "field 'llBenStyleUpAndDown'", LinearLayout.class);
    }

    /**
     * Clears this class's references before the parent's, mirroring the constructor order. A
     * second call throws because target is already null.
     */
    @Override
    public void unbind() {
        CommCenterConfirmDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mRtvTitle = null;
        target.mTvCancel = null;
        target.mTvConfirm = null;
        target.mTvCancelTwo = null;
        target.mTvConfirmTwo = null;
        target.mTvMessage = null;
        target.llBenStyleAbout = null;
        target.llBenStyleUpAndDown = null;

        // Detaching the listeners stops a retained view from calling back into a fragment whose
        // fields are already null.
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;

        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;

        tvCancelTwoView.setOnClickListener(null);
        tvCancelTwoView = null;

        tvConfirmTwoView.setOnClickListener(null);
        tvConfirmTwoView = null;

        super.unbind();
    }
}
