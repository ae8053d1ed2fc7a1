/*
 * Routes each click on views that use this screen as their listener through one gate, then to
 * clickAction.
 */
package com.vallelia.life.base;

import android.view.View;

/**
 * A screen that is its views' click listener: each click, but one that follows the last too
 * closely, goes to clickAction.
 */
public abstract class BaseClickActivity<P extends BasePresenter> extends BaseActivity<P>
        implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        // Because of short-circuiting, clickValid is never called while canDoubleClick is true, so
        // such clicks are neither filtered nor timed.
        if (canDoubleClick() || clickValid()) {
            clickAction(view);
        }
    }

    protected void clickAction(View view) {
    }
}
