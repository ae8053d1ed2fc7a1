package com.vallelia.life.module.device.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.vallelia.life.data.api.entity.MyDialListEntity;

/** Forwards a click on a dial item back to the owning fragment. */
public final class DialClickListener implements View.OnClickListener {

    /**
     * Everything captured at bind time is passed back unchanged, so the click acts on the item as
     * it was bound, even if the list changes afterwards.
     */
    private final MyDialFragment fragment;
    private final MyDialListEntity.DialInfo info;
    private final int index;
    private final ImageView imageView;
    private final ProgressBar progressBar;
    private final ImageView statusView;

    public DialClickListener(MyDialFragment fragment, MyDialListEntity.DialInfo info, int index, ImageView imageView, ProgressBar progressBar, ImageView statusView) {
        this.fragment = fragment;
        this.info = info;
        this.index = index;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.statusView = statusView;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is passed last, after the captured values.
        fragment._lambda$bindData2View$0$MyDialFragment(info, index, imageView, progressBar, statusView, view);
    }
}
