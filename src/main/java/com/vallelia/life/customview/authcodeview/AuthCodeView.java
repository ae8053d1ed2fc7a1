/*
 * Turns an EditText into a row of digit boxes. The real text is hidden (transparent, no cursor, no
 * background), and onDraw paints one rounded box per digit with each typed character centred in
 * its box. A TextWatcher reports every non-empty change and, once the length reaches mCodeCount,
 * passes the digits as ints to the listener. setCodeCount changes both the box count and the input
 * length limit, so the two stay in step.
 */
package com.vallelia.life.customview.authcodeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.vallelia.common.utils.DipPixelUtil;

/**
 * 验证码输入框
 * One box a digit of the code that the watch shows. Each typed digit is reported; once every box
 * holds one, the whole code is handed to the listener.
 */
public class AuthCodeView extends AppCompatEditText {

    public interface InputListener {
        /**
         * A digit was typed or deleted.
         */
        void onInputted();

        /**
         * Every box holds a digit.
         */
        void onInputComplete(int[] codes);
    }

    private final Paint mBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCodePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBox = new RectF();
    /**
     * This is both the number of boxes drawn and the maximum text length set by the LengthFilter.
     */
    private int mCodeCount = 4;
    private InputListener mInputListener;

    public AuthCodeView(Context context) {
        this(context, null);
    }

    public AuthCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Asks for a numeric keyboard, so input is expected to be digits.
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setCursorVisible(false);
        setBackground(null);
        // The text is made invisible so that only the digits painted in onDraw show.
        setTextColor(Color.TRANSPARENT);
        mBoxPaint.setStyle(Paint.Style.STROKE);
        mBoxPaint.setStrokeWidth(DipPixelUtil.dip2px(1));
        mBoxPaint.setColor(0xffc7cad3);
        mCodePaint.setColor(0xff131825);
        mCodePaint.setTextAlign(Paint.Align.CENTER);
        mCodePaint.setTextSize(DipPixelUtil.sp2px(22));
        // The length limit keeps the input from growing past the number of boxes.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(mCodeCount)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field to empty reports nothing, and with no listener set, nothing
                // is reported at all.
                if (mInputListener == null || s.length() == 0) {
                    return;
                }
                mInputListener.onInputted();
                // The full code is reported only at exactly mCodeCount characters; deleting one
                // character afterwards reports only onInputted.
                if (s.length() == mCodeCount) {
                    int[] codes = new int[mCodeCount];
                    for (int i = 0; i < mCodeCount; i++) {
                        // Character.digit gives -1 for any character that is not a decimal digit.
                        codes[i] = Character.digit(s.charAt(i), 10);
                    }
                    mInputListener.onInputComplete(codes);
                }
            }
        });
    }

    public void setInputListener(InputListener listener) {
        mInputListener = listener;
    }

    /**
     * The number of digits of the code; what was typed is kept up to that length.
     */
    public void setCodeCount(int count) {
        // A count below 1 is raised to 1, so onDraw never divides by zero boxes.
        mCodeCount = Math.max(1, count);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(mCodeCount)});
        invalidate();
    }

    public void setInputEnable(boolean enable) {
        // Disabling also takes away focusability; enabling requests focus so that typed input
        // comes to this view.
        setEnabled(enable);
        setFocusable(enable);
        setFocusableInTouchMode(enable);
        if (enable) {
            requestFocus();
        }
    }

    public void clear() {
        setText("");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float gap = DipPixelUtil.dip2px(8);
        // Box side is the smaller of the height (less the stroke, so the outline is not clipped)
        // and an equal share of the width after the gaps; e.g. w=300, h=80, gap=24, 4 boxes gives
        // min(77, 57) = 57.
        float side = Math.min(h - mBoxPaint.getStrokeWidth(), (w - gap * (mCodeCount - 1)) / mCodeCount);
        // Centres the row of boxes: in the example, (300 - 228 - 72) / 2 = 0, and top = (80 - 57)
        // / 2 = 11.5.
        float left = (w - side * mCodeCount - gap * (mCodeCount - 1)) / 2f;
        float top = (h - side) / 2f;
        CharSequence text = getText() == null ? "" : getText();
        Paint.FontMetrics metrics = mCodePaint.getFontMetrics();
        for (int i = 0; i < mCodeCount; i++) {
            mBox.set(left, top, left + side, top + side);
            canvas.drawRoundRect(mBox, side / 8f, side / 8f, mBoxPaint);
            if (i < text.length()) {
                // Ascent is negative and descent positive, so subtracting half their sum moves the
                // baseline to put the glyph's middle at the box centre.
                float baseline = mBox.centerY() - (metrics.ascent + metrics.descent) / 2f;
                canvas.drawText(String.valueOf(text.charAt(i)), mBox.centerX(), baseline, mCodePaint);
            }
            // Moves to the next box one side plus one gap to the right.
            left += side + gap;
        }
    }
}
