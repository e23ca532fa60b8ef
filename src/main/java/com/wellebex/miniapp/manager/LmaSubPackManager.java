/*
 * Finds which sub-pack serves a url, and installs sub-pack archives. getSubPackKeyByUrl keeps only
 * the url's path, requires it to lie under this mini-app's local stream folder, and matches the
 * first folder below that against the "subPacks" names in the package description.
 * checkSubPackResource is true when that lookup finds a name. downloadSubPack builds the archive
 * location from its own mpKey argument, not the field, and passes the listener on to
 * ResourceManager.
 */
package com.wellebex.miniapp.manager;

import android.net.Uri;

import com.wellebex.gmubase.Interface.IInterceptListener;
import com.wellebex.gmubase.manager.AppConfig;
import com.wellebex.update.LMAPackManager;
import com.wellebex.update.ResourceManager;

import org.json.JSONArray;
import org.json.JSONObject;

/** A mini-app's sub-packs: folders {@code <root><mpKey>/<subKey>/} that its description lists in "subPacks". */
public class LmaSubPackManager {
    private final String mpKey;

    LmaSubPackManager(String mpKey) {
        this.mpKey = mpKey;
    }

    /** Fetches the sub-pack's archive {@code <mpKey>_<subKey>.zip} and installs it; 0 when done. */
    public void downloadSubPack(String mpKey, String subKey, IInterceptListener listener) {
        ResourceManager.getInstance().installPackage(ResourceManager.getInstance().getUpdateLocation() + mpKey + "_" + subKey + ".zip", listener);
    }

    public boolean checkSubPackResource(String url) {
        return !getSubPackKeyByUrl(url).isEmpty();
    }

    /** The sub-pack whose folder holds the url's file, or "". */
    public String getSubPackKeyByUrl(String url) {
        String path = url == null ? null : Uri.parse(url).getPath();
        String prefix = AppConfig.QII_LOCAL_STREAM_PATH + mpKey + "/";
        JSONObject description = LMAPackManager.getInstance().getPackageDescription(mpKey);
        JSONArray subPacks = description == null ? null : description.optJSONArray("subPacks");
        // A null url, no description, no "subPacks" array, or a path outside this mini-app's
        // folder all give "".
        if (path == null || subPacks == null || !path.startsWith(prefix)) {
            return "";
        }
        // For example, path <prefix>pay/index.html gives folder "pay", which is returned only when
        // "pay" is listed.
        String folder = path.substring(prefix.length()).split("/")[0];
        for (int i = 0; i < subPacks.length(); i++) {
            if (folder.equals(subPacks.optString(i))) {
                return folder;
            }
        }
        return "";
    }
}
