/*
 * ViewMePhone calls changed after every edit, including text set by code.
 */
package com.vallelia.life.module.user.view;

/**
 * Told the whole text of an input row each time it changes.
 */
public interface OnTextChangedListener {
    void changed(String s);
}
