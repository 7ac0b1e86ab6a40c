package talvanex.com.conversation.es;

public final class R {

    public static final class anim {
        public static final int anim_pulse = 2130771980;
        public static final int fade_in = 2130771997;

        private anim() {
        }
    }

    public static final class attr {
        public static final int bgColor = 2130903139;
        public static final int fgColor = 2130903458;
        public static final int fgColorEnd = 2130903459;
        public static final int fgColorStart = 2130903460;
        public static final int missed = 2130903756;
        public static final int passed = 2130903824;
        public static final int percent = 2130903832;
        public static final int startAngle = 2130903933;
        public static final int strokeWidth = 2130903949;
        public static final int title = 2130904086;

        private attr() {
        }
    }

    public static final class color {
        public static final int black = 2131034145;
        public static final int colorAccent = 2131034163;
        public static final int colorPrimary = 2131034164;
        public static final int colorPrimaryDark = 2131034165;
        public static final int color_white_f5 = 2131034166;
        public static final int gray_black = 2131034224;
        public static final int gray_highlight = 2131034225;
        public static final int green_blur = 2131034226;
        public static final int grey_text = 2131034227;
        public static final int ic_launcher_background = 2131034230;
        public static final int listen_color_background = 2131034231;
        public static final int primaryColor = 2131034707;
        public static final int purple_200 = 2131034716;
        public static final int purple_500 = 2131034717;
        public static final int purple_700 = 2131034718;
        public static final int red = 2131034720;
        public static final int speaker_color_background = 2131034727;
        public static final int teal_200 = 2131034734;
        public static final int teal_700 = 2131034735;
        public static final int text_color = 2131034739;
        public static final int white = 2131034742;

        private color() {
        }
    }

    public static final class dimen {
        public static final int cardview_corner_radius = 2131099734;
        public static final int font_18sp = 2131099800;
        public static final int font_size_16sp = 2131099801;
        public static final int item_corner_radius = 2131099809;
        public static final int large_font_size = 2131099813;
        public static final int margin_10dp = 2131099973;
        public static final int margin_5dp = 2131099974;
        public static final int margin_item = 2131099975;
        public static final int medium_font_size = 2131100016;
        public static final int padding_10dp = 2131100226;
        public static final int padding_15dp = 2131100227;
        public static final int padding_item = 2131100228;
        public static final int small_font_size = 2131100229;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int bg_bottom_left_corner = 2131165274;
        public static final int bg_search = 2131165275;
        public static final int bg_skill_lesson = 2131165276;
        public static final int bg_top_right_corner = 2131165277;
        public static final int ic_about = 2131165312;
        public static final int ic_arrow = 2131165313;
        public static final int ic_back = 2131165314;
        public static final int ic_baseline_home_24 = 2131165315;
        public static final int ic_baseline_list_24 = 2131165316;
        public static final int ic_close = 2131165318;
        public static final int ic_favourite = 2131165319;
        public static final int ic_favourite_pressed = 2131165320;
        public static final int ic_launcher_background = 2131165322;
        public static final int ic_launcher_foreground = 2131165323;
        public static final int ic_lesson = 2131165324;
        public static final int ic_loudspeaker = 2131165325;
        public static final int ic_microphone = 2131165329;
        public static final int ic_missed = 2131165330;
        public static final int ic_noimage = 2131165335;
        public static final int ic_passed = 2131165336;
        public static final int ic_phrase = 2131165337;
        public static final int ic_refresh = 2131165338;
        public static final int ic_word = 2131165339;
        public static final int learn = 2131165340;
        public static final int list_icon = 2131165341;
        public static final int listening = 2131165342;
        public static final int listening_border = 2131165343;
        public static final int listening_icon = 2131165344;
        public static final int percent_border = 2131165386;
        public static final int popup_background = 2131165387;
        public static final int progressbar_indicator = 2131165388;
        public static final int selector_back = 2131165390;
        public static final int selector_circle = 2131165391;
        public static final int selector_shape = 2131165392;
        public static final int show_icon = 2131165393;
        public static final int speak = 2131165394;
        public static final int speaking_border = 2131165395;
        public static final int speaking_icon = 2131165396;
        public static final int splash = 2131165397;
        public static final int writing_border = 2131165402;

        private drawable() {
        }
    }

