package com.pelletro.mylibrary;

public final class R {
    private R() {}

    public static final class anim {
        public static final  int svfade_in_center =2130772034;
        public static final  int svfade_out_center =2130772035;
        public static final  int svslide_in_bottom =2130772036;
        public static final  int svslide_in_top =2130772037;
        public static final  int svslide_out_bottom =2130772038;
        public static final  int svslide_out_top =2130772039;

        private anim() {}
    }
    public static final class attr {
        public static final  int imgSrc = 2130969052;
        public static final  int img_shape = 2130969053;
        public static final  int img_text = 2130969054;
        public static final  int img_textcolor = 2130969055;
        public static final  int img_textsize = 2130969056;
        public static final  int isbold = 2130969072;
        public static final  int line_color = 2130969203;
        public static final  int max = 2130969250;
        public static final  int roundColor = 2130969395;
        public static final  int roundProgressColor = 2130969397;
        public static final  int roundWidth = 2130969398;
        public static final  int seeksize = 2130969413;
        public static final  int showEnter = 2130969434;
        public static final  int showImg = 2130969435;
        public static final  int showSwitch = 2130969441;
        public static final  int stick_indicator_anim_time = 2130969487;
        public static final  int stick_indicator_big_dot_width = 2130969488;
        public static final  int stick_indicator_default_color = 2130969489;
        public static final  int stick_indicator_dot_padding = 2130969490;
        public static final  int stick_indicator_select_color = 2130969491;
        public static final  int stick_indicator_show_count = 2130969492;
        public static final  int stick_indicator_small_dot_width = 2130969493;
        public static final  int stick_indicator_stick_enable = 2130969494;
        public static final  int style = 2130969497;
        public static final  int t_color = 2130969513;
        public static final  int t_effect = 2130969514;
        public static final  int t_end = 2130969515;
        public static final  int t_invalidate = 2130969516;
        public static final  int t_size = 2130969517;
        public static final  int t_start = 2130969518;
        public static final  int t_strie = 2130969519;
        public static final  int t_under = 2130969520;
        public static final  int text_gravity = 2130969586;
        public static final  int text_size = 2130969587;
        public static final  int textcolor_detail = 2130969588;
        public static final  int textcolor_name = 2130969589;
        public static final  int textsize_detail = 2130969590;
        public static final  int textsize_name = 2130969591;
        public static final  int tintColor = 2130969612;
        public static final  int tint_Color = 2130969614;
        public static final  int title_color = 2130969628;
        public static final  int title_size = 2130969629;
        public static final  int title_text = 2130969630;
        public static final  int txt_Color = 2130969664;
        public static final  int viewDetail = 2130969670;
        public static final  int viewName = 2130969672;
        public static final  int viewName_ = 2130969673;
        public static final  int web1_color = 2130969688;
        public static final  int web1_size = 2130969689;
        public static final  int web1_text = 2130969690;
        public static final  int web2_color = 2130969691;
        public static final  int web2_size = 2130969692;

        private attr() {}
    }
    public static final class color {
        public static final  int bgColor_overlay = 2131099711;
        public static final  int bgColor_overlay_black = 2131099712;
        public static final  int bgColor_svprogressdefaultview = 2131099713;
        public static final  int roundColor_svprogresshuddefault = 2131099941;
        public static final  int roundProgressColor_svprogresshuddefault = 2131099942;
        public static final  int textColor_svprogresshuddefault_msg = 2131099958;
        public static final  int transform = 2131099964;

        private color() {}
    }
    public static final class dimen {
        public static final  int margintop_svprogresshuddefault_msg = 2131165354;
        public static final  int padding_svprogresshuddefault = 2131165600;
        public static final  int radius_svprogresshuddefault = 2131165601;
        public static final  int size_image_bigloading = 2131165621;
        public static final  int size_image_smallloading = 2131165622;
        public static final  int size_minwidth_svprogresshuddefault = 2131165623;
        public static final  int textSize_svprogresshuddefault_msg = 2131165640;

