package com.wellebex.cmquicklogingmu;

public final class R {
    private R() {
    }

    public static final class layout {
        public static final int cm_3rd_dialog_login = 2131361828;
        public static final int cm_3rd_login = 2131361829;
        public static final int cmauth_dialog_layout = 2131361830;
        public static final int cmauth_layout = 2131361831;

        private layout() {
        }
    }

    public static final class style {
        public static final int authPageTheme = 2131689865;
        public static final int loginDialog = 2131689899;

        private style() {
        }
    }

    public static final class drawable {
        public static final int cm_close = 2131099747;

        private drawable() {
        }
    }

    public static final class id {
        public static final int closeAuth = 2131165366;
        public static final int cm_other_login_layout = 2131165370;
        public static final int img_unvs_logo = 2131165545;
        public static final int info_tv = 2131165549;
        public static final int relayout = 2131165692;
        public static final int third_rl = 2131165820;
        public static final int unvs_btn_qq = 2131165849;
        public static final int unvs_btn_wechat = 2131165850;
        public static final int unvs_btn_weibo = 2131165851;
        public static final int unvs_txt_login_other_method = 2131165852;
        public static final int unvs_txt_login_other_method_re = 2131165853;

        private id() {
        }
    }

    public static final class color {
        public static final int colorAccent = 2130968619;
        public static final int colorGray = 2130968620;
        public static final int colorPrimary = 2130968621;
        public static final int colorPrimaryDark = 2130968622;
        public static final int transparent = 2130968753;
        public static final int white = 2130968754;

        private color() {
        }
    }

    public static final class string {
        public static final int layout_login = 2131624074;
        public static final int login_with_authInfo = 2131624085;
        public static final int login_with_other_method = 2131624086;
        public static final int privacy_end = 2131624087;
        public static final int privacy_start = 2131624088;

        private string() {
        }
    }

    public static final class anim {
        public static final int in_activity = 2130772051;
        public static final int out_activity = 2130772053;

        private anim() {
        }
    }
}
