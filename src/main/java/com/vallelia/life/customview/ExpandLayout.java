/*
 * Vertical container holding one TextView that it creates itself. A tap anywhere on the layout
 * flips mExpanded and switches the text between three lines and no line limit. setContent builds a
 * SpannableString that colours the first occurrence of the tag, then hands it to the text view.
 */
package com.vallelia.life.customview;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A text shown in a few lines that opens to its whole length when tapped, and closes again; a tag
 * at its start (such as "#type#") keeps its colour either way.
 */
public class ExpandLayout extends LinearLayout {

    private static final int COLLAPSED_LINES = 3;

    private final TextView mContent;
    private boolean mExpanded;

    public ExpandLayout(Context context) {
        this(context, null);
    }

    public ExpandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mContent = new TextView(context);
        mContent.setMaxLines(COLLAPSED_LINES);
        addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(v -> {
            // Only the line limit changes; the text and its coloured tag stay as set.
            mExpanded = !mExpanded;
            mContent.setMaxLines(mExpanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        });
    }

    public void setContentTextColor(int color) {
        mContent.setTextColor(color);
    }

    public void setContent(CharSequence content, String tag, String tagColor) {
        SpannableString text = new SpannableString(content);
        // Only the first match of the tag is coloured. A tag that does not occur leaves the text
        // plain.
        int start = content.toString().indexOf(tag);
        if (start >= 0) {
            // Color.parseColor throws IllegalArgumentException for a colour string it cannot
            // parse, such as one without the leading hash.
            text.setSpan(new ForegroundColorSpan(Color.parseColor(tagColor)), start, start + tag.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mContent.setText(text);
    }
}
