/*
 * Reads GrowingIO settings from module config when constructed, then starts the SDK and installs
 * GrowIOInformationCollectionImpl as the collector in initAfterPrivacy. initOnApplicationCreate
 * must run before initAfterPrivacy, because the latter starts the SDK with the Application stored
 * by the former.
 */
package com.wellebex.analyticsgrowingiogmu;

import android.app.Application;
import android.text.TextUtils;

import com.growingio.android.sdk.collection.Configuration;
import com.growingio.android.sdk.collection.GrowingIO;
import com.wellebex.gmubase.buryingPoint.InformationCollection;
import com.wellebex.gmubase.manager.DefaultAppInitializerImpl;
import com.wellebex.gmubase.manager.GmuManager;
import com.wellebex.gmubase.utils.JSONUtil;

import org.json.JSONObject;

public class GrowIoGmuInit extends DefaultAppInitializerImpl {
    private String accountId;
    private String dataSourceId;
    private String urlScheme;
    private String trackerHost;
    private Application mApplication;

    public GrowIoGmuInit() {
        // Tries the module-specific config first and falls back to the generic analytics config.
        // If both are null, every field stays null.
        JSONObject configJson = GmuManager.getInstance().loadGmuConfig("analyticsgrowingio");
        if (configJson == null) {
            configJson = GmuManager.getInstance().loadGmuConfig("analytics");
        }
        if (configJson != null) {
            // Each value is read by a dotted path with a fallback. Only trackerHost has a
            // non-empty fallback; the Android URL scheme key differs from the plain urlScheme key
            // that the map-based init reads.
            accountId = JSONUtil.getJsonData(configJson, "config.accountId_Android", "").toString();
            dataSourceId = JSONUtil.getJsonData(configJson, "config.dataSourceId_Android", "").toString();
            urlScheme = JSONUtil.getJsonData(configJson, "config.urlScheme_Android", "").toString();
            trackerHost = JSONUtil.getJsonData(configJson, "config.trackerHost", "growtrack.example").toString();
        }
    }

    @Override
    public String getInitializerName() {
        return "ANALYTICS_GROWING_IO_GMU";
    }

    @Override
    public String moduleGroupNameForMutuallyExclusive() {
        return "ANALYTICS_GMU";
    }

    @Override
    public int priority() {
        // Returns the constant 20; how that ranks this initializer against others is decided
        // outside this class.
        return 20;
    }

    @Override
    public boolean shouldFirstInitAfterPrivacy() {
        return true;
    }

    @Override
    public boolean initOnApplicationCreate(Application application) {
        // Only stores the Application for later use by initAfterPrivacy; the SDK is not started
        // here.
        mApplication = application;

        return false;
    }

    @Override
    public boolean initAfterPrivacy() {

        // With a null or empty account id or URL scheme (for example when neither config was
        // found), the SDK is not started and no collector is installed, yet true is still
        // returned.
        if (TextUtils.isEmpty(accountId) || TextUtils.isEmpty(urlScheme)) {
            return true;
        }
        // Unlike the map-based init, test mode and debug mode are fixed to false here.
        GrowingIO.startWithConfiguration(mApplication, new Configuration()
                .setProjectId(accountId)
                .setDataSourceId(dataSourceId)
                .setTestMode(false)
                .setURLScheme(urlScheme)
                .setDebugMode(false)
                .setTrackerHost(trackerHost)
                .setMutiprocess(true));

        // Registers the collector whose calls post to GrowingIO on the main thread.
        InformationCollection.setInstance(new GrowIOInformationCollectionImpl());
        return true;
    }
}
