/*
 * Builds its whole row in code: a vertical layout holding a RelativeLayout with one horizontal
 * line of start text, end text and arrow, then a one-pixel divider. The end text takes all the
 * width the other two leave and is aligned to the end, so values sit next to the arrow. The arrow
 * shows by default until setArrowVisible hides it.
 */
package com.vallelia.life.module.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallelia.common.widget.textview.RegularTextView;
import com.vallelia.life.R;

/**
 * A row of the profile: what it is at the start, its value at the end, and an arrow when it can
 * be changed; a divider line under it. Its parts can be looked up by their ids (lay_out, the row;
 * lay_content, its line of texts; option_start_text, option_end_text, option_divider_line).
 */
public class ViewMeInfo extends LinearLayout {

    private final TextView mStartText;
    private final TextView mEndText;
    private final ImageView mArrow;

    public ViewMeInfo(Context context) {
        this(context, null);
    }

    public ViewMeInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        RelativeLayout row = new RelativeLayout(context);
        row.setId(R.id.lay_out);
        LinearLayout content = new LinearLayout(context);
        content.setId(R.id.lay_content);
        content.setOrientation(HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        // Keeps every row at least row_height tall, however short its texts.
        content.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.row_height));
        mStartText = new RegularTextView(context);
        mStartText.setId(R.id.option_start_text);
        mEndText = new RegularTextView(context);
        mEndText.setId(R.id.option_end_text);
        mEndText.setGravity(Gravity.END);
        mArrow = new ImageView(context);
        mArrow.setImageResource(R.mipmap.arrow_right);
        content.addView(mStartText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Width 0 with weight 1 gives the end text only the room left after the label and the
        // arrow, so a long value stays within it and the arrow stays in place.
        content.addView(mEndText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        content.addView(mArrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        row.addView(content, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        View line = new View(context);
        line.setId(R.id.option_divider_line);
        line.setBackgroundColor(getResources().getColor(R.color.color_F2F3F6, null));
        // Height 1 is one pixel, not one dp, so the line is the thinnest possible on every screen.
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
    }

    public void setStartText(String text) {
        mStartText.setText(text);
    }

    public void setEndText(String text) {
        mEndText.setText(text);
    }

    /**
     * Returns the text now shown, "" when none was set.
     */
    public String getEndText() {
        return mEndText.getText().toString();
    }

    /**
     * Shows the arrow of a row that can be changed, or hides it.
     */
    public void setArrowVisible(boolean visible) {
        mArrow.setVisibility(visible ? VISIBLE : GONE);
    }
}
