/*
 * Defines one int constant, VALUE, equal to 255.
 */
package com.lornevex.jms.gen;

public class NAME_MAX {
    public final static int VALUE = 255;
}
