package com.garbedor.pasalapagina;

public final class R {
    private R() {
    }

    public static final class array {
        public static final int pdf_reader_selection_dialog_options = 0x7f030000;

        private array() {
        }
    }

    public static final class attr {
        public static final int columnWidth = 0x7f040140;
        public static final int columns = 0x7f040141;
        public static final int horizontalSpacing = 0x7f04027a;
        public static final int verticalSpacing = 0x7f0405c7;

        private attr() {
        }
    }

    public static final class bool {
        public static final int is_debug = 0x7f050002;

        private bool() {
        }
    }

    public static final class color {
        public static final int black = 0x7f060024;
        public static final int blue = 0x7f060025;
        public static final int colorAccent = 0x7f06003a;
        public static final int colorPrimary = 0x7f06003b;
        public static final int colorPrimaryDark = 0x7f06003c;
        public static final int dark_blue = 0x7f060048;
        public static final int dark_gray = 0x7f060049;
        public static final int dark_orange = 0x7f06004a;
        public static final int dark_red = 0x7f06004b;
        public static final int light_gray = 0x7f06007d;
        public static final int light_orange = 0x7f06007e;
        public static final int orange = 0x7f0603c4;
        public static final int overlay_black = 0x7f0603c6;
        public static final int red = 0x7f0603d3;
        public static final int white = 0x7f0603e6;

