package com.wellebex.dialoggmu;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int close_dialog = 2131099746;

        private drawable() {
        }
    }

    public static final class id {
        public static final int close_dialog = 2131165368;
        public static final int dialog_title = 2131165403;
        public static final int linear_bom = 2131165588;

        public static final int linear_line_horizontal = 2131165589;
        public static final int pic_img_dialog = 2131165658;
        public static final int rela_bom = 2131165688;
        public static final int rela_common = 2131165689;
        public static final int rela_dialog = 2131165690;
        public static final int scroll = 2131165714;
        public static final int text_dialog = 2131165816;

        private id() {
        }
    }

    public static final class layout {
        public static final int hlgb_common_dialog_layout = 2131361837;
        private layout() {
        }
    }

    public static final class style {
        public static final int dialog_style = 2131689870;

        private style() {
        }
    }
}
