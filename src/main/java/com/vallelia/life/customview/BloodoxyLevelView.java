package com.vallelia.life.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallelia.life.R;

/**
 * Three-step level indicator inflated from a layout; only the text and arrow of the chosen level
 * are shown.
 */
public class BloodoxyLevelView extends FrameLayout {
    ImageView mImgLevel1;
    ImageView mImgLevel2;
    ImageView mImgLevel3;

    ImageView mImgArrowLevel1;
    ImageView mImgArrowLevel2;
    ImageView mImgArrowLevel3;

    TextView mTvLevel1;
    TextView mTvLevel2;
    TextView mTvLevel3;
    public BloodoxyLevelView(Context context) {
        super(context);
        initView(context);
    }

    public BloodoxyLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.widget_bloodoxy_level, this, true);

        mTvLevel1 = findViewById(R.id.level_1);
        mTvLevel2 = findViewById(R.id.level_2);
        mTvLevel3 = findViewById(R.id.level_3);

        mImgArrowLevel1 = findViewById(R.id.level_a_1);
        mImgArrowLevel2 = findViewById(R.id.level_a_2);
        mImgArrowLevel3 = findViewById(R.id.level_a_3);

        mImgLevel1 = findViewById(R.id.level_c_1);
        mImgLevel2 = findViewById(R.id.level_c_2);
        mImgLevel3 = findViewById(R.id.level_c_3);
    }

    /**
     * All texts and arrows are hidden first, so a level other than 1, 2 or 3 leaves every
     * indicator hidden.
     */
    public void setLevel(int level) {
        // INVISIBLE rather than GONE keeps each item's space, so the layout does not shift between
        // levels.
        mTvLevel1.setVisibility(INVISIBLE);
        mTvLevel2.setVisibility(INVISIBLE);
        mTvLevel3.setVisibility(INVISIBLE);

        mImgArrowLevel1.setVisibility(INVISIBLE);
        mImgArrowLevel2.setVisibility(INVISIBLE);
        mImgArrowLevel3.setVisibility(INVISIBLE);

        switch (level) {
            case 1:
                mTvLevel1.setVisibility(VISIBLE);
                mImgArrowLevel1.setVisibility(VISIBLE);
                break;
            case 2:
                mTvLevel2.setVisibility(VISIBLE);
                mImgArrowLevel2.setVisibility(VISIBLE);
                break;
            case 3:
                mTvLevel3.setVisibility(VISIBLE);
                mImgArrowLevel3.setVisibility(VISIBLE);
                break;
        }
    }
}
