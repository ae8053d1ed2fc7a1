/*
 * Finds or builds an activity's title bar, then drives its views through chained calls. init must
 * run first, after the activity's content view is set. It locates the bar, caches its left, title
 * and right views, and installs the left-side click handler that every later setter relies on.
 * initLayout and the setters only change the visibility, text, colour, image and listeners of
 * those cached views. Colour setters accept either a colour resource id or a raw colour, which
 * color(int) tells apart.
 */
package com.vallelia.life.customview;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallelia.common.utils.LanguageUtil;
import com.vallelia.life.R;

/**
 * The title bar at the top of a BaseActivity: a left area (back image or text), the title, and a
 * right area (image or text). init takes the title_bar of the activity's layout, or puts the
 * common one above the layout when it has none. Setters return the helper, so calls chain.
 */
public class CommonTitleBarHelper {

    /**
     * Held so the default left action can close this activity and so color(int) can reach its
     * resources.
     */
    private Activity mActivity;
    private View mTitleBar;
    private ImageButton mLeftImg;
    private TextView mLeftText;
    private TextView mTitle;
    private ImageButton mRightImg;
    private TextView mRightText;
    /**
     * Read when the left side is pressed, not when init runs, so setLeftOnClick works before or
     * after init. Null means close the activity.
     */
    private View.OnClickListener mLeftListener;

