/*
 * Pairs one module's configuration document with a page's input params; with a non-null document,
 * neither getter returns null.
 */
package com.wellebex.gmubase.manager;

import org.json.JSONObject;

/** One module's configuration and the input params a page was opened with. */
public class GmuConfig {
    private final JSONObject document;
    private final JSONObject inputParams;

    public GmuConfig(JSONObject document, JSONObject inputParams) {
        this.document = document;
        // A missing params object is replaced by an empty one, so callers can read keys without a
        // null check.
        this.inputParams = inputParams == null ? new JSONObject() : inputParams;
    }

    public JSONObject getConfig() {
        // When "config" is absent a new empty object is returned each time, so writes to it are
        // not kept.
        JSONObject config = document.optJSONObject("config");
        return config == null ? new JSONObject() : config;
    }

    public JSONObject getInputParams() {
        return inputParams;
    }
}
