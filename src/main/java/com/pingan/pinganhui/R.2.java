/*
 * Declares an empty final class R; the resource IDs live in the R$ classes.
 */
package com.pingan.pinganhui;

public final class R {

}
