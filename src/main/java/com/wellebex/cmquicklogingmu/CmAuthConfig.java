/*
 * Holds appearance and text settings for an authorization login page as a plain mutable bean.
 * Defaults come from field initializers, and the getters and setters read and write the fields
 * directly. Only the login text and other-login text setters check their input. Colours are stored
 * as ints, the privacy items and third-party buttons are lists kept by reference, and nothing here
 * checks sizes or colour values.
 */
package com.wellebex.cmquicklogingmu;

import android.text.TextUtils;

import java.util.List;

/**
 * Colour fields hold ARGB ints whose top byte is the alpha, which is FF in every default.
 */
public class CmAuthConfig {
    /**
     * Defaults to true, unlike defaultSelected below, which has no initializer and so starts
     * false.
     */
    private boolean fullScreen = true;
    /**
     * 授权页面背景
     */
    private String backgroundImage = "";
    /**
     * 授权页面背景色
     */
    private int backgroundColor = 0xFFFFFFFF;
    /**
     * 移动授权页面Logo
     */
    private String logoIcon = "";
    /**
     * 授权页面中的电话号码字体大小
     */
    private int phoneNumberFontSize = 28;
    /**
     * 授权页面中的电话号码字体颜色
     */
    // FF333333
    private int phoneNumberFontColor = 0xff333333;

    /**
     * 登录按钮的文字颜色
     */
    private int loginFontColor = 0xFFFFFFFF;

    /**
     * 授权页面中的登录按钮字体大小
     */
    private int loginFontSize = 16;
    /**
     * 授权页面中的登录按钮文字
     */
    private String loginText = "本机号码一键登录";
    /**
     * 授权页面中登录按钮的背景色
     */
    // FF3379F5
    private int loginNormalBackgroundColor = 0xff3379f5;
    /**
     * 协议未勾选时的提示信息
     */
    private String checkTipText = "";
    /**
     * 隐私条款的字体颜色
     */
    private int privacyTextColor = 0xFF3379F5;
    /**
     * Starts false because it has no initializer; it is read through isDefaultSelected and written
     * through setDefaultSelected.
     */
    private boolean defaultSelected;
    /**
     * 自定义的隐私条款信息
     */
    private List<PrivacyItem> privacyItems;

    /**
     * 是否显示其他登录方式入口
     */
    private boolean otherLoginVisible = true;
    /**
     * 其它方式登录按钮文字
     */
    private String otherLoginText = "切换登录方式";
    /**
     * 自定义第三方登录按钮
     */
    private List<ThirdLoginButton> thirdLoginButtons;

    /**
     * The image and logo fields default to empty strings, not null, but their setters store
     * whatever is passed, including null.
     */
    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public String getLogoIcon() {
        return logoIcon;
    }

    public void setLogoIcon(String logoIcon) {
        this.logoIcon = logoIcon;
    }

    /**
     * The phone number size defaults to 28 and the login text size to 16; any int is accepted,
     * including zero or negatives.
     */
    public int getPhoneNumberFontSize() {
        return phoneNumberFontSize;
    }

    public void setPhoneNumberFontSize(int phoneNumberFontSize) {
        this.phoneNumberFontSize = phoneNumberFontSize;
    }

    public int getLoginFontSize() {
        return loginFontSize;
    }

    public void setLoginFontSize(int loginFontSize) {
        this.loginFontSize = loginFontSize;
    }

    public String getLoginText() {
        return loginText;
    }

    public void setLoginText(String loginText) {
        // Null or empty text is ignored, so the built-in label stays in place. By contrast,
        // setCheckTipText stores an empty string as given, and empty is also its default.
        if (!TextUtils.isEmpty(loginText)) {
            this.loginText = loginText;
        }
    }

    public String getCheckTipText() {
        return checkTipText;
    }

    public void setCheckTipText(String checkTipText) {
        this.checkTipText = checkTipText;
    }

    public boolean isDefaultSelected() {
        return defaultSelected;
    }

    public void setDefaultSelected(boolean defaultSelected) {
        this.defaultSelected = defaultSelected;
    }

    /**
     * Null until setPrivacyItems is called, so readers must handle a null list as well as an empty
     * one.
     */
    public List<PrivacyItem> getPrivacyItems() {
        return privacyItems;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list are seen through
     * getPrivacyItems.
     */
    public void setPrivacyItems(List<PrivacyItem> privacyItems) {
        this.privacyItems = privacyItems;
    }

    public boolean isOtherLoginVisible() {
        return otherLoginVisible;
    }

    public void setOtherLoginVisible(boolean otherLoginVisible) {
        this.otherLoginVisible = otherLoginVisible;
    }

    public String getOtherLoginText() {
        return otherLoginText;
    }

    public void setOtherLoginText(String otherLoginText) {
        // Follows the same rule as setLoginText: null or empty input leaves the current text
        // unchanged.
        if (!TextUtils.isEmpty(otherLoginText)) {
            this.otherLoginText = otherLoginText;
        }
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    /**
     * Like privacyItems, this is null until set and shares the same list object with whoever set
     * it.
     */
    public List<ThirdLoginButton> getThirdLoginButtons() {
        return thirdLoginButtons;
    }

    public void setThirdLoginButtons(List<ThirdLoginButton> thirdLoginButtons) {
        this.thirdLoginButtons = thirdLoginButtons;
    }

    public int getPhoneNumberFontColor() {
        return phoneNumberFontColor;
    }

    public void setPhoneNumberFontColor(int phoneNumberFontColor) {
        this.phoneNumberFontColor = phoneNumberFontColor;
    }

    public int getLoginFontColor() {
        return loginFontColor;
    }

    public void setLoginFontColor(int loginFontColor) {
        this.loginFontColor = loginFontColor;
    }

    public int getLoginNormalBackgroundColor() {
        return loginNormalBackgroundColor;
    }

    public void setLoginNormalBackgroundColor(int loginNormalBackgroundColor) {
        this.loginNormalBackgroundColor = loginNormalBackgroundColor;
    }

    public int getPrivacyTextColor() {
        return privacyTextColor;
    }

    public void setPrivacyTextColor(int privacyTextColor) {
        this.privacyTextColor = privacyTextColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Stores the int as given, so a value without the FF top byte keeps whatever alpha it carries.
     */
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}
