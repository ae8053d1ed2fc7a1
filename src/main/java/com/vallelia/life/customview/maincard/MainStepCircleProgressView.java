package com.vallelia.life.customview.maincard;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.vallelia.life.R;

/**
 * Circular step-progress view: a background ring, a progress arc starting at 12 o'clock, and a
 * centre icon clipped to a circle. onMeasure always makes it square.
 */
public class MainStepCircleProgressView extends View {
    private static final String TAG = MainStepCircleProgressView.class.getSimpleName();
    private Paint mPaint;

    private int mScreenWidth;
    private int mScreenHeight;

    private int mCurProgress = 0;
    private int mMaxProgress = 100;
    private int mBackGroundColor;
    private int mIconResId = -1;
    private Bitmap mBitmap;
    private int mProgressColor = Color.GRAY;// 进度条背景颜色 默认灰色
    private int mIndeterMinateColor = Color.RED;// 当前进度颜色，默认红色
    private int mProgressWidth = 2;
    private int mIndeterMinateWidth = 3;
    private int mIconPaddingLeft = 2;
    private int mIconPaddingTop = 2;
    private int mIconPaddingRight = 2;
    private int mIconPaddingBottom = 2;
    private ObjectAnimator mObjectAnimator;
    private int mProgressStartColor = Color.parseColor("#F9792A");
    private int mProgressEndColor = Color.parseColor("#FAAD4B");
    private boolean mProgressShaderEnabled = false;


    public MainStepCircleProgressView(Context context) {
        this(context, null);
    }

    public MainStepCircleProgressView(Context context, AttributeSet attrs) {
        // Passes -1 as defStyleAttr, so no default style attribute is looked up.
        this(context, attrs, -1);
    }

