/*
 * Builds one EditText that fills the row and takes its keyboard type from inputType(), which
 * subclasses override. After every edit it passes the whole text to the OnTextChangedListener, if
 * one is set. setPhone fills the field and moves the cursor to the end; getPhone reads it back
 * trimmed.
 */
package com.vallelia.life.module.user.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The account row of the login and account screens (phone number, e-mail or nickname): one
 * input with its hint; it tells its text changes and focus changes to the screen.
 */
public class ViewMePhone extends LinearLayout {

    /**
     * Told when the input gains or loses the focus.
     */
    public interface FocusChangeCallBack {
        void onFocusChange(boolean hasFocus);
    }

    protected final EditText mEditText;
    private OnTextChangedListener mOnTextChangedListener;

    public ViewMePhone(Context context) {
        this(context, null);
    }

    public ViewMePhone(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mEditText = new EditText(context);
        mEditText.setSingleLine(true);
        // inputType() is called from this constructor, before a subclass's own fields are set, so
        // an override must return its value without using them.
        mEditText.setInputType(inputType());
        addView(mEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mOnTextChangedListener != null) {
                    mOnTextChangedListener.changed(s.toString());
                }
            }
        });
    }

    protected int inputType() {
        // Subclasses replace this: ViewMeGetCode with digits, ViewMePassword with hidden text.
        return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
    }

    /**
     * The text as typed, without the spaces around it.
     */
    public String getPhone() {
        return mEditText.getText().toString().trim();
    }

    public void setPhone(String phone) {
        mEditText.setText(phone);
        // Puts the cursor after the new text so typing continues at its end.
        mEditText.setSelection(mEditText.length());
    }

    public void setNameHint(String hint) {
        mEditText.setHint(hint);
    }

    /**
     * Adds the filters to those the input has.
     */
    public void addFilter(InputFilter... filters) {
        // Existing filters, such as a length limit set earlier, are kept and the new ones are
        // added after them; a filter added twice runs twice.
        List<InputFilter> all = new ArrayList<>(Arrays.asList(mEditText.getFilters()));
        all.addAll(Arrays.asList(filters));
        mEditText.setFilters(all.toArray(new InputFilter[0]));
    }

    public void setOnTextChangedListener(OnTextChangedListener listener) {
        mOnTextChangedListener = listener;
    }

    public void setFocusChangeCallBack(final FocusChangeCallBack callBack) {
        // Each call replaces the focus listener set before.
        mEditText.setOnFocusChangeListener((v, hasFocus) -> callBack.onFocusChange(hasFocus));
    }
}
