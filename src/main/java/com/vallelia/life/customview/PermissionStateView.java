package com.vallelia.life.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallelia.common.widget.textview.RegularTextView;
import com.vallelia.life.R;

/**
 * Permission row that takes its title, state icon, state text and colour, content text, button
 * label and app names from XML attributes or from setViewContent.
 */
public class PermissionStateView extends LinearLayout {
    @BindView(com.watch.life.R.id.rtv_title)
    RegularTextView rtvTitle;
    @BindView(R.id.img_permission_state)
    ImageView imgPermissionState;
    @BindView(R.id.rtv_permission_state)
    RegularTextView rtvPermissionState;
    @BindView(R.id.rtv_permission_content)
    RegularTextView rtvPermissionContent;
    @BindView(R.id.rtv_app_title)
    RegularTextView rtvAppTitle;
    @BindView(R.id.btn_go)
    Button btnGo;
    @BindView(R.id.rtv_app_name)
    RegularTextView rtvAppName;
    @BindView(R.id.img_permission_refer_to)
    ImageView imgPermissionReferTo;
    @BindView(R.id.img_help)
    ImageView imgHelp;

    public PermissionStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout must be inflated and bound before initAttrs, because initAttrs writes into
        // the bound views.
        initView(context);
        initAttrs(context, attrs);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_permission_state, this, true);
        ButterKnife.bind(this);

    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PermissionStateView);

        String title = ta.getString(8);
        rtvTitle.setText(title);

        // If the state icon attribute is missing, permission_open_icon is used, and the state text
        // colour falls back to color_00C15A.
        int img = ta.getResourceId(4, R.mipmap.permission_open_icon);
        imgPermissionState.setImageResource(img);

        String permissionState = ta.getString(6);
        rtvPermissionState.setText(permissionState);

        int color = ta.getColor(7, getResources().getColor(R.color.color_00C15A));
        rtvPermissionState.setTextColor(color);

        String permissionContent = ta.getString(3);
        rtvPermissionContent.setText(permissionContent);

        String btnText = ta.getString(2);
        btnGo.setText(btnText);

        String appTitelText = ta.getString(1);
        rtvAppTitle.setText(appTitelText);

        String appNameText = ta.getString(0);
        rtvAppName.setText(appNameText);
        ta.recycle();
    }

    public void setViewContent(String title,
                               int resId,
                               String permissionState,
                               int permissionColor,
                               String permissionContent,
                               String btnText,
                               String appTitle,
                               String appName) {
        rtvTitle.setText(title);
        imgPermissionState.setImageResource(resId);
        rtvPermissionState.setText(permissionState);
        rtvPermissionState.setTextColor(permissionColor);
        // permissionContent is used as a format string with appName as its only argument, so a
        // literal percent sign in it must be written as %%.
        rtvPermissionContent.setText(String.format(permissionContent, appName));
        btnGo.setText(btnText);
        rtvAppTitle.setText(appTitle);
        rtvAppName.setText(appName);
    }

    /**
     * Only the btnGo button gets the listener; clicks on the rest of the row do not reach it.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        btnGo.setOnClickListener(listener);
    }
}
