package com.vallelia.life.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.vallelia.common.log.CommonLogUtil;
import com.vallelia.common.utils.DipPixelUtil;
import com.vallelia.life.R;
import com.vallelia.life.util.ViewUtil;

import java.util.Arrays;

/**
 * 刻度尺控件[身高]
 */
public class RulerViewHeightNew extends View {
    protected Paint paint;//画笔

    private static final String TAG = "RulerViewHeightNew";
    protected int width;//总宽度
    protected int height;//总高度
    protected int defaultOffset;//初始偏移量
    protected int LINE_WIDTH_LONG = DipPixelUtil.dip2px(1);
    private int mLineWidthLong = LINE_WIDTH_LONG;

    protected int LINE_WIDTH_SHORT = DipPixelUtil.dip2px(1);
    private int mLineWidthShort = LINE_WIDTH_SHORT;


    //=================================
    protected int maxLineCount;//总的Line条数
    protected int tickMarkStep = DipPixelUtil.dip2px(4);   //刻度间隔

    protected int mRulerLongColor = 0xffff3e00;//长线
    protected int mRulerMidColor = 0xffe89780;//中长线
    protected int mRulerShortColor = 0xffe2a391; //短线

    protected int mScaleNumColor = 0xffc7cad3;//刻度数值的颜色

    protected int mShadowColor = 0xffffffff;//阴影颜色
    protected int mLineMiddleColor = 0x99171a20;//中线
    private int mFontSizeScale = DipPixelUtil.sp2px(9);//标尺字体大小

    private int FONT_SIZE_HEIGHT = DipPixelUtil.sp2px(28);//度量值字体大小
    private int FONT_CONTENT_COLOR = 0xff171a20;//标尺字体颜色
    protected int mContentColor = FONT_CONTENT_COLOR;//度量值内容颜色
    private int mUnitColor = FONT_CONTENT_COLOR;//单位颜色
    private int FONT_SIZE_UNIT = DipPixelUtil.sp2px(16);//标尺单位字体大小
    protected float mContentSize = FONT_SIZE_HEIGHT;//度量值内容大小
    private int mFontSizeUnit = FONT_SIZE_UNIT;//单位字体大小

    protected int drawCount;//画几次

    protected int[] data;//刻度尺的数字
    protected float start;//滑动开始X坐标
    protected float pre;//上一次触摸的X坐标
    protected int mVelocity;//滑动速度
    protected VelocityTracker velocityTracker;

    protected int mDivisionCount = 5;//中长线之间的刻度份数，两个中长线区间为一大格
    protected int mShowNumber = 10;   //一屏绘制的大格数

    protected float mLineLength = 0;//刻度线的长度
    protected int mSpaceSize = DipPixelUtil.dip2px(3);
    private boolean isCalculateFinish = false;

    protected float mMinData = 30;//最小数值
    protected float mMaxData = 255;//最大数值

    protected String[] mUnits = {"cm"};
    protected int tickMarkDataStep = 1;
    protected int mDataStep = 10;//每一大格对应的数值增量


    protected int mStartNumber;//刻度显示的高度开始。

    private int defaultRulerData;
    private int defaultRulerScrollX;

    /**
     * 初始化标尺参数
     *
     * @param units             单位，传一个或两个
     * @param dataMax           最大值
     * @param dataMin           最小值
     * @param divisionCount     中长线之间的刻度份数
     * @param lineAndLongLine   每一大格对应的数值增量
     * @param defaultRulerValue 每个刻度对应的数值增量
     */
    public void initData(String[] units, float dataMax, float dataMin, int divisionCount, int lineAndLongLine, int defaultRulerValue) {
        // Keeps only the first decimal digit of the minimum, e.g. 14.5 gives 5 and 14.9 gives 9; a
        // negative minimum gives a negative digit.
        this.mStartNumber = ((int) (dataMin * 10)) % 10;   //  14.5 = >5   14.9 = 9
        this.mUnits = units;
        this.mMaxData = dataMax;
        this.mMinData = dataMin;
        this.mDivisionCount = divisionCount;
        this.mDataStep = lineAndLongLine;
        this.tickMarkDataStep = defaultRulerValue;
        calculationData();
        invalidate();
    }

