package com.pelletro.caller;

public final class R {
    private R() {
    }

    public static final class array {
        public static final int nums = 2130903040;

        private array() {
        }
    }

    public static final class attr {
        public static final int SpotColor = 2130968578;
        public static final int SpotCount = 2130968579;
        public static final int SpotSize = 2130968580;
        public static final int SpotWidth = 2130968581;
        public static final int center_wave_color = 2130968725;
        public static final int countDown_betaAngle = 2130968837;
        public static final int countDown_centerTextColor = 2130968838;
        public static final int countDown_centerTextSize = 2130968839;
        public static final int countDown_circleWidth = 2130968840;
        public static final int countDown_firstColor = 2130968841;
        public static final int countDown_isShowGradient = 2130968842;
        public static final int countDown_secondColor = 2130968843;
        public static final int progress = 2130969364;
        public static final int waveViewStyle = 2130969684;
        public static final int wave_height = 2130969685;
        public static final int wave_hz = 2130969686;
        public static final int wave_length = 2130969687;

        private attr() {
        }
    }

    public static final class color {
        public static final int black = 2131099716;
        public static final int color01 = 2131099730;
        public static final int colorAccent = 2131099731;
        public static final int colorAccent_20 = 2131099732;
        public static final int colorPrimary = 2131099734;
        public static final int colorPrimaryDark = 2131099735;
        public static final int purple_200 = 2131099934;
        public static final int purple_500 = 2131099935;
        public static final int purple_700 = 2131099936;
        public static final int teal_200 = 2131099954;
        public static final int teal_700 = 2131099955;
        public static final int white = 2131099976;

        private color() {
        }
    }

    public static final class drawable {
        public static final int bg = 2131230835;
        public static final int bianhua01 = 2131230841;
        public static final int bianhua02 = 2131230842;
        public static final int border01 = 2131230844;
        public static final int border02 = 2131230845;
        public static final int border03 = 2131230846;
        public static final int border04 = 2131230847;
        public static final int caller = 2131230856;
        public static final int dash01 = 2131230883;
        public static final int delete = 2131230884;
        public static final int excel_caller = 2131230892;
        public static final int home = 2131230895;
        public static final int http = 2131230896;
        public static final int http_ad = 2131230897;
        public static final int http_bgauto = 2131230898;
        public static final int http_bt_press_red = 2131230899;
        public static final int http_circle_ad = 2131230900;
        public static final int http_circle_vip = 2131230901;
        public static final int http_copy = 2131230902;
        public static final int http_deluser = 2131230903;
        public static final int http_dialog_bg = 2131230904;
        public static final int http_dialog_bg_buttom = 2131230905;
        public static final int http_done = 2131230906;
        public static final int http_down = 2131230907;
        public static final int http_email = 2131230908;
        public static final int http_exit = 2131230909;
        public static final int http_help = 2131230910;
        public static final int http_info = 2131230911;
        public static final int http_left_circle = 2131230912;
        public static final int http_login_bg = 2131230913;
        public static final int http_login_out = 2131230914;
        public static final int http_pay_wx = 2131230915;
        public static final int http_pay_zfb = 2131230916;
        public static final int http_paysuccess = 2131230917;
        public static final int http_phone = 2131230918;
        public static final int http_press = 2131230919;
        public static final int http_press_phone = 2131230920;
        public static final int http_press_wx = 2131230921;
        public static final int http_private = 2131230922;
        public static final int http_s_ad = 2131230923;
        public static final int http_s_lock = 2131230924;
        public static final int http_s_more = 2131230925;
        public static final int http_s_yun = 2131230926;
        public static final int http_service = 2131230927;
        public static final int http_share = 2131230928;
        public static final int http_vbg = 2131230929;
        public static final int http_vip01 = 2131230930;
        public static final int http_vip_color = 2131230931;
        public static final int http_vip_selector = 2131230932;
        public static final int http_vipbg01 = 2131230933;
        public static final int http_vipbg01_chose = 2131230934;
        public static final int http_wxicon = 2131230935;
        public static final int input_caller = 2131230965;
        public static final int mine = 2131230982;
        public static final int selector_check_box = 2131231015;
        public static final int selector_check_false = 2131231016;
        public static final int selector_check_true = 2131231017;
        public static final int txt = 2131231053;
        public static final int txt_caller = 2131231054;

        private drawable() {
        }
    }

