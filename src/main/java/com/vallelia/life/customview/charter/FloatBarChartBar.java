/*
 * Bars whose two ends are chosen per point: a FloatBarPoint spans from its min value up to its max
 * value, while any other point keeps its own y as the top and the bottom of the y range as its
 * foot.
 */
package com.vallelia.life.customview.charter;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.vallelia.life.bean.BaseCharBean;
import com.vallelia.life.bean.FloatBarPoint;

/**
 * Floating bars, one column a point: a FloatBarPoint's bar spans its min to its max value on the y
 * range (another point stands from the bottom to its y); a point without data is not drawn.
 */
public class FloatBarChartBar<T extends BaseCharBean> extends BarChartBar<T> {

    public FloatBarChartBar(Context context) {
        this(context, null);
    }

    public FloatBarChartBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The green default is set after the base constructor, so it replaces whatever colour the
        // base set; setBarColor can still change it later.
        setBarColor(Color.parseColor("#4EA978"));
    }

    @Override
    protected float barTop(T point) {
        return point instanceof FloatBarPoint ? ((FloatBarPoint) point).getMaxValue() : point.getY();
    }

    @Override
    protected float barBottom(T point) {
        return point instanceof FloatBarPoint ? ((FloatBarPoint) point).getMinValue() : yMinValue;
    }
}
