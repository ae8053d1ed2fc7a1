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

public class BottomNewSportView extends FrameLayout {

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

    public BottomNewSportView(Context context) {
        this(context, null);
    }

    public BottomNewSportView(Context context, AttributeSet attrs) {
        this(context, attrs, 0) ;
    }

    /**
     * initType must run before initView, because initView reads the fields that initType fills
     * from the XML attributes.
     */
    public BottomNewSportView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initType(context,attrs);
        initView() ;
    }

    private void initType(Context context, AttributeSet attrs) {
        // The indices below are positions in the BottomRunItemView styleable array, so reordering
        // that declaration silently remaps every read here.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BottomRunItemView) ;
        // getDimension returns pixels, and 0 stands for "not set", so the layout's own size is
        // kept in that case.
        mTataTextSize = typedArray.getDimension(2, 0) ;
        mUnitTextSize = typedArray.getDimension(9, 0) ;
        mUnitMarginTop = typedArray.getDimension(7, 0) ;

        mDataColor = typedArray.getColorStateList(3) ;
        mUnitColor = typedArray.getColorStateList(10) ;

        data = typedArray.getString(1) ;
        unit = typedArray.getString(8) ;
        mDescribe = typedArray.getString(4) ;

        // -1 or any value other than 1 to 3 leaves mTitleGravity at its default, CENTER.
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

        // The TypedArray is recycled only after every read, since reading from it after recycle is
        // not allowed.
        typedArray.recycle() ;
    }

    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.widget_item_swim_sport_data, this, true) ;
        mTvData = findViewById(com.watch.life.R.id.tv_date) ;
        mTvUnit = findViewById(com.watch.life.R.id.tv_unit) ;
        mTvDescribe = findViewById(R.id.tv_describe) ;

        // Missing string attributes become "" so the TextViews never receive null.
        setDataText(data == null ? "" : data);
        setUnitText(unit == null ? "" : unit);
        setDescribeText(mDescribe == null ? "" : mDescribe);
        mTvDescribe.setGravity(mTitleGravity);

        if (mUnitMarginTop != 0){
            // This cast assumes tv_unit sits directly inside a LinearLayout in the inflated
            // layout; any other parent throws ClassCastException.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTvUnit.getLayoutParams();
            params.topMargin = (int) mUnitMarginTop ;
            mTvUnit.setLayoutParams(params);
        }

        if (null != mDataColor) mTvData.setTextColor(mDataColor);
        if (null != mUnitColor) mTvUnit.setTextColor(mUnitColor);

        // The size is applied in pixels because the stored value is already in pixels, so no
        // second scaling happens.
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
