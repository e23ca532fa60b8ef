package com.wellebex.gmubase.manager;

import com.wellebex.gmubase.Interface.IInterceptListener;
import com.wellebex.gmubase.utils.GmuUtils;
import com.wellebex.update.GmuOfflinePackManager;

/** Loads offline-pack resources only after their safety check; a file that fails it is recovered. */
public class SafeResourceLoader {
    private static final SafeResourceLoader instance = new SafeResourceLoader();

    public static SafeResourceLoader getInstance() {
        return instance;
    }

    /** The resource's bytes, or null when it failed its check (recovery started, listener told) or is unreadable. */
    public byte[] loadSafeDataForURL(String url, IInterceptListener listener) {
        GmuOfflinePackManager packs = GmuOfflinePackManager.getInstance();
        if (packs.needOfflineCheckSafe(url) && !packs.checkLocalOfflineFileSafe(url).isSafe()) {
            packs.reCoverOfflineAsync(url, listener);
            return null;
        }
        return GmuUtils.getByteFromUrl(packs.getLocalPath(url));
    }
}
