/*
 * Connects InputUserDataActivity to its layout. The constructor looks up each view by id under a
 * root view, stores it in the activity's fields, and attaches debounced click listeners that call
 * the activity's handler methods. unbind undoes all of this and may run only once. The click views
 * are kept in this object's own fields because unbind needs them to remove their listeners after
 * the activity's fields are cleared.
 */
package com.vallelia.life.module.user.userdata.newinput;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallelia.life.R;

/**
 * Binds the views and clicks of InputUserDataActivity, as ButterKnife's generated binding does.
 */
public class InputUserDataActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a null target marks the bindings as already cleared.
     */
    private InputUserDataActivity target;
    private View chooseGenderView;
    private View chooseBirthView;
    private View chooseHeightView;
    private View chooseWeightView;
    private View goLoginView;
    private View goBackView;
    private View nextStepView;

    public InputUserDataActivity_ViewBinding(InputUserDataActivity target) {
        // The window's decor view is the root of the whole screen, so every id in the activity's
        // layout can be found under it; the layout must already be set on the activity.
        this(target, target.getWindow().getDecorView());
    }

    public InputUserDataActivity_ViewBinding(final InputUserDataActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws IllegalStateException when the id is missing under source
        // or the view is not of the given class; the quoted text names the field in that message.
        target.ibLeftBottom = Utils.findRequiredViewAsType(source, R.id.ib_left_bottom, "field 'ibLeftBottom'", ImageButton.class);
        target.tvRightBottom = Utils.findRequiredViewAsType(source, R.id.tv_right_bottom, "field 'tvRightBottom'", TextView.class);
        target.tvInputData = Utils.findRequiredViewAsType(source, R.id.tv_input_data_title, "field 'tvInputData'", TextView.class);
        target.tvInputDataTip = Utils.findRequiredViewAsType(source, R.id.tv_input_data_tip, "field 'tvInputDataTip'", TextView.class);
        target.tvInputDataSecrecy = Utils.findRequiredViewAsType(source, R.id.tv_input_data_secrecy, "field 'tvInputDataSecrecy'", TextView.class);
        target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
        target.tvGenderChoose = Utils.findRequiredViewAsType(source, R.id.tv_gender_choose, "field 'tvGenderChoose'", TextView.class);
        target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tvBirth'", TextView.class);
        target.tvBirthChoose = Utils.findRequiredViewAsType(source, R.id.tv_birth_choose, "field 'tvBirthChoose'", TextView.class);
        target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
        target.tvHeightChoose = Utils.findRequiredViewAsType(source, R.id.tv_height_choose, "field 'tvHeightChoose'", TextView.class);
        target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
        target.tvWeightChoose = Utils.findRequiredViewAsType(source, R.id.tv_weight_choose, "field 'tvWeightChoose'", TextView.class);
        target.tvLoginUseAccount = Utils.findRequiredViewAsType(source, R.id.tv_login_use_account, "field 'tvLoginUseAccount'", TextView.class);
        // Bound as a plain View, so any view type in the layout fits.
        target.userExperienceLayout = Utils.findRequiredViewAsType(source, R.id.userExperienceLayout, "field 'userExperienceLayout'", View.class);
        target.tvUserExperience = Utils.findRequiredViewAsType(source, R.id.tv_user_experience, "field 'tvUserExperience'", TextView.class);
        target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
        // tv_gender_choose is found a second time here: the same view serves as the tvGenderChoose
        // field and as the click target.
        chooseGenderView = Utils.findRequiredView(source, R.id.tv_gender_choose, "method 'chooseGender'");
        // DebouncingOnClickListener shares one enabled flag among all its instances. A click
        // disables the flag and a posted runnable re-enables it, so a fast second tap on this or
        // any other bound view is dropped.
        chooseGenderView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseGender();
            }
        });
        chooseBirthView = Utils.findRequiredView(source, R.id.tv_birth_choose, "method 'chooseBirth'");
        chooseBirthView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseBirth();
            }
        });
        chooseHeightView = Utils.findRequiredView(source, R.id.tv_height_choose, "method 'chooseHeight'");
        chooseHeightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseHeight();
            }
        });
        chooseWeightView = Utils.findRequiredView(source, R.id.tv_weight_choose, "method 'chooseWeight'");
        chooseWeightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseWeight();
            }
        });
        goLoginView = Utils.findRequiredView(source, R.id.tv_login_use_account, "method 'goLogin'");
        goLoginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goLogin();
            }
        });
        // ib_left_bottom likewise serves both as the ibLeftBottom field and as the goBack target.
        goBackView = Utils.findRequiredView(source, R.id.ib_left_bottom, "method 'goBack'");
        goBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goBack();
            }
        });
        // tv_right_bottom is both the tvRightBottom field and the view that calls nextStep.
        nextStepView = Utils.findRequiredView(source, R.id.tv_right_bottom, "method 'nextStep'");
        nextStepView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.nextStep();
            }
        });
    }

    @Override
    public void unbind() {
        InputUserDataActivity target = this.target;
        // A second unbind fails here, because the line below clears target on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Clearing the fields keeps the activity from holding its views after unbinding.
        target.ibLeftBottom = null;
        target.tvRightBottom = null;
        target.tvInputData = null;
        target.tvInputDataTip = null;
        target.tvInputDataSecrecy = null;
        target.tvGender = null;
        target.tvGenderChoose = null;
        target.tvBirth = null;
        target.tvBirthChoose = null;
        target.tvHeight = null;
        target.tvHeightChoose = null;
        target.tvWeight = null;
        target.tvWeightChoose = null;
        target.tvLoginUseAccount = null;
        target.userExperienceLayout = null;
        target.tvUserExperience = null;
        target.cbAgreement = null;
        // Each listener is an anonymous class holding the activity, so removing it lets the views
        // drop their reference to it.
        chooseGenderView.setOnClickListener(null);
        chooseGenderView = null;
        chooseBirthView.setOnClickListener(null);
        chooseBirthView = null;
        chooseHeightView.setOnClickListener(null);
        chooseHeightView = null;
        chooseWeightView.setOnClickListener(null);
        chooseWeightView = null;
        goLoginView.setOnClickListener(null);
        goLoginView = null;
        goBackView.setOnClickListener(null);
        goBackView = null;
        nextStepView.setOnClickListener(null);
        nextStepView = null;
    }
}
