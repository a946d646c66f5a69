/*
 * Holds the two raw resource IDs, indices 0 and 1, under the 0x7f05 prefix.
 */
package com.pingan.pinganhui;

public final class R$raw {
    public static final int address = 0x7f050000;
    public static final int address2 = 0x7f050001;
}
