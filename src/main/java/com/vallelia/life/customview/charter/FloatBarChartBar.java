package com.vallelia.life.customview.charter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.vallelia.life.bean.BaseCharBean;
import com.vallelia.life.bean.FloatBarPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Floating bars, one column a point: a FloatBarPoint's bar spans its min to its max value on the y
 * range (another point stands from the bottom to its y); a point without data is not drawn.
 */
public class FloatBarChartBar<T extends BaseCharBean> extends CustomChatBar<T> {

    private final List<RectF> mBarList = new ArrayList<>();
    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mBarColor = Color.parseColor("#4EA978");

    public FloatBarChartBar(Context context) {
        this(context, null);
    }

    public FloatBarChartBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        bottomLabelCenter = true;
    }

    public void setBarColor(int barColor) {
        mBarColor = barColor;
    }

    private float toY(float value, float bottom, float height) {
        float clamped = Math.min(Math.max(value, yMinValue), yMaxValue);
        return bottom - (clamped - yMinValue) / (yMaxValue - yMinValue) * height;
    }

    @Override
    protected void caluteCirclePosition() {
        mBarList.clear();
        adjustLabelMaxineValue();
        int columns = Math.max(1, xMaxValue - xMinValue + 1);
        float left = measureLeftLineToLeftDistance();
        float columnWidth = (getWidth() - left) / columns;
        float barWidth = columnWidth / 2f;
        float bottom = getChartBottom();
        float height = getChartHeight();
        for (T point : mCharList) {
            float max = point instanceof FloatBarPoint ? ((FloatBarPoint) point).getMaxValue() : point.getY();
            float min = point instanceof FloatBarPoint ? ((FloatBarPoint) point).getMinValue() : yMinValue;
            float x = left + (point.getX() - xMinValue) * columnWidth + (columnWidth - barWidth) / 2f;
            mBarList.add(new RectF(x, toY(max, bottom, height), x + barWidth, toY(min, bottom, height)));
        }
    }

    @Override
    protected void drawChat(Canvas canvas) {
        mBarPaint.setColor(mBarColor);
        for (int i = 0; i < mBarList.size(); i++) {
            if (!mCharList.get(i).getHasEffect()) continue;
            RectF bar = mBarList.get(i);
            float radius = bar.width() / 2f;
            canvas.drawRoundRect(bar, radius, radius, mBarPaint);
        }
    }
}
