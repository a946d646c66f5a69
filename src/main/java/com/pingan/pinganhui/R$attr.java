/*
 * Holds attribute resource IDs; type has index 0 though declared last.
 */
package com.pingan.pinganhui;

public final class R$attr {
    public static final int enableDeleteMode = 0x7f010001;
    public static final int mode = 0x7f010002;
    public static final int type = 0x7f010000;
}
