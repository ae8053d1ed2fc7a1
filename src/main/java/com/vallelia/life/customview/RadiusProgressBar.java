/*
 * The constructor reads the styled attributes once. onMeasure stacks the label room, the indicator
 * and the bar into the view's height. onDraw lays the blocks left to right inside one rounded clip
 * and records each block's left edge and width, so the indicator can be placed inside the block
 * that currentBlock picks. The setters only store values, so the caller must invalidate or
 * relayout to show a change.
 */
package com.vallelia.life.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.vallelia.life.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rounded bar made of coloured blocks, one a {@link DividerProperty}, with an indicator over the
 * block that holds the current progress and, when enabled, that block's label above it.
 * Blocks with value ranges place the indicator inside their range; the block widths are their
 * percents of the bar.
 */
public class RadiusProgressBar extends View {
    private int mMaxProgress = 100;
    private int mCurrentProgress;
    private List<DividerProperty> mDividerPropertyList = new ArrayList<>();

    private int mIndicatorWidth = 20;
    private int mIndicatorHeight = 20;
    private int mIndicatorProgressDistance;
    private int mProgressHeight;
    private int mProgressRadius;
    private int mDividerSpace;
    private boolean mShowIndicator;
    private boolean mIndicatorLabelEnable;
    private int mIndicatorLabelSize;
    private int mIndicatorLabelColor = Color.LTGRAY;
    private int mIndicatorLabelDistance;
    private Bitmap mIndicator;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix mIndicatorMatrix = new Matrix();
    private final Path mClipPath = new Path();

    public RadiusProgressBar(Context context) {
        this(context, null);
    }

