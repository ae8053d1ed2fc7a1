package com.vallelia.life.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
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
 * 横向滚动刻度尺
 */
public class RulerViewHeight extends View {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    protected static final int FEET_INCH_SPACE = 15;//ft/inch 控件的间距

    protected static final int TITLE_TEXT_SPACE = 40;
    protected static final int TITLE_TEXT_NUM = 28;//Title 文字大小
    protected static final int TITLE_TEXT_UNIT = 16;//Title 文字大小
    protected static final int TITLE_TEXTTOTEXT_SPACE = 5;//单位数字与单位之间的间距


    protected static final int mUnitEs = 2;//英寸英尺
    protected int LINE_WIDTH = 2;

    protected int mShadowColor = 0xffffffff;//阴影颜色
    protected int mRulerColor = 0xffff3e00;//选中刻度线颜色
    protected int mRulerNumColor = 0xffc7cad3;//刻度尺下标颜色
    protected int mMidRulerColor = 0xffe89780;//1半刻度线颜色
    protected int mShortRulerColor = 0xffe2a391;//小刻度线颜色

    protected int mRulerColor2 = 0x80000000;
    protected int mRulerTextColor = 0xffa9abac;
    protected int mLightColor = 0x99171a20;//指示线颜色
    protected int mContentColor = 0xff171a20;//数值文字颜色

    protected Paint paint;

    protected VelocityTracker velocityTracker;
    private int defaultRulerData;//需要刻度尺滚动的高度
    protected int mDevideCount = 5;

    private int defaultRulerScrollX; //刻度尺应该滚动的距离

    protected int[] data;
    protected String title;
    private Rect mSrcRect;
    private Rect mDestRectLeft;
    private Rect mDestRectRight;
    private int mBitWidth;
    private int mBitHeight;
    private int mDip2px;

    protected float start;
    protected float pre;
    protected int mVelocity;
    protected int drawCount;
    protected int defaultOffset;
    protected int tickMarkStep;
    protected int mStartNumber;
    protected int w, h;

    protected float textSize;
    protected int mSpaceSize;
    protected float mLineLength;
    protected int maxLineCount;

    /**
     * 范围是30-255
     */
    protected float mMinData = 30;
    protected float mMaxData = 255;
    protected int mDataStep = 10;
    protected int tickMarkDataStep = 1;
    protected int mShowNumber = 6;
    protected String[] mUnits = {"cm"};//默认采用cm

    public RulerViewHeight(Context context) {
        super(context);
        init();
    }

    public RulerViewHeight(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RulerViewHeight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(LINE_WIDTH);
        title = getResources().getString(R.string.key_590);
        mDip2px = DipPixelUtil.dip2px(FEET_INCH_SPACE);
    }

    /**
     * @param units         单位
     * @param max           最大值
     * @param min           最小值
     * @param devideCount   精度
     * @param dataStep      数据步长
     * @param tickMarkStep1 每个刻度值的差
     */
    public void initData(String[] units, float max, float min, int devideCount, int dataStep, int tickMarkStep1) {
        // Keeps only the first decimal digit of min, truncated. For 4.5 this is 5. It offsets tick
        // numbering and the inch value in two-unit mode.
        mStartNumber = ((int) (min * 10)) % 10;//最小值的小数位
        mUnits = units;//设置单位
        mMaxData = max;//最大值
        mMinData = min;//最小值
        mDevideCount = devideCount;//精度
        mDataStep = dataStep;//数据步长
        tickMarkDataStep = tickMarkStep1;//设置每个刻度值的差
        calulateData();
        invalidate();
    }

    public int[] getData() {
        return data;
    }

    public void setCurrentData(int[] data) {
        this.data = data;
    }

    public void setData(int data) {
        defaultRulerData = data;//需要滚动的数据
        if (isCalculateFinish) {
            // The argument counts ticks from the start, not a value in units. It is converted to
            // pixels through tickMarkStep.
            defaultRulerScrollX = defaultRulerData * tickMarkStep;//需要滚动的x
            scrollTo(defaultRulerScrollX,0);
        }
        // Runs goOnDraw, which ends in endScorll when the velocity is small. That snaps the
        // position to a tick and clamps it.
        postDelayed(goOnDraw, 50);//重绘
    }

