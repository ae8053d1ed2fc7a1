package com.vallelia.life.module.user.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallelia.life.R;

public class ChooseAccountNameDialogFragment_ViewBinding implements Unbinder {
  private ChooseAccountNameDialogFragment target;

  private View rtvOkView;

  @UiThread
  public ChooseAccountNameDialogFragment_ViewBinding(ChooseAccountNameDialogFragment target,
      View source) {
    this.target = target;

    // Missing views or wrong types fail here at bind time instead of later at use.
    target.mRecyclerViewAccountName = Utils.findRequiredViewAsType(source, R.id.recycler_view_accountName, "field 'mRecyclerViewAccountName'", RecyclerView.class);
    target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'mTvEmail'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rtv_ok, "method 'comfirm'");
    rtvOkView = view;
    // The debouncing listener lets one click through and drops rapid repeats, so confirm is not
    // posted twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.comfirm(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseAccountNameDialogFragment target = this.target;
    // Unbinding twice throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewAccountName = null;
    target.mTvEmail = null;

    // The click listener is removed so the view no longer holds the fragment after unbind.
    rtvOkView.setOnClickListener(null);
    rtvOkView = null;
  }
}