        private dimen() {}
    }
    public static final class drawable {
        public static final  int add = 2131230831;
        public static final  int add_white = 2131230832;
        public static final  int bg_circle_pressed = 2131230837;
        public static final  int bg_menu_item = 2131230838;
        public static final  int bg_overlay_gradient = 2131230839;
        public static final  int bg_svprogresshuddefault = 2131230840;
        public static final  int chu_bac_transform = 2131230857;
        public static final  int chu_bac_white = 2131230858;
        public static final  int chu_bianhua01 = 2131230859;
        public static final  int chu_border01 = 2131230860;
        public static final  int chu_border01_black = 2131230861;
        public static final  int chu_chat = 2131230862;
        public static final  int chu_click = 2131230863;
        public static final  int chu_close = 2131230864;
        public static final  int chu_custom_popup_background = 2131230865;
        public static final  int chu_delete = 2131230866;
        public static final  int chu_excle = 2131230867;
        public static final  int chu_hor_lines = 2131230868;
        public static final  int chu_http = 2131230869;
        public static final  int chu_loading = 2131230870;
        public static final  int chu_loading2 = 2131230871;
        public static final  int chu_more = 2131230872;
        public static final  int chu_more_three = 2131230873;
        public static final  int chu_pdf = 2131230874;
        public static final  int chu_reward = 2131230875;
        public static final  int chu_right = 2131230876;
        public static final  int chu_share_black = 2131230877;
        public static final  int chu_text = 2131230878;
        public static final  int chu_txt = 2131230879;
        public static final  int chu_ver_lines = 2131230880;
        public static final  int chu_word = 2131230881;
        public static final  int common = 2131230882;
        public static final  int e_set = 2131230890;
        public static final  int e_superscan = 2131230891;
        public static final  int flashlight_off = 2131230893;
        public static final  int flashlight_on = 2131230894;
        public static final  int ic_back = 2131230937;
        public static final  int ic_copy = 2131230945;
        public static final  int ic_svstatus_error = 2131230961;
        public static final  int ic_svstatus_info = 2131230962;
        public static final  int ic_svstatus_loading = 2131230963;
        public static final  int ic_svstatus_success = 2131230964;
        public static final  int line_red = 2131230966;
        public static final  int loading = 2131230969;
        public static final  int photo = 2131231008;
        public static final  int set_feedback = 2131231018;
        public static final  int set_go = 2131231019;
        public static final  int set_proli = 2131231020;
        public static final  int set_server = 2131231021;
        public static final  int set_set = 2131231022;
        public static final  int set_update = 2131231023;
        public static final  int set_white = 2131231024;
        public static final  int txt = 2131231053;
        public static final  int type = 2131231056;

