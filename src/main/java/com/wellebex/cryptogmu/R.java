package com.wellebex.cryptogmu;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int jsapi_crypto = 2131624012;

        private string() {
        }
    }

    public static final class layout {
        public static final int adminpwd = 2131361824;
        public static final int adminpwdupdate = 2131361825;

        private layout() {
        }
    }

    public static final class id {
        public static final int cancel = 2131165346;
        public static final int content = 2131165378;
        public static final int content1 = 2131165379;
        public static final int ok = 2131165635;
        public static final int pwdedit = 2131165671;
        public static final int pwdedit1 = 2131165672;
        public static final int title = 2131165825;

        private id() {
        }
    }
}
