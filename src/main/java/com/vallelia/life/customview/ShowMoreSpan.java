package com.vallelia.life.customview;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Clickable "show more" text whose background shows the pressed state.
 */
public class ShowMoreSpan extends ClickableSpan {
    private Context context;
    private boolean isPressed = false;
    private OnAllSpanClickListener clickListener;

    public ShowMoreSpan(Context context, OnAllSpanClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }


    @Override
    public void onClick(View widget) {
        if (clickListener != null) {
            clickListener.onClick(widget);
        }
    }

    public void setPressed(boolean pPressed) {
        isPressed = pPressed;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The pressed flag is set by the host view, so the highlight shows only after the text is
        // redrawn.
        if (isPressed) {
            ds.bgColor = context.getResources().getColor(android.R.color.darker_gray);
        } else {
            ds.bgColor = context.getResources().getColor(android.R.color.transparent);
        }
        ds.setColor(context.getResources().getColor(android.R.color.holo_blue_light));
        ds.setUnderlineText(false);
    }

    public interface OnAllSpanClickListener {
        void onClick(View view);
    }
}