    public static final class id {
        public static final int bt_pay_server = 2131296381;
        public static final int bt_start = 2131296387;
        public static final int bt_vip = 2131296388;
        public static final int btn_delete = 2131296392;
        public static final int btn_edit = 2131296393;
        public static final int btn_records = 2131296394;
        public static final int btn_save = 2131296395;
        public static final int btn_use = 2131296396;
        public static final int caller_call = 2131296401;
        public static final int caller_current_number = 2131296402;
        public static final int caller_custom = 2131296403;
        public static final int caller_next = 2131296404;
        public static final int caller_prev = 2131296405;
        public static final int caller_stop = 2131296406;
        public static final int caller_titlebar = 2131296407;
        public static final int check_auto_call = 2131296425;
        public static final int cset_auto = 2131296481;
        public static final int cset_forground = 2131296482;
        public static final int cset_nextcounts = 2131296483;
        public static final int cset_repatcout = 2131296484;
        public static final int cset_save = 2131296485;
        public static final int cset_time = 2131296486;
        public static final int cset_titlebar = 2131296487;
        public static final int cset_under = 2131296488;
        public static final int current_mode_layout = 2131296489;
        public static final int current_mode_title = 2131296490;
        public static final int d_private = 2131296494;
        public static final int d_server = 2131296495;
        public static final int edit_after_text = 2131296530;
        public static final int edit_former_text = 2131296533;
        public static final int edit_interval_nums = 2131296534;
        public static final int edit_interval_time = 2131296535;
        public static final int edit_number_digits = 2131296536;
        public static final int edit_repeat_nums = 2131296538;
        public static final int edit_title = 2131296540;
        public static final int enter_clear = 2131296546;
        public static final int enter_delete = 2131296547;
        public static final int enter_input = 2131296548;
        public static final int enter_speak = 2131296549;
        public static final int enter_titlebar = 2131296550;
        public static final int enter_ttl = 2131296551;
        public static final int eset_auto = 2131296552;
        public static final int eset_forground = 2131296553;
        public static final int eset_nextcounts = 2131296554;
        public static final int eset_repatcout = 2131296555;
        public static final int eset_save = 2131296556;
        public static final int eset_time = 2131296557;
        public static final int eset_titlebar = 2131296558;
        public static final int eset_under = 2131296559;
        public static final int excel_call = 2131296561;
        public static final int excel_current_name = 2131296562;
        public static final int excel_history = 2131296563;
        public static final int excel_import = 2131296564;
        public static final int excel_index_text = 2131296565;
        public static final int excel_list = 2131296566;
        public static final int excel_next = 2131296567;
        public static final int excel_prev = 2131296568;
        public static final int excel_titlebar = 2131296569;
        public static final int exch_empty = 2131296570;
        public static final int exch_import = 2131296571;
        public static final int exch_list = 2131296572;
        public static final int exch_titlebar = 2131296573;
        public static final int fast = 2131296578;
        public static final int hisrecord_all = 2131296605;
        public static final int hisrecord_data = 2131296606;
        public static final int hisrecord_hisrecord_delete = 2131296607;
        public static final int hisrecord_lin01 = 2131296608;
        public static final int hisrecord_titlebar = 2131296609;
        public static final int home_custom01 = 2131296612;
        public static final int home_custom02 = 2131296613;
        public static final int home_titlebar = 2131296614;
        public static final int id_about_us = 2131296622;
        public static final int id_back = 2131296623;
        public static final int id_bt_exit = 2131296624;
        public static final int id_bt_pay = 2131296625;
        public static final int id_bt_quetion = 2131296626;
        public static final int id_bt_share = 2131296627;
        public static final int id_bt_update = 2131296628;
        public static final int id_bt_voice = 2131296629;
        public static final int id_checkbox = 2131296630;
        public static final int id_checkbox_layout = 2131296631;
        public static final int id_content = 2131296636;
        public static final int id_del_user = 2131296639;
        public static final int id_gdt_layout = 2131296642;
        public static final int id_gridview = 2131296643;
        public static final int id_hide_vip_help = 2131296644;
        public static final int id_img = 2131296646;
        public static final int id_loading_layout = 2131296650;
        public static final int id_login_layout = 2131296651;
        public static final int id_login_out = 2131296652;
        public static final int id_login_phone = 2131296653;
        public static final int id_login_wx = 2131296654;
        public static final int id_menu_home = 2131296657;
        public static final int id_menu_set = 2131296658;
        public static final int id_money = 2131296659;
        public static final int id_money01 = 2131296660;
        public static final int id_money01_name = 2131296661;
        public static final int id_money01_old = 2131296662;
        public static final int id_money02 = 2131296663;
        public static final int id_money02_name = 2131296664;
        public static final int id_money02_old = 2131296665;
        public static final int id_money03 = 2131296666;
        public static final int id_money03_name = 2131296667;
        public static final int id_money03_old = 2131296668;
        public static final int id_money04 = 2131296669;
        public static final int id_money04_name = 2131296670;
        public static final int id_money04_old = 2131296671;
        public static final int id_my_buttomview = 2131296673;
        public static final int id_name = 2131296674;
        public static final int id_offtime = 2131296675;
        public static final int id_pay_day = 2131296676;
        public static final int id_pay_ever = 2131296677;
        public static final int id_pay_month = 2131296678;
        public static final int id_pay_success_layout = 2131296679;
        public static final int id_pay_year = 2131296680;
        public static final int id_private = 2131296684;
        public static final int id_remain = 2131296686;
        public static final int id_scrollvewi = 2131296688;
        public static final int id_server = 2131296690;
        public static final int id_server_line = 2131296691;
        public static final int id_text = 2131296694;
        public static final int id_tip = 2131296696;
        public static final int id_title = 2131296697;
        public static final int id_title_bar = 2131296698;
        public static final int id_user_id = 2131296699;
        public static final int id_user_id_copy = 2131296700;
        public static final int id_user_id_layout = 2131296701;
        public static final int id_user_layout = 2131296702;
        public static final int id_user_name = 2131296703;
        public static final int id_vip_help = 2131296710;
        public static final int id_vip_layout = 2131296711;
        public static final int id_vip_no = 2131296712;
        public static final int id_vip_yes = 2131296713;
        public static final int id_wx_chose = 2131296715;
        public static final int id_wx_layout = 2131296716;
        public static final int id_zfb_chose = 2131296717;
        public static final int id_zfb_layout = 2131296718;
        public static final int img_user_logo = 2131296730;
        public static final int imgs01_check = 2131296731;
        public static final int imgs01_img = 2131296732;
        public static final int imgs01_lin01 = 2131296733;
        public static final int imgs01_title = 2131296734;
        public static final int item_excel_index = 2131296739;
        public static final int item_excel_name = 2131296740;
        public static final int item_history_info = 2131296741;
        public static final int item_history_title = 2131296742;
        public static final int large = 2131296758;
        public static final int left_text = 2131296764;
        public static final int little = 2131296774;
        public static final int login_help = 2131296783;
        public static final int lucky_draw_count = 2131296784;
        public static final int lucky_draw_current_number = 2131296785;
        public static final int lucky_draw_max = 2131296786;
        public static final int lucky_draw_min = 2131296787;
        public static final int lucky_draw_records = 2131296788;
        public static final int lucky_draw_records_clear = 2131296789;
        public static final int lucky_draw_records_list = 2131296790;
        public static final int lucky_draw_records_share = 2131296791;
        public static final int lucky_draw_records_titlebar = 2131296792;
        public static final int lucky_draw_reset = 2131296793;
        public static final int lucky_draw_start = 2131296794;
        public static final int lucky_draw_titlebar = 2131296795;
        public static final int mainlayout = 2131296797;
        public static final int middle = 2131296822;
        public static final int mode_config = 2131296825;
        public static final int mode_list = 2131296826;
        public static final int mode_title = 2131296827;
        public static final int msg = 2131296836;
        public static final int navigation = 2131296861;
        public static final int normal = 2131296870;
        public static final int record_list = 2131296917;
        public static final int set_b1 = 2131296966;
        public static final int set_image = 2131296967;
        public static final int set_items = 2131296968;
        public static final int set_login = 2131296969;
        public static final int slow = 2131296982;
        public static final int splash_container = 2131296989;
        public static final int start_dialog01_check01 = 2131297003;
        public static final int textView10 = 2131297038;
        public static final int titlebar = 2131297057;
        public static final int tv_cancel = 2131297098;
        public static final int tv_mode_title = 2131297106;
        public static final int tv_sure = 2131297113;
        public static final int tv_title = 2131297115;
        public static final int voice_save = 2131297157;
        public static final int voice_speed_seek = 2131297158;
        public static final int voice_speed_value = 2131297159;
        public static final int voice_test = 2131297160;
        public static final int voice_titlebar = 2131297161;
        public static final int voice_volume_seek = 2131297162;
        public static final int voice_volume_value = 2131297163;
        public static final int webView = 2131297166;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_caller_mode_edit = 2131492930;
        public static final int activity_caller_mode_list = 2131492931;
        public static final int activity_caller_record = 2131492932;
        public static final int activity_lucky_draw = 2131492934;
        public static final int activity_lucky_draw_records = 2131492935;
        public static final int activity_main = 2131492936;
        public static final int activity_webview = 2131492941;
        public static final int ad_reward_tt = 2131492943;
        public static final int ad_splash_tt = 2131492944;
        public static final int caller_set = 2131492948;
        public static final int dialog_xy_agreement = 2131492982;
        public static final int enter_aloud = 2131492984;
        public static final int excel_caller_set = 2131492986;
        public static final int fragment_home = 2131492988;
        public static final int funct_caller = 2131492989;
        public static final int funct_excel_caller = 2131492990;
        public static final int funct_excel_history = 2131492991;
        public static final int his_records = 2131492992;
        public static final int http_about_us = 2131492993;
        public static final int http_del_user = 2131492994;
        public static final int http_dialog_ask_vip = 2131492995;
        public static final int http_dialog_buttom_vip_help = 2131492996;
        public static final int http_dialog_pay_result = 2131492997;
        public static final int http_item_vip_ad = 2131492998;
        public static final int http_login = 2131492999;
        public static final int http_pay = 2131493000;
        public static final int http_setting_activity = 2131493001;
        public static final int http_setting_fragment = 2131493002;
        public static final int http_setting_silde = 2131493003;
        public static final int http_voice_setting = 2131493004;
        public static final int imgs01 = 2131493005;
        public static final int item_caller_mode = 2131493006;
        public static final int item_excel_history = 2131493007;
        public static final int item_excel_name = 2131493008;
        public static final int set = 2131493072;

