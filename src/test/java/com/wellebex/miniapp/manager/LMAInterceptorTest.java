/*
 * Tests the mini-app interceptor against packages installed on disk. Before each test, four
 * packages are zipped into the update folder and also unpacked under the local stream root. The
 * tests check files against each manifest's hash list. They also check that tampered or deleted
 * files get their installed content back, either in the background or through a recover handler,
 * that files named in a manifest's encryption list are decrypted, and that URLs under an offline
 * pack's vhost map onto its local files. State shared across a test is the singleton interceptor,
 * the calls list that callbacks append to, and the default time zone, which setup replaces and
 * teardown puts back.
 */
package com.wellebex.miniapp.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.wellebex.gmubase.manager.AppConfig;
import com.wellebex.gmubase.manager.HybridCore;
import com.wellebex.gmubase.manager.LocalResourceInfo;
import com.wellebex.miniapp.LMASettingActivityTest;
import com.wellebex.miniapp.ui.LMASettingActivity;
import com.wellebex.miniapp.util.LMALocalCacheUtils;
import com.wellebex.update.ResourceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class LMAInterceptorTest {
    // Encrypted with AES-256-CBC, key MD5("1700000000000/20231115+061320"), iv its SHA-256 hex [0,16).
    private static final String SECRET_JS = "b64:OXZQZlWMdnR2CFhog65cWvjNfpDgo9Ubt+nH81LaVyg=";
    /**
     * Encrypted content for h5's data.json; the last test expects it to read back as {"a":1} when
     * requested through the vhost URL.
     */
    private static final String SECRET_JSON = "b64:aupMJyE6sklZtMcOl3+6Tg==";
    /**
     * Opening of the manifest's encrypt block, shared by two manifests; each appends its own
     * listed file names and then closes the array and both objects.
     */
    private static final String ENCRYPT = "\"encrypt\":{\"timestamp\":\"1700000000000\",\"encryptionAlgorithm\":\"gmu1.0\",\"encryptionList\":[";
    /**
     * A singleton, so every test drives the same instance.
     */
    private final LMAInterceptor interceptor = LMAInterceptor.getInstance();
    /**
     * Interceptor callbacks and the recover handler append labelled entries here, and tests assert
     * their exact order.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Holds the zone found before setup pins the default, so restore() can put it back.
     */
    private TimeZone zone;
    /**
     * Tests build URLs by joining this string directly with relative paths. Those URLs name the
     * same files that pack() and write() create only when the string ends with a separator.
     */
    private String root;

    @Before
    public void installPackages() throws Exception {
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        root = AppConfig.QII_LOCAL_STREAM_PATH;
        // "demo" is protected and its hash list covers only index.html and other.html. extra.txt
        // is installed without an entry, which gives the unlisted-file case. app.js is in the
        // encryption list and logo.png is not, so logo.png is returned as stored.
        pack("demo", "demo/lma.json", "{\"type\":1,\"version\":\"1.0.0\",\"protected\":true,\"showName\":\"Demo\",\"subPacks\":[\"sub1\"],"
                        + "\"userInfo\":{\"uid\":\"u1\",\"nickname\":\"Ann\"},\"hash\":{\"index.html\":\"343fc7b\",\"other.html\":\"343fc7b\"},"
                        + ENCRYPT + "\"app.js\"]}}",
                "demo/1.0.0/index.html", "<p>hi</p>", "demo/1.0.0/other.html", "<p>hi</p>", "demo/1.0.0/extra.txt", "x",
                "demo/1.0.0/app.js", SECRET_JS, "demo/1.0.0/logo.png", "png");
        // The sub pack is archived as demo_sub1, but its manifest and files live under demo/sub1,
        // with their own version folder 2.0.0.
        pack("demo_sub1", "demo/sub1/lma.json", "{\"version\":\"2.0.0\",\"hash\":{\"page.js\":\"71860c7\"}}", "demo/sub1/2.0.0/page.js", "page");
        // "open" has a hash list but no protected flag, so its file needs no check and reports
        // safe even though its listed hash is not checked.
        pack("open", "open/lma.json", "{\"type\":1,\"version\":\"1\",\"hash\":{\"a.html\":\"0000000\"}}", "open/1/a.html", "a");
        // "h5" is type 2 with a vhost, so URLs under that host resolve to files in h5/3.0.
        pack("h5", "h5/lma.json", "{\"type\":2,\"version\":\"3.0\",\"protected\":true,\"vhost\":\"https://h5.test/app/\","
                + "\"hash\":{\"index.html\":\"2e86e11\"}," + ENCRYPT + "\"data.json\"]}}", "h5/3.0/index.html", "<h1>h5</h1>", "h5/3.0/data.json", SECRET_JSON);
    }

    @After
    public void restore() {
        // Other tests in the same process would otherwise inherit the pinned zone.
        TimeZone.setDefault(zone);
        // Clears the handler that aRecoverHandlerTakesTheCase installs; otherwise later tests
        // would recover through it instead of through the interceptor's own path.
        ResourceManager.getInstance().setRecoverHandler(null);
    }

    /** Writes the archive {@code <name>.zip} into the update folder and installs its files ("b64:" content is decoded). */
    private void pack(String name, String... entries) throws Exception {
        // Entries alternate path and content, so an odd count fails at entries[i + 1].
        File updates = new File(AppConfig.QII_LOCAL_FILE_PATH, "lma_update");
        updates.mkdirs();
        // The archive entry and the unpacked file get identical bytes, so a restored file matches
        // what the tests expect to read back.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(updates, name + ".zip")))) {
            for (int i = 0; i < entries.length; i += 2) {
                // Content that starts with "b64:" has those four characters removed and the rest
                // Base64-decoded; any other content is stored as UTF-8 text.
                byte[] bytes = entries[i + 1].startsWith("b64:")
                        ? Base64.getDecoder().decode(entries[i + 1].substring(4)) : entries[i + 1].getBytes("UTF-8");
                zip.putNextEntry(new ZipEntry(entries[i]));
                zip.write(bytes);
                // Entry paths are relative to the stream root, so "demo/1.0.0/index.html" lands at
                // root/demo/1.0.0/index.html.
                File file = new File(root, entries[i]);
                file.getParentFile().mkdirs();
                Files.write(file.toPath(), bytes);
            }
        }
    }

    /**
     * Overwrites an installed file in place; tests use it to tamper with content without touching
     * the archive.
     */
    private void write(String path, String content) throws Exception {
        Files.write(new File(root, path).toPath(), content.getBytes("UTF-8"));
    }

    private String read(String path) throws Exception {
        return new String(Files.readAllBytes(new File(root, path).toPath()), "UTF-8");
    }

    /** Runs the main looper until the background install has answered. */
    private void waitFor(BooleanSupplier done) throws Exception {
        // At most 3000 rounds of 10 ms, roughly 30 seconds. Each round lets the background work
        // run and then drains the main looper, so results it posts there are delivered.
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if the condition never became true within the limit.
        assertTrue(done.getAsBoolean());
    }

    private String code(String mpKey, String path) {
        // Folds the check result into one string: "safe", or the error code, so assertions compare
        // a single value.
        LocalResourceInfo info = interceptor.checkMiniFile(mpKey, path);
        return info.isSafe() ? "safe" : info.getResErrorCode();
    }

    @Test
    public void protectedFilesAreCheckedAgainstTheHashList() throws Exception {
        String index = root + "demo/1.0.0/index.html";
        assertTrue(interceptor.needMiniCheckSafe("demo", index));
        assertEquals("safe", code("demo", index));
        // The file exists but has no hash-list entry.
        assertEquals("10670010", code("demo", root + "demo/1.0.0/extra.txt"));
        write("demo/1.0.0/index.html", "<p>changed</p>");
        // Content no longer matches the listed hash.
        assertEquals("10670011", code("demo", index));
        new File(index).delete();
        // A listed file that is missing gives its own code.
        assertEquals("10670009", code("demo", index));
        // Unprotected packages skip the check.
        assertFalse(interceptor.needMiniCheckSafe("open", root + "open/1/a.html"));
        assertEquals("safe", code("open", root + "open/1/a.html"));
    }

    @Test
    public void tamperedFileIsRecoveredAndTheDialogReloadsTheMiniApp() throws Exception {
        // Opens a settings page first, so there is a current activity for the recovery dialog and
        // a page for the reload to replace.
        Activity page = LMASettingActivityTest.open("page", "{}");
        write("demo/1.0.0/index.html", "<p>changed</p>");
        write("demo/1.0.0/other.html", "changed");
        // Stale cached version; after recovery the test expects 1.0.0, the version in demo's
        // manifest.
        LMALocalCacheUtils.updateLMAVersionCache("demo", "0.9");
        String other = root + "demo/1.0.0/other.html";

        // Three requests in a row: an async check of index.html, and two intercepts. The second
        // intercept has a null callback and reuses other.html's check result for a different URL.
        interceptor.checkLocalFileRightAsyncAndReloadIfError("demo", root + "demo/1.0.0/index.html");
        interceptor.interceptCoreFile("demo", other, (r, m) -> calls.add("other " + r), interceptor.checkMiniFile("demo", other));
        interceptor.interceptCoreFile("demo", root + "demo/1.0.0/x.html", null, interceptor.checkMiniFile("demo", other));
        // Only the other.html request has a callback, so the first entry signals that the
        // background work has answered.
        waitFor(() -> !calls.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one entry with result 0: the null-callback intercept appends nothing.
        assertEquals(Arrays.asList("other 0"), calls);
        assertEquals("<p>hi</p>", read("demo/1.0.0/index.html"));
        assertEquals("<p>hi</p>", read("demo/1.0.0/other.html"));
        assertEquals("1.0.0", LMALocalCacheUtils.getLMAVersionCache("demo"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        ArrayList<View> views = new ArrayList<>();
        // The message also contains the button's text, so the search returns the message first and
        // the confirm button second.
        dialog.getWindow().getDecorView().findViewsWithText(views, "确定", View.FIND_VIEWS_WITH_TEXT);
        assertEquals("检测到有资源被篡改，点击“确定”按钮进行恢复", ((TextView) views.get(0)).getText().toString());
        // Confirming closes the dialog and reloads the mini-app, which starts a new settings
        // activity.
        views.get(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        Activity reloaded = HybridCore.getInstance().getCurrentActivity();
        // Reload must create a new instance rather than keep the original page.
        assertTrue(reloaded instanceof LMASettingActivity && reloaded != page);
    }

    @Test
    public void aRecoverHandlerTakesTheCase() {
        // The handler records URL and code, then completes with 0 straight away, inside the
        // intercept call.
        ResourceManager.getInstance().setRecoverHandler((url, code, info, listener) -> {
            calls.add(url + " " + code);
            listener.onComplete(0, "");
        });
        String index = root + "demo/1.0.0/index.html";
        String page = root + "demo/sub1/2.0.0/page.js";
        interceptor.interceptCoreFile("demo", index, (r, m) -> calls.add("core " + r), LocalResourceInfo.generateLocalResUnSafeInfo(index, "10670011"));
        interceptor.interceptSubPack("demo", "sub1", page, (r, m) -> calls.add("sub " + r), LocalResourceInfo.generateLocalResUnSafeInfo(page, "10670009"));
        // The order shows that each handler entry comes right before the matching callback, and
        // that both run before the intercept call returns, since no looper is run here.
        assertEquals(Arrays.asList(index + " 10670011", "core 0", page + " 10670009", "sub 0"), calls);
    }

    @Test
    public void tamperedSubPackFileIsFoundAndTheSubPackDownloadedAgain() throws Exception {
        String page = root + "demo/sub1/2.0.0/page.js";
        // A sub pack is checked against its own manifest's hash list.
        assertTrue(interceptor.checkSubMiniFile("demo", "sub1", page).isSafe());
        write("demo/sub1/2.0.0/page.js", "evil");
        LocalResourceInfo info = interceptor.checkSubMiniFile("demo", "sub1", page);
        assertEquals("10670011", info.getResErrorCode());

        // Recovery runs in the background; the callback reports 0 once page.js holds its installed
        // content again.
        interceptor.interceptSubPack("demo", "sub1", page, (r, m) -> calls.add("sub " + r), info);
        waitFor(() -> !calls.isEmpty());
        assertEquals("sub 0", calls.get(0));
        assertEquals("page", read("demo/sub1/2.0.0/page.js"));
        // Maps a file URL under demo/sub1 back to the sub pack's key.
        assertEquals("sub1", interceptor.getSubPackKeyByUrl("demo", page));
    }

    @Test
    public void listedFilesAreDecrypted() throws Exception {
        String js = root + "demo/1.0.0/app.js";
        String logo = root + "demo/1.0.0/logo.png";
        byte[] encrypted = Files.readAllBytes(new File(js).toPath());
        // app.js is listed, so the stored bytes passed in are decrypted.
        assertEquals("console.log('secret');", interceptor.getDecryptContentByData("demo", js, "raw", encrypted));
        // logo.png is not listed, so the given fallback string comes back unchanged.
        assertEquals("raw", interceptor.getDecryptContentByData("demo", logo, "raw", encrypted));
        // This name is not in the encryption list, yet the test expects the passed bytes decrypted
        // all the same.
        assertEquals("console.log('secret');", interceptor.getDecryptContentByData("demo", root + "demo/1.0.0/APP.JSON", "raw", encrypted));
        assertEquals("console.log('secret');", interceptor.getDecryptContentByUrl("demo", js));
        // Reading an unlisted file by URL yields an empty string.
        assertEquals("", interceptor.getDecryptContentByUrl("demo", root + "demo/1.0.0/index.html"));
        assertEquals("console.log('secret');", interceptor.getDecryptContentByLocalFilePath("demo", js));
        // By local path, an unlisted file comes back as its stored text.
        assertEquals("png", interceptor.getDecryptContentByLocalFilePath("demo", logo));
    }

    @Test
    public void offlinePacksAnswerThroughTheirVhost() throws Exception {
        String url = "https://h5.test/app/index.html";
        // A vhost URL counts as a protected file of the h5 pack.
        assertTrue(interceptor.needMiniCheckSafe("h5", url));
        assertEquals("safe", code("h5", url));
        write("h5/3.0/index.html", "evil");
        assertEquals("10670011", code("h5", url));
        // Async check of a tampered file; polling until the check reports safe again proves the
        // content was restored.
        interceptor.checkLocalFileRightAsyncAndReloadIfError("h5", url);
        waitFor(() -> "safe".equals(code("h5", url)));

        new File(root, "h5/3.0/index.html").delete();
        assertEquals("10670009", code("h5", url));
        // A deleted file is recovered through the intercept, and the callback reports 0.
        interceptor.interceptCoreFile("h5", url, (r, m) -> calls.add("h5 " + r), interceptor.checkMiniFile("h5", url));
        waitFor(() -> !calls.isEmpty());
        assertEquals("h5 0", calls.get(0));
        assertEquals("<h1>h5</h1>", read("h5/3.0/index.html"));
        // Decryption works through the vhost URL as well.
        assertEquals("{\"a\":1}", interceptor.getDecryptContentByUrl("h5", "https://h5.test/app/data.json"));
    }
}
