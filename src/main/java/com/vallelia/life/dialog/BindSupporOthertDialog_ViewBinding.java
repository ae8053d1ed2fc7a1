package com.vallelia.life.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.watch.life.R;

/**
 * Binds the dialog's title, confirm and message views and routes confirm clicks to doClickCancel;
 * unbind releases them once.
 */
public class BindSupporOthertDialog_ViewBinding implements Unbinder {
    private BindSupporOthertDialog target;

    private View view7f0902dd;

    public BindSupporOthertDialog_ViewBinding(BindSupporOthertDialog target, View source) {
        this.target = target;

        View view;
        target.mRtvTitle = Utils.findRequiredViewAsType(source, R.id.rtv_title, "field 'mRtvTitle'", TextView.class);
        view = Utils.findRequiredView(source, com.vallelia.life.R.id.tv_to_download, "field 'mTvConfirm' and method 'doClickCancel'");
        target.mTvConfirm = Utils.castView(view, com.vallelia.life.R.id.tv_to_download, "field 'mTvConfirm'", TextView.class);
        // Kept only so unbind can detach the click listener from the same view.
        view7f0902dd = view;
        // The debouncing listener drops rapid repeat clicks, so doClickCancel fires once per tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.doClickCancel(clickedView);
            }
        });
        target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
    }

    @Override
    public void unbind() {
        BindSupporOthertDialog target = this.target;
        // Unbinding twice throws, so callers must unbind exactly once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRtvTitle = null;
        target.mTvConfirm = null;
        target.mTvMessage = null;

        view7f0902dd.setOnClickListener(null);
        view7f0902dd = null;
    }
}
