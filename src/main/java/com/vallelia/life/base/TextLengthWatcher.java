/*
 * Enforces a maximum length by deleting the tail in afterTextChanged, which re-enters the watcher.
 * It then reports the final text to one listener, with a flag that keeps the listener's own edits
 * from being reported again.
 */
package com.vallelia.life.base;

import android.text.Editable;

/**
 * Keeps a text field at most maxLength characters long, cutting what goes past, and reports the
 * text after each change.
 */
public class TextLengthWatcher extends BaseTextWatcher {

    public interface OnTextChangedListener {
        void onAfterTextChanged(String s);
    }

    /**
     * Example with 10: pasting text that makes the field 14 characters deletes positions 10 to 14
     * and leaves 10.
     */
    private final int mMaxLength;
    private final OnTextChangedListener mListener;
    /** The listener is being told; a change that it makes itself (writing the text back) is not told again. */
    private boolean mNotifying;

    public TextLengthWatcher(int maxLength, OnTextChangedListener listener) {
        mMaxLength = maxLength;
        mListener = listener;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > mMaxLength) {
            // Deleting the excess calls this watcher again, which then reports the cut text.
            s.delete(mMaxLength, s.length());
            return;
        }
        // If the listener rewrites the field, the nested call sees the flag and does not report.
        // An over-long rewrite is still cut, because the length check comes first.
        if (mListener != null && !mNotifying) {
            mNotifying = true;
            try {
                mListener.onAfterTextChanged(s.toString());
            } finally {
                // Reset in finally so that later edits are still reported even when the listener
                // throws.
                mNotifying = false;
            }
        }
    }
}
