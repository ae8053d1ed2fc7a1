/*
 * Walks from the main screen's user area through the message kinds and one kind's list into a
 * feedback conversation. It then sends a reply and waits for it to appear in the screen's reply
 * list. The server is seeded with one feedback by a direct HTTP call made with the signed-in
 * user's token. Each screen is built from the intent the previous one started, so extras such as
 * `page_type` and the feedback id pass along as the app sets them.
 */
package com.vallelia.life.module.user;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.common.utils.SPUtils;
import com.vallelia.life.R;
import com.vallelia.life.data.AuthorizationPreference;
import com.vallelia.life.enums.ServerEnum;
import com.vallelia.life.module.main.MainActivity;
import com.vallelia.life.module.user.feedback.FeedbackReplyActivity;
import com.vallelia.life.module.user.feedback.FeedbackReplyBean;
import com.vallelia.life.module.user.userdata.message.list.MessageListActivity;
import com.vallelia.life.module.user.userdata.message.typelist.MessageTypeListActivity;
import com.vallelia.life.server.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static com.vallelia.life.module.user.login.LoginActivityTest.await;
import static com.vallelia.life.module.user.userdata.InputUserDataTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The user's messages: their kinds, a kind's list, and a feedback's conversation with a reply
 * sent to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer(60 * 60 * 1000L);
        SPUtils.put(ServerEnum.KEY_SERVER_CODE, ServerEnum.Local.Code);
        SPUtils.put(ServerEnum.KEY_LOCAL_SERVER_URL, server.getUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * `measure(0, 0)` uses unspecified specs, and the 1000 by 2000 layout makes the list create
     * child views. Without this, `getChildAt` returns null.
     */
    private static void layOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void fromTheUserTabToAFeedbackReply() throws Exception {
        // Signing in stores the token that the following POST sends in its `Authorization` header.
        // That POST stores feedback id 7 with `typeId` 1 on the server, for the message list to
        // read.
        signIn("anna@example.org");
        // the user's feedback as the server keeps it, which the list reads
        new OkHttpClient().newCall(new Request.Builder().url(server.getUrl() + "userapi/feedback/add")
                .header("Authorization", AuthorizationPreference.getToken(RuntimeEnvironment.getApplication()))
                .post(RequestBody.create(MediaType.parse("application/json"),
                        "{\"id\":7,\"typeId\":1,\"body\":\"The watch does not vibrate\",\"createTime\":\"2024-05-01 08:00:00\",\"numUnreads\":0}"))
                .build()).execute().close();

        // The activity is started with extra `index` set to 304. The test relies on the screen it
        // opens containing `user_messages`.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("index", 304)).setup().get();
        main.findViewById(R.id.user_messages).performClick();
        Intent toKinds = shadowOf(main).getNextStartedActivity();
        MessageTypeListActivity kinds = Robolectric.buildActivity(MessageTypeListActivity.class, toKinds).setup().get();
        // The kinds load asynchronously, so the test waits for all three before laying out the
        // list and clicking the third one, at index 2.
        await(() -> ((RecyclerView) kinds.findViewById(R.id.recycler)).getAdapter().getItemCount() == 3);
        RecyclerView kindList = kinds.findViewById(R.id.recycler);
        layOut(kindList);
        kindList.getChildAt(2).performClick();

        Intent toList = shadowOf(kinds).getNextStartedActivity();
        // The third kind opens the list with `page_type` 4.
        assertEquals(4, toList.getIntExtra("page_type", 0));
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class, toList).setup().get();
        RecyclerView messages = list.findViewById(R.id.recycler_view);
        // The list holds one item, the feedback posted above, once the server answers.
        await(() -> messages.getAdapter().getItemCount() == 1);
        layOut(messages);
        messages.getChildAt(0).performClick();

        Intent toReply = shadowOf(list).getNextStartedActivity();
        // The feedback id 7 given in the posted JSON is what reaches the reply screen.
        assertEquals(7L, toReply.getLongExtra(FeedbackReplyActivity.FEEDBACK_ID, 0));
        FeedbackReplyActivity reply = Robolectric.buildActivity(FeedbackReplyActivity.class, toReply).setup().get();
        ((EditText) reply.findViewById(R.id.et_fd_des)).setText("It works again");
        // Idling runs the tasks posted by the text change before the send button is pressed.
        ShadowLooper.idleMainLooper();
        reply.findViewById(R.id.btn_commit).performClick();
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        // The reply list is private, so it is read by reflection. This gives the same list
        // instance the screen keeps updating, and the wait below sees new entries as they arrive.
        java.lang.reflect.Field beans = FeedbackReplyActivity.class.getDeclaredField("mReplyBeans");
        beans.setAccessible(true);
        List<FeedbackReplyBean> bubbles = (List<FeedbackReplyBean>) beans.get(reply);
        // The test waits until the first entry's send status is 0, then checks that this entry
        // holds the typed reply.
        await(() -> !bubbles.isEmpty() && bubbles.get(0).getSendStatus() == 0);
        assertEquals("It works again", bubbles.get(0).getReplyContent());
    }
}
