/*
 * Robolectric tests of the analytics module as app start sets it up. With the default application,
 * the SDK is started from the module's config, and InformationCollection's instance becomes this
 * module's implementation. Calls made on that collection from another thread reach the SDK only
 * once the main looper runs, and then in call order. NoConfigApplication hides the module configs
 * to check that nothing starts.
 */
package com.wellebex.analyticsgrowingiogmu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Looper;

import com.growingio.android.sdk.collection.GrowingIO;
import com.wellebex.app.GmuApplication;
import com.wellebex.gmubase.buryingPoint.InformationCollection;
import com.wellebex.gmubase.manager.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class GrowIoGmuTest {

    /** The app started without its module configs: its assets are the framework's only. */
    public static class NoConfigApplication extends GmuApplication {
        /**
         * Both singletons are captured before super.onCreate, so the test can check that app start
         * left them as they were.
         */
        static GrowingIO sdkBefore;
        static InformationCollection collectionBefore;

        @Override
        public AssetManager getAssets() {
            // The system's assets hold none of the app's module configs.
            return Resources.getSystem().getAssets();
        }

        @Override
        public void onCreate() {
            sdkBefore = GrowingIO.getInstance();
            collectionBefore = InformationCollection.getInstance();
            // Without assets the JS core would run no global script: give it one where it looks first.
            AppConfig.init(this);
            // The script is written under the transfer path after AppConfig.init and before
            // super.onCreate starts the JS core.
            File script = new File(AppConfig.QII__LOCAL_FILEPATH_TRANSFER + "data/gmu.global.js");
            script.getParentFile().mkdirs();
            try {
                Files.write(script.toPath(), "console.log('no assets')".getBytes());
            } catch (IOException e) {
                // onCreate cannot throw the checked IOException, so a failed write aborts app
                // start unchecked.
                throw new IllegalStateException(e);
            }
            super.onCreate();
        }
    }

    @Test
    public void appStartStartsGrowingIoWithTheModuleConfig() {
        // The first logged line is the start call with the module's values; the trailing space
        // shows more settings follow.
        assertTrue(sdkLog().get(0).startsWith("start projectId=a1b2c3d4e5f60718 dataSourceId=9f8e7d6c5b4a3921"
                + " urlScheme=growing.a1b2c3d4e5f60718 trackerHost=http://localhost:8080 "));
        assertTrue(InformationCollection.getInstance() instanceof GrowIOInformationCollectionImpl);
    }

    @Test
    public void userIdAndEventsReachTheSdkOnTheMainThreadInOrder() throws Exception {
        InformationCollection collection = InformationCollection.getInstance();
        Thread caller = new Thread(() -> {
            collection.setUserId("u1");
            collection.sendEvent("buy", Collections.singletonMap("sku", "42"), 5);
            collection.clearUserId();
            collection.sendEvent("leave", Collections.emptyMap(), 0);
            collection.sendEvent("view", Collections.singletonMap("page", "home"));
        });
        caller.start();
        caller.join();
        // After join the caller's work is done, yet only the start line is logged: each call was
        // queued for the main thread.
        assertEquals(1, sdkLog().size());

        shadowOf(Looper.getMainLooper()).idle();

        // Each track carries the user id current at its turn: u1 for buy, and null for leave and
        // view after clearUserId.
        assertEquals(List.of("setUserId u1", "track buy {\"sku\":\"42\"} userId=u1", "clearUserId",
                "track leave {} userId=null", "track view {\"page\":\"home\"} userId=null"), sdkLog().subList(1, sdkLog().size()));
    }

    @Test
    @Config(application = NoConfigApplication.class)
    public void withoutAccountIdOrUrlSchemeNothingStarts() {
        assertTrue(sdkLog().isEmpty());
        assertSame(NoConfigApplication.sdkBefore, GrowingIO.getInstance());
        assertSame(NoConfigApplication.collectionBefore, InformationCollection.getInstance());
    }

    /** What the GrowingIO SDK logged, in order. */
    private static List<String> sdkLog() {
        // Messages the SDK logged under the GrowingIO tag, in the order they were logged.
        return ShadowLog.getLogsForTag("GrowingIO").stream().map(item -> item.msg).collect(Collectors.toList());
    }
}