    public MainStepCircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {

        TypedArray mTypedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MainPannelCircleView);
        mCurProgress = mTypedArray.getInt(R.styleable.MainPannelCircleView_CurPercent, mCurProgress);
        mMaxProgress = mTypedArray.getInt(R.styleable.MainPannelCircleView_MaxPercent, mMaxProgress);
        mIconResId = mTypedArray.getResourceId(R.styleable.MainPannelCircleView_iconResId, mIconResId);
        mProgressColor = mTypedArray.getColor(R.styleable.MainPannelCircleView_progressColor, mProgressColor);
        mIndeterMinateColor = mTypedArray.getColor(R.styleable.MainPannelCircleView_curProgressColor, mIndeterMinateColor);
        mProgressWidth = mTypedArray.getDimensionPixelSize(R.styleable.MainPannelCircleView_progressWidth, mProgressWidth);
        mIndeterMinateWidth = mTypedArray.getDimensionPixelSize(R.styleable.MainPannelCircleView_curProgressWidth, mIndeterMinateWidth);
        mIconPaddingLeft = mTypedArray.getDimensionPixelSize(R.styleable.MainPannelCircleView_iconPaddingLeft, mIconPaddingLeft);
        mIconPaddingTop = mTypedArray.getDimensionPixelSize(R.styleable.MainPannelCircleView_iconPaddingTop, mIconPaddingTop);
        mIconPaddingRight = mTypedArray.getDimensionPixelSize(R.styleable.MainPannelCircleView_iconPaddingRight, mIconPaddingRight);
        mIconPaddingBottom = mTypedArray.getDimensionPixelSize(R.styleable.MainPannelCircleView_iconPaddingBottom, mIconPaddingBottom);
        mProgressStartColor = mTypedArray.getColor(R.styleable.MainPannelCircleView_progressStartColor, mProgressStartColor);
        mProgressEndColor = mTypedArray.getColor(R.styleable.MainPannelCircleView_progressEndColor, mProgressEndColor);
        mProgressShaderEnabled = mTypedArray.getBoolean(R.styleable.MainPannelCircleView_progressShaderEnabled, mProgressShaderEnabled);
        mTypedArray.recycle();
        mPaint = new Paint();
        // Screen size only bounds the decode in setCenterImageRes, where the view may not be laid
        // out yet.
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        mScreenHeight = getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // One Paint is shared by the ring, arc and icon, so it is reset before each part to drop
        // the previous shader, style and width.
        mPaint.reset();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mProgressColor);
        mPaint.setAntiAlias(true);// 去锯齿
        mPaint.setStrokeWidth(mProgressWidth);

        //1画进度条背景圆环
        canvas.drawCircle(getWidth() / 2, getWidth() / 2, getWidth() / 2 - mProgressWidth, mPaint);
        //2画当前进度圆弧

        if (mCurProgress > 0) {
            mPaint.reset();
            mPaint.setAntiAlias(true);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(mIndeterMinateWidth);
            if (mProgressShaderEnabled){
                // The sweep gradient's 0° lies at 3 o'clock, while the arc starts at 270°. The
                // colour seam therefore does not line up with the start of the arc.
                SweepGradient sweepGradient = new SweepGradient(getWidth() / 2, getHeight() / 2, mProgressStartColor,mProgressEndColor);
                mPaint.setShader(sweepGradient);
                mPaint.setColor(mProgressStartColor);
            }else{
                mPaint.setColor(mIndeterMinateColor);
            }

            // 270° in canvas angles is 12 o'clock. Positive sweep runs clockwise.
            int startAngle = 270;
            // Example: 30 of 120 gives 90°, a quarter ring. mMaxProgress is never below 1 through
            // setMaxProgress, but an XML value of 0 would divide by zero here.
            float curAngle = mCurProgress * 360.0F / mMaxProgress;
            canvas.drawArc(mIndeterMinateWidth, mIndeterMinateWidth, getWidth() - mIndeterMinateWidth,
                    getHeight() - mIndeterMinateWidth, startAngle, curAngle, false, mPaint);

        }
        //3画中间的图标
        if (mBitmap == null) {
            // Decoded lazily on the first draw at view size, then cached until setCenterImageRes
            // replaces it.
            mBitmap = getBitmap(mIconResId, getWidth(), getHeight());
        }

        if (null != mBitmap) {
            mPaint.reset();
            mPaint.setAntiAlias(true);
            mPaint.setStyle(Paint.Style.FILL);

            //首先剪切区域圆矩形区域 保证图片能显示在进度条白色区域最大
            Path canvasPathTitle = new Path();
            // The icon circle sits inside the thicker of the two strokes, less the horizontal icon
            // paddings. Example: width 100, strokes 2 and 3, paddings 2 give (100-6-4)/2 = 45.
            int titleRadius = (getWidth() - 2 * Math.max(mProgressWidth, mIndeterMinateWidth) - mIconPaddingLeft - mIconPaddingRight) / 2;
            canvasPathTitle.addCircle(getWidth() / 2, getWidth() / 2, titleRadius, Path.Direction.CW);
            // The clip is set before save(), so restore() does not undo it. This is harmless only
            // because the icon is the last thing drawn.
            canvas.clipPath(canvasPathTitle);
            canvas.save();

            //然后处理图像资源
            Bitmap tmpBitmap = mBitmap;
            Matrix matrix = new Matrix();
            float scale;
            //先计算内接正方形边长
            float squareSide = (float) Math.sqrt(4 * titleRadius * titleRadius / 2);
            if (tmpBitmap.getWidth() > squareSide) {
                if (squareSide < tmpBitmap.getWidth()) {
                    // Scaling uses only the width. A bitmap taller than it is wide may still go
                    // past the square and be cut by the clip.
                    scale = squareSide / tmpBitmap.getWidth();
                    //调整title图标
                    matrix.postScale(scale, scale);
                    matrix.postTranslate(getWidth() / 2 - squareSide / 2, getHeight() / 2 - squareSide / 2);
                } else {
                    // Reached only when the outer check fails, because both conditions test the
                    // same thing.
                    matrix.postTranslate(getWidth() / 2 - mBitmap.getWidth() / 2, getHeight() / 2 - mBitmap.getHeight() / 2);
                }
            } else {
                matrix.postTranslate(getWidth() / 2 - mBitmap.getWidth() / 2, getHeight() / 2 - mBitmap.getHeight() / 2);
            }
            canvas.drawBitmap(tmpBitmap, matrix, mPaint);
            canvas.restore();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Decodes the icon on every measure pass, only to read its size when the spec is not
        // EXACTLY.
        Bitmap tmpBitmap = getBitmap(mIconResId, widthSize, heightSize);

        if (widthSpecMode != MeasureSpec.EXACTLY) {
            // Wrap size is the icon plus the thicker stroke on both sides plus the paddings.
            widthSize = (tmpBitmap == null ? 0 : tmpBitmap.getWidth()) + Math.max(mProgressWidth, mIndeterMinateWidth) * 2 + mIconPaddingLeft + mIconPaddingRight;
        }

        if (heightSpecMode != MeasureSpec.EXACTLY) {
            heightSize = (tmpBitmap == null ? 0 : tmpBitmap.getHeight()) + Math.max(mProgressWidth, mIndeterMinateWidth) * 2 + mIconPaddingTop + mIconPaddingBottom;
        }

        // Takes the larger side for both dimensions, so the view is always square even if that
        // goes past the parent's AT_MOST limit.
        widthSize = Math.max(widthSize, heightSize);
        heightSize = widthSize;

        setMeasuredDimension(widthSize, heightSize);
    }


    /**
     * 根据资源图片Id 获取图片bitmap 自动缩放压缩
     *
     * @param resId
     * @param reqWidth
     * @param reqHeight
     * @return
     */
    private Bitmap getBitmap(int resId, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This first pass reads only the bounds (outWidth/outHeight) without allocating pixels.
        BitmapFactory.decodeResource(getResources(), resId, options);
        int inSampleSize = 1;
        // Doubles the sample size until both sides fit the request. Example: 800x800 into 150x150
        // ends at 8 (100x100).
        while (options.outWidth / inSampleSize > reqWidth || options.outHeight / inSampleSize > reqHeight) {
            inSampleSize *= 2;
        }

        // Steps back one power of two when the sample size is above 2, so 8 becomes 4 and gives
        // 200x200. The result may be up to twice the requested size. A sample size of 2 is kept as
        // 2.
        options.inSampleSize = inSampleSize > 2 ? inSampleSize / 2 : inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(getResources(), resId, options);
    }

    /**
     * 设置中间的图标
     *
     * @param resId
     */
    public void setCenterImageRes(int resId) {
        // Returning when the id is the same keeps an existing cached bitmap.
        if (mIconResId == resId) {
            return;
        }
        mIconResId = resId;
        mBitmap = getBitmap(mIconResId, mScreenWidth, mScreenHeight);
        invalidate();
    }

    /**
     * 设置进度条外圈的宽度
     *
     * @param width
     */
    public void setProgressWidth(int width) {
        if (width < 0 || mProgressWidth == width) {
            return;
        }
        mProgressWidth = width;
        invalidate();
    }

    /**
     * 设置当前进度的宽度
     *
     * @param width
     */
    public void setIndeterminateWidth(int width) {
        if (width < 0 || mIndeterMinateWidth == width) {
            return;
        }
        mIndeterMinateWidth = width;
        invalidate();
    }

    public int getProgressWidth() {
        return mProgressWidth;
    }

    public int getIndeterminateWidth() {
        return mIndeterMinateWidth;
    }

    /**
     * 设置当前进度
     *
     * @param progress
     */
    public void setProgress(int progress) {
        if (progress == mCurProgress) {
            return;
        }
        // Values above the max are clamped. Zero or negative values are kept, and onDraw then
        // skips the arc.
        if (progress <= mMaxProgress) {
            mCurProgress = progress;
        } else {
            mCurProgress = mMaxProgress;
        }
        invalidate();
    }

    /**
     * 设置最大进度值
     *
     * @param maxProgress
     */
    public void setMaxProgress(int maxProgress) {
        // Values below 1 are rejected so the angle division in onDraw stays defined.
        if (maxProgress < 1 || maxProgress == mMaxProgress) {
            return;
        } else {
            mMaxProgress = maxProgress;
        }
        // Keeps mCurProgress <= mMaxProgress after the max shrinks.
        if (mCurProgress > mMaxProgress) {
            mCurProgress = mMaxProgress;
        }

        invalidate();
    }

    /**
     * Target of the "scaleXY" property in getObjectAnimator. Renaming it breaks the animation by
     * reflection.
     */
    public void setScaleXY(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }

    public void startAnim() {
        // Cancelling first lets a rapid re-trigger restart the pulse from 1.0 instead of being
        // ignored.
        if (null != mObjectAnimator && (mObjectAnimator.isRunning() || mObjectAnimator.isStarted())) {
            mObjectAnimator.cancel();
        }
        if (null == mObjectAnimator) {
            mObjectAnimator = getObjectAnimator();
        }
        mObjectAnimator.start();
    }

    private ObjectAnimator getObjectAnimator() {

        // 300 ms pulse that grows to 1.2× and back to normal size.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "scaleXY", new float[]{1.0f, 1.2f, 1.0f});
        animator.setDuration(300);
        return animator;
    }

    public int getProgress(){
    return mCurProgress;
    }

    public int getMaxProgress(){
        return mMaxProgress;
    }

}
