package com.vallelia.life.module.user.userinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallelia.common.widget.textview.MediumTextView;
import com.vallelia.life.R;
import com.vallelia.life.module.user.view.ViewMeInfo;

/**
 * Binds the views of UserInfoActivity to its fields through Butterknife's Unbinder contract; every
 * field set in the constructor is cleared again in unbind.
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the activity's decor view as the lookup root, so every id must exist somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // only appears in that error message.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.mtv_name, "field 'mTvName'", MediumTextView.class);
    // Ids come from two R classes, com.vallelia.life.R and com.watch.life.R, so each id must exist in
    // the class it is taken from.
    target.mEtNameValue = Utils.findRequiredViewAsType(source, com.watch.life.R.id.et_name, "field 'mEtNameValue'", EditText.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, com.watch.life.R.id.img_avata, "field 'mIvAvatar'", ImageView.class);
    target.mIvAvatarAdd = Utils.findRequiredViewAsType(source, R.id.img_avata_add, "field 'mIvAvatarAdd'", ImageView.class);
    target.mViewMeInfoSex = Utils.findRequiredViewAsType(source, com.watch.life.R.id.view_info_sex, "field 'mViewMeInfoSex'", ViewMeInfo.class);
    target.mViewInfoAge = Utils.findRequiredViewAsType(source, com.watch.life.R.id.view_info_age, "field 'mViewInfoAge'", ViewMeInfo.class);
    target.mViewInfoHeight = Utils.findRequiredViewAsType(source, com.watch.life.R.id.view_info_height, "field 'mViewInfoHeight'", ViewMeInfo.class);
    target.mViewInfoWeight = Utils.findRequiredViewAsType(source, com.watch.life.R.id.view_info_weight, "field 'mViewInfoWeight'", ViewMeInfo.class);
    target.mViewInfoAccount = Utils.findRequiredViewAsType(source, com.watch.life.R.id.view_info_account, "field 'mViewInfoAccount'", ViewMeInfo.class);
    target.mViewInfoEmail = Utils.findRequiredViewAsType(source, com.watch.life.R.id.view_info_email, "field 'mViewInfoEmail'", ViewMeInfo.class);
    target.mViewInfoArea = Utils.findRequiredViewAsType(source, com.watch.life.R.id.view_info_area, "field 'mViewInfoArea'", ViewMeInfo.class);
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first lets the activity be collected and marks this binding as spent.
    this.target = null;

    target.mTvName = null;
    target.mEtNameValue = null;
    target.mIvAvatar = null;
    target.mIvAvatarAdd = null;
    target.mViewMeInfoSex = null;
    target.mViewInfoAge = null;
    target.mViewInfoHeight = null;
    target.mViewInfoWeight = null;
    target.mViewInfoAccount = null;
    target.mViewInfoEmail = null;
    target.mViewInfoArea = null;
  }
}