    /**
     * Depends on w from onSizeChanged. Before layout w is 0, so mSpaceSize goes negative and
     * tickMarkStep may be 0 or negative. getDataByOffset and endScorll guard the zero case.
     */
    public void calulateData() {
        //计算刻度尺 刻度线的相关尺寸
        mSpaceSize = (w - LINE_WIDTH * (mDevideCount * 2 * mShowNumber + 1)) / (mDevideCount * 2 * mShowNumber - 1);//小刻度之间的间距
        mLineLength = w * 0.12f;
        // The scroll origin is centered, so scrollX 0 puts the first tick under the indicator line
        // drawn in drawLabel.
        defaultOffset = w / 2 - LINE_WIDTH / 2;//初始中间位置 减去线的宽度的一半
        tickMarkStep = mSpaceSize + LINE_WIDTH;//刻度尺步长
        // Inclusive count of lines. Example: range 225, step 10, mDevideCount 5 gives 22.5 * 10 +
        // 1 = 226.
        maxLineCount = (int) ((mMaxData - mMinData) * 1f / mDataStep * mDevideCount * 2 + 1);//刻度线总数
        CommonLogUtil.d("maxLineCount===>" + maxLineCount);
        textSize = mLineLength * 0.2f;
        paint.setTextSize(textSize);
        data = getDataByOffset(getRealScroll(getScrollX()));
        Log.d("View", "calulateData  data = " + Arrays.toString(data));
    }

    /**
     * 得到当前数值对应的下标
     */
    @Override
    protected void onScrollChanged(int newX, int newY, int oldX, int oldY) {
        super.onScrollChanged(newX, newY, oldX, oldY);
        // Keeps data in step with every scroll, including the ones from flings and snapping, so
        // onDraw shows the current value.
        data = getDataByOffset(getRealScroll(getScrollX()));
    }

    private boolean isCalculateFinish = false;//判断是否控件大小发生改变