        private drawable() {}
    }
    public static final class id {
        public static final  int FILL = 2131296264;
        public static final  int STROKE = 2131296272;
        public static final  int bottom = 2131296374;
        public static final  int cehsi1_ok = 2131296412;
        public static final  int cehsi1_reset = 2131296413;
        public static final  int center = 2131296414;
        public static final  int center_vertical = 2131296419;
        public static final  int changeIO = 2131296422;
        public static final  int chu_edit_lin01 = 2131296435;
        public static final  int chu_imgs02_check01 = 2131296436;
        public static final  int chu_imgs02_img = 2131296437;
        public static final  int chu_imgs02_rela01 = 2131296438;
        public static final  int chu_imgs02_t1 = 2131296439;
        public static final  int chu_imgs_check01 = 2131296440;
        public static final  int chu_imgs_img = 2131296441;
        public static final  int chu_imgs_rela01 = 2131296442;
        public static final  int chu_loading_t1 = 2131296443;
        public static final  int chu_poup_lin01 = 2131296444;
        public static final  int chu_recyle01_check01 = 2131296445;
        public static final  int chu_recyle01_img1 = 2131296446;
        public static final  int chu_recyle01_img2 = 2131296447;
        public static final  int chu_recyle01_lin1 = 2131296448;
        public static final  int chu_recyle01_t1 = 2131296449;
        public static final  int chu_recyle01_t2 = 2131296450;
        public static final  int chu_seek1 = 2131296451;
        public static final  int chu_tips_lin01 = 2131296452;
        public static final  int chu_tips_view = 2131296453;
        public static final  int chu_twoedit_cancel = 2131296454;
        public static final  int chu_twoedit_e1 = 2131296455;
        public static final  int chu_twoedit_e2 = 2131296456;
        public static final  int chu_twoedit_lin01 = 2131296457;
        public static final  int chu_twoedit_sure = 2131296458;
        public static final  int chu_twoedit_title = 2131296459;
        public static final  int chu_wb1 = 2131296460;
        public static final  int chu_wb2 = 2131296461;
        public static final  int circleProgressBar = 2131296463;
        public static final  int dialog011_layout = 2131296509;
        public static final  int dialog01_t1 = 2131296510;
        public static final  int edit_cancel = 2131296531;
        public static final  int edit_content = 2131296532;
        public static final  int edit_sure = 2131296539;
        public static final  int edit_title = 2131296540;
        public static final  int id_detail = 2131296640;
        public static final  int id_enter = 2131296641;
        public static final  int id_img = 2131296646;
        public static final  int id_ll_title = 2131296648;
        public static final  int id_ll_view = 2131296649;
        public static final  int id_name = 2131296674;
        public static final  int id_spinner = 2131296692;
        public static final  int id_switch = 2131296693;
        public static final  int id_title = 2131296697;
        public static final  int img_img = 2131296728;
        public static final  int img_text1 = 2131296729;
        public static final  int ivBigLoading = 2131296744;
        public static final  int ivSmallLoading = 2131296745;
        public static final  int iv_ing = 2131296750;
        public static final  int left = 2131296760;
        public static final  int list_recyle = 2131296772;
        public static final  int list_title = 2131296773;
        public static final  int main = 2131296796;
        public static final  int open = 2131296879;
        public static final  int oval = 2131296882;
        public static final  int ovalrectangle = 2131296883;
        public static final  int rectangle = 2131296918;
        public static final  int recyle_dialog01_avatar = 2131296921;
        public static final  int recyle_dialog01_check01 = 2131296922;
        public static final  int recyle_dialog01_lin1 = 2131296923;
        public static final  int recyle_dialog01_name = 2131296924;
        public static final  int recyle_dialog02_lin1 = 2131296925;
        public static final  int recyle_dialog02_t1 = 2131296926;
        public static final  int recyle_dialog03_lin1 = 2131296927;
        public static final  int right = 2131296930;
        public static final  int rollcall = 2131296937;
        public static final  int showpop_center_cancle = 2131296974;
        public static final  int showpop_center_input = 2131296975;
        public static final  int showpop_center_ok = 2131296976;
        public static final  int showpop_center_title = 2131296977;
        public static final  int simplelist_img = 2131296978;
        public static final  int sv_outmost_container = 2131297010;
        public static final  int tips_cancel = 2131297049;
        public static final  int tips_content = 2131297050;
        public static final  int tips_sure = 2131297051;
        public static final  int tips_title = 2131297052;
        public static final  int top = 2131297069;
        public static final  int tvMsg = 2131297092;
        public static final  int workfinish = 2131297181;
        public static final  int workstart = 2131297182;

        private id() {}
    }
    public static final class integer {
        public static final  int anim_duration = 2131361794;
        public static final  int enter_animation_duration = 2131361801;
        public static final  int heart_anim_bezier_factor = 2131361802;
        public static final  int svanimation_default_duration = 2131361823;

        private integer() {}
    }
    public static final class layout {
        public static final  int ces = 2131492949;
        public static final  int chu_edit = 2131492950;
        public static final  int chu_img = 2131492951;
        public static final  int chu_imgs01 = 2131492952;
        public static final  int chu_imgs02 = 2131492953;
        public static final  int chu_loading = 2131492954;
        public static final  int chu_poup = 2131492955;
        public static final  int chu_recyle01 = 2131492956;
        public static final  int chu_seek = 2131492957;
        public static final  int chu_showpop_center = 2131492958;
        public static final  int chu_spinner = 2131492959;
        public static final  int chu_tips = 2131492960;
        public static final  int chu_twoedit = 2131492961;
        public static final  int chuview_line_title = 2131492962;
        public static final  int dialog01 = 2131492980;
        public static final  int dialog_list = 2131492981;
        public static final  int layout_svprogresshud = 2131493012;
        public static final  int recyle_dailog02 = 2131493066;
        public static final  int recyle_dialog01 = 2131493067;
        public static final  int recyle_dialog03 = 2131493068;
        public static final  int simplelist_ = 2131493073;
        public static final  int switchview = 2131493075;
        public static final  int tips = 2131493091;
        public static final  int view_svprogressdefault = 2131493110;

        private layout() {}
    }
    public static final class menu {
        public static final  int samplelist = 2131558403;
        public static final  int samplelist02 = 2131558404;

        private menu() {}
    }
    public static final class style {
        public static final  int mainStyle = 2131886839;
        public static final  int mainStyle01 = 2131886840;
        public static final  int popmenuDivier = 2131886841;
        public static final  int popmenuDivier01 = 2131886842;
        public static final  int popmenuText = 2131886843;
        public static final  int popmenuText01 = 2131886844;

