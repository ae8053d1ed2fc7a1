/*
 * Builds its layout in code: a vertical container holding a horizontal row of fixed-size children
 * and a divider, then applies the XML attributes to them. The setters afterwards change the text,
 * icons and visibility of those children. The arrow and the switch share the right end, and the
 * attributes or a switch listener decide which one shows. The value text hides itself when empty,
 * and the prompt dot starts hidden.
 */
package com.vallelia.life.customview.viewgroup;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallelia.common.utils.LanguageUtil;
import com.vallelia.life.R;
import com.vallelia.life.customview.CustomToggleButton;

/**
 * One row of a settings list: an optional left icon, the title, a red prompt dot, the value text
 * (the right title), then either a right arrow or a switch, and an optional divider under it.
 * Attributes: itemTitle, itemValue, itemLeftIcon, itemRightIcon, itemShowSwitch, itemShowArrow,
 * itemBottomDivider.
 */
public class CustomItemLabelView extends LinearLayout {
    private final ImageView mIvLeft;
    private final TextView mTvTitle;
    private final View mPromptDot;
    private final TextView mTvRightTitle;
    private final ImageView mIvRight;
    private final CustomToggleButton mToggleButton;
    private final View mBottomDivider;

    public CustomItemLabelView(Context context) {
        this(context, null);
    }

    public CustomItemLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int dp16 = dp(16);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setMinimumHeight(dp(56));
        row.setPadding(dp16, 0, dp16, 0);

        mIvLeft = new ImageView(context);
        LayoutParams leftLp = new LayoutParams(dp(24), dp(24));
        leftLp.rightMargin = dp(12);
        row.addView(mIvLeft, leftLp);

        mTvTitle = new TextView(context);
        mTvTitle.setTextColor(getResources().getColor(R.color.color_131825));
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Width 0 with weight 1 lets the title take whatever room the other children leave, which
        // pushes the dot, the value and the right end to the far side.
        row.addView(mTvTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        mPromptDot = new View(context);
        mPromptDot.setBackgroundResource(R.drawable.shape_prompt_dot);
        LayoutParams dotLp = new LayoutParams(dp(6), dp(6));
        dotLp.rightMargin = dp(6);
        row.addView(mPromptDot, dotLp);

        mTvRightTitle = new TextView(context);
        mTvRightTitle.setTextColor(getResources().getColor(R.color.color_82868F));
        mTvRightTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTvRightTitle.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        row.addView(mTvRightTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mIvRight = new ImageView(context);
        mIvRight.setImageResource(R.mipmap.arrow_right);
        LayoutParams rightLp = new LayoutParams(dp(16), dp(16));
        rightLp.leftMargin = dp(4);
        row.addView(mIvRight, rightLp);

        mToggleButton = new CustomToggleButton(context);
        // The switch sits after the arrow, and usually only one of the two is visible.
        row.addView(mToggleButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mBottomDivider = new View(context);
        mBottomDivider.setBackgroundColor(getResources().getColor(R.color.color_EBEEF4));
        // dp() truncates, so half a dp can come out as 0 px on low-density screens; max keeps the
        // divider at least 1 px tall.
        LayoutParams dividerLp = new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, dp(0.5f)));
        // Indented by the row's padding, so the line starts in line with the row's content.
        dividerLp.leftMargin = dp16;
        addView(mBottomDivider, dividerLp);

        // attrs is null from the one-argument constructor; the styled attributes then hold no
        // values, so every getter below falls back to its default.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomItemLabelView);
        setTitle(a.getString(R.styleable.CustomItemLabelView_itemTitle));
        setValue(a.getString(R.styleable.CustomItemLabelView_itemValue));
        Drawable left = a.getDrawable(R.styleable.CustomItemLabelView_itemLeftIcon);
        setDrawableLeft(left);
        // The left icon shows only when the attribute gave a drawable.
        mIvLeft.setVisibility(left == null ? GONE : VISIBLE);
        // 0 means no itemRightIcon was given, so the default arrow image stays.
        int rightIcon = a.getResourceId(R.styleable.CustomItemLabelView_itemRightIcon, 0);
        if (rightIcon != 0) {
            mIvRight.setImageResource(rightIcon);
        }
        boolean showSwitch = a.getBoolean(R.styleable.CustomItemLabelView_itemShowSwitch, false);
        mToggleButton.setVisibility(showSwitch ? VISIBLE : GONE);
        // The arrow defaults to the opposite of the switch. With itemShowSwitch true and no
        // itemShowArrow, the arrow is hidden; with both attributes true, both show.
        mIvRight.setVisibility(a.getBoolean(R.styleable.CustomItemLabelView_itemShowArrow, !showSwitch) ? VISIBLE : GONE);
        setHasBottomDivider(a.getBoolean(R.styleable.CustomItemLabelView_itemBottomDivider, false));
        // The TypedArray is given back to the system and must not be read after this.
        a.recycle();
        // The dot always starts hidden; setPromptDotAndTip is what shows it.
        mPromptDot.setVisibility(GONE);
    }

