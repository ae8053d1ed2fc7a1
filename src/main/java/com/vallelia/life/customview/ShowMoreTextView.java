package com.vallelia.life.customview;

import android.content.Context;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.vallelia.life.R;

public class ShowMoreTextView extends AppCompatTextView {
    private int maxShowLines = 2; // 默认最多显示两行
    private ClickableSpan mPressedSpan = null;
    private ShowMoreSpan.OnAllSpanClickListener onAllSpanClickListener;
    private boolean result = false;

    public ShowMoreTextView(Context context) {
        super(context);
    }


    public ShowMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Truncation runs after a post because getLineCount and getLayout are only valid once layout
     * has happened.
     */
    public void setMyText(CharSequence text) {
        super.setText(text);
        post(new Runnable() {
            @Override
            public void run() {
                addEllipsisAndAllAtEnd();
            }
        });
    }

    /**
     * 末尾添加省略号
     */
    private void addEllipsisAndAllAtEnd() {
        // Runs only when the text overflows; otherwise the text is set again unchanged.
        if (maxShowLines > 0 && maxShowLines < getLineCount()) {
            try {
                String allText = "...";
                String all = getContext().getString(R.string.key_212);

                String tempText = allText + all;
                int allTextWidth = getTheTextNeedWidth(getPaint(), tempText);
                final float lineRight = getLayout().getLineRight(maxShowLines - 1);
                // When the suffix does not fit on the last allowed line, 4 characters are cut, and
                // 4 more if it still overflows. Short lines could give a negative end, which the
                // catch absorbs.
                if (lineRight + allTextWidth >= getLayout().getWidth()) {
                    setText(getText().subSequence(0, getLayout().getLineEnd(maxShowLines - 1) - 4));
                    if (getLayout().getLineRight(maxShowLines - 1) + allTextWidth >= getLayout().getWidth()) {
                        setText(getText().subSequence(0, getLayout().getLineEnd(maxShowLines - 1) - 4));//仍然放不下时再去掉几个字符
                    }
                } else {
                    setText(getText().subSequence(0, getLayout().getLineEnd(maxShowLines - 1)));
                }

                // Drops a trailing newline so the ellipsis stays on the last visible line instead
                // of starting a new one.
                if (getText().toString().endsWith("\n") && getText().length() >= 1) {
                    setText(getText().subSequence(0, getText().length() - 1));
                }
                append(allText);

                SpannableString spannableString = new SpannableString(all);

                // The span is added after the ellipsis, so touches on the dots do not count as a
                // click.
                spannableString.setSpan(new ShowMoreSpan(getContext(), onAllSpanClickListener), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                append(spannableString);

            } catch (Exception e) {

            }
        } else {
            setText(getText());
        }
    }

    public void setOnAllSpanClickListener(ShowMoreSpan.OnAllSpanClickListener onAllSpanClickListener) {
        this.onAllSpanClickListener = onAllSpanClickListener;
    }

    public int getMaxShowLines() {
        return maxShowLines;
    }

    public void setMaxShowLines(int maxShowLines) {
        this.maxShowLines = maxShowLines;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        CharSequence text = getText();//获取原始Text
        // A fresh Spannable wraps the text on every event, so selection changes made here do not
        // reach the displayed text.
        Spannable spannable = Spannable.Factory.getInstance().newSpannable(text);

        //判断是什么动作
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP) {
            if (mPressedSpan != null) {
                if (mPressedSpan instanceof ShowMoreSpan) {
                    ((ShowMoreSpan) mPressedSpan).setPressed(false);
                }
                mPressedSpan.onClick(this);
            }
            mPressedSpan = null;
            Selection.removeSelection(spannable);
        } else if (action == MotionEvent.ACTION_DOWN) {
            mPressedSpan = getPressedSpan(this, spannable, event);
            if (mPressedSpan != null) {
                if (mPressedSpan instanceof ShowMoreSpan) {
                    ((ShowMoreSpan) mPressedSpan).setPressed(true);
                }
                Selection.setSelection(spannable, spannable.getSpanStart(mPressedSpan)
                        , spannable.getSpanEnd(mPressedSpan));
                // Returns true only when the down touch hits the span, so other taps fall through
                // to default handling.
                result = true;
            } else {
                result = false;
            }

        } else if (action == MotionEvent.ACTION_MOVE) {
            ClickableSpan span = getPressedSpan(this, spannable, event);
            // Moving off the span cancels the press, so the later up touch does not click it.
            if (mPressedSpan != null && mPressedSpan != span) {
                if (mPressedSpan instanceof ShowMoreSpan) {
                    ((ShowMoreSpan) mPressedSpan).setPressed(false);
                }
                mPressedSpan = null;
                Selection.removeSelection(spannable);
            }
        }
        return result;

    }

    /**
     * 获取点击的ClickableSpan
     *
     * @return
     */
    private ClickableSpan getPressedSpan(TextView textView, Spannable
            spannable, MotionEvent event) {

        int x = (int) event.getX();
        int y = (int) event.getY();
        x -= textView.getTotalPaddingLeft();
        y -= textView.getTotalPaddingTop();
        x += textView.getScrollX();
        y += textView.getScrollY();
        Layout layout = getLayout();
        // Turns view coordinates into a text offset, removing padding and adding scroll first.
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);
        ShowMoreSpan[] links = spannable.getSpans(off, off,
                ShowMoreSpan.class);
        ClickableSpan touchedSpan = null;

        if (links != null && links.length > 0) {
            touchedSpan = links[0];
        }
        return touchedSpan;
    }

    /**
     * 获取文字宽度 px
     */
    private int getTheTextNeedWidth(Paint paint, String text) {
        float[] textWidths = new float[text.length()];
        paint.getTextWidths(text, textWidths);
        int width = 0;
        // Each width is truncated when added to the int, so the total can be slightly short.
        for (float textWidth : textWidths) //此处返回的是int类型，有一定精度丢失
            width += textWidth;
        return width;
    }
}
