package com.wellebex.cmquicklogingmu;

/** A third-party login button on the auth page: the provider it reports and its icon. */
public class ThirdLoginButton {
    private String icon;
    private String provider;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }
}
