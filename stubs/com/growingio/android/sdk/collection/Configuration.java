// Stand-in for the GrowingIO Android SDK's Configuration (the SDK is not served by any registry):
// holds the settings the project passes to GrowingIO.startWithConfiguration, as text for its log.
package com.growingio.android.sdk.collection;

/**
 * Keeps the settings only as private fields, which toString reads for the log line that GrowingIO
 * writes at start; no setting changes any behaviour in this stub.
 */
public class Configuration {
    private String projectId;
    private String dataSourceId;
    private String urlScheme;
    private String trackerHost;
    private boolean testMode;
    private boolean debugMode;
    private boolean mutiprocess;

    public Configuration setProjectId(String projectId) {
        this.projectId = projectId;
        return this;
    }

    public Configuration setDataSourceId(String dataSourceId) {
        this.dataSourceId = dataSourceId;
        return this;
    }

    public Configuration setURLScheme(String urlScheme) {
        this.urlScheme = urlScheme;
        return this;
    }

    public Configuration setTrackerHost(String trackerHost) {
        this.trackerHost = trackerHost;
        return this;
    }

    public Configuration setTestMode(boolean testMode) {
        this.testMode = testMode;
        return this;
    }

    public Configuration setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
        return this;
    }

    public Configuration setMutiprocess(boolean mutiprocess) {
        this.mutiprocess = mutiprocess;
        return this;
    }

    @Override
    public String toString() {
        return "projectId=" + projectId + " dataSourceId=" + dataSourceId + " urlScheme=" + urlScheme
                + " trackerHost=" + trackerHost + " testMode=" + testMode + " debugMode=" + debugMode
                + " mutiprocess=" + mutiprocess;
    }
}
