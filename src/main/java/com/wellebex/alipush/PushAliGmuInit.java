/*
 * Startup hook: when the application is created, it gives HLAliPUSHManager the Application,
 * initialises the push service and sets the push type to 1. It is named PUSH_ALI_PUSH_GMU, belongs
 * to the mutually exclusive PUSH_GMU group and has priority 80.
 */
package com.wellebex.alipush;

import android.app.Application;

import com.wellebex.gmubase.Interface.AbstractPushManager;
import com.wellebex.gmubase.manager.DefaultAppInitializerImpl;

public class PushAliGmuInit extends DefaultAppInitializerImpl {

    private final static int PRIORITY = 80;

    @Override
    public boolean initOnApplicationCreate(Application application) {
        // setApplication must come first so that initPushService reaches its HuaWeiRegister step.
        HLAliPUSHManager.setApplication(application);
        HLAliPUSHManager.getInstance().initPushService(application);
        AbstractPushManager.setType(1);
        return true;
    }

    @Override
    public boolean shouldFirstInitAfterPrivacy() {
        return true;
    }

    @Override
    public String getInitializerName() {
        return "PUSH_ALI_PUSH_GMU";

    }

    @Override
    public String moduleGroupNameForMutuallyExclusive() {
        return "PUSH_GMU";
    }

    @Override
    public int priority() {
        return PRIORITY;
    }
}
