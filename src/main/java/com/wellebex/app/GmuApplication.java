package com.wellebex.app;

import android.app.Application;

import com.wellebex.alipush.PushAliGmuInit;
import com.wellebex.analyticsgrowingiogmu.GrowIoGmuInit;
import com.wellebex.gmubase.manager.AppConfig;
import com.wellebex.gmubase.manager.DefaultAppInitializerImpl;
import com.wellebex.gmubase.manager.HybridCore;
import com.wellebex.jscoregmu.GlobalV8JSBridge;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Sets the framework going: the core, the app's directories, then the GMU modules' initializers. */
public class GmuApplication extends Application {

    /** The module initializers the app is built with. */
    static List<DefaultAppInitializerImpl> initializers() {
        return new ArrayList<>(Arrays.<DefaultAppInitializerImpl>asList(new PushAliGmuInit(), new GrowIoGmuInit()));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        HybridCore.getInstance().init(this);
        AppConfig.init(this);
        List<DefaultAppInitializerImpl> list = initializers();
        list.sort((a, b) -> b.priority() - a.priority());
        Set<String> groups = new HashSet<>();
        for (DefaultAppInitializerImpl initializer : list) {
            // One initializer per mutually exclusive group: the one with the highest priority.
            if (groups.add(initializer.moduleGroupNameForMutuallyExclusive())) {
                initializer.initOnApplicationCreate(this);
                // The app has no privacy screen: consent is taken as given.
                initializer.initAfterPrivacy();
            }
        }
        // The global JS core: the default framework script, then the app's gmu.global.js.
        GlobalV8JSBridge.getInstance().init("", getPackageName());
        GlobalV8JSBridge.getInstance().register("", getPackageName());
    }
}
