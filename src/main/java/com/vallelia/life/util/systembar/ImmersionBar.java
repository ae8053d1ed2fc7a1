/*
 * Collects settings through chained calls and applies them all in init. init sets the window flags
 * and bar colours, then the system UI flags for layout and icon colour, then a top margin on the
 * chosen title bar. That margin equals the status bar height read from the platform dimension.
 */
package com.vallelia.life.util.systembar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 沉浸式状态栏: lets the activity draw under a transparent status bar, with dark or light status
 * bar icons, and moves the title bar down by the status bar's height so that it stays below it.
 * Set what is wanted, then call init().
 */
public class ImmersionBar {

    private final Activity mActivity;
    private boolean mStatusBarDarkFont;
    private boolean mNavigationBarEnable = true;
    /**
     * NO_ID means no title bar is moved.
     */
    private int mTitleBarId = View.NO_ID;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        mStatusBarDarkFont = darkFont;
        return this;
    }

    /**
     * false leaves the navigation bar as it is; true makes it transparent too.
     */
    public ImmersionBar navigationBarEnable(boolean enable) {
        mNavigationBarEnable = enable;
        return this;
    }

    /**
     * The view (by id) that gets the status bar's height as its top margin.
     */
    public ImmersionBar titleBarMarginTop(int viewId) {
        mTitleBarId = viewId;
        return this;
    }

    public void init() {
        Window window = mActivity.getWindow();
        // setStatusBarColor has no effect while FLAG_TRANSLUCENT_STATUS is set or
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is missing, so this pair comes first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN puts the content under the status bar, which is why the title bar
        // needs the extra margin.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (mStatusBarDarkFont) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (mNavigationBarEnable) {
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        // This replaces the decor view's earlier system UI flags rather than adding to them.
        window.getDecorView().setSystemUiVisibility(flags);
        if (mTitleBarId != View.NO_ID) {
            View titleBar = mActivity.findViewById(mTitleBarId);
            if (titleBar != null && titleBar.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleBar.getLayoutParams();
                // The height is added to the current margin, so each further init call pushes the
                // title bar down again.
                params.topMargin += getStatusBarHeight(mActivity);
                titleBar.setLayoutParams(params);
            }
        }
    }

    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform has no such dimension, which leaves the margin unchanged.
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
