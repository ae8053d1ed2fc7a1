package com.vallelia.life.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.vallelia.life.R;

/**
 * View that fills mRadarRect with a single dot in the DotView colour.
 */
public class OneDotView extends View {


    private int mDotDefaultColor;
    protected RectF mRadarRect = new RectF(0, 0, 0, 0);
    private Paint mPaint;

    public OneDotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);

    }

    public OneDotView(Context context) {
        this(context, null);

    }

    public OneDotView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    private void init(Context context, AttributeSet attrs) {
        initAttrs(context, attrs);
        initPaint();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DotView);
        //点的颜色
        mDotDefaultColor = typedArray.getColor(3, context.getColor(R.color.color_C4C6CD));
        typedArray.recycle();
    }


    private void initPaint() {
        // Built after initAttrs so the paint takes the colour that was read.
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(mDotDefaultColor);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // The rect spans from the origin to the measured width and height; for
        // example, a 20 by 20 view gives the rect (0, 0, 20, 20).
        mRadarRect.set(0, 0, width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawDot(canvas);
    }


    private void drawDot(Canvas canvas) {
        // The sweep of 360 with useCenter true fills the whole oval inside mRadarRect.
        canvas.drawArc(mRadarRect, 0, 360, true, mPaint);
    }
}
