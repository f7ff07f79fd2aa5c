/*
 * Defines one char constant, VALUE, with the numeric value 3.
 */
package com.lornevex.jms.gen;

public class MAP_MESSAGE {
    public final static char VALUE = 3;
}
