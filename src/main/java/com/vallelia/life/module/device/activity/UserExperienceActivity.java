package com.vallelia.life.module.device.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.vallelia.common.utils.LanguageUtil;
import com.vallelia.life.R;
import com.vallelia.life.base.BaseActivity;
import com.vallelia.life.util.RunTimeUtil;
import com.vallelia.life.util.SPHelper;

/**
 * Shows the user-experience text and, when asked by the caller, a button that toggles the current
 * user's joined flag.
 */
public class UserExperienceActivity extends BaseActivity {
  @BindView(R.id.userExperienceTv)
  TextView userExperienceTv;
  @BindView(R.id.btn)
  TextView commitBtn;

  private boolean isShowButton;
  boolean isJoin;

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_user_experience;
  }

  @Override
  public void initViews() {
    super.initViews();
    mTitleBar.setTitle(R.string.key_2878);
    // Without the "isShowButton" extra the button stays hidden, so the flag can only be viewed,
    // not changed.
    isShowButton = getIntent().getBooleanExtra("isShowButton",false);
    isJoin = SPHelper.isJoinUserExperience(RunTimeUtil.getInstance().getUserId());
    commitBtn.setText(LanguageUtil.getLanguageText(isJoin? R.string.key_2879:R.string.key_2880));
    commitBtn.setVisibility(isShowButton? View.VISIBLE:View.GONE);
  }

  @Override
  protected void initEvent() {
    super.initEvent();
    commitBtn.setOnClickListener(view -> {
      // Flips the flag, stores it under the current user id right away, then updates the label so
      // the label always matches the stored value.
      isJoin = !isJoin;
      SPHelper.setJoinUserExperience(RunTimeUtil.getInstance().getUserId(),isJoin);
      commitBtn.setText(LanguageUtil.getLanguageText(isJoin? R.string.key_2879:R.string.key_2880));
    });
  }
}
