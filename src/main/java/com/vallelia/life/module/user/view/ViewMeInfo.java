package com.vallelia.life.module.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallelia.life.R;

/**
 * A row of the profile: what it is at the start, its value at the end, and an arrow when it can
 * be changed.
 */
public class ViewMeInfo extends LinearLayout {

    private final TextView mStartText;
    private final TextView mEndText;

    public ViewMeInfo(Context context) {
        this(context, null);
    }

    public ViewMeInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.part21_row_height));
        mStartText = new TextView(context);
        mEndText = new TextView(context);
        mEndText.setGravity(Gravity.END);
        ImageView arrow = new ImageView(context);
        arrow.setImageResource(R.mipmap.arrow_right);
        addView(mStartText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mEndText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(arrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setStartText(String text) {
        mStartText.setText(text);
    }

    public void setEndText(String text) {
        mEndText.setText(text);
    }

    public String getEndText() {
        return mEndText.getText().toString();
    }
}
