package com.vallelia.life.module.device.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallelia.life.customview.viewgroup.CommLoadingView;
import com.watch.life.R;

/**
 * Binds the recycler view and loading view of DeviceLanguageActivity; both ids must exist in the
 * layout or construction throws.
 */
public class DeviceLanguageActivity_ViewBinding implements Unbinder {
    private DeviceLanguageActivity target;

    public DeviceLanguageActivity_ViewBinding(DeviceLanguageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DeviceLanguageActivity_ViewBinding(DeviceLanguageActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mCommLoadingView = Utils.findRequiredViewAsType(source, R.id.comm_loading_view, "field 'mCommLoadingView'", CommLoadingView.class);
    }

    @Override
    public void unbind() {
        DeviceLanguageActivity target = this.target;
        // A second unbind is an error rather than a no-op, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mCommLoadingView = null;
    }
}
