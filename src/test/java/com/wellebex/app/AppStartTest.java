/*
 * Robolectric tests of app start and the launcher. Start must make the application a
 * GmuApplication, give HybridCore its context and create two local directories, and the launcher
 * then becomes the current activity. A url saved under "jumpto" in the "gmu" preferences is opened
 * by the launcher, and the entry is cleared. Module configs are read from the assets.
 */
package com.wellebex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.wellebex.gmubase.manager.AppConfig;
import com.wellebex.gmubase.manager.GmuManager;
import com.wellebex.gmubase.manager.HybridCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void startSetsTheFrameworkGoingAndShowsTheLauncher() {
        assertTrue(app instanceof GmuApplication);
        assertEquals(app, HybridCore.getInstance().getContext());
        assertTrue(new File(AppConfig.QII__LOCAL_FILEPATH_TRANSFER).isDirectory());
        assertTrue(new File(AppConfig.QII_LOCAL_STREAM_PATH).isDirectory());
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(launcher, HybridCore.getInstance().getCurrentActivity());
        // With no saved target, the launcher starts no other activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void launcherOpensAndClearsTheSavedPushTarget() {
        jumpto("gmu://scanning?scanType=qrcode");
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals("com.wellebex.scanninggmu.fullscreenmode.view.FullScreenScanActivity", page.getComponent().getClassName());
        // The url's scanType query parameter reaches the page as a string extra.
        assertEquals("qrcode", page.getStringExtra("scanType"));
        // The entry is reset to an empty string once the launcher has read it.
        assertEquals("", app.getSharedPreferences("gmu", Context.MODE_PRIVATE).getString("jumpto", ""));
    }

    @Test
    public void launcherOpensNothingForAnEmptyOrUnknownTarget() {
        jumpto("");
        Robolectric.buildActivity(MainActivity.class).setup();
        // An unknown module name opens nothing, and the entry is still cleared afterwards.
        jumpto("gmu://nosuchmodule?a=1");
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("", app.getSharedPreferences("gmu", Context.MODE_PRIVATE).getString("jumpto", ""));
    }

    @Test
    public void moduleConfigsComeFromTheAssets() throws Exception {
        assertEquals("com.wellebex.scanninggmu.fullscreenmode.view.FullScreenScanActivity",
                GmuManager.getInstance().loadGmuConfig("scanning").getString("page"));
        // For a known module with null arguments, the parsed config is empty (length 0). An
        // unknown module gives null from both calls.
        assertEquals(0, GmuManager.getInstance().parseGmuConfig("scanning", null, null).getConfig().length());
        assertNull(GmuManager.getInstance().loadGmuConfig("nosuchmodule"));
        assertNull(GmuManager.getInstance().parseGmuConfig("nosuchmodule", null, null));
    }

    private void jumpto(String url) {
        // commit writes before it returns, so the value is in place when the launcher is built
        // next.
        app.getSharedPreferences("gmu", Context.MODE_PRIVATE).edit().putString("jumpto", url).commit();
    }
}
