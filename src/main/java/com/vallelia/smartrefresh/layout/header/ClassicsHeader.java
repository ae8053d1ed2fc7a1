/*
 * Lays out an image followed by a text, centred in one horizontal row. Both views are public, so
 * callers reach them directly to set the icon and the words, while the setters keep one text for
 * each state of the pull.
 */
package com.vallelia.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The line above a refreshable list that tells the state of the pull: its texts (pulling,
 * release, refreshing, finished, failed) are the screen's, set in its language.
 */
public class ClassicsHeader extends LinearLayout {

    /**
     * Public and final: callers hold the same TextView for the header's whole life.
     */
    public final TextView mTitleText;
    public final ImageView mProgressView;
    /**
     * Texts for the pull states; each is null until its setter is called.
     */
    private String mTextPulling;
    private String mTextRelease;
    private String mTextRefreshing;
    private String mTextFinish;
    private String mTextFailed;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        mProgressView = new ImageView(context);
        mTitleText = new TextView(context);
        // The progress image is added first, so it comes before the title in the row.
        addView(mProgressView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mTitleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTextPulling(String text) {
        mTextPulling = text;
    }

    public void setTextRelease(String text) {
        mTextRelease = text;
    }

    public void setTextRefreshing(String text) {
        mTextRefreshing = text;
    }

    public void setTextFinishWithOutRefreshing(String text) {
        mTextFinish = text;
    }

    public void setTextFailedWithOutRefreshing(String text) {
        mTextFailed = text;
    }
}
