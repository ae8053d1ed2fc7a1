/*
 * Drives two screens through Robolectric and checks where their buttons lead and what they store.
 * The member screen is started twice with different "from_effect_to_member" extras. Each run
 * checks which button is hidden and which login or e-mail screen the visible one starts. The
 * experience page is started for a set user id, and its button is expected to flip that user's
 * stored join flag.
 */
package com.vallelia.life.module.device.member;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.vallelia.life.R;
import com.vallelia.life.module.device.activity.UserExperienceActivity;
import com.vallelia.life.util.RunTimeUtil;
import com.vallelia.life.util.SPHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The e-mail member guide, and the user-experience program's page.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberGuideTest {

    /**
     * The application Robolectric sets up for the test: it builds the intents, and its shadow
     * records the activities that get started.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theGuideLeadsToSignUpOrToChangingTheEmail() {
        MemberActivity create = Robolectric.buildActivity(MemberActivity.class,
                new Intent(app, MemberActivity.class).putExtra("from_effect_to_member", 0)).setup().get();
        assertEquals(View.GONE, create.findViewById(R.id.tv_modify_email).getVisibility());
        create.findViewById(R.id.tv_already).performClick();
        // getNextStartedActivity takes the oldest start still recorded, so this reads the intent
        // started by the click just made.
        assertEquals("com.vallelia.life.module.user.login.LoginActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        MemberActivity email = Robolectric.buildActivity(MemberActivity.class,
                new Intent(app, MemberActivity.class).putExtra("from_effect_to_member", 2)).setup().get();
        assertEquals(View.GONE, email.findViewById(R.id.tv_create_now).getVisibility());
        email.findViewById(R.id.tv_modify_email).performClick();
        assertEquals("com.vallelia.life.module.user.set.modifyemail.ModifyEmailActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theUserJoinsTheExperienceProgram() {
        // The same id 42 is passed to SPHelper below, so the flag checked is the one for this
        // user.
        RunTimeUtil.getInstance().setUserId(42);
        UserExperienceActivity page = Robolectric.buildActivity(UserExperienceActivity.class,
                new Intent(app, UserExperienceActivity.class).putExtra("isShowButton", true)).setup().get();
        // Read before the click so the assertion needs only a change, whether the user started out
        // joined or not.
        boolean joined = SPHelper.isJoinUserExperience(42);
        page.findViewById(R.id.btn).performClick();
        assertTrue(SPHelper.isJoinUserExperience(42) != joined);
    }
}
