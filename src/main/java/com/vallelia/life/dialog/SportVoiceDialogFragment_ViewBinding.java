package com.vallelia.life.dialog;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallelia.life.R;
import com.vallelia.life.customview.MediumRadioButton;

/**
 * Binds the dialog's views and click handlers; each view must exist in the layout or lookup fails.
 */
public class SportVoiceDialogFragment_ViewBinding implements Unbinder {
  private SportVoiceDialogFragment target;

  private View cancelView;
  private View confirmView;

  public SportVoiceDialogFragment_ViewBinding(final SportVoiceDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    target.mRbNoRemind = Utils.findRequiredViewAsType(source, R.id.mrb_no_remind, "field 'mRbNoRemind'", MediumRadioButton.class);
    target.mRbOneKm = Utils.findRequiredViewAsType(source, R.id.mrb_one_km, "field 'mRbOneKm'", MediumRadioButton.class);
    target.mRbThreeKm = Utils.findRequiredViewAsType(source, R.id.mrb_three_km, "field 'mRbThreeKm'", MediumRadioButton.class);
    target.mRbFiveKm = Utils.findRequiredViewAsType(source, R.id.mrb_five_km, "field 'mRbFiveKm'", MediumRadioButton.class);
    target.mRbTenKm = Utils.findRequiredViewAsType(source, R.id.mrb_ten_km, "field 'mRbTenKm'", MediumRadioButton.class);
    // Debounced listeners drop rapid repeat taps, so confirm is not posted twice.
    view = Utils.findRequiredView(source, com.watch.life.R.id.tv_cancel, "method 'toCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toCancel(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.watch.life.R.id.tv_confirm, "method 'toConfirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toConfirm(clicked);
      }
    });
  }

  /**
   * Must run exactly once; a second call throws because target is cleared on the first.
   */
  @Override
  public void unbind() {
    SportVoiceDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioGroup = null;
    target.mRbNoRemind = null;
    target.mRbOneKm = null;
    target.mRbThreeKm = null;
    target.mRbFiveKm = null;
    target.mRbTenKm = null;

    // Clearing the listeners drops their references to the fragment once it is unbound.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
