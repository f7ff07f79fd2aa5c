/*
 * Holds the char constant 6 as VALUE; callers inline it at compile time.
 */
package com.lornevex.jms.gen;

public class FLOAT_TYPE {
    public final static char VALUE =
    (char)6;
}
