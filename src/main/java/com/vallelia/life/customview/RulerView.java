/*
 * Keeps one value, centerData, clamped to [min, max] and rounded to a tenth. onDraw draws a tick
 * for every visible tenth around the centre, longer at each data step and half step, with a number
 * every labelStep long ticks, then a thick centre line and the value with its unit above it. Touch
 * turns horizontal finger travel into tenths through pixelsPerTenth. Moves only redraw, while lift
 * or cancel goes through setData, which tells the listener. Call initData before setData, because
 * clamp uses the current range.
 */
package com.vallelia.life.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.vallelia.common.utils.DipPixelUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 横向滚动刻度尺（带一位小数）
 * A horizontal ruler of values from min to max in steps of a tenth: the value under the centre
 * line is the chosen one. Dragging moves the scale; the value snaps to a tenth when the finger is
 * lifted, and the listener hears each value that is set or chosen.
 */
public class RulerView extends View {

    private static final int TICKS_PER_STEP = 10;//每个数据步长分10个小刻度

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int mTickSpace;//小刻度间距
    private int mRulerColor = 0xffc7cad3;//刻度线颜色
    private int mLightColor = 0xff1bad5f;//指示线颜色
    private int mContentColor = 0xff131825;//数值文字颜色

    private String mUnit = "";
    private String mTitle = "";
    private float mMaxData = 250;
    private float mMinData = 10;
    private int mDataStep = 1;//长刻度之间的数值差
    private int mLabelStep = 5;//每几个长刻度标一次数值
    private int mUnitType = 1;//1 kg, 2 lb, 3 st

    private float centerData = 10;
    private float mDownX;
    private float mDownData;

    private OnDataSelectedListener listener;

    public interface OnDataSelectedListener {
        void OnDataSelected(float data);
    }

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTickSpace = DipPixelUtil.dip2px(8);
        paint.setStrokeWidth(DipPixelUtil.dip2px(1));
    }

    /**
     * @param unit       单位
     * @param title      数值上方的标题
     * @param max        最大值
     * @param min        最小值
     * @param dataStep   长刻度之间的数值差
     * @param labelStep  每几个长刻度显示一次数值
     * @param unitType   1 kg, 2 lb, 3 st
     */
    public void initData(String unit, String title, int max, int min, int dataStep, int labelStep, int unitType) {
        mUnit = unit == null ? "" : unit;
        mTitle = title == null ? "" : title;
        mMaxData = max;
        mMinData = min;
        mDataStep = Math.max(1, dataStep);
        mLabelStep = Math.max(1, labelStep);
        mUnitType = unitType;
        // Pulls the current value into the new range without telling the listener.
        centerData = clamp(centerData);
        invalidate();
    }

    public void setListener(OnDataSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Puts the value (kept within the ruler's range, to a tenth) under the centre line.
     */
    public void setData(float data) {
        centerData = clamp(data);
        invalidate();
        if (listener != null) {
            listener.OnDataSelected(centerData);
        }
    }

    public float getCenterData() {
        return centerData;
    }

    private float clamp(float data) {
        float value = Math.max(mMinData, Math.min(mMaxData, data));
        // Rounding the decimal text rather than the binary float rounds as written: 72.35f prints
        // as "72.35", so HALF_UP gives 72.4, whereas its exact binary value lies just below 72.35.
        return new BigDecimal(Float.toString(value)).setScale(1, RoundingMode.HALF_UP).floatValue();
    }

    /**
     * Pixels between two tenths of the scale.
     */
    private float pixelsPerTenth() {
        // This reduces to mTickSpace / mDataStep. Example: a tick space of 16 px with step 1 gives
        // 16 px per tenth and 160 px per unit; step 5 gives 3.2 px per tenth.
        return mTickSpace * (float) TICKS_PER_STEP / (mDataStep * 10f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        float centerX = w / 2f;
        float lineLength = h * 0.25f;
        float perTenth = pixelsPerTenth();
        // The scale in tenths: tick n stands for n / 10, drawn where it lies from the centre value.
        int centerTenth = Math.round(centerData * 10);
        // Half the width in tenths, plus one so the ticks reach the edges. Example: width 1080 at
        // 16 px per tenth gives 540 / 16 = 33, plus 1 = 34 tenths each side.
        int visibleTenths = (int) (centerX / perTenth) + 1;
        // Clipped to the range, so no ticks appear below min or above max.
        int first = Math.max(Math.round(mMinData * 10), centerTenth - visibleTenths);
        int last = Math.min(Math.round(mMaxData * 10), centerTenth + visibleTenths);
        int tenthsPerLong = mDataStep * 10;
        int tenthsPerMiddle = Math.max(1, tenthsPerLong / 2);
        paint.setTextSize(DipPixelUtil.sp2px(10));
        paint.setTextAlign(Paint.Align.CENTER);
        for (int n = first; n <= last; n++) {
            float x = centerX + (n - centerTenth) * perTenth;
            float length;
            if (n % tenthsPerLong == 0) {
                length = lineLength;
                // With step 1 and labelStep 5, long ticks fall on every whole unit and numbers
                // appear at 0, 5, 10 and so on; with step 2, numbers appear every 10 units.
                if ((n / tenthsPerLong) % mLabelStep == 0) {
                    paint.setColor(mRulerColor);
                    // Integer division is exact here, because long ticks fall on whole units.
                    canvas.drawText(String.valueOf(n / 10), x, h, paint);
                }
            } else if (n % tenthsPerMiddle == 0) {
                length = lineLength * 0.7f;
            } else {
                length = lineLength * 0.4f;
            }
            paint.setColor(mRulerColor);
            canvas.drawLine(x, h - lineLength * 0.8f, x, h - lineLength * 0.8f - length, paint);
        }
        //指示线
        paint.setColor(mLightColor);
        float tickWidth = paint.getStrokeWidth();
        // The line is drawn three times thicker, then the width is restored because the same paint
        // draws the ticks on the next frame.
        paint.setStrokeWidth(tickWidth * 3);
        canvas.drawLine(centerX, h - lineLength * 0.8f, centerX, h - lineLength * 2f, paint);
        paint.setStrokeWidth(tickWidth);
        //数值和单位
        paint.setColor(mContentColor);
        paint.setTextSize(DipPixelUtil.sp2px(24));
        float textY = h - lineLength * 2.2f;
        // The float's text is followed directly by the unit, for example 72.4 and then the unit
        // string.
        canvas.drawText(centerData + mUnit, centerX, textY, paint);
        if (!mTitle.isEmpty()) {
            paint.setTextSize(DipPixelUtil.sp2px(12));
            canvas.drawText(mTitle, centerX, textY - DipPixelUtil.sp2px(28), paint);
        }
    }

    /**
     * Dragging left raises the value, dragging right lowers it; lifting the finger hands the value
     * to the listener.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownData = centerData;
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the horizontal drag until the
                    // finger lifts.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Finger travel in pixels becomes tenths, then units; dragging left makes the
                // difference positive. Example: 80 px left at 16 px per tenth is 5 tenths, so the
                // value rises by 0.5.
                centerData = clamp(mDownData + (mDownX - event.getX()) / pixelsPerTenth() / 10f);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The final value uses the same formula, then setData clamps it and tells the
                // listener; the parent may intercept again afterwards.
                setData(mDownData + (mDownX - event.getX()) / pixelsPerTenth() / 10f);
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                break;
        }
        // Returning true for every action keeps the rest of the gesture coming to this view.
        return true;
    }
}
