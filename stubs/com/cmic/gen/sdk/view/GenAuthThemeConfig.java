// Stand-in for the China Mobile one-tap login SDK (com.cmic.gen.sdk), which no registry serves:
// the auth page's look, as the app's Builder calls set it; GenLoginAuthActivity reads it.
package com.cmic.gen.sdk.view;

import android.view.View;

public class GenAuthThemeConfig {
    final View contentView;
    final int numberSize;
    final int numberColor;
    final int numFieldOffsetY;
    final int logBtnOffsetY;
    final String logBtnText;
    final int logBtnTextColor;
    final int logBtnTextSize;
    final String checkTipText;
    final boolean privacyState;
    final GenBackPressedListener backPressedListener;
    final int windowWidth;
    final int windowHeight;
    final int themeId;
    final String animIn;
    final String animOut;
    final int clauseBaseColor;
    final int clauseColor;
    /** The privacy line, then pairs of clause name and url. */
    final String[] privacy;
    final int windowBottom;
    final int privacyOffsetYBottom;
    final int windowOffsetX;
    final int windowOffsetY;

    private GenAuthThemeConfig(Builder b) {
        contentView = b.contentView;
        numberSize = b.numberSize;
        numberColor = b.numberColor;
        numFieldOffsetY = b.numFieldOffsetY;
        logBtnOffsetY = b.logBtnOffsetY;
        logBtnText = b.logBtnText;
        logBtnTextColor = b.logBtnTextColor;
        logBtnTextSize = b.logBtnTextSize;
        checkTipText = b.checkTipText;
        privacyState = b.privacyState;
        backPressedListener = b.backPressedListener;
        windowWidth = b.windowWidth;
        windowHeight = b.windowHeight;
        themeId = b.themeId;
        animIn = b.animIn;
        animOut = b.animOut;
        clauseBaseColor = b.clauseBaseColor;
        clauseColor = b.clauseColor;
        privacy = b.privacy;
        windowBottom = b.windowBottom;
        privacyOffsetYBottom = b.privacyOffsetYBottom;
        windowOffsetX = b.windowOffsetX;
        windowOffsetY = b.windowOffsetY;
    }

    public static class Builder {
        private View contentView;
        private int numberSize = 18;
        private int numberColor = 0xFF333333;
        private int numFieldOffsetY = 100;
        private int logBtnOffsetY = 160;
        private String logBtnText = "";
        private int logBtnTextColor = 0xFFFFFFFF;
        private int logBtnTextSize = 16;
        private String checkTipText = "";
        private boolean privacyState;
        private GenBackPressedListener backPressedListener;
        private int windowWidth;
        private int windowHeight;
        private int themeId = -1;
        private String animIn;
        private String animOut;
        private int clauseBaseColor = 0xFF999999;
        private int clauseColor = 0xFF3379F5;
        private String[] privacy = {"", "", "", "", "", "", "", "", ""};
        private int windowBottom;
        private int privacyOffsetYBottom;
        private int windowOffsetX;
        private int windowOffsetY;

        public Builder setAuthContentView(View view) {
            contentView = view;
            return this;
        }

        /**
         * The bold flag is ignored in this stub, unlike the real SDK, which sets the number in
         * bold when it is true.
         */
        public Builder setNumberSize(int size, boolean bold) {
            numberSize = size;
            return this;
        }

        public Builder setNumberColor(int color) {
            numberColor = color;
            return this;
        }

        public Builder setNumFieldOffsetY(int dp) {
            numFieldOffsetY = dp;
            return this;
        }

        public Builder setLogBtnOffsetY(int dp) {
            logBtnOffsetY = dp;
            return this;
        }

        /**
         * The bold flag is ignored in this stub, unlike the real SDK, which sets the login
         * button's text in bold when it is true.
         */
        public Builder setLogBtnText(String text, int color, int size, boolean bold) {
            logBtnText = text;
            logBtnTextColor = color;
            logBtnTextSize = size;
            return this;
        }

        public Builder setCheckTipText(String text) {
            checkTipText = text;
            return this;
        }

        public Builder setPrivacyState(boolean checked) {
            privacyState = checked;
            return this;
        }

        public Builder setGenBackPressedListener(GenBackPressedListener listener) {
            backPressedListener = listener;
            return this;
        }

        /** Width and height in dp; 0, 0 is full screen. */
        public Builder setAuthPageWindowMode(int width, int height) {
            windowWidth = width;
            windowHeight = height;
            return this;
        }

        public Builder setThemeId(int themeId) {
            this.themeId = themeId;
            return this;
        }

        /** Names of the app's anim resources for the page's entry and exit. */
        public Builder setAuthPageActIn(String in, String out) {
            animIn = in;
            animOut = out;
            return this;
        }

        public Builder setClauseColor(int baseColor, int clauseColor) {
            clauseBaseColor = baseColor;
            this.clauseColor = clauseColor;
            return this;
        }

        /** The privacy line ("$$运营商条款$$" marks the operator's terms), then up to four clause names and urls. */
        public Builder setPrivacyAlignment(String text, String name1, String url1, String name2, String url2,
                                           String name3, String url3, String name4, String url4) {
            privacy = new String[]{text, name1, url1, name2, url2, name3, url3, name4, url4};
            return this;
        }

        /** 1 puts a window-mode page at the bottom of the screen. */
        public Builder setWindowBottom(int bottom) {
            windowBottom = bottom;
            return this;
        }

        public Builder setPrivacyOffsetY_B(int dp) {
            privacyOffsetYBottom = dp;
            return this;
        }

        public Builder setAuthPageWindowOffset(int x, int y) {
            windowOffsetX = x;
            windowOffsetY = y;
            return this;
        }

        public GenAuthThemeConfig build() {
            return new GenAuthThemeConfig(this);
        }
    }
}
