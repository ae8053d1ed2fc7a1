package com.vallelia.life.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.vallelia.common.utils.ResourceUtil;
import com.vallelia.life.R;

/**
 * 血氧自定义View控件
 */

public class BloodOxyProgressBarView extends View {

    public static final float MAX = 100;//显示结束最大值
    private Paint mPaint;//底层进度条画笔
    private RectF rectFProgress;//进度条全像素模型
    private float progressPercent;//进度状态百分比
    private int mWidth;//控件宽度
    private int progressColor = 0xff16D2EA;//进度条颜色
    private int mHeight = 18;//控件高度默认18
    private int radius;//圆角
    private Paint mTextPaint;
    private int textColor;
    String dateStr = "";

    public BloodOxyProgressBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public BloodOxyProgressBarView(Context context) {
        this(context, null);
    }

    public BloodOxyProgressBarView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            mWidth = widthSize;
        } else {
            mWidth = 0;
        }
        // Under EXACTLY the offered size is taken as is; an AT_MOST or UNSPECIFIED height is
        // replaced by the fixed 18dp dimension.
        if (heightMode == MeasureSpec.EXACTLY) {
            mHeight = heightSize;
        } else {
            mHeight = getContext().getResources().getDimensionPixelSize(R.dimen.sw_dp_18);
        }
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setShader(null);
        rectFProgress.right = mWidth * progressPercent;//设置进度条右边界，不让超过总宽度
        rectFProgress.bottom = mHeight;
        mPaint.setColor(progressColor);
        mTextPaint.setColor(textColor);
        // A non-zero fraction narrower than the corner radius is widened to radius + 10 so the
        // rounded rect still draws as a visible pill.
        if (progressPercent > 0 && rectFProgress.right < radius) {
            rectFProgress.right = radius + 10;
        }
        canvas.drawRoundRect(rectFProgress, radius, radius, mPaint);

        Rect measuredTextRect = measureTextRect();
        // Centers the label vertically: with an 18 px view and 8 px text bounds the baseline is
        // (18 + 8) / 2 = 13.
        float baseLineY = (mHeight + measuredTextRect.height()) / 2;

        if (progressPercent == 1) {
            canvas.drawText(dateStr, rectFProgress.left + 20, baseLineY, mTextPaint);
        } else if (measuredTextRect.width() > rectFProgress.width()) {
            mTextPaint.setColor(ResourceUtil.getColor(R.color.color_131825));
            canvas.drawText(dateStr, rectFProgress.right + 20, baseLineY, mTextPaint);
        } else {
            canvas.drawText(dateStr, rectFProgress.left + 20, baseLineY, mTextPaint);
        }
    }

    private Rect measureTextRect() {
        Rect measuredRect = new Rect();
        mTextPaint.getTextBounds(dateStr, 0, dateStr.length(), measuredRect);
        return measuredRect;
    }

    /**
     * No redraw is requested here; setting a null date makes the next draw fail when the label is
     * measured.
     */
    public void setDate(String date) {
        dateStr = date;
    }

    /**
     * Scales against MAX, so 95 gives 0.95; anything at or above 100 is held at 1. Negative input
     * is not clamped.
     */
    public void setPercentage(float currentCount) {
        float percen = currentCount / MAX;
        if (percen >= 1) {
            progressPercent = 1;
        } else {
            progressPercent = percen;
        }
        invalidate();
    }

    /**
     * 初始化方法
     */
    private void init(AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.BloodOxyProgressView);
        progressColor = array.getColor(0, ResourceUtil.getColor(R.color.color_16D2EA));//默认蓝色
        textColor = array.getColor(1, ResourceUtil.getColor(R.color.color_131825));
        array.recycle();

        rectFProgress = new RectF(0, 0, 0, mHeight);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(ResourceUtil.getDimens(R.dimen.size11sp));
        mTextPaint.setStyle(Paint.Style.FILL);
        radius = (int) ResourceUtil.getDimens(R.dimen.sw_dp_10);
    }

    public void setHeight(int height) {
        mHeight = height;
        invalidate();
    }

    /**
     * These setters do not invalidate, so the new color shows only on the next redraw.
     */
    public void setProgressColor(int color) {
        progressColor = color;
    }

    public void setTextColor(int color) {
        textColor = color;
    }
}
