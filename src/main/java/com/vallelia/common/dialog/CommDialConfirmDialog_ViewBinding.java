package com.vallelia.common.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallelia.common.R;

public class CommDialConfirmDialog_ViewBinding implements Unbinder {
  private CommDialConfirmDialog target;

  private View cancelView;

  private View confirmView;

  private View selectView;

  public CommDialConfirmDialog_ViewBinding(CommDialConfirmDialog target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from source, so the layout must contain all
    // five views.
    target.mRtvTitle = Utils.findRequiredViewAsType(source, R.id.rtv_title, "field 'mRtvTitle'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'doClickCancel'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    cancelView = view;
    // DebouncingOnClickListener drops clicks arriving right after another, so rapid taps on cancel
    // invoke doClickCancel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doClickCancel(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'doClickConfirm'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doClickConfirm(clicked);
      }
    });
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
    // The tv_select view is wired to doClickDelete, not a select handler; keep this pairing if
    // either name changes.
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'mTvSelect' and method 'doClickDelete'");
    target.mTvSelect = Utils.castView(view, R.id.tv_select, "field 'mTvSelect'", TextView.class);
    selectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doClickDelete(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CommDialConfirmDialog target = this.target;
    // A second unbind call fails here because target is cleared first, so unbinding is one-shot
    // and repeated calls surface as an exception rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRtvTitle = null;
    target.mTvCancel = null;
    target.mTvConfirm = null;
    target.mTvMessage = null;
    target.mTvSelect = null;

    // Listeners are removed so the views no longer hold anonymous classes that capture target,
    // letting the dialog be released after unbinding.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    selectView.setOnClickListener(null);
    selectView = null;
  }
}
