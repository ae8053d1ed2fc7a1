package com.vallelia.life.module.bind.scan;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallelia.common.R;
import com.vallelia.common.widget.textview.RegularTextView;

/**
 * Binds the views of ScanCodeActivity to its fields and wires three clickable views to
 * onViewClicked; unbind must run once, after which every bound field is null.
 */
public class ScanCodeActivity_ViewBinding implements Unbinder {
  private ScanCodeActivity target;

  private View mTitleLeftBtnView;

  private View mFamilyUseTvView;

  private View mMyAccountRlView;

  public ScanCodeActivity_ViewBinding(ScanCodeActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public ScanCodeActivity_ViewBinding(final ScanCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so a layout missing any of these views fails at
    // bind time, not on first use.
    view = Utils.findRequiredView(source, R.id.title_leftBtn, "field 'mTitleLeftBtn' and method 'onViewClicked'");
    target.mTitleLeftBtn = Utils.castView(view, R.id.title_leftBtn, "field 'mTitleLeftBtn'", ImageButton.class);
    // The raw view is kept so unbind can detach its listener even after the target's field is
    // cleared.
    mTitleLeftBtnView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one is handled, so
    // rapid taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvTorch = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.iv_torch, "field 'mIvTorch'", ImageView.class);
    target.mTvLight = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.tv_light, "field 'mTvLight'", TextView.class);
    target.mTvScanNotFind = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.tv_scan_not_find, "field 'mTvScanNotFind'", TextView.class);
    target.mFamilyUsell = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.family_use_ll, "field 'mFamilyUsell'", LinearLayout.class);
    target.childLayout = Utils.findRequiredView(source, com.vallelia.life.R.id.childLayout, "field 'childLayout'");
    view = Utils.findRequiredView(source, com.vallelia.life.R.id.family_useTv, "field 'family_useTv' and method 'onViewClicked'");
    target.family_useTv = Utils.castView(view, com.vallelia.life.R.id.family_useTv, "field 'family_useTv'", RegularTextView.class);
    mFamilyUseTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mFamilyRecyclerView = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.family_recyclerViewID, "field 'mFamilyRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.vallelia.life.R.id.my_account_rl, "field 'mMyAccountRl' and method 'onViewClicked'");
    target.mMyAccountRl = Utils.castView(view, com.vallelia.life.R.id.my_account_rl, "field 'mMyAccountRl'", RelativeLayout.class);
    mMyAccountRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.myAccountSelectIv = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.my_account_select_iv, "field 'myAccountSelectIv'", ImageView.class);
    target.myAccountIv = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.my_info_pic, "field 'myAccountIv'", ImageView.class);
    target.mTvShowName = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.tv_show_name, "field 'mTvShowName'", TextView.class);
  }

  @Override
  public void unbind() {
    ScanCodeActivity target = this.target;
    // A second unbind call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleLeftBtn = null;
    target.mIvTorch = null;
    target.mTvLight = null;
    target.mTvScanNotFind = null;
    target.mFamilyUsell = null;
    target.childLayout = null;
    target.family_useTv = null;
    target.mFamilyRecyclerView = null;
    target.mMyAccountRl = null;
    target.myAccountSelectIv = null;
    target.myAccountIv = null;
    target.mTvShowName = null;

    // Listeners are cleared after the fields so the views no longer hold the anonymous listener
    // that references the activity.
    mTitleLeftBtnView.setOnClickListener(null);
    mTitleLeftBtnView = null;
    mFamilyUseTvView.setOnClickListener(null);
    mFamilyUseTvView = null;
    mMyAccountRlView.setOnClickListener(null);
    mMyAccountRlView = null;
  }
}
