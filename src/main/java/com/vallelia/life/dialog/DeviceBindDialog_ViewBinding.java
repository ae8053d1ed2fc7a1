/*
 * Connects DeviceBindDialog's view fields to the views of its layout. The constructor looks up
 * each view by id under the given root view and stores it on the dialog, and unbind clears them
 * all again. The state stubs are bound as ViewStub objects, so inflating them is left to the
 * dialog. A binding can be unbound once; a second call fails.
 */
package com.vallelia.life.dialog;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.watch.life.R;

/**
 * Binds the state stubs, the state icon and the titles of DeviceBindDialog.
 */
public class DeviceBindDialog_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can reach the fields; it is set to null once unbound.
     */
    private DeviceBindDialog target;

    public DeviceBindDialog_ViewBinding(DeviceBindDialog target, View source) {
        this.target = target;
        // findRequiredViewAsType throws an exception that names the quoted field when the id is
        // missing from the layout or the view has another type, so a layout change shows up here
        // at bind time.
        target.mStubBindingConnecting = Utils.findRequiredViewAsType(source, R.id.stub_binding_connecting, "field 'mStubBindingConnecting'", ViewStub.class);
        target.mStubBindConnectFailed = Utils.findRequiredViewAsType(source, R.id.stub_bind_connect_failed, "field 'mStubBindConnectFailed'", ViewStub.class);
        target.mStubBindConfirm = Utils.findRequiredViewAsType(source, R.id.stub_bind_confirm, "field 'mStubBindConfirm'", ViewStub.class);
        target.mStubBindSuccess = Utils.findRequiredViewAsType(source, R.id.stub_bind_success, "field 'mStubBindSuccess'", ViewStub.class);
        target.mStubInitChecking = Utils.findRequiredViewAsType(source, R.id.stub_init_checking, "field 'mStubInitChecking'", ViewStub.class);
        target.mStubInitCheckFailed = Utils.findRequiredViewAsType(source, R.id.stub_init_check_failed, "field 'mStubInitCheckFailed'", ViewStub.class);
        target.mImgBindState = Utils.findRequiredViewAsType(source, R.id.img_bind_state, "field 'mImgBindState'", ImageView.class);
        target.mTvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_bind_sub_title, "field 'mTvSubTitle'", TextView.class);
        target.mStubAuthCode = Utils.findRequiredViewAsType(source, R.id.stub_auth_code, "field 'mStubAuthCode'", ViewStub.class);
        target.mImgTopBg = Utils.findRequiredViewAsType(source, R.id.img_top_bg, "field 'mImgTopBg'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceBindDialog target = this.target;
        // Because target is cleared below, a repeated unbind finds it null and throws instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the references lets the dialog outlive its views without holding on to them.
        target.mStubBindingConnecting = null;
        target.mStubBindConnectFailed = null;
        target.mStubBindConfirm = null;
        target.mStubBindSuccess = null;
        target.mStubInitChecking = null;
        target.mStubInitCheckFailed = null;
        target.mImgBindState = null;
        target.mTvSubTitle = null;
        target.mStubAuthCode = null;
        target.mImgTopBg = null;
        target.mTvTitle = null;
    }
}
