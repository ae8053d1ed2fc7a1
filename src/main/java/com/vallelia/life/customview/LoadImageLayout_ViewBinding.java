package com.vallelia.life.customview;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallelia.life.R;
import com.vallelia.life.customview.photoview.PhotoView;

/**
 * Binds the three child views by id; each lookup throws if the inflated layout lacks the id or the
 * view has another type.
 */
public class LoadImageLayout_ViewBinding implements Unbinder {
  private LoadImageLayout target;

  public LoadImageLayout_ViewBinding(LoadImageLayout target) {
    this(target, target);
  }

  public LoadImageLayout_ViewBinding(LoadImageLayout target, View source) {
    this.target = target;

    target.mImgLayout = Utils.findRequiredViewAsType(source, R.id.imgLayout, "field 'mImgLayout'", RelativeLayout.class);
    target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.img_reply, "field 'mPhotoView'", PhotoView.class);
    target.mLoadingImg = Utils.findRequiredViewAsType(source, R.id.img_load, "field 'mLoadingImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoadImageLayout target = this.target;
    // A second unbind call throws instead of silently passing, because the target is cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgLayout = null;
    target.mPhotoView = null;
    target.mLoadingImg = null;
  }
}
