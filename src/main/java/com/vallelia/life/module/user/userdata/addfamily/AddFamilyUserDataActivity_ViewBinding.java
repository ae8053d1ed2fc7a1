package com.vallelia.life.module.user.userdata.addfamily;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallelia.life.R;

/**
 * ButterKnife binding for AddFamilyUserDataActivity. It wires the fields and click handlers and
 * keeps each clickable view so its listener can be removed in unbind.
 */
public class AddFamilyUserDataActivity_ViewBinding implements Unbinder {
    private AddFamilyUserDataActivity target;

    private View genderChooseView;
    private View birthChooseView;
    private View heightChooseView;
    private View weightChooseView;
    private View finishView;
    private View avatarView;

    public AddFamilyUserDataActivity_ViewBinding(AddFamilyUserDataActivity target) {
        // Binding starts from the window's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public AddFamilyUserDataActivity_ViewBinding(final AddFamilyUserDataActivity target, View source) {
        this.target = target;

        View view;

        target.tvInputData = Utils.findRequiredViewAsType(source, R.id.tv_input_data_title, "field 'tvInputData'", TextView.class);
        target.tvInputDataTip = Utils.findRequiredViewAsType(source, R.id.tv_add_family_account_tip, "field 'tvInputDataTip'", TextView.class);

        target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_gender_choose, "field 'tvGenderChoose' and method 'chooseGender'");
        target.tvGenderChoose = Utils.castView(view, R.id.tv_gender_choose, "field 'tvGenderChoose'", TextView.class);
        genderChooseView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap cannot open two
        // dialogs or start two saves.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseGender();
            }
        });

        target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tvBirth'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_birth_choose, "field 'tvBirthChoose' and method 'chooseBirth'");
        target.tvBirthChoose = Utils.castView(view, R.id.tv_birth_choose, "field 'tvBirthChoose'", TextView.class);
        birthChooseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseBirth();
            }
        });

        target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_height_choose, "field 'tvHeightChoose' and method 'chooseHeight'");
        target.tvHeightChoose = Utils.castView(view, R.id.tv_height_choose, "field 'tvHeightChoose'", TextView.class);
        heightChooseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseHeight();
            }
        });

        // tv_weight is looked up through com.watch.life.R, not com.vallelia.life.R like the other ids.
        // This matches the @BindView on the field.
        target.tvWeight = Utils.findRequiredViewAsType(source, com.watch.life.R.id.tv_weight, "field 'tvWeight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_weight_choose, "field 'tvWeightChoose' and method 'chooseWeight'");
        target.tvWeightChoose = Utils.castView(view, R.id.tv_weight_choose, "field 'tvWeightChoose'", TextView.class);
        weightChooseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseWeight();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_add_family_account_finish, "field 'tvAddFamilyAccountFinish' and method 'addFamilyAccountFinish'");
        target.tvAddFamilyAccountFinish = Utils.castView(view, R.id.tv_add_family_account_finish, "field 'tvAddFamilyAccountFinish'", TextView.class);
        finishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addFamilyAccountFinish();
            }
        });

        target.mEtAddFamilyNickName = Utils.findRequiredViewAsType(source, R.id.et_add_family_nickname, "field 'mEtAddFamilyNickName'", EditText.class);
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_register_avatar, "field 'mIvAvatar'", ImageView.class);
        // The avatar container is bound only for its click. It gets no field, and the clicked view
        // is passed on to toUpdateAvatar.
        view = Utils.findRequiredView(source, R.id.rl_avatar_and_plus, "method 'toUpdateAvatar'");
        avatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toUpdateAvatar(p0);
            }
        });


    }

    @Override
    public void unbind() {
        AddFamilyUserDataActivity target = this.target;
        // unbind may run only once. A second call throws, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvInputData = null;
        target.tvInputDataTip = null;
        target.tvGender = null;
        target.tvGenderChoose = null;
        target.tvBirth = null;
        target.tvBirthChoose = null;
        target.tvHeight = null;
        target.tvHeightChoose = null;
        target.tvWeight = null;
        target.tvWeightChoose = null;
        target.tvAddFamilyAccountFinish = null;
        target.mEtAddFamilyNickName = null;
        target.mIvAvatar = null;
        // Listeners are removed before the references are dropped, so the views no longer hold the
        // activity through their click handlers.
        genderChooseView.setOnClickListener(null);
        genderChooseView = null;
        birthChooseView.setOnClickListener(null);
        birthChooseView = null;
        heightChooseView.setOnClickListener(null);
        heightChooseView = null;
        weightChooseView.setOnClickListener(null);
        weightChooseView = null;
        finishView.setOnClickListener(null);
        finishView = null;
        avatarView.setOnClickListener(null);
        avatarView = null;
    }
}
