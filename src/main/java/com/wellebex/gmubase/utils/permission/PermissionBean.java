package com.wellebex.gmubase.utils.permission;

/**
 * One permission to ask for: the explanation shown while asking, the tip that offers the system
 * settings after a denial, and after the request its status and whether the user chose the settings.
 */
public class PermissionBean {
    public static final int STATUS_GRANTED = 0;
    public static final int STATUS_DENIED = 1;
    /** Denied with "don't ask again": the system shows no dialog any more. */
    public static final int STATUS_PERMANENTLY_DENIED = 2;

    private final String permission;
    private String toastTitle;
    private String toastMessage;
    private String gotoSettingTipTitle;
    private String gotoSettingTipMessage;
    private boolean guideToSettingIfDenied;
    private boolean guideToSettingIfPermanentDenied;
    private int permissionStatus = STATUS_DENIED;
    private boolean userSelectGuideToSetting;

    public PermissionBean(String permission) {
        this.permission = permission;
    }

    public String getPermission() {
        return permission;
    }

    public void setToastTitle(String toastTitle) {
        this.toastTitle = toastTitle;
    }

    public String getToastTitle() {
        return toastTitle;
    }

    public void setToastMessage(String toastMessage) {
        this.toastMessage = toastMessage;
    }

    public String getToastMessage() {
        return toastMessage;
    }

    public void setGotoSettingTipTitle(String gotoSettingTipTitle) {
        this.gotoSettingTipTitle = gotoSettingTipTitle;
    }

    public String getGotoSettingTipTitle() {
        return gotoSettingTipTitle;
    }

    public void setGotoSettingTipMessage(String gotoSettingTipMessage) {
        this.gotoSettingTipMessage = gotoSettingTipMessage;
    }

    public String getGotoSettingTipMessage() {
        return gotoSettingTipMessage;
    }

    public void setGuideToSettingIfDenied(boolean guideToSettingIfDenied) {
        this.guideToSettingIfDenied = guideToSettingIfDenied;
    }

    public boolean isGuideToSettingIfDenied() {
        return guideToSettingIfDenied;
    }

    public void setGuideToSettingIfPermanentDenied(boolean guideToSettingIfPermanentDenied) {
        this.guideToSettingIfPermanentDenied = guideToSettingIfPermanentDenied;
    }

    public boolean isGuideToSettingIfPermanentDenied() {
        return guideToSettingIfPermanentDenied;
    }

    /** {@link #STATUS_GRANTED}, {@link #STATUS_DENIED} or {@link #STATUS_PERMANENTLY_DENIED}. */
    public int getPermissionStatus() {
        return permissionStatus;
    }

    void setPermissionStatus(int permissionStatus) {
        this.permissionStatus = permissionStatus;
    }

    /** True when the user took the settings tip's offer to open the system settings. */
    public boolean isUserSelectGuideToSetting() {
        return userSelectGuideToSetting;
    }

    void setUserSelectGuideToSetting(boolean userSelectGuideToSetting) {
        this.userSelectGuideToSetting = userSelectGuideToSetting;
    }
}
