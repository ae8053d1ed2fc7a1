package com.vallelia.life.module.sport.view;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.vallelia.life.R;
import com.vallelia.life.module.sport.bean.PieChartBean;
import com.vallelia.life.module.sport.util.BigDecimalUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 几点说明区域、饼状图宗绘制原理，采用画path的方式，先画一条扇形边线（即屏幕圆弧上的一段），再画一条饼状图半径边线（即中心点到圆弧上的一点画一条线），
 * 连接两条边线的垂线形成一个扇形，一个扇形就绘制完成，其它扇形重复画法即可生成一个饼状图。
 * 区域的获取是通过画path时把"画笔"绘制的路径存下来，再通过path去实例化Region即可
 */

public class PressureChart extends View {

    // 圆心坐标
    private float mCenterX, mCenterY;
    // 饼状图列表
    private List<PieChartBean> mDatas;
    // 各扇形的点击区域
    private List<Region> mRegions;
    // 扇形外半径
    private int mOuterRadius;
    // 扇形内环半径
    private int mCenterRadius;
    // 中心文字大小
    private int mCenterTextSize;
    // 中心文字颜色
    private int mCenterTextColor;
    // 中心背景颜色
    private int mCenterBgColor;
    // 中心文字
    private String mCenterText;
    // 是否显示饼状图中心白色圆
    private boolean isShowCenterCircle;
    // 是否显示中心文字
    private boolean isShowCenterText;
    // 是否显示饼状图线上扩散
    private boolean isShowPercentage;
    // 是否启用点击区域改变效果
    private boolean isOpenCheckStatus;
    // 选中状态时要增加的半径
    private int mOuterAddRadius;
    // 线的长度
    private int mPercentageLong;
    // 线的宽度
    private int mPercentageWidth;
    // 文字大小
    private int mPercentageTvSize;
    private Paint mCenterPaint;
    private Paint mCenterTvPaint;
    // 进度条进度
    private float percent = 0f;
    //所有饼图占比的总和(所有选中和没选中的)
    private float sum;

    public PressureChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public PressureChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Counts the entries with a positive value seen so far in the current pass; onDraw resets it
     * to 0 before each pass.
     */
    private int mIsOneData = 0;
    private boolean isOpenAnimation;

    private void init(Context context, AttributeSet attrs, int defStyle) {
        mDatas = new ArrayList<>();
        mRegions = new ArrayList<>();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PieChart, defStyle, 0);
        //饼状图中心深色部分
        isShowCenterCircle = a.getBoolean(R.styleable.PieChart_pie_is_show_center_circle, true);
        //是否显示中心文字
        isShowCenterText = a.getBoolean(R.styleable.PieChart_pie_is_show_center_text, true);
        //是否显示饼状图线上扩散
        isShowPercentage = a.getBoolean(R.styleable.PieChart_pie_is_show_percentage, true);
        //是否启用点击区域改变效果
        isOpenCheckStatus = a.getBoolean(R.styleable.PieChart_pie_is_open_check_status, true);
        //文字颜色
        mCenterTextColor = a.getColor(R.styleable.PieChart_pie_center_text_color, Color.BLACK);
        //中心文字
        mCenterText = a.getString(R.styleable.PieChart_pie_center_text);
        //中心背景
        mCenterBgColor = a.getColor(R.styleable.PieChart_pie_center_bg, Color.WHITE);
        //中心文字大小
        mCenterTextSize = sp2px(context, a.getInt(R.styleable.PieChart_pie_center_text_size, 15));
        //中心图大小
        mCenterRadius = dip2px(context, a.getInt(R.styleable.PieChart_pie_center_circle_radius, 30));
        //饼状图整体大小
        mOuterRadius = dip2px(context, a.getInt(R.styleable.PieChart_pie_outer_radius, 60));
        //选中状态时要变大的扇形半径
        mOuterAddRadius = dip2px(context, a.getInt(R.styleable.PieChart_pie_outer_add_radius, 10));
        //扩散线的长度
        mPercentageLong = dip2px(context, a.getInt(R.styleable.PieChart_pie_percentage_long, 10));
        //扩散线的宽度
        mPercentageWidth = dip2px(context, a.getInt(R.styleable.PieChart_pie_percentage_width, 1));
        //扩散线文字大小
        mPercentageTvSize = sp2px(context, a.getInt(R.styleable.PieChart_pie_percentage_text_size, 12));
        a.recycle();

        mCenterPaint = new Paint();
        mCenterPaint.setAntiAlias(true);
        mCenterPaint.setColor(mCenterBgColor);

