package com.vallelia.life.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallelia.life.R;

public class BindOrafitSupportDialog_ViewBinding implements Unbinder {
  private BindOrafitSupportDialog target;

  private View tvLaterOnView;

  private View tvToDownloadView;

  @UiThread
  public BindOrafitSupportDialog_ViewBinding(final BindOrafitSupportDialog target, View source) {
    this.target = target;

    View view;
    // A missing view id throws here, so the layout must define both buttons and tv_message.
    view = Utils.findRequiredView(source, R.id.tv_later_on, "field 'mTvCancel' and method 'doClickConfirm'");
    target.mTvCancel = Utils.castView(view, R.id.tv_later_on, "field 'mTvCancel'", TextView.class);
      tvLaterOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClickConfirm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_download, "field 'mTvConfirm' and method 'doClickCancel'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_to_download, "field 'mTvConfirm'", TextView.class);
      tvToDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClickCancel(p0);
      }
    });
    // tv_message comes from the com.watch.life R class, unlike the two button ids.
    target.mTvMessage = Utils.findRequiredViewAsType(source, com.watch.life.R.id.tv_message, "field 'mTvMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the target's fields be cleared after this.target is reset to null.
    BindOrafitSupportDialog target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCancel = null;
    target.mTvConfirm = null;
    target.mTvMessage = null;

      // Detaching the click listeners stops late clicks from reaching an unbound dialog.
      tvLaterOnView.setOnClickListener(null);
      tvLaterOnView = null;
      tvToDownloadView.setOnClickListener(null);
      tvToDownloadView = null;
  }
}
