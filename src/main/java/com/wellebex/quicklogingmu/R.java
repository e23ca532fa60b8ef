package com.wellebex.quicklogingmu;

public final class R {
    private R() {
    }

    public static final class string {

        public static final int jsapi_quicklogin_closeAuth = 2131624048;

        public static final int jsapi_quicklogin_login = 2131624049;

        public static final int jsapi_quicklogin_preLogin = 2131624050;

        private string() {
        }
    }
}
