/*
 * Drops each disallowed character from typed or pasted text, so pasting "a b!c" inserts "abc".
 * Returning null when nothing was dropped tells the EditText to take the source unchanged, styling
 * included.
 */
package com.vallelia.common.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps what an account name or an email address may hold: letters, digits and @ . _ % + -.
 */
public class AccountAndEmailInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || "@._%+-".indexOf(c) >= 0) {
                kept.append(c);
            }
        }
        return kept.length() == end - start ? null : kept;
    }
}