    /**
     * 当前控件的大小发生改变
     * 第一次也会执行calulateData
     *
     * @param w    current width
     * @param h    current height
     * @param oldw old width
     * @param oldh old height
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        this.w = w - getPaddingLeft() - getPaddingRight();
        this.h = h - getPaddingBottom() - getPaddingTop();
        Log.d("ywx","onSizeChanged("+w+","+h+","+oldw+","+oldh+")");
        Log.d("ywx","pl:"+getPaddingLeft()+" pr:"+getPaddingRight()+" pb:"+getPaddingBottom()+" pt:"+getPaddingTop());
        calulateData();
        // Set after calulateData, so setData only converts ticks to pixels once tickMarkStep is
        // valid. Calls made before layout just store the tick count.
        isCalculateFinish = true;
        setData(defaultRulerData);//初始化的位置 滚动到defaultScrollX
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawTickMark(canvas);//绘制刻度尺
        drawShadow(canvas);//绘制阴影
        drawLabel(canvas);//绘制身高等信息
    }

    public void drawShadow(Canvas canvas) {
        int startScrollX = getScrollX();
        // Integer division. Each fade covers a third of the view width, starting at the scrolled
        // left edge, because the canvas is in scrolled coordinates.
        paint.setShader(new LinearGradient(startScrollX, 0, startScrollX + getWidth() / 3, 0, mShadowColor, 0,
                Shader.TileMode.CLAMP));//第一段 白 -》 透明
        canvas.drawRect(startScrollX, 0, startScrollX + getWidth() / 3, getHeight(), paint);

        paint.setShader(new LinearGradient(startScrollX + getWidth() / 3 * 2, 0, startScrollX + getWidth(), 0, 0, mShadowColor,
                Shader.TileMode.CLAMP));//第二段 透明-》白
        canvas.drawRect(startScrollX + getWidth() / 3 * 2, 0, startScrollX + getWidth(), getHeight(), paint);
        // The shared paint must lose its shader, or later lines and text in this pass would be
        // drawn with the gradient.
        paint.setShader(null);
    }
    /**********
     * 绘制身高信息
     *********/
    private void drawLabel(Canvas canvas) {
        paint.setColor(mLightColor);
        paint.setStrokeWidth(5f);
        //绘制指示线
        int x = getWidth() / 2 - LINE_WIDTH / 2 + getScrollX();
        canvas.drawLine(x, h -mDip2px, x, h - mLineLength * 1.8f, paint);

        float textHeight = (h - mLineLength * 1.8f) - mLineLength * 0.3f;
        float units0Size = textSize * 2;
        float units1Size = textSize * 1.5f;

        if (mUnits.length == 1) {//厘米
            //绘制文字
            paint.setTextSize(units0Size);
            paint.setStrokeWidth(LINE_WIDTH);

            paint.setColor(mContentColor);
            paint.setTextSize(units1Size);
            float textSize = mLineLength;

            paint.setTextSize(DipPixelUtil.sp2px(TITLE_TEXT_NUM));
            // Reads data[0], so data must hold at least one value before the first draw.
            // calulateData fills it.
            float tempTextNumWidth = ViewUtil.getTextRectWidth(paint, String.valueOf(data[0]));

            String units = data[0] + mUnits[0];
            float tempTextSizeTotalWidth = ViewUtil.getTextRectWidth(paint, units);//数字和单位总宽度

            canvas.drawText(String.valueOf(data[0]), x - tempTextSizeTotalWidth / 2f, textHeight, paint);
            paint.setTextSize(DipPixelUtil.sp2px(TITLE_TEXT_UNIT));
            canvas.drawText(mUnits[0], x - tempTextSizeTotalWidth / 2f + tempTextNumWidth+DipPixelUtil.dip2px(TITLE_TEXTTOTEXT_SPACE), textHeight, paint);
        } else if (mUnits.length == mUnitEs) {//英寸
            //绘制文字
            paint.setTextSize(units0Size);
            paint.setStrokeWidth(LINE_WIDTH);
            paint.setColor(mContentColor);

            float middleSize = mLineLength * 0.1f;
            float textSize1 = ViewUtil.getTextRectWidth(paint, data[0] + "'");
            float textSize2 = ViewUtil.getTextRectWidth(paint, data[1] + "");
            paint.setTextSize(DipPixelUtil.sp2px(TITLE_TEXT_NUM));
            float textTotalSize = ViewUtil.getTextRectWidth(paint, data[0] + "'" + data[1] + "\"" + mUnits[0] + mUnits[1]);//英尺+英寸+data[0][1]的文字宽度
            float tempTextSizeTotalWidth = ViewUtil.getTextRectWidth(paint, data[0] + "'" + data[1] + "\"" + mUnits[0] + mUnits[1]);

            float feetWidth = ViewUtil.getTextRectWidth(paint, mUnits[0]);//英尺单位
            float inchWidth = ViewUtil.getTextRectWidth(paint, mUnits[1]);//英寸单位

            canvas.drawText(data[0] + "'", (x - textTotalSize / 2) + DipPixelUtil.dip2px(10), textHeight, paint);
            canvas.drawText(data[1] + "\"", (x - textTotalSize / 2) + textSize1 + middleSize + DipPixelUtil.dip2px(20), textHeight, paint);
            paint.setTextSize(DipPixelUtil.sp2px(TITLE_TEXT_UNIT));
            canvas.drawText(mUnits[0] + mUnits[1], x + tempTextSizeTotalWidth / 2 - textTotalSize / 2, textHeight, paint);
        }

    }