    private int dp(float value) {
        // The cast truncates: 0.5 dp at density 1.5 is 0.75 px and becomes 0.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setTitleColor(int color) {
        mTvTitle.setTextColor(color);
    }

    public void setValue(String value) {
        mTvRightTitle.setText(value);
        // Null or empty hides the value text, which leaves more room for the weighted title.
        mTvRightTitle.setVisibility(TextUtils.isEmpty(value) ? GONE : VISIBLE);
    }

    /**
     * The value from a key string, through the app's language texts.
     */
    public void setValue(int resId) {
        setValue(LanguageUtil.getLanguageText(resId));
    }

    public String getValue() {
        // Returns the shown text, which is empty rather than null after setValue(null).
        return mTvRightTitle.getText().toString();
    }

    public TextView getRightTitle() {
        return mTvRightTitle;
    }

    public ImageView getmIvLeft() {
        return mIvLeft;
    }

    public void setDrawableLeft(int resId) {
        mIvLeft.setImageResource(resId);
        // Setting an icon by resource also shows it, whereas the drawable overload below leaves
        // visibility as it is.
        mIvLeft.setVisibility(VISIBLE);
    }

    public void setDrawableLeft(Drawable drawable) {
        // Visibility is unchanged, so a hidden left icon stays hidden until
        // setDrawableLeftVisibility shows it.
        mIvLeft.setImageDrawable(drawable);
    }

    public void setDrawableLeftVisibility(int visibility) {
        mIvLeft.setVisibility(visibility);
    }

    public void setDrawableRight(int resId) {
        mIvRight.setImageResource(resId);
        // Shows the arrow even when the switch is visible too.
        mIvRight.setVisibility(VISIBLE);
    }

    /**
     * The row's background, a drawable of the app.
     */
    public void setBackground(int resId) {
        // Overloads by int, beside View's own setBackground(Drawable).
        setBackgroundResource(resId);
    }

    public void setHasBottomDivider(boolean hasDivider) {
        mBottomDivider.setVisibility(hasDivider ? VISIBLE : GONE);
    }

    /**
     * Same as {@link #setHasBottomDivider(boolean)}, for the rows whose divider is the second
     * line of a group.
     */
    public void setHasBottomDividerTwo(boolean hasDivider) {
        setHasBottomDivider(hasDivider);
    }

    /**
     * Shows the red dot before the value, and the tip as the value.
     */
    public void setPromptDotAndTip(String tip) {
        mPromptDot.setVisibility(VISIBLE);
        // The dot becomes visible even for an empty tip, while setValue hides the value text in
        // that case.
        setValue(tip);
    }

    public void cancelPromptDot() {
        // Only the dot is hidden; the tip stays as the value text.
        mPromptDot.setVisibility(GONE);
    }

    public boolean getSwitchStatus() {
        return mToggleButton.getSwitchStatus();
    }

    public void setSwitchStatus(boolean switchOn) {
        mToggleButton.setSwitchStatus(switchOn);
    }

    public void setSwitchEnable(boolean enable) {
        mToggleButton.setSwitchEnable(enable);
    }

    /**
     * The switch's opacity, 0 (clear) to 255 (solid).
     */
    public void setToggleButtonTrans(int alpha) {
        // Maps 0–255 onto View alpha 0–1, so 128 gives about 0.5.
        mToggleButton.setAlpha(alpha / 255f);
    }

    /**
     * Setting a switch listener shows the switch in place of the arrow.
     */
    public void setOnSwitchListener(CustomToggleButton.OnSwitchListener listener) {
        // The switch replaces the arrow even when the attributes had chosen the arrow.
        mToggleButton.setVisibility(VISIBLE);
        mIvRight.setVisibility(GONE);
        mToggleButton.setOnSwitchListener(listener);
    }
}
