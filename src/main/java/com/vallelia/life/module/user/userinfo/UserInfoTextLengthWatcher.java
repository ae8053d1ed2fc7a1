/*
 * Adds nothing to TextLengthWatcher: the length limit and the listener are passed on unchanged, so
 * all behavior comes from that class.
 */
package com.vallelia.life.module.user.userinfo;

import com.vallelia.life.base.TextLengthWatcher;

/**
 * A profile's text field (a nickname): at most maxLength characters, its text told after each
 * change.
 */
public class UserInfoTextLengthWatcher extends TextLengthWatcher {

    public UserInfoTextLengthWatcher(int maxLength, OnTextChangedListener listener) {
        super(maxLength, listener);
    }
}
