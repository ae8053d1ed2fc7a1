package com.vallelia.life.customview.viewgroup;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallelia.common.utils.DipPixelUtil;
import com.vallelia.life.R;

public class BottomSportView extends FrameLayout {

    private TextView mTvData ;
    private TextView mTvUnit ;
    private TextView mTvDescribe ;

    private ColorStateList mDataColor;
    private float mTataTextSize ;
    private float mUnitTextSize ;
    private float mUnitMarginTop ;
    private int mTitleGravity = Gravity.CENTER ;

    private ColorStateList mUnitColor ;

    private String data ;
    private String unit ;
    private String mDescribe ;

    public BottomSportView(Context context) {
        this(context, null);
    }

    public BottomSportView(Context context, AttributeSet attrs) {
        this(context, attrs, 0) ;
    }

    /**
     * initView relies on the fields set by initType, so the order of these two calls must stay as
     * it is.
     */
    public BottomSportView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initType(context,attrs);
        initView() ;
    }

    private void initType(Context context, AttributeSet attrs) {
        // The numeric indices follow the order of the BottomRunItemView styleable, which is shared
        // with BottomNewSportView, so changing that order affects both views.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BottomRunItemView) ;
        // A dimension of 0 means the attribute is absent, and the inflated layout's size is left
        // untouched.
        mTataTextSize = typedArray.getDimension(2, 0) ;
        mUnitTextSize = typedArray.getDimension(9, 0) ;
        mUnitMarginTop = typedArray.getDimension(7, 0) ;

        mDataColor = typedArray.getColorStateList(3) ;
        mUnitColor = typedArray.getColorStateList(10) ;

        data = typedArray.getString(1) ;
        unit = typedArray.getString(8) ;
        mDescribe = typedArray.getString(4) ;

        // Values outside 1 to 3, including the -1 default, keep Gravity.CENTER.
        int titleGravity = typedArray.getInt(0, -1) ;
        switch (titleGravity){
            case 1 :
                mTitleGravity = Gravity.START ;
                break;
            case 2 :
                mTitleGravity = Gravity.CENTER ;
                break ;
            case 3 :
                mTitleGravity = Gravity.END ;
                break ;
        }

        // recycle is called last because the array must not be read after it is returned.
        typedArray.recycle() ;
    }

    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.widget_item_sport_data, this, true) ;
        mTvData = findViewById(com.watch.life.R.id.tv_date) ;
        mTvUnit = findViewById(com.watch.life.R.id.tv_unit) ;
        mTvDescribe = findViewById(R.id.tv_describe) ;

        // Null attribute strings are shown as empty text rather than passed through as null.
        setDataText(data == null ? "" : data);
        setUnitText(unit == null ? "" : unit);
        setDescribeText(mDescribe == null ? "" : mDescribe);
        mTvDescribe.setGravity(mTitleGravity);

        if (mUnitMarginTop != 0){
            // The parent of tv_unit in widget_item_sport_data must be a LinearLayout for this cast
            // to succeed.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTvUnit.getLayoutParams();
            params.topMargin = (int) mUnitMarginTop ;
            mTvUnit.setLayoutParams(params);
        }

        if (null != mDataColor) mTvData.setTextColor(mDataColor);
        if (null != mUnitColor) mTvUnit.setTextColor(mUnitColor);

        // Pixel units match getDimension's result, so the size is used as read.
        if (mTataTextSize != 0) mTvData.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTataTextSize);
        if (mUnitTextSize != 0) mTvUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX, mUnitTextSize);
    }

    public void setUnitText(String unit){
        mTvUnit.setText(unit);
    }
    public void setDescribeText(String describe){
        mTvDescribe.setText(describe);
    }

    public void setDataText(String data){
        mTvData.setText(data);
    }

    public TextView getTvData(){
        return mTvData ;
    }

}