    public static final class id {
        public static final int adView = 2131230790;
        public static final int btn_flash_card = 2131230826;
        public static final int btn_listening_practice = 2131230827;
        public static final int btn_show = 2131230828;
        public static final int btn_speaking_practice = 2131230829;
        public static final int contentLeft = 2131230863;
        public static final int contentRight = 2131230865;
        public static final int crpv_percent = 2131230871;
        public static final int dialogProgressBar = 2131230889;
        public static final int englishLeft = 2131230919;
        public static final int englishRight = 2131230920;
        public static final int fragment_container = 2131230940;
        public static final int header = 2131230953;
        public static final int iv_app_icon = 2131230978;
        public static final int iv_favourite = 2131230979;
        public static final int iv_listen = 2131230980;
        public static final int iv_logo = 2131230981;
        public static final int iv_speak = 2131230982;
        public static final int iv_status = 2131230983;
        public static final int layoutActive = 2131230990;
        public static final int layout_content = 2131230988;
        public static final int layout_finish = 2131230989;
        public static final int ll_result = 2131231000;
        public static final int menu_back = 2131231024;
        public static final int menu_refresh = 2131231025;
        public static final int orginLeft = 2131231081;
        public static final int originRight = 2131231082;
        public static final int progress_bar = 2131231100;
        public static final int recyclerview = 2131231106;
        public static final int speakerLeft = 2131231153;
        public static final int speakerRight = 2131231154;
        public static final int speechLeft = 2131231156;
        public static final int speechRight = 2131231157;
        public static final int sv_search = 2131231179;
        public static final int tabLayout = 2131231180;
        public static final int title = 2131231216;
        public static final int tv_app_desc = 2131231231;
        public static final int tv_app_name = 2131231232;
        public static final int tv_category_count = 2131231233;
        public static final int tv_category_name = 2131231234;
        public static final int tv_category_order = 2131231235;
        public static final int tv_english = 2131231236;
        public static final int tv_first_answer = 2131231237;
        public static final int tv_lesson_count = 2131231238;
        public static final int tv_lesson_order = 2131231239;
        public static final int tv_lesson_origin = 2131231240;
        public static final int tv_missed = 2131231241;
        public static final int tv_order = 2131231242;
        public static final int tv_origin = 2131231243;
        public static final int tv_passed = 2131231244;
        public static final int tv_percentage = 2131231245;
        public static final int tv_second_answer = 2131231246;
        public static final int tv_success = 2131231247;
        public static final int tv_text = 2131231248;
        public static final int tv_third_answer = 2131231249;
        public static final int tv_title = 2131231250;
        public static final int tv_wrong = 2131231251;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_detail = 2131427356;
        public static final int activity_flash_card = 2131427357;
        public static final int activity_list = 2131427358;
        public static final int activity_listening = 2131427359;
        public static final int activity_main = 2131427360;
        public static final int activity_speaking = 2131427361;
        public static final int activity_splash = 2131427362;
        public static final int dialog_progress = 2131427381;
        public static final int dialog_speaking = 2131427382;
        public static final int fragment_about = 2131427383;
        public static final int fragment_lesson = 2131427384;
        public static final int fragment_phrase = 2131427385;
        public static final int fragment_word = 2131427386;
        public static final int inc_detail = 2131427387;
        public static final int inc_header = 2131427388;
        public static final int inc_speaking_result = 2131427389;
        public static final int item_app = 2131427390;
        public static final int item_category = 2131427391;
        public static final int item_conversation = 2131427392;
        public static final int item_flash_card = 2131427393;
        public static final int item_lesson = 2131427394;
        public static final int item_lesson_speaking = 2131427395;
        public static final int item_view = 2131427396;
        public static final int view_statistic = 2131427471;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131558400;
        public static final int ic_launcher_foreground = 2131558401;
        public static final int ic_launcher_round = 2131558402;
        public static final int loadingicon = 2131558403;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int action_settings = 2131689499;
        public static final int ads_banner = 2131689500;
        public static final int app_desc = 2131689502;
        public static final int app_name = 2131689503;
        public static final int app_version = 2131689504;
        public static final int data_not_found = 2131689531;
        public static final int label_about = 2131689540;
        public static final int label_categories = 2131689541;
        public static final int label_category = 2131689542;
        public static final int label_flash_card = 2131689543;
        public static final int label_learning = 2131689544;
        public static final int label_lesson = 2131689545;
        public static final int label_lessons = 2131689546;
        public static final int label_list_category = 2131689547;
        public static final int label_list_lesson = 2131689548;
        public static final int label_list_phrase = 2131689549;
        public static final int label_list_word = 2131689550;
        public static final int label_listen_select = 2131689551;
        public static final int label_listening = 2131689552;
        public static final int label_listening_practice = 2131689553;
        public static final int label_missed = 2131689554;
        public static final int label_passed = 2131689555;
        public static final int label_phrase = 2131689556;
        public static final int label_phrases = 2131689557;
        public static final int label_show = 2131689558;
        public static final int label_speaking = 2131689559;
        public static final int label_speaking_pratice = 2131689560;
        public static final int label_success = 2131689561;
        public static final int label_word = 2131689562;
        public static final int label_words = 2131689563;
        public static final int label_wrong = 2131689564;

        private string() {
        }
    }

    public static final class style {
        public static final int AppTheme = 2131755016;
        public static final int AppTheme_NoActionBar = 2131755017;
        public static final int Theme_FrenchEnglishConversation = 2131755542;
        public static final int title_large = 2131756065;
        public static final int title_medium = 2131756066;
        public static final int title_medium_green_blur = 2131756067;
        public static final int title_small = 2131756068;

        private style() {
        }
    }

    public static final class styleable {
        public static final int ColorfulRingProgressView_bgColor = 0;
        public static final int ColorfulRingProgressView_fgColorEnd = 1;
        public static final int ColorfulRingProgressView_fgColorStart = 2;
        public static final int ColorfulRingProgressView_percent = 3;
        public static final int ColorfulRingProgressView_startAngle = 4;
        public static final int ColorfulRingProgressView_strokeWidth = 5;
        public static final int SectorProgressView_bgColor = 0;
        public static final int SectorProgressView_fgColor = 1;
        public static final int SectorProgressView_percent = 2;
        public static final int SectorProgressView_startAngle = 3;
        public static final int StatisticView_missed = 0;
        public static final int StatisticView_passed = 1;
        public static final int StatisticView_percent = 2;
        public static final int StatisticView_title = 3;
        public static final int[] ColorfulRingProgressView = {2130903139, 2130903459, 2130903460, 2130903832, 2130903933, 2130903949};
        public static final int[] SectorProgressView = {2130903139, 2130903458, 2130903832, 2130903933};
        public static final int[] StatisticView = {2130903756, 2130903824, 2130903832, 2130904086};

        private styleable() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2131886080;
        public static final int data_extraction_rules = 2131886081;

        private xml() {
        }
    }

    private R() {
    }
}
