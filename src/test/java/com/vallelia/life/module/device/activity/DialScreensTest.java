package com.vallelia.life.module.device.activity;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.bluetooth.radio.StandInWatch;
import com.vallelia.ble.bluetooth.radio.WatchRadio;
import com.vallelia.ble.health.db.DataManager2;
import com.vallelia.common.utils.FileDialDefinedUtil;
import com.vallelia.life.R;
import com.vallelia.life.data.api.entity.MyDialListEntity;
import com.vallelia.life.data.device.local.DeviceLocalRepository;
import com.vallelia.life.module.device.fragment.DeviceInfoFragment;
import com.vallelia.life.server.LocalServer;
import com.vallelia.life.util.DialDaoUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import static com.vallelia.life.module.device.DeviceTabTest.bindWatch;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The watch faces: the custom face made on the phone and installed on the stand-in watch, and the
 * list of the user's faces.
 */
@RunWith(RobolectricTestRunner.class)
public class DialScreensTest {

    /**
     * The Robolectric application, taken again in each setUp, used for intents, strings and the
     * face zip directory.
     */
    private Application app;
    /**
     * The simulated watch, which holds the files sent to it and its list of installed faces.
     */
    private StandInWatch watch;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        WatchRadio.getInstance().reset();
        watch = WatchRadio.getInstance().getWatch();
        DataManager2.getInstance().close();
        BLEManager.onApplicationCreate(app);
        com.vallelia.life.util.RunTimeUtil.getInstance().setUserId(42);
        bindWatch(watch);
    }

    /**
     * Drains the main looper twenty times rather than once, so tasks that post further tasks get
     * several rounds to run.
     */
    private static void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Pairs each name with the content at the same index, so the two arrays must line up. Extra
     * contents are ignored, and too few throw. The stream is closed before toByteArray, because
     * the zip is only complete once it is finished.
     */
    private static byte[] zip(String[] names, byte[][] contents) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            for (int i = 0; i < names.length; i++) {
                out.putNextEntry(new ZipEntry(names[i]));
                out.write(contents[i]);
                out.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    /**
     * Reads entries in order and decodes the first one whose name matches exactly, as UTF-8. It
     * returns null when no entry matches.
     */
    private static String unzipEntry(byte[] zip, String name) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                if (entry.getName().equals(name)) {
                    return new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
        }
        return null;
    }

    @Test
    public void aCustomFaceIsMadeWithTheChosenColourAndInstalledOnTheWatch() throws IOException {
        // the face's package, as the market gives it: its description and its style's package
        String description = "{\"select\":{\"style\":\"style1\",\"colorselect\":0},\"zipName\":0,"
                + "\"styles\":[{\"name\":\"style1\"}],\"app\":{\"format\":\"bmp\"},"
                + "\"palettes\":[{\"colors\":\"#FF0000\",\"num\":\"3\",\"index\":0},{\"colors\":\"#00FF00\",\"num\":\"5\",\"index\":1}]}";
        // The style starts at paletteindex 0, with its first item on palette 3, which is the num
        // of palette 0. After the second colour is picked, the sent file must hold index 1 and
        // palette 5, the num of palette 1.
        byte[] style = zip(new String[]{"iwf.json"},
                new byte[][]{"{\"paletteindex\":0,\"item\":[{\"palette\":3},{\"type\":\"time\"}]}".getBytes(StandardCharsets.UTF_8)});
        // The face zip is written into FileDialDefinedUtil's zip directory, named after the face's
        // otaFaceName, face7.
        File dir = new File(FileDialDefinedUtil.saveZipDir(app));
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "face7.zip"))) {
            out.write(zip(new String[]{"face7/face7.json", "face7/style1.zip"},
                    new byte[][]{description.getBytes(StandardCharsets.UTF_8), style}));
        }
        MyDialListEntity.DialInfo dial = new MyDialListEntity.DialInfo();
        dial.setId(7);
        dial.setName("Face 7");
        dial.setOtaFaceName("face7");
        dial.setCustomFaceType("CUSTOM_FUNCTION");

        DialDefinedFunctionActivity activity = Robolectric.buildActivity(DialDefinedFunctionActivity.class,
                new Intent(app, DialDefinedFunctionActivity.class).putExtra(DeviceInfoFragment.DIAL, dial)).setup().get();
        idle();
        ViewGroup colors = activity.findViewById(R.id.dial_colors);
        // There is one colour view for each entry in palettes, two here.
        assertEquals(2, colors.getChildCount());
        colors.getChildAt(1).performClick();
        activity.findViewById(R.id.dial_install).performClick();
        idle();

        // The sent file is looked up by the otaFaceName plus ".iwf".
        byte[] sent = watch.getFile("face7.iwf");
        assertNotNull(sent);
        JsonObject face = JsonParser.parseString(unzipEntry(sent, "iwf.json")).getAsJsonObject();
        assertEquals(1, face.get("paletteindex").getAsInt());
        assertEquals(5, face.getAsJsonArray("item").get(0).getAsJsonObject().get("palette").getAsInt());
        assertTrue(watch.getWatchPlates().contains("face7.iwf"));
    }

    /**
     * Gives background work about a second: fifty rounds of a 20 ms sleep, each followed by idle.
     * An interrupt ends the wait early.
     */
    private static void waitForDatabase() {
        for (int i = 0; i < 50; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
            idle();
        }
    }

    private static String[] shownNames(RecyclerView list) {
        // Every adapter position needs a bound holder, so every row of the list must already be
        // laid out.
        String[] names = new String[list.getAdapter().getItemCount()];
        for (int i = 0; i < names.length; i++) {
            View item = list.findViewHolderForAdapterPosition(i).itemView;
            names[i] = ((TextView) item.findViewById(R.id.my_dial_name)).getText().toString();
        }
        return names;
    }

    private static void touch(RecyclerView list, int action, float y) {
        // Builds one event at x 20 and the given y, with zero down and event times and no meta
        // state, and recycles it once the list has handled it.
        MotionEvent event = MotionEvent.obtain(0, 0, action, 20, y, 0);
        list.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void myFacesAreListedAndADraggedFaceKeepsItsNewPlace() {
        MyDialListEntity.DialInfo sport = new MyDialListEntity.DialInfo();
        sport.setId(3);
        sport.setName("Sport");
        sport.setOtaFaceName("dial_sport");
        // One face is saved locally. The watch's own dial_classic is expected to be listed before
        // it.
        DeviceLocalRepository.INSTANCE.saveMyDialToLocal(java.util.Collections.singletonList(sport));
        waitForDatabase();

        MyDialActivity activity = Robolectric.buildActivity(MyDialActivity.class).setup().get();
        waitForDatabase();
        RecyclerView list = activity.findViewById(R.id.my_dial_list);
        // the watch's faces, the one that the app knows by its name
        assertArrayEquals(new String[]{"dial_classic", "Sport"}, shownNames(list));

        // Drags from half of the first row's height down through 0.8 and 1.6 row heights and
        // releases there. That moves the first face below the second, which should swap the two
        // rows.
        int height = list.getChildAt(0).getHeight();
        touch(list, MotionEvent.ACTION_DOWN, height / 2f);
        touch(list, MotionEvent.ACTION_MOVE, height * 0.8f);
        touch(list, MotionEvent.ACTION_MOVE, height * 1.6f);
        touch(list, MotionEvent.ACTION_UP, height * 1.6f);
        // Advancing the clock a second lets delayed work from the drag finish before the database
        // is waited on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitForDatabase();
        assertArrayEquals(new String[]{"Sport", "dial_classic"}, shownNames(list));
        // The stored indices are strings, "0" for the top row and "1" for the next.
        assertEquals("0", DialDaoUtils.queryMyDialByName("dial_sport").getIndex());
        assertEquals("1", DialDaoUtils.queryMyDialByName("dial_classic").getIndex());

        // the order stays when the list is opened again
        activity = Robolectric.buildActivity(MyDialActivity.class).setup().get();
        waitForDatabase();
        assertArrayEquals(new String[]{"Sport", "dial_classic"}, shownNames(activity.findViewById(R.id.my_dial_list)));
    }

    @Test
    public void aFaceIsInstalledFromItsPageAndDeletedFromTheWatch() throws IOException {
        LocalServer server = new LocalServer(60 * 60 * 1000L);
        byte[] face = "the package of face 9".getBytes(StandardCharsets.UTF_8);
        // putFile returns the URL, which then serves as the face's download link.
        String url = server.putFile("faces/face9.zip", face);
        // a face of the device's page, as the server gives it
        MyDialListEntity.DialInfo dial = new Gson().fromJson("{\"id\":9,\"name\":\"Face 9\",\"otaFaceName\":\"face9\","
                + "\"otaFaceVersion\":{\"linkUrl\":\"" + url + "\"}}", MyDialListEntity.DialInfo.class);
        DialDetailActivity page = Robolectric.buildActivity(DialDetailActivity.class,
                new Intent(app, DialDetailActivity.class).putExtra(DeviceInfoFragment.DIAL, dial)).setup().get();
        idle();
        assertEquals("Face 9", ((TextView) page.findViewById(R.id.dial_name)).getText().toString());
        View delete = page.findViewById(R.id.dial_delete);
        // The delete view stays hidden until the face is installed.
        assertEquals(View.GONE, delete.getVisibility());

        page.findViewById(R.id.dial_install).performClick();
        // Waits up to ten database rounds for the delete view to appear, which is the sign that
        // the install has ended.
        for (int i = 0; i < 10 && delete.getVisibility() != View.VISIBLE; i++) {
            waitForDatabase();
        }
        server.stop();
        // The watch's file must equal the served bytes exactly, and the progress text must read
        // dial_installed.
        assertArrayEquals(face, watch.getFile("face9.iwf"));
        assertEquals(page.getString(R.string.dial_installed),
                ((TextView) page.findViewById(R.id.dial_progress)).getText().toString());

        delete.performClick();
        idle();
        // Deleting removes the face from the watch's list and hides the delete view again.
        assertFalse(watch.getWatchPlates().contains("face9.iwf"));
        assertEquals(View.GONE, delete.getVisibility());
    }
}