    private void drawTickMark(Canvas canvas) {
        Log.d("---","--------------------------");
        int screemLines = mDevideCount * 2 * mShowNumber + 1;
        int startScrollX = getScrollX();//开始滚动的位置
        canvas.save();
        //绘制刻度尺
        paint.setColor(mRulerColor);
        paint.setTextSize(textSize);//设置下标字体大小
        paint.setStrokeWidth(LINE_WIDTH);//线的粗细
        // After this shift, x = i*tickMarkStep + startScrollX lands on screen where tick i sits
        // relative to the center. That is why the loop adds startScrollX back.
        canvas.translate(defaultOffset - startScrollX, 0);//以defaultOffset 为初始点进行绘制 即：滚动到中间刻度为0
        Log.d("ywx","defaultOffset:"+defaultOffset);
        // Skips ticks that are already left of the visible area and draws at most one screen's
        // worth from there.
        int i = startScrollX < defaultOffset ? 0 : (startScrollX - defaultOffset) / tickMarkStep + 1;//计算起始Screen刻度线下标
        int lineCount = Math.min(i + screemLines, maxLineCount);//不超过maxLineCount，英制多显示两个
        if(mUnits.length == 2) {
            lineCount += 2;
        }
        Log.d("drawTickMark", "scrollX:" + startScrollX + " +lines:" + startScrollX / tickMarkStep);
        Log.d("drawTickMark", "i:" + i + " lineCount:" + lineCount + " maxLineCount:" + maxLineCount);
        //先整体移动到startScrollX左边位置 使得中间位置为defaultOffset
        //再整体移动道defaultOffset 时刻保持在中间位置
        int currentNum;
        for (; i < lineCount; i++) {
            int currentLineSp = i * tickMarkStep + startScrollX;//记录当前computline的位置
            //英制从起始数值开始计数
            if(mUnits.length == 2){
                currentNum = mStartNumber + i;
            }else{
                currentNum = i;
            }

            float lineLength;
            // Every mDevideCount-th tick is a long one. Every second long tick gets a value label,
            // and the rest are medium.
            if (currentNum%mDevideCount == 0) {
                if ((currentNum / mDevideCount) % 2 == 0) {//偶数显示文字
                    lineLength = 1f;//占5份
                    paint.setColor(mRulerNumColor);
                    paint.setTextSize(DipPixelUtil.dip2px(9));
                    float textRectWidth = ViewUtil.getTextRectWidth(paint, String.valueOf(getDataByOffset(currentLineSp - startScrollX)[0]));
                    // currentLineSp - startScrollX equals i * tickMarkStep, so the label reuses
                    // the same value mapping as the selected value.
                    canvas.drawText(getDataByOffset(currentLineSp - startScrollX)[0] + "", currentLineSp - textRectWidth / 2f, h, paint);

                    paint.setColor(mRulerColor);
                } else {
                    lineLength = 0.6f;//占3份
                    paint.setColor(mMidRulerColor);
                }
            } else {
                lineLength = 0.4f;//占2份
                paint.setColor(mShortRulerColor);
            }
            canvas.drawLine(currentLineSp, h - mDip2px, currentLineSp, h - mLineLength * lineLength - mDip2px, paint);
            Log.d("drawTickMark", "line(" + currentLineSp + "," + h + ")-(" + currentLineSp + "," + (h - mLineLength * lineLength) + ")");
        }
        canvas.restore();
    }

    /**
     * 根据当前滚动位置得到对应的数值。单位厘米或英制
     *
     * @return 返回长度为2的数组，用于保存英尺数值Data[0] 英寸数值Data[1][0,11]
     * Data[1] 或者直接返回长度为1的厘米数值
     * 公式解释：
     * (scrollX / (DevideCount*2*tickMarkStep) * mDataStep + mMinData)---当前整段的数值
     * scrollX%(DevideCount*2*tickMarkStep)/tickMarkStep)---计算当前英尺内的英寸余数
     * ((scrollX%(DevideCount*2*tickMarkStep)/tickMarkStep)*tickMarkDataStep+mStartNumber)---当前英尺的英寸数值
     */
    protected int[] getDataByOffset(int scrollX) {

        // Index 0 holds the whole segment value, index 1 the tick offset inside it. When the units
        // array does not have exactly two entries, both are summed into a one-element array.
        // Callers that read data[1] only do so in the two-unit branch.
        int[] result = new int[2];//默认只有两个值
        // When tickMarkStep is 0, as before the first size pass, the guard skips the division and
        // returns {0, 0}.
        if (mDevideCount * 2 * tickMarkStep != 0) {
            // Integer division counts the complete segments of mDevideCount*2 ticks. Example: with
            // mDevideCount 5, tickMarkStep 10, mDataStep 10 and mMinData 30, scrollX 230 gives 2
            // segments, which is 30 + 2*10 = 50.
            result[0] = (int) (scrollX / (mDevideCount * 2 * tickMarkStep) * mDataStep + mMinData);
            // The remainder in whole ticks: 230 % 100 is 30, divided by 10 gives 3. Added to 50,
            // the single-unit result is 53.
            result[1] = (scrollX % (mDevideCount * 2 * tickMarkStep) / tickMarkStep);
            result[1] = result[1] * tickMarkDataStep + mStartNumber;
            if(mUnits.length!=2){
                return new int[]{result[0]+result[1]};
            }
            // In two-unit mode, an inch value of 12 or more carries into the first value, so index
            // 1 stays within 0..11.
            if (result[1] >= 12) {//单位为12英寸
                result[0] = result[0] + 1;
                result[1] = result[1] - 12;
            }
        }
        return result;
    }

