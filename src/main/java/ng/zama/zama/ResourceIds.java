/*
 * Holds integer view identifiers as compile-time constants inside the nested ViewId class, so
 * other code can name a view by a field rather than by a raw number. Nothing is computed or stored
 * at run time. Each field is a static final int with a literal initializer, so javac copies the
 * value into every class that reads it, and a changed value only reaches those classes when they
 * are recompiled. The values rise by exactly one from each field to the next, in the order the
 * names appear. Because the sequence strictly increases, no two fields share a value, and each
 * number maps back to a single name.
 */
package ng.zama.zama;

/**
 * Declares no fields or methods of its own and only encloses ViewId. Callers therefore write
 * ResourceIds.ViewId.NAME, or import the nested class and write ViewId.NAME. The final modifier
 * stops subclassing but does not stop the constants from being read anywhere in the program.
 */
public final class ResourceIds {
    // Android view ids (R.id values)
    public static final class ViewId {
        /**
         * First and lowest value in the sequence. Subtracting 2131361792 from any field gives its
         * zero-based position in the list. For example, SYM is 2131361800 - 2131361792 = 8, so it
         * is the ninth field. Names that begin with a capital letter come first because capitals
         * sort before lowercase letters in character-code order.
         */
        public static final int ALT = 2131361792;
        public static final int CTRL = 2131361793;
        /**
         * Sits after CTRL because the names are compared character by character: both start with
         * 'C', and the second characters are 'T' (code 84) in CTRL and 'r' (code 114) here. The
         * lower code wins, so CTRL gets 2131361793 and this field gets 2131361794.
         */
        public static final int CropOverlayView = 2131361794;
        public static final int CropProgressBar = 2131361795;
        /**
         * FUNCTION, ImageView_image, META, SHIFT and SYM carry consecutive values from 2131361796
         * to 2131361800. The mixed-case ImageView_image still falls among the capitalised names
         * because only its first letter decides its place relative to them.
         */
        public static final int FUNCTION = 2131361796;
        public static final int ImageView_image = 2131361797;
        public static final int META = 2131361798;
        public static final int SHIFT = 2131361799;
        public static final int SYM = 2131361800;
        /**
         * First name that begins with a lowercase letter, at 2131361801. Every remaining field
         * follows in the same character-code order, so the uppercase block stops at SYM, offset 8.
         */
        public static final int accessibility_action_clickable_span = 2131361801;
        /**
         * The numbered accessibility_custom_action fields run from 2131361802 to 2131361833,
         * thirty-two values. They are ordered by their text, not by the number in the name: _0,
         * _1, _10 to _19, _2, _20 to _29, _3, _30, _31, then _4 to _9. An id for suffix n cannot
         * be found by adding n to the value of _0.
         */
        public static final int accessibility_custom_action_0 = 2131361802;
        public static final int accessibility_custom_action_1 = 2131361803;
        /**
         * Follows _1 directly because "10" sorts before "2" as text. It therefore holds
         * 2131361804, which is _0 + 2, the value a numeric reading would give to _2.
         */
        public static final int accessibility_custom_action_10 = 2131361804;
        public static final int accessibility_custom_action_11 = 2131361805;
        public static final int accessibility_custom_action_12 = 2131361806;
        public static final int accessibility_custom_action_13 = 2131361807;
        public static final int accessibility_custom_action_14 = 2131361808;
        public static final int accessibility_custom_action_15 = 2131361809;
        public static final int accessibility_custom_action_16 = 2131361810;
        public static final int accessibility_custom_action_17 = 2131361811;
        public static final int accessibility_custom_action_18 = 2131361812;
        public static final int accessibility_custom_action_19 = 2131361813;
        /**
         * Holds 2131361814, twelve above _0 (2131361802), because ten two-digit names from _10 to
         * _19 sit between _1 and this field. Code that needs the id for a given suffix must pick
         * the named field, not compute an offset.
         */
        public static final int accessibility_custom_action_2 = 2131361814;
        public static final int accessibility_custom_action_20 = 2131361815;
        public static final int accessibility_custom_action_21 = 2131361816;
        public static final int accessibility_custom_action_22 = 2131361817;
        public static final int accessibility_custom_action_23 = 2131361818;
        public static final int accessibility_custom_action_24 = 2131361819;
        public static final int accessibility_custom_action_25 = 2131361820;
        public static final int accessibility_custom_action_26 = 2131361821;
        public static final int accessibility_custom_action_27 = 2131361822;
        public static final int accessibility_custom_action_28 = 2131361823;
        public static final int accessibility_custom_action_29 = 2131361824;
        /**
         * _3 comes after _29 and before _30 and _31, at 2131361825. That gives the _30 group only
         * two members, since the sequence stops at _31.
         */
        public static final int accessibility_custom_action_3 = 2131361825;
        public static final int accessibility_custom_action_30 = 2131361826;
        public static final int accessibility_custom_action_31 = 2131361827;
        /**
         * From _4 to _9 the suffixes are single digits with nothing between them, so within this
         * run the values again rise with the number: _4 is 2131361828 and _9 is 2131361833.
         */
        public static final int accessibility_custom_action_4 = 2131361828;
        public static final int accessibility_custom_action_5 = 2131361829;
        public static final int accessibility_custom_action_6 = 2131361830;
        public static final int accessibility_custom_action_7 = 2131361831;
        public static final int accessibility_custom_action_8 = 2131361832;
        public static final int accessibility_custom_action_9 = 2131361833;
        /**
         * Placed before action_bar because the digit '0' (code 48) sorts below the underscore '_'
         * (code 95) after the shared prefix "action".
         */
        public static final int action0 = 2131361834;
        /**
         * The action_-prefixed fields fill 2131361835 through 2131361859. Names such as
         * action_bar, action_bar_container and action_bar_root are separate ids with separate
         * values, so a longer name is not a variant of a shorter one.
         */
        public static final int action_bar = 2131361835;
        public static final int action_bar_activity_content = 2131361836;
        public static final int action_bar_container = 2131361837;
        public static final int action_bar_root = 2131361838;
        public static final int action_bar_spinner = 2131361839;
        public static final int action_bar_subtitle = 2131361840;
        public static final int action_bar_title = 2131361841;
        public static final int action_clear = 2131361842;
        public static final int action_container = 2131361843;
        public static final int action_context_bar = 2131361844;
        public static final int action_divider = 2131361845;
        /**
         * action_edit_profile, action_filter_agents, action_logout, action_notifications,
         * action_reset, action_save_draft_property and action_share_profile are mixed in with the
         * other action_ names purely by spelling. Their values say nothing about grouping or
         * purpose.
         */
        public static final int action_edit_profile = 2131361846;
        public static final int action_filter_agents = 2131361847;
        public static final int action_image = 2131361848;
        public static final int action_logout = 2131361849;
        public static final int action_menu_divider = 2131361850;
        public static final int action_menu_presenter = 2131361851;
        public static final int action_mode_bar = 2131361852;
        public static final int action_mode_bar_stub = 2131361853;
        public static final int action_mode_close_button = 2131361854;
        public static final int action_notifications = 2131361855;
        public static final int action_reset = 2131361856;
        public static final int action_save_draft_property = 2131361857;
        public static final int action_share_profile = 2131361858;
        public static final int action_text = 2131361859;
        /**
         * Comes after every action_ field because 's' (code 115) sorts above '_' (code 95). A
         * plural and its underscore-prefixed relatives are therefore not adjacent by meaning, only
         * by spelling.
         */
        public static final int actions = 2131361860;
        /**
         * "activa" sorts before "activi" since 'a' is lower than 'i', so this field comes just
         * before activities_header.
         */
        public static final int activateMessage = 2131361861;
        public static final int activities_header = 2131361862;
        public static final int activity_chooser_view_content = 2131361863;
        public static final int activity_date = 2131361864;
        public static final int activity_settings_nav_host_fragment = 2131361865;
        public static final int activity_text = 2131361866;
        /**
         * Short words such as add, all, always, async and auto sit between longer names purely by
         * alphabet. Each has its own value and must not be confused with a similarly named field
         * elsewhere.
         */
        public static final int add = 2131361867;
        public static final int adjust_height = 2131361868;
        public static final int adjust_width = 2131361869;
        /**
         * agency, agency_name_label and agent_designation_label hold 2131361870 to 2131361872. The
         * shorter agency precedes agency_name_label because a string that is a prefix of another
         * sorts first.
         */
        public static final int agency = 2131361870;
        public static final int agency_name_label = 2131361871;
        public static final int agent_designation_label = 2131361872;
        public static final int alertTitle = 2131361873;
        public static final int all = 2131361874;
        public static final int alphabet_text = 2131361875;
        public static final int always = 2131361876;
        public static final int app_bar_layout = 2131361877;
        public static final int async = 2131361878;
        public static final int auto = 2131361879;
        public static final int barrier = 2131361880;
        public static final int baseline = 2131361881;
        public static final int beginning = 2131361882;
        public static final int blocking = 2131361883;
        public static final int bottom = 2131361884;
        /**
         * bottom_nav (2131361885) follows bottom (2131361884) by the same prefix rule.
         */
        public static final int bottom_nav = 2131361885;
        /**
         * The btn_-prefixed fields span 2131361886 to 2131361917, thirty-two ids. btn_cancel,
         * btn_cancel_filter, btn_cancel_landmark and btn_cancel_retry_video_upload are four
         * distinct values, so the full name is what selects a view.
         */
        public static final int btn_add_coverage = 2131361886;
        public static final int btn_add_landmark = 2131361887;
        public static final int btn_add_picture = 2131361888;
        public static final int btn_add_property = 2131361889;
        public static final int btn_apply_filter = 2131361890;
        public static final int btn_call = 2131361891;
        public static final int btn_cancel = 2131361892;
        public static final int btn_cancel_filter = 2131361893;
        public static final int btn_cancel_landmark = 2131361894;
        public static final int btn_cancel_retry_video_upload = 2131361895;
        public static final int btn_change_price = 2131361896;
        public static final int btn_checkout = 2131361897;
        public static final int btn_delete = 2131361898;
        public static final int btn_delete_image = 2131361899;
        public static final int btn_delete_video = 2131361900;
        public static final int btn_edit = 2131361901;
        public static final int btn_favorites = 2131361902;
        public static final int btn_find_agent = 2131361903;
        public static final int btn_geotag_okay = 2131361904;
        public static final int btn_mark_sold = 2131361905;
        public static final int btn_new_subscription = 2131361906;
        public static final int btn_pick_picture = 2131361907;
        public static final int btn_rate_agent = 2131361908;
        public static final int btn_remove_cart_item = 2131361909;
        /**
         * btn_retry and btn_retry_loading differ by one (2131361910 and 2131361911) yet refer to
         * different ids. Swapping them would target the wrong view without any compile error,
         * because both are plain ints.
         */
        public static final int btn_retry = 2131361910;
        public static final int btn_retry_loading = 2131361911;
        public static final int btn_send_message = 2131361912;
        public static final int btn_submit = 2131361913;
        public static final int btn_submit_review = 2131361914;
        public static final int btn_suspend = 2131361915;
        public static final int btn_view_agents = 2131361916;
        public static final int btn_view_properties = 2131361917;
        /**
         * buttonPanel follows the btn_ group because "bu" sorts after "bt". button_done comes
         * after it because 'P' (code 80) is lower than '_' (code 95).
         */
        public static final int buttonPanel = 2131361918;
        public static final int button_done = 2131361919;
        public static final int button_perform_transaction = 2131361920;
        public static final int buttons_guideline = 2131361921;
        public static final int cancel_action = 2131361922;
        /**
         * The camel-case cardCvc, cardExpiry, cardName and cardNumber (2131361923 to 2131361926)
         * precede the card_ names for the same reason: capital letters sort below the underscore.
         * cardCvc and card_cvc_label are separate ids.
         */
        public static final int cardCvc = 2131361923;
        public static final int cardExpiry = 2131361924;
        public static final int cardName = 2131361925;
        public static final int cardNumber = 2131361926;
        public static final int card_blue = 2131361927;
        public static final int card_cvc_label = 2131361928;
        public static final int card_expiry_label = 2131361929;
        public static final int card_gray = 2131361930;
        public static final int card_name_label = 2131361931;
        public static final int card_number_label = 2131361932;
        /**
         * carousel_view and carousel_view_full are distinct values, 2131361933 and 2131361934.
         */
        public static final int carousel_view = 2131361933;
        public static final int carousel_view_full = 2131361934;
        public static final int cart_wrapper = 2131361935;
        /**
         * cb_has_kitchen and cb_pets_allowed hold 2131361936 and 2131361937.
         */
        public static final int cb_has_kitchen = 2131361936;
        public static final int cb_pets_allowed = 2131361937;
        /**
         * center, centerCrop, centerInside, center_horizontal and center_vertical run in that
         * order. The camel-case forms come before the underscore forms because 'C' and 'I' sort
         * below '_'.
         */
        public static final int center = 2131361938;
        public static final int centerCrop = 2131361939;
        public static final int centerInside = 2131361940;
        public static final int center_horizontal = 2131361941;
        public static final int center_vertical = 2131361942;
        public static final int chains = 2131361943;
        public static final int checkbox = 2131361944;
        public static final int checked = 2131361945;
        public static final int chip = 2131361946;
        public static final int chip_group = 2131361947;
        public static final int chronometer = 2131361948;
        public static final int clip_horizontal = 2131361949;
        public static final int clip_vertical = 2131361950;
        public static final int collapseActionView = 2131361951;
        public static final int collapsing_toolbar_layout = 2131361952;
        public static final int column = 2131361953;
        public static final int column_reverse = 2131361954;
        /**
         * commercial_group, coverage_group and residential_group are three separate ids, scattered
         * through the list by spelling at 2131361955, 2131361976 and 2131362294.
         */
        public static final int commercial_group = 2131361955;
        public static final int confirm_password_label = 2131361956;
        public static final int contact_number_label = 2131361957;
        /**
         * container and containerViewPager are different ids. So are content and contentPanel.
         */
        public static final int container = 2131361958;
        public static final int containerViewPager = 2131361959;
        public static final int content = 2131361960;
        public static final int contentPanel = 2131361961;
        /**
         * The content_-prefixed fields from content_add_agent to content_subscribe occupy
         * 2131361962 to 2131361974, thirteen consecutive values.
         */
        public static final int content_add_agent = 2131361962;
        public static final int content_add_property = 2131361963;
        public static final int content_agency_agents = 2131361964;
        public static final int content_agent_details = 2131361965;
        public static final int content_agent_properties = 2131361966;
        public static final int content_dashboard = 2131361967;
        public static final int content_details = 2131361968;
        public static final int content_edit_profile = 2131361969;
        public static final int content_favorites = 2131361970;
        public static final int content_main = 2131361971;
        public static final int content_request_rating = 2131361972;
        public static final int content_sub_main = 2131361973;
        public static final int content_subscribe = 2131361974;
        public static final int coordinator = 2131361975;
        public static final int coverage_group = 2131361976;
        /**
         * cropImageView sits apart from CropOverlayView and CropProgressBar near the top of the
         * list, because the lowercase 'c' places it among the lowercase names. Changing the case
         * of a name changes which field is meant.
         */
        public static final int cropImageView = 2131361977;
        /**
         * The crop_image_menu_ fields run from 2131361978 to 2131361983. crop_image_menu_flip
         * precedes its _horizontally and _vertically forms by the prefix rule.
         */
        public static final int crop_image_menu_crop = 2131361978;
        public static final int crop_image_menu_flip = 2131361979;
        public static final int crop_image_menu_flip_horizontally = 2131361980;
        public static final int crop_image_menu_flip_vertically = 2131361981;
        public static final int crop_image_menu_rotate_left = 2131361982;
        public static final int crop_image_menu_rotate_right = 2131361983;
        public static final int custom = 2131361984;
        public static final int customPanel = 2131361985;
        public static final int cut = 2131361986;
        public static final int cvcHelp = 2131361987;
        public static final int dark = 2131361988;
        /**
         * dataBinding holds 2131361989, placed between dark and decor_content_parent by spelling.
         */
        public static final int dataBinding = 2131361989;
        public static final int decor_content_parent = 2131361990;
        public static final int default_activity_button = 2131361991;
        public static final int depth = 2131361992;
        /**
         * The design_-prefixed names fill 2131361993 to 2131361997. design_menu_item_action_area
         * and design_menu_item_action_area_stub are separate ids.
         */
        public static final int design_bottom_sheet = 2131361993;
        public static final int design_menu_item_action_area = 2131361994;
        public static final int design_menu_item_action_area_stub = 2131361995;
        public static final int design_menu_item_text = 2131361996;
        public static final int design_navigation_view = 2131361997;
        public static final int detail_wrapper = 2131361998;
        public static final int dialog_button = 2131361999;
        public static final int dimensions = 2131362000;
        public static final int direct = 2131362001;
        public static final int disableHome = 2131362002;
        /**
         * divider and divider_horizontal differ by one (2131362003 and 2131362004) and name
         * different views.
         */
        public static final int divider = 2131362003;
        public static final int divider_horizontal = 2131362004;
        public static final int drawer_layout = 2131362005;
        /**
         * edit_card_number, edit_cvc, edit_expiry_month, edit_expiry_year and edit_query hold
         * 2131362006 to 2131362010. They are separate from cardNumber, cardCvc and cardExpiry
         * earlier in the list.
         */
        public static final int edit_card_number = 2131362006;
        public static final int edit_cvc = 2131362007;
        public static final int edit_expiry_month = 2131362008;
        public static final int edit_expiry_year = 2131362009;
        public static final int edit_query = 2131362010;
        public static final int email_label = 2131362011;
        /**
         * emptyListView (2131362012) and empty_list_view (2131362013) look alike but are two ids.
         * Looking up a view with one will not match a view tagged with the other.
         */
        public static final int emptyListView = 2131362012;
        public static final int empty_list_view = 2131362013;
        public static final int end = 2131362014;
        public static final int end_padder = 2131362015;
        public static final int enterAlways = 2131362016;
        public static final int enterAlwaysCollapsed = 2131362017;
        /**
         * The et_-prefixed fields cover 2131362018 to 2131362055, thirty-eight values. et_address,
         * et_address_line_1 and et_address_line_2 are three distinct ids, ordered by the prefix
         * rule and then by digit.
         */
        public static final int et_about = 2131362018;
        public static final int et_address = 2131362019;
        public static final int et_address_line_1 = 2131362020;
        public static final int et_address_line_2 = 2131362021;
        public static final int et_agency_name = 2131362022;
        public static final int et_baths = 2131362023;
        public static final int et_bedrooms = 2131362024;
        public static final int et_built_year = 2131362025;
        public static final int et_builtup_area = 2131362026;
        public static final int et_confirm_password = 2131362027;
        public static final int et_contact_number = 2131362028;
        public static final int et_description = 2131362029;
        public static final int et_email = 2131362030;
        public static final int et_first_name = 2131362031;
        public static final int et_floor_plate_size = 2131362032;
        public static final int et_industry_years = 2131362033;
        public static final int et_kitchen_size = 2131362034;
        public static final int et_landmark_distance = 2131362035;
        public static final int et_landmark_place_name = 2131362036;
        public static final int et_last_name = 2131362037;
        public static final int et_leasable_area = 2131362038;
        public static final int et_lease_duration = 2131362039;
        public static final int et_message = 2131362040;
        /**
         * et_password and et_confirm_password are separate fields at 2131362041 and 2131362027,
         * not adjacent, because "confirm" sorts far earlier than "password".
         */
        public static final int et_password = 2131362041;
        public static final int et_phone = 2131362042;
        public static final int et_plot_size = 2131362043;
        public static final int et_price = 2131362044;
        public static final int et_price_per_sqm = 2131362045;
        public static final int et_review = 2131362046;
        /**
         * et_reviewer_email, et_reviewer_name and et_reviewer_phone_number (2131362047 to
         * 2131362049) follow et_review, which is a prefix of each of them.
         */
        public static final int et_reviewer_email = 2131362047;
        public static final int et_reviewer_name = 2131362048;
        public static final int et_reviewer_phone_number = 2131362049;
        public static final int et_security_deposit = 2131362050;
        public static final int et_specialities = 2131362051;
        public static final int et_title = 2131362052;
        public static final int et_toilets = 2131362053;
        public static final int et_website = 2131362054;
        public static final int et_youtube_video_url = 2131362055;
        public static final int exitUntilCollapsed = 2131362056;
        /**
         * The exo_-prefixed fields span 2131362057 to 2131362079, twenty-three ids. exo_controller
         * and exo_controller_placeholder are distinct, as are exo_play and exo_pause.
         */
        public static final int exo_ad_overlay = 2131362057;
        public static final int exo_artwork = 2131362058;
        public static final int exo_buffering = 2131362059;
        public static final int exo_content_frame = 2131362060;
        public static final int exo_controller = 2131362061;
        public static final int exo_controller_placeholder = 2131362062;
        public static final int exo_duration = 2131362063;
        public static final int exo_error_message = 2131362064;
        public static final int exo_ffwd = 2131362065;
        public static final int exo_next = 2131362066;
        public static final int exo_overlay = 2131362067;
        public static final int exo_pause = 2131362068;
        public static final int exo_play = 2131362069;
        public static final int exo_position = 2131362070;
        public static final int exo_prev = 2131362071;
        public static final int exo_progress = 2131362072;
        public static final int exo_repeat_toggle = 2131362073;
        public static final int exo_rew = 2131362074;
        public static final int exo_shuffle = 2131362075;
        public static final int exo_shutter = 2131362076;
        public static final int exo_subtitles = 2131362077;
        public static final int exo_track_selection_view = 2131362078;
        public static final int exo_vr = 2131362079;
        public static final int expand_activities_button = 2131362080;
        public static final int expanded_menu = 2131362081;
        /**
         * fab_add_agent (2131362082) sits between expanded_menu and fade by spelling alone.
         */
        public static final int fab_add_agent = 2131362082;
        public static final int fade = 2131362083;
        public static final int features_wrapper = 2131362084;
        /**
         * fill, fillStroke, fill_horizontal and fill_vertical come in that order because 'S' sorts
         * below '_'. filled follows them since 'e' sorts above both.
         */
        public static final int fill = 2131362085;
        public static final int fillStroke = 2131362086;
        public static final int fill_horizontal = 2131362087;
        public static final int fill_vertical = 2131362088;
        public static final int filled = 2131362089;
        /**
         * filter_chip, filter_icon, filter_load_wrapper and filter_wrapper hold 2131362090 to
         * 2131362093.
         */
        public static final int filter_chip = 2131362090;
        public static final int filter_icon = 2131362091;
        public static final int filter_load_wrapper = 2131362092;
        public static final int filter_wrapper = 2131362093;
        public static final int first_name_label = 2131362094;
        public static final int fit = 2131362095;
        public static final int fitCenter = 2131362096;
        /**
         * fixed, fixed_height and fixed_width, then flex_end and flex_start, follow the same
         * prefix and alphabet rules.
         */
        public static final int fixed = 2131362097;
        public static final int fixed_height = 2131362098;
        public static final int fixed_width = 2131362099;
        public static final int flex_end = 2131362100;
        public static final int flex_start = 2131362101;
        public static final int flow = 2131362102;
        public static final int forever = 2131362103;
        public static final int forgot_password = 2131362104;
        public static final int form_view_pager = 2131362105;
        public static final int geotag_description = 2131362106;
        public static final int ghost_view = 2131362107;
        public static final int gone = 2131362108;
        public static final int group_divider = 2131362109;
        /**
         * group_video_upload_status is separate from tv_video_upload_status further down
         * (2131362566). Only the field name tells them apart.
         */
        public static final int group_video_upload_status = 2131362110;
        public static final int groups = 2131362111;
        /**
         * guideline_33_vertical precedes guideline_67_vertical because '3' sorts below '6'. Both
         * come before guideline_vertical_50_percent because digits sort below letters.
         */
        public static final int guideline = 2131362112;
        public static final int guideline_33_vertical = 2131362113;
        public static final int guideline_67_vertical = 2131362114;
        public static final int guideline_vertical_50_percent = 2131362115;
        /**
         * guideline_vertical_50_percent, _2 and _inner are three distinct ids at 2131362115 to
         * 2131362117. sub_guideline_vertical_50_percent is a fourth, at 2131362399.
         */
        public static final int guideline_vertical_50_percent_2 = 2131362116;
        public static final int guideline_vertical_50_percent_inner = 2131362117;
        public static final int header_wrapper = 2131362118;
        public static final int home = 2131362119;
        public static final int homeAsUp = 2131362120;
        public static final int horizontal = 2131362121;
        public static final int hybrid = 2131362122;
        public static final int i_am = 2131362123;
        /**
         * icon, icon_frame, icon_group, icon_help_blue, icon_help_gray, icon_lock and icon_only
         * run from 2131362124 to 2131362130 in prefix-then-alphabet order.
         */
        public static final int icon = 2131362124;
        public static final int icon_frame = 2131362125;
        public static final int icon_group = 2131362126;
        public static final int icon_help_blue = 2131362127;
        public static final int icon_help_gray = 2131362128;
        public static final int icon_lock = 2131362129;
        public static final int icon_only = 2131362130;
        public static final int ifRoom = 2131362131;
        public static final int image = 2131362132;
        public static final int imageView_description = 2131362133;
        public static final int independent_agent = 2131362134;
        public static final int indicator = 2131362135;
        public static final int info = 2131362136;
        /**
         * input_edit_card_holder to input_edit_expired_date (2131362137 to 2131362140) and
         * input_layout_card_holder to input_layout_expired_date (2131362141 to 2131362144) pair up
         * by suffix but are eight separate values.
         */
        public static final int input_edit_card_holder = 2131362137;
        public static final int input_edit_card_number = 2131362138;
        public static final int input_edit_cvv_code = 2131362139;
        public static final int input_edit_expired_date = 2131362140;
        public static final int input_layout_card_holder = 2131362141;
        public static final int input_layout_card_number = 2131362142;
        public static final int input_layout_cvv_code = 2131362143;
        public static final int input_layout_expired_date = 2131362144;
        public static final int invisible = 2131362145;
        public static final int italic = 2131362146;
        public static final int item_touch_helper_previous_elevation = 2131362147;
        public static final int items_wrapper = 2131362148;
        /**
         * The iv_-prefixed fields hold 2131362149 to 2131362154.
         */
        public static final int iv_agent_picture = 2131362149;
        public static final int iv_card = 2131362150;
        public static final int iv_profile_picture = 2131362151;
        public static final int iv_property_picture = 2131362152;
        public static final int iv_selection_image = 2131362153;
        public static final int iv_toggle_details = 2131362154;
        /**
         * label_card_holder, label_card_number, label_cvv_code and label_expired_date (2131362155
         * to 2131362158) sit apart from the text_card_ fields and the input_ fields despite the
         * shared suffixes.
         */
        public static final int label_card_holder = 2131362155;
        public static final int label_card_number = 2131362156;
        public static final int label_cvv_code = 2131362157;
        public static final int label_expired_date = 2131362158;
        public static final int label_secure_submission = 2131362159;
        public static final int labeled = 2131362160;
        public static final int landmarks_title = 2131362161;
        public static final int landmarks_wrapper = 2131362162;
        public static final int largeLabel = 2131362163;
        public static final int last_name_label = 2131362164;
        public static final int layout_card_num = 2131362165;
        public static final int layout_custom_form = 2131362166;
        public static final int left = 2131362167;
        public static final int light = 2131362168;
        /**
         * line1 and line3 are consecutive values, 2131362169 and 2131362170, so the digit in the
         * name does not map to an offset.
         */
        public static final int line1 = 2131362169;
        public static final int line3 = 2131362170;
        public static final int listMode = 2131362171;
        public static final int list_item = 2131362172;
        public static final int location_picker_wrapper = 2131362173;
        public static final int logo = 2131362174;
        public static final int logout_hint_placeholder = 2131362175;
        public static final int main_view_pager = 2131362176;
        public static final int map_view = 2131362177;
        public static final int masked = 2131362178;
        public static final int media_actions = 2131362179;
        public static final int message = 2131362180;
        public static final int message_label = 2131362181;
        public static final int middle = 2131362182;
        public static final int mini = 2131362183;
        /**
         * The mtrl_ names hold 2131362184 to 2131362186.
         */
        public static final int mtrl_card_checked_layer_id = 2131362184;
        public static final int mtrl_child_content_container = 2131362185;
        public static final int mtrl_internal_children_alpha_tag = 2131362186;
        public static final int multiply = 2131362187;
        public static final int name_wrapper = 2131362188;
        /**
         * The nav_-prefixed fields cover 2131362189 to 2131362203, fifteen ids. nav_view at the
         * end of the run is a different id from navigation_header_container, which follows it.
         */
        public static final int nav_dashboard = 2131362189;
        public static final int nav_filter = 2131362190;
        public static final int nav_home = 2131362191;
        public static final int nav_list_view = 2131362192;
        public static final int nav_map_view = 2131362193;
        public static final int nav_more = 2131362194;
        public static final int nav_my_agents = 2131362195;
        public static final int nav_my_listings = 2131362196;
        public static final int nav_profile = 2131362197;
        public static final int nav_request_rating = 2131362198;
        public static final int nav_search = 2131362199;
        public static final int nav_sell = 2131362200;
        public static final int nav_settings = 2131362201;
        public static final int nav_subscriptions = 2131362202;
        public static final int nav_view = 2131362203;
        public static final int navigation_header_container = 2131362204;
        public static final int never = 2131362205;
        public static final int next_button = 2131362206;
        public static final int none = 2131362207;
        public static final int normal = 2131362208;
        public static final int notificationMessage = 2131362209;
        public static final int notification_background = 2131362210;
        public static final int notification_main_column = 2131362211;
        public static final int notification_main_column_container = 2131362212;
        public static final int nowrap = 2131362213;
        /**
         * num_of_unread and numeric_text hold 2131362214 and 2131362215. "num_" sorts before
         * "nume" because '_' (code 95) is lower than 'e' (code 101).
         */
        public static final int num_of_unread = 2131362214;
        public static final int numeric_text = 2131362215;
        public static final int off = 2131362216;
        public static final int on = 2131362217;
        /**
         * onAttachStateChangeListener, onDateChanged and onTouch come before one because capital
         * letters sort below lowercase 'e'.
         */
        public static final int onAttachStateChangeListener = 2131362218;
        public static final int onDateChanged = 2131362219;
        public static final int onTouch = 2131362220;
        public static final int one = 2131362221;
        public static final int outline = 2131362222;
        public static final int oval = 2131362223;
        public static final int package_cart_item = 2131362224;
        public static final int packed = 2131362225;
        public static final int page_error_wrapper = 2131362226;
        public static final int parallax = 2131362227;
        public static final int parent = 2131362228;
        public static final int parentPanel = 2131362229;
        public static final int parent_matrix = 2131362230;
        /**
         * password_label, paymentAmount, percent and phone_label follow one another by spelling
         * only. paymentAmount is separate from tv_payment_amount_label at 2131362509.
         */
        public static final int password_label = 2131362231;
        public static final int paymentAmount = 2131362232;
        public static final int percent = 2131362233;
        public static final int phone_label = 2131362234;
        public static final int pictures_wrapper = 2131362235;
        public static final int pin = 2131362236;
        public static final int pinbutton_icon = 2131362237;
        public static final int pinpadView = 2131362238;
        /**
         * The place_autocomplete_ fields span 2131362239 to 2131362246, eight ids ordered by their
         * suffixes.
         */
        public static final int place_autocomplete_clear_button = 2131362239;
        public static final int place_autocomplete_powered_by_google = 2131362240;
        public static final int place_autocomplete_prediction_primary_text = 2131362241;
        public static final int place_autocomplete_prediction_secondary_text = 2131362242;
        public static final int place_autocomplete_progress = 2131362243;
        public static final int place_autocomplete_search_button = 2131362244;
        public static final int place_autocomplete_search_input = 2131362245;
        public static final int place_autocomplete_separator = 2131362246;
        public static final int prev_button = 2131362247;
        /**
         * progressBar (2131362248) precedes progress_bar (2131362249) because 'B' sorts below '_'.
         * These are two distinct ids. The progress_bar_ variants through progress_horizontal (up
         * to 2131362256) are separate again.
         */
        public static final int progressBar = 2131362248;
        public static final int progress_bar = 2131362249;
        public static final int progress_bar_bottom = 2131362250;
        public static final int progress_bar_image_loading = 2131362251;
        public static final int progress_bar_wrapper = 2131362252;
        public static final int progress_bar_wrapper_bottom = 2131362253;
        public static final int progress_circle = 2131362254;
        public static final int progress_circular = 2131362255;
        public static final int progress_horizontal = 2131362256;
        public static final int prompt_text = 2131362257;
        /**
         * The property_-prefixed fields span 2131362258 to 2131362268. property_owner,
         * property_owner_picture and property_ownner_name are three distinct ids; each must be
         * referenced exactly as spelled.
         */
        public static final int property_address = 2131362258;
        public static final int property_baths = 2131362259;
        public static final int property_bedrooms = 2131362260;
        public static final int property_cost = 2131362261;
        public static final int property_info = 2131362262;
        public static final int property_land_area = 2131362263;
        public static final int property_owner = 2131362264;
        public static final int property_owner_picture = 2131362265;
        public static final int property_ownner_name = 2131362266;
        public static final int property_picture = 2131362267;
        public static final int property_price_sqm = 2131362268;
        /**
         * pstck_pinpad__btn_0 to _9 hold 2131362269 to 2131362278. Here single-digit suffixes keep
         * text order equal to numeric order, so _n equals _0 + n. For example _7 is 2131362269 + 7
         * = 2131362276.
         */
        public static final int pstck_pinpad__btn_0 = 2131362269;
        public static final int pstck_pinpad__btn_1 = 2131362270;
        public static final int pstck_pinpad__btn_2 = 2131362271;
        public static final int pstck_pinpad__btn_3 = 2131362272;
        public static final int pstck_pinpad__btn_4 = 2131362273;
        public static final int pstck_pinpad__btn_5 = 2131362274;
        public static final int pstck_pinpad__btn_6 = 2131362275;
        public static final int pstck_pinpad__btn_7 = 2131362276;
        public static final int pstck_pinpad__btn_8 = 2131362277;
        public static final int pstck_pinpad__btn_9 = 2131362278;
        /**
         * _back and _done follow _9 because letters sort above digits. _indicator_layout and
         * _prompt continue the run to 2131362282.
         */
        public static final int pstck_pinpad__btn_back = 2131362279;
        public static final int pstck_pinpad__btn_done = 2131362280;
        public static final int pstck_pinpad__indicator_layout = 2131362281;
        public static final int pstck_pinpad__prompt = 2131362282;
        public static final int radio = 2131362283;
        /**
         * radio_group_user_type (2131362284) directly follows radio (2131362283) by the prefix
         * rule.
         */
        public static final int radio_group_user_type = 2131362284;
        /**
         * rate_button_divider, rate_button_group and rate_top_divider hold 2131362285 to
         * 2131362287. rating and ratings_wrapper follow.
         */
        public static final int rate_button_divider = 2131362285;
        public static final int rate_button_group = 2131362286;
        public static final int rate_top_divider = 2131362287;
        public static final int rating = 2131362288;
        public static final int ratings_wrapper = 2131362289;
        public static final int receive_newsletter = 2131362290;
        public static final int rectangle = 2131362291;
        /**
         * recyclerView (2131362292) and recycler_view (2131362293) are two separate ids, with the
         * camel-case form first because 'V' sorts below '_'.
         */
        public static final int recyclerView = 2131362292;
        public static final int recycler_view = 2131362293;
        public static final int residential_group = 2131362294;
        public static final int retry_wrapper = 2131362295;
        public static final int review_progress_bar = 2131362296;
        public static final int right = 2131362297;
        public static final int right_icon = 2131362298;
        public static final int right_side = 2131362299;
        public static final int rounded = 2131362300;
        public static final int row = 2131362301;
        public static final int row_reverse = 2131362302;
        /**
         * The rv_-prefixed fields span 2131362303 to 2131362315, thirteen ids. rv_agent_list,
         * rv_agent_listings and rv_agents are distinct: "rv_agent_" sorts before "rv_agents"
         * because '_' is lower than 's'.
         */
        public static final int rv_activities = 2131362303;
        public static final int rv_agent_list = 2131362304;
        public static final int rv_agent_listings = 2131362305;
        public static final int rv_agents = 2131362306;
        public static final int rv_coverage = 2131362307;
        public static final int rv_featured_items = 2131362308;
        public static final int rv_landmarks = 2131362309;
        public static final int rv_packages = 2131362310;
        public static final int rv_properties = 2131362311;
        public static final int rv_related_agents = 2131362312;
        public static final int rv_reviews = 2131362313;
        public static final int rv_services = 2131362314;
        public static final int rv_subscriptions = 2131362315;
        public static final int satellite = 2131362316;
        /**
         * saveCard precedes save_image_matrix because 'C' sorts below '_'. save_property sits
         * among save_ names that share only the prefix.
         */
        public static final int saveCard = 2131362317;
        public static final int save_image_matrix = 2131362318;
        public static final int save_non_transition_alpha = 2131362319;
        public static final int save_property = 2131362320;
        public static final int save_scale_type = 2131362321;
        public static final int scale = 2131362322;
        public static final int screen = 2131362323;
        public static final int scroll = 2131362324;
        public static final int scrollIndicatorDown = 2131362325;
        public static final int scrollIndicatorUp = 2131362326;
        public static final int scrollView = 2131362327;
        public static final int scrollable = 2131362328;
        /**
         * search and the search_-prefixed fields hold 2131362329 to 2131362339. search_button and
         * search_go_btn are different ids, as are search_bar and search_plate.
         */
        public static final int search = 2131362329;
        public static final int search_badge = 2131362330;
        public static final int search_bar = 2131362331;
        public static final int search_button = 2131362332;
        public static final int search_close_btn = 2131362333;
        public static final int search_edit_frame = 2131362334;
        public static final int search_go_btn = 2131362335;
        public static final int search_mag_icon = 2131362336;
        public static final int search_plate = 2131362337;
        public static final int search_src_text = 2131362338;
        public static final int search_voice_btn = 2131362339;
        /**
         * seekbar and seekbar_value are consecutive and distinct, 2131362340 and 2131362341.
         */
        public static final int seekbar = 2131362340;
        public static final int seekbar_value = 2131362341;
        public static final int select_dialog_listview = 2131362342;
        public static final int selected = 2131362343;
        public static final int separator = 2131362344;
        public static final int services_wrapper = 2131362345;
        public static final int shortcut = 2131362346;
        public static final int showCustom = 2131362347;
        public static final int showHome = 2131362348;
        public static final int showTitle = 2131362349;
        public static final int sign_in = 2131362350;
        public static final int sign_up = 2131362351;
        public static final int slide = 2131362352;
        public static final int slide_over = 2131362353;
        public static final int sliding_tabs = 2131362354;
        public static final int smallLabel = 2131362355;
        public static final int snackbar_action = 2131362356;
        public static final int snackbar_text = 2131362357;
        public static final int snap = 2131362358;
        public static final int snapMargins = 2131362359;
        /**
         * The sp_-prefixed fields cover 2131362360 to 2131362377. sp_cities (2131362363) precedes
         * sp_city (2131362364) because 'i' sorts below 'y'. sp_state (2131362375) precedes
         * sp_states (2131362376) because a prefix sorts first. Each pair names two ids.
         */
        public static final int sp_agent_designation = 2131362360;
        public static final int sp_agent_type = 2131362361;
        public static final int sp_bedrooms = 2131362362;
        public static final int sp_cities = 2131362363;
        public static final int sp_city = 2131362364;
        public static final int sp_currency_type = 2131362365;
        public static final int sp_flooring_type = 2131362366;
        public static final int sp_landmark_place_type = 2131362367;
        /**
         * sp_max_price and sp_min_price hold 2131362368 and 2131362369, ordered by "ma" below
         * "mi".
         */
        public static final int sp_max_price = 2131362368;
        public static final int sp_min_price = 2131362369;
        public static final int sp_package_quantity = 2131362370;
        public static final int sp_parking_option = 2131362371;
        public static final int sp_property_purpose = 2131362372;
        public static final int sp_property_subtype = 2131362373;
        public static final int sp_property_type = 2131362374;
        public static final int sp_state = 2131362375;
        public static final int sp_states = 2131362376;
        public static final int sp_video_type = 2131362377;
        /**
         * space, space_around, space_between, space_evenly and spacer run from 2131362378 to
         * 2131362382. spacer comes last because 'e' sorts above '_'.
         */
        public static final int space = 2131362378;
        public static final int space_around = 2131362379;
        public static final int space_between = 2131362380;
        public static final int space_evenly = 2131362381;
        public static final int spacer = 2131362382;
        public static final int spherical_view = 2131362383;
        public static final int spinner = 2131362384;
        public static final int split_action_bar = 2131362385;
        public static final int spread = 2131362386;
        public static final int spread_inside = 2131362387;
        /**
         * src_atop, src_in and src_over hold 2131362388 to 2131362390.
         */
        public static final int src_atop = 2131362388;
        public static final int src_in = 2131362389;
        public static final int src_over = 2131362390;
        public static final int standard = 2131362391;
        public static final int star_wrapper = 2131362392;
        public static final int start = 2131362393;
        public static final int stats_wrapper = 2131362394;
        /**
         * statusViewScroller precedes status_bar_latest_event_content because 'V' sorts below '_'.
         */
        public static final int statusViewScroller = 2131362395;
        public static final int status_bar_latest_event_content = 2131362396;
        public static final int stretch = 2131362397;
        public static final int stroke = 2131362398;
        public static final int sub_guideline_vertical_50_percent = 2131362399;
        public static final int submenuarrow = 2131362400;
        public static final int submit = 2131362401;
        public static final int submit_area = 2131362402;
        public static final int success_image = 2131362403;
        public static final int surface_view = 2131362404;
        public static final int swipe_refresh = 2131362405;
        public static final int switchWidget = 2131362406;
        public static final int tabMode = 2131362407;
        public static final int tabs = 2131362408;
        /**
         * The tag_-prefixed fields span 2131362409 to 2131362416. tag_unhandled_key_event_manager
         * and tag_unhandled_key_listeners are separate ids.
         */
        public static final int tag_accessibility_actions = 2131362409;
        public static final int tag_accessibility_clickable_spans = 2131362410;
        public static final int tag_accessibility_heading = 2131362411;
        public static final int tag_accessibility_pane_title = 2131362412;
        public static final int tag_screen_reader_focusable = 2131362413;
        public static final int tag_transition_group = 2131362414;
        public static final int tag_unhandled_key_event_manager = 2131362415;
        public static final int tag_unhandled_key_listeners = 2131362416;
        public static final int terrain = 2131362417;
        /**
         * text, text2, textSpacerNoButtons, textSpacerNoTitle, textStart, textView_description,
         * textView_description_title and textWatcher come before text_card_holder. In that run,
         * '2' (code 50), 'S' (83), 'V' (86) and 'W' (87) all sort below '_' (95).
         */
        public static final int text = 2131362418;
        public static final int text2 = 2131362419;
        public static final int textSpacerNoButtons = 2131362420;
        public static final int textSpacerNoTitle = 2131362421;
        public static final int textStart = 2131362422;
        public static final int textView_description = 2131362423;
        public static final int textView_description_title = 2131362424;
        public static final int textWatcher = 2131362425;
        /**
         * text_card_holder, text_card_number, text_cvv_code and text_expired_date (2131362426 to
         * 2131362429) are distinct from the label_ and input_ ids with matching suffixes.
         */
        public static final int text_card_holder = 2131362426;
        public static final int text_card_number = 2131362427;
        public static final int text_cvv_code = 2131362428;
        public static final int text_expired_date = 2131362429;
        /**
         * text_input_password_toggle and the lowercase textinput_counter, textinput_error and
         * textinput_helper_text are separate ids. The underscore form sorts first because '_' is
         * below 'i'.
         */
        public static final int text_input_password_toggle = 2131362430;
        public static final int textinput_counter = 2131362431;
        public static final int textinput_error = 2131362432;
        public static final int textinput_helper_text = 2131362433;
        public static final int texture_view = 2131362434;
        public static final int thanks = 2131362435;
        public static final int time = 2131362436;
        /**
         * title, titleDividerNoCustom and title_template are three ids, distinct from tv_title and
         * tv_title_label further down.
         */
        public static final int title = 2131362437;
        public static final int titleDividerNoCustom = 2131362438;
        public static final int title_template = 2131362439;
        public static final int toggle_hint_placeholder = 2131362440;
        /**
         * toolbar, toolbar_space and toolbar_wrapper hold 2131362441 to 2131362443.
         */
        public static final int toolbar = 2131362441;
        public static final int toolbar_space = 2131362442;
        public static final int toolbar_wrapper = 2131362443;
        public static final int top = 2131362444;
        public static final int topPanel = 2131362445;
        public static final int total_wrapper = 2131362446;
        public static final int touch_outside = 2131362447;
        /**
         * The transition_-prefixed fields hold 2131362448 to 2131362452.
         */
        public static final int transition_current_scene = 2131362448;
        public static final int transition_layout_save = 2131362449;
        public static final int transition_position = 2131362450;
        public static final int transition_scene_layoutid_cache = 2131362451;
        public static final int transition_transform = 2131362452;
        /**
         * tvTime (2131362453) precedes every tv_ field because 'T' sorts below '_'. It is separate
         * from tv_time_added at 2131362554.
         */
        public static final int tvTime = 2131362453;
        /**
         * The tv_-prefixed fields run from 2131362454 to 2131362569, which is 2131362569 -
         * 2131362454 + 1 = 116 ids, the largest run in the list. A value plus its _label
         * companion, such as tv_baths and tv_baths_label, are always two different ids.
         */
        public static final int tv_about_label = 2131362454;
        public static final int tv_address_label = 2131362455;
        public static final int tv_address_line_1_label = 2131362456;
        public static final int tv_address_line_2_label = 2131362457;
        public static final int tv_agent_coverage = 2131362458;
        public static final int tv_agent_description = 2131362459;
        public static final int tv_agent_designation = 2131362460;
        public static final int tv_agent_location = 2131362461;
        public static final int tv_agent_name = 2131362462;
        public static final int tv_agent_register_date = 2131362463;
        public static final int tv_agent_status = 2131362464;
        public static final int tv_amount = 2131362465;
        public static final int tv_baths = 2131362466;
        public static final int tv_baths_label = 2131362467;
        public static final int tv_bedrooms = 2131362468;
        public static final int tv_bedrooms_label = 2131362469;
        public static final int tv_body = 2131362470;
        public static final int tv_brokerage = 2131362471;
        public static final int tv_built_year_label = 2131362472;
        public static final int tv_builtup_area_label = 2131362473;
        public static final int tv_city_label = 2131362474;
        public static final int tv_city_name = 2131362475;
        /**
         * tv_cost_per_metre and tv_metre_square are unrelated in position: 2131362476 and
         * 2131362501.
         */
        public static final int tv_cost_per_metre = 2131362476;
        public static final int tv_coverage = 2131362477;
        public static final int tv_coverage_label = 2131362478;
        public static final int tv_currency_type_label = 2131362479;
        public static final int tv_description = 2131362480;
        public static final int tv_description_label = 2131362481;
        public static final int tv_edit_price = 2131362482;
        public static final int tv_email = 2131362483;
        public static final int tv_email_label = 2131362484;
        public static final int tv_empty_data = 2131362485;
        public static final int tv_error = 2131362486;
        public static final int tv_expiry_date = 2131362487;
        public static final int tv_expiry_date_label = 2131362488;
        public static final int tv_features_label = 2131362489;
        public static final int tv_floor_plate_size_label = 2131362490;
        public static final int tv_flooring_type_label = 2131362491;
        public static final int tv_industry_years_label = 2131362492;
        public static final int tv_kitchen_size_label = 2131362493;
        public static final int tv_label = 2131362494;
        public static final int tv_landmark_place_distance_label = 2131362495;
        public static final int tv_landmark_place_name_label = 2131362496;
        public static final int tv_landmark_place_type_label = 2131362497;
        public static final int tv_landmarks_label = 2131362498;
        public static final int tv_leasable_area_label = 2131362499;
        public static final int tv_lease_duration_label = 2131362500;
        public static final int tv_metre_square = 2131362501;
        public static final int tv_or = 2131362502;
        public static final int tv_other_details = 2131362503;
        public static final int tv_other_services = 2131362504;
        public static final int tv_package_name = 2131362505;
        public static final int tv_package_price = 2131362506;
        public static final int tv_page_error = 2131362507;
        public static final int tv_parking_option_label = 2131362508;
        public static final int tv_payment_amount_label = 2131362509;
        public static final int tv_phone = 2131362510;
        public static final int tv_phone_label = 2131362511;
        public static final int tv_place_distance = 2131362512;
        public static final int tv_place_name = 2131362513;
        public static final int tv_place_type = 2131362514;
        public static final int tv_plot_size_label = 2131362515;
        public static final int tv_price_label = 2131362516;
        public static final int tv_price_per_sqm_label = 2131362517;
        /**
         * tv_pricing_1 and tv_pricing_2 hold 2131362518 and 2131362519. Single digits keep them in
         * numeric order.
         */
        public static final int tv_pricing_1 = 2131362518;
        public static final int tv_pricing_2 = 2131362519;
        public static final int tv_professional_info = 2131362520;
        public static final int tv_profile_email = 2131362521;
        public static final int tv_profile_name = 2131362522;
        public static final int tv_profile_video = 2131362523;
        public static final int tv_progress_percent = 2131362524;
        public static final int tv_property_address = 2131362525;
        public static final int tv_property_cost = 2131362526;
        public static final int tv_property_date = 2131362527;
        public static final int tv_property_purpose = 2131362528;
        public static final int tv_property_purpose_label = 2131362529;
        public static final int tv_property_subtype_label = 2131362530;
        public static final int tv_property_title = 2131362531;
        public static final int tv_property_type_label = 2131362532;
        public static final int tv_rating_count = 2131362533;
        public static final int tv_related_agents = 2131362534;
        public static final int tv_review_comment = 2131362535;
        public static final int tv_review_label = 2131362536;
        public static final int tv_reviewer_email_label = 2131362537;
        /**
         * tv_reviewer_name (2131362538) and tv_reviewer_name_label (2131362539) are adjacent but
         * separate. Both differ from et_reviewer_name at 2131362048.
         */
        public static final int tv_reviewer_name = 2131362538;
        public static final int tv_reviewer_name_label = 2131362539;
        public static final int tv_reviewer_phone_number_label = 2131362540;
        public static final int tv_security_deposit_label = 2131362541;
        public static final int tv_service_name = 2131362542;
        public static final int tv_service_price = 2131362543;
        public static final int tv_specialities_label = 2131362544;
        public static final int tv_start_date = 2131362545;
        public static final int tv_start_date_label = 2131362546;
        public static final int tv_state_label = 2131362547;
        public static final int tv_subscription_name = 2131362548;
        public static final int tv_subtitle = 2131362549;
        public static final int tv_subtotal = 2131362550;
        public static final int tv_subtotal_label = 2131362551;
        public static final int tv_tax = 2131362552;
        public static final int tv_tax_label = 2131362553;
        public static final int tv_time_added = 2131362554;
        public static final int tv_title = 2131362555;
        public static final int tv_title_label = 2131362556;
        public static final int tv_toilets_label = 2131362557;
        public static final int tv_total = 2131362558;
        /**
         * tv_upload_progress, tv_upload_video and tv_upload_video_label hold 2131362559 to
         * 2131362561. tv_progress_percent is elsewhere, at 2131362524.
         */
        public static final int tv_upload_progress = 2131362559;
        public static final int tv_upload_video = 2131362560;
        public static final int tv_upload_video_label = 2131362561;
        public static final int tv_value = 2131362562;
        public static final int tv_vas_subtitle = 2131362563;
        public static final int tv_vas_title = 2131362564;
        public static final int tv_video_type_label = 2131362565;
        public static final int tv_video_upload_status = 2131362566;
        public static final int tv_website = 2131362567;
        public static final int tv_website_label = 2131362568;
        public static final int tv_youtube_url_label = 2131362569;
        /**
         * unchecked, uniform, unique_fields_wrapper and unlabeled follow the tv_ run. "uniq" sorts
         * after "unif" because 'q' is above 'f'.
         */
        public static final int unchecked = 2131362570;
        public static final int uniform = 2131362571;
        public static final int unique_fields_wrapper = 2131362572;
        public static final int unlabeled = 2131362573;
        public static final int up = 2131362574;
        public static final int useLogo = 2131362575;
        public static final int vertical = 2131362576;
        /**
         * videoView precedes video_wrapper because 'V' sorts below '_'. These are two ids.
         */
        public static final int videoView = 2131362577;
        public static final int video_wrapper = 2131362578;
        public static final int view_offset_helper = 2131362579;
        public static final int view_pager = 2131362580;
        public static final int visible = 2131362581;
        public static final int warning = 2131362582;
        public static final int webAndEmail = 2131362583;
        public static final int webView = 2131362584;
        public static final int welcome = 2131362585;
        /**
         * when_playing, wide, withText, wrap, wrap_content, wrap_reverse and wrapper fill
         * 2131362586 to 2131362592. wrapper comes after the wrap_ names since 'p' sorts above '_'.
         */
        public static final int when_playing = 2131362586;
        public static final int wide = 2131362587;
        public static final int withText = 2131362588;
        public static final int wrap = 2131362589;
        public static final int wrap_content = 2131362590;
        public static final int wrap_reverse = 2131362591;
        public static final int wrapper = 2131362592;
        /**
         * youtube_video_wrapper and youtube_video_wrapper_outer are distinct ids, 2131362593 and
         * 2131362594.
         */
        public static final int youtube_video_wrapper = 2131362593;
        public static final int youtube_video_wrapper_outer = 2131362594;
        /**
         * Last and highest value. 2131362595 - 2131361792 = 803, so the list holds 804 fields. The
         * largest value still leaves 2147483647 - 2131362595 = 16121052 below Integer.MAX_VALUE,
         * so every constant fits a signed int with no overflow.
         */
        public static final int zoom = 2131362595;
    }
}
