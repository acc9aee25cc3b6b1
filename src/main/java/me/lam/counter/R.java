package me.lam.counter;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int fade_in = 2130771968;
        public static final int fade_out = 2130771969;

        private anim() {
        }
    }

    public static final class animator {
        public static final int scale_with_alpha = 2130837504;

        private animator() {
        }
    }

    public static final class attr {
        public static final int adSize = 2130903040;
        public static final int adSizes = 2130903041;
        public static final int adUnitId = 2130903042;
        public static final int alpha = 2130903043;
        public static final int buttonSize = 2130903044;
        public static final int ci_animator = 2130903045;
        public static final int ci_animator_reverse = 2130903046;
        public static final int ci_drawable = 2130903047;
        public static final int ci_drawable_unselected = 2130903048;
        public static final int ci_gravity = 2130903049;
        public static final int ci_height = 2130903050;
        public static final int ci_margin = 2130903051;
        public static final int ci_orientation = 2130903052;
        public static final int ci_width = 2130903053;
        public static final int circleCrop = 2130903054;
        public static final int colorScheme = 2130903055;
        public static final int font = 2130903056;
        public static final int fontProviderAuthority = 2130903057;
        public static final int fontProviderCerts = 2130903058;
        public static final int fontProviderFetchStrategy = 2130903059;
        public static final int fontProviderFetchTimeout = 2130903060;
        public static final int fontProviderPackage = 2130903061;
        public static final int fontProviderQuery = 2130903062;
        public static final int fontProviderSystemFontFamily = 2130903063;
        public static final int fontStyle = 2130903064;
        public static final int fontVariationSettings = 2130903065;
        public static final int fontWeight = 2130903066;
        public static final int imageAspectRatio = 2130903067;
        public static final int imageAspectRatioAdjust = 2130903068;
        public static final int lStar = 2130903069;
        public static final int minTextSize = 2130903070;
        public static final int nestedScrollViewStyle = 2130903071;
        public static final int precision = 2130903072;
        public static final int queryPatterns = 2130903073;
        public static final int scopeUris = 2130903074;
        public static final int shortcutMatchRequired = 2130903075;
        public static final int sizeToFit = 2130903076;
        public static final int ttcIndex = 2130903077;

        private attr() {
        }
    }

    public static final class bool {
        public static final int enable_system_alarm_service_default = 2130968576;
        public static final int enable_system_foreground_service_default = 2130968577;
        public static final int enable_system_job_service_default = 2130968578;
        public static final int workmanager_test_configuration = 2130968579;

        private bool() {
        }
    }

    public static final class color {
        public static final int androidx_core_ripple_material_light = 2131034112;
        public static final int androidx_core_secondary_text_default_material_light = 2131034113;
        public static final int browser_actions_bg_grey = 2131034114;
        public static final int browser_actions_divider_color = 2131034115;
        public static final int browser_actions_text_color = 2131034116;
        public static final int browser_actions_title_color = 2131034117;
        public static final int call_notification_answer_color = 2131034118;
        public static final int call_notification_decline_color = 2131034119;
        public static final int colorHighlight = 2131034120;
        public static final int colorNormal = 2131034121;
        public static final int colorPressed = 2131034122;
        public static final int colorWindowBackground = 2131034123;
        public static final int common_google_signin_btn_text_dark = 2131034124;
        public static final int common_google_signin_btn_text_dark_default = 2131034125;
        public static final int common_google_signin_btn_text_dark_disabled = 2131034126;
        public static final int common_google_signin_btn_text_dark_focused = 2131034127;
        public static final int common_google_signin_btn_text_dark_pressed = 2131034128;
        public static final int common_google_signin_btn_text_light = 2131034129;
        public static final int common_google_signin_btn_text_light_default = 2131034130;
        public static final int common_google_signin_btn_text_light_disabled = 2131034131;
        public static final int common_google_signin_btn_text_light_focused = 2131034132;
        public static final int common_google_signin_btn_text_light_pressed = 2131034133;
        public static final int common_google_signin_btn_tint = 2131034134;
        public static final int ic_launcher_background = 2131034135;
        public static final int notification_action_color_filter = 2131034136;
        public static final int notification_icon_bg_color = 2131034137;
        public static final int colorControlNormal = 2131034138;
        public static final int colorControlActivated = 2131034139;

        private color() {
        }
    }

    public static final class dimen {
        public static final int browser_actions_context_menu_max_width = 2131099648;
        public static final int browser_actions_context_menu_min_padding = 2131099649;
        public static final int compat_button_inset_horizontal_material = 2131099650;
        public static final int compat_button_inset_vertical_material = 2131099651;
        public static final int compat_button_padding_horizontal_material = 2131099652;
        public static final int compat_button_padding_vertical_material = 2131099653;
        public static final int compat_control_corner_material = 2131099654;
        public static final int compat_notification_large_icon_max_height = 2131099655;
        public static final int compat_notification_large_icon_max_width = 2131099656;
        public static final int notification_action_icon_size = 2131099657;
        public static final int notification_action_text_size = 2131099658;
        public static final int notification_big_circle_margin = 2131099659;
        public static final int notification_content_margin_start = 2131099660;
        public static final int notification_large_icon_height = 2131099661;
        public static final int notification_large_icon_width = 2131099662;
        public static final int notification_main_column_padding_top = 2131099663;
        public static final int notification_media_narrow_margin = 2131099664;
        public static final int notification_right_icon_size = 2131099665;
        public static final int notification_right_side_padding_top = 2131099666;
        public static final int notification_small_icon_background_padding = 2131099667;
        public static final int notification_small_icon_size_as_large = 2131099668;
        public static final int notification_subtext_size = 2131099669;
        public static final int notification_top_pad = 2131099670;
        public static final int notification_top_pad_large_text = 2131099671;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int admob_close_button_black_circle_white_cross = 2131165184;
        public static final int admob_close_button_white_circle_black_cross = 2131165185;
        public static final int admob_close_button_white_cross = 2131165186;
        public static final int circle_shape = 2131165187;
        public static final int circle_shape_normal = 2131165188;
        public static final int circle_shape_pressed = 2131165189;
        public static final int common_full_open_on_phone = 2131165190;
        public static final int common_google_signin_btn_icon_dark = 2131165191;
        public static final int common_google_signin_btn_icon_dark_focused = 2131165192;
        public static final int common_google_signin_btn_icon_dark_normal = 2131165193;
        public static final int common_google_signin_btn_icon_dark_normal_background = 2131165194;
        public static final int common_google_signin_btn_icon_disabled = 2131165195;
        public static final int common_google_signin_btn_icon_light = 2131165196;
        public static final int common_google_signin_btn_icon_light_focused = 2131165197;
        public static final int common_google_signin_btn_icon_light_normal = 2131165198;
        public static final int common_google_signin_btn_icon_light_normal_background = 2131165199;
        public static final int common_google_signin_btn_text_dark = 2131165200;
        public static final int common_google_signin_btn_text_dark_focused = 2131165201;
        public static final int common_google_signin_btn_text_dark_normal = 2131165202;
        public static final int common_google_signin_btn_text_dark_normal_background = 2131165203;
        public static final int common_google_signin_btn_text_disabled = 2131165204;
        public static final int common_google_signin_btn_text_light = 2131165205;
        public static final int common_google_signin_btn_text_light_focused = 2131165206;
        public static final int common_google_signin_btn_text_light_normal = 2131165207;
        public static final int common_google_signin_btn_text_light_normal_background = 2131165208;
        public static final int googleg_disabled_color_18 = 2131165209;
        public static final int googleg_standard_color_18 = 2131165210;
        public static final int ic_add_white_24dp = 2131165211;
        public static final int ic_add_white_48dp = 2131165212;
        public static final int ic_arrow_back_white_24dp = 2131165213;
        public static final int ic_call_answer = 2131165214;
        public static final int ic_call_answer_low = 2131165215;
        public static final int ic_call_answer_video = 2131165216;
        public static final int ic_call_answer_video_low = 2131165217;
        public static final int ic_call_decline = 2131165218;
        public static final int ic_call_decline_low = 2131165219;
        public static final int ic_history_white_48dp = 2131165220;
        public static final int ic_menu_white_24dp = 2131165221;
        public static final int ic_refresh_white_36dp = 2131165222;
        public static final int ic_refresh_white_48dp = 2131165223;
        public static final int ic_remove_white_24dp = 2131165224;
        public static final int ic_remove_white_48dp = 2131165225;
        public static final int ic_vibration_white_48dp = 2131165226;
        public static final int ic_view_list_white_48dp = 2131165227;
        public static final int ic_volume_up_white_48dp = 2131165228;
        public static final int notification_action_background = 2131165229;
        public static final int notification_bg = 2131165230;
        public static final int notification_bg_low = 2131165231;
        public static final int notification_bg_low_normal = 2131165232;
        public static final int notification_bg_low_pressed = 2131165233;
        public static final int notification_bg_normal = 2131165234;
        public static final int notification_bg_normal_pressed = 2131165235;
        public static final int notification_icon_background = 2131165236;
        public static final int notification_template_icon_bg = 2131165237;
        public static final int notification_template_icon_low_bg = 2131165238;
        public static final int notification_tile_bg = 2131165239;
        public static final int notify_panel_notification_icon_bg = 2131165240;
        public static final int offline_dialog_background = 2131165241;
        public static final int offline_dialog_default_icon_42dp = 2131165242;
        public static final int text_selector = 2131165243;
        public static final int white_radius = 2131165244;
        public static final int ic_menu_down = 2131165245;
        public static final int ic_cancel_circle = 2131165246;
        public static final int ic_minus = 2131165247;
        public static final int ic_plus = 2131165248;

        private drawable() {
        }
    }

    public static final class id {
        public static final int accessibility_action_clickable_span = 2131230720;
        public static final int accessibility_custom_action_0 = 2131230721;
        public static final int accessibility_custom_action_1 = 2131230722;
        public static final int accessibility_custom_action_10 = 2131230723;
        public static final int accessibility_custom_action_11 = 2131230724;
        public static final int accessibility_custom_action_12 = 2131230725;
        public static final int accessibility_custom_action_13 = 2131230726;
        public static final int accessibility_custom_action_14 = 2131230727;
        public static final int accessibility_custom_action_15 = 2131230728;
        public static final int accessibility_custom_action_16 = 2131230729;
        public static final int accessibility_custom_action_17 = 2131230730;
        public static final int accessibility_custom_action_18 = 2131230731;
        public static final int accessibility_custom_action_19 = 2131230732;
        public static final int accessibility_custom_action_2 = 2131230733;
        public static final int accessibility_custom_action_20 = 2131230734;
        public static final int accessibility_custom_action_21 = 2131230735;
        public static final int accessibility_custom_action_22 = 2131230736;
        public static final int accessibility_custom_action_23 = 2131230737;
        public static final int accessibility_custom_action_24 = 2131230738;
        public static final int accessibility_custom_action_25 = 2131230739;
        public static final int accessibility_custom_action_26 = 2131230740;
        public static final int accessibility_custom_action_27 = 2131230741;
        public static final int accessibility_custom_action_28 = 2131230742;
        public static final int accessibility_custom_action_29 = 2131230743;
        public static final int accessibility_custom_action_3 = 2131230744;
        public static final int accessibility_custom_action_30 = 2131230745;
        public static final int accessibility_custom_action_31 = 2131230746;
        public static final int accessibility_custom_action_4 = 2131230747;
        public static final int accessibility_custom_action_5 = 2131230748;
        public static final int accessibility_custom_action_6 = 2131230749;
        public static final int accessibility_custom_action_7 = 2131230750;
        public static final int accessibility_custom_action_8 = 2131230751;
        public static final int accessibility_custom_action_9 = 2131230752;
        public static final int action_container = 2131230753;
        public static final int action_divider = 2131230754;
        public static final int action_image = 2131230755;
        public static final int action_text = 2131230756;
        public static final int actions = 2131230757;
        public static final int adjust_height = 2131230758;
        public static final int adjust_width = 2131230759;
        public static final int async = 2131230760;
        public static final int auto = 2131230761;
        public static final int back_image_button = 2131230762;
        public static final int blocking = 2131230763;
        public static final int bottom = 2131230764;
        public static final int bottom_layout = 2131230765;
        public static final int browser_actions_header_text = 2131230766;
        public static final int browser_actions_menu_item_icon = 2131230767;
        public static final int browser_actions_menu_item_text = 2131230768;
        public static final int browser_actions_menu_items = 2131230769;
        public static final int browser_actions_menu_view = 2131230770;
        public static final int center = 2131230771;
        public static final int center_horizontal = 2131230772;
        public static final int center_vertical = 2131230773;
        public static final int chronometer = 2131230774;
        public static final int clear_button = 2131230775;
        public static final int clip_horizontal = 2131230776;
        public static final int clip_vertical = 2131230777;
        public static final int count_down_image_button = 2131230778;
        public static final int count_up_image_button = 2131230779;
        public static final int counter_history_text_view = 2131230780;
        public static final int counter_name_edit_text = 2131230781;
        public static final int counter_step_edit_text = 2131230782;
        public static final int counter_value_edit_text = 2131230783;
        public static final int dark = 2131230784;
        public static final int dialog_button = 2131230785;
        public static final int empty_text_view = 2131230786;
        public static final int end = 2131230787;
        public static final int fill = 2131230788;
        public static final int fill_horizontal = 2131230789;
        public static final int fill_vertical = 2131230790;
        public static final int forever = 2131230791;
        public static final int horizontal = 2131230792;
        public static final int icon = 2131230793;
        public static final int icon_group = 2131230794;
        public static final int icon_only = 2131230795;
        public static final int indicator = 2131230796;
        public static final int info = 2131230797;
        public static final int italic = 2131230798;
        public static final int layout = 2131230799;
        public static final int left = 2131230800;
        public static final int light = 2131230801;
        public static final int line1 = 2131230802;
        public static final int line3 = 2131230803;
        public static final int list_view = 2131230804;
        public static final int main_content = 2131230805;
        public static final int main_view_pager = 2131230806;
        public static final int menu_container = 2131230807;
        public static final int menu_image_button = 2131230808;
        public static final int multi_counter_container = 2131230809;
        public static final int multi_counter_text_view = 2131230810;
        public static final int name_text_view = 2131230811;
        public static final int none = 2131230812;
        public static final int normal = 2131230813;
        public static final int notification_background = 2131230814;
        public static final int notification_main_column = 2131230815;
        public static final int notification_main_column_container = 2131230816;
        public static final int offline_dialog_advertiser_name = 2131230817;
        public static final int offline_dialog_image = 2131230818;
        public static final int offline_dialog_text = 2131230819;
        public static final int reset_image_button = 2131230820;
        public static final int reset_to_zero_text_view = 2131230821;
        public static final int right = 2131230822;
        public static final int right_icon = 2131230823;
        public static final int right_side = 2131230824;
        public static final int sound_checked_text_view = 2131230825;
        public static final int space = 2131230826;
        public static final int standard = 2131230827;
        public static final int start = 2131230828;
        public static final int step_text_view = 2131230829;
        public static final int stub_text_view = 2131230830;
        public static final int tag_accessibility_actions = 2131230831;
        public static final int tag_accessibility_clickable_spans = 2131230832;
        public static final int tag_accessibility_heading = 2131230833;
        public static final int tag_accessibility_pane_title = 2131230834;
        public static final int tag_on_apply_window_listener = 2131230835;
        public static final int tag_on_receive_content_listener = 2131230836;
        public static final int tag_on_receive_content_mime_types = 2131230837;
        public static final int tag_screen_reader_focusable = 2131230838;
        public static final int tag_state_description = 2131230839;
        public static final int tag_transition_group = 2131230840;
        public static final int tag_unhandled_key_event_manager = 2131230841;
        public static final int tag_unhandled_key_listeners = 2131230842;
        public static final int tag_window_insets_animation_callback = 2131230843;
        public static final int text = 2131230844;
        public static final int text2 = 2131230845;
        public static final int time = 2131230846;
        public static final int title = 2131230847;
        public static final int title_text_view = 2131230848;
        public static final int top = 2131230849;
        public static final int value_text_view = 2131230850;
        public static final int vertical = 2131230851;
        public static final int vibration_checked_text_view = 2131230852;
        public static final int view_tree_lifecycle_owner = 2131230853;
        public static final int wide = 2131230854;
        public static final int viewPager = 2131230855;
        public static final int circleIndicator = 2131230856;
        public static final int imageButtonTitleMenu = 2131230857;
        public static final int coordinatorLayout = 2131230858;
        public static final int textViewCounterTitle = 2131230859;
        public static final int textViewCounterValue = 2131230860;
        public static final int textViewCounterPoints = 2131230861;
        public static final int textViewCustomPoints = 2131230862;
        public static final int imageButtonResetCounter = 2131230863;
        public static final int imageButtonDecrement = 2131230864;
        public static final int imageButtonIncrement = 2131230865;
        public static final int imageViewCircle = 2131230866;
        public static final int text_title = 2131230867;
        public static final int layout_menu = 2131230868;
        public static final int layout_sliding = 2131230869;
        public static final int button_close = 2131230870;
        public static final int edittext_name = 2131230871;
        public static final int edittext_number = 2131230872;
        public static final int edittext_goal = 2131230873;
        public static final int button_history = 2131230874;
        public static final int button_reset = 2131230875;
        public static final int button_multi = 2131230876;
        public static final int checkedtext_first = 2131230877;
        public static final int checkedtext_second = 2131230878;

        private id() {
        }
    }

    public static final class integer {
        public static final int google_play_services_version = 2131296256;
        public static final int status_bar_notification_info_maxnum = 2131296257;

        private integer() {
        }
    }

    public static final class layout {
        public static final int activity_history = 2131361792;
        public static final int activity_main = 2131361793;
        public static final int activity_menu = 2131361794;
        public static final int activity_multi_counter = 2131361795;
        public static final int admob_empty_layout = 2131361796;
        public static final int browser_actions_context_menu_page = 2131361797;
        public static final int browser_actions_context_menu_row = 2131361798;
        public static final int custom_dialog = 2131361799;
        public static final int item_counter_list = 2131361800;
        public static final int item_counter_pager = 2131361801;
        public static final int notification_action = 2131361802;
        public static final int notification_action_tombstone = 2131361803;
        public static final int notification_template_custom_big = 2131361804;
        public static final int notification_template_icon_group = 2131361805;
        public static final int notification_template_part_chronometer = 2131361806;
        public static final int notification_template_part_time = 2131361807;
        public static final int offline_ads_dialog = 2131361808;
        public static final int content_counter = 2131361809;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131427328;
        public static final int ic_launcher_foreground = 2131427329;
        public static final int ic_launcher_round = 2131427330;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int androidx_startup = 2131492864;
        public static final int app_name = 2131492865;
        public static final int call_notification_answer_action = 2131492866;
        public static final int call_notification_answer_video_action = 2131492867;
        public static final int call_notification_decline_action = 2131492868;
        public static final int call_notification_hang_up_action = 2131492869;
        public static final int call_notification_incoming_text = 2131492870;
        public static final int call_notification_ongoing_text = 2131492871;
        public static final int call_notification_screening_text = 2131492872;
        public static final int clear = 2131492873;
        public static final int common_google_play_services_enable_button = 2131492874;
        public static final int common_google_play_services_enable_text = 2131492875;
        public static final int common_google_play_services_enable_title = 2131492876;
        public static final int common_google_play_services_install_button = 2131492877;
        public static final int common_google_play_services_install_text = 2131492878;
        public static final int common_google_play_services_install_title = 2131492879;
        public static final int common_google_play_services_notification_channel_name = 2131492880;
        public static final int common_google_play_services_notification_ticker = 2131492881;
        public static final int common_google_play_services_unknown_issue = 2131492882;
        public static final int common_google_play_services_unsupported_text = 2131492883;
        public static final int common_google_play_services_update_button = 2131492884;
        public static final int common_google_play_services_update_text = 2131492885;
        public static final int common_google_play_services_update_title = 2131492886;
        public static final int common_google_play_services_updating_text = 2131492887;
        public static final int common_google_play_services_wear_update_text = 2131492888;
        public static final int common_open_on_phone = 2131492889;
        public static final int common_signin_button_text = 2131492890;
        public static final int common_signin_button_text_long = 2131492891;
        public static final int copy_toast_msg = 2131492892;
        public static final int counter = 2131492893;
        public static final int dialog_button_cancel = 2131492894;
        public static final int dialog_button_reset_all_counter = 2131492895;
        public static final int dialog_button_reset_this_counter = 2131492896;
        public static final int dialog_message_confirm_reset_counter = 2131492897;
        public static final int fallback_menu_item_copy_link = 2131492898;
        public static final int fallback_menu_item_open_in_browser = 2131492899;
        public static final int fallback_menu_item_share_link = 2131492900;
        public static final int menu_item_counter_history = 2131492901;
        public static final int menu_item_counter_name = 2131492902;
        public static final int menu_item_counter_step = 2131492903;
        public static final int menu_item_counter_value = 2131492904;
        public static final int menu_item_multi_counter = 2131492905;
        public static final int menu_item_reset_to_zero = 2131492906;
        public static final int menu_item_sound = 2131492907;
        public static final int menu_item_vibration = 2131492908;
        public static final int native_body = 2131492909;
        public static final int native_headline = 2131492910;
        public static final int native_media_view = 2131492911;
        public static final int no_data = 2131492912;
        public static final int notifications_permission_confirm = 2131492913;
        public static final int notifications_permission_decline = 2131492914;
        public static final int notifications_permission_title = 2131492915;
        public static final int offline_dialog_image_description = 2131492916;
        public static final int offline_dialog_text = 2131492917;
        public static final int offline_notification_title = 2131492918;
        public static final int offline_notification_title_with_advertiser = 2131492919;
        public static final int offline_opt_in_confirm = 2131492920;
        public static final int offline_opt_in_decline = 2131492921;
        public static final int offline_opt_in_message = 2131492922;
        public static final int offline_opt_in_title = 2131492923;
        public static final int s1 = 2131492924;
        public static final int s2 = 2131492925;
        public static final int s3 = 2131492926;
        public static final int s4 = 2131492927;
        public static final int s5 = 2131492928;
        public static final int s6 = 2131492929;
        public static final int s7 = 2131492930;
        public static final int status_bar_notification_info_overflow = 2131492931;
        public static final int watermark_label_prefix = 2131492932;
        public static final int confirm_reset = 2131492933;
        public static final int cancel = 2131492934;
        public static final int action_reset = 2131492935;

        private string() {
        }
    }

    public static final class style {
        public static final int AppTheme = 2131558400;
        public static final int EditTextStyle = 2131558401;
        public static final int TextAppearance_Compat_Notification = 2131558402;
        public static final int TextAppearance_Compat_Notification_Info = 2131558403;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131558404;
        public static final int TextAppearance_Compat_Notification_Time = 2131558405;
        public static final int TextAppearance_Compat_Notification_Title = 2131558406;
        public static final int TextViewStyle = 2131558407;
        public static final int Theme_IAPTheme = 2131558408;
        public static final int Widget_Compat_NotificationActionContainer = 2131558409;
        public static final int Widget_Compat_NotificationActionText = 2131558410;

        private style() {
        }
    }
}