        private layout() {
        }
    }

    public static final class menu {
        public static final int menu = 2131558402;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int icon = 2131623945;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2131820571;
        public static final int bbh = 2131820573;
        public static final int bbh_ = 2131820574;
        public static final int hello_blank_fragment = 2131820600;
        public static final int qsn = 2131820675;

        private string() {
        }
    }

    public static final class style {
        public static final int MyCheckBox = 2131886341;
        public static final int Theme_Caller = 2131886516;

        private style() {
        }
    }

    public static final class styleable {
        public static final int CountDownProgressBar_countDown_betaAngle = 0;
        public static final int CountDownProgressBar_countDown_centerTextColor = 1;
        public static final int CountDownProgressBar_countDown_centerTextSize = 2;
        public static final int CountDownProgressBar_countDown_circleWidth = 3;
        public static final int CountDownProgressBar_countDown_firstColor = 4;
        public static final int CountDownProgressBar_countDown_isShowGradient = 5;
        public static final int CountDownProgressBar_countDown_secondColor = 6;
        public static final int Themes_waveViewStyle = 0;
        public static final int WaveView_center_wave_color = 0;
        public static final int WaveView_progress = 1;
        public static final int WaveView_wave_height = 2;
        public static final int WaveView_wave_hz = 3;
        public static final int WaveView_wave_length = 4;
        public static final int progressLayout_SpotColor = 0;
        public static final int progressLayout_SpotCount = 1;
        public static final int progressLayout_SpotSize = 2;
        public static final int progressLayout_SpotWidth = 3;
        public static final int[] CountDownProgressBar = {R.attr.countDown_betaAngle, R.attr.countDown_centerTextColor, R.attr.countDown_centerTextSize, R.attr.countDown_circleWidth, R.attr.countDown_firstColor, R.attr.countDown_isShowGradient, R.attr.countDown_secondColor};
        public static final int[] Themes = {R.attr.waveViewStyle};
        public static final int[] WaveView = {R.attr.center_wave_color, R.attr.progress, R.attr.wave_height, R.attr.wave_hz, R.attr.wave_length};
        public static final int[] progressLayout = {R.attr.SpotColor, R.attr.SpotCount, R.attr.SpotSize, R.attr.SpotWidth};

        private styleable() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132017152;
        public static final int data_extraction_rules = 2132017153;
        public static final int file_paths = 2132017154;

        private xml() {
        }
    }
}
