package com.vallelia.life.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallelia.life.R;

/**
 * Binds the gender dialog's three text views. It also wires both radio rows and OK to their
 * handlers through debounced clicks, which drop a rapid repeat tap.
 */
public class InputChooseSexDialogFragment_ViewBinding implements Unbinder {
  private InputChooseSexDialogFragment target;

  private View viewMale;

  private View viewFemale;

  private View viewOk;

  public InputChooseSexDialogFragment_ViewBinding(final InputChooseSexDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvYourGender = Utils.findRequiredViewAsType(source, R.id.tv_your_gender, "field 'tvYourGender'", TextView.class);
    // The male row is both a bound field and a click target, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_input_male, "field 'tvMale' and method 'chooseMale'");
    target.tvMale = Utils.castView(view, R.id.tv_input_male, "field 'tvMale'", TextView.class);
    viewMale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseMale();
      }
    });
    // The female row, like the male row, serves as field and click target with a single lookup.
    view = Utils.findRequiredView(source, R.id.tv_input_female, "field 'tvFemale' and method 'chooseFemale'");
    target.tvFemale = Utils.castView(view, R.id.tv_input_female, "field 'tvFemale'", TextView.class);
    viewFemale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseFemale();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOk, "method 'sure'");
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sure();
      }
    });
  }

  @Override
  public void unbind() {
    InputChooseSexDialogFragment target = this.target;
    // The target is cleared first, so a second unbind call throws instead of repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvYourGender = null;
    target.tvMale = null;
    target.tvFemale = null;

    // Detaching the listeners stops clicks from reaching the fragment after unbinding.
    viewMale.setOnClickListener(null);
    viewMale = null;
    viewFemale.setOnClickListener(null);
    viewFemale = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
