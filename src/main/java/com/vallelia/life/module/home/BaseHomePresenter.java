package com.vallelia.life.module.home;

import com.vallelia.life.base.BaseCmdPresenter;
import com.vallelia.life.base.IBaseView;
import com.vallelia.life.util.RunTimeUtil;

/**
 * Base for home presenters; the user id is read from RunTimeUtil on each call, so it is never kept
 * in the presenter.
 */
public abstract class BaseHomePresenter<V extends IBaseView> extends BaseCmdPresenter<V> {

    /**
     * The tag of the presenter's log lines: its class name.
     */
    public final String TAG = getClass().getSimpleName();

    public String getTAG() {
        return TAG;
    }

    /**
     * The result is a boxed Long and may be null before a user is known.
     */
    public Long getUserId() {
        return RunTimeUtil.getInstance().getUserId();
    }
}
