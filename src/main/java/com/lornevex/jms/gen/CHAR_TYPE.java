/*
 * Holds the char constant 4 as VALUE; callers inline it at compile time.
 */
package com.lornevex.jms.gen;

public class CHAR_TYPE {
    public final static char VALUE =
    (char)4;
}
