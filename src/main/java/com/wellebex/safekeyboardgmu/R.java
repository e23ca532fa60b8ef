package com.wellebex.safekeyboardgmu;

public final class R {
    private R() {
    }

    public static final class style {
        public static final int hlskb_base_keyboard_btn = 2131689889;
        public static final int hlskb_base_keyboard_ll = 2131689890;
        public static final int hlskb_keyboard_btn = 2131689891;
        public static final int hlskb_keyboard_func_btn = 2131689892;
        public static final int hlskb_keyboard_letter_ll = 2131689893;
        public static final int hlskb_keyboard_num_btn = 2131689894;
        public static final int hlskb_keyboard_num_func_btn = 2131689895;
        public static final int hlskb_keyboard_number_ll = 2131689896;
        public static final int hlskb_take_photo_anim = 2131689897;

        private style() {
        }
    }

    public static final class string {
        public static final int jsapi_gmukeyboard = 2131624020;
        public static final int jsapi_safekeyboard = 2131624052;

        private string() {
        }
    }

    public static final class layout {
        public static final int hlskb_keyboard = 2131361905;
        public static final int hlskb_numpad_s = 2131361906;
        public static final int hlskb_passguard_s = 2131361907;
        public static final int hlskb_symbol_s = 2131361908;

        private layout() {
        }
    }

    public static final class drawable {
        public static final int hlskb_icon_close = 2131099919;
        public static final int hlskb_icon_close_keyboard = 2131099920;
        public static final int hlskb_icon_delete = 2131099921;
        public static final int hlskb_icon_key_del = 2131099922;
        public static final int hlskb_icon_key_shift = 2131099923;
        public static final int hlskb_icon_shift = 2131099924;
        public static final int hlskb_icon_space = 2131099925;
        public static final int hlskb_lefticon = 2131099926;
        public static final int hlskb_selecter_button = 2131099927;
        public static final int hlskb_selecter_button_disable = 2131099928;
        public static final int hlskb_selecter_function_button = 2131099929;
        public static final int hlskb_shape_button = 2131099930;
        public static final int hlskb_shape_edit_normal = 2131099931;
        public static final int hlskb_shape_function_button = 2131099932;
        public static final int hlskb_shape_keyboard_divider_6 = 2131099933;
        public static final int hlskb_shape_keyboard_divider_8 = 2131099934;
        public static final int hlskb_shift = 2131099935;
        public static final int icon_brand_simple = 2131099942;

        private drawable() {
        }
    }

    public static final class id {
        public static final int LetterGroup = 2131165201;
        public static final int NumberGroup = 2131165205;
        public static final int brand_close_iv = 2131165335;
        public static final int brand_iv = 2131165336;
        public static final int brand_rl = 2131165337;
        public static final int brand_title_tv = 2131165338;
        public static final int finish = 2131165462;
        public static final int input_rl = 2131165550;
        public static final int keyBoard_ll = 2131165576;
        public static final int numberLayout = 2131165628;
        public static final int numberSymbolLayout = 2131165629;
        public static final int number_del_btn = 2131165630;
        public static final int number_empty_iv = 2131165631;
        public static final int number_func_btn = 2131165632;
        public static final int numberpad_kb = 2131165633;
        public static final int passguard_kb = 2131165643;
        public static final int prompt_linearL = 2131165669;
        public static final int safeinput = 2131165703;
        public static final int symbol_kb = 2131165796;
        public static final int turnBT = 2131165835;

        private id() {
        }
    }

    public static final class color {
        public static final int hlskb_C8C8C8 = 2130968680;
        public static final int hlskb_CF5F5F5 = 2130968681;
        public static final int hlskb_DCDCDC = 2130968682;
        public static final int hlskb_E505050 = 2130968683;
        public static final int hlskb_E787878 = 2130968684;
        public static final int hlskb_ECECEC = 2130968685;
        public static final int hlskb_F0F0F0 = 2130968686;
        public static final int hlskb_FF545A = 2130968687;
        public static final int hlskb_background_tab_pressed = 2130968688;
        public static final int hlskb_bg = 2130968689;
        public static final int hlskb_black = 2130968690;
        public static final int hlskb_blue = 2130968691;
        public static final int hlskb_colorAccent = 2130968692;
        public static final int hlskb_colorPrimary = 2130968693;
        public static final int hlskb_colorPrimaryDark = 2130968694;
        public static final int hlskb_common_list_divider = 2130968695;
        public static final int hlskb_e2e3e7 = 2130968696;
        public static final int hlskb_freshblogsbg = 2130968697;
        public static final int hlskb_green = 2130968698;
        public static final int hlskb_grey = 2130968699;
        public static final int hlskb_greytow = 2130968700;
        public static final int hlskb_hotsblogsbg = 2130968701;
        public static final int hlskb_light_gray_text = 2130968702;
        public static final int hlskb_menu_bottom_bg = 2130968703;
        public static final int hlskb_new_tex_content = 2130968704;
        public static final int hlskb_pink = 2130968705;
        public static final int hlskb_red = 2130968706;
        public static final int hlskb_text_black = 2130968707;
        public static final int hlskb_text_grew = 2130968708;
        public static final int hlskb_transparent = 2130968709;
        public static final int hlskb_transparentwhite = 2130968710;
        public static final int hlskb_view_pressed = 2130968711;
        public static final int hlskb_view_unpressed = 2130968712;
        public static final int hlskb_white = 2130968713;

        private color() {
        }
    }

    public static final class anim {
        public static final int hlskb_pop_enter_anim = 2130772049;
        public static final int hlskb_pop_exit_anim = 2130772050;

        private anim() {
        }
    }
}
