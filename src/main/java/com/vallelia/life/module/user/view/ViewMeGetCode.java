/*
 * Extends the text row with a button that starts a 60-second countdown. While the timer exists the
 * button stays disabled, and stopCountDown restores both its label and the enabled state last
 * asked for. The first countdown also registers two SMS broadcast receivers and a consent
 * launcher; all three live until the view leaves its window, where they are released together. A
 * code that arrives lands in the input through setPhone, so getCode and the text listener see it
 * just like typed text.
 */
package com.vallelia.life.module.user.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.vallelia.life.R;
import com.vallelia.life.receiver.MyHWSMSBroadCastReceiver;
import com.vallelia.life.receiver.MySMSBroadCastReceiver;
import com.vallelia.life.receiver.MySMSBroadCastReceiverListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The verification code row: the code input and its "get code" button, which counts down the
 * seconds until a new code may be asked for. While it counts down, the code of a verification SMS
 * fills the input, until the screen ends.
 */
public class ViewMeGetCode extends ViewMePhone {

    /**
     * Seconds before another code may be asked for.
     */
    private static final int COUNT_DOWN_SECONDS = 60;

    private final TextView mGetCode;
    private CountDownTimer mCountDownTimer;
    /**
     * The enabled state the screen asks for; it is applied only when no countdown runs.
     */
    private boolean mGetCodeEnable = true;
    private BroadcastReceiver mSmsReceiver;
    private BroadcastReceiver mSmsRetrieverReceiver;
    /**
     * Opens the system's consent screen for a message the SMS Retriever found, and gets back the
     * message text.
     */
    private ActivityResultLauncher<Intent> mSmsConsent;

    public ViewMeGetCode(Context context) {
        this(context, null);
    }

    public ViewMeGetCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGetCode = new TextView(context);
        mGetCode.setText(R.string.get_code);
        mGetCode.setId(R.id.me_get_code_btn);
        addView(mGetCode, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected int inputType() {
        return InputType.TYPE_CLASS_NUMBER;
    }

    /**
     * The code is the row's trimmed input text.
     */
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
        // Enabling during a countdown is remembered but only shown when stopCountDown runs.
        mGetCode.setEnabled(enable && mCountDownTimer == null);
    }

    public void startCountDown() {
        // Any running timer is cancelled first, so two timers never write to the button.
        stopCountDown();
        mGetCode.setEnabled(false);
        mCountDownTimer = new CountDownTimer(COUNT_DOWN_SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Seconds are rounded up so the label never shows 0s: 59,400 ms left gives 60s,
                // and 400 ms gives 1s.
                mGetCode.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                stopCountDown();
            }
        }.start();
        // Receivers are registered only on the first countdown; later countdowns reuse them until
        // the view is detached.
        if (mSmsReceiver == null) {
            listenForCodeSms();
        }
    }

    /**
     * The code comes from the SMS itself (MyHWSMSBroadCastReceiver), or from the SMS Retriever
     * (MySMSBroadCastReceiver) once the user consents to share the message.
     */
    private void listenForCodeSms() {
        // The view must sit in a ComponentActivity, or this cast throws.
        ComponentActivity activity = (ComponentActivity) getContext();
        mSmsConsent = activity.getActivityResultRegistry().register("sms_consent",
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    Intent data = result.getData();
                    // Takes the first run of four digits in the message: "code 5831 expires" gives
                    // 5831. With no result data or no message there is nothing to match, so the
                    // input stays as it was.
                    Matcher code = Pattern.compile("\\d{4}").matcher(data == null ? ""
                            : String.valueOf(data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)));
                    if (result.getResultCode() == Activity.RESULT_OK && code.find()) {
                        setPhone(code.group());
                    }
                });
        mSmsReceiver = new MyHWSMSBroadCastReceiver(this::setPhone);
        mSmsRetrieverReceiver = new MySMSBroadCastReceiver(new MySMSBroadCastReceiverListener() {
            @Override
            public void onSuccess(Intent intent) {
                if (intent != null) {
                    // The intent opens the consent screen; its result arrives in the callback
                    // registered above.
                    mSmsConsent.launch(intent);
                }
            }

            @Override
            public void onFailure() {
            }
        });
        registerReceiver(mSmsReceiver, MyHWSMSBroadCastReceiver.SMS_RECEIVED_ACTION, null);
        registerReceiver(mSmsRetrieverReceiver, SmsRetriever.SMS_RETRIEVED_ACTION, SmsRetriever.SEND_PERMISSION);
        // Asks the SMS Retriever to watch for the next verification message; what it finds comes
        // back as SMS_RETRIEVED_ACTION to the receiver above.
        SmsRetriever.getClient(activity).startSmsUserConsent(null);
    }

    private void registerReceiver(BroadcastReceiver receiver, String action, String permission) {
        // Android 13 and later take an explicit export flag. Exported lets broadcasts sent from
        // outside the app reach these receivers, while the permission, when given, limits who may
        // send.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getContext().registerReceiver(receiver, new IntentFilter(action), permission, null, Context.RECEIVER_EXPORTED);
        } else {
            getContext().registerReceiver(receiver, new IntentFilter(action), permission, null);
        }
    }

    public void stopCountDown() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        mGetCode.setText(R.string.get_code);
        mGetCode.setEnabled(mGetCodeEnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The label is not reset here, as the view is leaving the screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        // mSmsReceiver stands for all three registrations, which listenForCodeSms makes together;
        // clearing it lets a later countdown register them again.
        if (mSmsReceiver != null) {
            getContext().unregisterReceiver(mSmsReceiver);
            getContext().unregisterReceiver(mSmsRetrieverReceiver);
            mSmsConsent.unregister();
            mSmsReceiver = null;
        }
    }
}