        private style() {}
    }
    public static final class styleable {
        public static final  int[] MyImgView = {16843033, 2130969053, 2130969054, 2130969055, 2130969056};
        public static final  int MyImgView_android_src = 0;
        public static final  int MyImgView_img_shape = 1;
        public static final  int MyImgView_img_text = 2;
        public static final  int MyImgView_img_textcolor = 3;
        public static final  int MyImgView_img_textsize = 4;
        public static final  int[] MySeekView = {2130969413, 2130969688, 2130969689, 2130969690, 2130969691, 2130969692};
        public static final  int MySeekView_seeksize = 0;
        public static final  int MySeekView_web1_color = 1;
        public static final  int MySeekView_web1_size = 2;
        public static final  int MySeekView_web1_text = 3;
        public static final  int MySeekView_web2_color = 4;
        public static final  int MySeekView_web2_size = 5;
        public static final  int[] MySpinnerView = {16842930, 2130969586, 2130969587, 2130969614, 2130969664, 2130969673};
        public static final  int MySpinnerView_android_entries = 0;
        public static final  int MySpinnerView_text_gravity = 1;
        public static final  int MySpinnerView_text_size = 2;
        public static final  int MySpinnerView_tint_Color = 3;
        public static final  int MySpinnerView_txt_Color = 4;
        public static final  int MySpinnerView_viewName_ = 5;
        public static final  int[] MySwitchView = {2130969052, 2130969434, 2130969435, 2130969441, 2130969588, 2130969589, 2130969590, 2130969591, 2130969612, 2130969670, 2130969672};
        public static final  int MySwitchView_imgSrc = 0;
        public static final  int MySwitchView_showEnter = 1;
        public static final  int MySwitchView_showImg = 2;
        public static final  int MySwitchView_showSwitch = 3;
        public static final  int MySwitchView_textcolor_detail = 4;
        public static final  int MySwitchView_textcolor_name = 5;
        public static final  int MySwitchView_textsize_detail = 6;
        public static final  int MySwitchView_textsize_name = 7;
        public static final  int MySwitchView_tintColor = 8;
        public static final  int MySwitchView_viewDetail = 9;
        public static final  int MySwitchView_viewName = 10;
        public static final  int[] MyTextview01 = {2130969513, 2130969514, 2130969515, 2130969516, 2130969517, 2130969518, 2130969519, 2130969520};
        public static final  int MyTextview01_t_color = 0;
        public static final  int MyTextview01_t_effect = 1;
        public static final  int MyTextview01_t_end = 2;
        public static final  int MyTextview01_t_invalidate = 3;
        public static final  int MyTextview01_t_size = 4;
        public static final  int MyTextview01_t_start = 5;
        public static final  int MyTextview01_t_strie = 6;
        public static final  int MyTextview01_t_under = 7;
        public static final  int[] MyTitleView = {2130969072, 2130969203, 2130969628, 2130969629, 2130969630};
        public static final  int MyTitleView_isbold = 0;
        public static final  int MyTitleView_line_color = 1;
        public static final  int MyTitleView_title_color = 2;
        public static final  int MyTitleView_title_size = 3;
        public static final  int MyTitleView_title_text = 4;
        public static final  int[] SVCircleProgressBar = {2130969250, 2130969395, 2130969397, 2130969398, 2130969497};
        public static final  int SVCircleProgressBar_max = 0;
        public static final  int SVCircleProgressBar_roundColor = 1;
        public static final  int SVCircleProgressBar_roundProgressColor = 2;
        public static final  int SVCircleProgressBar_roundWidth = 3;
        public static final  int SVCircleProgressBar_style = 4;
        public static final  int[] YStickIndicator = {2130969487, 2130969488, 2130969489, 2130969490, 2130969491, 2130969492, 2130969493, 2130969494};
        public static final  int YStickIndicator_stick_indicator_anim_time = 0;
        public static final  int YStickIndicator_stick_indicator_big_dot_width = 1;
        public static final  int YStickIndicator_stick_indicator_default_color = 2;
        public static final  int YStickIndicator_stick_indicator_dot_padding = 3;
        public static final  int YStickIndicator_stick_indicator_select_color = 4;
        public static final  int YStickIndicator_stick_indicator_show_count = 5;
        public static final  int YStickIndicator_stick_indicator_small_dot_width = 6;
        public static final  int YStickIndicator_stick_indicator_stick_enable = 7;

        private styleable() {}
    }
}
