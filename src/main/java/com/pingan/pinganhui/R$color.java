/*
 * Maps color resource names to Android resource IDs under the 0x7f07 prefix, as static final
 * compile-time ints that javac copies into every class reading them, so a changed value reaches
 * those classes only after they are recompiled. Declaration order follows names, not IDs, so an ID
 * cannot be worked out from a field's position.
 */
package com.pingan.pinganhui;

public final class R$color {
    /**
     * Indices span 0x00 to 0x2b: 44 values for the 44 fields, each value used once.
     */
    public static final int accountservice_bg = 0x7f070021;
    public static final int black_bg = 0x7f070022;
    public static final int black_bg1 = 0x7f070023;
    public static final int black_bg2 = 0x7f070024;
    public static final int black_bg3 = 0x7f070025;
    /**
     * blue_bg holds the highest index, 0x2b, though it is declared sixth.
     */
    public static final int blue_bg = 0x7f07002b;
    public static final int button_text = 0x7f070028;
    public static final int chart_average = 0x7f070026;
    public static final int color_pupop_nomal = 0x7f070018;
    public static final int color_pupop_selected = 0x7f070019;
    public static final int color_red = 0x7f070013;
    public static final int color_service_title = 0x7f07001a;
    public static final int deep_red = 0x7f070010;
    public static final int gray = 0x7f07001f;
    public static final int gray_bg = 0x7f07000d;
    public static final int gray_bg1 = 0x7f07000e;
    public static final int gray_bg2 = 0x7f07000f;
    public static final int line_gray = 0x7f07001d;
    public static final int listitem_bg = 0x7f070020;
    public static final int magic_flame = 0x7f070027;
    public static final int pink_bg = 0x7f07001c;
    public static final int pro_detail_content_title = 0x7f070016;
    public static final int pro_detail_content_txt = 0x7f070017;
    public static final int product_title = 0x7f070012;
    public static final int serviceTextColor = 0x7f070003;
    public static final int tab_bar_text_color = 0x7f07000c;
    public static final int text_Selector = 0x7f070014;
    public static final int text_black = 0x7f070011;
    public static final int text_blue = 0x7f070029;
    public static final int text_gray = 0x7f07001e;
    public static final int text_green = 0x7f07002a;
    public static final int text_red = 0x7f07001b;
    public static final int text_unSelector = 0x7f070015;
    /**
     * textBlack (0x02) and text_black (0x11) differ only in spelling yet are separate IDs, as are
     * textBlue (0x07) and text_blue (0x29).
     */
    public static final int textBlack = 0x7f070002;
    public static final int textBlue = 0x7f070007;
    public static final int textBule = 0x7f07000b;
    public static final int textGray = 0x7f070006;
    public static final int textGreen = 0x7f070004;
    public static final int textGreen1 = 0x7f070005;
    public static final int textLightGray = 0x7f070008;
    public static final int textRed = 0x7f07000a;
    public static final int textYellow = 0x7f070009;
    /**
     * transparent and white take indices 0 and 1, the lowest in the table, though declared last.
     */
    public static final int transparent = 0x7f070000;
    public static final int white = 0x7f070001;
}