    public RadiusProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // These resource defaults are read first, so the attributes read below can override them.
        mDividerSpace = getResources().getDimensionPixelSize(R.dimen.sw_dp_1);
        mIndicatorLabelSize = getResources().getDimensionPixelSize(R.dimen.sw_dp_12);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RadiusProgressBar);
        mCurrentProgress = a.getInt(R.styleable.RadiusProgressBar_rpb_current_progress, 0);
        mMaxProgress = a.getInt(R.styleable.RadiusProgressBar_rpb_max_progress, mMaxProgress);
        mIndicatorWidth = a.getDimensionPixelSize(R.styleable.RadiusProgressBar_rpb_indicator_width, mIndicatorWidth);
        mIndicatorHeight = a.getDimensionPixelSize(R.styleable.RadiusProgressBar_rpb_indicator_height, mIndicatorHeight);
        mIndicatorProgressDistance = a.getDimensionPixelSize(R.styleable.RadiusProgressBar_rpb_indicator_progress_distance, 0);
        mProgressHeight = a.getDimensionPixelSize(R.styleable.RadiusProgressBar_rpb_progress_height,
                getResources().getDimensionPixelSize(R.dimen.sw_dp_8));
        // The radius defaults to half the bar's height, which gives semicircular ends. It is read
        // after the height because the default depends on it.
        mProgressRadius = a.getDimensionPixelSize(R.styleable.RadiusProgressBar_rpb_progress_radius, mProgressHeight / 2);
        mDividerSpace = a.getDimensionPixelSize(R.styleable.RadiusProgressBar_rpb_divider_space, mDividerSpace);
        mShowIndicator = a.getBoolean(R.styleable.RadiusProgressBar_rpb_show_indicator, true);
        mIndicatorLabelEnable = a.getBoolean(R.styleable.RadiusProgressBar_rpb_indicator_label_enable, false);
        mIndicatorLabelSize = a.getDimensionPixelSize(R.styleable.RadiusProgressBar_rpb_indicator_label_size, mIndicatorLabelSize);
        mIndicatorLabelColor = a.getColor(R.styleable.RadiusProgressBar_rpb_indicator_label_color, mIndicatorLabelColor);
        mIndicatorLabelDistance = a.getDimensionPixelSize(R.styleable.RadiusProgressBar_rpb_indicator_label_distance, 0);
        // Decodes the icon named by the attribute, or the default mipmap, once; the same bitmap is
        // scaled on every draw.
        mIndicator = BitmapFactory.decodeResource(getResources(),
                a.getResourceId(R.styleable.RadiusProgressBar_rpb_indicator_icon, R.mipmap.health_data_indicator_icon));
        a.recycle();
        // With labels off, their size and gap are zeroed, so the attribute values cannot add label
        // room anywhere.
        if (!mIndicatorLabelEnable) {
            mIndicatorLabelSize = 0;
            mIndicatorLabelDistance = 0;
        }
    }

    public int getMMaxProgress() {
        return mMaxProgress;
    }

    public void setMMaxProgress(int maxProgress) {
        mMaxProgress = maxProgress;
    }

    public int getMCurrentProgress() {
        return mCurrentProgress;
    }

    public void setMCurrentProgress(int currentProgress) {
        mCurrentProgress = currentProgress;
    }

    public List<DividerProperty> getMDividerPropertyList() {
        return mDividerPropertyList;
    }

    public void setMDividerPropertyList(List<DividerProperty> list) {
        mDividerPropertyList = list;
    }

    /**
     * Height kept free above the indicator for the label: the text size plus its gap, or 0 when
     * labels are off.
     */
    private float indicatorTop() {
        return mIndicatorLabelEnable ? mIndicatorLabelSize + mIndicatorLabelDistance : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: a bar of 8, a label of 12 with a gap of 4, and an indicator of 20 with a
        // distance of 6 give 8 + 16 + 26 = 50.
        float height = mProgressHeight + indicatorTop();
        if (mShowIndicator) {
            height += mIndicatorHeight + mIndicatorProgressDistance;
        }
        // The width is taken as offered whatever the spec's mode, while the height ignores the
        // spec entirely.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), Math.round(height));
    }

    /**
     * The block that holds the progress: the one whose [start, end) range has it, else the first
     * when the progress is below all, else the last.
     */
    int currentBlock() {
        // Needs a non-empty list because of the get(0) below; onDraw calls it only after checking
        // the size. Example with blocks [0,40), [40,70), [70,100): 70 gives index 2 because ranges
        // are half-open, 100 matches none and is not below 0 so it gives the last, and -5 gives
        // the first.
        int size = mDividerPropertyList.size();
        for (int i = 0; i < size; i++) {
            DividerProperty it = mDividerPropertyList.get(i);
            if (mCurrentProgress >= it.startValue && mCurrentProgress < it.endValue) {
                return i;
            }
        }
        return mCurrentProgress < mDividerPropertyList.get(0).startValue ? 0 : size - 1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = mDividerPropertyList.size();
        if (size == 0) {
            return;
        }
        // Half the indicator's width is kept free at each end, so an indicator centred on the
        // bar's first or last pixel still fits inside the view.
        float pad = mShowIndicator ? mIndicatorWidth / 2f : 0f;
        // This is the width shared by the blocks after the end padding and the n - 1 gaps.
        // Example: width 300, indicator 20, 3 blocks and a gap of 2 give 300 - 20 - 4 = 276.
        float totalWidth = getWidth() - 2 * pad - (size - 1) * mDividerSpace;
        float bottomY = getHeight();
        float topY = bottomY - mProgressHeight;
        mClipPath.reset();
        // One rounded clip for the whole bar rounds only its outer ends; the block edges inside it
        // stay square.
        mClipPath.addRoundRect(pad, topY, getWidth() - pad, bottomY, mProgressRadius, mProgressRadius, Path.Direction.CCW);
        int state = canvas.save();
        canvas.clipPath(mClipPath);
        float[] lefts = new float[size];
        float[] widths = new float[size];
        float left = pad;
        for (int i = 0; i < size; i++) {
            DividerProperty it = mDividerPropertyList.get(i);
            // A percent of 0 or less falls back to an equal share. With percents 0.3, 0.3 and 0.4
            // of 276, the widths are 82.8, 82.8 and 110.4, and the lefts are 10, 94.8 and 179.6.
            float percent = it.percent > 0 ? it.percent : 1f / size;
            lefts[i] = left;
            widths[i] = totalWidth * percent;
            mPaint.setColor(it.color);
            canvas.drawRect(left, topY, left + widths[i], bottomY, mPaint);
            left += widths[i] + mDividerSpace;
        }
        // The clip is restored here so the indicator and the label above the bar are not cut off.
        canvas.restoreToCount(state);

        if (!mShowIndicator || mIndicator == null) {
            return;
        }
        int index = currentBlock();
        DividerProperty it = mDividerPropertyList.get(index);
        // This is the share of the block's range that the progress has covered, clamped to 0..1.
        // An empty or reversed range puts the indicator at the block's left edge. Example:
        // progress 55 in [40,70) gives 0.5, so x = 94.8 + 41.4 = 136.2.
        float inBlock = it.endValue > it.startValue
                ? Math.max(0f, Math.min(1f, (mCurrentProgress - it.startValue) / (it.endValue - it.startValue))) : 0f;
        float x = lefts[index] + widths[index] * inBlock;
        // Keeps the whole indicator inside the view; for x = 136.2 and width 20, its left edge is
        // 126.2.
        float indicatorLeft = Math.max(0f, Math.min(x - mIndicatorWidth / 2f, getWidth() - mIndicatorWidth));
        mIndicatorMatrix.reset();
        mIndicatorMatrix.postTranslate(indicatorLeft, topY - mIndicatorProgressDistance - mIndicatorHeight);
        // Pre-scaling applies before the translation, so the bitmap is first sized to the
        // indicator's width and height and then moved above the bar, the indicator distance away.
        mIndicatorMatrix.preScale(mIndicatorWidth * 1f / mIndicator.getWidth(), mIndicatorHeight * 1f / mIndicator.getHeight());
        canvas.drawBitmap(mIndicator, mIndicatorMatrix, mPaint);
        // The label is drawn only when labels are on and the chosen block has a non-empty label.
        if (mIndicatorLabelEnable && it.indicatorLabel != null && !it.indicatorLabel.isEmpty()) {
            mPaint.setTextSize(mIndicatorLabelSize);
            mPaint.setColor(mIndicatorLabelColor);
            float textWidth = mPaint.measureText(it.indicatorLabel);
            // Centres the text over the indicator, then pushes it back inside the view if it would
            // overflow either edge.
            float start = Math.max(0f, Math.min(indicatorLeft + mIndicatorWidth / 2f - textWidth / 2, getWidth() - textWidth));
            // The baseline sits at the label's size from the top, inside the room that
            // indicatorTop reserved.
            canvas.drawText(it.indicatorLabel, start, mIndicatorLabelSize, mPaint);
        }
    }

    /**
     * One block of the bar: its colour, its value range, its share of the bar's width, and the
     * label shown above the indicator while the progress is in it.
     */
    public static class DividerProperty {
        public int color;
        /**
         * Ranges are half-open: the start is inside the block and the end is not, so a shared
         * boundary value belongs to the next block.
         */
        public float startValue;
        public float endValue;
        /**
         * The fraction of the bar's width, 0 to 1; 0 or less means an equal share.
         */
        public float percent;
        public String indicatorLabel;

        public DividerProperty(int color, float startValue, float endValue, float percent, String indicatorLabel) {
            this.color = color;
            this.startValue = startValue;
            this.endValue = endValue;
            this.percent = percent;
            this.indicatorLabel = indicatorLabel;
        }
    }
}