    /**
     * @param event 主要处理滑动事件
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // A new touch cancels any pending fling step and restarts the counter the fling
                // decay uses.
                removeCallbacks(goOnDraw);//移除自动滚动回调
                drawCount = 1;
                initOrResetVelocityTracker();//初始化速度 track
                velocityTracker.addMovement(event);//添加event 到track
                start = event.getRawX();
                pre = start;
                break;
            case MotionEvent.ACTION_MOVE:
                velocityTracker.addMovement(event);
                //解决与外层滚动冲突 当偏差值大于100的时候 就拦截滚动
                if (Math.abs(start - event.getRawX()) > 100) {
                    getParent().requestDisallowInterceptTouchEvent(true);//防止父容器拦截滚动事件 开始滚动的时候进行拦截
                }
                scrollBy((int) (pre - event.getRawX()), 0);
                pre = event.getRawX();//记录滚动差值 进行滚动
                break;
            case MotionEvent.ACTION_UP:
                velocityTracker.addMovement(event);
                // Velocity is in pixels per second, capped at the system maximum fling speed.
                velocityTracker.computeCurrentVelocity(1000,
                        ViewConfiguration.get(getContext()).getScaledMaximumFlingVelocity());//计算速度
                mVelocity = (int) velocityTracker.getXVelocity();//获取滚动速率
                postDelayed(goOnDraw, 50);//进行自动滚动
                break;
            case MotionEvent.ACTION_CANCEL:
                endScorll();
                break;
        }
        return true;
    }

    private Runnable goOnDraw = new Runnable() {
        private int MAX_REDRAW_COUNT = 15;

        @Override
        public void run() {
            // Fling continues only above 10000 px/s and for at most 14 steps. Anything slower
            // snaps to a tick straight away.
            if (drawCount < MAX_REDRAW_COUNT && Math.abs(mVelocity) > 10000) {//小于15次没滚动完就继续滚动
                // The step shrinks linearly with drawCount. Example: mVelocity 15000 on step 1
                // gives 15000 * 0.05 / 15 * 14.5 = 725 px. The minus sign in scrollBy makes a
                // rightward fling scroll toward lower values.
                int offset = (int) (mVelocity * 0.05 / MAX_REDRAW_COUNT * (MAX_REDRAW_COUNT - drawCount + 0.5));//自动滚动的距离 生成
                scrollBy(-offset, 0);//左右异向
                drawCount++;//递增
                postDelayed(goOnDraw, 20);
            } else {
                endScorll();
            }
        }
    };

    //结束滚动 调整手指抬起时的位置
    private void endScorll() {
        int scrollX = getScrollX();
        int surplus;//余数
        if (tickMarkStep != 0) {
            // Rounds to the nearest tick. A remainder over half a step rounds up, otherwise down.
            surplus = scrollX % tickMarkStep;
        } else {
            // A zero step gives a remainder of 1 and an offset of -1. This avoids dividing by
            // zero.
            surplus = 1;
        }
        int surplusOffset;//剩余之间偏移量，用来减去或补齐。
        if (surplus > tickMarkStep * 0.5f) {//过半则偏移量为正
            surplusOffset = tickMarkStep - surplus;//offset
        } else {
            surplusOffset = -surplus;
        }

        scrollTo(getRealScroll(scrollX+surplusOffset), 0);//当前位置
        recycleVelocityTracker();
        // Gives interception back to the parent once the gesture or fling has finished.
        getParent().requestDisallowInterceptTouchEvent(false);//容器
    }

    //真实的滚动位置
    protected int getRealScroll(int scroll){
        float total = mMaxData - mMinData;
        int maxLen = (int) (total / mDataStep * mDevideCount * 2 * tickMarkStep);

        if(mUnits.length == 2) {//英尺 多两个刻度
            // Two-unit mode allows two extra ticks of travel. This matches drawTickMark adding two
            // to lineCount.
            int realMoveLen = (int) (total / mDataStep * mDevideCount * 2 + 2);
            maxLen = tickMarkStep * realMoveLen;
        }
        // Clamped to 0..maxLen, so a scroll past either end snaps to the first or last tick.
        int mScroll = Math.min(maxLen, Math.max(0, scroll));
        return mScroll;
    }

    protected void recycleVelocityTracker() {
        if (velocityTracker != null) {
            // A recycled tracker must not be used again. It is set to null here so that
            // ACTION_DOWN obtains a fresh one.
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    protected void initOrResetVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        } else {
            velocityTracker.clear();
        }
    }
}
