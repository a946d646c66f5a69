/*
 * Holds the single array resource ID, loading_images, under the 0x7f06 type prefix.
 */
package com.pingan.pinganhui;

public final class R$array {
    public static final int loading_images = 0x7f060000;
}
