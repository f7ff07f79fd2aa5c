/*
 * Defines one char constant, VALUE, with the numeric value 5.
 */
package com.lornevex.jms.gen;

public class MAX_MESSAGE_TYPE {
    public final static char VALUE = 5;
}
