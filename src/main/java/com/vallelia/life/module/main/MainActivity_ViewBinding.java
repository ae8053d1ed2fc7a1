package com.vallelia.life.module.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallelia.life.R;

/**
 * Butter Knife binder that fills MainActivity's view fields from the layout and clears them again
 * in unbind.
 */
public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;
    
    /**
     * Binds against the window's decor view, so the content view must already be set when this
     * runs.
     */
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView() );
    }
    
    /**
     * Each lookup throws if its id is missing or has the wrong view type; the quoted field name
     * appears in that error.
     */
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;
        
        target.mImgHome = Utils.findRequiredViewAsType(source, R.id.img_home, "field 'mImgHome'",
                ImageView.class );
        target.mTvHome = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'mTvHome'",
                TextView.class );
        target.mImgSport = Utils.findRequiredViewAsType(source, R.id.img_sport, "field 'mImgSport'",
                ImageView.class );
        target.mTvSport = Utils.findRequiredViewAsType(source, R.id.tv_sport, "field 'mTvSport'",
                TextView.class );
        // These ids come from com.watch.life.R rather than com.vallelia.life.R, so that module's layout
        // resources must contain them.
        target.mImgDevice = Utils.findRequiredViewAsType(source, com.watch.life.R.id.img_device,
                "field 'mImgDevice'", ImageView.class );
        target.mTvDevice = Utils.findRequiredViewAsType(source, R.id.tv_device, "field 'mTvDevice'",
                TextView.class );
        target.mImgMine = Utils.findRequiredViewAsType(source, R.id.img_mine, "field 'mImgMine'",
                ImageView.class );
        target.mTvMine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'mTvMine'",
                TextView.class );
        target.mLayBottomTabs = Utils.findRequiredViewAsType(source, R.id.bottom_tabs,
                "field 'mLayBottomTabs'", LinearLayout.class );
        target.mImgNewMessage = Utils.findRequiredViewAsType(source, R.id.img_new_message,
                "field 'mImgNewMessage'", ImageView.class );
        target.imgHomeMessage = Utils.findRequiredViewAsType(source, R.id.img_home_message,
                "field 'imgHomeMessage'", ImageView.class );
        target.ivMallDot = Utils.findRequiredViewAsType(source, R.id.iv_mall_dot, "field "
                + "'ivMallDot'", ImageView.class );
        target.mLayHeader = Utils.findRequiredViewAsType(source, com.watch.life.R.id.lay_header, "field "
                + "'mLayHeader'", LinearLayout.class );
    }
    
    /**
     * Can be called only once; a second call throws because target has already been cleared.
     */
    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException( "Bindings already cleared." );
        }
        // Clearing target first lets a repeated unbind fail fast, and nulling the fields below
        // releases the views.
        this.target = null;
        
        target.mImgHome = null;
        target.mTvHome = null;
        target.mImgSport = null;
        target.mTvSport = null;
        target.mImgDevice = null;
        target.mTvDevice = null;
        target.mImgMine = null;
        target.mTvMine = null;
        target.mLayBottomTabs = null;
        target.mImgNewMessage = null;
        target.imgHomeMessage = null;
        target.ivMallDot = null;
        target.mLayHeader = null;
    }
}
