package com.vallelia.life.module.user.userdata.nickname;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallelia.life.R;
import com.vallelia.life.module.user.view.ViewMePhone;

/**
 * Binds the views of NewNicknameActivity and connects the three clickable views to their handlers.
 * unbind reverses this.
 */
public class NewNicknameActivity_ViewBinding implements Unbinder {
  private NewNicknameActivity target;

  private View laterTvView;

  private View rightBottomView;

  private View avatarView;

  public NewNicknameActivity_ViewBinding(NewNicknameActivity target) {
    // Views are looked up under the window's decor view, so the layout must already be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public NewNicknameActivity_ViewBinding(final NewNicknameActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitleNicknameAvatar = Utils.findRequiredViewAsType(source, R.id.tv_title_nickname_avatar, "field 'mTvTitleNicknameAvatar'", TextView.class);
    target.mTvSetNameAvatarTip = Utils.findRequiredViewAsType(source, R.id.tv_set_name_avatar_tip, "field 'mTvSetNameAvatarTip'", TextView.class);
    target.tvNicknameTitle = Utils.findRequiredViewAsType(source, R.id.tv_nickname_title, "field 'tvNicknameTitle'", TextView.class);
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", ViewMePhone.class);
    // The findRequired calls fail if the id is missing from the layout, so each id here must exist
    // in activity_nickname_new.
    view = Utils.findRequiredView(source, R.id.laterTv, "field 'tvLeftBottom' and method 'laterOn'");
    target.tvLeftBottom = Utils.castView(view, R.id.laterTv, "field 'tvLeftBottom'", TextView.class);
    laterTvView = view;
    // Debouncing listeners drop rapid repeat taps, so a double tap cannot start laterOn, nextStep
    // or the photo dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.laterOn();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_bottom, "field 'tvRightBottom' and method 'nextStep'");
    target.tvRightBottom = Utils.castView(view, R.id.tv_right_bottom, "field 'tvRightBottom'", TextView.class);
    rightBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextStep();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_register_avatar, "field 'mIvAvatar' and method 'toUpdateAvatar'");
    target.mIvAvatar = Utils.castView(view, R.id.iv_register_avatar, "field 'mIvAvatar'", ImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toUpdateAvatar(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewNicknameActivity target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleNicknameAvatar = null;
    target.mTvSetNameAvatarTip = null;
    target.tvNicknameTitle = null;
    target.etNickname = null;
    target.tvLeftBottom = null;
    target.tvRightBottom = null;
    target.mIvAvatar = null;

    // The listeners are removed so the detached views no longer hold a reference to the activity.
    laterTvView.setOnClickListener(null);
    laterTvView = null;
    rightBottomView.setOnClickListener(null);
    rightBottomView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
  }
}
