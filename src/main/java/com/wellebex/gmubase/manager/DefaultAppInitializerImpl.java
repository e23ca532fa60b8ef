package com.wellebex.gmubase.manager;

import android.app.Application;

/**
 * A module initializer. The app runs one per mutually exclusive group, highest priority first:
 * initOnApplicationCreate, then initAfterPrivacy once the user has consented.
 */
public abstract class DefaultAppInitializerImpl {

    public abstract boolean initOnApplicationCreate(Application application);

    public abstract boolean shouldFirstInitAfterPrivacy();

    public abstract String getInitializerName();

    public abstract String moduleGroupNameForMutuallyExclusive();

    public abstract int priority();

    public boolean initAfterPrivacy() {
        return true;
    }
}
