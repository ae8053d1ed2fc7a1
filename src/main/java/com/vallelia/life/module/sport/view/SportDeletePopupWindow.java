/*
 * A focusable popup with one delete item. Tapping the item closes the popup first and then calls
 * the listener, if one is set, with this popup.
 */
package com.vallelia.life.module.sport.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.vallelia.life.R;

/**
 * The menu of a sport record's delete button: one "delete" item, which closes the menu and tells
 * the listener.
 */
public class SportDeletePopupWindow extends PopupWindow {

    public interface OnItemClickListener {
        void onItemClick(SportDeletePopupWindow window);
    }

    private OnItemClickListener mListener;

    public SportDeletePopupWindow(Activity activity) {
        // Inflated with no parent, so the popup's own wrap-content size applies. Being focusable,
        // it takes key events while it is open.
        super(LayoutInflater.from(activity).inflate(R.layout.pop_sport_delete, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A touch outside the popup closes it.
        setOutsideTouchable(true);
        getContentView().findViewById(R.id.tv_delete).setOnClickListener((View v) -> {
            dismiss();
            // With no listener set, the tap only closes the popup.
            if (mListener != null) {
                mListener.onItemClick(this);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
}
