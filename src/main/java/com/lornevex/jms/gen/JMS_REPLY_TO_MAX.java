/*
 * Holds the int constant 255; changing it requires recompiling every caller.
 */
package com.lornevex.jms.gen;

public class JMS_REPLY_TO_MAX {
    public final static int VALUE =
    255;
}
