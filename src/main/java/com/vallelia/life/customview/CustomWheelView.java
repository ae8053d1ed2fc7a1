/*
 * Adds a unit label to a WheelView picker. super.onDraw draws the wheel first. onDraw then
 * measures the current item's text and writes mSelectUnit just past its right edge, centred on the
 * view's height. The unit is set through setMSelectUnit, which redraws.
 */
package com.vallelia.life.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.watch.life.wheelview.view.WheelView;

/**
 * Picker wheel that writes the unit of its values (cm, ft, in ...) beside the chosen item.
 */
public class CustomWheelView extends WheelView {
    private final Paint mUnitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mSelectUnit;

    public CustomWheelView(Context context) {
        this(context, null);
    }

    public CustomWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mUnitPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        mUnitPaint.setColor(0xFF131825);
    }

    public void setMSelectUnit(String selectUnit) {
        mSelectUnit = selectUnit;
        invalidate();
    }

    public String getMSelectUnit() {
        return mSelectUnit;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no unit, no adapter or no items, the wheel draws as it is.
        if (TextUtils.isEmpty(mSelectUnit) || getAdapter() == null || getAdapter().getItemsCount() == 0) {
            return;
        }
        Object item = getAdapter().getItem(getCurrentItem());
        // The width is measured with an 18sp paint, the size assumed for the wheel's centred item
        // text.
        float textWidth = getPaintTextWidth(String.valueOf(item));
        Paint.FontMetrics fm = mUnitPaint.getFontMetrics();
        // Example: a view 300 pixels wide with an item 60 pixels wide at density 2 puts the unit
        // at 150 + 30 + 12 = 192. Subtracting the mean of ascent and descent centres the text on
        // the middle line.
        canvas.drawText(mSelectUnit, getWidth() / 2f + textWidth / 2f + getResources().getDisplayMetrics().density * 6,
                getHeight() / 2f - (fm.ascent + fm.descent) / 2f, mUnitPaint);
    }

    private float getPaintTextWidth(String text) {
        Paint paint = new Paint();
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        return paint.measureText(text);
    }
}
