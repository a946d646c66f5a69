/*
 * Holds dimension resource IDs under the 0x7f08 prefix, with indices 0 to 9 each used once.
 */
package com.pingan.pinganhui;

public final class R$dimen {
    public static final int ad_image_height = 0x7f080003;
    public static final int lSize = 0x7f080004;
    public static final int mSize = 0x7f080005;
    public static final int popupwindow_loading_bg = 0x7f080001;
    public static final int popupwindow_loading_corner = 0x7f080002;
    /**
     * popupwindow_loading_img has index 0 even though it follows the other popupwindow entries.
     */
    public static final int popupwindow_loading_img = 0x7f080000;
    public static final int sSize = 0x7f080006;
    public static final int size_of_content = 0x7f080007;
    public static final int size_of_number = 0x7f080009;
    public static final int size_of_title = 0x7f080008;
}
