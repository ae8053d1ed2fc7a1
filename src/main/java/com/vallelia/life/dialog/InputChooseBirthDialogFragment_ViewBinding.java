package com.vallelia.life.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallelia.life.R;

/**
 * Binds the birth dialog's text views and the OK click. It only ever calls ensureBirth, and the
 * wheels are looked up by hand instead.
 */
public class InputChooseBirthDialogFragment_ViewBinding implements Unbinder {
  private InputChooseBirthDialogFragment target;

  private View viewOk;

  public InputChooseBirthDialogFragment_ViewBinding(final InputChooseBirthDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvYourBirthday = Utils.findRequiredViewAsType(source, R.id.tv_your_birthday, "field 'tvYourBirthday'", TextView.class);
    target.tvLowAgeTip = Utils.findRequiredViewAsType(source, R.id.tv_low_age_tip, "field 'tvLowAgeTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvOk, "method 'ensureBirth'");
    viewOk = view;
    // The debouncing listener ignores a quick second tap, so the listener is not called twice
    // before dismiss.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ensureBirth();
      }
    });
  }

  @Override
  public void unbind() {
    InputChooseBirthDialogFragment target = this.target;
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvYourBirthday = null;
    target.tvLowAgeTip = null;

    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
