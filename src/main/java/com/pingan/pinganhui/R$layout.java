/*
 * Maps each layout resource name to its Android resource ID, a 32-bit int whose top byte 0x7f
 * marks an app resource, whose next byte 0x03 is shared by every layout here, and whose low 16
 * bits are the entry index. These are the ints that Android calls such as Activity.setContentView
 * and LayoutInflater.inflate take. As static final compile-time constants, the values are copied
 * by javac into every class that reads them, so a changed value reaches those classes only when
 * they are recompiled.
 */
package com.pingan.pinganhui;

public final class R$layout {
    /**
     * Fields appear in name order and the index rises by one per field with no gaps, so a layout's
     * ID is 0x7f030000 plus its position: activity_about is position 0, and activity_add is
     * position 3 and so 0x7f030003.
     */
    public static final int activity_about = 0x7f030000;
    public static final int activity_account_home = 0x7f030001;
    public static final int activity_accounting = 0x7f030002;
    public static final int activity_add = 0x7f030003;
    public static final int activity_addfanli = 0x7f030004;
    public static final int activity_addmsg = 0x7f030005;
    public static final int activity_addresslist = 0x7f030006;
    public static final int activity_affirm = 0x7f030007;
    public static final int activity_appremmend = 0x7f030008;
    public static final int activity_appremmend_detail = 0x7f030009;
    public static final int activity_base_navigate = 0x7f03000a;
    public static final int activity_calculator = 0x7f03000b;
    public static final int activity_category_edit = 0x7f03000c;
    public static final int activity_category_manager = 0x7f03000d;
    public static final int activity_category_select = 0x7f03000e;
    public static final int activity_chart_test = 0x7f03000f;
    public static final int activity_commentlist = 0x7f030010;
    public static final int activity_confirmfillcallinfo = 0x7f030011;
    public static final int activity_confirmfilloilinfo = 0x7f030012;
    public static final int activity_currentmonthdetail = 0x7f030013;
    public static final int activity_customer_festival = 0x7f030014;
    public static final int activity_date_selected = 0x7f030015;
    public static final int activity_default_member_set = 0x7f030016;
    public static final int activity_expense_pk = 0x7f030017;
    public static final int activity_fillcalls = 0x7f030018;
    public static final int activity_filloil = 0x7f030019;
    /**
     * activity_fixedpayment_add (0x1a) sorts before activity_fixedpayments_manager (0x1b) because
     * '_' precedes 's' in character order.
     */
    public static final int activity_fixedpayment_add = 0x7f03001a;
    public static final int activity_fixedpayments_manager = 0x7f03001b;
    public static final int activity_guide = 0x7f03001c;
    public static final int activity_help = 0x7f03001d;
    /**
     * activity_home (0x1e) and activity_home_middle (0x1f) are adjacent but separate layouts.
     */
    public static final int activity_home = 0x7f03001e;
    public static final int activity_home_middle = 0x7f03001f;
    public static final int activity_line_chart = 0x7f030020;
    public static final int activity_local_currency = 0x7f030021;
    public static final int activity_lottery = 0x7f030022;
    public static final int activity_lotteryticket = 0x7f030023;
    public static final int activity_member_manager = 0x7f030024;
    public static final int activity_member_select = 0x7f030025;
    public static final int activity_message_accounting = 0x7f030026;
    public static final int activity_moneysum = 0x7f030027;
    public static final int activity_monthlybudget = 0x7f030028;
    /**
     * activity_mymap (0x29) and licai_mymap (0x76) are unrelated IDs; each name selects its own
     * layout.
     */
    public static final int activity_mymap = 0x7f030029;
    public static final int activity_new_add = 0x7f03002a;
    public static final int activity_newaddress = 0x7f03002b;
    public static final int activity_newcomment = 0x7f03002c;
    public static final int activity_oilstatement = 0x7f03002d;
    public static final int activity_onekeyreport = 0x7f03002e;
    public static final int activity_othermerchants = 0x7f03002f;
    /**
     * activity_page1 to activity_page4 take 0x30 to 0x33; 0x30 is 48, matching activity_page1's
     * position 48 counted from activity_about.
     */
    public static final int activity_page1 = 0x7f030030;
    public static final int activity_page2 = 0x7f030031;
    public static final int activity_page3 = 0x7f030032;
    public static final int activity_page4 = 0x7f030033;
    public static final int activity_pie_chart = 0x7f030034;
    public static final int activity_pingan_service = 0x7f030035;
    public static final int activity_pingan_service_add = 0x7f030036;
    public static final int activity_pingan_site = 0x7f030037;
    public static final int activity_pinganphone = 0x7f030038;
    public static final int activity_pinganphonedail = 0x7f030039;
    public static final int activity_pop_dialog = 0x7f03003a;
    public static final int activity_preferentialmerchant = 0x7f03003b;
    public static final int activity_preferentialmerchantdetail = 0x7f03003c;
    public static final int activity_productdetails = 0x7f03003d;
    public static final int activity_register = 0x7f03003e;
    public static final int activity_register_rule = 0x7f03003f;
    public static final int activity_report = 0x7f030040;
    public static final int activity_scorelottery = 0x7f030041;
    public static final int activity_selectcycle = 0x7f030042;
    /**
     * activity_selecte_time (0x43) and activity_selecttime (0x44) are two distinct layouts whose
     * names differ by one underscore, so an ID must be taken by its exact name.
     */
    public static final int activity_selecte_time = 0x7f030043;
    public static final int activity_selecttime = 0x7f030044;
    public static final int activity_sendverificationcode = 0x7f030045;
    public static final int activity_setting = 0x7f030046;
    public static final int activity_shake = 0x7f030047;
    public static final int activity_shake_introduce = 0x7f030048;
    public static final int activity_sina_weibo_response = 0x7f030049;
    public static final int activity_speech_recognizer = 0x7f03004a;
    public static final int activity_splash = 0x7f03004b;
    public static final int activity_wealthnavigation = 0x7f03004c;
    public static final int activity_webview = 0x7f03004d;
    public static final int activity_weixin = 0x7f03004e;
    /**
     * address_select, at 0x4f or 79, is the first entry without the activity_ prefix, so the 79
     * activity_ layouts hold indices 0x00 to 0x4e.
     */
    public static final int address_select = 0x7f03004f;
    /**
     * dialog_list and dialog_listitem (0x50, 0x51) are separate from the later popup_dialog and
     * pop_list pairs, and each has its own ID.
     */
    public static final int dialog_list = 0x7f030050;
    public static final int dialog_listitem = 0x7f030051;
    public static final int history_item = 0x7f030052;
    /**
     * The nine item_ layouts hold 0x53 to 0x5b; item_gallery (0x57) and item_gallery_ad (0x58) are
     * distinct entries.
     */
    public static final int item_category = 0x7f030053;
    public static final int item_commentlist = 0x7f030054;
    public static final int item_cycle = 0x7f030055;
    public static final int item_detail = 0x7f030056;
    public static final int item_gallery = 0x7f030057;
    public static final int item_gallery_ad = 0x7f030058;
    public static final int item_member = 0x7f030059;
    public static final int item_payment = 0x7f03005a;
    public static final int item_selected = 0x7f03005b;
    /**
     * The 23 layout_ entries span 0x5c to 0x72, that is 92 to 114.
     */
    public static final int layout_bottom_inner_webview = 0x7f03005c;
    public static final int layout_confirm_dialog = 0x7f03005d;
    public static final int layout_date_selection = 0x7f03005e;
    public static final int layout_expense = 0x7f03005f;
    public static final int layout_expense_pk_content = 0x7f030060;
    public static final int layout_homepage_item = 0x7f030061;
    public static final int layout_income = 0x7f030062;
    public static final int layout_loading_dialog = 0x7f030063;
    public static final int layout_loading_popup = 0x7f030064;
    public static final int layout_no_data_warning = 0x7f030065;
    /**
     * layout_number_input and layout_number_input1 to 4 are five distinct layouts with IDs 0x66 to
     * 0x6a; the unsuffixed name is not an alias of number 1.
     */
    public static final int layout_number_input = 0x7f030066;
    public static final int layout_number_input1 = 0x7f030067;
    public static final int layout_number_input2 = 0x7f030068;
    public static final int layout_number_input3 = 0x7f030069;
    public static final int layout_number_input4 = 0x7f03006a;
    public static final int layout_picture_confirm = 0x7f03006b;
    /**
     * layout_shake_failure (0x6c) and layout_shake_success (0x6d) are separate from activity_shake
     * (0x47) and activity_shake_introduce (0x48).
     */
    public static final int layout_shake_failure = 0x7f03006c;
    public static final int layout_shake_success = 0x7f03006d;
    public static final int layout_top_actionbar = 0x7f03006e;
    public static final int layout_transfer = 0x7f03006f;
    public static final int layout_webview_error_page = 0x7f030070;
    public static final int layout_wlt_login_edit = 0x7f030071;
    public static final int layout_yzt_login_edit = 0x7f030072;
    /**
     * Twelve licai_ layouts follow at 0x73 to 0x7e, from licai_computer to licai_site_popupview.
     */
    public static final int licai_computer = 0x7f030073;
    public static final int licai_myfocus_layout = 0x7f030074;
    public static final int licai_myfocus_listitem = 0x7f030075;
    public static final int licai_mymap = 0x7f030076;
    public static final int licai_nearby_list = 0x7f030077;
    public static final int licai_nearby_list_item = 0x7f030078;
    public static final int licai_nearby_site_detail = 0x7f030079;
    public static final int licai_nearby_site_route = 0x7f03007a;
    public static final int licai_product = 0x7f03007b;
    public static final int licai_product_detail = 0x7f03007c;
    public static final int licai_product_listitem = 0x7f03007d;
    public static final int licai_site_popupview = 0x7f03007e;
    /**
     * listfooter_loading_more at 0x7f sits between the licai_ block and the listitem_ block.
     */
    public static final int listfooter_loading_more = 0x7f03007f;
    /**
     * The twenty listitem_ layouts run from 0x80 (128) to 0x93 (147).
     */
    public static final int listitem_add_fanli = 0x7f030080;
    public static final int listitem_add_member = 0x7f030081;
    public static final int listitem_add_msg = 0x7f030082;
    public static final int listitem_addresslist = 0x7f030083;
    public static final int listitem_apprecommend = 0x7f030084;
    public static final int listitem_expense_pk = 0x7f030085;
    public static final int listitem_income_category_select = 0x7f030086;
    public static final int listitem_item_selected = 0x7f030087;
    public static final int listitem_linechart_spec = 0x7f030088;
    public static final int listitem_mertchants = 0x7f030089;
    public static final int listitem_message_accounting = 0x7f03008a;
    public static final int listitem_moneylist = 0x7f03008b;
    public static final int listitem_piechart_spec = 0x7f03008c;
    public static final int listitem_pingan_service = 0x7f03008d;
    public static final int listitem_pinganphone = 0x7f03008e;
    /**
     * listitem_pinganphone (0x8e) and listitem_pinganphonedail (0x8f) each have an ID separate
     * from activity_pinganphone (0x38) and activity_pinganphonedail (0x39).
     */
    public static final int listitem_pinganphonedail = 0x7f03008f;
    public static final int listitem_scorelottery = 0x7f030090;
    public static final int listitem_select_category = 0x7f030091;
    public static final int listitem_select_category_footer = 0x7f030092;
    public static final int listitem_select_subcategory = 0x7f030093;
    /**
     * navigate_menu (0x94) and overtime_header (0x95) begin the final run of layouts, which ends
     * at 0xa2.
     */
    public static final int navigate_menu = 0x7f030094;
    public static final int overtime_header = 0x7f030095;
    public static final int pop_distance = 0x7f030096;
    public static final int pop_list = 0x7f030097;
    public static final int pop_listitem = 0x7f030098;
    /**
     * popup_dialog (0x99) and popup_dialog_listitem (0x9a) differ from pop_list (0x97) and
     * pop_listitem (0x98) in both name and ID.
     */
    public static final int popup_dialog = 0x7f030099;
    public static final int popup_dialog_listitem = 0x7f03009a;
    /**
     * The four public_ layouts take 0x9b to 0x9e.
     */
    public static final int public_layout_accounting_save_btn = 0x7f03009b;
    public static final int public_layout_pop_window = 0x7f03009c;
    public static final int public_login_layout = 0x7f03009d;
    public static final int public_userinfo_layout = 0x7f03009e;
    public static final int sx_item = 0x7f03009f;
    public static final int title_fixedpayments_manager = 0x7f0300a0;
    /**
     * view_service_add (0xa1) and view_service_item (0xa2) are the last two IDs; 0xa2 is 162, so
     * counting from index 0 the class holds 163 layout IDs.
     */
    public static final int view_service_add = 0x7f0300a1;
    public static final int view_service_item = 0x7f0300a2;
}
