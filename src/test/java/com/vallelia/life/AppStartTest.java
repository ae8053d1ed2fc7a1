/*
 * Starts the app from its manifest under Robolectric. It checks that the Application instance is
 * the one the app classes hand out, points the server setting at a LocalServer, and then follows
 * the launcher activity through each activity it starts. The visible texts of the last screen
 * reached are printed, and that screen is drawn into a PNG. Settings are written before start
 * because the activities read them as they open.
 */
package com.vallelia.life;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallelia.common.IdoApp;
import com.vallelia.common.utils.SPUtils;
import com.vallelia.life.enums.ServerEnum;
import com.vallelia.life.server.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric, from its manifest: the Application, then the launcher
 * activity and the screens that it goes on to. Prints the visible texts of the last screen and
 * writes its screenshot to target/screen.png. README: {@code mvn -q test -Dtest=AppStartTest}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void appStartsFromItsManifest() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof SolmeZaApp);
        assertSame(app, SolmeZaApp.getApp());
        assertSame(app, IdoApp.getAppContext());

        // The app's server is the local replacement, which the server setting points at.
        LocalServer server = new LocalServer(24 * 60 * 60 * 1000L);
        // Written before the first activity is built, so every screen reads the local server
        // choice and URL from its start.
        SPUtils.put(ServerEnum.KEY_SERVER_CODE, ServerEnum.Local.Code);
        SPUtils.put(ServerEnum.KEY_LOCAL_SERVER_URL, server.getUrl());
        Activity screen = start(app);
        // A null result means the package has no launch intent, so there is no screen to print or
        // draw.
        if (screen == null) {
            System.out.println("The manifest declares no launcher activity.");
            return;
        }
        List<String> texts = new ArrayList<>();
        visibleTexts(screen.getWindow().getDecorView(), texts);
        System.out.println("Screen " + screen.getClass().getName() + ": " + texts);
        File png = new File("target/screen.png");
        screenshot(screen.getWindow().getDecorView(), png);
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /** Opens the launcher activity, then each activity that the shown one starts, as the app goes on. */
    static Activity start(Application app) throws Exception {
        PackageManager pm = app.getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage(app.getPackageName());
        Activity shown = null;
        // Stops after ten activities, so screens that keep starting each other cannot loop
        // forever; it also ends as soon as the last shown activity started nothing.
        for (int step = 0; intent != null && step < 10; step++) {
            shown = Robolectric.buildActivity(activityClass(pm, intent.getComponent()), intent).setup().get();
            // Runs main looper tasks due within the next ten seconds, including delayed ones, so
            // an activity started by a posted task is already recorded.
            ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS);
            // Takes the next recorded started-activity intent, or null when none was started,
            // which ends the loop.
            intent = shadowOf(app).getNextStartedActivity();
        }
        return shown;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(PackageManager pm, ComponentName component) throws Exception {
        ActivityInfo info = pm.getActivityInfo(component, 0);
        // For an activity-alias, targetActivity names the real class that must be loaded; a plain
        // activity uses its own name.
        String name = info.targetActivity != null ? info.targetActivity : info.name;
        return (Class<? extends Activity>) Class.forName(name);
    }

    static void visibleTexts(View view, List<String> out) {
        // A view that is INVISIBLE or GONE is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Texts are collected depth first in child order, and empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                visibleTexts(group.getChildAt(i), out);
            }
        }
    }

    static void screenshot(View view, File png) throws Exception {
        // createBitmap rejects a zero width or height, so a view that was never laid out still
        // gets a 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Gives the image an opaque white background wherever the views draw nothing.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertNotNull(bitmap);
    }
}
