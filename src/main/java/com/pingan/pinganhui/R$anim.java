/*
 * Holds animation resource IDs as static final ints under the 0x7f04 prefix, which javac copies
 * into each class that reads them.
 */
package com.pingan.pinganhui;

public final class R$anim {
    public static final int activity_enter_from_bottom = 0x7f040000;
    public static final int activity_exit_from_bottom = 0x7f040001;
    public static final int activity_keep = 0x7f040002;
    public static final int loading_dialog = 0x7f040003;
    /**
     * Indices 0 to 8 follow declaration order with no gaps.
     */
    public static final int service_add_rotation = 0x7f040004;
    public static final int service_add_rotation_revert = 0x7f040005;
    public static final int service_add_translate = 0x7f040006;
    public static final int service_add_translate_revert = 0x7f040007;
    public static final int sync_image_rotation = 0x7f040008;
}
