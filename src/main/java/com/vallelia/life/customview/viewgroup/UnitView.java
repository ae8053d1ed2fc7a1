/*
 * Inflates a fixed layout into itself and keeps the two text views it finds there, so callers set
 * the value and its unit separately through the two setters.
 */
package com.vallelia.life.customview.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallelia.life.R;

/**
 * A value with its unit beside it (the sport record screens' distance or calories).
 */
public class UnitView extends LinearLayout {
    private final TextView mTvData;
    private final TextView mTvUnit;

    public UnitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing true attaches the inflated children to this view, so the findViewById lookups
        // below search them.
        LayoutInflater.from(context).inflate(R.layout.widget_unit_view, this, true);
        mTvData = findViewById(R.id.tv_data);
        mTvUnit = findViewById(R.id.tv_unit);
    }

    public void setDataText(String text) {
        mTvData.setText(text);
    }

    public void setUnitText(String text) {
        mTvUnit.setText(text);
    }
}
