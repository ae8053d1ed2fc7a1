package com.vallelia.life.module.device.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallelia.life.R;

/**
 * Binds the text view and button into the activity's fields; unbind nulls them and may be called
 * only once.
 */
public class UserExperienceActivity_ViewBinding implements Unbinder {
  private UserExperienceActivity target;

  /**
   * Uses the window's decor view, so the content layout must be set first.
   */
  public UserExperienceActivity_ViewBinding(UserExperienceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserExperienceActivity_ViewBinding(UserExperienceActivity target, View source) {
    this.target = target;

    target.userExperienceTv = Utils.findRequiredViewAsType(source, R.id.userExperienceTv, "field 'userExperienceTv'", TextView.class);
    target.commitBtn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'commitBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    UserExperienceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userExperienceTv = null;
    target.commitBtn = null;
  }
}
