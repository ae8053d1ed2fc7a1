package com.vallelia.life.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.vallelia.life.R;

/**
 * Radio button without the default button drawable that can draw a white dot near its top compound
 * drawable.
 */
public class NotifyRadioButton extends MediumRadioButton {

    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    float radius;
    boolean notify;
    private Context context;

    public NotifyRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // COMPLEX_UNIT_PX returns the value unchanged, so the radius is 9 pixels on every screen
        // density.
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 9, context.getResources().getDisplayMetrics());
        this.context = context;
        initTypeFace(context);
        setButtonDrawable(null);

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (notify) {
            paint.setColor(context.getResources().getColor(R.color.white));
            Drawable[] drawable = getCompoundDrawables();
            // Needs a top compound drawable; if none is set, drawable[1] is null and drawing
            // throws.
            Rect rect = drawable[1].getBounds();
            // The dot sits right of centre by half the icon width; for example, a width of 200 and
            // an icon width of 48 put it at x 124, and an icon height of 50 puts it 10 below the
            // top padding.
            canvas.drawCircle(getMeasuredWidth()/2+rect.width()/2, getPaddingTop()+rect.height()/5, radius, paint);
        }else {
            paint.setColor(Color.TRANSPARENT);
            canvas.drawLine(0, 0, 0, 0, paint);
        }

    }


    /**
     * Redraws at once so the dot appears or disappears without waiting for another layout pass.
     */
    public void notify(boolean notify) {
        this.notify = notify;
        invalidate();
    }

    private void initTypeFace(Context context) {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "font/MetricTest-Medium.otf");
        setTypeface(typeface);
    }
}
