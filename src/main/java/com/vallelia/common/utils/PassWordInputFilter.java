/*
 * Drops every character outside printable ASCII from each edit before the field accepts it, so
 * spaces, control characters and non-ASCII letters never enter the text.
 */
package com.vallelia.common.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps what a password may hold: printable ASCII letters, digits and symbols, no spaces.
 */
public class PassWordInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            // Keeps codes 33 to 126: the space (32), control codes below it, DEL (127) and
            // everything beyond ASCII fail this test.
            if (c > ' ' && c < 127) {
                kept.append(c);
            }
        }
        // Null tells the framework to accept the edit unchanged; otherwise only the kept
        // characters are inserted, so pasting "a b" inserts "ab" (2 kept of 3).
        return kept.length() == end - start ? null : kept;
    }
}