        private color() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f070051;
        public static final int activity_vertical_margin = 0x7f070052;
        public static final int app_tutorial_annotation_text_size = 0x7f07005e;
        public static final int app_tutorial_description_text_size = 0x7f07005f;
        public static final int app_tutorial_horizontal_margin = 0x7f070060;
        public static final int app_tutorial_title_text_size = 0x7f070061;
        public static final int app_tutorial_vertical_margin = 0x7f070062;
        public static final int appbar_padding_top = 0x7f070063;
        public static final int button_corner = 0x7f070067;
        public static final int button_height = 0x7f070068;
        public static final int button_padding = 0x7f070069;
        public static final int button_text_size = 0x7f07006a;
        public static final int contact_horizontal_margin = 0x7f070077;
        public static final int contact_info_label_text_size = 0x7f070078;
        public static final int contact_info_text_size = 0x7f070079;
        public static final int fab_margin = 0x7f0700af;
        public static final int material_dialog_icon_size = 0x7f070337;
        public static final int titles_margin = 0x7f07044c;
        public static final int toast_vertical_margin = 0x7f07044d;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int background = 0x7f080079;
        public static final int blue_border_background = 0x7f08007d;
        public static final int close_session_icon = 0x7f0800a8;
        public static final int contact_address_icon = 0x7f0800bc;
        public static final int contact_email_icon = 0x7f0800bd;
        public static final int contact_icon = 0x7f0800be;
        public static final int contact_logo = 0x7f0800bf;
        public static final int contact_phone_number_icon = 0x7f0800c0;
        public static final int contact_skype_icon = 0x7f0800c1;
        public static final int downloads_icon = 0x7f0800c7;
        public static final int exclusives_icon = 0x7f0800c8;
        public static final int ic_action_bookmark_add = 0x7f0800d0;
        public static final int ic_action_bookmark_added = 0x7f0800d1;
        public static final int ic_action_download = 0x7f0800d2;
        public static final int ic_add_a_photo = 0x7f0800d3;
        public static final int ic_arrow_drop_down = 0x7f0800d6;
        public static final int ic_arrow_drop_down_blue = 0x7f0800d7;
        public static final int ic_autorenew = 0x7f0800d9;
        public static final int ic_cancel = 0x7f0800e0;
        public static final int ic_close = 0x7f0800e3;
        public static final int ic_delete = 0x7f0800e5;
        public static final int ic_error = 0x7f0800e7;
        public static final int ic_error_white = 0x7f0800e8;
        public static final int ic_info_outline_white = 0x7f0800ef;
        public static final int ic_menu = 0x7f0800f4;
        public static final int ic_mode_edit = 0x7f0800f5;
        public static final int ic_more_vert = 0x7f0800f6;
        public static final int ic_perm_scan_wifi = 0x7f0800fe;
        public static final int ic_report_problem = 0x7f0800ff;
        public static final int ic_search = 0x7f080100;
        public static final int ic_text_select = 0x7f080103;
        public static final int ic_view_module = 0x7f080104;
        public static final int logo = 0x7f080107;
        public static final int membership_icon = 0x7f08012b;
        public static final int navigation_logo = 0x7f080152;
        public static final int notifications_icon = 0x7f08015f;
        public static final int plp_button_blue_style = 0x7f080161;
        public static final int plp_button_orange_style = 0x7f080162;
        public static final int plp_download_notification = 0x7f080163;
        public static final int plp_input_blue = 0x7f080164;
        public static final int plp_material_dialog_button = 0x7f080165;
        public static final int plp_push_notification = 0x7f080166;
        public static final int plp_toast_error = 0x7f080167;
        public static final int plp_toast_info = 0x7f080168;
        public static final int plp_toast_warning = 0x7f080169;
        public static final int publication_thumb_placeholder = 0x7f08016c;
        public static final int publications_icon = 0x7f08016d;
        public static final int qr_placeholder = 0x7f080170;
        public static final int qr_read_icon = 0x7f080171;
        public static final int qr_share_icon = 0x7f080172;
        public static final int rate_dialog_background = 0x7f080173;
        public static final int rate_dialog_header_background = 0x7f080174;
        public static final int rate_dialog_logo = 0x7f080175;
        public static final int sponsor_close_button = 0x7f080177;
        public static final int thumb_bookmark = 0x7f080179;
        public static final int update_dialog_background = 0x7f08017c;
        public static final int update_dialog_header_background = 0x7f08017d;
        public static final int update_dialog_logo = 0x7f08017e;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_search = 0x7f090044;
        public static final int adImage = 0x7f09004a;
        public static final int add_bookmark_action = 0x7f09004d;
        public static final int app_drawer_logo = 0x7f09005d;
        public static final int app_logo = 0x7f09005e;
        public static final int app_logo_image_view = 0x7f09005f;
        public static final int appbar = 0x7f090060;
        public static final int background_image_view = 0x7f09006d;
        public static final int base_content = 0x7f090070;
        public static final int button_choose_next_publications = 0x7f0900b0;
        public static final int button_coming_publications = 0x7f0900b1;
        public static final int close = 0x7f0900c9;
        public static final int close_session_menu_item = 0x7f0900ca;
        public static final int contact_address_info = 0x7f0900d0;
        public static final int contact_email_info = 0x7f0900d1;
        public static final int contact_info_icon = 0x7f0900d2;
        public static final int contact_info_label_text_view = 0x7f0900d3;
        public static final int contact_info_text_view = 0x7f0900d4;
        public static final int contact_menu_item = 0x7f0900d5;
        public static final int contact_phone_number_info = 0x7f0900d6;
        public static final int container_view_pager = 0x7f0900d8;
        public static final int coordinator_layout = 0x7f0900de;
        public static final int delete_button = 0x7f0900ee;
        public static final int delete_publication_button = 0x7f0900ef;
        public static final int description = 0x7f0900f2;
        public static final int description_button = 0x7f0900f3;
        public static final int description_close_button = 0x7f0900f4;
        public static final int description_download_button = 0x7f0900f5;
        public static final int description_scroll = 0x7f0900f6;
        public static final int description_title = 0x7f0900f7;
        public static final int divider = 0x7f090105;
        public static final int download_button = 0x7f09010a;
        public static final int drawer_layout = 0x7f090113;
        public static final int exclusive_journals_menu_item = 0x7f09012b;
        public static final int exclusive_publication_issues_list = 0x7f09012c;
        public static final int exclusive_publication_issues_title = 0x7f09012d;
        public static final int fragment_container = 0x7f090141;
        public static final int freemium_chronometer_layout = 0x7f090143;
        public static final int freemium_chronometer_text_view = 0x7f090144;
        public static final int freemium_countdown_layout = 0x7f090145;
        public static final int freemium_countdown_text_postfix = 0x7f090146;
        public static final int freemium_countdown_text_subfix = 0x7f090147;
        public static final int freemium_countdown_value = 0x7f090148;
        public static final int hi_user_text_view = 0x7f090155;
        public static final int hide_bookmarks_action = 0x7f090157;
        public static final int history_button = 0x7f09015a;
        public static final int holder_content = 0x7f09015b;
        public static final int holder_title = 0x7f09015c;
        public static final int image_app_logo = 0x7f090169;
        public static final int init_session_menu_item = 0x7f090184;
        public static final int is_bookmarked = 0x7f090187;
        public static final int login_button = 0x7f09019f;
        public static final int login_password_edit_text = 0x7f0901a0;
        public static final int login_password_layout = 0x7f0901a1;
        public static final int login_username_edit_text = 0x7f0901a2;
        public static final int login_username_layout = 0x7f0901a3;
        public static final int main_content = 0x7f0901a8;
        public static final int my_journals_menu_item = 0x7f0901f4;
        public static final int navigation_view = 0x7f0901ff;
        public static final int new_user_button = 0x7f090203;
        public static final int next_publications_layout = 0x7f090205;
        public static final int next_publications_recycler_view = 0x7f090206;
        public static final int no_connection_button = 0x7f090209;
        public static final int no_connection_layout = 0x7f09020a;
        public static final int normal_notifications_list_view = 0x7f09020d;
        public static final int notification_details_layout = 0x7f090212;
        public static final int notification_message = 0x7f090217;
        public static final int notification_options_button = 0x7f090218;
        public static final int notification_title = 0x7f09021b;
        public static final int notifications_menu_item = 0x7f09021c;
        public static final int overlay = 0x7f090234;
        public static final int page_number = 0x7f090237;
        public static final int pdf_menu = 0x7f090240;
        public static final int pdf_reader = 0x7f090243;
        public static final int pdf_reader_ad_message_layout = 0x7f090244;
        public static final int pdf_reader_ad_message_text_view = 0x7f090245;
        public static final int progress_bar = 0x7f090251;
        public static final int publication_date = 0x7f090254;
        public static final int publication_detail_separator_1 = 0x7f090255;
        public static final int publication_detail_separator_2 = 0x7f090256;
        public static final int publication_detail_separator_3 = 0x7f090257;
        public static final int publication_history_empty = 0x7f090258;
        public static final int publication_history_issues_layout = 0x7f090259;
        public static final int publication_history_issues_list = 0x7f09025a;
        public static final int publication_history_month_issues = 0x7f09025b;
        public static final int publication_history_month_name = 0x7f09025c;
        public static final int publication_issue_info_layout = 0x7f09025d;
        public static final int publication_options_layout = 0x7f09025e;
        public static final int publication_thumb = 0x7f09025f;
        public static final int publication_thumb_layout = 0x7f090260;
        public static final int publication_title = 0x7f090261;
        public static final int publication_year_button = 0x7f090262;
        public static final int publications_empty_text_view = 0x7f090263;
        public static final int publications_menu_item = 0x7f090264;
        public static final int publications_recycler_view = 0x7f090265;
        public static final int purchase_menu_item = 0x7f090267;
        public static final int qr_code_image_view = 0x7f090268;
        public static final int rate_dialog_close_button = 0x7f090270;
        public static final int rate_dialog_header = 0x7f090271;
        public static final int rate_dialog_message = 0x7f090272;
        public static final int rate_dialog_message_title = 0x7f090273;
        public static final int rate_dialog_rate_now_button = 0x7f090274;
        public static final int rate_dialog_remember_later_button = 0x7f090275;
        public static final int read_qr_code_menu_item = 0x7f090277;
        public static final int receive_notifications_toggle = 0x7f090278;
        public static final int register_button = 0x7f09027a;
        public static final int register_email_edit_text = 0x7f09027b;
        public static final int register_email_layout = 0x7f09027c;
        public static final int register_name_edit_text = 0x7f09027d;
        public static final int register_names_layout = 0x7f09027e;
        public static final int register_password_edit_text = 0x7f09027f;
        public static final int register_password_layout = 0x7f090280;
        public static final int register_phone_number_edit_text = 0x7f090281;
        public static final int register_phone_number_layout = 0x7f090282;
        public static final int register_repeat_password_edit_text = 0x7f090283;
        public static final int register_repeat_password_layout = 0x7f090284;
        public static final int remove_bookmark_action = 0x7f090285;
        public static final int retry_button = 0x7f090288;
        public static final int retry_layout = 0x7f090289;
        public static final int screenshot_menu_option = 0x7f090299;
        public static final int search_edit_text = 0x7f0902a4;
        public static final int search_text_input_layout = 0x7f0902a9;
        public static final int share_qr_code_menu_item = 0x7f0902b5;
        public static final int sharing_time_text_view = 0x7f0902b8;
        public static final int show_bookmarks_action = 0x7f0902be;
        public static final int show_old_button = 0x7f0902c0;
        public static final int sign_in_menu_item = 0x7f0902c1;
        public static final int splash_image_view = 0x7f0902cf;
        public static final int splash_logo = 0x7f0902d0;
        public static final int step_image = 0x7f0902e3;
        public static final int swipe_layout = 0x7f0902e9;
        public static final int tabs = 0x7f0902eb;
        public static final int terms_and_conditions_checkbox = 0x7f0902fb;
        public static final int text_cutoff_date = 0x7f090304;
        public static final int thumb = 0x7f09030e;
        public static final int thumbnails_action = 0x7f090310;
        public static final int thumbs_grid_view = 0x7f090311;
        public static final int tigo_options = 0x7f090312;
        public static final int tigo_options_layout = 0x7f090313;
        public static final int title = 0x7f090315;
        public static final int title_guideline = 0x7f090317;
        public static final int toast_message = 0x7f090319;
        public static final int toolbar = 0x7f09031c;
        public static final int toolbar_logo = 0x7f09031d;
        public static final int update_dialog_close_button = 0x7f090354;
        public static final int update_dialog_header = 0x7f090355;
        public static final int update_dialog_message = 0x7f090356;
        public static final int update_dialog_message_title = 0x7f090357;
        public static final int update_dialog_remember_later_button = 0x7f090358;
        public static final int update_dialog_update_now_button = 0x7f090359;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_login = 0x7f0c001c;
        public static final int activity_notifications = 0x7f0c001d;
        public static final int activity_plppdf_reader = 0x7f0c001e;
        public static final int activity_plppdf_thumbnails = 0x7f0c001f;
        public static final int activity_publications = 0x7f0c0020;
        public static final int activity_register = 0x7f0c0022;
        public static final int activity_splash = 0x7f0c0023;
        public static final int base_async_relative_layout = 0x7f0c002c;
        public static final int dialog_next_publications = 0x7f0c0040;
        public static final int dialog_rate = 0x7f0c0041;
        public static final int dialog_update = 0x7f0c0042;
        public static final int drawer_header = 0x7f0c004f;
        public static final int error_toast_view = 0x7f0c0050;
        public static final int exclusive_publication_issue_thumb_item = 0x7f0c0051;
        public static final int fragment_app_tutorial_step_1 = 0x7f0c0052;
        public static final int fragment_app_tutorial_step_2 = 0x7f0c0053;
        public static final int fragment_app_tutorial_step_3 = 0x7f0c0054;
        public static final int fragment_app_tutorial_step_4 = 0x7f0c0055;
        public static final int fragment_app_tutorial_step_5 = 0x7f0c0056;
        public static final int fragment_app_tutorial_step_6 = 0x7f0c0057;
        public static final int fragment_contact = 0x7f0c0058;
        public static final int fragment_exclusive_journals = 0x7f0c0059;
        public static final int fragment_exclusive_publication_issues = 0x7f0c005a;
        public static final int fragment_favorite_publications = 0x7f0c005b;
        public static final int fragment_my_publications = 0x7f0c005f;
        public static final int fragment_notifications = 0x7f0c0060;
        public static final int fragment_publication_details = 0x7f0c0061;
        public static final int fragment_publication_history = 0x7f0c0062;
        public static final int fragment_publications = 0x7f0c0063;
        public static final int fragment_publications_holder = 0x7f0c0064;
        public static final int fragment_publications_search_results = 0x7f0c0065;
        public static final int fragment_publications_tabs = 0x7f0c0066;
        public static final int fragment_share_qr_code = 0x7f0c0067;
        public static final int freemium_chronometer = 0x7f0c0068;
        public static final int include_contact_item = 0x7f0c006b;
        public static final int info_toast_view = 0x7f0c006c;
        public static final int my_publication_thumb_item = 0x7f0c00bd;
        public static final int navigation = 0x7f0c00be;
        public static final int next_publication_thumb_item = 0x7f0c00bf;
        public static final int pdf_reader_ad_message = 0x7f0c00d7;
        public static final int plp_notification_item = 0x7f0c00da;
        public static final int plp_pdf_thumb_item = 0x7f0c00db;
        public static final int plp_publication_description_dialog = 0x7f0c00dc;
        public static final int publication_history_issue_thumb_item = 0x7f0c00e9;
        public static final int publication_history_item = 0x7f0c00ea;
        public static final int publication_thumb_item = 0x7f0c00eb;
        public static final int sponsor_ad_popup = 0x7f0c00f0;
        public static final int tigo_publications_options = 0x7f0c00f2;
        public static final int toolbar = 0x7f0c00f3;
        public static final int warning_toast_view = 0x7f0c00f4;

