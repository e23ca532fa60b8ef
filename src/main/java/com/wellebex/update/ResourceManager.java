package com.wellebex.update;

import android.os.Handler;
import android.os.Looper;

import com.wellebex.gmubase.Interface.IInterceptListener;
import com.wellebex.gmubase.Interface.IResourceHandler;
import com.wellebex.gmubase.manager.AppConfig;
import com.wellebex.gmubase.manager.GmuManager;
import com.wellebex.gmubase.manager.HSThreadPool;
import com.wellebex.gmubase.utils.GmuUtils;
import com.wellebex.gmubase.utils.JSONUtil;
import com.wellebex.gmubase.utils.LogUtils;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Local resources: the app's own recovery handler, if it sets one, and the installing of packages
 * fetched from the update location (the miniapp module config's "config.updateUrl": an http url,
 * or a folder, relative to {@link AppConfig#QII_LOCAL_FILE_PATH} unless absolute).
 */
public class ResourceManager {
    private static final String TAG = "ResourceManager";
    private static final ResourceManager instance = new ResourceManager();
    private IResourceHandler recoverHandler;

    public static ResourceManager getInstance() {
        return instance;
    }

    /** The app's recovery handler; null = the built-in recovery. */
    public IResourceHandler getRecoverHandler() {
        return recoverHandler;
    }

    public void setRecoverHandler(IResourceHandler handler) {
        recoverHandler = handler;
    }

    /** The update location, ending with "/". */
    public String getUpdateLocation() {
        JSONObject config = GmuManager.getInstance().loadGmuConfig("miniapp");
        String location = config == null ? "" : String.valueOf(JSONUtil.getJsonData(config, "config.updateUrl", ""));
        if (!location.startsWith("http://") && !location.startsWith("https://") && !location.startsWith("/")) {
            location = AppConfig.QII_LOCAL_FILE_PATH + location;
        }
        return location.endsWith("/") ? location : location + "/";
    }

    /**
     * Fetches a package archive (a zip of {@code <package folder>/…} entries) in the background and
     * unpacks it into the stream root; the listener is told on the main thread: 0 when installed.
     */
    public void installPackage(final String archiveUrl, final IInterceptListener listener) {
        HSThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final boolean done = unpack(GmuUtils.getByteFromUrl(archiveUrl));
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onComplete(done ? 0 : -1, done ? archiveUrl : "cannot install " + archiveUrl);
                        }
                    }
                });
            }
        });
    }

    private boolean unpack(byte[] archive) {
        if (archive == null) {
            return false;
        }
        File root = new File(AppConfig.QII_LOCAL_STREAM_PATH);
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(archive))) {
            byte[] buffer = new byte[8192];
            boolean any = false;
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; any = true) {
                File target = new File(root, entry.getName());
                if (!target.getCanonicalPath().startsWith(root.getCanonicalPath() + File.separator)) {
                    return false;
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                target.getParentFile().mkdirs();
                File part = new File(target.getPath() + ".part");
                try (OutputStream out = new FileOutputStream(part)) {
                    for (int n; (n = zip.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                }
                if (!part.renameTo(target)) {
                    return false;
                }
            }
            return any;
        } catch (IOException e) {
            LogUtils.e(TAG, "cannot unpack: " + e);
            return false;
        }
    }
}
