package com.wellebex.analyticsgrowingiogmu;

public final class R {
    private R(){}
}
