/*
 * Splits an absolute or root-relative path under the stream directory into stream id, version,
 * optional sub-pack id and the rest of the path. Both factories share one splitter that strips the
 * stream root and pads missing parts with "", so no field comes back null.
 */
package com.wellebex.gmubase.bean;

import com.wellebex.gmubase.manager.AppConfig;

/**
 * The parts of a path under the stream root: {@code <root><streamId>/<version>/<relative path>}, or
 * for a sub-pack {@code <root><streamId>/<subPackId>/<version>/<relative path>}. Missing parts are "".
 */
public class GmuStreamPathData {
    private String streamId;
    private String streamVersion;
    /**
     * Stays "" for plain stream paths; only the sub-pack factory sets it.
     */
    private String streamSubPackId = "";
    private String relativeFilePath;

    public static GmuStreamPathData generateStreamPathData(String path) {
        String[] parts = split(path, 3);
        GmuStreamPathData data = new GmuStreamPathData();
        data.streamId = parts[0];
        data.streamVersion = parts[1];
        data.relativeFilePath = parts[2];
        return data;
    }

    public static GmuStreamPathData generateStreamSubPackPathData(String path) {
        String[] parts = split(path, 4);
        GmuStreamPathData data = new GmuStreamPathData();
        data.streamId = parts[0];
        data.streamSubPackId = parts[1];
        data.streamVersion = parts[2];
        data.relativeFilePath = parts[3];
        return data;
    }

    private static String[] split(String path, int count) {
        String rest = path == null ? "" : path;
        String root = AppConfig.QII_LOCAL_STREAM_PATH;
        // Removes AppConfig's stream root when the path starts with it, and otherwise drops
        // leading slashes. E.g. with root "/files/stream/", "/files/stream/abc/1.0/js/app.js"
        // becomes "abc/1.0/js/app.js".
        rest = root != null && rest.startsWith(root) ? rest.substring(root.length()) : rest.replaceFirst("^/+", "");
        String[] parts = new String[count];
        // The limit keeps later slashes inside the last part: splitting "abc/1.0/js/app.js" with 3
        // gives ["abc","1.0","js/app.js"]. A shorter path such as "abc" gets its missing parts
        // filled with "" by the loop below.
        String[] found = rest.split("/", count);
        for (int i = 0; i < count; i++) {
            parts[i] = i < found.length ? found[i] : "";
        }
        return parts;
    }

    public String getStreamId() {
        return streamId;
    }

    public String getStreamVersion() {
        return streamVersion;
    }

    public String getStreamSubPackId() {
        return streamSubPackId;
    }

    public String getStreamRelativeFilePath() {
        return relativeFilePath;
    }

    /**
     * Returns the same field as getStreamRelativeFilePath.
     */
    public String getSteamSubRelativeFilePath() {
        return relativeFilePath;
    }
}
