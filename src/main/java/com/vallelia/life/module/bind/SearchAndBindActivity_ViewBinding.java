package com.vallelia.life.module.bind;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallelia.common.widget.textview.RegularTextView;
import com.vallelia.life.R;

/**
 * Binds the views of SearchAndBindActivity and routes every click to its single onViewClicked
 * handler; unbind() reverses the work and may run only once per instance.
 */
public class SearchAndBindActivity_ViewBinding implements Unbinder {
  private SearchAndBindActivity target;

  /**
   * Each clickable view is held here so unbind() can detach its listener; the activity fields
   * alone would not cover iv_back and device_scan_qr, which have no field.
   */
  private View ivResearchClickView;
  private View tvNotBindClickView;
  private View familyUseTvClickView;
  private View myAccountRlClickView;
  private View ivBackView;
  private View deviceScanQrView;

  public SearchAndBindActivity_ViewBinding(SearchAndBindActivity target) {
    // Binds against the window's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public SearchAndBindActivity_ViewBinding(final SearchAndBindActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_research, "field 'mIvResearch' and method 'onViewClicked'");
    target.mIvResearch = Utils.castView(view, R.id.iv_research, "field 'mIvResearch'", AppCompatImageView.class);
    ivResearchClickView = view;
    // The debouncing listener drops a click that arrives too soon after an earlier one, so double
    // taps do not start the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvResearch = Utils.findRequiredViewAsType(source, R.id.tv_research, "field 'mTvResearch'", TextView.class);
    // This id comes from a different R class than the others, so the layout must define it under
    // that package's resources.
    target.mTvState = Utils.findRequiredViewAsType(source, com.watch.life.R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mIvSearching = Utils.findRequiredViewAsType(source, R.id.iv_searching, "field 'mIvSearching'", AppCompatImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_device, "field 'mRecyclerView'", RecyclerView.class);
    target.mLayoutSearchFailed = Utils.findRequiredViewAsType(source, R.id.layout_search_failed, "field 'mLayoutSearchFailed'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_not_bind, "field 'mTvNotBind' and method 'onViewClicked'");
    target.mTvNotBind = Utils.castView(view, R.id.tv_not_bind, "field 'mTvNotBind'", RegularTextView.class);
    tvNotBindClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mViewMaskLayerTop = Utils.findRequiredView(source, R.id.view_mask_layer_top, "field 'mViewMaskLayerTop'");
    target.mLayoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'mLayoutSearch'", RelativeLayout.class);

    target.mFamilyUsell = Utils.findRequiredViewAsType(source, R.id.family_use_ll, "field 'mFamilyUsell'", LinearLayout.class);
    target.childLayout = Utils.findRequiredView(source, R.id.childLayout, "field 'childLayout'");

    view = Utils.findRequiredView(source, R.id.family_useTv, "field 'family_useTv' and method 'onViewClicked'");
    target.family_useTv = Utils.castView(view, R.id.family_useTv, "field 'family_useTv'", RegularTextView.class);
    familyUseTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvShowName = Utils.findRequiredViewAsType(source, R.id.tv_show_name, "field 'mTvShowName'", TextView.class);
    target.mFamilyRecyclerView = Utils.findRequiredViewAsType(source, R.id.family_recyclerViewID, "field 'mFamilyRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.my_account_rl, "field 'mMyAccountRl' and method 'onViewClicked'");
    target.mMyAccountRl = Utils.castView(view, R.id.my_account_rl, "field 'mMyAccountRl'", RelativeLayout.class);
    myAccountRlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myAccountSelectIv = Utils.findRequiredViewAsType(source, R.id.my_account_select_iv, "field 'myAccountSelectIv'", ImageView.class);
    target.myAccountIv = Utils.findRequiredViewAsType(source, R.id.my_info_pic, "field 'myAccountIv'", ImageView.class);

      // Only the click is wired here; no activity field holds this view.
      view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      ivBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {

          @Override
          public void doClick(View p0) {
              target.onViewClicked(p0);
          }
      });

      view = Utils.findRequiredView(source, R.id.device_scan_qr, "method 'onViewClicked'");
      deviceScanQrView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onViewClicked(p0);
          }
      });

  }

  @Override
  public void unbind() {
    SearchAndBindActivity target = this.target;
    // A second call fails fast instead of clearing an already released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind() call hit the check above.
    this.target = null;

    target.mIvResearch = null;
    target.mTvResearch = null;
    target.mTvState = null;
    target.mIvSearching = null;
    target.mRecyclerView = null;
    target.mLayoutSearchFailed = null;
    target.mTvNotBind = null;
    target.mViewMaskLayerTop = null;
    target.mLayoutSearch = null;

    target.mFamilyUsell = null;
    target.childLayout = null;
    target.family_useTv = null;
    target.mTvShowName = null;
    target.mFamilyRecyclerView = null;
    target.mMyAccountRl = null;
    target.myAccountSelectIv = null;
    target.myAccountIv = null;

    // Listeners are removed because each anonymous listener keeps a reference to the activity
    // through the captured target.
    ivResearchClickView.setOnClickListener(null);
    ivResearchClickView = null;
    tvNotBindClickView.setOnClickListener(null);
    tvNotBindClickView = null;

    familyUseTvClickView.setOnClickListener(null);
    familyUseTvClickView = null;
    myAccountRlClickView.setOnClickListener(null);
    myAccountRlClickView = null;
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      deviceScanQrView.setOnClickListener(null);
      deviceScanQrView = null;
  }
}
