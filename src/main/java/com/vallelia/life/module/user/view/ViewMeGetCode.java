package com.vallelia.life.module.user.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.TextView;

import com.vallelia.life.R;

/**
 * The verification code row: the code input and its "get code" button, which counts down the
 * seconds until a new code may be asked for.
 */
public class ViewMeGetCode extends ViewMePhone {

    /**
     * Seconds before another code may be asked for.
     */
    private static final int COUNT_DOWN_SECONDS = 60;

    private final TextView mGetCode;
    private CountDownTimer mCountDownTimer;
    private boolean mGetCodeEnable = true;

    public ViewMeGetCode(Context context) {
        this(context, null);
    }

    public ViewMeGetCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGetCode = new TextView(context);
        mGetCode.setText(R.string.part21_get_code);
        mGetCode.setId(R.id.me_get_code_btn);
        addView(mGetCode, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected int inputType() {
        return InputType.TYPE_CLASS_NUMBER;
    }

    public String getCode() {
        return getPhone();
    }

    public void setOnClickGetCodeListener(OnClickListener listener) {
        mGetCode.setOnClickListener(listener);
    }

    /**
     * Whether the button may be tapped; it stays off while it counts down.
     */
    public void setGetCodeEnable(boolean enable) {
        mGetCodeEnable = enable;
        mGetCode.setEnabled(enable && mCountDownTimer == null);
    }

    public void startCountDown() {
        stopCountDown();
        mGetCode.setEnabled(false);
        mCountDownTimer = new CountDownTimer(COUNT_DOWN_SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                mGetCode.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                stopCountDown();
            }
        }.start();
    }

    public void stopCountDown() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        mGetCode.setText(R.string.part21_get_code);
        mGetCode.setEnabled(mGetCodeEnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }
}
