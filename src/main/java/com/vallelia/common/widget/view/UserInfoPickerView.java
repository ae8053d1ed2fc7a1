/*
 * A horizontal row of two platform NumberPickers, each followed by a unit label, laid out left
 * wheel, left unit, right wheel, right unit. Each wheel's value is an index into its text list.
 * setLeftData and setRightData must be called before selecting or reading a value, because
 * setLeftSelect, getLeftSelectData and their right-hand versions all look up that list. The style
 * only shows or hides the right pair. The row colour setters and the out-colour setters share one
 * text colour per wheel: a flag records that a chosen-row colour was set, so a later out-colour
 * call cannot overwrite it.
 */
package com.vallelia.common.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one value (style 1: a wheel and its unit) or two (style 3: two wheels, each with its
 * unit, such as feet and inches) from lists of texts.
 */
public class UserInfoPickerView extends LinearLayout {

    /**
     * Told the row chosen on the left wheel.
     */
    public interface OnWheelSelectListener {
        /**
         * position is the wheel's index into the left list; getLeftSelectData gives its text.
         */
        void onSelected(int position);
    }

    private final NumberPicker mLeftWheel;
    private final TextView mLeftUnit;
    private final NumberPicker mRightWheel;
    private final TextView mRightUnit;
    /**
     * Start empty so the getters return "" before any data is set.
     */
    private List<String> mLeftData = new ArrayList<>();
    private List<String> mRightData = new ArrayList<>();
    /**
     * Once true, the left out-colour setter no longer changes the wheel's text colour; nothing
     * resets it.
     */
    private boolean mLeftCenterColorSet;
    private boolean mRightCenterColorSet;

    public UserInfoPickerView(Context context) {
        this(context, null);
    }

    public UserInfoPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        mLeftWheel = new NumberPicker(context);
        mLeftUnit = new TextView(context);
        mRightWheel = new NumberPicker(context);
        mRightUnit = new TextView(context);
        // Keeps the wheel's built-in edit field from taking focus, so touching it scrolls instead
        // of opening the keyboard.
        mLeftWheel.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        mRightWheel.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        addView(mLeftWheel);
        addView(mLeftUnit);
        addView(mRightWheel);
        addView(mRightUnit);
        // Starts with a single wheel; the right pair is added but hidden until style 3 is chosen.
        setViewStyle(1);
    }

    /**
     * 1: one wheel with its unit; 3: two wheels with a unit each.
     */
    public void setViewStyle(int style) {
        // Any style other than 3 hides the right pair; the left pair is always visible.
        int twoWheels = style == 3 ? VISIBLE : GONE;
        mRightWheel.setVisibility(twoWheels);
        mRightUnit.setVisibility(twoWheels);
    }

    private static void setData(NumberPicker wheel, List<String> data) {
        // Cleared first so that, while the range changes, the wheel never indexes the old list
        // against a range longer than that list.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        // An empty list gives the range 0 to 0 with no texts, so the wheel shows just the number
        // 0.
        wheel.setMaxValue(Math.max(0, data.size() - 1));
        // For a list of three texts, the range is 0 to 2 and value 1 shows the second text.
        wheel.setDisplayedValues(data.isEmpty() ? null : data.toArray(new String[0]));
    }

    public void setLeftData(List<String> data) {
        // The list is kept as given, not copied; changing it later without calling this again
        // leaves the wheel and the list out of step.
        mLeftData = data;
        setData(mLeftWheel, data);
    }

    public void setRightData(List<String> data) {
        mRightData = data;
        setData(mRightWheel, data);
    }

    public void setLeftSelect(String value) {
        // indexOf uses equals and takes the first match; a value that is not in the list leaves
        // the selection unchanged.
        int index = mLeftData.indexOf(value);
        if (index >= 0) {
            mLeftWheel.setValue(index);
        }
    }

    public void setRightSelect(String value) {
        int index = mRightData.indexOf(value);
        if (index >= 0) {
            mRightWheel.setValue(index);
        }
    }

    public String getLeftSelectData() {
        // The wheel's value is the list index, so this relies on the list set together with the
        // wheel's range.
        return mLeftData.isEmpty() ? "" : mLeftData.get(mLeftWheel.getValue());
    }

    public String getRightSelectData() {
        return mRightData.isEmpty() ? "" : mRightData.get(mRightWheel.getValue());
    }

    public void setLeftClickListener(OnWheelSelectListener listener) {
        // Replaces any earlier listener and covers only the left wheel; a null listener fails when
        // the wheel's value changes.
        mLeftWheel.setOnValueChangedListener((picker, oldVal, newVal) -> listener.onSelected(newVal));
    }

    public void setUnitText(String unit) {
        // Only the left label is changed; in style 3, use setDoubleUnitText for both labels.
        mLeftUnit.setText(unit);
    }

    public void setDoubleUnitText(String leftUnit, String rightUnit) {
        mLeftUnit.setText(leftUnit);
        mRightUnit.setText(rightUnit);
    }

    public void setUnitTextColor(int color) {
        mLeftUnit.setTextColor(color);
    }

    public void setDoubleUnitTextColor(int color) {
        mLeftUnit.setTextColor(color);
        mRightUnit.setTextColor(color);
    }

    /**
     * The colour of the chosen rows of both wheels.
     */
    public void setCenterTextColor(int color) {
        setLeftWeelCenterTextColor(color);
        setRightWheelCenterTextColor(color);
    }

    public void setLeftWeelCenterTextColor(int color) {
        mLeftCenterColorSet = true;
        // Sets the colour for all rows of the wheel, and also stops the out-colour setter from
        // overriding it.
        mLeftWheel.setTextColor(color);
    }

    public void setRightWheelCenterTextColor(int color) {
        mRightCenterColorSet = true;
        mRightWheel.setTextColor(color);
    }

    /**
     * The wheels draw their other rows in the chosen row's colour, faded; these set that colour
     * when no chosen-row colour is given.
     */
    public void setLeftWeelOutTextColor(int color) {
        if (!mLeftCenterColorSet) {
            // Takes effect only until a chosen-row colour is set for this wheel, so call order
            // matters: out colour first, then centre colour.
            mLeftWheel.setTextColor(color);
        }
    }

    public void setRightWheelOutTextColor(int color) {
        if (!mRightCenterColorSet) {
            mRightWheel.setTextColor(color);
        }
    }

    /**
     * Text size of the wheels and units, in sp.
     */
    public void setWheelTextSize(int sp) {
        // NumberPicker.setTextSize takes pixels, so sp is converted first: 16 sp at density 2 and
        // font scale 1 gives 32 px.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
        mLeftWheel.setTextSize(px);
        mRightWheel.setTextSize(px);
        // TextView takes the unit directly, so the labels and wheels end up the same size.
        mLeftUnit.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        mRightUnit.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }
}
