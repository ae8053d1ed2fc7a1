package com.vallelia.life.module.guide;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallelia.common.widget.textview.RegularTextView;
import com.vallelia.life.R;

/**
 * Binding between GuideForthFragment and its layout; it sets the view on bind and clears it on
 * unbind.
 */
public class GuideForthFragment_ViewBinding implements Unbinder {
  private GuideForthFragment target;

  public GuideForthFragment_ViewBinding(GuideForthFragment target, View source) {
    this.target = target;

    // Throws when rtv_context is missing or is not a RegularTextView, so the layout must contain
    // it.
    target.mRegularTextViewTitle = Utils.findRequiredViewAsType(source, R.id.rtv_context, "field 'mRegularTextViewTitle'", RegularTextView.class);
  }

  @Override
  public void unbind() {
    GuideForthFragment target = this.target;
    // unbind may run only once; a second call throws instead of passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRegularTextViewTitle = null;
  }
}