    public CommonTitleBarHelper init(Activity activity) {
        mActivity = activity;
        // Uses a bar already in the activity's layout when there is one; otherwise the block below
        // builds one.
        mTitleBar = activity.findViewById(R.id.title_bar);
        if (mTitleBar == null) {
            // The content frame's first child is the page set by setContentView. Only that child
            // is moved, so init has to run after the layout is set.
            ViewGroup content = activity.findViewById(android.R.id.content);
            View page = content.getChildCount() > 0 ? content.getChildAt(0) : null;
            LinearLayout column = new LinearLayout(activity);
            column.setOrientation(LinearLayout.VERTICAL);
            // Inflated with the column as parent but not attached, so the bar's layout params come
            // from its XML root. It is then added first so it sits above the page.
            mTitleBar = LayoutInflater.from(activity).inflate(R.layout.layout_common_title_bar, column, false);
            column.addView(mTitleBar);
            if (page != null) {
                content.removeView(page);
                // Height 0 with weight 1 makes the page take all the height the bar leaves,
                // instead of being pushed down past the screen by the bar's height.
                column.addView(page, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            }
            content.addView(column, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Any of these is null when the layout's bar lacks that id. show() tolerates null, but the
        // setters use their view directly.
        mLeftImg = mTitleBar.findViewById(R.id.title_leftBtn);
        mLeftText = mTitleBar.findViewById(R.id.leftStrId);
        mTitle = mTitleBar.findViewById(R.id.title_text);
        mRightImg = mTitleBar.findViewById(R.id.title_rightBtn);
        mRightText = mTitleBar.findViewById(R.id.rightStrId);
        // One handler is shared by the left image and the left text, so both behave the same and
        // setLeftOnClick covers both.
        View.OnClickListener left = v -> {
            if (mLeftListener != null) {
                mLeftListener.onClick(v);
            } else {
                mActivity.finishAfterTransition();
            }
        };
        if (mLeftImg != null) {
            mLeftImg.setOnClickListener(left);
        }
        if (mLeftText != null) {
            mLeftText.setOnClickListener(left);
        }
        return this;
    }

    /**
     * The kind of bar: 0 back image and title; 1 adds a right image; 2 and 4 add a right text;
     * 3 has texts on both sides (such as cancel and save).
     */
    public CommonTitleBarHelper initLayout(int type) {
        // Example: type 3 hides the left image and shows the left text and the right text, while
        // type 1 shows the left and right images. A type outside 0 to 4 leaves only the left
        // image.
        show(mLeftImg, type != 3);
        show(mLeftText, type == 3);
        show(mRightImg, type == 1);
        show(mRightText, type == 2 || type == 3 || type == 4);
        return this;
    }

    public CommonTitleBarHelper switchLeftImgAndTextVisibility(boolean showText) {
        show(mLeftImg, !showText);
        show(mLeftText, showText);
        return this;
    }

    /**
     * Hidden views use GONE, so they also give up their space in the bar's layout.
     */
    private static void show(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A colour given either as a colour resource id or as the colour itself.
     */
    private int color(int colorOrRes) {
        Resources res = mActivity.getResources();
        try {
            // getResourceTypeName throws NotFoundException for a value that is not a resource id.
            // That is how a plain colour such as 0xFF131825 ends up returned unchanged below.
            if ("color".equals(res.getResourceTypeName(colorOrRes))) {
                return mActivity.getColor(colorOrRes);
            }
        } catch (Resources.NotFoundException ignored) {
            // not a resource id: the value is the colour
        }
        return colorOrRes;
    }

    /**
     * The text comes through LanguageUtil rather than getString, so it follows that utility's
     * language choice.
     */
    public CommonTitleBarHelper setTitle(int resId) {
        return setTitle(LanguageUtil.getLanguageText(resId));
    }

    public CommonTitleBarHelper setTitle(CharSequence title) {
        mTitle.setText(title);
        return this;
    }

    public CommonTitleBarHelper setTitleColor(int color) {
        mTitle.setTextColor(color(color));
        return this;
    }

    public CommonTitleBarHelper setBarBackground(int colorRes) {
        mTitleBar.setBackgroundColor(color(colorRes));
        return this;
    }

    public CommonTitleBarHelper setTitleLayoutAllBgcolor(Activity activity, int color) {
        // The colour goes straight to the bar, unlike setBarBackground, so here it must be a
        // colour value and not a resource id.
        getTitleLayoutAll(activity).setBackgroundColor(color);
        return this;
    }

    public CommonTitleBarHelper setLeftImg(int resId) {
        mLeftImg.setImageResource(resId);
        // Setting an image also makes the left image visible. setLeftText, by contrast, leaves
        // visibility to initLayout or switchLeftImgAndTextVisibility.
        show(mLeftImg, true);
        return this;
    }

    public CommonTitleBarHelper setLeftImgTint(ColorStateList tint) {
        mLeftImg.setImageTintList(tint);
        return this;
    }

    public CommonTitleBarHelper setLeftText(int resId) {
        return setLeftText(LanguageUtil.getLanguageText(resId));
    }

    public CommonTitleBarHelper setLeftText(CharSequence text) {
        mLeftText.setText(text);
        return this;
    }

    public CommonTitleBarHelper setLeftTextColor(int color) {
        mLeftText.setTextColor(color(color));
        return this;
    }

    /**
     * What a press on the left side does, in place of closing the screen.
     */
    public CommonTitleBarHelper setLeftOnClick(View.OnClickListener listener) {
        mLeftListener = listener;
        return this;
    }

    public CommonTitleBarHelper setLeftTextOnClick(View.OnClickListener listener) {
        // This is the same shared listener as setLeftOnClick; the left text has no separate
        // handler.
        return setLeftOnClick(listener);
    }

    public CommonTitleBarHelper setRightImg(int resId) {
        mRightImg.setImageResource(resId);
        show(mRightImg, true);
        return this;
    }

    public CommonTitleBarHelper setRightText(int resId) {
        return setRightText(LanguageUtil.getLanguageText(resId));
    }

    public CommonTitleBarHelper setRightText(CharSequence text) {
        mRightText.setText(text);
        // Giving the right side a text makes it visible even when initLayout hid it.
        show(mRightText, true);
        return this;
    }

    public CommonTitleBarHelper setRightTextColor(int color) {
        mRightText.setTextColor(color(color));
        return this;
    }

    public CommonTitleBarHelper setRightTextColor(ColorStateList colors) {
        mRightText.setTextColor(colors);
        return this;
    }

    public CommonTitleBarHelper setRightOnClick(View.OnClickListener listener) {
        // Both right views get the same listener, replacing any earlier one, so both must exist in
        // the bar.
        mRightImg.setOnClickListener(listener);
        mRightText.setOnClickListener(listener);
        return this;
    }

    public CommonTitleBarHelper setRightEnable(boolean enable) {
        mRightImg.setEnabled(enable);
        mRightText.setEnabled(enable);
        return this;
    }

    public View getTitleLayoutAll(Activity activity) {
        // Returns the bar that init found or built, whichever it was.
        return mTitleBar;
    }

    public View getTitleLayoutLeft(Activity activity) {
        // These look up the bar's sub-areas on each call and return null when the bar has no view
        // with that id.
        return mTitleBar.findViewById(R.id.title_layout_left);
    }

    public View getTitleLayoutMid(Activity activity) {
        return mTitleBar.findViewById(R.id.title_layout_mid);
    }

    public View getTitleLayoutRight(Activity activity) {
        return mTitleBar.findViewById(R.id.title_layout_right);
    }
}
