/*
 * Declares 353 named int constants for the string group, with values running from app_name at
 * 2131361792 to bank_name at 2131362144. Each field is a public static final int set from a
 * literal, so it is a compile-time constant: a referencing class copies the value into its own
 * code and can use it as a switch case label. A changed value therefore reaches callers only when
 * they are recompiled. The fields are declared alphabetically, not in value order, so names that
 * sort far apart often sit next to each other in value.
 */
package com.pingan.pinganhui;

/**
 * Only static constants are declared here, so callers read them as R$string.name and never need an
 * instance.
 */
public final class R$string
{
  public static final int NetWarningInfo = 2131361794;
  /**
   * The about group is numbered in a different order than it is declared. about_content is
   * 2131361837, then about_app_name, about_app_version, about_app_detail, about_app_productprofile
   * and about_app_spreadmore run from 2131361838 to 2131361842. app_version follows directly at
   * 2131361843.
   */
  public static final int about_app_detail = 2131361840;
  public static final int about_app_name = 2131361838;
  public static final int about_app_productprofile = 2131361841;
  public static final int about_app_spreadmore = 2131361842;
  public static final int about_app_version = 2131361839;
  public static final int about_content = 2131361837;
  public static final int account = 2131362137;
  public static final int account_homepage = 2131362111;
  public static final int account_set = 2131361934;
  public static final int accounting = 2131361933;
  /**
   * accounting_expense, accounting_income and accounting_transfer are consecutive: 2131362123,
   * 2131362124 and 2131362125.
   */
  public static final int accounting_expense = 2131362123;
  public static final int accounting_income = 2131362124;
  public static final int accounting_transfer = 2131362125;
  public static final int add = 2131361948;
  /**
   * The address values are consecutive in this order: address_name 2131362088, address_phone,
   * address_tel, address_area, address_postcode, address_detail, address_del, and address_none at
   * 2131362095. The alphabetical declaration order does not match it.
   */
  public static final int address_area = 2131362091;
  public static final int address_del = 2131362094;
  public static final int address_detail = 2131362093;
  public static final int address_name = 2131362088;
  public static final int address_none = 2131362095;
  public static final int address_phone = 2131362089;
  public static final int address_postcode = 2131362092;
  public static final int address_tel = 2131362090;
  public static final int addressee = 2131362085;
  /**
   * Ten affirm_ values run from affirm_product_name at 2131362096 to affirm_next_step at
   * 2131362105, with affirm_add at 2131362103. affirm_dialing at 2131361892 stands outside that
   * block, next to commentlist_none at 2131361891.
   */
  public static final int affirm_add = 2131362103;
  public static final int affirm_deliverytime = 2131362104;
  public static final int affirm_dialing = 2131361892;
  public static final int affirm_input_number = 2131362100;
  public static final int affirm_jifen = 2131362099;
  public static final int affirm_next_step = 2131362105;
  public static final int affirm_number = 2131362098;
  public static final int affirm_price = 2131362097;
  public static final int affirm_product_name = 2131362096;
  public static final int affirm_receiving_info = 2131362102;
  public static final int affirm_warninginfo = 2131362101;
  /**
   * app_name holds the lowest value in the class, 2131361792, followed by loadingText at
   * 2131361793 and NetWarningInfo at 2131361794. bank_name holds the highest, 2131362144, so a new
   * constant given a value outside 2131361792..2131362144 cannot equal an existing one.
   */
  public static final int app_name = 2131361792;
  public static final int app_version = 2131361843;
  public static final int application_not_found = 2131361797;
  public static final int backspace = 2131362000;
  public static final int bank_name = 2131362144;
  public static final int bettingpoints = 2131362080;
  public static final int budget_chart = 2131361926;
  public static final int budget_remain = 2131361925;
  public static final int budget_set = 2131361936;
  public static final int budget_sum = 2131361944;
  /**
   * The fifteen names cny through sgd share one consecutive block: cny 2131361966, usd 2131361967,
   * hkd, euro, gbp, twd, jpy, myr, krw, thb, vnd, xnb, nzd, cad, and sgd at 2131361980. error at
   * 2131361981 sits directly after the block.
   */
  public static final int cad = 2131361979;
  public static final int calculate_again = 2131362068;
  public static final int calculator = 2131362048;
  /**
   * cancel (2131362025) is numbered one above confirm (2131362024), the reverse of their
   * alphabetical order.
   */
  public static final int cancel = 2131362025;
  public static final int category = 2131362138;
  public static final int category_add = 2131361962;
  public static final int category_delete = 2131361965;
  public static final int chart = 2131362121;
  public static final int check_overdue_products = 2131362058;
  public static final int check_subscibe_products = 2131362059;
  public static final int clear = 2131361993;
  public static final int cny = 2131361966;
  public static final int commentlist_none = 2131361891;
  public static final int complete = 2131361958;
  public static final int computer = 2131362049;
  public static final int confirm = 2131362024;
  public static final int current_detail = 2131361937;
  /**
   * The three festival_activity constants are consecutive, so activity_n is 2131362105 + n; for
   * example activity_3 = 2131362105 + 3 = 2131362108.
   */
  public static final int customer_service_festival_activity_1 = 2131362106;
  public static final int customer_service_festival_activity_2 = 2131362107;
  public static final int customer_service_festival_activity_3 = 2131362108;
  public static final int date = 2131361956;
  public static final int day = 2131362038;
  public static final int days_invested = 2131362036;
  public static final int default_set = 2131361963;
  public static final int del = 2131361992;
  public static final int delete = 2131362056;
  public static final int delete_allproducts = 2131362062;
  public static final int delete_item = 2131361957;
  /**
   * delete_msg_first and delete_msg_last are adjacent values, 2131362063 and 2131362064.
   */
  public static final int delete_msg_first = 2131362063;
  public static final int delete_msg_last = 2131362064;
  public static final int deliveryaddress = 2131362087;
  /**
   * The ten digit constants are consecutive, so digitN equals digit0 + N; for example digit7 =
   * 2131361982 + 7 = 2131361989. Arithmetic that relies on this relation depends on the values
   * staying in step.
   */
  public static final int digit0 = 2131361982;
  public static final int digit1 = 2131361983;
  public static final int digit2 = 2131361984;
  public static final int digit3 = 2131361985;
  public static final int digit4 = 2131361986;
  public static final int digit5 = 2131361987;
  public static final int digit6 = 2131361988;
  public static final int digit7 = 2131361989;
  public static final int digit8 = 2131361990;
  public static final int digit9 = 2131361991;
  /**
   * The operator names continue the digit block without a gap: del 2131361992, clear, div, mul,
   * plus, minus, dot, equal, and backspace at 2131362000. Together with the digits and error, the
   * block covers 2131361981 to 2131362000.
   */
  public static final int div = 2131361994;
  public static final int dot = 2131361998;
  public static final int empty_data = 2131362131;
  public static final int equal = 2131361999;
  public static final int error = 2131361981;
  public static final int error_need_login = 2131361893;
  public static final int euro = 2131361969;
  public static final int expand = 2131361924;
  public static final int expand_type = 2131361939;
  public static final int expanse_types = 2131362141;
  public static final int expense_sum = 2131362128;
  public static final int fixed_payments = 2131361935;
  public static final int gbp = 2131361970;
  public static final int get_products_failed = 2131362020;
  public static final int have_new_version = 2131362014;
  public static final int hintContent_computer = 2131362044;
  public static final int hkd = 2131361968;
  public static final int home_toast_tap_twice = 2131361795;
  public static final int homepage = 2131361861;
  /**
   * The homepage values run from homepage at 2131361861 to homepage_item_lotteryticket_title at
   * 2131361873. Their order is calls_number, calls_value, calls_pay_content, nextstep,
   * calls_title, loan_title, oil_number, input_filloil, report_case_title, auto_insurance_title,
   * oil_title and lotteryticket_title.
   */
  public static final int homepage_item_auto_insurance_title = 2131361871;
  public static final int homepage_item_calls_number = 2131361862;
  public static final int homepage_item_calls_pay_content = 2131361864;
  public static final int homepage_item_calls_title = 2131361866;
  public static final int homepage_item_calls_value = 2131361863;
  public static final int homepage_item_input_filloil = 2131361869;
  public static final int homepage_item_loan_title = 2131361867;
  public static final int homepage_item_lotteryticket_title = 2131361873;
  public static final int homepage_item_nextstep = 2131361865;
  public static final int homepage_item_oil_number = 2131361868;
  public static final int homepage_item_oil_title = 2131361872;
  public static final int homepage_item_report_case_title = 2131361870;
  public static final int income = 2131361923;
  public static final int income_sum = 2131362129;
  public static final int income_type = 2131361938;
  public static final int income_types = 2131362142;
  /**
   * indicated_yield (2131362035) opens a block that runs through days_invested, yuan, day,
   * percent, total, interest_due and same_deposit_calculation, ending with interest at 2131362043.
   * money_invested (2131362033) and input_Integer (2131362034) sit just before it.
   */
  public static final int indicated_yield = 2131362035;
  public static final int input_Integer = 2131362034;
  public static final int input_days = 2131362067;
  public static final int input_indicated = 2131362066;
  /**
   * input_limited_eleven and input_limited_five are adjacent, 2131362046 and 2131362047.
   * start_calculate (2131362045) comes before them and calculator (2131362048) after.
   */
  public static final int input_limited_eleven = 2131362046;
  public static final int input_limited_five = 2131362047;
  public static final int input_money = 2131362065;
  public static final int interest = 2131362043;
  public static final int interest_due = 2131362041;
  public static final int jpy = 2131361972;
  public static final int krw = 2131361974;
  /**
   * The eight label_ values run from label_loan_application at 2131361853 to label_termsofservice
   * at 2131361860. homepage follows immediately at 2131361861.
   */
  public static final int label_appremmend = 2131361855;
  public static final int label_autoinsurance_quote = 2131361854;
  public static final int label_fillcalls = 2131361857;
  public static final int label_filloil = 2131361856;
  public static final int label_loan_application = 2131361853;
  public static final int label_pinganphone = 2131361858;
  public static final int label_reportcase = 2131361859;
  public static final int label_termsofservice = 2131361860;
  public static final int latest_version = 2131362013;
  public static final int licai_list = 2131362069;
  public static final int list = 2131362122;
  public static final int loadingText = 2131361793;
  public static final int local_currency_set = 2131361941;
  public static final int login = 2131362139;
  /**
   * The login_ fields form one block directly after the register block. login_username is
   * 2131361823, then login_password, login_validcode, login_wltTab and login_yztTab follow, then
   * login_about, ending with login_update at 2131361829. The bare login at 2131362139 is separate
   * from this block.
   */
  public static final int login_about = 2131361828;
  public static final int login_password = 2131361824;
  public static final int login_update = 2131361829;
  public static final int login_username = 2131361823;
  public static final int login_validcode = 2131361825;
  public static final int login_wltTab = 2131361826;
  public static final int login_yztTab = 2131361827;
  /**
   * logout (2131362140) follows login (2131362139), which follows category (2131362138) and
   * account (2131362137). expanse_types, income_types, members and bank_name then close the class
   * range at 2131362144.
   */
  public static final int logout = 2131362140;
  public static final int look_big_route = 2131362076;
  public static final int lotterynumbers = 2131362083;
  public static final int member_set = 2131361940;
  public static final int members = 2131362143;
  public static final int mi = 2131362074;
  public static final int minus = 2131361997;
  public static final int money_invested = 2131362033;
  public static final int monthly_budget_balance = 2131361947;
  public static final int monthly_budget_sum = 2131361945;
  public static final int monthly_expense_sum = 2131361946;
  public static final int more_members = 2131362127;
  public static final int mul = 2131361995;
  public static final int myr = 2131361973;
  public static final int nearby_site = 2131362077;
  public static final int networkprice = 2131362084;
  public static final int no_category = 2131361960;
  public static final int no_data_warning = 2131362135;
  /**
   * no_deadline (2131362050) starts a block that runs through remain_days, subscribe_time,
   * subscribed, overdued, no_product, delete and the product-list entries. The block ends with
   * no_nearby_site at 2131362070.
   */
  public static final int no_deadline = 2131362050;
  public static final int no_fixedpayments = 2131361959;
  public static final int no_member = 2131361961;
  public static final int no_nearby_site = 2131362070;
  public static final int no_overdue_products = 2131362057;
  public static final int no_product = 2131362055;
  public static final int no_products = 2131362060;
  public static final int no_site = 2131362078;
  public static final int no_subscribe_products = 2131362061;
  public static final int none = 2131361798;
  public static final int note_account = 2131361931;
  public static final int nzd = 2131361978;
  public static final int othermerchants_emptymerchant = 2131361890;
  public static final int overdued = 2131362054;
  public static final int payments_balance = 2131362130;
  public static final int percent = 2131362039;
  public static final int phone_number = 2131362086;
  public static final int plus = 2131361996;
  /**
   * preferentialmerchant_emptymerchant starts the merchant block at 2131361874. The rest of the
   * preferentialmerchant_ names run to 2131361885, and the four preferentialdetail_ names take
   * 2131361886 to 2131361889. othermerchants_emptymerchant and commentlist_none continue it at
   * 2131361890 and 2131361891.
   */
  public static final int preferentialdetail_average = 2131361886;
  public static final int preferentialdetail_deadlinel = 2131361887;
  public static final int preferentialdetail_othermerchants = 2131361888;
  public static final int preferentialdetail_surroundingmerchants = 2131361889;
  public static final int preferentialmerchant_city = 2131361881;
  public static final int preferentialmerchant_classification = 2131361878;
  public static final int preferentialmerchant_distance = 2131361877;
  public static final int preferentialmerchant_district = 2131361880;
  public static final int preferentialmerchant_dont_locate = 2131361882;
  public static final int preferentialmerchant_emptymerchant = 2131361874;
  public static final int preferentialmerchant_inputnull = 2131361885;
  public static final int preferentialmerchant_location = 2131361883;
  public static final int preferentialmerchant_region = 2131361879;
  public static final int preferentialmerchant_search = 2131361875;
  public static final int preferentialmerchant_searchintroduction = 2131361876;
  public static final int preferentialmerchant_searchwarning = 2131361884;
  /**
   * The pro_detail_ values are consecutive from pro_detail_yields at 2131362026, through daycount,
   * day, minmoney, type and money_type, to pro_detail_where at 2131362032.
   */
  public static final int pro_detail_day = 2131362028;
  public static final int pro_detail_daycount = 2131362027;
  public static final int pro_detail_minmoney = 2131362029;
  public static final int pro_detail_money_type = 2131362031;
  public static final int pro_detail_type = 2131362030;
  public static final int pro_detail_where = 2131362032;
  public static final int pro_detail_yields = 2131362026;
  public static final int pro_item_yields = 2131362023;
  public static final int product_no = 2131362019;
  public static final int productlist_max_days = 2131362021;
  public static final int productlist_remain_days = 2131362022;
  public static final int push_notification = 2131362136;
  public static final int refresh_and_retry = 2131362109;
  /**
   * Most register_ fields fill 2131361799 to 2131361822, starting at register_phonenumber and
   * ending at register_wltfilloil_rules. register_rules_title and register_rules_content sit far
   * apart at 2131362015 and 2131362016.
   */
  public static final int register_back = 2131361812;
  public static final int register_cancel = 2131361816;
  public static final int register_checkbox = 2131361806;
  public static final int register_confirm = 2131361813;
  public static final int register_confirmpassword = 2131361803;
  public static final int register_confirmpswerror = 2131361818;
  public static final int register_confirmrules = 2131361819;
  public static final int register_contect_name = 2131361800;
  public static final int register_fillcalls = 2131361807;
  public static final int register_fillcalls_phonenum = 2131361808;
  public static final int register_getvercode = 2131361804;
  public static final int register_getvercode_again = 2131361805;
  public static final int register_loginpassword = 2131361802;
  public static final int register_messagevercode = 2131361801;
  public static final int register_passworderror = 2131361817;
  public static final int register_phonenum_errormsg = 2131361809;
  public static final int register_phonenumber = 2131361799;
  public static final int register_prompt = 2131361815;
  public static final int register_registered = 2131361821;
  public static final int register_rules_content = 2131362016;
  public static final int register_rules_title = 2131362015;
  public static final int register_sendSMSvercode_get = 2131361810;
  public static final int register_submit = 2131361814;
  public static final int register_successmsg = 2131361820;
  public static final int register_vercode_errormsg = 2131361811;
  public static final int register_wltfilloil_rules = 2131361822;
  public static final int remain_days = 2131362051;
  public static final int remind_set = 2131361942;
  /**
   * report is 2131362112 and leads a block that ends with report_expense_pk at 2131362120.
   * report_form_account (2131361928) lies outside that block, among the accounting-related names.
   */
  public static final int report = 2131362112;
  public static final int report_current_month = 2131362113;
  public static final int report_expense = 2131362117;
  public static final int report_expense_distribution = 2131362114;
  public static final int report_expense_pk = 2131362120;
  public static final int report_expense_pk_title = 2131362119;
  public static final int report_form_account = 2131361928;
  public static final int report_income = 2131362118;
  public static final int report_income_distribution = 2131362115;
  public static final int report_month = 2131362116;
  public static final int route_notify = 2131362075;
  public static final int same_deposit_calculation = 2131362042;
  public static final int save = 2131361949;
  public static final int scorelottery_empty = 2131362079;
  public static final int sdcard_not_found = 2131361796;
  public static final int self_synchronizing = 2131361943;
  /**
   * service_add at 2131361894 opens a run of service_ values that ends with service_other_kefujie
   * at 2131361918. Inside it, service_sx_ names take 2131361900 to 2131361907, and service_licai_
   * names take 2131361908 to 2131361911.
   */
  public static final int service_add = 2131361894;
  public static final int service_auto_prices = 2131361912;
  public static final int service_auto_report = 2131361913;
  public static final int service_credit_card_account = 2131361914;
  public static final int service_credit_card_check = 2131361915;
  public static final int service_credit_card_check_already = 2131361916;
  public static final int service_credit_card_check_not_yet = 2131361917;
  /**
   * Each of the six service_item_ names is followed by its _provider partner at exactly one higher
   * value. For example, service_item_bank is 2131362003 and service_item_bank_provider is
   * 2131362004. The six pairs fill 2131362001 to 2131362012.
   */
  public static final int service_item_accounting_service = 2131362011;
  public static final int service_item_accounting_service_provider = 2131362012;
  public static final int service_item_bank = 2131362003;
  public static final int service_item_bank_provider = 2131362004;
  public static final int service_item_car = 2131362007;
  public static final int service_item_car_provider = 2131362008;
  public static final int service_item_life = 2131362005;
  public static final int service_item_life_provider = 2131362006;
  public static final int service_item_wanlitong = 2131362001;
  public static final int service_item_wanlitong_provider = 2131362002;
  public static final int service_item_wealth = 2131362009;
  public static final int service_item_wealth_provider = 2131362010;
  public static final int service_licai_loan = 2131361910;
  public static final int service_licai_product = 2131361908;
  public static final int service_licai_tool = 2131361911;
  public static final int service_licai_webs = 2131361909;
  public static final int service_other_kefujie = 2131361918;
  public static final int service_shark_it_off = 2131361899;
  public static final int service_sx_activity = 2131361905;
  public static final int service_sx_do = 2131361901;
  public static final int service_sx_manager = 2131361907;
  public static final int service_sx_news = 2131361904;
  public static final int service_sx_policy_check = 2131361900;
  public static final int service_sx_price = 2131361903;
  public static final int service_sx_product = 2131361902;
  public static final int service_sx_wiki = 2131361906;
  public static final int service_wlt_fill_calls = 2131361895;
  public static final int service_wlt_lottery_ticket = 2131361896;
  public static final int service_wlt_preferential_merchant = 2131361897;
  public static final int service_wlt_score_lottery = 2131361898;
  public static final int sgd = 2131361980;
  public static final int share_content = 2131362134;
  public static final int shouxian_kefujie = 2131361922;
  public static final int single_member = 2131362126;
  public static final int site_address = 2131362072;
  /**
   * site_bank, site_life_insurance and site_car_insurance are 2131361919 to 2131361921, with
   * shouxian_kefujie next at 2131361922. site_phonenum, site_address, site_distance and mi form a
   * separate run from 2131362071 to 2131362074.
   */
  public static final int site_bank = 2131361919;
  public static final int site_car_insurance = 2131361921;
  public static final int site_distance = 2131362073;
  public static final int site_life_insurance = 2131361920;
  public static final int site_phonenum = 2131362071;
  public static final int speech_account_record = 2131362132;
  public static final int speech_result_hint = 2131362133;
  public static final int start_account = 2131361927;
  public static final int start_calculate = 2131362045;
  public static final int str_expected_return_rate = 2131362018;
  public static final int str_financial_period = 2131362017;
  public static final int subcategory_add = 2131361964;
  public static final int subscribe_time = 2131362052;
  public static final int subscribed = 2131362053;
  public static final int taobao_rebate = 2131361932;
  public static final int template_accout = 2131361930;
  public static final int thb = 2131361975;
  public static final int time = 2131361955;
  /**
   * title_home (2131361844) through title_set (2131361852) form one block. title_expanse,
   * title_income, title_nooverdue, title_all and title_overdue form a second block from 2131361950
   * to 2131361954.
   */
  public static final int title_about = 2131361849;
  public static final int title_all = 2131361953;
  public static final int title_expanse = 2131361950;
  public static final int title_home = 2131361844;
  public static final int title_home_login = 2131361847;
  public static final int title_income = 2131361951;
  public static final int title_login = 2131361851;
  public static final int title_nooverdue = 2131361952;
  public static final int title_overdue = 2131361954;
  public static final int title_pa_servcie = 2131361848;
  public static final int title_pa_site = 2131361846;
  public static final int title_register = 2131361850;
  public static final int title_set = 2131361852;
  public static final int title_wealth_guide = 2131361845;
  public static final int total = 2131362040;
  public static final int twd = 2131361971;
  public static final int usd = 2131361967;
  /**
   * The userinfo_ values sit between login_update and about_content, from userinfo_score at
   * 2131361830 to userinfo_clickread at 2131361836.
   */
  public static final int userinfo_choose_fillcall_area = 2131361833;
  public static final int userinfo_choose_paycall = 2131361834;
  public static final int userinfo_clickread = 2131361836;
  public static final int userinfo_mobile = 2131361832;
  public static final int userinfo_overdue_score = 2131361831;
  public static final int userinfo_score = 2131361830;
  public static final int userinfo_wltfilloil_read = 2131361835;
  public static final int validity = 2131362081;
  public static final int video_warning = 2131362110;
  public static final int vnd = 2131361976;
  public static final int voice_account = 2131361929;
  public static final int winningnumber = 2131362082;
  public static final int xnb = 2131361977;
  /**
   * yuan (2131362037) is the last field declared but not the largest value; it sits inside the
   * days_invested to day run.
   */
  public static final int yuan = 2131362037;
}
