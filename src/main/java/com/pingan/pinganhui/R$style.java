/*
 * Declares 33 named int constants for the style group, from AppBaseTheme at 2131427328 to
 * serviceText_style at 2131427360. All are compile-time constants, so referencing classes copy
 * them in at their own compile and must be rebuilt if a value changes.
 */
package com.pingan.pinganhui;

public final class R$style
{
  public static final int AppBaseTheme = 2131427328;
  public static final int AppTheme = 2131427329;
  public static final int Theme_picker = 2131427350;
  public static final int Transparent = 2131427330;
  public static final int Widget_EditText_White = 2131427351;
  public static final int accountingItem = 2131427355;
  public static final int button_style = 2131427357;
  public static final int checkbox = 2131427332;
  public static final int dialog = 2131427331;
  public static final int digitBtn = 2131427353;
  public static final int digitText = 2131427354;
  public static final int digit_button_style = 2131427358;
  public static final int display_style = 2131427356;
  public static final int home_btn = 2131427333;
  public static final int home_btn_txt = 2131427334;
  /**
   * home_btn through home_tab_txt take the consecutive values 2131427333 to 2131427337.
   */
  public static final int home_item_btn = 2131427335;
  public static final int home_item_txt = 2131427336;
  public static final int home_tab_txt = 2131427337;
  public static final int item_payment = 2131427343;
  public static final int naviItemTextView = 2131427352;
  public static final int pro_detail_content = 2131427344;
  public static final int pro_detail_content_img = 2131427347;
  public static final int pro_detail_content_title = 2131427345;
  public static final int pro_detail_content_txt = 2131427346;
  public static final int radioButton = 2131427349;
  public static final int serviceText_style = 2131427360;
  /**
   * service_item_title, container, provider_text and text run from 2131427338 to 2131427341, with
   * service_add_view right after at 2131427342.
   */
  public static final int service_add_view = 2131427342;
  public static final int service_item_container = 2131427339;
  public static final int service_item_provider_text = 2131427340;
  public static final int service_item_text = 2131427341;
  public static final int service_item_title = 2131427338;
  public static final int shadow_top_common = 2131427348;
  public static final int text_style = 2131427359;
}
