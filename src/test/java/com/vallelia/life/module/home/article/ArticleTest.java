/*
 * Tests the article list of the step detail page against a LocalServer. Each test gets a fresh
 * server in setUp, with the app's server preferences pointing at it, and stops it in tearDown. The
 * test posts two articles of different types through serverAdds, opens the step page and waits for
 * the list to load. It then checks the single row and that tapping it starts the web view with the
 * article's link.
 */
package com.vallelia.life.module.home.article;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.common.utils.SPUtils;
import com.vallelia.life.R;
import com.vallelia.life.enums.ServerEnum;
import com.vallelia.life.module.device.activity.CommWebViewActivity;
import com.vallelia.life.module.home.chartdetail.vertical.ChartDetailActivity;
import com.vallelia.life.server.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The health articles under a detail page: the server's articles of the page's kind, opened on a tap. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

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
     * Posts one article JSON to the server's userapi/article/add path; the assertion on 200 stops
     * the test at the seeding step if the server rejects it.
     */
    private void serverAdds(String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.getUrl() + "userapi/article/add").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        // Closing the stream ends the request body before getResponseCode sends the request and
        // reads the answer.
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, connection.getResponseCode());
        connection.disconnect();
    }

    @Test
    public void theStepPageShowsStepArticlesAndOpensOne() throws Exception {
        serverAdds("{\"type\":\"4\",\"title\":\"Walk more\",\"secondTitle\":\"Ten minutes a day\",\"linkUrl\":\"http://localhost/walk\"}");
        // Only the type "4" article is expected on the step page, so this second article checks
        // that other types are left out.
        serverAdds("{\"type\":\"7\",\"title\":\"Sleep well\",\"linkUrl\":\"http://localhost/sleep\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChartDetailActivity.class)
                .putExtra(ChartDetailActivity.PAGE_TYPE, ChartDetailActivity.TYPE_STEP);
        FragmentActivity page = Robolectric.buildActivity(ChartDetailActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.recycler_advertise);
        // The articles arrive off the main thread, so this polls up to 500 times at 10 ms, idling
        // the main looper, until the adapter exists and holds a row.
        for (int i = 0; i < 500 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, list.getAdapter().getItemCount());
        // Measuring and laying out makes the list bind its first row so it can be read and
        // clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals("Walk more", ((TextView) row.findViewById(com.watch.life.R.id.tv_title)).getText().toString());
        row.performClick();
        // The next started activity is taken from the application's shadow rather than the page's.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CommWebViewActivity.class.getName(), opened.getComponent().getClassName());
        // The "form_url" extra carries the linkUrl of the clicked article.
        assertEquals("http://localhost/walk", opened.getStringExtra("form_url"));
    }
}
