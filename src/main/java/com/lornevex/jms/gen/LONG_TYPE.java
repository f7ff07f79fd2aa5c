/*
 * Defines one char constant, VALUE, with the numeric value 8.
 */
package com.lornevex.jms.gen;

public class LONG_TYPE {
    public final static char VALUE = 8;
}
