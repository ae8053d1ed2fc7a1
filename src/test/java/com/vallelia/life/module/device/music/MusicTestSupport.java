/*
 * Helpers the music tests call statically: a content provider that answers audio queries from a
 * list the test fills, a builder for its rows, and a polling wait. They also query the connected
 * watch and set it up through BLEManager, and click views then run the main looper. waitFor
 * underlies the rest: dialogs, rows and watch answers are all awaited with it, and anything that
 * never comes fails as an assertion error after its 200 rounds.
 */
package com.vallelia.life.module.device.music;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.ble.BLEManager;
import com.vallelia.ble.callback.CallBackManager;
import com.vallelia.ble.callback.OperateCallBack;
import com.vallelia.ble.protocol.model.MusicOperate;
import com.vallelia.life.ble.BaseOperateCallback;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the music tests share: the phone's media store (rows a test puts in it), waiting for the
 * watch and the background work, and reading what the watch holds.
 */
final class MusicTestSupport {

    private MusicTestSupport() {
    }

    /**
     * The phone's media store: the songs that a test puts in answer the app's audio queries.
     */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Static so a test can fill it before the app queries the provider; insert adds to it too,
         * and MusicTest clears it in setUp.
         */
        static final List<ContentValues> SONGS = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The columns are exactly the projection asked for, and each row reads those keys from
            // a song's values, so a key the song lacks comes out null; selection and sort order
            // are ignored, so every song comes back in the order added.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues song : SONGS) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    row[i] = song.get(projection[i]);
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Records the values and returns the given uri unchanged.
            SONGS.add(values);
            return uri;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /**
     * Every row gets album "Album"; isMusic is put in as given, and the tests use 1 and 0.
     */
    static ContentValues song(String path, long size, String artist, int isMusic, long duration) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.DATA, path);
        values.put(MediaStore.Audio.Media.SIZE, size);
        values.put(MediaStore.Audio.Media.ARTIST, artist);
        values.put(MediaStore.Audio.Media.ALBUM, "Album");
        values.put(MediaStore.Audio.Media.IS_MUSIC, isMusic);
        values.put(MediaStore.Audio.Media.DURATION, duration);
        return values;
    }

    /**
     * Runs the main thread (its clock too) until the condition holds, giving background work time.
     */
    static void waitFor(BooleanSupplier condition) {
        // Checks before each round, so a condition that already holds returns at once. Each of the
        // up to 200 rounds moves the main looper's clock on by 100 ms and sleeps 5 ms of real time
        // so other threads can progress: at most 20 s of looper time and about 1 s of sleep.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // Restores the interrupt flag so the caller can still see it; the loop carries on.
                Thread.currentThread().interrupt();
            }
        }
        // The final check is what fails the test when the condition never held.
        assertTrue(condition.getAsBoolean());
    }

    /**
     * What the watch holds, as it answers a query.
     */
    static MusicOperate.MusicAndFolderInfo watchInfo() {
        // A one-element array, so the anonymous callback can store the answer where this method
        // can read it.
        final MusicOperate.MusicAndFolderInfo[] info = new MusicOperate.MusicAndFolderInfo[1];
        BaseOperateCallback callback = new BaseOperateCallback() {
            @Override
            public void onQueryResult(OperateCallBack.OperateType operateType, Object result) {
                // Answers to other query types that reach this callback are ignored.
                if (operateType == OperateCallBack.OperateType.MUSIC_AND_FOLDER) {
                    info[0] = (MusicOperate.MusicAndFolderInfo) result;
                }
            }
        };
        BLEManager.registerOperateCallBack(callback);
        BLEManager.queryMusicAndFolderInfo();
        waitFor(() -> info[0] != null);
        // Removed once answered, so later queries do not reach this callback; it is registered
        // through BLEManager but removed through CallBackManager.
        CallBackManager.getInstance().removeOperateCallBack(callback);
        return info[0];
    }

    /**
     * Returns null when no folder has the id; callers read its fields straight away, so a missing
     * folder fails there.
     */
    static MusicOperate.MusicFolder folder(MusicOperate.MusicAndFolderInfo info, int folderId) {
        for (MusicOperate.MusicFolder folder : info.folder_items) {
            if (folder.folder_id == folderId) {
                return folder;
            }
        }
        return null;
    }

    static void addSongToWatch(String name, long size) {
        MusicOperate.MusicFile file = new MusicOperate.MusicFile();
        file.music_name = name;
        file.singer_name = "Ann";
        file.music_memory = size;
        BLEManager.addMusicFile(file);
    }

    static void addFolderToWatch(int id, String name, Integer... musicIds) {
        MusicOperate.MusicFolder folder = new MusicOperate.MusicFolder();
        folder.folder_id = id;
        folder.folder_name = name;
        // The ids are copied into an ArrayList because Arrays.asList gives a fixed-size list;
        // music_num is kept equal to their count.
        folder.music_index = new ArrayList<>(java.util.Arrays.asList(musicIds));
        folder.music_num = musicIds.length;
        BLEManager.addMusicFolder(folder);
        // Songs are moved into the folder only when ids are given, so an empty folder is only
        // added.
        if (musicIds.length > 0) {
            BLEManager.moveMusicIntoFolder(folder);
        }
    }

    /**
     * The dialog of that class that the screen shows now.
     */
    static <T extends DialogFragment> T shownDialog(FragmentActivity activity, Class<T> type) {
        // Dialogs are looked up by a tag equal to their class's simple name, so this finds only
        // dialogs shown with that tag.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(type.getSimpleName()) != null);
        return type.cast(activity.getSupportFragmentManager().findFragmentByTag(type.getSimpleName()));
    }

    static void clickRow(Activity activity, int recyclerId, int position) {
        RecyclerView list = activity.findViewById(recyclerId);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Idles after the click so the work it posts runs before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
