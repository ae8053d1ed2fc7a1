/*
 * Drives a minimal screen through its whole lifecycle under Robolectric and checks what the base
 * classes do around it. The presenter must be attached and initialised while attached, and the
 * screen must become the foreground top activity with its title bar inflated. Event-bus messages
 * must reach the screen while it lives and stop once it is destroyed. ScreenActivity and
 * ScreenPresenter are public nested classes, so other tests can launch the same screen as a plain
 * host activity.
 */
package com.vallelia.life.base;

import com.vallelia.life.R;
import com.vallelia.life.SolmeZaLifecycleCallbacks;
import com.vallelia.life.util.eventbus.EventBusHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    public static class ScreenPresenter extends BasePresenter<ScreenActivity> {
        boolean initialised;

        @Override
        public void init() {
            // Records isAttachView() at the moment init runs, so the test can prove init is only
            // called after the view is attached.
            initialised = isAttachView();
        }
    }

    public static class ScreenActivity extends BaseActivity<ScreenPresenter> implements IBaseView {
        /**
         * Holds only the type of the last delivered message, so a later post can be shown to have
         * reached the screen or not.
         */
        int lastMessage;

        @Override
        protected int getLayoutResId() {
            return R.layout.dialog_waiting;
        }

        @Override
        protected void initData() {
            // initData runs during setup, and the test reads the title text back as key_712
            // through the title_text view.
            mTitleBar.setTitle(R.string.key_712);
        }

        @Override
        public void handleMessage(BaseMessage message) {
            lastMessage = message.getType();
        }
    }

    @Test
    public void presenterAttachesAndDetachesWithTheScreen() {
        // setup() drives the activity through create, start, resume and visible, so every
        // base-class hook has run before the assertions.
        ActivityController<ScreenActivity> controller = Robolectric.buildActivity(ScreenActivity.class).setup();
        ScreenActivity screen = controller.get();
        ScreenPresenter presenter = screen.mPresenter;
        assertNotNull(presenter);
        assertSame(screen, presenter.getView());
        assertTrue(presenter.initialised);
        assertSame(screen, SolmeZaLifecycleCallbacks.getInstance().getTopActivity());
        assertTrue(SolmeZaLifecycleCallbacks.getInstance().isForeground());
        assertNotNull(screen.findViewById(R.id.title_bar));
        assertEquals("key_712", screen.<android.widget.TextView>findViewById(R.id.title_text).getText().toString());

        // The type is checked right after posting with no looper idle, so delivery is expected on
        // the posting thread.
        EventBusHelper.post(new BaseMessage<>(889));
        assertEquals(889, screen.lastMessage);

        // After destroy the presenter must be detached and the screen no longer on top; the post
        // of 890 must leave lastMessage at 889.
        controller.pause().stop().destroy();
        assertFalse(presenter.isAttachView());
        assertNotSame(screen, SolmeZaLifecycleCallbacks.getInstance().getTopActivity());
        EventBusHelper.post(new BaseMessage<>(890));
        assertEquals(889, screen.lastMessage);
    }
}
