package com.vallelia.life.module.sport.editcard;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.watch.life.R;

/**
 * Butter Knife view binding for EditSportTypeActivity, which fills its four view fields and clears
 * them again on unbind.
 */
public class EditSportTypeActivity_ViewBinding implements Unbinder {
    private EditSportTypeActivity target;

    /**
     * Binds against the window's decor view, so it must run after the activity's content view is
     * set or the required views cannot be found.
     */
    public EditSportTypeActivity_ViewBinding(EditSportTypeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EditSportTypeActivity_ViewBinding(EditSportTypeActivity target, View source) {
        this.target = target;
        target.showRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'showRecyclerView'", RecyclerView.class);
        target.hideRecyclerView = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.recycler_view2, "field 'hideRecyclerView'", RecyclerView.class);
        target.tvHideSportTip = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.tv_sport_hide, "field 'tvHideSportTip'", TextView.class);
        target.mTvEditCardDesc = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.tv_edit_card_desc, "field 'mTvEditCardDesc'", TextView.class);
    }

    @Override
    public void unbind() {
        EditSportTypeActivity target = this.target;
        // A second unbind throws, because target is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.showRecyclerView = null;
        target.hideRecyclerView = null;
        target.tvHideSportTip = null;
        target.mTvEditCardDesc = null;
    }
}
