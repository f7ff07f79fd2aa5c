/*
 * Defines one char constant, VALUE, with the numeric value 0.
 */
package com.lornevex.jms.gen;

public class MESSAGE {
    public final static char VALUE = 0;
}
