package com.vallelia.life.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * Scroll view that forwards every scroll-position change to one optional listener after the parent
 * class has handled it.
 */
public class MyScrollView extends NestedScrollView {


    public ScrollChangedListener listener;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        // The listener may be unset, so changes are only forwarded once one has been set.
        if (listener != null){
            listener.onScrollChanged(x,y,oldX,oldY);
        }
    }


    public interface ScrollChangedListener{
        void onScrollChanged(int x, int y, int oldX, int oldY);
    }

    public void setListener(ScrollChangedListener listener) {
        this.listener = listener;
    }
}