    public RulerViewHeightNew(Context context) {
        this(context, null);
    }

    public RulerViewHeightNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RulerViewHeightNew(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
        initPaint();
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RulerViewHeight);
        mContentColor = typedArray.getColor(1, mContentColor);
        mContentSize = typedArray.getInt(2, FONT_SIZE_HEIGHT);

        mFontSizeUnit = typedArray.getInt(12, FONT_SIZE_UNIT);
        mUnitColor = typedArray.getColor(11, FONT_CONTENT_COLOR);
        mFontSizeScale = typedArray.getInt(10, mFontSizeScale);
        mScaleNumColor = typedArray.getColor(9, mScaleNumColor);

        mRulerLongColor = typedArray.getColor(3, mRulerLongColor);
        mRulerMidColor = typedArray.getColor(5, mRulerMidColor);
        // Reads the same attribute index and default as the middle colour, so the short and middle
        // lines end up coloured the same.
        mRulerShortColor = typedArray.getColor(5, mRulerMidColor);

        mLineWidthLong = typedArray.getInteger(4, mLineWidthLong);
        mLineWidthShort = typedArray.getInteger(8, mLineWidthShort);
        typedArray.recycle();

    }



    public void drawShadow(Canvas canvas) {
        int scollX = getScrollX();
        // Left third fades from mShadowColor to transparent and the right third fades the other
        // way. Both are offset by scrollX because the canvas is in scrolled coordinates here.
        paint.setShader(new LinearGradient(scollX, 0, getWidth() / 3 + scollX, 0, mShadowColor,
                0, Shader.TileMode.CLAMP));
        canvas.drawRect(scollX, 0, getWidth() / 3 + scollX, getHeight(), paint);
        paint.setShader(new LinearGradient(getWidth() / 3 * 2 + scollX, 0, getWidth() + scollX, 0,
                0, mShadowColor, Shader.TileMode.CLAMP));
        canvas.drawRect(getWidth() / 3 * 2 + scollX, 0, getWidth() + scollX, getHeight(), paint);
        paint.setShader(null);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        //更新刻度数字
        data = getDataByOffset(getRealScroll(getScrollX()));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w - getPaddingLeft() - getPaddingRight();
        height = h - getPaddingBottom() - getPaddingTop();
        calculationData();
        isCalculateFinish = true;
        // Reapplies the value stored before layout; until size is known tickMarkStep cannot be
        // trusted, so setData only records it then.
        setData(defaultRulerData);
        Log.d("ywx", "onSizeChanged(" + w + "," + h + "," + oldw + "," + oldh + ")");
        Log.d("ywx", "pl:" + getPaddingLeft() + " pr:" + getPaddingRight() + " pb:" + getPaddingBottom() + " pt:" + getPaddingTop());
    }

    public void calculationData() {
        //计算属性
        mLineLength = width * 0.12f;
        // Horizontal position of tick zero, chosen so the line for the current value sits under
        // the centre marker.
        defaultOffset = (width / 2) - mLineWidthShort / 2;

        // Distance between tick lines, the gap plus one short line width; scroll offsets and
        // values all convert through this number.
        tickMarkStep = mSpaceSize + mLineWidthShort;
        // Two lines per division, plus one closing line. Example: min 30, max 255, step 10, 5
        // divisions gives 225 / 10 * 5 * 2 + 1 = 226 lines.
        maxLineCount = (int) ((mMaxData - mMinData) * 1.f / mDataStep * mDivisionCount * 2 + 1);
        CommonLogUtil.d("maxLineCount===>" + maxLineCount);

        // Refreshes the shown value, because changing the range or width can move the clamped
        // scroll position.
        data = getDataByOffset(getRealScroll(getScrollX()));
        Log.d("View", "calulateData  data = " + Arrays.toString(data));
    }

    public void setData(int defaultRulerData) {
        this.defaultRulerData = defaultRulerData;
        if (isCalculateFinish) {
            // Scroll offset is the value index times the tick pitch, e.g. 20 * 7 px = 140 px.
            defaultRulerScrollX = defaultRulerData * tickMarkStep;
            scrollTo(defaultRulerScrollX, 0);
        }
        // Starts the settle runnable; with mVelocity low it snaps to the nearest tick at once.
        postDelayed(goOnDraw, 50);
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(mLineWidthShort);
    }


    /**
     * 当前RulerlView自定义View的View Tree,意思是画当前view这个视图，因为当前是自定义View，所以系统没有替我们实现数据绘制工作，
     * 我们需要自己重写onDraw()，用Canvas这种api，完成数据绘制
     *
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawTickMark(canvas);  //画刻度
        drawShadow(canvas);
        drawLabel(canvas);

    }

    /**
     * 画活动中间的标签
     *
     * @param canvas
     */
    private void drawLabel(Canvas canvas) {
        //标签距离底部
        paint.setColor(mLineMiddleColor);
        paint.setStrokeWidth(5.0f);   //粗体
        // Adding scrollX keeps the marker fixed on screen while the content scrolls.
        int startX = getWidth() / 2 - mLineWidthShort / 2 + getScrollX();
        float startY = height - mLineLength * 1.8f;
        float endX = startX;
        float endY = height - DipPixelUtil.dip2px(15);
        canvas.drawLine(endX, endY, startX, startY, paint);


        //绘制中间文字，注意baseline
        float baseLine = startY - mLineLength * 0.3f;
        float contentTextSize = mContentSize;
        float unitTextSize = mFontSizeUnit;
        if (mUnits.length == 1) {
            paint.setTextSize(contentTextSize);
            paint.setStrokeWidth(mLineWidthShort);   //粗体
            paint.setColor(mContentColor);
            paint.setTextSize(unitTextSize);
            float UnitWidth = mLineLength;

            paint.setTextSize(mContentSize);
            // Width of the number alone, which places the unit right after it; the total width
            // centres number plus unit on the marker.
            float textWidth = ViewUtil.getTextRectWidth(paint, String.valueOf(data[0]));


            float textWidthAll = ViewUtil.getTextRectWidth(paint, data[0] + mUnits[0]);

            String text = String.valueOf(data[0]);
            float x = startX - textWidthAll / 2.0f;
            canvas.drawText(text, x, baseLine, paint); //画中间文字
            paint.setTextSize(mFontSizeUnit);
            paint.setColor(mUnitColor);
            canvas.drawText(mUnits[0], x + textWidth + DipPixelUtil.dip2px(5), baseLine, paint); //画中间文字

        } else if (mUnits.length == 2) {
            // Sets a dp-converted size that only the first width measurement uses; the text size
            // is reset before any drawing.
            paint.setTextSize(DipPixelUtil.px2dip(contentTextSize));
            //身高
            paint.setStrokeWidth(mLineWidthShort);   //粗体
            paint.setColor(mContentColor);
            float decimalPartWidth = mLineLength * 0.1f;
            float firstWidth = ViewUtil.getTextRectWidth(paint, data[0] + "'");
            paint.setTextSize(mContentSize);
            float firstSecondWidth = ViewUtil.getTextRectWidth(paint, data[0] + "'" + data[1] + "\"" + mUnits[0] + mUnits[1]);


            float textWidthAll = ViewUtil.getTextRectWidth(paint, data[0] + "'" + data[1] + "\"" + mUnits[0] + mUnits[1]);

            float x = startX - firstSecondWidth / 2.0f;
            canvas.drawText(data[0] + "'", x + DipPixelUtil.dip2px(10), baseLine, paint); //画中间文字
            canvas.drawText(data[1] + "\"", x + firstWidth + decimalPartWidth + DipPixelUtil.dip2px(20), baseLine, paint); //画中间文字

            paint.setTextSize(mFontSizeUnit);
            paint.setColor(mUnitColor);
            canvas.drawText(mUnits[0] + mUnits[1], startX + textWidthAll / 2.0f - firstSecondWidth / 2.0f, baseLine, paint); //画中间文字
        }
    }

    private void drawMiddleLine(Canvas canvas) {
    }

    /**
     * 刻度尺绘制测量
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void drawTickMark(Canvas canvas) {
        canvas.save();
        //计算开始位置
        paint.setColor(mRulerLongColor);
        paint.setTextSize(mFontSizeScale);
        paint.setStrokeWidth(mLineWidthShort);   //粗体

        // Ticks drawn per pass, about one screen's worth counted from the first visible line.
        int showHalfCount = mDivisionCount * 2 * mShowNumber + 1;//一屏绘制的刻度线条数
        int scroll = getScrollX();
        canvas.translate(defaultOffset - scroll, 0);
        CommonLogUtil.d(TAG, "drawTickMark: defaultOffset:" + defaultOffset);
        // Index of the first tick at or past the left edge; ticks before it are skipped.
        int lines = scroll < defaultOffset ? 0 : (scroll - defaultOffset) / tickMarkStep + 1;
        int endValue = Math.min(lines + showHalfCount, maxLineCount);
        if (mUnits.length == 2) {
            //英制单位
            endValue += 2;
        }
        CommonLogUtil.d(TAG, "drawTickMark: 滑动的距离" + scroll + "滑动的格子数 lines:" + scroll / tickMarkStep);
        CommonLogUtil.d(TAG, "drawTickMarki:" + lines + " lineCount:" + endValue + " maxLineCount:" + maxLineCount);

        // In feet mode counting starts at the starting inch digit, so the long and middle lines
        // fall on the right inches.
        int startIndex = mUnits.length == 2 ? mStartNumber + lines : lines;
        for (int i = lines; i < endValue; i++, startIndex += 1) {
            int startX = i * tickMarkStep + scroll;
            float lineLong;
            // Every mDivisionCount-th tick is a middle line, and every second one of those is a
            // labelled long line.
            if (startIndex % mDivisionCount == 0) {
                if (startIndex / mDivisionCount % 2 == 0) {
                    //长线并绘制刻度数值
                    lineLong = 1f;
                    paint.setColor(mScaleNumColor);


                    paint.setTextSize(DipPixelUtil.dip2px(9));
                    // startX - scroll is the tick's offset from tick zero, which makes it the
                    // offset that tick's value comes from.
                    float textWidth = ViewUtil.getTextRectWidth(paint, String.valueOf(getDataByOffset(startX - scroll)[0]));
                    canvas.drawText(getDataByOffset(startX - scroll)[0] + "", startX - textWidth / 2.0f, height, paint);

                    paint.setStrokeWidth(mLineWidthLong);//加粗
                    paint.setColor(mRulerLongColor);
                } else {
                    lineLong = 0.6f;
                    paint.setStrokeWidth(mLineWidthLong);//加粗
                    paint.setColor(mRulerMidColor);
                }
            } else {
                lineLong = 0.4f;
                paint.setStrokeWidth(mLineWidthShort);
                paint.setColor(mRulerShortColor);
            }

            canvas.drawLine(startX, height - DipPixelUtil.dip2px(15), startX, height - mLineLength * lineLong - DipPixelUtil.dip2px(15), paint);
            CommonLogUtil.d(TAG, "line(" + startX + "," + height + ")-" + "(" + startX + "," + (height - mLineLength * lineLong) + ")");
        }
        canvas.restore();//恢复画布


    }

    /**
     * 根据偏移量转换成刻度尺值，单位为整数
     *
     * @param offset
     * @return
     */
    protected int[] getDataByOffset(int offset) {
        // With one unit the result has one element, the whole value. With two it has feet and
        // inches.
        int[] data = new int[2];

        // Guards against dividing by zero when the division count or tick pitch is zero; the
        // two-zero array is returned then.
        if (mDivisionCount * 2 * tickMarkStep != 0) {

            // Integer division gives the whole big divisions passed, each worth mDataStep above
            // the minimum.
            data[0] = (int) (offset / (mDivisionCount * 2 * tickMarkStep) * mDataStep + mMinData);

            data[1] = offset % (mDivisionCount * 2 * tickMarkStep) / tickMarkStep;
            data[1] = data[1] * tickMarkDataStep;
            data[1] += mStartNumber;
            if (mUnits.length == 2) {
                // Turns 12 inches or more into one more foot. Only one carry is done, so the steps
                // must keep inches below 24.
                if (data[1] >= 12) {
                    data[0]++;
                    data[1] -= 12;
                }
                return data;
            }
            return new int[]{data[0] + data[1]};
        }
        return data;

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(goOnDraw);
                drawCount = 1;
                initOrResetVelocityTracker();
                velocityTracker.addMovement(event);
                start = event.getRawX();
                pre = start;
                break;
            case MotionEvent.ACTION_MOVE:
                velocityTracker.addMovement(event);
                // After more than 100 px of drag the parent stops intercepting, so small movements
                // can still reach a scrolling parent.
                if (Math.abs(start - event.getRawX()) > 100) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                scrollBy((int) (pre - event.getRawX()), 0);
                pre = event.getRawX();
                break;
            case MotionEvent.ACTION_CANCEL:
                endScorll();
                break;
            case MotionEvent.ACTION_UP:
                velocityTracker.addMovement(event);
                velocityTracker.computeCurrentVelocity(1000,
                        ViewConfiguration.get(getContext()).getScaledMaximumFlingVelocity());
                mVelocity = (int) velocityTracker.getXVelocity();
                // Starts the fling. Speeds at or below 10000 px/s go straight to snapping.
                postDelayed(goOnDraw, 50);
                break;
            default:
                break;
        }
        return true;
    }

    private Runnable goOnDraw = new Runnable() {
        private int MAX_REDRAW_COUNT = 15;//最大重绘 次数

        @Override
        public void run() {
            //重绘次数未到上限且速度大于10000时继续惯性滑动，否则结束
            if (drawCount < MAX_REDRAW_COUNT && Math.abs(mVelocity) > 10000) {
                // Step is 5% of the velocity split over 15 frames, shrinking linearly. For example
                // 20000 px/s at drawCount 1 gives 20000*0.05/15*14.5 ≈ 966 px.
                int temp_velocity = (int) ((mVelocity * 0.05) / MAX_REDRAW_COUNT * (MAX_REDRAW_COUNT - drawCount +
                        0.5));
                scrollBy(-temp_velocity, 0);
                drawCount++;
                postDelayed(this, 20);
            } else {
                endScorll();
            }

        }
    };


    /**
     * 调整滚动的距离，结束滑动
     */
    private void endScorll() {
        int scoll = getScrollX();
        int carry;  //进位
        // Rounds to the nearest tick. An exact half rounds down.
        if (scoll % tickMarkStep > tickMarkStep * 0.5f) {
            carry = tickMarkStep - scoll % tickMarkStep;
        } else {
            carry = -(scoll % tickMarkStep);
        }
        //对齐到最近的刻度
        scrollTo(getRealScroll(scoll + carry), 0);
        recycleVelocityTracker();
        getParent().requestDisallowInterceptTouchEvent(false);
    }


    protected int getRealScroll(int scoll) {
        int realScroll;
        float max = mMaxData;
        float min = mMinData;
        int step = mDataStep;
        int count = mDivisionCount;
        int tickStep = tickMarkStep;

        // Maximum scroll, the last line index times the pitch. Feet mode allows two more ticks.
        realScroll = mUnits.length == 2 ? (int) ((max - min) / step * count * 2 + 2) * tickStep : (int) ((max - min) / step * count * 2 * tickStep);

        // Clamps the scroll to the range 0 to realScroll.
        return Math.min(realScroll, Math.max(0, scoll));
    }

    /**
     * Reuses one tracker per gesture, so it is cleared instead of obtained again.
     */
    protected void initOrResetVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        } else {
            velocityTracker.clear();
        }
    }

    protected void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
