/*
 * Reuses the bottom confirm layout as a two-way picker. The title and message rows are hidden, the
 * texts passed to newInstance go on the two buttons, and each tap goes to a listener the caller
 * sets. The dialog never closes itself, so each listener has to dismiss it.
 */
package com.vallelia.life.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.vallelia.common.base.BaseDialogFragment;
import com.vallelia.life.R;

/**
 * Asks where a picture comes from: the left choice (the camera) or the right one (the album).
 * The caller's listeners act on the choice and close the dialog.
 */
public class ChoosePhotoDialogFragment extends BaseDialogFragment {

    /**
     * Argument keys under which newInstance stores the two button texts for initUI to read.
     */
    private static final String LEFT = "left";
    private static final String RIGHT = "right";

    private View.OnClickListener mLeftListener;
    private View.OnClickListener mRightListener;

    public static ChoosePhotoDialogFragment newInstance(String leftText, String rightText) {
        Bundle args = new Bundle();
        args.putString(LEFT, leftText);
        args.putString(RIGHT, rightText);
        ChoosePhotoDialogFragment fragment = new ChoosePhotoDialogFragment();
        fragment.setArguments(args);
        fragment.setStyle(STYLE_NO_TITLE, R.style.AlertDialog_Dark);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_bottom_confirm;
    }

    @Override
    protected void initUI(View view) {
        view.findViewById(R.id.rtv_title).setVisibility(View.GONE);
        view.findViewById(R.id.tv_message).setVisibility(View.GONE);
        // The layout's cancel view serves as the left choice and its confirm view as the right
        // one.
        TextView left = view.findViewById(R.id.tv_cancel);
        TextView right = view.findViewById(R.id.tv_confirm);
        left.setText(requireArguments().getString(LEFT));
        right.setText(requireArguments().getString(RIGHT));
        // The field is read at tap time, so a listener set after the view exists still takes
        // effect; with none set, a tap does nothing and the dialog stays open.
        left.setOnClickListener(v -> {
            if (mLeftListener != null) {
                mLeftListener.onClick(v);
            }
        });
        right.setOnClickListener(v -> {
            if (mRightListener != null) {
                mRightListener.onClick(v);
            }
        });
    }

    public void setLeftClickListener(View.OnClickListener listener) {
        mLeftListener = listener;
    }

    public void setRightClickListener(View.OnClickListener listener) {
        mRightListener = listener;
    }
}