        private layout() {
        }
    }

    public static final class menu {
        public static final int menu_drawer = 0x7f0e0000;
        public static final int menu_pdf_thumbs = 0x7f0e0001;
        public static final int menu_plpreader = 0x7f0e0002;
        public static final int menu_publications = 0x7f0e0003;
        public static final int menu_search = 0x7f0e0004;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f0f0000;
        public static final int img_step_1 = 0x7f0f0001;
        public static final int img_step_2 = 0x7f0f0002;
        public static final int img_step_3 = 0x7f0f0003;
        public static final int img_step_4 = 0x7f0f0004;
        public static final int img_step_5 = 0x7f0f0005;
        public static final int img_step_6 = 0x7f0f0006;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int action_settings = 0x7f12001c;
        public static final int add_bookmark_menu_item = 0x7f12001d;
        public static final int additional_charges_dialog_content = 0x7f12001e;
        public static final int additional_charges_dialog_title = 0x7f12001f;
        public static final int alert_daily_freemium_countdown_expired = 0x7f120021;
        public static final int alert_dialog_title = 0x7f120022;
        public static final int api_version = 0x7f12002c;
        public static final int app_name = 0x7f12002f;
        public static final int app_tutorial_step_1_description = 0x7f120030;
        public static final int app_tutorial_step_1_title = 0x7f120031;
        public static final int app_tutorial_step_2_description = 0x7f120032;
        public static final int app_tutorial_step_2_title = 0x7f120033;
        public static final int app_tutorial_step_3_description = 0x7f120034;
        public static final int app_tutorial_step_3_title = 0x7f120035;
        public static final int app_tutorial_step_4_annotation = 0x7f120036;
        public static final int app_tutorial_step_4_description = 0x7f120037;
        public static final int app_tutorial_step_4_title = 0x7f120038;
        public static final int app_tutorial_step_5_annotation = 0x7f120039;
        public static final int app_tutorial_step_5_description = 0x7f12003a;
        public static final int app_tutorial_step_5_title = 0x7f12003b;
        public static final int app_tutorial_step_6_description = 0x7f12003c;
        public static final int app_tutorial_step_6_title = 0x7f12003d;
        public static final int app_tutorial_title = 0x7f12003e;
        public static final int auth_url = 0x7f120040;
        public static final int base_api_url = 0x7f120041;
        public static final int blocking_connection_issue_dialog_content = 0x7f120042;
        public static final int blocking_connection_issue_dialog_title = 0x7f120043;
        public static final int button_coming_publications = 0x7f120059;
        public static final int button_switch_publications = 0x7f12005b;
        public static final int cancel_all_downloads = 0x7f120064;
        public static final int cancel_text = 0x7f120065;
        public static final int clipboard_copied = 0x7f12006d;
        public static final int close_session_dialog_close_label = 0x7f12006e;
        public static final int close_session_dialog_content = 0x7f12006f;
        public static final int close_session_dialog_title = 0x7f120070;
        public static final int close_session_menu_item = 0x7f120071;
        public static final int close_text = 0x7f120072;
        public static final int com_google_firebase_crashlytics_mapping_file_id = 0x7f120073;
        public static final int com_google_firebase_crashlytics_version_control_info = 0x7f120074;
        public static final int contact_address = 0x7f120088;
        public static final int contact_address_label = 0x7f120089;
        public static final int contact_email = 0x7f12008a;
        public static final int contact_email_label = 0x7f12008b;
        public static final int contact_info = 0x7f12008c;
        public static final int contact_menu_item = 0x7f12008d;
        public static final int contact_phone_number = 0x7f12008e;
        public static final int contact_phone_number_call = 0x7f12008f;
        public static final int contact_phone_number_label = 0x7f120090;
        public static final int contact_skype = 0x7f120091;
        public static final int contact_skype_label = 0x7f120092;
        public static final int contact_title = 0x7f120093;
        public static final int continue_text = 0x7f120094;
        public static final int customer_service_email = 0x7f12009b;
        public static final int cut_off_date_format = 0x7f12009c;
        public static final int default_web_client_id = 0x7f12009f;
        public static final int delete_text = 0x7f1200a3;
        public static final int download_publications_service_label = 0x7f1200a4;
        public static final int download_wait_message = 0x7f1200a5;
        public static final int error_dialog_title = 0x7f1200a9;
        public static final int exclusive_journals_menu_item = 0x7f1200ab;
        public static final int exclusive_journals_tab_title = 0x7f1200ac;
        public static final int exclusive_publication_issues_title = 0x7f1200ad;
        public static final int exit_app_message = 0x7f1200ae;
        public static final int expired_session_dialog_content = 0x7f1200b0;
        public static final int expired_session_dialog_title = 0x7f1200b1;
        public static final int facebook_app_id = 0x7f1200b5;
        public static final int firebase_database_url = 0x7f1200d1;
        public static final int freemium_countdown_text_postfix = 0x7f1200d2;
        public static final int freemium_countdown_text_prefix = 0x7f1200d3;
        public static final int freemium_read_time_ends_dialog_content = 0x7f1200d4;
        public static final int freemium_read_time_ends_dialog_plans_button = 0x7f1200d5;
        public static final int freemium_read_time_ends_dialog_title = 0x7f1200d6;
        public static final int freemium_user_not_registered_dialog_login_button_text = 0x7f1200d7;
        public static final int freemium_user_not_registered_dialog_register_button_text = 0x7f1200d8;
        public static final int freemium_user_not_registered_dialog_title = 0x7f1200d9;
        public static final int freemium_user_not_registered_for_download_dialog_content = 0x7f1200da;
        public static final int freemium_user_not_registered_for_qr_dialog_content = 0x7f1200db;
        public static final int gcm_defaultSenderId = 0x7f1200dc;
        public static final int google_api_key = 0x7f1200dd;
        public static final int google_app_id = 0x7f1200de;
        public static final int google_crash_reporting_api_key = 0x7f1200df;
        public static final int google_storage_bucket = 0x7f1200e0;
        public static final int hello_blank_fragment = 0x7f1200e1;
        public static final int hi_user = 0x7f1200e2;
        public static final int hide_bookmarks_menu_item = 0x7f1200e3;
        public static final int hint_button_password = 0x7f1200e6;
        public static final int hint_button_username = 0x7f1200e7;
        public static final int hint_register_mail = 0x7f1200e8;
        public static final int hint_register_name = 0x7f1200e9;
        public static final int hint_register_password = 0x7f1200ea;
        public static final int hint_register_phone_number = 0x7f1200eb;
        public static final int hint_repeat_register_password = 0x7f1200ec;
        public static final int init_session_menu_item = 0x7f1200f0;
        public static final int login_background_content_description = 0x7f120109;
        public static final int login_dialog_content = 0x7f12010a;
        public static final int login_dialog_title = 0x7f12010b;
        public static final int login_error = 0x7f12010c;
        public static final int login_success = 0x7f12010d;
        public static final int my_journals_menu_item = 0x7f120177;
        public static final int my_publications_cancel_publication_dialog_content = 0x7f120178;
        public static final int my_publications_cancel_publication_dialog_title = 0x7f120179;
        public static final int my_publications_delete_publication_dialog_content = 0x7f12017a;
        public static final int my_publications_delete_publication_dialog_title = 0x7f12017b;
        public static final int my_publications_empty_grid = 0x7f12017c;
        public static final int my_publications_empty_grid_pattern = 0x7f12017d;
        public static final int my_publications_fragment_title = 0x7f12017e;
        public static final int my_publications_open_pdf_dialog_content = 0x7f12017f;
        public static final int my_publications_open_pdf_dialog_title = 0x7f120180;
        public static final int my_publications_publication_deleted = 0x7f120181;
        public static final int my_publications_publication_not_deleted = 0x7f120182;
        public static final int my_publications_save_pdf_dialog_content = 0x7f120183;
        public static final int my_publications_save_pdf_dialog_title = 0x7f120184;
        public static final int no_connection_text = 0x7f12018a;
        public static final int no_option = 0x7f12018e;
        public static final int non_blocking_connection_issue_dialog_content = 0x7f120191;
        public static final int notifications_cannot_delete_notification_error = 0x7f120195;
        public static final int notifications_deleted_notification_info = 0x7f120196;
        public static final int notifications_disabling_dialog_title = 0x7f120197;
        public static final int notifications_enabling_dialog_content = 0x7f120198;
        public static final int notifications_enabling_dialog_title = 0x7f120199;
        public static final int notifications_loading_dialog_content = 0x7f12019a;
        public static final int notifications_loading_dialog_title = 0x7f12019b;
        public static final int notifications_menu_item = 0x7f12019c;
        public static final int notifications_title = 0x7f12019d;
        public static final int notifications_toggle_label = 0x7f12019e;
        public static final int ok_button_text = 0x7f1201a0;
        public static final int pdf_download_content = 0x7f1201ab;
        public static final int pdf_download_content_completed = 0x7f1201ac;
        public static final int pdf_download_content_error = 0x7f1201ad;
        public static final int pdf_download_title = 0x7f1201ae;
        public static final int pdf_download_title_completed = 0x7f1201af;
        public static final int pdf_download_title_error = 0x7f1201b0;
        public static final int pdf_reader_opening_error_dialog_content = 0x7f1201b4;
        public static final int pdf_reader_operation_not_supported = 0x7f1201b5;
        public static final int pdf_reader_selection_dialog_content = 0x7f1201b6;
        public static final int pdf_reader_selection_dialog_title = 0x7f1201b7;
        public static final int permission_mandatory_denied_dialog_content = 0x7f1201bd;
        public static final int permission_mandatory_denied_dialog_title = 0x7f1201be;
        public static final int permission_mandatory_permanently_denied_dialog_content = 0x7f1201bf;
        public static final int permission_mandatory_permanently_denied_dialog_title = 0x7f1201c0;
        public static final int permissions_mandatory_denied_dialog_content = 0x7f1201c1;
        public static final int permissions_mandatory_denied_dialog_title = 0x7f1201c2;
        public static final int permissions_mandatory_permanently_denied_dialog_content = 0x7f1201c3;
        public static final int permissions_mandatory_permanently_denied_dialog_title = 0x7f1201c4;
        public static final int phone_number = 0x7f1201c5;
        public static final int please_wait = 0x7f1201c6;
        public static final int plp_choose_next_publications_url = 0x7f1201c7;
        public static final int plp_download_simultaneous_max_reached_error = 0x7f1201c8;
        public static final int plp_file_all_downloads_canceled = 0x7f1201c9;
        public static final int plp_file_download_canceled = 0x7f1201ca;
        public static final int plp_file_download_error = 0x7f1201cb;
        public static final int plp_file_download_finished = 0x7f1201cc;
        public static final int plp_file_download_started = 0x7f1201cd;
        public static final int plp_magazine_thumb_description = 0x7f1201ce;
        public static final int plp_next_publications_dialog_neutral = 0x7f1201cf;
        public static final int plp_next_publications_dialog_title = 0x7f1201d0;
        public static final int plp_pdf_thumb_page = 0x7f1201d1;
        public static final int plp_screenshot_sharing = 0x7f1201d2;
        public static final int plp_user_plans_url = 0x7f1201d3;
        public static final int project_id = 0x7f1201d6;
        public static final int publication_bookmark_added = 0x7f1201d7;
        public static final int publication_bookmark_removed = 0x7f1201d8;
        public static final int publication_details_description_button_label = 0x7f1201d9;
        public static final int publication_details_description_dialog_title = 0x7f1201da;
        public static final int publication_details_download_button_label = 0x7f1201db;
        public static final int publication_details_download_membership_denied_dialog_content = 0x7f1201dc;
        public static final int publication_details_download_slot_denied_dialog_content = 0x7f1201dd;
        public static final int publication_details_downloading = 0x7f1201de;
        public static final int publication_details_downloading_short = 0x7f1201df;
        public static final int publication_details_history_button_label = 0x7f1201e0;
        public static final int publication_details_image_content_description = 0x7f1201e1;
        public static final int publication_details_issue_current = 0x7f1201e2;
        public static final int publication_details_issue_previous = 0x7f1201e3;
        public static final int publication_details_open = 0x7f1201e4;
        public static final int publication_history_empty = 0x7f1201e5;
        public static final int publication_history_select_year_dialog_content = 0x7f1201e6;
        public static final int publication_history_select_year_dialog_title = 0x7f1201e7;
        public static final int publication_year_select_label = 0x7f1201e8;
        public static final int publications_details_fragment_title = 0x7f1201e9;
        public static final int publications_fragment_title = 0x7f1201ea;
        public static final int publications_holder_current_publications_title = 0x7f1201eb;
        public static final int publications_holder_old_publications_title = 0x7f1201ec;
        public static final int publications_holder_show_old_button_label = 0x7f1201ed;
        public static final int publications_menu_item = 0x7f1201ee;
        public static final int publications_search_results_empty = 0x7f1201ef;
        public static final int publications_search_results_empty_error = 0x7f1201f0;
        public static final int publications_search_results_fragment_title = 0x7f1201f1;
        public static final int publications_search_results_searching = 0x7f1201f2;
        public static final int publications_tab_title = 0x7f1201f3;
        public static final int purchase_button_label = 0x7f1201fc;
        public static final int purchase_cancelled_by_user_message = 0x7f1201fd;
        public static final int purchase_error_message = 0x7f1201fe;
        public static final int purchase_menu_item = 0x7f1201ff;
        public static final int purchase_static_test_label = 0x7f120200;
        public static final int purchase_subscription_info = 0x7f120201;
        public static final int purchase_title = 0x7f120202;
        public static final int qr_read_message = 0x7f120203;
        public static final int qr_shared_membership_expires_dialog_content = 0x7f120204;
        public static final int qr_shared_membership_expires_dialog_plans_button = 0x7f120205;
        public static final int qr_shared_membership_expires_dialog_title = 0x7f120206;
        public static final int qr_shared_successful_dialog_content = 0x7f120207;
        public static final int qr_shared_successful_dialog_title = 0x7f120208;
        public static final int qr_sharing_error_dialog_content = 0x7f120209;
        public static final int qr_sharing_message = 0x7f12020a;
        public static final int qr_sharing_title = 0x7f12020b;
        public static final int qr_validation_dialog_content = 0x7f12020c;
        public static final int qr_validation_dialog_title = 0x7f12020d;
        public static final int radaee_edit = 0x7f12020e;
        public static final int radaee_edit_ends = 0x7f12020f;
        public static final int radaee_screenshot = 0x7f120210;
        public static final int radaee_selection = 0x7f120211;
        public static final int rate_dialog_message = 0x7f120212;
        public static final int rate_dialog_message_title = 0x7f120213;
        public static final int rate_dialog_rate_now = 0x7f120214;
        public static final int rate_dialog_remember_later = 0x7f120215;
        public static final int read_qr_code_menu_item = 0x7f120217;
        public static final int recover_password_url = 0x7f120218;
        public static final int register_background_content_description = 0x7f12021a;
        public static final int register_dialog_content = 0x7f12021b;
        public static final int register_dialog_title = 0x7f12021c;
        public static final int register_error = 0x7f12021d;
        public static final int register_success = 0x7f12021e;
        public static final int register_terms_and_conditions_checkbox_label = 0x7f12021f;
        public static final int remove_bookmark_menu_item = 0x7f120220;
        public static final int retry_text = 0x7f120221;
        public static final int search_hint = 0x7f120225;
        public static final int search_publications = 0x7f120227;
        public static final int section_format = 0x7f12022b;
        public static final int share_image_message = 0x7f12022d;
        public static final int share_qr_code_menu_item = 0x7f12022e;
        public static final int share_text_message = 0x7f12022f;
        public static final int show_bookmarks_menu_item = 0x7f120230;
        public static final int sign_in_menu_item = 0x7f12023b;
        public static final int splash_content_description = 0x7f120241;
        public static final int splash_loading_error_dialog_content = 0x7f120242;
        public static final int subscription_price_label = 0x7f120246;
        public static final int terms_and_conditions_url = 0x7f12024a;
        public static final int text_button_freemium = 0x7f12024b;
        public static final int text_button_login = 0x7f12024c;
        public static final int text_button_new_user = 0x7f12024d;
        public static final int text_button_register = 0x7f12024e;
        public static final int text_button_tigouser = 0x7f12024f;
        public static final int text_copied_clipboard = 0x7f120251;
        public static final int text_link_recover_password = 0x7f120252;
        public static final int text_login_label = 0x7f120253;
        public static final int text_register_new_user = 0x7f120254;
        public static final int thumbnails_menu_item = 0x7f120256;
        public static final int tigo_controller_url = 0x7f120257;
        public static final int tigo_start_journey_url = 0x7f120258;
        public static final int timeout_connection_error_message = 0x7f120259;
        public static final int title_activity_plppdfreader = 0x7f12025a;
        public static final int title_activity_publications = 0x7f12025b;
        public static final int unexpected_error = 0x7f120267;
        public static final int update_dialog_message_title = 0x7f120268;
        public static final int update_dialog_remember_later = 0x7f120269;
        public static final int update_dialog_update_now = 0x7f12026a;
        public static final int user_login_password_required = 0x7f12026b;
        public static final int user_login_username_not_valid = 0x7f12026c;
        public static final int user_login_username_required = 0x7f12026d;
        public static final int user_register_email_not_valid = 0x7f12026e;
        public static final int user_register_email_required = 0x7f12026f;
        public static final int user_register_names_required = 0x7f120270;
        public static final int user_register_password_not_valid = 0x7f120271;
        public static final int user_register_password_required = 0x7f120272;
        public static final int user_register_passwords_not_equals = 0x7f120273;
        public static final int user_register_phone_not_valid = 0x7f120274;
        public static final int yes_option = 0x7f12027b;

