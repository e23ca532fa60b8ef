package com.wellebex.app;

import static org.robolectric.Shadows.shadowOf;

import com.wellebex.gmubase.manager.AppConfig;
import com.wellebex.jscoregmu.GlobalV8JSBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Starts the app in Robolectric, the host: the manifest's Application, then the launcher. With
 * -Dscript=FILE the file is first put where the JS core reads the app's global script. The log,
 * console.log included, goes to stdout. Run: mvn -B test -Dtest=Start [-Dscript=FILE]
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Start.HostApplication.class)
public class Start {

    /** The manifest's Application, after the host has put the given script in place. */
    public static class HostApplication extends GmuApplication {
        @Override
        public void onCreate() {
            ShadowLog.stream = System.out;
            String script = System.getProperty("script", "");
            if (!script.isEmpty()) {
                AppConfig.init(this);
                File target = new File(AppConfig.QII__LOCAL_FILEPATH_TRANSFER + "data/gmu.global.js");
                target.getParentFile().mkdirs();
                try {
                    Files.copy(new File(script).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                } catch (Exception e) {
                    throw new IllegalArgumentException("cannot read " + script, e);
                }
            }
            super.onCreate();
        }
    }

    @Test
    public void start() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            shadowOf(GlobalV8JSBridge.getInstance().getThread().getLooper()).idle();
            Thread.sleep(50);
        }
    }
}
