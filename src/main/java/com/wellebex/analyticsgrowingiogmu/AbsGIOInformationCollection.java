/*
 * Declares an abstract collector variant that adds an init taking the Application, an account id
 * and a raw config map.
 */
package com.wellebex.analyticsgrowingiogmu;

import android.app.Application;

import com.wellebex.gmubase.buryingPoint.InformationCollection;

import java.util.Map;

public abstract class AbsGIOInformationCollection extends InformationCollection {
    public abstract void init(Application application, String accountId, Map<Object, Object> config);
}
