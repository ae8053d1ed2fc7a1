/*
 * Runs the app's music screens end to end against the StandInWatch from WatchRadio, clicking
 * through them as a user would and then reading back what the watch holds. setUp runs before each
 * test: it drops any link left by another test, binds the watch again for user 42, and turns on
 * the music flag in the saved function table. It also empties the media store rows and runs
 * AsyncTask work on the thread that starts it. Tests then put songs or folders on the watch, open
 * pages, click, wait with waitFor, and compare the files and the watch's MusicAndFolderInfo with
 * what was sent. Transfer results from MusicUploadManager reach the shared Recorder, which is
 * registered in setUp and removed in tearDown.
 */
package com.vallelia.life.module.device.music;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.bluetooth.radio.StandInWatch;
import com.vallelia.ble.bluetooth.radio.WatchRadio;
import com.vallelia.ble.health.db.DataManager2;
import com.vallelia.ble.protocol.model.MusicOperate;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.common.dialog.CommBottomConfirmDialog;
import com.vallelia.common.utils.PermissionUtil;
import com.vallelia.life.R;
import com.vallelia.life.dialog.CommBottomEditDialog;
import com.vallelia.life.dialog.CommonDialog;
import com.vallelia.life.module.device.fragment.DeviceInfoFragment;
import com.vallelia.life.module.device.music.device.MusicDeviceActivity;
import com.vallelia.life.module.device.music.device.sheet.MusicDeviceSheetActivity;
import com.vallelia.life.module.device.music.dialog.DeviceMusicSheetFragment;
import com.vallelia.life.module.device.music.local.MusicLocalActivity;
import com.vallelia.life.module.device.music.search.MusicSearchActivity;
import com.vallelia.life.module.device.music.sheet.MusicSheetActivity;
import com.vallelia.life.module.main.MainActivity;
import com.vallelia.life.util.RunTimeUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.vallelia.life.module.device.DeviceTabTest.bindWatch;
import static com.vallelia.life.module.device.music.MusicTestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The music on the watch, from the device page: its playlists and storage, songs picked from the
 * phone and sent to it, and its songs and playlists kept in order, against the stand-in watch.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicTest {

    /**
     * Set in setUp from RuntimeEnvironment, which gives each test its own application.
     */
    private Application app;
    /**
     * The watch WatchRadio gives after its reset; tests set its free space and read back the bytes
     * of the files sent to it.
     */
    private StandInWatch watch;
    /**
     * JUnit makes a new test instance for each test, so each test gets a new recorder with no
     * progress and no result.
     */
    private final Recorder recorder = new Recorder();

    /**
     * What the transfer of songs tells its listeners.
     */
    static class Recorder implements MusicUploadManager.OnMusicTransferListener {
        /**
         * Every progress value reported, in order; tests read the last one to check that a
         * transfer ended at 100.
         */
        final List<Integer> progress = new ArrayList<>();
        /**
         * Null until a transfer ends, then true or false; it is a Boolean rather than a boolean so
         * tests can wait for it to leave null.
         */
        Boolean success;

        @Override
        public void onMusicTransSuccess() {
            success = true;
        }

        @Override
        public void onMusicTransferFailed() {
            success = false;
        }

        @Override
        public void onMusicProgress(int progress, int index, int musicSize, long totalSize) {
            this.progress.add(progress);
        }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // a watch left linked by another test goes, and what the app kept of its music with it
        BLEManager.disConnect();
        // Runs whatever the disconnect left on the main looper before the radio is reset and the
        // watch is replaced.
        shadowOf(Looper.getMainLooper()).idle();
        WatchRadio.getInstance().reset();
        watch = WatchRadio.getInstance().getWatch();
        DataManager2.getInstance().close();
        BLEManager.onApplicationCreate(app);
        RunTimeUtil.getInstance().setUserId(42);
        bindWatch(watch);
        // The saved function table is read, given the V3 BLE music flag, and saved under its key
        // again, so anything that reads the table later in the test sees music as supported.
        SupportFunctionInfo table = LocalDataManager.getSupportFunctionInfo();
        table.V3_support_v3_ble_music = true;
        LocalDataManager.save(LocalDataManager.KEY_FUNCTION_TABLE, table);
        // SONGS is static and outlives a test, so clearing it first keeps one test's songs out of
        // the next.
        MediaStoreProvider.SONGS.clear();
        // Registers the provider under the media store's authority, so the app's audio queries are
        // answered from SONGS.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // Grants the storage permissions PermissionUtil names, so screens that check them find
        // them granted.
        shadowOf(app).grantPermissions(PermissionUtil.getStoragePermission());
        // Runs each AsyncTask on the thread that executes it, so background loading finishes
        // within the test's own calls.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Registered last, after the watch and the manager are ready, and removed in tearDown
        // because MusicUploadManager.INSTANCE is shared by every test.
        MusicUploadManager.INSTANCE.addMusicTransferListener(recorder, false);
    }

    @After
    public void tearDown() {
        // Without this the shared manager would keep this recorder and report later tests'
        // transfers into it.
        MusicUploadManager.INSTANCE.removeMusicTransferListener(recorder);
    }

    /**
     * Writes size bytes counting 0, 1, 2 and wrapping every 256, so the contents are known and can
     * be compared byte for byte with what the watch received; for size 3000 the last byte is 2999
     * mod 256 = 183.
     */
    private File songFile(String name, int size) throws IOException {
        File file = new File(app.getFilesDir(), name);
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            bytes[i] = (byte) i;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    private static byte[] read(File file) throws IOException {
        return java.nio.file.Files.readAllBytes(file.toPath());
    }

    /**
     * Takes the next started intent, checks that it targets type, then builds that activity from
     * the same intent so the extras the app sent reach the new screen.
     */
    private <T extends android.app.Activity> T next(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The music page, as the user opens it from the connected watch's page, once it has loaded.
     */
    private MusicActivity openMusicPage() {
        // MainActivity is started with KEY_INDEX 303, and the test then expects the DEVICE tab to
        // be showing a DeviceInfoFragment.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra(MainActivity.KEY_INDEX, 303)).setup().get();
        // Idling lets pending fragment transactions finish before the DEVICE tab is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("DEVICE");
        Fragment page = null;
        // The tab holds several child fragments; the visible one is the page on screen, and if
        // more than one were visible the last would win.
        for (Fragment child : tab.getChildFragmentManager().getFragments()) {
            if (child.isVisible()) {
                page = child;
            }
        }
        assertTrue(page instanceof DeviceInfoFragment);
        click(page.getView().findViewById(R.id.item_music));
        MusicActivity music = next(MusicActivity.class);
        // The page is counted as loaded once the my-songs text has been filled in.
        waitFor(() -> ((TextView) music.findViewById(R.id.tv_my_song)).length() > 0);
        return music;
    }

    @Test
    public void theMusicPageShowsTheWatchsPlaylistsAndStorage() {
        // Two 1 MB songs and folder 1, named Run and holding song 1, are put on the watch before
        // the page opens, so its first load finds them.
        addSongToWatch("Blue Sky.mp3", 1024 * 1024);
        addSongToWatch("Rain.mp3", 1024 * 1024);
        addFolderToWatch(1, "Run", 1);
        MusicActivity music = openMusicPage();

        LinearLayout sheets = music.findViewById(R.id.ll_song_sheet);
        // Playlist rows are added after the watch answers, so the count is waited for rather than
        // read at once.
        waitFor(() -> sheets.getChildCount() == 1);
        assertEquals("Run", ((TextView) sheets.getChildAt(0).findViewById(R.id.tv_sheet_name)).getText().toString());
        // 2 MB of songs on a watch that had 4 MB free
        assertTrue(((TextView) music.findViewById(R.id.tv_device_song)).getText().toString().endsWith("(2/6MB)"));
        // With songs on the watch the all-songs entry shows and the add-songs prompt is hidden;
        // the next test, with an empty watch, clicks that prompt.
        assertEquals(View.VISIBLE, music.findViewById(R.id.cl_device_music_all).getVisibility());
        assertEquals(View.GONE, music.findViewById(R.id.ll_add_device_music).getVisibility());
    }

    @Test
    public void aSongPickedOnThePhoneIsSentToTheWatch() throws IOException {
        File song = songFile("Blue Sky.mp3", 3000);
        MediaStoreProvider.SONGS.add(song(song.getPath(), 3000, "Ann", 1, 180000));
        // Three rows go in but the list below is expected to show one: ring.mp3 has IS_MUSIC 0,
        // memo.amr ends in .amr, and only Blue Sky.mp3 has a file written.
        MediaStoreProvider.SONGS.add(song(new File(app.getFilesDir(), "memo.amr").getPath(), 900, "Ann", 1, 60000));
        MediaStoreProvider.SONGS.add(song(new File(app.getFilesDir(), "ring.mp3").getPath(), 900, "Ann", 0, 60000));
        MusicActivity music = openMusicPage();

        // no song on the watch yet: the page offers to add some
        click(music.findViewById(R.id.ll_add_device_music));
        MusicLocalActivity local = next(MusicLocalActivity.class);
        RecyclerView songs = local.findViewById(R.id.recycler_music);
        waitFor(() -> songs.getAdapter().getItemCount() == 1);
        // Ticks the only row, presses the right title button to send, then confirms in the bottom
        // dialog.
        clickRow(local, R.id.recycler_music, 0);
        click(local.findViewById(R.id.rightStrId));
        click(shownDialog(local, CommBottomConfirmDialog.class).requireView().findViewById(R.id.tv_confirm));

        // The transfer ends on another path from the click, so the recorder's result is polled
        // for.
        waitFor(() -> recorder.success != null);
        assertTrue(recorder.success);
        assertTrue(local.isFinishing());
        // The watch's stored bytes must equal the file, so nothing was lost, reordered or padded
        // on the way.
        assertArrayEquals(read(song), watch.getFile("Blue Sky.mp3"));
        // The last report is 100, and the music page's progress bar is hidden once the transfer is
        // done.
        assertEquals(100, (int) recorder.progress.get(recorder.progress.size() - 1));
        assertEquals(View.GONE, music.findViewById(R.id.ll_update_progress).getVisibility());
        MusicOperate.MusicAndFolderInfo info = watchInfo();
        assertEquals("Blue Sky.mp3", info.music_items.get(0).music_name);
        // One song of 3000 bytes, so the used memory equals that file's size.
        assertEquals(3000, info.used_memory);
    }

    @Test
    public void theLocalSongsAreSearchedByName() throws IOException {
        for (String name : new String[]{"Blue Sky.mp3", "Sky High.aac", "Rain.mp3"}) {
            MediaStoreProvider.SONGS.add(song(songFile(name, 100).getPath(), 100, "Ann", 1, 60000));
        }
        // Started directly with no intent, not from the music page.
        MusicLocalActivity local = Robolectric.buildActivity(MusicLocalActivity.class).setup().get();
        RecyclerView songs = local.findViewById(R.id.recycler_music);
        waitFor(() -> songs.getAdapter().getItemCount() == 3);
        click(local.findViewById(R.id.et_search_key));
        // The search screen is started for a result; the request is kept so its result can be
        // handed back below.
        ShadowActivity.IntentForResult request = shadowOf(local).getNextStartedActivityForResult();
        MusicSearchActivity search = Robolectric.buildActivity(MusicSearchActivity.class, request.intent).setup().get();

        ((EditText) search.findViewById(R.id.et_search_key)).setText("SKY");
        RecyclerView found = search.findViewById(R.id.recycler_music);
        waitFor(() -> found.getAdapter().getItemCount() == 2);
        // Row 1 of the two matches is expected to be "Sky High.aac", whose name comes back as
        // RESULT_MUSIC.
        clickRow(search, R.id.recycler_music, 1);
        Intent result = shadowOf(search).getResultIntent();
        assertEquals("Sky High.aac", result.getStringExtra(MusicSearchActivity.RESULT_MUSIC));

        // back on the list, the song found is ticked
        shadowOf(local).receiveResult(request.intent, MusicSearchActivity.RESULT_CODE, result);
        // After the result with RESULT_CODE is received, the adapter's check list holds exactly
        // that one song.
        List<MusicMode> ticked = ((MusicLocalActivity.MusicAdapter) songs.getAdapter()).getMusicCheckList();
        assertEquals(1, ticked.size());
        assertEquals("Sky High.aac", ticked.get(0).getName());
    }

    @Test
    public void aPlaylistIsCreatedOnThePageAndRenamedOnItsOwn() {
        MusicActivity music = openMusicPage();
        // The name typed in the create dialog goes to the watch; on an empty watch the new folder
        // is read back under id 1.
        click(music.findViewById(R.id.ll_music_sheet_create));
        CommBottomEditDialog create = shownDialog(music, CommBottomEditDialog.class);
        ((EditText) create.requireView().findViewById(R.id.et_name)).setText("Run");
        click(create.requireView().findViewById(R.id.tv_confirm));
        LinearLayout sheets = music.findViewById(R.id.ll_song_sheet);
        waitFor(() -> sheets.getChildCount() == 1);
        assertEquals("Run", folder(watchInfo(), 1).folder_name);

        click(sheets.getChildAt(0));
        MusicSheetActivity sheet = next(MusicSheetActivity.class);
        click(sheet.findViewById(R.id.title_rightBtn));
        // The title's right button opens a popup, which the app's shadow reports as its latest
        // popup window.
        PopupWindow more = shadowOf(app).getLatestPopupWindow();
        click(more.getContentView().findViewById(R.id.tv_music_rename));
        CommBottomEditDialog rename = shownDialog(sheet, CommBottomEditDialog.class);
        ((EditText) rename.requireView().findViewById(R.id.et_name)).setText(" Walk ");
        click(rename.requireView().findViewById(R.id.tv_confirm));
        TextView title = sheet.findViewById(R.id.tv_sheet_name);
        // contentEquals compares with the title's CharSequence directly, whatever type the
        // TextView holds.
        waitFor(() -> "Walk".contentEquals(title.getText()));
        assertEquals("Walk", folder(watchInfo(), 1).folder_name);
    }

    @Test
    public void songsOnTheWatchArePutInAPlaylistAndDeleted() {
        addSongToWatch("Blue Sky.mp3", 1000);
        addSongToWatch("Rain.mp3", 1000);
        // The two songs are read back as indexes 1 and 2 in the order added, and folder Run starts
        // empty.
        addFolderToWatch(1, "Run");
        MusicActivity music = openMusicPage();
        click(music.findViewById(R.id.cl_device_music_all));
        MusicDeviceActivity songs = next(MusicDeviceActivity.class);
        RecyclerView list = songs.findViewById(R.id.rv_device_music);
        assertEquals(2, list.getAdapter().getItemCount());

        // edit: the first song into the playlist
        click(songs.findViewById(R.id.rightStrId));
        clickRow(songs, R.id.rv_device_music, 0);
        click(songs.findViewById(R.id.tv_add_music_to_sheet));
        DeviceMusicSheetFragment pick = shownDialog(songs, DeviceMusicSheetFragment.class);
        RecyclerView playlists = pick.requireView().findViewById(R.id.rv_sheet);
        // findViewHolderForAdapterPosition gives null until the row is laid out, so it is waited
        // for before the click.
        waitFor(() -> playlists.findViewHolderForAdapterPosition(0) != null);
        click(playlists.findViewHolderForAdapterPosition(0).itemView);
        click(pick.requireView().findViewById(R.id.tv_complete));
        // Edit mode has ended once the edit bar is hidden again, and by then the watch lists song
        // 1 in folder 1.
        waitFor(() -> songs.findViewById(R.id.rv_edit).getVisibility() == View.GONE);
        assertEquals(Collections.singletonList(1), folder(watchInfo(), 1).music_index);

        // edit: the second song deleted, after two confirmations
        click(songs.findViewById(R.id.rightStrId));
        // In edit mode again, row 1 is Rain.mp3; deleting it needs the bottom confirm and then a
        // CommonDialog confirm.
        clickRow(songs, R.id.rv_device_music, 1);
        click(songs.findViewById(R.id.tv_delete_music));
        click(shownDialog(songs, CommBottomConfirmDialog.class).requireView().findViewById(R.id.tv_confirm));
        click(shownDialog(songs, CommonDialog.class).requireView().findViewById(R.id.tv_confirm));
        // The delete is counted as done when the list drops to one row; the watch then holds only
        // Blue Sky.mp3.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        MusicOperate.MusicAndFolderInfo info = watchInfo();
        assertEquals(1, info.music_items.size());
        assertEquals("Blue Sky.mp3", info.music_items.get(0).music_name);
    }

    @Test
    public void aPlaylistsPageAddsTheWatchsSongsAndRemovesThem() {
        addSongToWatch("Blue Sky.mp3", 1000);
        addSongToWatch("Rain.mp3", 1000);
        // Folder Run starts with song 1, so its page lists one song.
        addFolderToWatch(1, "Run", 1);
        MusicActivity music = openMusicPage();
        LinearLayout sheets = music.findViewById(R.id.ll_song_sheet);
        waitFor(() -> sheets.getChildCount() == 1);
        click(sheets.getChildAt(0));
        MusicSheetActivity sheet = next(MusicSheetActivity.class);
        RecyclerView inSheet = sheet.findViewById(R.id.recycler_device_music);
        assertEquals(1, inSheet.getAdapter().getItemCount());

        // the watch's songs: the one in the playlist already is ticked; the other is added
        click(sheet.findViewById(R.id.ll_add_phone_music));
        // This screen lists the watch's songs; ticking row 1 and pressing the right button adds
        // song 2 to the playlist.
        MusicDeviceSheetActivity add = next(MusicDeviceSheetActivity.class);
        clickRow(add, R.id.rv_device_music, 1);
        click(add.findViewById(R.id.rightStrId));
        waitFor(add::isFinishing);
        waitFor(() -> inSheet.getAdapter().getItemCount() == 2);
        // The folder's index list keeps the order of adding: song 1 already there, then song 2.
        assertEquals(Arrays.asList(1, 2), folder(watchInfo(), 1).music_index);

        // edit: the first one taken out of the playlist, kept on the watch
        click(sheet.findViewById(R.id.tv_music_sheet_edit));
        clickRow(sheet, R.id.recycler_device_music, 0);
        // Taking song 1 out of the folder leaves it on the watch, so music_items still has both
        // songs.
        click(sheet.findViewById(R.id.tv_move_music));
        waitFor(() -> inSheet.getAdapter().getItemCount() == 1);
        MusicOperate.MusicAndFolderInfo info = watchInfo();
        assertEquals(Collections.singletonList(2), folder(info, 1).music_index);
        assertEquals(2, info.music_items.size());
    }

    @Test
    public void theSppTaskSendsASongIntoAPlaylist() throws IOException {
        // Folder 1 exists before the task runs, since the task is given the playlist name "Run"
        // and id 1.
        addFolderToWatch(1, "Run");
        File song = songFile("Rain.mp3", 1500);
        // The size passed, 1500, matches the file written just above.
        MusicMode mode = new MusicMode(1, "Rain.mp3", "Ann", 1500, false, 180000, false, "Album", song.getPath());
        final List<String> events = new ArrayList<>();
        // Records each callback as a string in arrival order, so the test can check that start
        // comes first and success last.
        com.vallelia.life.transmitter.IconTransmitterListener listener = new com.vallelia.life.transmitter.IconTransmitterListener() {
            @Override
            public void onTransferStart(int moduleType, int type) {
                events.add("start");
            }

            @Override
            public void onTransferProgress(int moduleType, int type, int progress) {
                events.add("progress " + progress);
            }

            @Override
            public void onTransferSuccess(int moduleType, int type) {
                events.add("success");
            }

            @Override
            public void onTransferFailed(int moduleType, int type) {
                events.add("failed");
            }
        };
        // getInstance gives a shared transmitter, so the listener is removed after the wait to
        // keep it from hearing later tests.
        com.vallelia.life.transmitter.spp.SPPFileTransmitter transmitter = com.vallelia.life.transmitter.spp.SPPFileTransmitter.getInstance();
        transmitter.addListener(listener);
        transmitter.execute(Collections.singletonList(
                new com.vallelia.life.transmitter.spp.task.SPPMusicUploadTask(mode, "Run", 1)));
        // Waits for either outcome, so a failure ends the wait and shows up in the assertions
        // below rather than as a timeout.
        waitFor(() -> events.contains("success") || events.contains("failed"));
        transmitter.removeListener(listener);

        assertEquals("start", events.get(0));
        assertTrue(events.contains("progress 100"));
        assertEquals("success", events.get(events.size() - 1));
        assertArrayEquals(read(song), watch.getFile("Rain.mp3"));
        assertEquals(Collections.singletonList(1), folder(watchInfo(), 1).music_index);
    }

    @Test
    public void aSongTheWatchHasNoRoomForFails() throws IOException {
        // With 1000 bytes free and a 3000-byte song, the transfer must fail and no file may be
        // written.
        watch.setFreeSpace(1000);
        File song = songFile("Blue Sky.mp3", 3000);
        MusicMode mode = new MusicMode(0, "Blue Sky.mp3", "Ann", 3000, false, 180000, false, "Album", song.getPath());
        // The song goes in through the upload manager rather than the transmitter, so its result
        // reaches the recorder.
        MusicUploadManager.INSTANCE.addMusicList(Collections.singletonList(mode), -1, "");
        waitFor(() -> recorder.success != null);
        assertFalse(recorder.success);
        assertNull(watch.getFile("Blue Sky.mp3"));
        // Once the failure is reported, the manager no longer asks for data sync to be held back.
        assertFalse(MusicUploadManager.INSTANCE.shouldBlockDataSync());
    }

    @Test
    public void aCancelledTransferEndsAsFailed() throws IOException {
        File song = songFile("Blue Sky.mp3", 3000);
        MusicMode mode = new MusicMode(0, "Blue Sky.mp3", "Ann", 3000, false, 180000, false, "Album", song.getPath());
        MusicUploadManager.INSTANCE.addMusicList(Collections.singletonList(mode), -1, "");
        // The failure is checked straight after cancel, before the looper runs, so cancelling
        // reports to the listeners at once.
        MusicUploadManager.INSTANCE.cancel();
        assertEquals(Boolean.FALSE, recorder.success);
        // Idling then runs anything queued before the cancel, which must still write nothing to
        // the watch.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(watch.getFile("Blue Sky.mp3"));
    }
}
