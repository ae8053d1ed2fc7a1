/*
 * Keeps the target screen from construction until unbind so that subclass bindings can clear it.
 * It looks up no views.
 */
package com.vallelia.life.base;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

/**
 * The binding that the monitoring screens' bindings build on; the base screen binds no views of
 * its own.
 */
public class BaseHealthMonitoringActivity_ViewBinding implements Unbinder {
    private BaseHealthMonitoringActivity target;

    public BaseHealthMonitoringActivity_ViewBinding(BaseHealthMonitoringActivity target, View source) {
        this.target = target;
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws, so holders of an Unbinder drop it after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
