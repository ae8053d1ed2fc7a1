package com.vallelia.life.module.user.userdata.weight;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallelia.life.customview.RulerView;
import com.watch.life.R;

/**
 * Wires the ruler, the three unit tabs, the tab row and the ensure button into the fragment, and
 * clears them on unbind.
 */
public class InputWeightFragment_ViewBinding implements Unbinder {

    private InputWeightFragment target;

    private View tvKgView;
    private View tvLbView;
    private View tvStView;
    private View tvEnsureView;

    public InputWeightFragment_ViewBinding(InputWeightFragment target, View source) {
        this.target = target;

        target.rulerWeight = Utils.findRequiredViewAsType(source, R.id.ruler_weight, "field 'rulerWeight'", RulerView.class);

        View viewTvKg = Utils.findRequiredView(source, R.id.tv_kg, "field 'mTvKg' and method 'tabclick'");
        target.mTvKg = Utils.castView(viewTvKg, R.id.tv_kg, "field 'mTvKg'", TextView.class);
        tvKgView = viewTvKg;
        // Debounced, so a rapid second tap on a unit tab is dropped instead of switching twice.
        viewTvKg.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.tabclick(view);
            }
        });

        View viewTvLb = Utils.findRequiredView(source, R.id.tv_lb, "field 'mTvLg' and method 'tabclick'");
        target.mTvLg = Utils.castView(viewTvLb, R.id.tv_lb, "field 'mTvLg'", TextView.class);
        tvLbView = viewTvLb;
        viewTvLb.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.tabclick(view);
            }
        });

        View viewTvSt = Utils.findRequiredView(source, R.id.tv_st, "field 'mTvSt' and method 'tabclick'");
        target.mTvSt = Utils.castView(viewTvSt, R.id.tv_st, "field 'mTvSt'", TextView.class);
        tvStView = viewTvSt;
        viewTvSt.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.tabclick(view);
            }
        });

        // Looked up by id from the com.vallelia.life R class, unlike the tab ids; if the two resource
        // ids differ, findRequiredView throws when the view is bound.
        target.tabUserWeight = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.tab_user_weight, "field 'tabUserWeight'", LinearLayout.class);

        View viewTvEnsure = Utils.findRequiredView(source, com.vallelia.life.R.id.tv_ensure, "method 'clickEnsure'");
        tvEnsureView = viewTvEnsure;
        viewTvEnsure.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickEnsure();
            }
        });
    }

    @Override
    public void unbind() {
        InputWeightFragment temp = this.target;
        if (temp == null) {
            // Calling unbind twice is a programming error and fails fast instead of clearing
            // references twice.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so a pending debounced click that reads target after this point does not
        // reach the destroyed fragment.
        this.target = null;

        temp.rulerWeight = null;

        temp.mTvKg = null;
        temp.mTvLg = null;
        temp.mTvSt = null;

        temp.tabUserWeight = null;

        // Listeners are removed so the views no longer hold anonymous classes that capture the
        // fragment.
        tvKgView.setOnClickListener(null);
        tvKgView = null;
        tvLbView.setOnClickListener(null);
        tvLbView = null;
        tvStView.setOnClickListener(null);
        tvStView = null;
        tvEnsureView.setOnClickListener(null);
        tvEnsureView = null;
    }
}
