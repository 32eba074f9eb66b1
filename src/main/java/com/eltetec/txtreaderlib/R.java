package com.eltetec.txtreaderlib;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int BgColor = 2130968576;
        public static final int CircleRadius = 2130968577;

        private attr() {
        }
    }

    public static final class color {
        public static final int color_0a0a12 = 2131099736;
        public static final int color_22ffffff = 2131099737;
        public static final int color_666666 = 2131099738;
        public static final int color_7e7e7e = 2131099739;
        public static final int color_858582 = 2131099740;
        public static final int color_aaffffff = 2131099741;
        public static final int color_black = 2131099742;
        public static final int color_transparent = 2131099743;
        public static final int color_withe = 2131099744;
        public static final int hwTxtReader_bottom_menu_textColor = 2131099824;
        public static final int hwTxtReader_colorTips = 2131099825;
        public static final int hwTxtReader_styleColor1 = 2131099826;
        public static final int hwTxtReader_styleColor2 = 2131099827;
        public static final int hwTxtReader_styleColor3 = 2131099828;
        public static final int hwTxtReader_styleColor4 = 2131099829;
        public static final int hwTxtReader_styleColor5 = 2131099830;

        private color() {
        }
    }

    public static final class dimen {
        public static final int hwTxtReader_ic_selector = 2131165344;
        public static final int hwTxtReader_menu_textSetting_padding_leftRight = 2131165345;
        public static final int hwTxtReader_menu_textSetting_padding_topBottom = 2131165346;
        public static final int hwTxtReader_menu_textSize_max = 2131165347;
        public static final int hwTxtReader_menu_textSize_min = 2131165348;
        public static final int hwTxtReader_menu_textSize_normal = 2131165349;
        public static final int hwTxtReader_menu_text_tips = 2131165350;
        public static final int s_dp_10 = 2131165602;
        public static final int s_dp_12 = 2131165603;
        public static final int s_dp_13 = 2131165604;
        public static final int s_dp_14 = 2131165605;
        public static final int s_dp_15 = 2131165606;
        public static final int s_dp_16 = 2131165607;
        public static final int s_dp_17 = 2131165608;
        public static final int s_dp_18 = 2131165609;
        public static final int s_dp_20 = 2131165610;
        public static final int s_dp_21 = 2131165611;
        public static final int s_dp_25 = 2131165612;
        public static final int s_dp_3 = 2131165613;
        public static final int s_dp_30 = 2131165614;
        public static final int s_dp_35 = 2131165615;
        public static final int s_dp_5 = 2131165616;
        public static final int s_dp_50 = 2131165617;
        public static final int s_dp_55 = 2131165618;
        public static final int s_dp_80 = 2131165619;
        public static final int s_px_1 = 2131165620;
        public static final int sp_21 = 2131165627;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int ic_bold_normal = 2131230938;
        public static final int ic_bold_selected = 2131230939;
        public static final int ic_chapter = 2131230940;
        public static final int ic_key_add = 2131230950;
        public static final int ic_key_back = 2131230951;
        public static final int ic_key_del = 2131230952;
        public static final int ic_setting = 2131230959;
        public static final int shape_chapter_msg = 2131231025;
        public static final int shape_little_ball = 2131231026;
        public static final int shape_menu_textsetting_selected = 2131231027;
        public static final int shape_menu_textsetting_unselected = 2131231028;
        public static final int shape_seekbar_thumb = 2131231029;
        public static final int txtview_po_seekbar = 2131231055;

        private drawable() {
        }
    }

    public static final class id {
        public static final int activity_hwTxtPlay_ClipBoar = 2131296333;
        public static final int activity_hwTxtPlay_ClipBoar_click = 2131296334;
        public static final int activity_hwTxtPlay_bottom = 2131296335;
        public static final int activity_hwTxtPlay_chapterName = 2131296336;
        public static final int activity_hwTxtPlay_chapter_menuText = 2131296337;
        public static final int activity_hwTxtPlay_chapter_msg = 2131296338;
        public static final int activity_hwTxtPlay_cover = 2131296339;
        public static final int activity_hwTxtPlay_menu_bottom = 2131296340;
        public static final int activity_hwTxtPlay_menu_top = 2131296341;
        public static final int activity_hwTxtPlay_progress_text = 2131296342;
        public static final int activity_hwTxtPlay_readerView = 2131296343;
        public static final int activity_hwTxtPlay_selected_text = 2131296344;
        public static final int activity_hwTxtPlay_setting_text = 2131296345;
        public static final int activity_hwTxtPlay_top = 2131296346;
        public static final int adapter_chapterList_index = 2131296347;
        public static final int adapter_chapterList_progress = 2131296348;
        public static final int adapter_chapterList_title = 2131296349;
        public static final int chapter_name = 2131296423;
        public static final int chapter_progress = 2131296424;
        public static final int over = 2131296884;
        public static final int txtRead_menu_style3 = 2131297116;
        public static final int txtRead_menu_textSetting1 = 2131297117;
        public static final int txtRead_menu_textSetting1_bold = 2131297118;
        public static final int txtRead_menu_textSetting2 = 2131297119;
        public static final int txtRead_menu_textSetting2_cover = 2131297120;
        public static final int txtRead_menu_textSetting2_shear = 2131297121;
        public static final int txtRead_menu_textSetting2_translate = 2131297122;
        public static final int txtRead_menu_textSize = 2131297123;
        public static final int txtRead_menu_textSize_add = 2131297124;
        public static final int txtRead_menu_textsize_del = 2131297125;
        public static final int txtReader_menu_new = 2131297126;
        public static final int txtReader_menu_style1 = 2131297127;
        public static final int txtReader_menu_style2 = 2131297128;
        public static final int txtReader_menu_style4 = 2131297129;
        public static final int txtReader_menu_style5 = 2131297130;
        public static final int txtReader_menu_title = 2131297131;
        public static final int txtReadr_menu_chapter_next = 2131297132;
        public static final int txtReadr_menu_chapter_pre = 2131297133;
        public static final int txtReadr_menu_seekbar = 2131297134;
        public static final int view_over = 2131297149;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_hwtxtpaly = 2131492933;
        public static final int adapter_chapterlist = 2131492945;
        public static final int view_chapter_msg = 2131493100;
        public static final int view_menu_bottom = 2131493105;
        public static final int view_menu_top = 2131493106;
        public static final int view_over = 2131493108;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131820571;
        public static final int copy = 2131820582;
        public static final int cover = 2131820583;
        public static final int first_chapter = 2131820597;
        public static final int font = 2131820599;
        public static final int next_chapter = 2131820666;
        public static final int page = 2131820667;
        public static final int pre_chapter = 2131820674;
        public static final int select_char_num = 2131820677;
        public static final int selected_0_num_text = 2131820678;
        public static final int shear = 2131820680;
        public static final int style = 2131820706;
        public static final int translate = 2131820708;
        public static final int zero_percent = 2131820764;

        private string() {
        }
    }

    public static final class style {
        public static final int HwTxtChapterMenuAnimation = 2131886327;
        public static final int HwTxtFullScreen = 2131886328;

        private style() {
        }
    }

    public static final class styleable {
        public static final int CircleView_BgColor = 0;
        public static final int CircleView_CircleRadius = 1;
        public static final int[] CircleView = {2130968576, 2130968577};

        private styleable() {
        }
    }
}
