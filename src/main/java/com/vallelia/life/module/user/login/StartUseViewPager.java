/*
 * A ViewPager with only the two usual constructors, for code and for layout XML; its paging is
 * ViewPager's own.
 */
package com.vallelia.life.module.user.login;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the start page's guide, which turns its pages by itself.
 */
public class StartUseViewPager extends ViewPager {

    public StartUseViewPager(Context context) {
        super(context);
    }

    public StartUseViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
