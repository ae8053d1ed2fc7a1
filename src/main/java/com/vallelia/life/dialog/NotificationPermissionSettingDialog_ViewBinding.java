/*
 * Wires both buttons of NotificationPermissionSettingDialog to its onClick through one shared
 * listener that passes on the tapped view, and unbind removes the listeners again.
 */
package com.vallelia.life.dialog;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.watch.life.R;

/**
 * Binds the two buttons of NotificationPermissionSettingDialog to its onClick.
 */
public class NotificationPermissionSettingDialog_ViewBinding implements Unbinder {
    private NotificationPermissionSettingDialog target;

    private View tvCancelView;
    private View tvConfirmView;

    public NotificationPermissionSettingDialog_ViewBinding(final NotificationPermissionSettingDialog target, View source) {
        this.target = target;
        // A debouncing listener lets only the first of several taps that arrive together through,
        // so a double tap, or a tap on both buttons at once, reaches onClick only once.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        };
        tvCancelView = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        tvCancelView.setOnClickListener(click);
        tvConfirmView = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
        tvConfirmView.setOnClickListener(click);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        // Removing the listeners drops the views' hold on the listener, which still refers to the
        // dialog.
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
    }
}
