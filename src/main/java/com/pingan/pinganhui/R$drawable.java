/*
 * Gives every drawable name used by the program its own int constant, so other code can pick an
 * image or background by field name instead of by a raw number. The class has no methods and no
 * mutable state. Each of its 716 fields is a public static final int set from a literal, which
 * makes it a constant variable that Java inlines into any class reading it. The values are all
 * distinct. Seven hundred and three of them rise by one, from 2130837505, in the ASCII order of
 * their names. firstDrawable takes the lowest value, 2130837504, and twelve entries spread through
 * the list take 2130838208 through 2130838219.
 */
package com.pingan.pinganhui;

/**
 * Holds nothing but static constants, so no instance or subclass is needed to read a value. Other
 * code inlines each number when it is compiled. A value changed here therefore reaches those
 * classes only after they are recompiled; until then they keep the old number.
 */
public final class R$drawable {
    /**
     * Worked example of the main numbering: about_btn_bg is firstDrawable plus one, 2130837504 + 1
     * = 2130837505. Each following field of the main run adds one more. A main-run field's
     * distance from firstDrawable is therefore its position among the main-run names, counting
     * from one.
     */
    public static final int about_btn_bg = 2130837505;
    public static final int about_btn_bg_press = 2130837506;
    /**
     * about_btn_selector is two above about_btn_bg (2130837507 − 2130837505 = 2) because
     * about_btn_bg_press sorts between them. Names that share a stem get nearby values, but the
     * gap depends on whatever sorts in between, so code has to use the field and not a base plus
     * an assumed offset.
     */
    public static final int about_btn_selector = 2130837507;
    public static final int about_icon = 2130837508;
    public static final int add_comment_edt_bg = 2130837509;
    public static final int address_gray_01 = 2130837510;
    public static final int address_gray_02 = 2130837511;
    public static final int address_gray_03 = 2130837512;
    public static final int app_bg = 2130837513;
    public static final int app_default_icon = 2130837514;
    public static final int app_icon = 2130837515;
    public static final int arrow = 2130837516;
    public static final int arrow_down_gray = 2130837517;
    public static final int arrow_down_orange = 2130837518;
    public static final int arrow_icon = 2130837519;
    public static final int arrow_icon_hover = 2130837520;
    public static final int arrow_icon_pressed = 2130837521;
    public static final int arrow_icon_unpressed = 2130837522;
    public static final int arrow_right = 2130837523;
    public static final int arrow_up_orange = 2130837524;
    public static final int back_icon = 2130837525;
    public static final int backspace_icon = 2130837526;
    /**
     * The bank_ names hold one unbroken stretch from 2130837527 to 2130837622: 96 names for 96
     * values, in name order. As listed, an id belongs to this group exactly when 2130837527 <= id
     * <= 2130837622. For example, bank_pingan is 2130837591, which is 87 above firstDrawable.
     */
    public static final int bank_agricultural = 2130837527;
    public static final int bank_aoxin = 2130837528;
    public static final int bank_baoshang = 2130837529;
    public static final int bank_beijing = 2130837530;
    public static final int bank_beijing_nonshang = 2130837531;
    public static final int bank_bohai = 2130837532;
    public static final int bank_changan = 2130837533;
    public static final int bank_changsha = 2130837534;
    public static final int bank_chengdu_chengjiao = 2130837535;
    public static final int bank_china = 2130837536;
    public static final int bank_chongqing = 2130837537;
    public static final int bank_chongqing_nonshang = 2130837538;
    public static final int bank_chongqing_sanxia = 2130837539;
    public static final int bank_chouzhou = 2130837540;
    public static final int bank_citi = 2130837541;
    public static final int bank_citic = 2130837542;
    public static final int bank_construction = 2130837543;
    public static final int bank_dangdong = 2130837544;
    public static final int bank_daqing = 2130837545;
    public static final int bank_deyizhi = 2130837546;
    public static final int bank_dongguang = 2130837547;
    public static final int bank_dongguang_nonshang = 2130837548;
    public static final int bank_dongya = 2130837549;
    public static final int bank_faguoxingye = 2130837550;
    public static final int bank_fudian = 2130837551;
    public static final int bank_fujian_haijia = 2130837552;
    public static final int bank_guangda = 2130837553;
    public static final int bank_guangdongfazhan = 2130837554;
    public static final int bank_guangfa = 2130837555;
    public static final int bank_guangxibeibu = 2130837556;
    public static final int bank_guangzhou = 2130837557;
    public static final int bank_guilin = 2130837558;
    public static final int bank_guiyang = 2130837559;
    public static final int bank_haerbing = 2130837560;
    public static final int bank_hangzhou = 2130837561;
    public static final int bank_hankou = 2130837562;
    public static final int bank_hebei = 2130837563;
    public static final int bank_helan = 2130837564;
    public static final int bank_hengfeng = 2130837565;
    public static final int bank_hengsheng = 2130837566;
    public static final int bank_huaqiao = 2130837567;
    public static final int bank_huarongxiangjiang = 2130837568;
    public static final int bank_huaxia = 2130837569;
    public static final int bank_huayi = 2130837570;
    public static final int bank_hubei = 2130837571;
    public static final int bank_huian = 2130837572;
    public static final int bank_huifeng = 2130837573;
    public static final int bank_icbc = 2130837574;
    public static final int bank_jiangsu = 2130837575;
    public static final int bank_jiaotong = 2130837576;
    public static final int bank_jiaxing = 2130837577;
    public static final int bank_jilin = 2130837578;
    public static final int bank_jingcheng = 2130837579;
    public static final int bank_jingzhou = 2130837580;
    public static final int bank_kunshan_nonshang = 2130837581;
    public static final int bank_lanzhou = 2130837582;
    public static final int bank_longjiang = 2130837583;
    public static final int bank_merchants = 2130837584;
    public static final int bank_mingsheng = 2130837585;
    public static final int bank_nanchang = 2130837586;
    public static final int bank_nanhai = 2130837587;
    public static final int bank_nanjing = 2130837588;
    public static final int bank_nanyang = 2130837589;
    public static final int bank_ningbo = 2130837590;
    public static final int bank_pingan = 2130837591;
    public static final int bank_postalsavings = 2130837592;
    public static final int bank_pufa = 2130837593;
    public static final int bank_qilu = 2130837594;
    public static final int bank_qindao = 2130837595;
    public static final int bank_qishang = 2130837596;
    public static final int bank_quanzhou = 2130837597;
    public static final int bank_rizhao = 2130837598;
    public static final int bank_shanghai = 2130837599;
    public static final int bank_shanghai_nongshang = 2130837600;
    public static final int bank_shengjing = 2130837601;
    public static final int bank_shenzhen_development = 2130837602;
    public static final int bank_suzhou = 2130837603;
    public static final int bank_taian = 2130837604;
    public static final int bank_tailong = 2130837605;
    public static final int bank_taizhou = 2130837606;
    public static final int bank_tianjing = 2130837607;
    /**
     * bank_unkown is an ordinary member of the bank stretch, with no special value. It takes
     * 2130837608 because its name sorts between bank_tianjing (2130837607) and bank_wenzhou
     * (2130837609).
     */
    public static final int bank_unkown = 2130837608;
    public static final int bank_wenzhou = 2130837609;
    public static final int bank_xiamen = 2130837610;
    public static final int bank_xiamenguoji = 2130837611;
    public static final int bank_xingye = 2130837612;
    public static final int bank_xingzhan = 2130837613;
    public static final int bank_yingkou = 2130837614;
    public static final int bank_yinzhou = 2130837615;
    public static final int bank_yongheng = 2130837616;
    public static final int bank_zhada = 2130837617;
    public static final int bank_zhangjiagang = 2130837618;
    public static final int bank_zhanjiang = 2130837619;
    public static final int bank_zhejiangmingtai = 2130837620;
    public static final int bank_zheshang = 2130837621;
    public static final int bank_zhuhaihuar = 2130837622;
    public static final int bar_gray_01 = 2130837623;
    public static final int bar_gray_02 = 2130837624;
    public static final int bar_gray_03 = 2130837625;
    public static final int bar_map_black = 2130837626;
    public static final int bg_activity = 2130837627;
    public static final int bg_app = 2130837628;
    public static final int bg_confirm_dialog = 2130837629;
    public static final int bg_editcontent_feedback = 2130837630;
    public static final int bg_item = 2130837631;
    public static final int bg_item_container = 2130837632;
    public static final int bg_item_layout = 2130837633;
    public static final int bg_item_normal = 2130837634;
    public static final int bg_item_pressed = 2130837635;
    public static final int bg_item_top = 2130837636;
    public static final int bg_item_top_normal = 2130837637;
    public static final int bg_item_top_pressed = 2130837638;
    public static final int bg_selector_h = 2130837639;
    public static final int bg_shake = 2130837640;
    public static final int bg_webview = 2130837641;
    public static final int black_btn = 2130837642;
    /**
     * black_transparent interrupts the run. It is listed here by name but holds 2130838213 from
     * the later block of twelve. Its neighbours black_btn (2130837642) and blue_bg (2130837643)
     * stay consecutive, so a field's place in the list does not give its value.
     */
    public static final int black_transparent = 2130838213;
    public static final int blue_bg = 2130837643;
    public static final int blue_btn = 2130837644;
    public static final int blue_button = 2130837645;
    public static final int blue_dot = 2130837646;
    public static final int blue_horizontal_divider = 2130837647;
    public static final int blue_horizontal_line_divider = 2130837648;
    /**
     * blue_selector is 2130838210, the third value of the later block.
     * blue_horizontal_line_divider (2130837648) and brown_btn_bg (2130837649) on either side of it
     * remain one apart.
     */
    public static final int blue_selector = 2130838210;
    public static final int brown_btn_bg = 2130837649;
    public static final int btn_arrow_left = 2130837650;
    public static final int btn_arrow_left_normal = 2130837651;
    public static final int btn_arrow_left_pressed = 2130837652;
    public static final int btn_arrow_right = 2130837653;
    public static final int btn_arrow_right_normal = 2130837654;
    public static final int btn_arrow_right_pressed = 2130837655;
    /**
     * The later block does not follow name order either. btn_back_bg_default is 2130838216, while
     * btn_back_bg_selected, listed after it, is one lower at 2130838215. btn_back_selector on the
     * next line returns to the main run at 2130837656.
     */
    public static final int btn_back_bg_default = 2130838216;
    public static final int btn_back_bg_selected = 2130838215;
    public static final int btn_back_selector = 2130837656;
    public static final int btn_bg = 2130837657;
    public static final int btn_bg_appremmend = 2130837658;
    public static final int btn_bg_default = 2130837659;
    public static final int btn_bg_delta = 2130837660;
    public static final int btn_bg_selected = 2130837661;
    public static final int btn_cancel_bg_default = 2130837662;
    public static final int btn_cancel_bg_selected = 2130837663;
    public static final int btn_cancel_selector = 2130837664;
    public static final int btn_cancel_subscribe_selector = 2130837665;
    public static final int btn_contactslist_normal = 2130837666;
    public static final int btn_default_selector = 2130837667;
    /**
     * btn_delete_selected is 2130838217, from the later block. btn_default_selector (2130837667)
     * and btn_download_default (2130837668) around it are consecutive.
     */
    public static final int btn_delete_selected = 2130838217;
    public static final int btn_download_default = 2130837668;
    public static final int btn_download_selected = 2130837669;
    public static final int btn_download_selector = 2130837670;
    public static final int btn_fresh_webview = 2130837671;
    public static final int btn_fresh_webview_mormal = 2130837672;
    public static final int btn_fresh_webview_pressed = 2130837673;
    public static final int btn_gray = 2130837674;
    public static final int btn_gray_press = 2130837675;
    public static final int btn_gray_selector = 2130837676;
    public static final int btn_graysmall_selector = 2130837677;
    public static final int btn_next_normal = 2130837678;
    public static final int btn_next_press = 2130837679;
    public static final int btn_next_selector = 2130837680;
    public static final int btn_normal_blue = 2130837681;
    public static final int btn_normal_green = 2130837682;
    public static final int btn_normal_lightblue = 2130837683;
    public static final int btn_normal_red = 2130837684;
    public static final int btn_normal_white = 2130837685;
    public static final int btn_number_selector = 2130837686;
    public static final int btn_press_bg = 2130837687;
    public static final int btn_press_blue = 2130837688;
    public static final int btn_press_green = 2130837689;
    public static final int btn_press_lightblue = 2130837690;
    public static final int btn_press_red = 2130837691;
    public static final int btn_press_white = 2130837692;
    public static final int btn_speech_input = 2130837693;
    /**
     * The sort compares character codes, so btnblueselector comes after every btn_ name: '_' is 95
     * and 'b' is 98. It follows btn_speech_input (2130837693) at 2130837694.
     */
    public static final int btnblueselector = 2130837694;
    public static final int btngreenselector = 2130837695;
    public static final int btnlightblueselector = 2130837696;
    public static final int btnredselector = 2130837697;
    public static final int btnwhiteselector = 2130837698;
    /**
     * button (2130837699) follows btnwhiteselector (2130837698) because 'n' (110) is less than 'u'
     * (117) in the fourth character. The two names share only their first three letters.
     */
    public static final int button = 2130837699;
    public static final int button_arrow = 2130837700;
    public static final int button_delete_normal = 2130837701;
    public static final int button_delete_press = 2130837702;
    public static final int button_edit_normal = 2130837703;
    public static final int button_edit_press = 2130837704;
    public static final int button_gray_small_two = 2130837705;
    public static final int button_gray_small_two_press = 2130837706;
    public static final int buttonlong_selector = 2130837707;
    /**
     * calc2_background (2130837708) sorts before calc_background (2130837709) because the digit
     * '2' (50) is less than '_' (95). Digit-bearing names can therefore land ahead of a shorter
     * name with an underscore.
     */
    public static final int calc2_background = 2130837708;
    public static final int calc_background = 2130837709;
    public static final int cancel_btn_normal = 2130837710;
    public static final int cancel_btn_pressed = 2130837711;
    public static final int cancel_btn_selector = 2130837712;
    public static final int cancel_selector = 2130837713;
    public static final int character_icon = 2130837714;
    public static final int chart_more_gray01 = 2130837715;
    public static final int chart_more_gray02 = 2130837716;
    public static final int chart_more_gray03 = 2130837717;
    public static final int chart_one_gray = 2130837718;
    public static final int chart_type_gray = 2130837719;
    public static final int check_select_red = 2130837720;
    public static final int check_unselect_red = 2130837721;
    public static final int checkbox_checked = 2130837722;
    public static final int checkbox_selector = 2130837723;
    public static final int checkbox_unchecked = 2130837724;
    public static final int checkredselector = 2130837725;
    public static final int choose_off = 2130837726;
    public static final int choose_on = 2130837727;
    public static final int circle_bg = 2130837728;
    public static final int code = 2130837729;
    public static final int code_reflesh_gray = 2130837730;
    public static final int comment_normal = 2130837731;
    public static final int comment_selected = 2130837732;
    public static final int comment_selector = 2130837733;
    public static final int computer_icon = 2130837734;
    public static final int content_bg = 2130837735;
    public static final int content_pink_bg = 2130837736;
    public static final int content_text_bg = 2130837737;
    public static final int content_text_gray_bg = 2130837738;
    public static final int count_down_bg = 2130837739;
    /**
     * The three customer_festival_image_ fields take 2130837740 to 2130837742, and the three tag_
     * fields take 2130837743 to 2130837745. Every image value is below every tag value, because
     * "image" sorts before "tag".
     */
    public static final int customer_festival_image_1 = 2130837740;
    public static final int customer_festival_image_2 = 2130837741;
    public static final int customer_festival_image_3 = 2130837742;
    public static final int customer_festival_tag_1 = 2130837743;
    public static final int customer_festival_tag_2 = 2130837744;
    public static final int customer_festival_tag_3 = 2130837745;
    public static final int delete_affirm = 2130837746;
    public static final int delete_btn_selector = 2130837747;
    public static final int delete_cancel = 2130837748;
    public static final int delete_icon = 2130837749;
    public static final int delete_selector = 2130837750;
    public static final int dialog_line = 2130837751;
    public static final int dialog_listbg = 2130837752;
    public static final int dialog_listbg_3 = 2130837753;
    public static final int dialog_listicon = 2130837754;
    public static final int divider_line_vertical = 2130837755;
    public static final int dot_black = 2130837756;
    public static final int dot_gray = 2130837757;
    public static final int dot_normal = 2130837758;
    public static final int dot_selected = 2130837759;
    public static final int edit_backgroud = 2130837760;
    public static final int edit_bg = 2130837761;
    public static final int edit_btn_selector = 2130837762;
    public static final int emergency_icon = 2130837763;
    public static final int empty_image_bg = 2130837764;
    /**
     * face010_off (2130837765) precedes face01_off (2130837767) because '0' (48) sorts before '_'
     * (95). The ten face groups are thus numbered 10, 1, 2 … 9, not 1 to 10. Each off value is one
     * below its on value, e.g. face03_off 2130837771 and face03_on 2130837772.
     */
    public static final int face010_off = 2130837765;
    public static final int face010_on = 2130837766;
    public static final int face01_off = 2130837767;
    public static final int face01_on = 2130837768;
    public static final int face02_off = 2130837769;
    public static final int face02_on = 2130837770;
    public static final int face03_off = 2130837771;
    public static final int face03_on = 2130837772;
    public static final int face04_off = 2130837773;
    public static final int face04_on = 2130837774;
    public static final int face05_off = 2130837775;
    public static final int face05_on = 2130837776;
    public static final int face06_off = 2130837777;
    public static final int face06_on = 2130837778;
    public static final int face07_off = 2130837779;
    public static final int face07_on = 2130837780;
    public static final int face08_off = 2130837781;
    public static final int face08_on = 2130837782;
    public static final int face09_off = 2130837783;
    public static final int face09_on = 2130837784;
    public static final int fanli_default_icon = 2130837785;
    /**
     * firstDrawable holds 2130837504, the smallest value in the class, although its name sits
     * among the f entries. Every other field is larger, so offsets in this class are measured from
     * it. For example, fanli_default_icon (2130837785) and get_code_btn_bg (2130837786) on either
     * side of it are consecutive.
     */
    public static final int firstDrawable = 2130837504;
    public static final int get_code_btn_bg = 2130837786;
    public static final int green_bg = 2130837787;
    public static final int green_btn2 = 2130837788;
    public static final int green_dot = 2130837789;
    public static final int green_horizontal_divider = 2130837790;
    /**
     * green_selector is 2130838212, the fifth value of the later block. green_horizontal_divider
     * (2130837790) and guide_bg (2130837791) around it are consecutive.
     */
    public static final int green_selector = 2130838212;
    public static final int guide_bg = 2130837791;
    public static final int guide_button = 2130837792;
    public static final int guide_button_bg = 2130837793;
    public static final int help_normal = 2130837794;
    public static final int help_selected = 2130837795;
    public static final int help_selector = 2130837796;
    public static final int hengxian_divider = 2130837797;
    public static final int home_chart_bg_bottom = 2130837798;
    public static final int home_chart_bg_top = 2130837799;
    public static final int home_empty_image_bg = 2130837800;
    public static final int home_left = 2130837801;
    public static final int home_right = 2130837802;
    public static final int home_title_text = 2130837803;
    public static final int homepage_advert_bg = 2130837804;
    public static final int homepage_item_bg = 2130837805;
    public static final int homepage_login_btn = 2130837806;
    public static final int homepage_navigation_applications_btn = 2130837807;
    public static final int homepage_navigation_home_btn = 2130837808;
    public static final int homepage_navigation_phone_btn = 2130837809;
    public static final int homepage_navigation_wealth_btn = 2130837810;
    public static final int homepage_title_bg = 2130837811;
    public static final int homepage_title_fold_btn = 2130837812;
    public static final int homepage_title_unfold_btn = 2130837813;
    public static final int horizontal_line_divider = 2130837814;
    /**
     * For each icon_ stem the suffixes sort normal < press < selector, so a trio takes three
     * consecutive values. For example, icon_accounting_ gives 2130837815, 2130837816 and
     * 2130837817.
     */
    public static final int icon_accounting_normal = 2130837815;
    public static final int icon_accounting_press = 2130837816;
    public static final int icon_accounting_selector = 2130837817;
    public static final int icon_accountset_normal = 2130837818;
    public static final int icon_accountset_press = 2130837819;
    public static final int icon_accountset_selector = 2130837820;
    public static final int icon_add = 2130837821;
    public static final int icon_add_pressed = 2130837822;
    public static final int icon_add_selector = 2130837823;
    public static final int icon_auto_insurance_price = 2130837824;
    public static final int icon_auto_insurance_price_pressed = 2130837825;
    public static final int icon_auto_insurance_price_selector = 2130837826;
    public static final int icon_auto_report = 2130837827;
    public static final int icon_auto_report_pressed = 2130837828;
    public static final int icon_auto_report_selector = 2130837829;
    /**
     * icon_budget_selector (2130837830) comes before icon_budgetset_normal (2130837831) because
     * '_' (95) sorts before 's' (115). For this stem the selector is therefore below the normal
     * and press values, unlike the trios above.
     */
    public static final int icon_budget_selector = 2130837830;
    public static final int icon_budgetset_normal = 2130837831;
    public static final int icon_budgetset_press = 2130837832;
    public static final int icon_credit_card_account = 2130837833;
    public static final int icon_credit_card_account_pressed = 2130837834;
    public static final int icon_credit_card_account_selector = 2130837835;
    /**
     * Under the icon_credit_card_check stem, the already and not_yet entries sort before pressed.
     * So icon_credit_card_check_pressed is 2130837843, seven above the bare icon_credit_card_check
     * at 2130837836, and the selector follows at 2130837844.
     */
    public static final int icon_credit_card_check = 2130837836;
    public static final int icon_credit_card_check_already = 2130837837;
    public static final int icon_credit_card_check_already_pressed = 2130837838;
    public static final int icon_credit_card_check_already_selector = 2130837839;
    public static final int icon_credit_card_check_not_yet = 2130837840;
    public static final int icon_credit_card_check_not_yet_pressed = 2130837841;
    public static final int icon_credit_card_check_not_yet_selector = 2130837842;
    public static final int icon_credit_card_check_pressed = 2130837843;
    public static final int icon_credit_card_check_selector = 2130837844;
    public static final int icon_currentmonthdetail_normal = 2130837845;
    public static final int icon_currentmonthdetail_press = 2130837846;
    public static final int icon_currentmonthdetail_selector = 2130837847;
    public static final int icon_delete = 2130837848;
    public static final int icon_discount = 2130837849;
    public static final int icon_distance = 2130837850;
    public static final int icon_distance_selected = 2130837851;
    public static final int icon_fixpayment_normal = 2130837852;
    public static final int icon_fixpayment_press = 2130837853;
    public static final int icon_fixpayment_selector = 2130837854;
    public static final int icon_kefujie = 2130837855;
    public static final int icon_kefujie_pressed = 2130837856;
    public static final int icon_kefujie_selector = 2130837857;
    public static final int icon_licai_loan = 2130837858;
    public static final int icon_licai_loan_pressed = 2130837859;
    public static final int icon_licai_loan_selector = 2130837860;
    public static final int icon_licai_productions = 2130837861;
    public static final int icon_licai_productions_pressed = 2130837862;
    public static final int icon_licai_productions_selector = 2130837863;
    public static final int icon_licai_tool = 2130837864;
    public static final int icon_licai_tool_pressed = 2130837865;
    public static final int icon_licai_tool_selector = 2130837866;
    public static final int icon_licai_webs = 2130837867;
    public static final int icon_licai_webs_pressed = 2130837868;
    public static final int icon_licai_webs_selector = 2130837869;
    public static final int icon_life_activity = 2130837870;
    public static final int icon_life_activity_pressed = 2130837871;
    public static final int icon_life_activity_selector = 2130837872;
    public static final int icon_life_client_manager = 2130837873;
    public static final int icon_life_client_manager_pressed = 2130837874;
    public static final int icon_life_client_manager_selector = 2130837875;
    public static final int icon_life_knowledge = 2130837876;
    public static final int icon_life_knowledge_pressed = 2130837877;
    public static final int icon_life_knowledge_selector = 2130837878;
    public static final int icon_life_manage = 2130837879;
    public static final int icon_life_manage_pressed = 2130837880;
    public static final int icon_life_manage_selector = 2130837881;
    public static final int icon_life_policy_check = 2130837882;
    public static final int icon_life_policy_check_pressed = 2130837883;
    public static final int icon_life_policy_check_selector = 2130837884;
    public static final int icon_life_prices = 2130837885;
    public static final int icon_life_prices_pressed = 2130837886;
    public static final int icon_life_prices_selector = 2130837887;
    public static final int icon_life_productions = 2130837888;
    public static final int icon_life_productions_pressed = 2130837889;
    public static final int icon_life_productions_selector = 2130837890;
    public static final int icon_life_recommend = 2130837891;
    public static final int icon_life_recommend_pressed = 2130837892;
    public static final int icon_life_recommend_selector = 2130837893;
    public static final int icon_lottery_ticket = 2130837894;
    public static final int icon_map_blue = 2130837895;
    public static final int icon_map_red = 2130837896;
    public static final int icon_message_normal = 2130837897;
    public static final int icon_message_press = 2130837898;
    public static final int icon_message_selector = 2130837899;
    public static final int icon_phone2 = 2130837900;
    public static final int icon_rebate_normal = 2130837901;
    public static final int icon_rebate_press = 2130837902;
    public static final int icon_rebate_selector = 2130837903;
    public static final int icon_report_normal = 2130837904;
    public static final int icon_report_press = 2130837905;
    public static final int icon_report_selector = 2130837906;
    public static final int icon_score = 2130837907;
    public static final int icon_select = 2130837908;
    public static final int icon_template_normal = 2130837909;
    public static final int icon_template_press = 2130837910;
    public static final int icon_template_selector = 2130837911;
    public static final int icon_voice_normal = 2130837912;
    public static final int icon_voice_press = 2130837913;
    public static final int icon_voice_selector = 2130837914;
    public static final int icon_wlt_fill_calls = 2130837915;
    public static final int icon_wlt_fill_calls_pressed = 2130837916;
    public static final int icon_wlt_fill_calls_selector = 2130837917;
    public static final int icon_wlt_lottery_ticket = 2130837918;
    public static final int icon_wlt_lottery_ticket_pressed = 2130837919;
    public static final int icon_wlt_lottery_ticket_selector = 2130837920;
    public static final int icon_wlt_preferential_merchant = 2130837921;
    public static final int icon_wlt_preferential_merchant_pressed = 2130837922;
    public static final int icon_wlt_preferential_merchant_selector = 2130837923;
    public static final int icon_wlt_score_lottery = 2130837924;
    public static final int icon_wlt_score_lottery_pressed = 2130837925;
    public static final int icon_wlt_score_lottery_selector = 2130837926;
    public static final int icon_wlt_shake = 2130837927;
    public static final int icon_wlt_shake_pressed = 2130837928;
    public static final int icon_wlt_shake_selector = 2130837929;
    public static final int icon_wlt_shark = 2130837930;
    public static final int icon_wlt_shark_pressed = 2130837931;
    public static final int icon_wlt_shark_selector = 2130837932;
    public static final int imgloding = 2130837933;
    public static final int inner_webview_home_divider = 2130837934;
    public static final int inner_webview_home_icon = 2130837935;
    public static final int inner_webview_left_click_icon = 2130837936;
    public static final int inner_webview_left_default_icon = 2130837937;
    public static final int inner_webview_refresh = 2130837938;
    public static final int inner_webview_right_click_icon = 2130837939;
    public static final int inner_webview_right_default_icon = 2130837940;
    public static final int item_category_normal_selector = 2130837941;
    public static final int item_category_pressed_bg = 2130837942;
    public static final int item_category_selector = 2130837943;
    public static final int item_delete_normal = 2130837944;
    public static final int item_delete_press = 2130837945;
    public static final int item_delete_selector = 2130837946;
    public static final int item_money_selector = 2130837947;
    /**
     * item_not_selected (2130838218) and item_selected (2130838219) are the last two values of the
     * later block, and item_selected is the largest value in the class. It stays below
     * Integer.MAX_VALUE by 2147483647 − 2130838219 = 16645428, so these ids are positive and an
     * int holds them.
     */
    public static final int item_not_selected = 2130838218;
    public static final int item_selected = 2130838219;
    public static final int item_slector = 2130837948;
    public static final int item_subcategory_normal_bg = 2130837949;
    public static final int item_subcategory_pressed_bg = 2130837950;
    public static final int item_subcategory_selector = 2130837951;
    public static final int itemcheck_red = 2130837952;
    public static final int itemcheckbox = 2130837953;
    public static final int itemcolor = 2130837954;
    public static final int itemuncheck_red = 2130837955;
    public static final int itemuncheckbox = 2130837956;
    /**
     * juhua01 through juhua12 take twelve consecutive values. For n from 1 to 12, juhuaNN equals
     * 2130837956 + n; for example, juhua12 is 2130837956 + 12 = 2130837968. The two-digit suffix
     * keeps name order and number order the same.
     */
    public static final int juhua01 = 2130837957;
    public static final int juhua02 = 2130837958;
    public static final int juhua03 = 2130837959;
    public static final int juhua04 = 2130837960;
    public static final int juhua05 = 2130837961;
    public static final int juhua06 = 2130837962;
    public static final int juhua07 = 2130837963;
    public static final int juhua08 = 2130837964;
    public static final int juhua09 = 2130837965;
    public static final int juhua10 = 2130837966;
    public static final int juhua11 = 2130837967;
    public static final int juhua12 = 2130837968;
    public static final int licai_pop_view_bg = 2130837969;
    public static final int licai_pro_sort_content_bg = 2130837970;
    public static final int line = 2130837971;
    public static final int line_shu = 2130837972;
    public static final int list_bg = 2130837973;
    public static final int list_line = 2130837974;
    public static final int listitem_app_recommend_even = 2130837975;
    public static final int listitem_app_recommend_even_selected = 2130837976;
    public static final int listitem_app_recommend_even_selector = 2130837977;
    public static final int listitem_app_recommend_odd = 2130837978;
    public static final int listitem_app_recommend_odd_selected = 2130837979;
    public static final int listitem_app_recommend_odd_selector = 2130837980;
    public static final int listitem_bg = 2130837981;
    public static final int loading_90percent = 2130837982;
    public static final int loading_dailog_bg = 2130837983;
    public static final int login_bg = 2130837984;
    public static final int login_btn = 2130837985;
    public static final int login_btn_press = 2130837986;
    public static final int login_btn_selector = 2130837987;
    public static final int login_register_btn = 2130837988;
    public static final int login_register_btn_press = 2130837989;
    public static final int login_tab_bg = 2130837990;
    public static final int logoff_btn = 2130837991;
    public static final int logoff_btn_press = 2130837992;
    public static final int logoff_btn_selector = 2130837993;
    public static final int map_distance_img2 = 2130837994;
    public static final int map_distance_img3 = 2130837995;
    public static final int marker_icon = 2130837996;
    public static final int msg_bg = 2130837997;
    public static final int myprogress_style = 2130837998;
    public static final int myprogress_style2 = 2130837999;
    public static final int myself_icon = 2130838000;
    public static final int navi_about = 2130838001;
    public static final int navi_account_home = 2130838002;
    public static final int navi_category_bg = 2130838003;
    public static final int navi_divider = 2130838004;
    public static final int navi_divider_vertical = 2130838005;
    public static final int navi_item_bg = 2130838006;
    public static final int navi_item_pressed_bg = 2130838007;
    public static final int navi_login = 2130838008;
    public static final int navi_menu_bg = 2130838009;
    public static final int navi_pa_app = 2130838010;
    public static final int navi_pa_card_service = 2130838011;
    public static final int navi_pa_home = 2130838012;
    public static final int navi_pa_phone = 2130838013;
    public static final int navi_pa_service = 2130838014;
    public static final int navi_pa_shou_xian = 2130838015;
    public static final int navi_pa_site = 2130838016;
    public static final int navi_pa_wlt = 2130838017;
    public static final int navi_update = 2130838018;
    public static final int navi_user_photo = 2130838019;
    public static final int nearby_site_item_normal = 2130838020;
    public static final int nearby_site_item_press = 2130838021;
    public static final int nearby_site_item_selector = 2130838022;
    public static final int nearby_site_title_img = 2130838023;
    public static final int new_normal = 2130838024;
    public static final int new_selected = 2130838025;
    public static final int new_selector = 2130838026;
    public static final int no_data_warning_icon = 2130838027;
    public static final int normal_blue = 2130838028;
    public static final int normal_red = 2130838029;
    public static final int normal_white = 2130838030;
    public static final int number_input_confirm_icon = 2130838031;
    public static final int onekeyreport_content_bg = 2130838032;
    public static final int orange_btn = 2130838033;
    public static final int orange_horizontal_divider = 2130838034;
    public static final int orange_press_btn = 2130838035;
    /**
     * orange_selector is 2130838209, the second value of the later block. orange_press_btn
     * (2130838035) and others_icon (2130838036) on either side of it stay consecutive.
     */
    public static final int orange_selector = 2130838209;
    public static final int others_icon = 2130838036;
    public static final int pa_phone_weixin = 2130838037;
    public static final int page_indicator = 2130838038;
    public static final int page_indicator_focused = 2130838039;
    public static final int pageone_draw = 2130838040;
    public static final int pageone_text = 2130838041;
    public static final int password = 2130838042;
    public static final int phone_button = 2130838043;
    public static final int phone_icon = 2130838044;
    public static final int picker_bg = 2130838045;
    public static final int pie_chart_cover = 2130838046;
    public static final int point_bg = 2130838047;
    public static final int pop_window_bg = 2130838048;
    public static final int popup_radio_normal = 2130838049;
    public static final int popup_radio_pic = 2130838050;
    public static final int popup_radio_pic_selected = 2130838051;
    public static final int popup_radio_selected = 2130838052;
    public static final int press_red = 2130838053;
    public static final int pro_arrow_icon = 2130838054;
    public static final int pro_detail_con_hover = 2130838055;
    public static final int pro_detail_con_normal = 2130838056;
    public static final int pro_detail_con_selected = 2130838057;
    public static final int pro_detail_content_bg = 2130838058;
    public static final int pro_detail_content_slider = 2130838059;
    public static final int pro_detail_fjwd = 2130838060;
    public static final int pro_detail_focused = 2130838061;
    public static final int pro_detail_focuselist = 2130838062;
    public static final int pro_detail_icon = 2130838063;
    public static final int pro_detail_js = 2130838064;
    public static final int pro_detail_js_right = 2130838065;
    public static final int pro_detail_phone = 2130838066;
    public static final int pro_detail_phone_seleted = 2130838067;
    public static final int pro_detail_unfocused = 2130838068;
    public static final int product_detail_title = 2130838069;
    public static final int product_detail_title2 = 2130838070;
    public static final int product_detail_title_img = 2130838071;
    public static final int product_detail_title_img_slider = 2130838072;
    public static final int product_detail_title_selected = 2130838073;
    public static final int product_list_item = 2130838074;
    public static final int radio_selector = 2130838075;
    public static final int redselector = 2130838076;
    public static final int refresh = 2130838077;
    public static final int refresh_icon = 2130838078;
    public static final int register_bg_line = 2130838079;
    public static final int register_btn_selector = 2130838080;
    public static final int register_text_bg = 2130838081;
    public static final int remind_close_btn = 2130838082;
    public static final int remind_open_btn = 2130838083;
    public static final int report_draw = 2130838084;
    public static final int report_draw2 = 2130838085;
    public static final int report_text = 2130838086;
    public static final int report_text2 = 2130838087;
    public static final int report_title_bg = 2130838088;
    public static final int report_title_bg_top = 2130838089;
    public static final int return_icon = 2130838090;
    public static final int right_arrow_white = 2130838091;
    public static final int salesarea_tab_bg = 2130838092;
    public static final int salesarea_tab_selector = 2130838093;
    public static final int search_normal = 2130838094;
    public static final int search_selected = 2130838095;
    public static final int search_selector = 2130838096;
    public static final int select_member_item_bg = 2130838097;
    public static final int select_member_item_pressed_bg = 2130838098;
    public static final int select_member_item_selector = 2130838099;
    public static final int select_member_listview_bg = 2130838100;
    public static final int selected_blue = 2130838101;
    public static final int selected_white = 2130838102;
    public static final int serch_bg = 2130838103;
    public static final int service_add_btn = 2130838104;
    public static final int service_add_title = 2130838105;
    public static final int set_icon = 2130838106;
    public static final int shadow_top = 2130838107;
    /**
     * The shake_ names fill 34 consecutive values, from shake_bt at 2130838108 to shake_upgrade at
     * 2130838141. The numbered progress and tree entries follow the digit order of their suffixes,
     * e.g. shake_tree1 to shake_tree5 are 2130838136 to 2130838140.
     */
    public static final int shake_bt = 2130838108;
    public static final int shake_close = 2130838109;
    public static final int shake_cloud = 2130838110;
    public static final int shake_failure = 2130838111;
    public static final int shake_fruit = 2130838112;
    public static final int shake_guide = 2130838113;
    public static final int shake_land = 2130838114;
    public static final int shake_leaf = 2130838115;
    public static final int shake_progress_block = 2130838116;
    public static final int shake_progress_left = 2130838117;
    public static final int shake_progress_little_text1 = 2130838118;
    public static final int shake_progress_little_text2 = 2130838119;
    public static final int shake_progress_little_text3 = 2130838120;
    public static final int shake_progress_little_text4 = 2130838121;
    public static final int shake_progress_right = 2130838122;
    public static final int shake_progress_tree1 = 2130838123;
    public static final int shake_progress_tree2 = 2130838124;
    public static final int shake_progress_tree3 = 2130838125;
    public static final int shake_progress_tree4 = 2130838126;
    public static final int shake_progress_tree5 = 2130838127;
    public static final int shake_progress_weights = 2130838128;
    public static final int shake_rule = 2130838129;
    public static final int shake_splash = 2130838130;
    public static final int shake_text1 = 2130838131;
    public static final int shake_text2 = 2130838132;
    public static final int shake_text3 = 2130838133;
    public static final int shake_text4 = 2130838134;
    public static final int shake_text5 = 2130838135;
    public static final int shake_tree1 = 2130838136;
    public static final int shake_tree2 = 2130838137;
    public static final int shake_tree3 = 2130838138;
    public static final int shake_tree4 = 2130838139;
    public static final int shake_tree5 = 2130838140;
    public static final int shake_upgrade = 2130838141;
    public static final int share_btn_selector = 2130838142;
    public static final int share_icon = 2130838143;
    public static final int share_text_color_selector = 2130838144;
    public static final int share_weibo_icon = 2130838145;
    public static final int share_weibo_press_icon = 2130838146;
    public static final int share_weibo_selector = 2130838147;
    public static final int shut_down_btn = 2130838148;
    public static final int shuxian_divider = 2130838149;
    public static final int sorry_icon = 2130838150;
    public static final int speech_input_normal = 2130838151;
    public static final int speech_input_pressed = 2130838152;
    public static final int speech_mic = 2130838153;
    public static final int speech_mic_bg = 2130838154;
    public static final int speech_mic_light = 2130838155;
    public static final int splash_bg = 2130838156;
    public static final int splash_bg_repeat = 2130838157;
    public static final int splash_trademark = 2130838158;
    public static final int star_gray_off = 2130838159;
    public static final int star_icon = 2130838160;
    public static final int star_orange_on = 2130838161;
    public static final int subcategory_list_bg = 2130838162;
    public static final int submit_btn = 2130838163;
    public static final int syn_img = 2130838164;
    /**
     * tab_bar_background is 2130838208, the first value of the later block, and tab_bar_divider
     * two lines below is 2130838211. Between them, tab_bar_background comes just after syn_img
     * (2130838164), and tab_bar_divider comes just before tab_black_down (2130838165).
     */
    public static final int tab_bar_background = 2130838208;
    public static final int tab_bar_divider = 2130838211;
    public static final int tab_black_down = 2130838165;
    public static final int tab_black_up = 2130838166;
    public static final int take_photo_icon = 2130838167;
    public static final int takephoto_btn_normal = 2130838168;
    public static final int takephoto_btn_pressed = 2130838169;
    public static final int takephoto_btn_selector = 2130838170;
    public static final int taobao_draw = 2130838171;
    public static final int taobao_draw2 = 2130838172;
    public static final int taobao_text = 2130838173;
    public static final int taobao_text2 = 2130838174;
    /**
     * tel_number01 to tel_number03 are 2130838175 to 2130838177. As with the other numbered
     * families here, telNN equals a base plus its suffix: 2130838174 + 3 gives tel_number03.
     */
    public static final int tel_number01 = 2130838175;
    public static final int tel_number02 = 2130838176;
    public static final int tel_number03 = 2130838177;
    public static final int text_bg1 = 2130838178;
    public static final int text_bg2 = 2130838179;
    public static final int text_bg3 = 2130838180;
    public static final int text_black_bg = 2130838181;
    public static final int text_brown_bg = 2130838182;
    public static final int text_green_bg = 2130838183;
    public static final int text_red_bg = 2130838184;
    public static final int text_selector = 2130838185;
    public static final int title_bar_bg = 2130838186;
    public static final int title_bar_hui = 2130838187;
    public static final int title_bar_indicator = 2130838188;
    public static final int title_pressed = 2130838189;
    public static final int topbar_fold_img = 2130838190;
    public static final int traffic_icon = 2130838191;
    /**
     * transparent is 2130838214 from the later block. user_name (2130838192) on the next line
     * continues the main run straight after traffic_icon (2130838191).
     */
    public static final int transparent = 2130838214;
    public static final int user_name = 2130838192;
    public static final int userinfo_photo = 2130838193;
    public static final int vertical_divide_line = 2130838194;
    public static final int voice_avatar = 2130838195;
    public static final int voice_draw1 = 2130838196;
    public static final int voice_draw2 = 2130838197;
    public static final int voice_draw3 = 2130838198;
    public static final int voice_text = 2130838199;
    public static final int voice_text2 = 2130838200;
    public static final int warning_icon = 2130838201;
    public static final int webview_error_image = 2130838202;
    public static final int wheel_bg = 2130838203;
    public static final int wheel_val = 2130838204;
    public static final int white_bg = 2130838205;
    public static final int xuxian = 2130838206;
    /**
     * yellow_bg, at 2130838207, closes the main run, and the next value, 2130838208, starts the
     * later block. The two ranges meet with no gap. Altogether the class covers 2130837504 through
     * 2130838219, 716 values for 716 fields, each used once.
     */
    public static final int yellow_bg = 2130838207;
}
