package com.vallelia.life.module.sport.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallelia.common.utils.DipPixelUtil;
import com.vallelia.life.R;

/**
 * Same as RunBottomView but inflates widget_sport_info_map; it reads the RunBottomView styleable,
 * so it shares those XML attributes.
 */
public class RunMapBottomView extends FrameLayout {

    private TextView mTvData;
    private TextView mTvUnit;

    private float mTataTextSize;
    private float mUnitTextSize;
    private float mUnitMarginTop;
    private ColorStateList mDataColor;
    private ColorStateList mUnitColor;
    private String data;
    private String unit;

    public RunMapBottomView(Context context) {
        this(context, null);
    }

    public RunMapBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RunMapBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // initType has to run first, because initView reads the fields it fills.
        initType(context, attrs);
        initView();
    }


    private void initType(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RunBottomView);
        // A default of 0 means the size attribute was not set, and then the layout's own text size
        // is kept.
        mTataTextSize = typedArray.getDimension(R.styleable.RunBottomView_runBData_font_size, 0);
        mUnitTextSize = typedArray.getDimension(R.styleable.RunBottomView_runBUnit_font_size, 0);
        mUnitMarginTop = typedArray.getDimension(R.styleable.RunBottomView_runBUnit_margin_top, 0);
        mDataColor = typedArray.getColorStateList(R.styleable.RunBottomView_runBData_text_color);
        mUnitColor = typedArray.getColorStateList(R.styleable.RunBottomView_runBUnit_text_color);
        data = typedArray.getString(R.styleable.RunBottomView_runBData);
        unit = typedArray.getString(R.styleable.RunBottomView_runBUnit);
        typedArray.recycle();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_sport_info_map, this, true);
        // The ids come from a different R class than the layout does, so both must resolve to the
        // same ids, otherwise findViewById returns null.
        mTvData = findViewById(com.watch.life.R.id.tv_date);
        mTvUnit = findViewById(com.watch.life.R.id.tv_unit);
        setDataText(data == null ? "" : data);
        setUnitText(unit == null ? "" : unit);

        // The margin is read as a dimension, which is already in pixels, so it is used as it is
        // without scaling it again.
        if (mUnitMarginTop != 0){
            // The cast needs the unit view's parent in the map layout to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvUnit.getLayoutParams();
            layoutParams.topMargin = (int) mUnitMarginTop;
            mTvUnit.setLayoutParams(layoutParams);
        }

        if (mDataColor != null){
            mTvData.setTextColor(mDataColor);
        }
        if (mUnitColor != null){
            mTvUnit.setTextColor(mUnitColor);
        }


        if (mTataTextSize != 0){
            // The value is already in pixels from getDimension, so the PX unit avoids scaling it
            // again.
            mTvData.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTataTextSize);
        }
        if (mUnitTextSize != 0){
            mTvUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX, mUnitTextSize);
        }
    }

    public void setUnitText(String unit) {
        mTvUnit.setText(unit);
    }

    public void setDataText(String data) {
        mTvData.setText(data);
    }
}