        mCenterTvPaint = new Paint();
        mCenterTvPaint.setAntiAlias(true);
        mCenterTvPaint.setTextSize(mCenterTextSize);
        mCenterTvPaint.setColor(mCenterTextColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The counter must be reset here, otherwise it keeps growing across redraws and the
        // single-value full circle would never be drawn again.
        mIsOneData = 0;
            if (mDatas.size() == 0) {
                return;
            }

            //画弧线
            drawArcPath(canvas);
            //画中心图
            if (isShowCenterCircle) {
                drawCenterCircle(canvas);
            }
    }


    /**
     * 画弧线
     *
     * @param canvas
     */
    private void drawArcPath(Canvas canvas) {
        // Regions are rebuilt on every draw so that their indices match mDatas and hit tests use
        // the current radii.
        mRegions.clear();
        // This one paint is shared across the whole loop and holds the colour of the latest entry
        // with a positive value.
        Paint yuan = new Paint();
        float startAngle = -90;

        for (int i = 0; i < mDatas.size(); i++) {
            float mRadius = mOuterRadius;
            if (isOpenCheckStatus) {
                // 如果扇形被选中
                if (mDatas.get(i).isCheck()) {
                    // A selected slice is drawn larger by mOuterAddRadius, so its region and label
                    // line grow with it.
                    mRadius += mOuterAddRadius;
                }
            }
            RectF oval = new RectF(mCenterX - mRadius, mCenterY - mRadius, mCenterX
                    + mRadius, mCenterY + mRadius);
            Paint arcPaint = new Paint();
            yuan.setAntiAlias(true);
            Path path = new Path();
            arcPaint.setAntiAlias(true);
            arcPaint.setColor(mDatas.get(i).getColor());
            path.moveTo(mCenterX, mCenterY);    //移动画笔到这个位置
            //画出扇形饼状图块
            if (mDatas.size() == 1) {
                // With a single entry the arc is drawn directly and no region is stored, so
                // onTouchEvent finds nothing to toggle.
                canvas.drawArc(oval, 360, 360, false, arcPaint);
            } else {
                // Each slice starts where the previous one ended and sweeps in proportion to its
                // value.
                float sweepAngle = mDatas.get(i).getValue() / sum * 360;
                path.arcTo(oval, startAngle, sweepAngle);   //绘制第一条边，该函数不会画第二条边
                RectF rectF = new RectF();
                path.computeBounds(rectF, true);//计算出最小矩形
                path.close();
                Region region = new Region();
                // The region clip is the path's bounding box truncated to int; setPath then limits
                // the region to the closed path.
                region.set((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom);
                region.setPath(path, region);
                mRegions.add(region);
                //画指示线条
                if (isShowPercentage) {
                    // The line starts at the middle of the slice's arc and runs outward by
                    // mPercentageLong.
                    double temp = startAngle + sweepAngle / 2;
                    double x = mRadius;
                    double y = mRadius;
                    float rx = (float) (x * Math.cos(Math.toRadians(temp)));
                    float ry = (float) (y * Math.sin(Math.toRadians(temp)));
                    float rx1 = (float) ((mPercentageLong + mRadius) * Math.cos(Math.toRadians(temp)));
                    float ry1 = (float) ((mPercentageLong + mRadius) * Math.sin(Math.toRadians(temp)));

                    arcPaint.setStrokeWidth(mPercentageWidth);
                    //画点到扇形的线
                    canvas.drawLine(mCenterX + rx, mCenterY + ry, mCenterX + rx1, mCenterY + ry1, arcPaint);
                    try {
                        //计算占比百分比
                        String strPercentage = BigDecimalUtil.mul(BigDecimalUtil.round(mDatas.get(i).getValue() / sum, 4), 100) + "%";
                        arcPaint.setTextSize(mPercentageTvSize);
                        // Labels on the right half go to the right; the second branch
                        // right-aligns the text by subtracting its measured width.
                        if (rx1 > 0) {
                            //画扇形区域到说明文字的线
                            canvas.drawLine(mCenterX + rx1, mCenterY + ry1, mCenterX + rx1 + mPercentageLong, mCenterY + ry1, arcPaint);
                            //画说明文字
                            canvas.drawText(strPercentage, mCenterX + rx1 + mPercentageLong, mCenterY + ry1, arcPaint);
                        } else {
                            //画扇形区域到说明文字的线
                            canvas.drawLine(mCenterX + rx1, mCenterY + ry1, mCenterX + rx1 - mPercentageLong, mCenterY + ry1, arcPaint);
                            //画说明文字
                            canvas.drawText(strPercentage, mCenterX + rx1 - mPercentageLong - arcPaint.measureText(strPercentage), mCenterY + ry1, arcPaint);
                        }
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }

                //画出整个扇形
                canvas.drawPath(path, arcPaint);
                startAngle += sweepAngle;
            }
            if (mDatas.get(i).getValue() > 0) {
                yuan.setColor(mDatas.get(i).getColor());
                mIsOneData += 1;
            }
            // The full circle is drawn after the last entry, only when a single entry has a
            // positive value: its slice sweeps 360 degrees, which arcTo takes as none.
            if (mIsOneData == 1 && i == mDatas.size() - 1) {
                canvas.drawArc(oval, 360, 360, false, yuan);
            }
        }
    }

    public void startAnimation(int animatorTime) {
        isOpenAnimation = true;
        // The animator drives percent from 0 to 1 and redraws on each frame; the drawing code
        // shown here never reads percent.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.setDuration(animatorTime);
        valueAnimator.setInterpolator(pointInterpolator);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                percent = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        valueAnimator.start();
    }

    private TimeInterpolator pointInterpolator = new DecelerateInterpolator();

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each side falls back to 50 px only when the measure spec is UNSPECIFIED.
        int defaultLength = getDefaultSize(50, widthMeasureSpec);//获取展示控件的大小
        int defaultWidth = getDefaultSize(50, heightMeasureSpec);
        setMeasuredDimension(defaultLength, defaultWidth);
    }

    /**
     * 画中心图
     *
     * @param canvas
     */
    private void drawCenterCircle(Canvas canvas) {
        canvas.drawCircle(mCenterX, mCenterY, mCenterRadius, mCenterPaint);
        if (isShowCenterText) {
            // measureText needs a non-null string, and mCenterText is null when the XML attribute
            // is absent and setShowCenterText has not been called.
            float centerTextWidth = mCenterTvPaint.measureText(mCenterText);   //测量文字宽度
            float centerTextHeight = mCenterTvPaint.getFontMetrics().descent - mCenterTvPaint.getFontMetrics().ascent;     //测量文字高度
            // Adding half the text height to the baseline centres the text only roughly, because
            // ascent and descent are not symmetric.
            canvas.drawText(mCenterText, mCenterX - centerTextWidth / 2, mCenterY + centerTextHeight / 2, mCenterTvPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Integer division drops the half pixel, so a width of 101 puts the centre at 50.
        mCenterX = w / 2;
        mCenterY = h / 2;
    }


    private static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel; 10 dp at density 2.75 gives 28
        // px.
        return (int) (dpValue * scale + 0.5f);
    }

    private static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * 设置饼状图数据
     * <p>
     * 每条数据PieChartBean(value, color)
     * value : 当前数据大小
     * color : 当前数据颜色
     *
     * @param mDatas
     */
    public void setData(List<PieChartBean> mDatas) {
        // The entries are copied into the internal list, but the same bean objects are shared, so
        // onTouchEvent toggling check state changes the caller's beans too.
        this.mDatas.clear();
        this.mDatas.addAll(mDatas);
        sum = 0;
        for (int i = 0; i < mDatas.size(); i++) {
            // sum is the total of all values whether or not they are selected, and it is the
            // denominator for every percentage label.
            sum = sum + mDatas.get(i).getValue();
        }
        invalidate();
    }

    /**
     * 设置中心文字
     * <p>
     * 更新饼图中心图中的的文字
     *
     * @param centerText
     */
    public void setShowCenterText(String centerText) {
        this.mCenterText = centerText;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float downX = event.getX();
                float downY = event.getY();
                // 当isOpenCheckStatus属性为true时，触摸扇区，如果扇区被选中则取消选中，没有被选中则为选中状态
                if (isOpenCheckStatus) {
                    // This assumes mRegions and mDatas are index-aligned, which only holds after a
                    // draw that follows the latest setData.
                    for (int i = 0; i < mRegions.size(); i++) {
                        // 判断点击的是哪个扇区
                        if (mRegions.get(i).contains((int) downX, (int) downY)) {
                            // A touched slice flips its state and every other slice is cleared, so
                            // at most one slice stays selected.
                            mDatas.get(i).setCheck(!mDatas.get(i).isCheck());
                            invalidate();
                        } else {
                            mDatas.get(i).setCheck(false);
                        }
                    }
                }
                break;
        }
        // Only ACTION_DOWN is handled, and the super call decides whether later events in the
        // gesture are delivered.
        return super.onTouchEvent(event);
    }
}
