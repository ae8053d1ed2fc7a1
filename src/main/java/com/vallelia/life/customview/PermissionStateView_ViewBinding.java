package com.vallelia.life.customview;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallelia.common.widget.textview.RegularTextView;
import com.watch.life.R;

/**
 * Binds the nine view fields of a PermissionStateView by id and nulls them again on unbind. Each
 * lookup is required, so a missing or wrongly typed view fails at bind time instead of leaving a
 * null field.
 */
public class PermissionStateView_ViewBinding implements Unbinder {
  private PermissionStateView target;

  /**
   * Uses the view itself as the root to search, for when the layout is already inflated into it.
   */
  public PermissionStateView_ViewBinding(PermissionStateView target) {
    this(target, target);
  }

  public PermissionStateView_ViewBinding(PermissionStateView target, View source) {
    this.target = target;

    // Only this id comes from com.watch.life.R; the rest use com.vallelia.life.R, so the layout must
    // carry ids from both.
    target.rtvTitle = Utils.findRequiredViewAsType(source, R.id.rtv_title, "field 'rtvTitle'", RegularTextView.class);
    target.imgHelp = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.img_help, "field 'imgHelp'", ImageView.class);
    target.imgPermissionState = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.img_permission_state, "field 'imgPermissionState'", ImageView.class);
    target.rtvPermissionState = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.rtv_permission_state, "field 'rtvPermissionState'", RegularTextView.class);
    target.rtvPermissionContent = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.rtv_permission_content, "field 'rtvPermissionContent'", RegularTextView.class);
    target.imgPermissionReferTo = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.img_permission_refer_to, "field 'imgPermissionReferTo'", ImageView.class);
    target.rtvAppTitle = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.rtv_app_title, "field 'rtvAppTitle'", RegularTextView.class);
    target.rtvAppName = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.rtv_app_name, "field 'rtvAppName'", RegularTextView.class);
    target.btnGo = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.btn_go, "field 'btnGo'", Button.class);
  }

  @Override
  public void unbind() {
    PermissionStateView target = this.target;
    // A second unbind throws rather than passing silently, so each binding may be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind hit the check above.
    this.target = null;

    target.rtvTitle = null;
    target.imgHelp = null;
    target.imgPermissionState = null;
    target.rtvPermissionState = null;
    target.rtvPermissionContent = null;
    target.imgPermissionReferTo = null;
    target.rtvAppTitle = null;
    target.rtvAppName = null;
    target.btnGo = null;
  }
}
