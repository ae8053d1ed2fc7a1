package com.vallelia.life.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallelia.life.R;

/**
 * Binds both clickable views to AlexaAEDialog.onClick and keeps references so unbind can detach
 * them.
 */
public class AlexaAEDialog_ViewBinding implements Unbinder {
  private AlexaAEDialog target;

  private View rtvBtnView;

  private View backImgView;

  @UiThread
  public AlexaAEDialog_ViewBinding(final AlexaAEDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, so the layout must contain rtv_btn and
    // backImg.
    view = Utils.findRequiredView(source, R.id.rtv_btn, "method 'onClick'");
        rtvBtnView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so onClick is not run twice for a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backImg, "method 'onClick'");
      backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

      rtvBtnView.setOnClickListener(null);
      rtvBtnView = null;
      backImgView.setOnClickListener(null);
      backImgView = null;
  }
}
