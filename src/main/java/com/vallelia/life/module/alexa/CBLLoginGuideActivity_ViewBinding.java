/*
 * Looks up the four views of CBLLoginGuideActivity under a root view and assigns them to its
 * fields; unbind clears those fields again so the activity no longer holds the views.
 */
package com.vallelia.life.module.alexa;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallelia.life.R;

/**
 * Binds the views of CBLLoginGuideActivity to its fields, and clears them in unbind.
 */
public class CBLLoginGuideActivity_ViewBinding implements Unbinder {
    private CBLLoginGuideActivity target;

    public CBLLoginGuideActivity_ViewBinding(CBLLoginGuideActivity target) {
        // With no root given, the window's decor view is searched, so the activity's content must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public CBLLoginGuideActivity_ViewBinding(final CBLLoginGuideActivity target, View source) {
        this.target = target;
        // Each lookup throws, naming the field, when the id is absent or the view is of another
        // type.
        target.mTvCode = Utils.findRequiredViewAsType(source, R.id.rtv_code, "field 'mTvCode'", TextView.class);
        target.mTvGo = Utils.findRequiredViewAsType(source, R.id.rtv_go, "field 'mTvGo'", TextView.class);
        target.backImg = Utils.findRequiredViewAsType(source, R.id.backImg, "field 'backImg'", ImageView.class);
        target.loadLayout = Utils.findRequiredViewAsType(source, com.watch.life.R.id.loadLayout, "field 'loadLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CBLLoginGuideActivity target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTvCode = null;
        target.mTvGo = null;
        target.backImg = null;
        target.loadLayout = null;
    }
}
