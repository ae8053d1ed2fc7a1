package com.vallelia.life.module.user.set.modifyemail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallelia.life.module.user.view.ViewMeGetCode;
import com.vallelia.life.module.user.view.ViewMePhone;
import com.watch.life.R;

/**
 * Binds the activity's views and the submit click handler, and undoes both in unbind(). Every
 * lookup is "required", so a layout without one of these ids fails at construction.
 */
public class ModifyEmailActivity_ViewBinding implements Unbinder {
    private ModifyEmailActivity target;

    /**
     * Kept so unbind() can detach the click listener; the field name follows the view's id value.
     */
    private View view7f0a10de;

    public ModifyEmailActivity_ViewBinding(ModifyEmailActivity target) {
        // Without an explicit root, lookups search the whole window's decor view, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ModifyEmailActivity_ViewBinding(final ModifyEmailActivity target, View source) {
        this.target = target;

        View view;
        target.mainLayout = Utils.findRequiredView(source, R.id.mainLayout, "field 'mainLayout'");
        target.mVMPhone = Utils.findRequiredViewAsType(source, R.id.phone_view, "field 'mVMPhone'", ViewMePhone.class);
        target.mGetCodeView = Utils.findRequiredViewAsType(source, R.id.view_get_code, "field 'mGetCodeView'", ViewMeGetCode.class);
        target.mModifyEmailTip = Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.tv_modify_email_tip, "field 'mModifyEmailTip'", TextView.class);
        target.mTvCodeTip = Utils.findRequiredViewAsType(source, R.id.tv_code_tip, "field 'mTvCodeTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mMeSubmit' and method 'toSubmit'");
        target.mMeSubmit = Utils.castView(view, R.id.tv_submit, "field 'mMeSubmit'", TextView.class);
        view7f0a10de = view;
        // The debouncing listener drops a repeated tap that arrives before the first is handled,
        // so toSubmit is not run twice for one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toSubmit(v);
            }
        });

        target.mTitleUpdateFamilyEmailTip =
                Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.title_set_family_email_tip, "field 'mTitleUpdateFamilyEmailTip'", TextView.class);

        target.mTvOldEmailLable =
                Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.oldEmailLableTv, "field 'mTvOldEmailLable'", TextView.class);
        target.mTvFamilyEmail =
                Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.tv_family_email, "field 'mTvFamilyEmail'", TextView.class);

        target.familyEmailLayout =
                Utils.findRequiredViewAsType(source, com.vallelia.life.R.id.familyEmailLayout, "field 'familyEmailLayout'", LinearLayout.class);

    }

    @Override
    public void unbind() {
        ModifyEmailActivity target = this.target;
        // A second unbind() is an error instead of a silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the binding no longer holds the activity even if a later line throws.
        this.target = null;

        target.mainLayout = null;
        target.mVMPhone = null;
        target.mGetCodeView = null;
        target.mModifyEmailTip = null;
        target.mTvCodeTip = null;
        target.mMeSubmit = null;
        target.mTitleUpdateFamilyEmailTip = null;
        target.mTvOldEmailLable = null;
        target.mTvFamilyEmail = null;

        target.familyEmailLayout = null;

        // Removing the listener drops the anonymous class's reference to the activity held by the
        // view.
        view7f0a10de.setOnClickListener(null);
        view7f0a10de = null;
    }
}