        private string() {
        }
    }

    public static final class style {
        public static final int AppTheme_AppBarOverlay = 0x7f130012;
        public static final int AppTheme_NoActionBar = 0x7f130013;
        public static final int AppTheme_PopupOverlay = 0x7f130015;
        public static final int PLP_AcceptTermsAndConditionsCheckbox = 0x7f130151;
        public static final int PLP_AppTutorialStepAnnotation = 0x7f130152;
        public static final int PLP_AppTutorialStepDescription = 0x7f130153;
        public static final int PLP_AppTutorialStepImage = 0x7f130154;
        public static final int PLP_AppTutorialStepTitle = 0x7f130155;
        public static final int PLP_AppTutorialTitle = 0x7f130156;
        public static final int PLP_BlueViewSubtitle = 0x7f130157;
        public static final int PLP_BlueViewTitle = 0x7f130158;
        public static final int PLP_ChronometerTextStyle = 0x7f130159;
        public static final int PLP_ContactInfoLabelText = 0x7f13015a;
        public static final int PLP_ContactInfoText = 0x7f13015b;
        public static final int PLP_Message = 0x7f13015c;
        public static final int PLP_NavDrawerSearchStyle = 0x7f13015d;
        public static final int PLP_NavDrawerTextStyle = 0x7f13015e;
        public static final int PLP_OrangeViewTitle = 0x7f13015f;
        public static final int PLP_PublicationHistoryMonthName = 0x7f130160;
        public static final int PLP_Widget_TextView = 0x7f130161;
        public static final int PLP_buttonBlue = 0x7f130162;
        public static final int PLP_buttonOrange = 0x7f130163;
        public static final int PLP_inputBlue = 0x7f130164;
        public static final int PLP_inputBlueLayout = 0x7f130165;
        public static final int PLP_inputError = 0x7f130166;
        public static final int PLP_receiveNotificationsToggle = 0x7f130167;
        public static final int Theme_Pasalapagina = 0x7f1302e8;

        private style() {
        }
    }

    public static final class styleable {
        public static final int PLPPublicationsGrid_columnWidth = 0x00000000;
        public static final int PLPPublicationsGrid_columns = 0x00000001;
        public static final int PLPPublicationsGrid_horizontalSpacing = 0x00000002;
        public static final int PLPPublicationsGrid_verticalSpacing = 0x00000003;
        public static final int[] PLPPublicationsGrid = {
                0x7f040140, 0x7f040141, 0x7f04027a, 0x7f0405c7
        };

        private styleable() {
        }
    }

    public static final class xml {
        public static final int filepaths = 0x7f150000;
        public static final int searchable = 0x7f150006;

        private xml() {
        }
    }
}
